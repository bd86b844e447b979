/*
 * Registers a guest: it collects name, contact, institute, position, location, "about us" and
 * gender, posts them to the society server, and then checks the mobile number with a one-time code
 * before opening the guest home screen. The submit button checks the fields in order, picks an OTP
 * type from stored preferences and calls CallAPI. On a success status, CallAPI opens the server
 * OTP dialog and, when both the local setting and the server flag ask for it, also starts Firebase
 * phone verification. A code either goes straight to callNetwork, or first through
 * verifyVerificationCode, which signs in to Firebase and calls callNetwork only on success. State
 * set early is read later: otpType, isFirebase, the push token from setdata, the Firebase
 * verification id and resend token, and the two dialog fragments.
 */
package com.daldalix.guestUser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.login.OTPDialogFirebaseFragment;
import com.daldalix.login.OTPDialogFragment;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.SocietyVerifyResponse;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.service.SmsBroadcastReceiver;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import es.dmoral.toasty.Toasty;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OtpReceivedInterface so the SMS broadcast receiver registered in onViewReady can pass
 * auto-read codes to onOtpReceived.
 */
public class GuestUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {
    @BindView(R.id.EtMemberFirstName)
    FincasysEditText EtMemberFirstName;

    @BindView(R.id.EtMemberLastName)
    FincasysEditText EtMemberLastName;

    @BindView(R.id.EtMemberEmail)
    FincasysEditText EtMemberEmail;

    @BindView(R.id.MemberCcp)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.EtMemberMobile)
    FincasysEditText EtMemberMobile;

    @BindView(R.id.EtMemberInstituteName)
    FincasysEditText EtMemberInstituteName;

    @BindView(R.id.EtMemberPosition)
    FincasysEditText EtMemberPosition;

    @BindView(R.id.EtMemberLocation)
    FincasysEditText EtMemberLocation;

    @BindView(R.id.EtMemberAboutUs)
    FincasysEditText EtMemberAboutUs;

    @BindView(R.id.BtnAdd)
    FincasysButton BtnAdd;

    @BindView(R.id.registrationActivityImgTMale)
    @SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
    ImageView registrationActivityImgTMale;

    @BindView(R.id.registrationActivityImgTFemale)
    @SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
    ImageView registrationActivityImgTFemale;

    @BindView(R.id.addEditFamilyActivityLlMale)
    @SuppressLint("NonConstantResourceId")
    LinearLayout addEditFamilyActivityLlMale;

    @BindView(R.id.addEditFamilyActivityLlFemale)
    @SuppressLint("NonConstantResourceId")
    LinearLayout addEditFamilyActivityLlFemale;

    @BindView(R.id.TvFemale)
    @SuppressLint("NonConstantResourceId")
    TextView addEditFamilyActivityTvFemale;

    @BindView(R.id.TvMale)
    TextView addEditFamilyActivityTvMale;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    AlertDialog.Builder builder;
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * OTP dialog for codes sent by the server. callDialog creates a new one on each call,
     * onOtpReceived fills it, and callNetwork resets its isVerifyClick flag after each verify
     * attempt.
     */
    OTPDialogFragment payBillDialogFragment;

    /**
     * Push token sent with verify_guest_otp. It comes from the messaging or installations token in
     * setdata, or from the random fallback in checkNetworkConnection, and stays null until one of
     * those writes it.
     */
    String tokenStr;

    /**
     * Sent unchanged in guest_registration and changed only by the two gender click handlers
     * below.
     */
    String gender = "Male";

    OTPDialogFirebaseFragment otpDialogFirebaseFragment;

    boolean isVerifyClick = false;
    /**
     * True only when OTP_ON_TEXT is "1". It is sent with both registration and verification, and
     * it is combined with the server's is_firebase flag before Firebase verification starts.
     */
    boolean isFirebase = false;
    String mobileNumber = "";
    String ccp = "";
    /**
     * OTP type "0", "1" or "2", chosen by the submit button from the OTP_ON_* preferences. CallAPI
     * stores it and callNetwork sends it again, so verification uses the same type as
     * registration.
     */
    String otpType = "0";

    /**
     * Set by onCodeSent. verifyVerificationCode builds its credential from it, so a Firebase code
     * must have been sent before a typed code can be checked.
     */
    private String mVerificationId;
    /**
     * Set by onCodeSent. setUpFireBaseSMS does a forced resend only while this is non-null and
     * otherwise starts a new send.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private FirebaseAuth mAuth;
    /**
     * Written only by callForOtp's response handler. CallAPI and callNetwork parse into local
     * variables of their own and leave this field alone.
     */
    CommonResponse commonResponce = null;

    /**
     * Shared by sendVerificationCode and resendVerificationCode, so both fill the same
     * verification id, resend token and Firebase dialog.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(@NotNull String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            // Kept for verifyVerificationCode, which needs this id to pair it with the typed code.
            mVerificationId = verificationId;
            mResendToken = token;
            super.onCodeSent(verificationId, token);
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // The credential's SMS code can be null, for example on instant verification. The
            // Firebase dialog is filled only when a code is actually present.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                otpDialogFirebaseFragment.setOtp(code);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // Any Firebase verification failure shows the same localized wrong_otp message,
            // whatever the cause.
            Tools.toast(GuestUserRegistrationActivity.this, "" + preferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.ERROR);
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_guest_user_registration;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        // Fails fast if no action bar was set. It cannot be null here because setSupportActionBar
        // ran on the line above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("guest_user_registration"));

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Please check internet connection to continue");
        builder.setCancelable(false);
        // The mobile_number extra prefills the field. Without extras, mobileNumber and ccp keep
        // their empty-string defaults. If extras exist but a key is missing, getString returns
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mobileNumber = extras.getString("mobile_number");
            ccp = extras.getString("ccp");

            EtMemberMobile.setText(mobileNumber);
        }

        // Only the value "1" turns on Firebase verification. Any other value leaves isFirebase
        // false.
        if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("1")) {
            isFirebase = true;
        }

        //  SMS Listener
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        // The receiver calls back into this activity through OtpReceivedInterface, so
        // onOtpReceived and onOtpTimeout are the receiver's entry points.
        mSmsBroadcastReceiver.setOnOtpListeners(this);

        // The receiver gets only broadcasts that carry these SMS retriever action strings.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // From API 26 the flags overload is used, exported because Play services (another app)
        // sends the SMS. Earlier releases only have the two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSmsBroadcastReceiver, intentFilter);
        }

        // The push token request starts here, before any submit, so tokenStr is usually set by the
        // time callNetwork sends it.
        setdata();
        BtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked top to bottom, and only the first failing one gets an error
                // and focus. For example, with both last name and email empty, only last name is
                // flagged until it is filled in.
                if (TextUtils.isEmpty(EtMemberFirstName.getText())) {
                    EtMemberFirstName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_first_name"));
                    EtMemberFirstName.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberLastName.getText())) {
                    EtMemberLastName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_last_name"));
                    EtMemberLastName.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberEmail.getText()) || !Tools.isValidEmail(EtMemberEmail.getText().toString().trim())) {
                    EtMemberEmail.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email_id"));
                    EtMemberEmail.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberMobile.getText())) {
                    EtMemberMobile.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                    EtMemberMobile.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberInstituteName.getText())) {
                    EtMemberInstituteName.setError(preferenceManager.getJSONKeyStringObject("institute_name") + " " + preferenceManager.getJSONKeyStringObject("required"));
                    EtMemberInstituteName.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberPosition.getText())) {
                    EtMemberPosition.setError(preferenceManager.getJSONKeyStringObject("position") + " " + preferenceManager.getJSONKeyStringObject("required"));
                    EtMemberPosition.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberLocation.getText())) {
                    EtMemberLocation.setError(preferenceManager.getJSONKeyStringObject("location") + " " + preferenceManager.getJSONKeyStringObject("required"));
                    EtMemberLocation.requestFocus();
                } else if (TextUtils.isEmpty(EtMemberAboutUs.getText())) {
                    EtMemberAboutUs.setError(preferenceManager.getJSONKeyStringObject("how_to_know_about_us") + " " + preferenceManager.getJSONKeyStringObject("required"));
                    EtMemberAboutUs.requestFocus();
                } else {
                    // The first matching branch wins. OTP_ON_TEXT "0" or "1" sends type "0".
                    // Otherwise OTP_ON_CALL "0" sends "1", otherwise OTP_ON_EMAIL "0" sends "2",
                    // and OTP_ON_TEXT "2" shows login_disabled. Example: TEXT "2", CALL "1", EMAIL
                    // "0" sends type "2". If no branch matches, the click does nothing.
                    if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0")) {
                        CallAPI("0");
                    } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("1")) {
                        CallAPI("0");
                    } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_CALL).equalsIgnoreCase("0")) {
                        CallAPI("1");
                    } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0")) {
                        CallAPI("2");
                    } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("2")) {
                        Toast.makeText(GuestUserRegistrationActivity.this, preferenceManager.getJSONKeyStringObject("login_disabled") , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.registrationActivityLlFemale)
    @SuppressLint("NonConstantResourceId")
    public void registrationActivityLlFemale() {
        // Both images are set each time, so exactly one gender shows as selected after either
        // click.
        gender = "Female";
        registrationActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
        registrationActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);
    }

    @OnClick(R.id.registrationActivityLlMale)
    @SuppressLint("NonConstantResourceId")
    public void registrationActivityLlMale() {
        gender = "Male";
        registrationActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
        registrationActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);
    }

    /**
     * Starts the messaging token request and sets the localized hints and labels. The token task
     * gets four listeners. On success, both the success listener and the complete listener store
     * the token. On failure, an installations token is used only if its task has already
     * succeeded; otherwise checkNetworkConnection creates a random token.
     */
    public void setdata() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
            // A successful but empty token falls through to the installations token, and then to
            // the random fallback.
            if (!TextUtils.isEmpty(s)) {
                tokenStr = s;
                preferenceManager.setKeyValueString("token", s);
            } else if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
                tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
            } else {
                checkNetworkConnection("" + s);
            }
        }).addOnFailureListener(e -> {
            if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
                tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
            } else {
                checkNetworkConnection(e.getLocalizedMessage());
            }
        }).addOnCanceledListener(() -> {
            if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
                tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
            }
        }).addOnCompleteListener(task -> {
            // Also runs on failure and cancel, so this repeats the fallback path the failure
            // listener already took.
            if (task.isSuccessful()) {
                tokenStr = task.getResult();
                preferenceManager.setKeyValueString("token", task.getResult());
                String token = task.getResult();
            } else {
                if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
                    tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
                } else {
                    checkNetworkConnection("" + task.getException());
                }
            }
        });

        // A trailing "*" marks required fields; the about-us hint gets "? *" because it reads as a
        // question.
        EtMemberFirstName.setHint(preferenceManager.getJSONKeyStringObject("first_name") + "*");
        EtMemberLastName.setHint(preferenceManager.getJSONKeyStringObject("last_name") + "*");
        EtMemberEmail.setHint(preferenceManager.getJSONKeyStringObject("email_id") + "*");
        EtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_number") + "*");
        BtnAdd.setText(preferenceManager.getJSONKeyStringObject("verify_login"));
        EtMemberInstituteName.setHint(preferenceManager.getJSONKeyStringObject("institute_name") + "*");
        EtMemberPosition.setHint(preferenceManager.getJSONKeyStringObject("position") + "*");
        EtMemberLocation.setHint(preferenceManager.getJSONKeyStringObject("location") + "*");
        EtMemberAboutUs.setHint(preferenceManager.getJSONKeyStringObject("how_to_know_about_us") + "? *");
        addEditFamilyActivityTvMale.setText(preferenceManager.getJSONKeyStringObject("male"));
        addEditFamilyActivityTvFemale.setText(preferenceManager.getJSONKeyStringObject("female"));

    }

    /**
     * Puts a random hex token from Tools.generateRandomHexToken(100) in tokenStr and the "token"
     * preference, and calls setFakeFCM(true) to mark it as not a real push token. If any of these
     * steps throws, the exception is printed and tokenStr keeps its earlier value.
     */
    public void checkNetworkConnection(String response) {
        try {
            tokenStr = Tools.generateRandomHexToken(100);
            preferenceManager.setKeyValueString("token", tokenStr);
            preferenceManager.setFakeFCM(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a login OTP through get_login_new with the selected dial code, the OTP
     * type and the typed mobile number. If the status is present and not "201", the mobile number
     * is saved as USER_Mobile. If the status is "201" or missing, the server message is shown as a
     * toast, but only when the response parsed to non-null.
     */
    public void callForOtp(boolean otpButtonClick, String otpType) {
        Tools.log("@@", "base url: " + preferenceManager.getBaseUrl());
        tools.showLoading();
        getCallSociety().get_login(preferenceManager.getSocietyId(),
                        "get_login_new",
                        countryCodePicker.getSelectedCountryCodeWithPlus(),
                        otpType,
                        Objects.requireNonNull(EtMemberMobile.getText()).toString(),
                        false,
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, is reported as no_internet_connection
                        // and the loading indicator is stopped.
                        Tools.toast(GuestUserRegistrationActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        tools.stopLoading();
                    }


                    @Override
                    public void onNext(Object response) {
                        String gson = ((String) response);
                        tools.stopLoading();
                        try {
                            // Responses arrive as compressed text. GzipUtils.decrypt unpacks them
                            // before Gson parses them, and any failure is rethrown wrapped in a
                            // RuntimeException.
                            String val = GzipUtils.decrypt(gson);
                            commonResponce = new Gson().fromJson(val, CommonResponse.class);
                            if (commonResponce != null && commonResponce.getStatus() != null && !commonResponce.getStatus().equalsIgnoreCase("201")) {
                                preferenceManager.setKeyValueString(VariableBag.USER_Mobile, Objects.requireNonNull(EtMemberMobile.getText()).toString());


                            } else {
                                runOnUiThread(() -> {
                                    if (commonResponce != null) {
                                        Toast.makeText(GuestUserRegistrationActivity.this, "" + commonResponce.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                });
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * otpType is stored first so that callNetwork later sends the same type. The request carries
     * every form field as typed, plus gender, Build.MODEL, Build.MANUFACTURER and isFirebase.
     */
    private void CallAPI(String otpType) {
        this.otpType = otpType;
        tools.showLoading();
        getCallSociety().guest_registration("guest_registration",
                        preferenceManager.getSocietyId(),
                        EtMemberFirstName.getText().toString(),
                        EtMemberLastName.getText().toString(),
                        countryCodePicker.getSelectedCountryCodeWithPlus(),
                        EtMemberMobile.getText().toString(),
                        EtMemberEmail.getText().toString(),
                        EtMemberInstituteName.getText().toString(),
                        EtMemberPosition.getText().toString(),
                        EtMemberLocation.getText().toString(),
                        EtMemberAboutUs.getText().toString(),
                        gender, "android",
                        Build.MODEL,
                        Build.MANUFACTURER,
                        "8", "" + this.otpType, isFirebase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only stop the loading indicator. No message is shown, and the
                        // form stays as it was for another try.
                        tools.stopLoading();
                    }


                    @Override
                    public void onNext(Object response) {
                        String gson = ((String) response);
                        try {
                            String val = GzipUtils.decrypt(gson);
                            CommonResponse commonResponce = new Gson().fromJson(val, CommonResponse.class);
                            tools.stopLoading();
                            // The server message is shown in success style before the status is
                            // checked, so a rejection message also appears here.
                            Tools.toast(GuestUserRegistrationActivity.this, commonResponce.getMessage(), VariableBag.SUCCESS);
                            // Firebase verification starts only when all three hold: isFirebase,
                            // the response's is_firebase flag, and otpType "0". The email flag
                            // passed on is true only when the email field has text.
                            if (commonResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                if (isFirebase && commonResponce.isIs_firebase()) {
                                    if (otpType.equalsIgnoreCase("0")) {
                                        if (EtMemberEmail.getText().toString().equalsIgnoreCase("")) {
                                            setUpFireBaseSMS(true, false, false, true);
                                        } else {
                                            setUpFireBaseSMS(true, false, true, true);
                                        }
                                        if (otpType.equalsIgnoreCase("2")) {
                                            Tools.toast(GuestUserRegistrationActivity.this, commonResponce.getMessage(), VariableBag.SUCCESS);
                                        }
                                    }
                                }

                                // Runs after the Firebase branch, so when that branch runs, both
                                // the Firebase dialog and the server OTP dialog are opened.
                                if (EtMemberEmail.getText().toString().equalsIgnoreCase("")) {
                                    callDialog(true, false);
                                } else {
                                    callDialog(true, true);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    /**
     * Sends the code to verify_guest_otp along with the mobile number, dial code, push token,
     * device details, otpType and isFirebase. Results are observed on a new background thread, so
     * each handler posts its UI work with runOnUiThread.
     */
    public void callNetwork(String otp) {
        tools.showLoading();
        getCallSociety().verify_guest_otp(
                        preferenceManager.getSocietyId(),
                        "verify_guest_otp",
                        Objects.requireNonNull(EtMemberMobile.getText()).toString(),
                        countryCodePicker.getSelectedCountryCodeWithPlus(),
                        tokenStr,
                        "android",
                        Build.MODEL,
                        Build.MANUFACTURER,
                        "8", otp, otpType, isFirebase, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                        tools.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error as a warning and resets the server dialog's
                        // isVerifyClick flag.
                        runOnUiThread(() -> {
                            Tools.toast(GuestUserRegistrationActivity.this, e.getLocalizedMessage(), VariableBag.WARNING);
                            tools.stopLoading();
                            if (payBillDialogFragment != null) {
                                payBillDialogFragment.isVerifyClick = false;
                            }
                        });
                    }


                    @Override
                    public void onNext(Object response) {
                        String gson = ((String) response);
                        runOnUiThread(() -> {
                            try {
                                String val = GzipUtils.decrypt(gson);
                                SocietyVerifyResponse commonResponce = new Gson().fromJson(val, SocietyVerifyResponse.class);
                                Toast.makeText(GuestUserRegistrationActivity.this, "" + commonResponce.getMessage(), Toast.LENGTH_SHORT).show();
                                tools.stopLoading();
                                // The Firebase dialog is dismissed and the server dialog's flag is
                                // reset whatever the status. Only status 200 leads to the home
                                // screen.
                                if (otpDialogFirebaseFragment != null) {
                                    otpDialogFirebaseFragment.dismiss();
                                }
                                if (payBillDialogFragment != null) {
                                    payBillDialogFragment.isVerifyClick = false;
                                }
                                // Status is compared as the number 200 here, while CallAPI
                                // compares a string status with VariableBag.SUCCESS_CODE.
                                if (commonResponce != null && commonResponce.getStatus() == 200) {
                                    Toasty.info(GuestUserRegistrationActivity.this, "" + commonResponce.getMessage(), Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(GuestUserRegistrationActivity.this, GuestUserHomepageActivity.class);
                                    startActivity(intent);
                                    // finishAffinity finishes this activity and the ones below it
                                    // in the task, so back from the guest home screen does not
                                    // return to registration.
                                    finishAffinity();
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    /**
     * Creates a new non-cancelable OTP dialog for the typed number and selected dial code and
     * replaces the payBillDialogFragment reference. The b and email values are passed to it
     * unchanged.
     */
    private void callDialog(boolean b, boolean email) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        payBillDialogFragment = new OTPDialogFragment(Objects.requireNonNull(EtMemberMobile.getText()).toString(), countryCodePicker.getSelectedCountryCodeWithPlus(), b, email, true);
        payBillDialogFragment.setCancelable(false);
        payBillDialogFragment.show(ft, "PayBillDialogFragment");
    }

    /**
     * Closes the screen either way. The dialog is dismissed first when one was created.
     */
    public void dailogCancel() {
        if (payBillDialogFragment != null) {
            payBillDialogFragment.dismiss();
            finish();
        } else {
            finish();
        }
    }

    /**
     * Starts a Firebase send, or a forced resend when asked and a resend token exists. The full
     * number is the dial code plus the typed digits, for example "+1" and "5550100" give
     * "+15550100". The dialog is created after the send starts, and it is not cancelable.
     */
    public void setUpFireBaseSMS(boolean isShowDialog, boolean resend, boolean email, boolean isCallAllow) {
        if (resend && mResendToken != null) {
            resendVerificationCode(countryCodePicker.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(EtMemberMobile.getText()).toString());
        } else {
            sendVerificationCode(countryCodePicker.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(EtMemberMobile.getText()).toString());
        }

        if (isShowDialog) {
            otpDialogFirebaseFragment = new OTPDialogFirebaseFragment(EtMemberMobile.getText().toString(), countryCodePicker.getSelectedCountryCodeWithPlus(), email, isCallAllow);
            otpDialogFirebaseFragment.show(getSupportFragmentManager(), "otp_dialog");
            otpDialogFirebaseFragment.setCancelable(false);
        }
    }

    private void sendVerificationCode(String countryCode, String phoneNumber) {
        PhoneAuthProvider.verifyPhoneNumber(
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(GuestUserRegistrationActivity.this)
                        .setCallbacks(mCallbacks)
                        .build());
    }

    private void resendVerificationCode(String countryCode, String mobileNo) {
        PhoneAuthProvider.verifyPhoneNumber(
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + mobileNo)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .setForceResendingToken(mResendToken)
                        .build());
    }

    /**
     * Builds a credential from the stored verification id and the typed code. If building it
     * throws, the loading indicator is stopped and the error is shown as a toast.
     */
    public void verifyVerificationCode(String otp) {
        tools.showLoading();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otp);
            signInWithPhoneAuthCredential(credential, otp);
        } catch (Exception e) {
            e.printStackTrace();
            tools.stopLoading();
            Toast.makeText(GuestUserRegistrationActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String otp) {
        // Both listeners are bound to this activity. On failure, both run: onSignInComplete stops
        // loading and shows a snackbar, and this listener shows a toast as well.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> onSignInComplete(otp, task)).addOnFailureListener(this, e -> {
            tools.stopLoading();
            Toast.makeText(GuestUserRegistrationActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    // The phone sign-in result, as GuestUserRegistrationCompleteListener forwards it.
    static void onPhoneSignInComplete(GuestUserRegistrationActivity activity, String otp, Task task) {
        activity.onSignInComplete(otp, task);
    }

    /**
     * A successful Firebase sign-in sends the same code on to callNetwork for the server to check.
     * On failure, a bad-code exception gets "Invalid code entered..." and every other failure gets
     * the general message, shown in a snackbar on R.id.parent.
     */
    private void onSignInComplete(String otp, Task<AuthResult> task) {
        tools.stopLoading();
        if (task.isSuccessful()) {
            callNetwork(otp);
        } else {
            View parentLayout = findViewById(R.id.parent);
            String message = "Something is wrong, we will fix it soon...";
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                message = "Invalid code entered...";
            }
            Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG);
            snackbar.setAction("Dismiss", GuestUserRegistrationActivity::onNoOpClick);
            snackbar.show();
        }
    }

    /**
     * Gives the snackbar's Dismiss action a click handler. A Snackbar closes itself when its
     * action is tapped, so nothing more is needed.
     */
    private static void onNoOpClick(View v) {
        //  Empty method
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, so errors here are caught
        // and printed, and super.onDestroy still runs.
        try {
            if (mSmsBroadcastReceiver != null) {
                unregisterReceiver(mSmsBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onOtpReceived(String otp) {
        // Auto-read codes go only to the server OTP dialog. Firebase codes reach their dialog
        // through mCallbacks instead.
        if (payBillDialogFragment != null) {
            payBillDialogFragment.setOtp(otp);
        }
    }

    /**
     * A retriever timeout changes nothing, and the user can still type the code by hand.
     */
    @Override
    public void onOtpTimeout() {

    }

}
