package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.MyUnitResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Registration form for a primary user. It validates input and either hands a paid package to the
 * payment screen or registers directly, and it receives OTP callbacks for phone verification.
 */
@SuppressLint({"NonConstantResourceId"})
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {
    @BindView(R.id.registrationActivityEt_advocate_code)
    FincasysEditText registrationActivityEt_advocate_code;
    @BindView(R.id.registrationActivityCcp)
    @SuppressLint("NonConstantResourceId")
    CountryCodePicker registrationActivityCcp;
    @BindView(R.id.imgErrorproof)
    ImageView imgErrorproof;
    @BindView(R.id.registrationActivityUser_profile)
    CircularImageView registrationActivityUser_profile;

    @BindView(R.id.registrationActivityEt_company_name)
    @SuppressLint("NonConstantResourceId")
    FincasysEditText registrationActivityEt_company_name;
    @BindView(R.id.registrationActivityEt_company_number)
    FincasysEditText registrationActivityEt_company_number;

    @BindView(R.id.registrationActivityEt_first_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_first_name;
    @BindView(R.id.registrationActivityEt_middle_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_middle_name;
    @BindView(R.id.registrationActivityEt_last_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_last_name;
    @BindView(R.id.registrationActivityEt_mobile)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_mobile;
    @BindView(R.id.registrationActivityEt_email)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_email;

    @BindView(R.id.registrationActivityEt_joining_date)
    FincasysEditText registrationActivityEt_joining_date;
    @BindView(R.id.registrationActivityEt_sanad_date)
    FincasysEditText registrationActivityEt_sanad_date;

    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;

    @BindView(R.id.registrationEtother)
    FincasysEditText registrationEtother;
    @BindView(R.id.tv_btype_value)
    FincasysTextView tv_btype_value;
    @BindView(R.id.et_other_b_type)
    FincasysEditText et_other_b_type;
    @BindView(R.id.Etv_old_membership_number)
    FincasysEditText Etv_old_membership_number;

    BlockResponse MainblockResponce;

    AttachFileAdapter attachFileAdapter;
    private String mVerificationId;
    // Location ids default to "0" and are written to preferences unchanged if never set.
    String blockId = "0", floorId = "0", societyId, unitId = "0", societyAddress;
    // When flg is 1, the profile picture is read from the image view after each validation() call.
    // Any other value clears it.
    int flg = 0;
    String userProfileStr = "";
    String gender = "Male";
    String middle_name_action = "0";

    String membership_number_auto_generate = "1";
    String associationType = "0";
    String JoingDatedoc = "0";
    MyUnitResponse.Package selectedPackage;

    String advocate_code_required = "0";
    String sanad_date_required = "0";
    String profile_photo_required = "0";
    String joining_date_require = "0";
    String have_you_registred_member = "0";
    boolean showProfessionalType = false;
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    boolean KYCRequired = false;
    String old_member = "0";
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();
    String strBType = "0";
    List<AddFileModel> addFileModel = new ArrayList<>();
    String friendID = "";
    String refer_type_id = "0";
    // "-1" marks that no referral option has been chosen yet. validation() rejects it.
    String refer_type = "-1";
    // When true, the company name must be 2 to 60 trimmed characters.
    boolean companyNameRequired = true;

    // Checks the form and either starts payment or submits. Nothing is sent unless every check
    // passes; each failure shows an error or toast and leaves the user on this screen.
    public void validation() {

        boolean ifTruealldone = true;
        // The business-type and KYC checks run outside the single-error chain below. Their errors
        // can show together with one from the chain.
        if (showProfessionalType) {
            // "0" means no business type was picked. "other" also needs the free-text field
            // filled.
            if (strBType.equalsIgnoreCase("0")) {
                ifTruealldone = false;
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("select_your_business_type"),1);
                tv_btype_value.requestFocus();
            }
            if (strBType.equalsIgnoreCase("other")) {
                if (et_other_b_type.getText().toString().length() < 1) {
                    ifTruealldone = false;
                    et_other_b_type.setError(preferenceManager.getJSONKeyStringObject("enter_here"));
                    et_other_b_type.requestFocus();
                }
            }
        }
        if (KYCRequired) {
            // Every KYC row is checked, not just the first failing one, so each row gets its own
            // error flag. A row without a file raises its own toast, so several can appear.
            for (int i = 0; i < addFileModel.size(); i++) {
                if (addFileModel.get(i).getDocumentTitle() != null && !(addFileModel.get(i).getDocumentTitle().equalsIgnoreCase(""))) {
                    addFileModel.get(i).setShowError(false);
                    addFileModel.get(i).setErrorMessage("");
                } else {
                    addFileModel.get(i).setShowError(true);
                    addFileModel.get(i).setErrorMessage(getLangData("please_add_document_title"));
                    ifTruealldone = false;
                }
                if (addFileModel.get(i).getFilePath().equalsIgnoreCase("")) {
                    Toast.makeText(this, getLangData("please_select_attachment_file"), Toast.LENGTH_SHORT).show();
                    ifTruealldone = false;
                }
            }
            // The adapter is refreshed once after all rows are flagged so the error states appear
            // in the list.
            attachFileAdapter.onUpdate();
        }

        // Only the first failing field is reported; any failure blocks submission.
        if (companyNameRequired && (registrationActivityEt_company_name.getText().toString().trim().length() < 2 || registrationActivityEt_company_name.getText().toString().trim().length() > 60)) {
            ifTruealldone = false;
            registrationActivityEt_company_name.setError(getLangData("please_enter_valid_company_name"));
            registrationActivityEt_company_name.requestFocus();
        } else if (joining_date_require.equalsIgnoreCase("1") && registrationActivityEt_joining_date.getText().toString().trim().equals("")) {
            ifTruealldone = false;
            registrationActivityEt_joining_date.setError(getLangData("date_of_join_required"));
            registrationActivityEt_joining_date.requestFocus();
        } else if (registrationActivityEt_first_name.getText().toString().trim().length() < 2 || registrationActivityEt_first_name.getText().toString().trim().length() > 30) {
            ifTruealldone = false;
            registrationActivityEt_first_name.setError(getLangData("please_enter_valid_first_name"));
            registrationActivityEt_first_name.requestFocus();
        } else if (registrationActivityEt_last_name.getText().toString().trim().length() < 2 || registrationActivityEt_last_name.getText().toString().trim().length() > 30) {
            ifTruealldone = false;
            registrationActivityEt_last_name.setError(getLangData("please_enter_valid_last_name"));
            registrationActivityEt_last_name.requestFocus();
        } else if (MainblockResponce != null && (null != MainblockResponce.getZipcode_at_registration_time()) && !(MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("0")) && (MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("1")) && registrationActivityEt_pincode.getText().toString().trim().length() < 6) {
            ifTruealldone = false;
            registrationActivityEt_pincode.setError(getLangData("please_enter_valid_zipcode"));
            registrationActivityEt_pincode.requestFocus();
        } else if (!Tools.isValidEmail(registrationActivityEt_email.getText().toString().trim())) {
            ifTruealldone = false;
            registrationActivityEt_email.setError(getLangData("please_enter_valid_email_id"));
            registrationActivityEt_email.requestFocus();
        } else if (registrationActivityEt_mobile.getText().toString().trim().length() < 2 || registrationActivityEt_mobile.getText().toString().trim().length() > 15) {
            ifTruealldone = false;
            registrationActivityEt_mobile.setError(getLangData("please_enter_valid_mobile_number"));
            registrationActivityEt_mobile.requestFocus();
        } else if (advocate_code_required.equalsIgnoreCase("1") && registrationActivityEt_advocate_code.getText().toString().trim().length() < 1) {
            ifTruealldone = false;
            registrationActivityEt_advocate_code.setError(getLangData("advocate_code_required"));
            registrationActivityEt_advocate_code.requestFocus();
        } else if (sanad_date_required.equalsIgnoreCase("1") && registrationActivityEt_sanad_date.getText().toString().trim().length() < 1) {

            ifTruealldone = false;
            registrationActivityEt_sanad_date.setError(getLangData("sanad_date_required"));
            registrationActivityEt_sanad_date.requestFocus();
        } else if (profile_photo_required.equalsIgnoreCase("1") && userProfileStr.equalsIgnoreCase("")) {
            Toast.makeText(this, getLangData("profile_pic_required"), Toast.LENGTH_SHORT).show();
            ifTruealldone = false;
        } else if (JoingDatedoc.equalsIgnoreCase("1") && (fileDocAgreePath == null || fileDocAgreePath.size() == 0)) {
            ifTruealldone = false;
            imgErrorproof.setVisibility(View.VISIBLE);
            Toast.makeText(this, getLangData("date_of_join_doc_required"), Toast.LENGTH_SHORT).show();
        } else if (middle_name_action.equalsIgnoreCase("2") && (registrationActivityEt_middle_name.getText().toString().trim().length() < 2 || registrationActivityEt_middle_name.getText().toString().trim().length() > 30)) {
            ifTruealldone = false;
            registrationActivityEt_middle_name.setError(getLangData("middle_name_required"));
            registrationActivityEt_middle_name.requestFocus();
        } else if (membership_number_auto_generate.equalsIgnoreCase("2") && (registrationActivityEt_company_number.getText().toString().trim().length() < 2 || registrationActivityEt_company_number.getText().toString().trim().length() > 30)) {
            ifTruealldone = false;
            registrationActivityEt_company_number.setError(getLangData("membership_number_required"));
            registrationActivityEt_company_number.requestFocus();
        } else if (associationType.equalsIgnoreCase("1") && (selectedPackage == null || selectedPackage.getPackage_id() == null)) {
            ifTruealldone = false;
            Toast.makeText(this, getLangData("select_plan"), Toast.LENGTH_SHORT).show();
        } else if (refer_type.equalsIgnoreCase("-1")) {
            ifTruealldone = false;
            Toast.makeText(this, getLangData("please_select_refer_by"), Toast.LENGTH_SHORT).show();
        } else if (refer_type.equalsIgnoreCase("1") && friendID.equalsIgnoreCase("")) {
            ifTruealldone = false;
            Toast.makeText(this, getLangData("please_select_refer_member"), Toast.LENGTH_SHORT).show();
        }else if (have_you_registred_member.equalsIgnoreCase("1") && old_member.equalsIgnoreCase("1") && Etv_old_membership_number.getText().toString().trim().length() < 2 ) {
            ifTruealldone = false;
            Etv_old_membership_number.setError(getLangData("old_membership_number_required"));
            Etv_old_membership_number.requestFocus();
        } else if (refer_type.equalsIgnoreCase("0") && registrationEtother.getText().toString().trim().equals("")) {
            ifTruealldone = false;
            registrationEtother.setError(getLangData("please_enter_other_message"));
            Toast.makeText(this, getLangData("please_enter_other_message"), Toast.LENGTH_SHORT).show();
        }

        if (ifTruealldone) {
            // Type "1" is the paid-package path. It stores the form in preferences, passes
            // everything to the payment screen, and ends this screen. Any other type submits
            // directly through callApi().
            if (associationType.equalsIgnoreCase("1")) {
                preferenceManager.setSocietyId(societyId);
                preferenceManager.setUnitId(unitId);
                preferenceManager.setBlockId(blockId);
                preferenceManager.setFloorId(floorId);
                preferenceManager.setKeyValueString("firstName", registrationActivityEt_first_name.getText().toString());
                preferenceManager.setKeyValueString("middleName", registrationActivityEt_middle_name.getText().toString());
                preferenceManager.setKeyValueString("lastName", registrationActivityEt_last_name.getText().toString());
                // The full name is first and last name only; the middle name is stored separately.
                preferenceManager.setKeyValueString("fullName", registrationActivityEt_first_name.getText().toString() + " " + registrationActivityEt_last_name.getText().toString());
                preferenceManager.setKeyValueString("mobile", registrationActivityEt_mobile.getText().toString());
                preferenceManager.setKeyValueString("email", registrationActivityEt_email.getText().toString());
                preferenceManager.setKeyValueString("user_profile_pic", userProfileStr);
                preferenceManager.setKeyValueString("gendr", gender);
                preferenceManager.setKeyValueString("company_number", registrationActivityEt_company_number.getText().toString());
                preferenceManager.setKeyValueString("CCD", registrationActivityCcp.getSelectedCountryCodeWithPlus());

                preferenceManager.setKeyValueString("society_address", societyAddress);
                preferenceManager.setKeyValueString("companyName", registrationActivityEt_company_name.getText().toString());
                Intent payIntent;
                payIntent = new Intent(this, PaymentFetchDataActivity.class);
                PaymentPayload paymentPayload = new PaymentPayload();
                paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION);
                // selectedPackage is non-null here. With associationType "1", a null package or
                // package id fails the check in the chain above, and this block is never reached.
                paymentPayload.setPaymentForName(selectedPackage.getPackage_name());
                paymentPayload.setFacilityName(selectedPackage.getPackage_name());
                paymentPayload.setPaymentDesc(Tools.capitalize(selectedPackage.getPackage_name()));
                paymentPayload.setPaymentAmount(selectedPackage.getPackage_amount());
                paymentPayload.setPaymentTransactionsAmount(selectedPackage.getPackage_amount());
                paymentPayload.setPaymentFor(("Registration Package"));
                paymentPayload.setPacakgeId(selectedPackage.getPackage_id());
                paymentPayload.setPaymentBalanceSheetId(selectedPackage.getBalancesheet_id());
                paymentPayload.setAdvocate_code(registrationActivityEt_advocate_code.getText().toString().trim());
                // Both dates are converted with Tools.getFormattedDateYMD before sending. The
                // fields themselves keep the entered form.
                paymentPayload.setJoiingDate(Tools.getFormattedDateYMD(registrationActivityEt_joining_date.getText().toString()));
                paymentPayload.setSanad_date(Tools.getFormattedDateYMD(registrationActivityEt_sanad_date.getText().toString()));
                paymentPayload.setFileDocAgreePath(fileDocAgreePath);
                paymentPayload.setFileDocumentAgreePath(fileDocumentAgreePathTemp);
                paymentPayload.setRefer_type(refer_type);
                paymentPayload.setRefer_type_id(refer_type_id);
                paymentPayload.setRefer_user_id(friendID);
                paymentPayload.setRefer_type_other(registrationEtother.getText().toString());
                paymentPayload.setPincode(registrationActivityEt_pincode.getText().toString().trim());

                paymentPayload.setOld_member(old_member);
                paymentPayload.setOld_membership_number(Etv_old_membership_number.getText().toString());

                paymentPayload.setProfessional_type(strBType);
                paymentPayload.setProfessional_type_other(et_other_b_type.getText().toString().trim());


                // Both shared lists are replaced on every successful submit so entries from an
                // earlier attempt are not sent again.
                VariableBag.registration_document_title = new ArrayList<>();
                VariableBag.attachmentList = new ArrayList<>();
                if (addFileModel != null && addFileModel.size() > 0) {
                    for (int i = 0; i < addFileModel.size(); i++) {
                        // A title is added for every row, with or without a file, so title i
                        // always lines up with row i.
                        VariableBag.registration_document_title.add(RequestBody.create(addFileModel.get(i).getDocumentTitle(), MediaType.get("text/plain")));
                        if (addFileModel.get(i).getSelectedFileName().length() > 0 && (addFileModel.get(i).getFilePath().equals(""))) {
                            // The part name carries the row index, e.g. "registration_document[2]"
                            // for the third row, so each attachment pairs with its title. A row
                            // with a file name but no path is sent as a part with no body.
                            VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", addFileModel.get(i).getSelectedFileName(), null));
                        } else if (addFileModel.get(i).getFilePath().length() > 0 && addFileModel.get(i).getSelectedFileName().length() > 0) {
                            // A part already prepared on the row takes precedence over reading the
                            // file from its path.
                            if (addFileModel.get(i).getFileToUploadPhoto() != null) {
                                VariableBag.attachmentList.add(addFileModel.get(i).getFileToUploadPhoto());
                            } else {
                                File file;

                                file = new File(addFileModel.get(i).getFilePath());
                                RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                                VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", file.getName(), requestFile));
                            }
                        } else {
                            VariableBag.attachmentList = null;
                        }
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentPayload", paymentPayload);
                payIntent.putExtras(bundle);
                startActivity(payIntent);
                // Finishing removes the form from the back stack, so leaving payment does not
                // return to a half-submitted registration.
                finish();
            } else {
                callApi();
            }
        }

        // This runs after the checks and the hand-off above, so the profile-photo check and the
        // saved "user_profile_pic" see the value left by the previous call. The value comes from
        // the image view only when flg is 1; otherwise it is cleared.
        if (flg == 1) {
            userProfileStr = getByteArrayFromImageView(registrationActivityUser_profile);
        } else {
            userProfileStr = "";
        }
    }

    // Shows the loader before building the credential. Any exception while building or signing in
    // is reported as a wrong OTP, and the loader is stopped here.
    public void verifyVerificationCode(String code) {
        tools.showLoading();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            signInWithPhoneAuthCredential(credential, code);
        } catch (Exception e) {
            e.printStackTrace();
            tools.stopLoading();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("wrong_otp"), Toast.LENGTH_LONG).show();
        }
    }
}
