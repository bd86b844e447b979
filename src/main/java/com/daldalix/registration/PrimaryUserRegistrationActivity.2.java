package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.network.RestCall;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("")
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {


    @SuppressLint("")
    @BindView(R.id.registrationActivityCcp)
    CountryCodePicker registrationActivityCcp;
    @SuppressLint("")
    @BindView(R.id.registrationActivityEt_company_name)
    FincasysEditText registrationActivityEt_company_name;
    @BindView(R.id.Etv_old_membership_number)
    FincasysEditText Etv_old_membership_number;
    @BindView(R.id.registrationActivityEt_first_name)
    @SuppressLint("")
    EditText registrationActivityEt_first_name;
    @BindView(R.id.registrationActivityEt_middle_name)
    @SuppressLint("")
    EditText registrationActivityEt_middle_name;
    @BindView(R.id.registrationActivityEt_last_name)
    @SuppressLint("")
    EditText registrationActivityEt_last_name;
    @BindView(R.id.registrationActivityEt_email)
    @SuppressLint("")
    EditText registrationActivityEt_email;
    @BindView(R.id.registrationActivityEt_mobile)
    @SuppressLint("")
    EditText registrationActivityEt_mobile;
    @BindView(R.id.registrationActivityEt_advocate_code)
    FincasysEditText registrationActivityEt_advocate_code;
    @BindView(R.id.et_other_b_type)
    FincasysEditText et_other_b_type;
    @BindView(R.id.registrationActivityEt_company_number)
    FincasysEditText registrationActivityEt_company_number;
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;
    @BindView(R.id.registrationActivityEt_joining_date)
    FincasysEditText registrationActivityEt_joining_date;
    @BindView(R.id.registrationActivityEt_sanad_date)
    FincasysEditText registrationActivityEt_sanad_date;
    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;
    @BindView(R.id.registrationEtother)
    FincasysEditText registrationEtother;
    RestCall call;
    String tag;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private String mVerificationId;
    String otpStr;
    String societyId;
    /**
     * Sent as plain text, so an empty string is what goes out when no profile value is set.
     */
    String userProfileStr = "";
    String gender = "Male";
    MultipartBody.Part agreementDocumentPart;
    MultipartBody.Part agreementDocPart;
    /**
     * Block, floor and unit go to the server as "0" unless they are replaced before callApi runs.
     */
    String blockId = "0";
    String floorId = "0";
    String unitId = "0";
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    String old_member = "0";
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();
    String strBType = "0";
    List<AddFileModel> addFileModel = new ArrayList<>();
    String friendID = "";
    String refer_type_id = "0";
    /**
     * Default referral values, sent as they are when no referral is chosen.
     */
    String refer_type = "-1";
    String societyAddress;
    /**
     * Requests the member plans for the given type, with the society and language taken from
     * preferences.
     */
    final void GetMemberPlan(String type) {
        call.getMemberPlan("getMemberPlan", type, preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber <String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @SuppressLint("")
                    @Override
                    public void onNext(final String response) {
                        // This subscription also observes on a new thread, so the response is
                        // handled on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tools.dismissLoading();
                                    JSONObject mainJson = new JSONObject(response);
                                    // optBoolean gives false when the key is missing or not a
                                    // boolean, so such responses count as failure.
                                    if (mainJson.optBoolean("successB")) {
                                        JSONArray mainArray = mainJson.optJSONArray("planArray");
                                        for (int i = 0; i <= mainArray.length(); i++) {
                                            JSONObject datasetJson = mainArray.optJSONObject(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Builds the multipart registration request from the form fields and the document lists, then
     * submits it; loading is shown first and is cleared when a response arrives.
     */
    private void callApi() {
        tools.showLoading();
        tag = "addPrimaryUser";

        // The local RequestBody names shadow the fields they are built from, so the "this." prefix
        // is what reads the field; the field tag must be set above before this line reads it.
        RequestBody tag = RequestBody.create(this.tag, MediaType.get("text/plain"));
        RequestBody societyId = RequestBody.create(this.societyId, MediaType.get("text/plain"));
        RequestBody blockId = RequestBody.create(this.blockId, MediaType.get("text/plain"));
        RequestBody floorId = RequestBody.create(this.floorId, MediaType.get("text/plain"));
        RequestBody unitId = RequestBody.create(this.unitId, MediaType.get("text/plain"));
        RequestBody pMiddleName = RequestBody.create(registrationActivityEt_middle_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody pName = RequestBody.create(registrationActivityEt_first_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody compmanyName = RequestBody.create(registrationActivityEt_company_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody pSurName = RequestBody.create(registrationActivityEt_last_name.getText().toString(), MediaType.get("text/plain"));
        // The middle name is left out, so a first name "A" with a last name "B" gives "A B".
        RequestBody userName = RequestBody.create(registrationActivityEt_first_name.getText().toString() + " " + registrationActivityEt_last_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody mobile = RequestBody.create(registrationActivityEt_mobile.getText().toString(), MediaType.get("text/plain"));
        RequestBody email = RequestBody.create(registrationActivityEt_email.getText().toString(), MediaType.get("text/plain"));
        RequestBody imagePart = RequestBody.create(userProfileStr, MediaType.get("text/plain"));
        // This field always sends "0"; friendID goes out separately as user_code.
        RequestBody friendsId = RequestBody.create("0", MediaType.get("text/plain"));
        RequestBody clientToken = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.get("text/plain"));
        RequestBody deviceType = RequestBody.create("android", MediaType.get("text/plain"));
        RequestBody gender = RequestBody.create(this.gender, MediaType.get("text/plain"));
        RequestBody countryCode = RequestBody.create(registrationActivityCcp.getSelectedCountryCodeWithPlus(), MediaType.get("text/plain"));
        RequestBody phone = RequestBody.create(registrationActivityEt_company_number.getText().toString(), MediaType.get("text/plain"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

        RequestBody userAddress = RequestBody.create(societyAddress, MediaType.get("text/plain"));
        RequestBody joining_date = RequestBody.create(Tools.getFormattedDateYMD(registrationActivityEt_joining_date.getText().toString()), MediaType.get("text/plain"));
        RequestBody advocate_code = RequestBody.create(registrationActivityEt_advocate_code.getText().toString(), MediaType.get("text/plain"));
        RequestBody sanad_date = RequestBody.create(Tools.getFormattedDateYMD(registrationActivityEt_sanad_date.getText().toString()), MediaType.get("text/plain"));
        RequestBody refer_type = RequestBody.create(this.refer_type, MediaType.get("text/plain"));
        RequestBody refer_type_id = RequestBody.create(this.refer_type_id, MediaType.get("text/plain"));
        RequestBody other = RequestBody.create(registrationEtother.getText().toString(), MediaType.get("text/plain"));
        RequestBody user_code = RequestBody.create(friendID, MediaType.get("text/plain"));
        RequestBody pincode = RequestBody.create(registrationActivityEt_pincode.getText().toString(), MediaType.get("text/plain"));
        RequestBody old_member = RequestBody.create(this.old_member, MediaType.get("text/plain"));
        RequestBody old_membership_number = RequestBody.create(Etv_old_membership_number.getText().toString(), MediaType.get("text/plain"));
        RequestBody strType = RequestBody.create(this.strBType, MediaType.get("text/plain"));
        RequestBody strOType = RequestBody.create(et_other_b_type.getText().toString(), MediaType.get("text/plain"));
        ArrayList<MultipartBody.Part> adg = new ArrayList<>();
        // A single prepared part, when present, is sent alone and the path list is ignored;
        // otherwise each path becomes joining_doc[0], joining_doc[1] and so on, and an empty list
        // sends no joining_doc part.
        if (agreementDocPart == null) {
            for (int i = 0; i < fileDocAgreePath.size(); i++) {
                MultipartBody.Part body = prepareFilePart("joining_doc[" + i + "]", fileDocAgreePath.get(i));
                adg.add(body);
            }
        } else {
            adg.add(agreementDocPart);
        }
        ArrayList<MultipartBody.Part> pType = new ArrayList<>();
        // Same rule for professional_type_document: the prepared part wins, and otherwise paths
        // are numbered from 0.
        if (agreementDocumentPart == null) {
            for (int i = 0; i < fileDocumentAgreePathTemp.size(); i++) {
                MultipartBody.Part partUserDocumentPhoto = prepareFilePart("professional_type_document[" + i + "]", fileDocumentAgreePathTemp.get(i));
                pType.add(partUserDocumentPhoto);
            }
        } else {
            pType.add(agreementDocumentPart);
        }
        // These shared static lists are replaced on every call, so entries from an earlier attempt
        // are never sent again.
        VariableBag.registration_document_title = new ArrayList<>();
        VariableBag.attachmentList = new ArrayList<>();
        if (addFileModel != null && addFileModel.size() > 0) {
            for (int i = 0; i < addFileModel.size(); i++) {
                // A title is added for every entry, including ones that get no attachment, so
                // title i stays aligned with the key registration_document[i].
                VariableBag.registration_document_title.add(RequestBody.create(addFileModel.get(i).getDocumentTitle(), MediaType.get("text/plain")));
                if (addFileModel.get(i).getSelectedFileName().length() > 0 && addFileModel.get(i).getFilePath().equals("")) {
                    VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", addFileModel.get(i).getSelectedFileName(), null));
                } else if (addFileModel.get(i).getFilePath().length() > 0 && addFileModel.get(i).getSelectedFileName().length()>0) {
                    // A prebuilt upload part is sent as it is; otherwise the part is built from
                    // the path, keyed by index and named after the file.
                    if (addFileModel.get(i).getFileToUploadPhoto() != null) {
                        VariableBag.attachmentList.add(addFileModel.get(i).getFileToUploadPhoto());
                    } else {
                        File file = new File(addFileModel.get(i).getFilePath());
                        RequestBody mFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                        VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", file.getName(), mFile));
                    }
                } else {
                    VariableBag.attachmentList = null;
                }
            }
        }
        // Arguments are positional, so this order must follow the parameter order declared for
        // sentRegistrationsPrimaryMember; swapping two RequestBody values compiles and sends them
        // under each other's names.
        call.sentRegistrationsPrimaryMember(tag, societyId, userAddress, blockId, floorId, unitId, compmanyName, pName, pMiddleName, pSurName, userName, mobile, email, imagePart, friendsId, clientToken, deviceType, gender, countryCode, phone, adg, pType, VariableBag.attachmentList, VariableBag.registration_document_title, joining_date, advocate_code, sanad_date, language_id, refer_type, refer_type_id, other, user_code, pincode, old_member, old_membership_number, strType, strOType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber <String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                              tools.showWarning(e.getLocalizedMessage());
                        });
                    }

                    @Override
                    public void onNext(String jsonData) {
                        runOnUiThread(() -> {
                            try {
                                // Loading is dismissed before parsing, so a malformed response
                                // still clears the indicator; the parse error is only logged.
                                tools.dismissLoading();
                                JSONObject mainJson = new JSONObject(jsonData);
                                if (mainJson.optBoolean("successB")) {
                                    // getJSONObject throws when "datasetRegister" is missing, and
                                    // the catch below swallows it, so no toast is shown in that
                                    // case.
                                    JSONObject jsonObject = mainJson.getJSONObject("datasetRegister");
                                    Toast.makeText(PrimaryUserRegistrationActivity.this, jsonData, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Uses the server message when one is present, and the
                                    // localized generic text otherwise.
                                    if (mainJson.has("message")) {
                                        tools.showWarning(mainJson.getString("message"));
                                    } else {
                                        tools.showWarning(preferenceManager.getSomethingWentWrong());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // getSmsCode is null when Firebase verifies the number without reading an SMS, so the
            // OTP view is only filled when a code exists.
            String smsCode = credential.getSmsCode();
            if (smsCode != null) {
                otpStr = smsCode;
                OTPDialogFragOtpView.setText(otpStr);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            e.getMessage();
            // Every verification failure shows the same localized wrong-OTP text, whatever its
            // cause.
            Tools.toast(PrimaryUserRegistrationActivity.this, preferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.ERROR);
        }

        @Override
        public void onCodeSent(@NotNull String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            // Firebase needs this verification id together with the typed code to build a
            // credential, and the token to request a resend.
            mVerificationId = verificationId;
            mResendToken = token;
            super.onCodeSent(verificationId, token);
        }
    };

}
