/*
 * Shows a member's professional details and lets the viewer call or chat with that member. The
 * business category, company, designation, contact, email, website, address, description and logo
 * come from one of two sources. The first is a NewMemberResponse passed in the launching intent
 * under memberResponse. When that is absent, a getMemberProfileData request is sent using the
 * recidentId extra. Both paths store the member in newMemberResponse, fill the header and then
 * call initCode, which fills every detail row and attaches tap handlers. The call and chat
 * handlers read that same field, while setData fills the section titles on its own before any
 * member data arrives.
 */
package com.daldalix.memberProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.BuildConfig;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.Encryption;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Lint checks for plain Log calls and for ignored return values, such as the Subscription from
 * subscribe, are silenced for the whole class.
 */
@SuppressLint({"LogNotTimber", "CheckResult"})
public class MemberProfessionDetailActivity extends BaseActivityClass {

    @BindView(R.id.memberProfeDetActivityCir_profile)
    CircularImageView memberProfeDetActivityCir_profile;

    @BindView(R.id.memberProfeDetActivityTv_userName)
    FincasysTextView memberProfeDetActivityTv_userName;
    @BindView(R.id.memberProfeDetActivityTv_user_block)
    FincasysTextView memberProfeDetActivityTv_user_block;
    @BindView(R.id.rel_data)
    RelativeLayout rel_data;
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.tv_no_data)
    FincasysTextView tv_no_data;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.memberProfeDetActivityTvMemberType)
    TextView memberProfeDetActivityTvMemberType;
    @BindView(R.id.memberProfeDetActivityTvProfessionType)
    TextView memberProfeDetActivityTvProfessionType;
    @BindView(R.id.memberProfeDetActivityTvProfessionCategory)
    TextView memberProfeDetActivityTvProfessionCategory;
    @BindView(R.id.memberProfeDetActivityTvProfessionCategorySub)
    TextView memberProfeDetActivityTvProfessionCategorySub;
    @BindView(R.id.memberProfeDetActivityTvCompany)
    TextView memberProfeDetActivityTvCompany;
    @BindView(R.id.memberProfeDetActivityTvDesignation)
    TextView memberProfeDetActivityTvDesignation;
    @BindView(R.id.memberProfeDetActivityTvContact)
    TextView memberProfeDetActivityTvContact;
    @BindView(R.id.memberProfeDetActivityTvEmail)
    TextView memberProfeDetActivityTvEmail;
    @BindView(R.id.memberProfeDetActivityTvWebsite)
    TextView memberProfeDetActivityTvWebsite;
    @BindView(R.id.memberProfeDetActivityTvAddress)
    TextView memberProfeDetActivityTvAddress;
    @BindView(R.id.memberProfeDetActivityTvAboutProfession)
    TextView memberProfeDetActivityTvAboutProfession;
    @BindView(R.id.memberProfeDetActivityIvCompanyLogo)
    ImageView memberProfeDetActivityIvCompanyLogo;
    @BindView(R.id.memberProfeDetActivityIndustryTitle)
    TextView memberProfeDetActivityIndustryTitle;
    @BindView(R.id.memberProfeDetActivityTvDesignationTitle)
    TextView memberProfeDetActivityTvDesignationTitle;
    @BindView(R.id.memberProfeDetActivityTvCompNameTitle)
    TextView memberProfeDetActivityTvCompNameTitle;
    @BindView(R.id.memberProfeDetActivityTvContactTitle)
    TextView memberProfeDetActivityTvContactTitle;
    @BindView(R.id.memberProfeDetActivityTvEmailIdTitle)
    TextView memberProfeDetActivityTvEmailIdTitle;
    @BindView(R.id.memberProfeDetActivityTvAddressTitle)
    TextView memberProfeDetActivityTvAddressTitle;
    @BindView(R.id.memberProfeDetActivityTvWebsiteTitle)
    TextView memberProfeDetActivityTvWebsiteTitle;
    @BindView(R.id.memberProfeDetActivityTvDescribeMoreTitle)
    TextView memberProfeDetActivityTvDescribeMoreTitle;
    // Recreated on each call tap that reaches the private-number branch; only the most recent
    // dialog is held.
    FincasysDialog fincasysDialog;

    // Member whose details are shown. It is null until it is filled from the intent or the network
    // reply, and tap handlers read it at tap time, so they use whichever member was stored last.
    NewMemberResponse newMemberResponse;

    // Layout for this screen; it must contain every id used by the @BindView and @OnClick members
    // of this class.
    @Override
    public int getContentView() {
        return R.layout.activity_member_profession_detail;
    }

    // Closes the screen without setting any result.
    @OnClick(R.id.memberProfeDetActivityIvBackArrow)
    public void memberProfeDetActivityIvBackArrow() {
        finish();
    }

    @OnClick(R.id.memberProfeDetActivityLinLayCall)
    public void memberProfeDetActivityLinLayCall() {
        // Compares ids case-insensitively, so a member viewing their own profile gets a localized
        // toast instead of the dialer.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(newMemberResponse.getUserId())) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("you_can_not_call_yourself"), VariableBag.INFO);
        } else {
            // A publicMobile value of "1" shows a non-cancelable dialog titled from the
            // this_mobile_number_is_private key, closed only by its confirm button. Any other
            // value dials the company contact number, not the member's personal mobile.
            if (newMemberResponse.getPublicMobile().equalsIgnoreCase("1")) {
                fincasysDialog = new FincasysDialog(this, 3);
                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                fincasysDialog.setCancelable(false);
                fincasysDialog.setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                fincasysDialog.show();
            } else {
                Tools.callDialer(this, newMemberResponse.getCompanyContactNumber());
            }
        }
    }

    @OnClick(R.id.memberProfeDetActivityLinLayChat)
    public void memberProfeDetActivityLinLayChat() {
        // Chat does nothing until a member has been loaded.
        if (newMemberResponse != null) {
            NewMemberResponse item = newMemberResponse;
            if (item.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("you_can_not_chat_with_yourself"), VariableBag.INFO);
            } else if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                Tools.toast(this, "Access Denied", Toast.LENGTH_LONG);
            } else {
                // Extras describe the chat partner: a full name joined from first and last name, a
                // block and unit label such as A - 101 for block A and unit 101, and the mobile
                // number with its publicMobile setting.
                Intent i = new Intent(this, ChatViewActivity.class);
                i.putExtra("userType", "Resident");
                i.putExtra("userId", newMemberResponse.getUserId());
                i.putExtra("userProfile", newMemberResponse.getUserProfilePic());
                i.putExtra("userName", newMemberResponse.getUserFirstName() + " " + newMemberResponse.getUserLastName());
                i.putExtra("from", "1");
                i.putExtra("sentTo", "0");
                i.putExtra("block_name", newMemberResponse.getBlockName() + " - " + newMemberResponse.getUnitName());
                i.putExtra("recidentMobile", newMemberResponse.getUserMobile());
                i.putExtra("publicMobile", newMemberResponse.getPublicMobile());
                startActivity(i);
            }
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // Lets the window lay out beyond the screen bounds, so content can draw under the system
        // bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        // Titles are set before the extras are read, so they appear even when the member arrives
        // later over the network or never arrives.
        setData();

        Bundle extras = getIntent().getExtras();
        // With no extras at all, neither branch runs and the detail rows stay unfilled.
        if (extras != null) {
            // A serialized member in the intent skips the network request entirely; otherwise the
            // recidentId extra is sent to the server.
            newMemberResponse = (NewMemberResponse) extras.getSerializable("memberResponse");
            if (newMemberResponse != null) {
                lin_no_data.setVisibility(View.GONE);
                ps_bar.setVisibility(View.GONE);
                rel_data.setVisibility(View.VISIBLE);

                // String concatenation turns a null full name into the text null instead of
                // throwing.
                memberProfeDetActivityTv_userName.setTextWithMarquee("" + newMemberResponse.getUserFullName());
                // The subtitle joins floor and block, so floor 3 with block B shows 3 - B.
                memberProfeDetActivityTv_user_block.setTextWithMarquee(newMemberResponse.getFloorName()
                        + " - " + newMemberResponse.getBlockName());
                Tools.displayImageProfileCir(this, memberProfeDetActivityCir_profile, newMemberResponse.getUserProfilePic());

                initCode();
            } else {
                // A missing recidentId extra is passed on as null, because Bundle.getString
                // returns null for an absent key.
                callGetuserProfile(extras.getString("recidentId"));
            }
        }
    }

    // Shows only the progress bar, then requests the member's profile; the reply decides whether
    // the detail layout or the no-data message replaces it.
    private void callGetuserProfile(String userId) {
        lin_no_data.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        rel_data.setVisibility(View.GONE);
        // The request runs on an IO thread, and its callbacks arrive on a fresh background thread.
        // That is why every view change below is posted through runOnUiThread.
        getCallSociety()
                .getProfileData(
                        "getMemberProfileData",
                        preferenceManager.getUnitId(),
                        preferenceManager.getRegisteredUserId(),
                        "false",
                        userId,
                        preferenceManager.getSocietyId(),
                        preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request, network errors included, ends with the
                        // detail layout hidden and the no-data message shown.
                        runOnUiThread(() -> {
                            ps_bar.setVisibility(View.GONE);
                            rel_data.setVisibility(View.GONE);
                            lin_no_data.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onNext(Object api_Response) {
                        String response = (String) api_Response;
                        runOnUiThread(() -> {
                            ps_bar.setVisibility(View.GONE);
                            // The reply is an encrypted string, which is decrypted on the UI
                            // thread before it is parsed as JSON.
                            String s = Encryption.decrypt(response);

                            Log.d("Check", "onNext: membersResponse" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String resmsg = jsonObject.getString("responseMessage");
                                // The 402 check compares the raw string before the numeric parse
                                // and hands responseMessage to the logout dialog. Only the
                                // progress bar is hidden, and no other view is changed.
                                if (jsonObject.getString("response").equals("402")) {
                                    Tools.checkLogoutDialog(MemberProfessionDetailActivity.this, resmsg);
                                    return;
                                }
                                // A response value that is not numeric throws here and falls into
                                // the catch block, which shows the no-data message.
                                int keyExists = jsonObject.getInt("response");
                                if (keyExists == 200) {
                                    // The server message is shown as a toast only in debug builds.
                                    if (BuildConfig.DEBUG && resmsg != null) {
                                        Tools.toastReadResponce(MemberProfessionDetailActivity.this, resmsg);
                                    }
                                    JSONArray jsonArray = jsonObject.getJSONArray("responseList");
                                    // Only the first entry of responseList is used, and an empty
                                    // list shows the no-data message.
                                    if (jsonArray.length() > 0) {
                                        NewMemberResponse product = new Gson().fromJson(jsonArray.get(0).toString(), NewMemberResponse.class);
                                        // Stored before initCode runs, so initCode and the tap
                                        // handlers all see this member.
                                        newMemberResponse = product;
                                        lin_no_data.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.GONE);
                                        rel_data.setVisibility(View.VISIBLE);

                                        memberProfeDetActivityTv_userName.setTextWithMarquee("" + product.getUserFullName());
                                        memberProfeDetActivityTv_user_block.setTextWithMarquee(product.getFloorName()
                                                + " - " + product.getBlockName());

                                        Tools.displayImageProfileCir(MemberProfessionDetailActivity.this, memberProfeDetActivityCir_profile, product.getUserProfilePic());

                                        initCode();
                                    } else {
                                        lin_no_data.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    lin_no_data.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // Malformed JSON or a missing key such as responseMessage ends
                                // here; rel_data stays hidden and the no-data message appears.
                                e.printStackTrace();
                                lin_no_data.setVisibility(View.VISIBLE);
                            }

                        });
                    }

                });

    }

    // Fills every detail row from newMemberResponse, so it must run only after that field is set.
    // Each text row follows one rule: a value that is non-null and not blank after trimming is
    // shown untrimmed, and otherwise the localized not_available text appears. For example, a
    // company name of two spaces trims to length zero and shows not_available.
    @SuppressLint("ClickableViewAccessibility")
    final void initCode() {
        //Employment Details
        if (newMemberResponse.getBusiness_categories() != null && newMemberResponse.getBusiness_categories().trim().length() > 0) {
            memberProfeDetActivityTvProfessionCategory.setText(newMemberResponse.getBusiness_categories());
        } else {
            memberProfeDetActivityTvProfessionCategory.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }

        if (newMemberResponse.getCompanyName() != null && newMemberResponse.getCompanyName().trim().length() > 0) {
            memberProfeDetActivityTvCompany.setText(newMemberResponse.getCompanyName());
        } else {
            memberProfeDetActivityTvCompany.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }
        if (newMemberResponse.getDesignation() != null && newMemberResponse.getDesignation().trim().length() > 0) {
            memberProfeDetActivityTvDesignation.setText(newMemberResponse.getDesignation());
        } else {
            memberProfeDetActivityTvDesignation.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }
        if (newMemberResponse.getCompanyContactNumber() != null && newMemberResponse.getCompanyContactNumber().trim().length() > 0) {
            memberProfeDetActivityTvContact.setText(newMemberResponse.getCompanyContactNumber());

            // The dialer listener is attached only when Tools.isStringContainsDigits passes for
            // the number and its full length; otherwise the number is shown but tapping it does
            // nothing.
            if (Tools.isStringContainsDigits(newMemberResponse.getCompanyContactNumber(), newMemberResponse.getCompanyContactNumber().length())) {
                memberProfeDetActivityTvContact.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Reads the number from the field when tapped, not the value present when
                        // the listener was attached.
                        Tools.callDialer(MemberProfessionDetailActivity.this, newMemberResponse.getCompanyContactNumber());
                    }
                });
            }

        } else {
            memberProfeDetActivityTvContact.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }

        if (newMemberResponse.getEmploymentDescription() != null && newMemberResponse.getEmploymentDescription().trim().length() > 0) {
            memberProfeDetActivityTvAboutProfession.setText(newMemberResponse.getEmploymentDescription());
        } else {
            memberProfeDetActivityTvAboutProfession.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }
        if (newMemberResponse.getCompanyAddress() != null && newMemberResponse.getCompanyAddress().trim().length() > 0) {
            memberProfeDetActivityTvAddress.setText(newMemberResponse.getCompanyAddress());
        } else {
            memberProfeDetActivityTvAddress.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }
        if (newMemberResponse.getBusiness_categories_sub() != null && newMemberResponse.getBusiness_categories_sub().trim().length() > 0) {
            memberProfeDetActivityTvProfessionCategorySub.setText(newMemberResponse.getBusiness_categories_sub());
        } else {
            memberProfeDetActivityTvProfessionCategorySub.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }

        if (newMemberResponse.getCompany_email() != null && newMemberResponse.getCompany_email().trim().length() > 0) {
            memberProfeDetActivityTvEmail.setText(newMemberResponse.getCompany_email());
            // A tap opens a chooser titled Send feedback for a mailto address built from the
            // stored company email.
            memberProfeDetActivityTvEmail.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:" + newMemberResponse.getCompany_email())); // only email apps should handle this
                    startActivity(Intent.createChooser(emailIntent, "Send feedback"));
                }
            });
        } else {
            memberProfeDetActivityTvEmail.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }
        // The logo is loaded from the trimmed value and hidden entirely when blank, unlike the
        // text rows, which show not_available.
        if (newMemberResponse.getCompanyLogo() != null && newMemberResponse.getCompanyLogo().trim().length() > 0) {
            Tools.displayImageBanner(this, memberProfeDetActivityIvCompanyLogo, newMemberResponse.getCompanyLogo().trim());
            memberProfeDetActivityIvCompanyLogo.setVisibility(View.VISIBLE);
        } else {
            memberProfeDetActivityIvCompanyLogo.setVisibility(View.GONE);
        }
        if (newMemberResponse.getCompanyWebsite() != null && newMemberResponse.getCompanyWebsite().trim().length() > 0) {
            memberProfeDetActivityTvWebsite.setText(newMemberResponse.getCompanyWebsite());
            memberProfeDetActivityTvWebsite.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The stored website string is trimmed, given an http scheme when it has
                    // none, and opened with ACTION_VIEW.
                    String website = newMemberResponse.getCompanyWebsite().trim();
                    Uri uri = Uri.parse(website);
                    if (uri.getScheme() == null) {
                        uri = Uri.parse("http://" + website);
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
        } else {
            memberProfeDetActivityTvWebsite.setText(preferenceManager.getJSONKeyStringObject("not_available"));
        }
    }


    // Sets only the fixed section titles, each looked up by key in the localized strings; the
    // detail values themselves are filled by initCode.
    private void setData() {
        memberProfeDetActivityTvMemberType.setText(preferenceManager.getJSONKeyStringObject("professional_details"));
        memberProfeDetActivityIndustryTitle.setText(preferenceManager.getJSONKeyStringObject("business_category"));
        memberProfeDetActivityTvProfessionType.setText(preferenceManager.getJSONKeyStringObject("business_type"));
        memberProfeDetActivityTvDesignationTitle.setText(preferenceManager.getJSONKeyStringObject("designation"));
        memberProfeDetActivityTvCompNameTitle.setText(preferenceManager.getJSONKeyStringObject("company_name"));
        memberProfeDetActivityTvContactTitle.setText(preferenceManager.getJSONKeyStringObject("contact_number"));
        memberProfeDetActivityTvEmailIdTitle.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        memberProfeDetActivityTvAddressTitle.setText(preferenceManager.getJSONKeyStringObject("address"));
        memberProfeDetActivityTvWebsiteTitle.setText(preferenceManager.getJSONKeyStringObject("company_website"));
        memberProfeDetActivityTvDescribeMoreTitle.setText(preferenceManager.getJSONKeyStringObject("describe_more"));
    }
}
