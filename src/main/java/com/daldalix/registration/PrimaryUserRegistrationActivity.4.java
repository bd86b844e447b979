package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Registration form for the primary user. Almost every section's visibility and required state
 * comes from the getBlocksCategory response.
 */
@SuppressLint({"NonConstantResourceId", "WrongViewCast", "ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {
    @SuppressLint({"NonConstantResourceId"})
    @BindView(R.id.registrationActivityEt_company_name)
    FincasysEditText registrationActivityEt_company_name;
    @SuppressLint({"NonConstantResourceId"})
    @BindView(R.id.registrationActivityLin_company_name)
    LinearLayout registrationActivityLin_company_name;
    @BindView(R.id.registrationActivityEt_company_number)
    FincasysEditText registrationActivityEt_company_number;
    @BindView(R.id.AttOwnership_proof)
    FincasysTextView AttOwnership_proof;
    @BindView(R.id.registrationActivityLin_membership_number)
    LinearLayout Lin_membership_number;
    @BindView(R.id.registrationActivityLin_joining_date)
    LinearLayout registrationActivityLin_joining_date;
    @SuppressLint({"NonConstantResourceId"})
    @BindView(R.id.registrationActivityEt_owner_house)
    EditText registrationActivityEt_owner_house;
    @SuppressLint({"NonConstantResourceId"})
    @BindView(R.id.registrationActivityEt_middle_name)
    EditText registrationActivityEt_middle_name;
    @BindView(R.id.registrationActivityLin_advocate_code)
    LinearLayout registrationActivityLin_advocate_code;
    @BindView(R.id.registrationActivityLin_sanad_date)
    LinearLayout registrationActivityLin_sanad_date;
    @BindView(R.id.registrationActivityLin_block)
    LinearLayout registrationActivityLin_block;
    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;
    @BindView(R.id.Etv_old_membership_number)
    FincasysEditText Etv_old_membership_number;
    @BindView(R.id.TvOldMembershipNumberTitle)
    FincasysTextView TvOldMembershipNumberTitle;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.lyt_first_mobile)
    LinearLayout lyt_first_mobile;
    @BindView(R.id.lyt_first_email)
    LinearLayout lyt_first_email;
    @BindView(R.id.lyt_otp)
    LinearLayout lyt_otp;
    @BindView(R.id.lyt_pincode)
    LinearLayout lyt_pincode;
    @BindView(R.id.rb_group_old_member)
    RadioGroup rb_group_old_member;
    @BindView(R.id.card_have_you_registred_member)
    CardView card_have_you_registred_member;
    @BindView(R.id.scroll_main_member)
    NestedScrollView scroll_main_member;
    // Set from the response's is_firebase flag. It stays false if the request fails or the status
    // is not "200".
    boolean isFirebase = false;
    @BindView(R.id.lyt_choose_type)
    LinearLayout lyt_choose_type;
    @BindView(R.id.lyt_pay_plan)
    LinearLayout lyt_pay_plan;
    String otp_on_text, otp_on_call, societyId;
    @BindView(R.id.spinner_plan_category)
    AppCompatSpinner spinner_plan_category;
    @BindView(R.id.lyt_plan_category)
    LinearLayout lyt_plan_category;
    @BindView(R.id.lytMiddleName)
    LinearLayout lytMiddleName;
    @BindView(R.id.viewMiddleName)
    View viewMiddleName;
    // associationType stays "0" unless the response enables plan selection, which sets it to "1".
    String baseUrl, apiKey, associationType = "0";
    BlockResponse MainblockResponce;

    @BindView(R.id.llFile)
    LinearLayout llFile;

    // "0" hides the joining proof attachment. It is overwritten from the response and reset to "0"
    // when the settings are missing or fail.
    String JoingDatedoc="0";

    @BindView(R.id.cardBusinessType)
    CardView cardBusinessType;
    @BindView(R.id.tv_btype_value)
    FincasysTextView tv_btype_value;

    String TempBlockName;

    String default_company_name = "";
    // Compared only against "1". Any other value, including the empty default, shows the type
    // chooser when guests are allowed.
    String open_member_registration = "";
    // "0" means no block selected yet. The response always replaces it once it has at least one
    // block.
    String blockId = "0";
    String middle_name_action = "0";
    // Defaults to "1" (number shown, optional) until the response supplies its own value.
    String membership_number_auto_generate = "1";
    @BindView(R.id.hyper_link)
    FincasysTextView hyper_link;

    @BindView(R.id.lin_blockView)
    LinearLayout lin_blockView;

    @BindView(R.id.tv_block_name)
    FincasysTextView tv_block_name;
    @BindView(R.id.tv_block_value)
    FincasysTextView tv_block_value;

    @BindView(R.id.lytOwnershipProof)
    LinearLayout lytOwnershipProof;

    // Holds the server's block list only when there is more than one block and the picker is
    // shown.
    private List<BlockResponse.Block> blocks;

    // Loads the society's block list together with the registration settings, then shows, hides or
    // marks as required each form section from the response.
    private void getBlockData() {
        tools.showLoading();
        // The block label shows the "select city" prompt until a block is chosen.
        tv_block_name.setText(getLangData("please_select_city"));
        // The request runs on an IO thread and results arrive on a new background thread, so every
        // view change below is posted through runOnUiThread.
        getCallSocietyWithCustomValue(baseUrl, apiKey).getBlocksCategory("getBlocksCategory", "android", societyId, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any network or transport failure stops the loader, shows a generic toast and
                // closes the screen.
                runOnUiThread(() -> {
                    tools.stopLoading();

                    Tools.toast(PrimaryUserRegistrationActivity.this, "something went wrong", 3);
                    finish();

                });

            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                runOnUiThread(() -> {
                    try {
                        // The body is decrypted with GzipUtils before parsing. MainblockResponce
                        // and blockResponce hold the same parsed object.
                        MainblockResponce = blockResponce = new Gson().fromJson(GzipUtils.decrypt(response), BlockResponse.class);
                        new Gson().toJson(MainblockResponce);
                        // Only "200" configures the form. "101" and every other status close the
                        // screen and show the server's message.
                        if (MainblockResponce.getStatus().equalsIgnoreCase("200")) {
                            // The UPI list is saved only when it has entries, so an earlier saved
                            // list is kept if this one is empty.
                            if(MainblockResponce.getUpiList() != null && !MainblockResponce.getUpiList().isEmpty())
                            {
                                preferenceManager.setArrayListModelAppPackName("upiList", MainblockResponce.getUpiList());
                            }

                            // setReferSpinner runs only when at least one refer type is sent.
                            if (MainblockResponce.getReferTypeList() != null && !MainblockResponce.getReferTypeList().isEmpty()) {
                                referTypeLists = MainblockResponce.getReferTypeList();
                                setReferSpinner();
                            }
                      
                            // hide_company_name: null or "0" shows the field as required (hint
                            // gets "*"), "1" hides it, and "2" shows it as optional. Any other
                            // value leaves both the visibility and companyNameRequired as they
                            // were.
                            if (MainblockResponce.getHide_company_name() != null && !MainblockResponce.getHide_company_name().equalsIgnoreCase("0")) {
                                if (MainblockResponce.getHide_company_name().equalsIgnoreCase("1")) {
                                    registrationActivityLin_company_name.setVisibility(View.GONE);
                                    companyNameRequired = false;
                                } else if (MainblockResponce.getHide_company_name().equalsIgnoreCase("2")) {
                                    registrationActivityLin_company_name.setVisibility(View.VISIBLE);
                                    registrationActivityEt_company_name.setHint(getLangData("company_name_cum"));
                                    companyNameRequired = false;
                                }
                            } else {
                                registrationActivityLin_company_name.setVisibility(View.VISIBLE);
                                registrationActivityEt_company_name.setHint(getLangData("company_name_cum") + "*");
                                companyNameRequired = true;
                            }
                            // zipcode_at_registration_time: null or "0" hides the pincode row. "1"
                            // marks it required and any other value shows it as optional.
                            if (MainblockResponce.getZipcode_at_registration_time() != null && !MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("0")) {
                                lyt_pincode.setVisibility(View.VISIBLE);
                                if (MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("1")) {
                                    registrationActivityEt_pincode.setHint(getLangData("pincode") + "*");
                                } else {
                                    registrationActivityEt_pincode.setHint(getLangData("pincode"));
                                }
                            } else {
                                lyt_pincode.setVisibility(View.GONE);
                            }

                            // If the flag is null, the card is hidden and
                            // have_you_registred_member keeps its earlier value. Otherwise the
                            // field takes the server value and the card shows only when it is not
                            // "0".
                            if (MainblockResponce.getHave_you_registred_member() != null) {
                                have_you_registred_member = MainblockResponce.getHave_you_registred_member();
                                if (MainblockResponce.getHave_you_registred_member().equalsIgnoreCase("0")) {
                                    card_have_you_registred_member.setVisibility(View.GONE);
                                    TvOldMembershipNumberTitle.setVisibility(View.GONE);
                                } else {
                                    card_have_you_registred_member.setVisibility(View.VISIBLE);
                                    TvOldMembershipNumberTitle.setVisibility(View.VISIBLE);
                                    TvOldMembershipNumberTitle.setText(preferenceManager.getJSONKeyStringObject("have_you_registred_member"));
                                    Etv_old_membership_number.setHint(preferenceManager.getJSONKeyStringObject("old_membership_number") + "*");
                                    rb_yes.setText(preferenceManager.getJSONKeyStringObject("yes"));
                                    rb_no.setText(preferenceManager.getJSONKeyStringObject("no"));
                                    hyper_linkTextView(hyper_link, MainblockResponce.getHyperlink_find_number());
                                }
                            } else {
                                card_have_you_registred_member.setVisibility(View.GONE);
                                TvOldMembershipNumberTitle.setVisibility(View.GONE);
                            }
                            // The yes/no choice drives have_you_registred_member ("1"/"0") and the
                            // membership number row. Once the user picks an answer, this overrides
                            // the row visibility that membership_number_auto_generate sets below.
                            rb_group_old_member.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    RadioButton rb_id = radioGroup.findViewById(i);
                                    switch (rb_id.getId()) {
                                        case R.id.rb_yes:
                                            have_you_registred_member = "1";
                                            Lin_membership_number.setVisibility(View.VISIBLE);
                                            break;
                                        case R.id.rb_no:
                                            have_you_registred_member = "0";
                                            Lin_membership_number.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            });
                            // The OTP text/call options and the Firebase flag are copied for every
                            // status-200 response, even when the settings block is absent.
                            otp_on_text = MainblockResponce.getOtp_on_text();
                            otp_on_call = MainblockResponce.getOtp_on_call();
                            isFirebase = MainblockResponce.isIs_firebase();

                            // A null sanad_date_required is read as "no registration settings
                            // sent". All six requirement flags then take their "0" defaults, and
                            // the guest, OTP and layout branches below are skipped entirely.
                            if(MainblockResponce.getSanad_date_required() == null)
                            {
                                default_company_name = "";
                                advocate_code_required = "0";
                                sanad_date_required = "0";
                                profile_photo_required = "0";
                                joining_date_require = "0";
                                JoingDatedoc ="0";
                            }else {
                                try {
                                    if (MainblockResponce.getCurrency() != null) {
                                        preferenceManager.setKeyValueString(VariableBag.CURRENCY, MainblockResponce.getCurrency());
                                    }
                                    // Only when guests are allowed and open_member_registration is
                                    // not "1" does the user first get the type chooser, with the
                                    // main form hidden. Every other path goes straight to the OTP
                                    // step or the form.
                                    if (MainblockResponce.getGuest_user_allow() != null) {
                                        if (MainblockResponce.getGuest_user_allow().equalsIgnoreCase("1")) {
                                            if (open_member_registration.equalsIgnoreCase("1")) {
                                                lyt_choose_type.setVisibility(View.GONE);
                                                // otp_at_registration_time "0" skips OTP and opens
                                                // the form directly. "1" asks for mobile only, "2"
                                                // for email only, and any other value asks for both.
                                                // A null value throws here and lands in the catch
                                                // below.
                                                if (!MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                                                    lyt_otp.setVisibility(View.VISIBLE);
                                                    if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                                                        lyt_first_mobile.setVisibility(View.VISIBLE);
                                                        lyt_first_email.setVisibility(View.GONE);
                                                    } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                                                        lyt_first_mobile.setVisibility(View.GONE);
                                                        lyt_first_email.setVisibility(View.VISIBLE);
                                                    } else {
                                                        lyt_first_mobile.setVisibility(View.VISIBLE);
                                                        lyt_first_email.setVisibility(View.VISIBLE);
                                                    }
                                                } else {

                                                    scroll_main_member.setVisibility(View.VISIBLE);

                                                }
                                            } else {
                                                lyt_choose_type.setVisibility(View.VISIBLE);
                                                scroll_main_member.setVisibility(View.GONE);
                                            }
                                        } else {
                                            lyt_choose_type.setVisibility(View.GONE);
                                            if (!MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                                                lyt_otp.setVisibility(View.VISIBLE);
                                                if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                                                    lyt_first_mobile.setVisibility(View.VISIBLE);
                                                    lyt_first_email.setVisibility(View.GONE);
                                                } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                                                    lyt_first_mobile.setVisibility(View.GONE);
                                                    lyt_first_email.setVisibility(View.VISIBLE);
                                                } else {
                                                    lyt_first_mobile.setVisibility(View.VISIBLE);
                                                    lyt_first_email.setVisibility(View.VISIBLE);
                                                }
                                            } else {

                                                scroll_main_member.setVisibility(View.VISIBLE);

                                            }
                                        }
                                    } else {
                                        lyt_choose_type.setVisibility(View.GONE);
                                        if (!MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                                            lyt_otp.setVisibility(View.VISIBLE);
                                            if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                                                lyt_first_mobile.setVisibility(View.VISIBLE);
                                                lyt_first_email.setVisibility(View.GONE);
                                            } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                                                lyt_first_mobile.setVisibility(View.GONE);
                                                lyt_first_email.setVisibility(View.VISIBLE);
                                            } else {
                                                lyt_first_mobile.setVisibility(View.VISIBLE);
                                                lyt_first_email.setVisibility(View.VISIBLE);
                                            }
                                        } else {

                                            scroll_main_member.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    default_company_name = MainblockResponce.getDefault_company_name();
                                    advocate_code_required = MainblockResponce.getAdvocate_code_required();
                                    sanad_date_required = MainblockResponce.getSanad_date_required();
                                    profile_photo_required = MainblockResponce.getProfile_photo_required();
                                    joining_date_require = MainblockResponce.getMembership_joining_date_require();
                                    JoingDatedoc = MainblockResponce.getMembership_joining_proof_required();

                                    // membership_joining_proof_required "1" makes the attachment
                                    // mandatory (label gets "*"). Below, "2" shows it as optional
                                    // and "0" hides it.
                                    if (JoingDatedoc.equalsIgnoreCase("1")) {
                                        AttOwnership_proof.setText(getLangData("attach_rent_agreement") + "*");
                                    } else {
                                        AttOwnership_proof.setText(getLangData("attach_rent_agreement"));
                                    }
                                    membership_number_auto_generate=MainblockResponce.getMembership_number_auto_generate();
                                    middle_name_action = MainblockResponce.getMiddle_name_action();
                                    // middle_name_action: "0" shows the middle name as optional,
                                    // "1" hides it, and "2" shows it as required. Other values
                                    // change nothing.
                                    if (middle_name_action.equalsIgnoreCase("0"))
                                    {
                                        lytMiddleName.setVisibility(View.VISIBLE);
                                        viewMiddleName.setVisibility(View.VISIBLE);
                                        registrationActivityEt_middle_name.setHint(getLangData("middle_name"));
                                    } else if (middle_name_action.equalsIgnoreCase("1")) {
                                        lytMiddleName.setVisibility(View.GONE);
                                        viewMiddleName.setVisibility(View.GONE);
                                    } else if (middle_name_action.equalsIgnoreCase("2")) {
                                        lytMiddleName.setVisibility(View.VISIBLE);
                                        viewMiddleName.setVisibility(View.VISIBLE);
                                        registrationActivityEt_middle_name.setHint(getLangData("middle_name") + "*");
                                    }
                                    // membership_number_auto_generate: "0" hides the number row,
                                    // "1" shows it as optional, and "2" shows it as required. Any
                                    // other value leaves the row unchanged.
                                    if (membership_number_auto_generate.equalsIgnoreCase("0"))
                                    {
                                        Lin_membership_number.setVisibility(View.GONE);
                                    }else if(membership_number_auto_generate.equalsIgnoreCase("1")) {
                                        Lin_membership_number.setVisibility(View.VISIBLE);
                                        registrationActivityEt_company_number.setHint(getLangData("membership_number"));
                                    }else if(membership_number_auto_generate.equalsIgnoreCase("2")) {
                                        Lin_membership_number.setVisibility(View.VISIBLE);
                                        registrationActivityEt_company_number.setHint(getLangData("membership_number")+"*");
                                    }


                                    // An empty default company name leaves whatever the user
                                    // already typed. A null one throws and falls into the catch
                                    // below.
                                    if (!default_company_name.equalsIgnoreCase("")) {
                                        registrationActivityEt_company_name.setText(default_company_name);
                                    }

                                    if (advocate_code_required.equalsIgnoreCase("1"))
                                    {
                                        registrationActivityLin_advocate_code.setVisibility(View.VISIBLE);
                                    }else {
                                        registrationActivityLin_advocate_code.setVisibility(View.GONE);
                                    }
                                    if (sanad_date_required.equalsIgnoreCase("1"))
                                    {
                                        registrationActivityLin_sanad_date.setVisibility(View.VISIBLE);
                                    }else {
                                        registrationActivityLin_sanad_date.setVisibility(View.GONE);
                                    }
                                    if (joining_date_require.equalsIgnoreCase("1"))
                                    {
                                        registrationActivityLin_joining_date.setVisibility(View.VISIBLE);
                                    }else {
                                        registrationActivityLin_joining_date.setVisibility(View.GONE);
                                    }
                                    // A value other than "0", "1" or "2" leaves the proof layout's
                                    // visibility unchanged.
                                    if(JoingDatedoc.equalsIgnoreCase("1"))
                                    {
                                        lytOwnershipProof.setVisibility(View.VISIBLE);
                                    }else if(JoingDatedoc.equalsIgnoreCase("0")) {
                                        lytOwnershipProof.setVisibility(View.GONE);
                                    } else if (JoingDatedoc.equalsIgnoreCase("2")) {
                                        lytOwnershipProof.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // incomplete settings fall back to the defaults
                                    e.printStackTrace();
                                    // Only these six fields are reset. Any views already shown or
                                    // hidden before the exception stay as they are, and so does a
                                    // currency value that was already saved.
                                    default_company_name = "";
                                    advocate_code_required = "0";
                                    sanad_date_required = "0";
                                    profile_photo_required = "0";
                                    joining_date_require = "0";
                                    JoingDatedoc = "0";
                                }
                            }


                            // Plan selection is offered only when the association type is "1" and
                            // payment is not taken at registration. Payment_at_registration_time
                            // is read only after the type check passes.
                            if (MainblockResponce.getAssociation_type() != null && MainblockResponce.getAssociation_type().equalsIgnoreCase("1") && MainblockResponce.getPayment_at_registration_time().equalsIgnoreCase("0")) {
                                associationType = "1";
                                if (MainblockResponce.getMember_category() != null) {
                                    // The array is filled in server order, so spinner position i
                                    // matches getMember_category().get(i) in the listener below.
                                    String[] plan_category = new String[MainblockResponce.getMember_category().size()];
                                    for (int i = 0; i < MainblockResponce.getMember_category().size(); i++) {
                                        plan_category[i] = MainblockResponce.getMember_category().get(i).getCategory_name();
                                    }
                                    Tools.setSpinnerValue(PrimaryUserRegistrationActivity.this, spinner_plan_category, plan_category);

                                    spinner_plan_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            GetMemberPlan(MainblockResponce.getMember_category().get(i).getMember_category_id());

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // With exactly one category, its plans load at once and the
                                    // category picker is hidden. With more, the picker is shown
                                    // and the listener loads plans for the selected position,
                                    // starting at 0.
                                    if (MainblockResponce.getMember_category().size() == 1) {
                                        GetMemberPlan(MainblockResponce.getMember_category().get(0).getMember_category_id());
                                        lyt_pay_plan.setVisibility(View.VISIBLE);
                                        lyt_plan_category.setVisibility(View.GONE);

                                    } else {
                                        spinner_plan_category.setSelection(0);
                                        lyt_pay_plan.setVisibility(View.VISIBLE);
                                        lyt_plan_category.setVisibility(View.VISIBLE);

                                    }
                                }
                            }


                            // Documents are shown only when a max count is sent and
                            // registration_document_required is not "0". "1" makes them mandatory
                            // (KYCRequired) and any other value makes them optional.
                            if (MainblockResponce.getMax_registration_document_count() != null && !MainblockResponce.getRegistration_document_required().equalsIgnoreCase("0")) {
                                if (MainblockResponce.getRegistration_document_required().equalsIgnoreCase("1")) {
                                    KYCRequired = true;
                                } else {
                                    KYCRequired = false;
                                }
                                llFile.setVisibility(View.VISIBLE);
                                if (null != MainblockResponce.getMax_registration_document_count()) {
                                    // The count must be a plain decimal string, e.g. "3" gives
                                    // registartionCount 3. The list starts with one empty row
                                    // before checkCondition and setRecyclerData run.
                                    registartionCount = Integer.parseInt(MainblockResponce.getMax_registration_document_count());
                                    AddFileModel addFileModel1 = new AddFileModel("", "", "", null, null);
                                    addFileModel.add(addFileModel1);
                                    checkCondition();
                                    setRecyclerData();
                                }
                            } else {
                                KYCRequired = false;
                                llFile.setVisibility(View.GONE);
                            }

                            // With exactly one block it is selected automatically, both pickers
                            // are hidden, and its name also pre-fills the owner house field.
                            if (MainblockResponce.getBlock() != null && MainblockResponce.getBlock().size() == 1) {
                                registrationActivityLin_block.setVisibility(View.GONE);
                                blockId = MainblockResponce.getBlock().get(0).getBlockId();
                                tv_block_value.setText(MainblockResponce.getBlock().get(0).getBlockName());
                                registrationActivityEt_owner_house.setText(MainblockResponce.getBlock().get(0).getBlockName());
                                lin_blockView.setVisibility(View.GONE);

                                getFloorUnitData(blockId);

                            } else {
                                // With several blocks the first one is preselected, so blockId and
                                // the floor/unit data match what tv_block_value shows until the
                                // user picks another block.
                                tools.stopLoading();
                                registrationActivityLin_block.setVisibility(View.VISIBLE);
                                blocks = MainblockResponce.getBlock();
                                TempBlockId = MainblockResponce.getBlock().get(0).getBlockId();
                                TempBlockName = MainblockResponce.getBlock().get(0).getBlockName();
                                blockId = MainblockResponce.getBlock().get(0).getBlockId();
                                tv_block_value.setText(MainblockResponce.getBlock().get(0).getBlockName());

                                getFloorUnitData(blockId);

                                // Each picker entry carries the block name twice plus its id, in
                                // the server's order.
                                ArrayList<LocationHelper> locationHelpers = new ArrayList<>();
                                for (int i = 0; i < MainblockResponce.getBlock().size(); i++) {
                                    LocationHelper locationHelper = new LocationHelper(MainblockResponce.getBlock().get(i).getBlockName(),
                                            MainblockResponce.getBlock().get(i).getBlockName(),
                                            MainblockResponce.getBlock().get(i).getBlockId());
                                    locationHelpers.add(locationHelper);

                                }

                                tv_block_value.setOnClickListener(view -> setDragDropDialog(locationHelpers));

                            }


                            showProfessionalType = MainblockResponce.isShowProfessionalType();
                            if (showProfessionalType) {
                                cardBusinessType.setVisibility(View.VISIBLE);
                            } else {
                                cardBusinessType.setVisibility(View.GONE);
                            }

                            // The professional type picker is wired only when categories are sent.
                            // cardBusinessType's visibility depends only on isShowProfessionalType
                            // above.
                            if (MainblockResponce.getProfessionalTypeCategories() != null && MainblockResponce.getProfessionalTypeCategories().size() > 0) {
                                professionalTypeCategoriesLists = MainblockResponce.getProfessionalTypeCategories();
                                ArrayList<LocationHelper> locationHelpers = new ArrayList<>();
                                for (int i = 0; i < professionalTypeCategoriesLists.size(); i++) {
                                    LocationHelper locationHelper = new LocationHelper(professionalTypeCategoriesLists.get(i).getProfessionalTypeName(),
                                            professionalTypeCategoriesLists.get(i).getProfessionalTypeName(),
                                            professionalTypeCategoriesLists.get(i).getProfessionalTypeId());
                                    locationHelpers.add(locationHelper);
                                }
                                tv_btype_value.setOnClickListener(view -> setDragDropDialog(locationHelpers));
                            }

                        } else if (MainblockResponce.getStatus().equalsIgnoreCase("101")) {
                            tools.stopLoading();
                            finish();
                            Tools.toast(PrimaryUserRegistrationActivity.this, MainblockResponce.getMessage(), 1);
                        } else {
                            tools.stopLoading();
                            finish();
                            Tools.toast(PrimaryUserRegistrationActivity.this, MainblockResponce.getMessage(), 1);
                        }


                    } catch (Exception e) {
                        // This runs inside runOnUiThread, so a parse or view error is rethrown on
                        // the UI thread and never reaches this subscriber's onError.
                        throw new RuntimeException(e);
                    }

                });

            }
        });

    }

}
