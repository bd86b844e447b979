package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.daldalix.R;
import com.daldalix.adapter.AgreementAdapter;
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint({})
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {
    @BindView(R.id.recy_BusinessProof)
    RecyclerView recy_BusinessProof;
    @BindView(R.id.recy_ownershipProof)
    RecyclerView recy_ownershipProof;

    // "0" marks a block or floor that is not chosen. The Temp fields hold the dialog's pending
    // choice until it is confirmed.
    String blockId = "0",floorId="0",TempBlockId = "",TempcountryId = "",TempBlockName,TempcountryName,TempBTypeId;
    List<BlockResponse.ProfessionalTypeCategoriesList> professionalTypeCategoriesLists = new ArrayList<>();
    // registartionCount caps how many document rows llAddMore can add. TempBTypePosition -1 means
    // no business type is staged.
    int TempPosition = 0,TempPositionBlock = 0,registartionCount = 1,TempBTypePosition = -1;
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    // strBType stays "0" until a business type is confirmed.
    String TempBTypeName = "0",TempBTypeDocType = "0",strBType = "0";
    List<AddFileModel> addFileModel = new ArrayList<>();
    // Set to "0" by the resend button and "1" by the call button.
    String OTPType = "0";
    @BindView(R.id.lytBusinessProof)
    LinearLayout lytBusinessProof;
    @BindView(R.id.tv_btype_value)
    FincasysTextView tv_btype_value;
     @BindView(R.id.AttBusiness_proof)
    FincasysTextView AttBusiness_proof;
    @BindView(R.id.lytbusinessTypeOther)
    LinearLayout lytbusinessTypeOther;

    @BindView(R.id.chooseUserActivityTvSelectType)
    TextView chooseUserActivityTvSelectType;
    @BindView(R.id.chooseUserActivityTvOwner)
    TextView chooseUserActivityTvOwner;

    @BindView(R.id.chooseUserActivityTvTenant)
    TextView chooseUserActivityTvTenant;
    @BindView(R.id.autoCompleteMemberSearch)
    TextView autoCompleteMemberSearch;
    @BindView(R.id.tv_b_type)
    FincasysTextView tv_b_type;
    @BindView(R.id.tv_block_value)
    FincasysTextView tv_block_value;
    @BindView(R.id.tv_area_value)
    FincasysTextView tv_area_value;

    @BindView(R.id.registrationEtother)
    FincasysEditText registrationEtother;

    @BindView(R.id.registrationActivityEt_sanad_date)
    FincasysEditText registrationActivityEt_sanad_date;

    @SuppressLint({})

    @BindView(R.id.registrationActivityTvMale)
    TextView registrationActivityTvMale;

    @BindView(R.id.registrationActivityTvFeMale)
    TextView registrationActivityTvFeMale;
    @BindView(R.id.pacakgeTvTitleOT)
    FincasysTextView pacakgeTvTitleOT;

    @BindView(R.id.txt_select_plan)
    FincasysTextView txt_select_plan;

    @BindView(R.id.registrationActivityEt_advocate_code)
    FincasysEditText registrationActivityEt_advocate_code;
    @BindView(R.id.registrationActivityEt_joining_date)
    FincasysEditText registrationActivityEt_joining_date;
    @BindView(R.id.registrationActivityTv_save)
    TextView registrationActivityTv_save;
    @BindView(R.id.registrationActivityEt_first_name)
    EditText registrationActivityEt_first_name;
    @BindView(R.id.registrationActivityEt_last_name)
    EditText registrationActivityEt_last_name;
    @BindView(R.id.registrationActivityEt_owner_house)
    EditText registrationActivityEt_owner_house;
    @BindView(R.id.imgErrorproof)
    ImageView imgErrorproof;
    @BindView(R.id.registrationActivityEt_email)
    EditText registrationActivityEt_email;
    @BindView(R.id.registrationActivityEt_mobile)
    EditText registrationActivityEt_mobile;
    @BindView(R.id.et_other_b_type)
    FincasysEditText et_other_b_type;
    @BindView(R.id.txt_attachment)
    FincasysTextView txt_attachment;
    @BindView(R.id.llAddMore)
    LinearLayout llAddMore;
    @BindView(R.id.tvAddMore)
    FincasysTextView tvAddMore;
    private AgreementAdapter agreementAdapter ;

    // "0" means nothing was staged, so the shown type stays and the dialog just closes. Choosing
    // "other" (in any case) reveals the free-text field. Any other type clears that field, so no
    // stale text stays behind a hidden input.
    private void confirmBusinessTypeSelection(Dialog alertDialogChooseUserType, View view) {
        if(!TempBTypeName.equalsIgnoreCase("0")){
            strBType = TempBTypeName;
            tv_btype_value.setText(strBType);
            if(strBType.equalsIgnoreCase("other")){
                lytbusinessTypeOther.setVisibility(View.VISIBLE);
                et_other_b_type.setVisibility(View.VISIBLE);
            }else {
                et_other_b_type.setText("");
                et_other_b_type.setVisibility(View.GONE);
                lytbusinessTypeOther.setVisibility(View.GONE);
            }
        }
        alertDialogChooseUserType.dismiss();
    }

    // Cancel only closes the dialog. The staged Temp values stay and are committed by a later
    // confirm even if no new item is picked.
    private static void cancelBusinessTypeSelection(Dialog alertDialogChooseUserType, View view) {
        alertDialogChooseUserType.dismiss();
    }

    // Only stages the choice; nothing is committed until confirm. The loop keeps the document type
    // of the last entry whose id matches. If no id matches, TempBTypeDocType keeps its previous
    // value, so the proof section follows the earlier pick. Type "0" hides the proof section, "1"
    // shows it with a trailing asterisk like the starred hints in setData, and "2" shows it
    // without one. Any other value leaves the visibility as it was.
    private void onBusinessTypeChosen(SpinAdapter adapterBlock, String name, String businessTypeId, int position) {
        adapterBlock.selectedItem();
        TempBTypeId = businessTypeId;
        TempBTypePosition = position;
        TempBTypeName = name;
        for (int i = 0;i < professionalTypeCategoriesLists.size(); i++)
        {
            if (professionalTypeCategoriesLists.get(i).getProfessionalTypeId().equalsIgnoreCase(businessTypeId)) {
                TempBTypeDocType= professionalTypeCategoriesLists.get(i).getProfessional_type_document();
            }
        }

        if(TempBTypeDocType.equalsIgnoreCase("0")){
            lytBusinessProof.setVisibility(View.GONE);
        }
        else if(TempBTypeDocType.equalsIgnoreCase("1")){
            lytBusinessProof.setVisibility(View.VISIBLE);
            AttBusiness_proof.setText(preferenceManager.getJSONKeyStringObject("profesion_category_doc") + "*");
        }else if(TempBTypeDocType.equalsIgnoreCase("2")){
            AttBusiness_proof.setText(getLangData("profesion_category_doc"));
            lytBusinessProof.setVisibility(View.VISIBLE);
        }
        Tools.hideSoftKeyboard(this);
    }
    // A null list leaves both the adapter and the no-data view untouched. The match is
    // case-insensitive on either nameSearch or name. An empty query hands the full list itself
    // back to the adapter.
    private static void filterBusinessTypes(SpsEditText adapterSearch, List<LocationHelper> schedulePreset, LinearLayout lytNoData, SpinAdapter adapterBlock) {
        String query = adapterSearch.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (schedulePreset != null) {
            if (query.length() > 0) {
                for (int i = 0; i < schedulePreset.size(); i++) {
                    if (schedulePreset.get(i).nameSearch.toLowerCase().contains(query.toLowerCase()) || schedulePreset.get(i).name.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(schedulePreset.get(i));
                    }
                }
                if (filteredList.size() > 0){
                    lytNoData.setVisibility(View.GONE);
                }else{
                    lytNoData.setVisibility(View.VISIBLE);
                }
            }else{
                lytNoData.setVisibility(View.GONE);
                filteredList = schedulePreset;
            }
            adapterBlock.updateSearch(filteredList);
        }
    }

    // Commits the staged area into floorId. Before any pick, the staged id is "" rather than the
    // "0" that floorId starts with.
    private void confirmAreaSelection(Dialog alertDialogChooseUserType, View view) {
        floorId = TempcountryId;
        alertDialogChooseUserType.dismiss();
        tv_area_value.setText(TempcountryName);
    }

    private static void cancelAreaSelection(Dialog alertDialogChooseUserType, View view) {
        alertDialogChooseUserType.dismiss();
    }

    private void onAreaChosen(SpinAdapter adapterBlock, String name, String countryId, int position) {
        adapterBlock.selectedItem();
        TempcountryId = countryId;
        TempPosition = position;
        TempcountryName = name;
        Tools.hideSoftKeyboard(this);

    }

    // Unlike filterBusinessTypes, this has no null check on the list.
    private static void filterAreas(SpsEditText adapterSearch, List<LocationHelper> schedulePreset, LinearLayout lytNoData, SpinAdapter adapterBlock) {
        String query = adapterSearch.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (query.length() > 0) {
            for (int i = 0; i < schedulePreset.size(); i++) {
                if (schedulePreset.get(i).nameSearch.toLowerCase().contains(query.toLowerCase())|| schedulePreset.get(i).name.toLowerCase().contains(query.toLowerCase()) ) {
                    filteredList.add(schedulePreset.get(i));
                }
            }
            if (filteredList.size() > 0)
            {
                lytNoData.setVisibility(View.GONE);
            }
            else {
                lytNoData.setVisibility(View.VISIBLE);
            }
        }else{
            lytNoData.setVisibility(View.GONE);
            filteredList = schedulePreset;
        }
        adapterBlock.updateSearch(filteredList);
    }

    // blockId must be set before getFloorUnitData so the floor and unit lookup uses the new block.
    // The block name is also copied into the unit-number field.
    private void confirmBlockSelection(Dialog alertDialogChooseUserType, View view) {
        blockId = TempBlockId;
        alertDialogChooseUserType.dismiss();
        tv_block_value.setText(TempBlockName);
        registrationActivityEt_owner_house.setText(TempBlockName);
        getFloorUnitData(blockId);
    }

    private static void cancelBlockSelection(Dialog alertDialogChooseUserType, View view) {
        alertDialogChooseUserType.dismiss();
    }

    private void onBlockChosen(SpinAdapter adapterBlock, String name, String blockId, int position) {
        adapterBlock.selectedItem();
        TempBlockId = blockId;
        TempPositionBlock = position;
        TempBlockName = name;
        Tools.hideSoftKeyboard(this);

    }

    // Same matching rules as filterAreas: case-insensitive on nameSearch or name, and an empty
    // query restores the full list.
    private static void filterBlocks(SpsEditText adapterSearch, List<LocationHelper> schedulePreset, LinearLayout lytNoData, SpinAdapter adapterBlock) {
        String query = adapterSearch.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (query.length() > 0) {
            for (int i = 0; i < schedulePreset.size(); i++) {
                if (schedulePreset.get(i).nameSearch.toLowerCase().contains(query.toLowerCase()) || schedulePreset.get(i).name.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(schedulePreset.get(i));
                }
            }
            if (filteredList.size() > 0) {
                lytNoData.setVisibility(View.GONE);
            } else {
                lytNoData.setVisibility(View.VISIBLE);
            }
        }else{
            lytNoData.setVisibility(View.GONE);
            filteredList = schedulePreset;
        }
        adapterBlock.updateSearch(filteredList);
    }



    private static void dismissNotificationSnackbar(Snackbar snackbar, View view) {
        snackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL);
    }

    // Dismisses the snackbar first, then opens this app's own details page in system settings.
    private void openAppSettingsFromSnackbar(Snackbar snackbar, View view) {
        snackbar.dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private static void ignoreClick(View view) {
        //An empty click to callback
    }

    // Stops the loading indicator before showing the failure text, so the screen does not stay
    // blocked.
    private void showSignInFailure(Exception task) {
        tools.stopLoading();
        Toast.makeText(this, task.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }


    private static void onSmsListenerReady(Void unused) {
    }

    // This only tells the user; it makes no retry.
    private void onSmsListenerError(Exception e) {
        Toast.makeText(this, "Error to detect auto fill OTP", Toast.LENGTH_LONG).show();
    }

    // The part's file name is the last segment of the given path. The part's content type is
    // multipart/form-data.
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // Resend Firebase OTP
    private void resendVerificationCode(
            String countryCode,
            String mobileNumber) {
        // The number is the country code with its plus sign followed by the digits, e.g. "+91" +
        // "9876543210" gives "+919876543210". Unlike sendVerificationCode, this passes
        // mResendToken so the provider treats it as a resend. Both use a 60-second timeout.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + mobileNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .setForceResendingToken(mResendToken)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }
    private void sendVerificationCode(String countryCode, String mobileNumber) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + mobileNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);

    }

    @SuppressLint({})
    private void setAgreementAdapter(){
        // The adapter is rebuilt from the whole list after each change. When the list is empty
        // nothing runs, so the adapter and error icon keep their last state.
        if(null!= recy_ownershipProof && fileDocAgreePath.size() > 0) {
            agreementAdapter = new AgreementAdapter(fileDocAgreePath);
            recy_ownershipProof.setAdapter(agreementAdapter);
            recy_ownershipProof.setVisibility(View.VISIBLE);
            agreementAdapter.setUpInterface((data, isFrom) -> {
                // Handling the delete case here by passing the index
                fileDocAgreePath.remove(isFrom);
                setAgreementAdapter();
            });
            if(fileDocAgreePath.size()>0){
                imgErrorproof.setVisibility(View.GONE);
            }else {
                imgErrorproof.setVisibility(View.VISIBLE);
            }
        }
    }
    private void setData() {

        txt_attachment.setText(getLangData("registration_document"));
        tvAddMore.setText(getLangData("add_more"));
        chooseUserActivityTvSelectType.setText(getLangData("select_type"));
        chooseUserActivityTvOwner.setText(getLangData("member"));
        chooseUserActivityTvTenant.setText(getLangData("guest_user"));
        autoCompleteMemberSearch.setText(getLangData("search_member_or_friend"));
        // A trailing "*" on a hint or label marks the field as required.
        registrationEtother.setHint(getLangData("other")+"*");
        registrationActivityEt_sanad_date.setHint(getLangData("sanad_date") +"*");
        registrationActivityEt_advocate_code.setHint(getLangData("advocate_code") +"*");
        registrationActivityEt_joining_date.setHint(getLangData("date_of_join") +"*");
        registrationActivityTvMale.setText(getLangData("male"));
        registrationActivityTvFeMale.setText(getLangData("female"));
        registrationActivityEt_first_name.setHint(getLangData("first_name") +"*");
        registrationActivityEt_last_name.setHint(getLangData("last_name") +"*");
        registrationActivityEt_owner_house.setHint(getLangData("unit_no") +"*");
        registrationActivityEt_email.setHint(getLangData("email_id") +"*");
        registrationActivityEt_mobile.setHint(getLangData("mobile_number") +"*");
        registrationActivityTv_save.setText(getLangData("register"));
        pacakgeTvTitleOT.setText(getLangData("plan_package_details"));
        txt_select_plan.setText(getLangData("select_plan"));
        tv_block_value.setText(getLangData("select_city"));
        tv_area_value.setText(getLangData("select_area"));
        tv_b_type.setText(preferenceManager.getJSONKeyStringObject("business_type") + "*");
        tv_btype_value.setText(preferenceManager.getJSONKeyStringObject("select_businees_type"));

        //set click event listener
        registrationActivityTv_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                registrationActivityTv_save();
            }
        });

        // A blank row is added only while the count is below registartionCount, so with the
        // starting value of 1 there is at most one row.
        llAddMore.setOnClickListener(v-> {
            if(addFileModel.size() < registartionCount){
                addFileModel.add(new AddFileModel("", "", "", null, null));
                setRecyclerData();
                checkCondition();
            }
        });
    }

    private void setDocAgreementAdapter() {
        // Same rebuild pattern as setAgreementAdapter, but for the business-proof list and
        // recycler. It shares the agreementAdapter field and imgErrorproof.
        if(null!= recy_BusinessProof && fileDocumentAgreePathTemp.size() > 0) {
            agreementAdapter = new AgreementAdapter(fileDocumentAgreePathTemp);
            recy_BusinessProof.setAdapter(agreementAdapter);
            recy_BusinessProof.setVisibility(View.VISIBLE);
            agreementAdapter.setUpInterface((data, isFrom) -> {
                // Handling the delete case here by passing the index
                fileDocumentAgreePathTemp.remove(isFrom);
                setDocAgreementAdapter();
            });
            if(fileDocumentAgreePathTemp.size() > 0){
                imgErrorproof.setVisibility(View.GONE);
            }else {
                imgErrorproof.setVisibility(View.VISIBLE);
            }

        }
    }

    private FirebaseAuth mAuth;
    boolean isFirebase;

    // A resend with the force-resending token happens only when the caller passes true and a token
    // exists from an earlier send. Otherwise a fresh send starts. Both read the number from the
    // login fields, which must be non-null.
    final void setUpFireBaseSMS(boolean isFirebase) {
        //resend OTP
        if(isFirebase && (mResendToken != null)) {
            resendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(loginActivityEtLoginMobileEmail.getText()).toString());
        }
        else{
            sendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(loginActivityEtLoginMobileEmail.getText()).toString());
        }
    }
    // Null means no earlier send to resend against, so setUpFireBaseSMS falls back to a fresh
    // send.
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    // The full number, including the plus sign and country code, is stored before the
    // mobile-number API call.
    private void proceedWithVerifiedMobile() {
        loginSelectedCountryCodePlus = loginActivityCcp.getSelectedCountryCodeWithPlus();
        loginActivityMobile = loginSelectedCountryCodePlus + Objects.requireNonNull( loginActivityEtLoginMobileEmail.getText()).toString();
        callApiCheckMobileNumber();
    }

    final void setUpOtpListener() {
        //OTP completion listener
        OTPDialogFragOtpView.setOtpCompletionListener(otp -> {
            // The overlay and the disabled submit button block a second submit while the check
            // runs. Only the Firebase failure path restores them here.
            loginActivityOverlayContainer.setVisibility(View.VISIBLE);
            otpVerifyProgressBar.setVisibility(View.VISIBLE);
            OTPDialogFragBtnSubmitAction.setEnabled(false);
            if (isFirebase) {
                // verificationID has to hold the id from the latest send, or the credential will
                // not match the code the user received.
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationID, otp);
                mAuth.signInWithCredential(credential)
                        .addOnSuccessListener(this, authResult -> proceedWithVerifiedMobile())
                        .addOnFailureListener(this, e -> {
                            loginActivityOverlayContainer.setVisibility(View.GONE);
                            otpVerifyProgressBar.setVisibility(View.GONE);
                            OTPDialogFragBtnSubmitAction.setEnabled(true);
                            showSignInFailure(e);
                        });
            } else {
                // On the server route the typed code is not checked here; the flow goes straight
                // to callApiCheckMobileNumber.
                proceedWithVerifiedMobile();
            }

        });

        //Email OTP completion Listener
        OTPDialogFragOtp_view_email.setOtpCompletionListener(otp -> {
            // The submit button is disabled before the email check so it cannot be pressed twice.
            OTPDialogFragBtnSubmitAction.setEnabled(false);
            checkOTP_verified();
        });

        //ResendOTP button
        countDownTimer();
        OTPDialogFragBtn_resend_register.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                OTPType = "0";
                OTPDialogFragBtn_resend_register.setVisibility(View.GONE);
                if(isFirebase) {
                    setUpFireBaseSMS(true);
                }
                else {
                    // The loading indicator is shown only for the server resend. The Firebase
                    // route reports back through mCallbacks.
                    tools.showLoading();
                    callApiCheckMobileNumber();
                }
            }
        });

        OTPDialogFragTvBtn_call_otp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                OTPType = "1";
                OTPDialogFragBtn_resend_register.setVisibility(View.GONE);
                lin_call_otp.setVisibility(View.GONE);
                // OTPType was set to "1" just above, so this takes the callApiCheckMobileNumber
                // path on both the Firebase and the server route.
                if( isFirebase&&OTPType.equalsIgnoreCase("0")) {
                    setUpFireBaseSMS(true);
                } else {
                    callApiCheckMobileNumber();
                }
            }
        });
    }
}
