/*
 * Runs a phone-number login that adds one more society account to the app. The user enters a
 * mobile number, the society's server is asked to send an OTP, and the code is checked either
 * through Firebase phone auth and then the server, or by the server alone. A successful check
 * stores the returned account in preferences and opens either the dashboard or profile setup.
 * onCreate builds the RestCall client from the base URL and API key held in
 * AddMorePreferenceManager and registers the SMS Retriever receiver that fills the OTP dialog.
 * callForOtp records otpType, then starts Firebase verification or opens the dialog, and the
 * public verifyVerificationCode and callNetwork take the entered code. These steps share state
 * through mVerificationId, mResendToken, otpType, tokenStr and payBillDialogFragment.
 */
package com.daldalix.addMoreSociety;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.TermAndConditions;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.registration.PrimaryUserRegistrationActivity;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.service.SmsBroadcastReceiver;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity passes itself as both listeners to the GoogleApiClient builder. It also registers
 * as the SMS receiver's OtpReceivedInterface, so a retrieved code can be pushed into the open OTP
 * dialog.
 */
public class AddMoreLoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OtpReceivedInterface {
    @BindView(R.id.loginActivityBtnLogin)
    Button loginActivityBtnLogin;
    @BindView(R.id.loginActivityEtLoginMobile_Email)
    EditText loginActivityEtLoginMobile_Email;
    @BindView(R.id.loginActivityLlRegister)
    LinearLayout loginActivityLlRegister;
    @BindView(R.id.loginActivityTxt_register)
    TextView loginActivityTxt_register;
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    @BindView(R.id.loginActivityTvSelectOtherBuilding)
    TextView loginActivityTvSelectOtherBuilding;
    @BindView(R.id.loginActivityTvDontHaveAccount)
    TextView loginActivityTvDontHaveAccount;
    @BindView(R.id.loginActivityTvTerms1)
    TextView loginActivityTvTerms1;
    @BindView(R.id.lin_setUp)
    LinearLayout lin_setUp;
    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    @BindView(R.id.loginActivityTv_society_name)
    TextView loginActivityTv_society_name;
    @BindView(R.id.loginActivityByCont)
    TextView loginActivityByCont;
    @BindView(R.id.loginActivityLlTermsAndConditions)
    LinearLayout loginActivityLlTermsAndConditions;

    private FirebaseAuth mAuth;
    /**
     * Set only in mCallbacks.onCodeSent, and paired with the user's code in verifyVerificationCode
     * to build the Firebase credential.
     */
    private String mVerificationId;

    AddMorePreferenceManager addMorePreferenceManager;
    PreferenceManager preferenceManager;
    boolean isSociety;
    Tools tools;
    /**
     * The OTP dialog currently shown. Each call to setUpFireBaseSMS or callDialog replaces it, and
     * mCallbacks, onOtpReceived, onBackPress and callNetwork write to it or dismiss it.
     */
    AddMoreOTPDialogFragment payBillDialogFragment;
    /**
     * Filled by onCodeSent. Once set, an SMS request on the Firebase path goes through
     * resendVerificationCode instead of a fresh verification.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Channel code chosen in loginActivityBtnLogin ("0", "1" or "2") and stored by callForOtp.
     * callNetwork later sends the same value, so verification uses the channel of the last OTP
     * request.
     */
    String otpType;
    RestCall call;
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * FCM token read or fetched in initCode. initCode runs only when the intent has extras, so
     * otherwise this stays null when callNetwork sends it.
     */
    String tokenStr;
    GoogleApiClient mGoogleApiClient;
    /**
     * Chooses the Firebase verification path in callForOtp and is also sent to the server in both
     * requests.
     */
    boolean isFirebase = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setContentView(R.layout.activity_main_login_new);
        ButterKnife.bind(this);
        tools = new Tools(this);
        addMorePreferenceManager = new AddMorePreferenceManager(this);
        preferenceManager = new PreferenceManager(this);

        // The client points at the added society's own base URL and API key from
        // AddMorePreferenceManager, not at the values in PreferenceManager.
        call = RestClient.createService(RestCall.class, addMorePreferenceManager.getBaseUrl(), addMorePreferenceManager.getApiKey());

        mAuth = FirebaseAuth.getInstance();

        // All view setup, the token fetch and the SMS receiver registration happen only when
        // extras are present. Without extras the activity shows its default layout state.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loginActivityLlTermsAndConditions.setVisibility(View.INVISIBLE);
            isSociety = extras.getBoolean("isSociety");
            isFirebase = extras.getBoolean("isFirebase");
            lin_setUp.setVisibility(View.GONE);
            lin_login.setVisibility(View.VISIBLE);

            initCode();
            loginActivityCcp.setKeyboardAutoPopOnSearch(false);

            // Greeting built from the localized "welcome_to" text and the society name passed in
            // the intent.
            loginActivityTv_society_name.setText(addMorePreferenceManager.getJSONKeyStringObject("welcome_to") + " " + extras.getString("sName"));

            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle, so no manual connect call is needed.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API)
                    .build();


            mSmsBroadcastReceiver = new SmsBroadcastReceiver();

            mSmsBroadcastReceiver.setOnOtpListeners(this);

            // Actions the receiver listens for. Registration below also requires the sender to
            // hold SmsRetriever.SEND_PERMISSION, which limits delivery to senders holding that
            // permission.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // The flags overload of registerReceiver exists from API 26. RECEIVER_EXPORTED lets
            // the broadcast from outside the app reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.registerReceiver(mSmsBroadcastReceiver, intentFilter,
                    SmsRetriever.SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
            } else {
                this.registerReceiver(mSmsBroadcastReceiver, intentFilter,
                    SmsRetriever.SEND_PERMISSION, null);
            }
            setData();
        }


        // Checked after the extras block, so an OTP_ON_TEXT value of "1" turns the Firebase path
        // on even when the extra was false or absent.
        if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("1")) {
            isFirebase = true;
        }
        // System back is routed through onBackPress, so an open OTP dialog is dismissed before the
        // activity finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });

    }


    @Override
    public void onDestroy() {
        // The receiver exists only when it was registered in onCreate. The catch covers an
        // unregister that throws, so super.onDestroy still runs.
        try {
            if (mSmsBroadcastReceiver != null) {
                unregisterReceiver(mSmsBroadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    private void initCode() {
        // Underlines the register link, reusing the terms view's current paint flags as the base.
        loginActivityTxt_register.setPaintFlags(loginActivityTvTerms1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A stored token shorter than 10 characters after trimming is treated as missing and
        // fetched again.
        if (preferenceManager.getKeyValueString("token").trim().length() < 10) {

            // The success listener and the complete listener both store the token. The complete
            // listener writes only when the task succeeded, so both write the same value.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(tokenStrN -> {
                if (!TextUtils.isEmpty(tokenStrN)) {
                    tokenStr = tokenStrN;
                    preferenceManager.setKeyValueString("token", tokenStr);
                }
            }).addOnFailureListener(e -> {

            }).addOnCanceledListener(() -> {

            }).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    tokenStr = task.getResult();
                    preferenceManager.setKeyValueString("token", tokenStr);
                }
            });

        } else {
            tokenStr = preferenceManager.getKeyValueString("token");
        }

}

    /**
     * Fills the labels from localized strings looked up by key in AddMorePreferenceManager.
     */
    private void setData() {

        // INVISIBLE, unlike GONE, keeps the register row's space, so the layout does not shift
        // when registration is hidden.
        if (preferenceManager.getKeyValueBoolean(VariableBag.HIDE_REGISTRATION)) {
            loginActivityLlRegister.setVisibility(View.INVISIBLE);
        } else {
            loginActivityLlRegister.setVisibility(View.VISIBLE);
        }

        loginActivityTvSelectOtherBuilding.setText(addMorePreferenceManager.getJSONKeyStringObject("select_other_society"));
        loginActivityBtnLogin.setText(addMorePreferenceManager.getJSONKeyStringObject("Continue"));
        loginActivityTvDontHaveAccount.setText(addMorePreferenceManager.getJSONKeyStringObject("don_t_have_an_account"));
        loginActivityTxt_register.setText(addMorePreferenceManager.getJSONKeyStringObject("register_now"));
        loginActivityEtLoginMobile_Email.setHint(addMorePreferenceManager.getJSONKeyStringObject("enter_your_mobile_number"));
        loginActivityTvTerms1.setText(addMorePreferenceManager.getJSONKeyStringObject("terms_conditions_privacy"));
        loginActivityByCont.setText(addMorePreferenceManager.getJSONKeyStringObject("i_agree_to_fincasys"));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The clickable terms text is rebuilt on every resume, replacing the plain text set in
        // setData.
        termsAndPrivacyPolicyTextView(loginActivityTvTerms1);

    }

    /**
     * The span starts at total length minus the terms text length, so it skips the leading
     * newline. For a 20-character terms text the builder holds 21 characters and the span covers 1
     * to 21. Tapping the span opens TermAndConditions.
     */
    private void termsAndPrivacyPolicyTextView(TextView tvPrivacyPolicy) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        spanTxt.append("\n").append(addMorePreferenceManager.getJSONKeyStringObject("terms_conditions_privacy"));
        spanTxt.setSpan(new ClickableSpan() {
            public void onClick(@NonNull View view) {
                startActivity(new Intent(AddMoreLoginActivity.this, TermAndConditions.class));
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        }, spanTxt.length() - addMorePreferenceManager.getJSONKeyStringObject("terms_conditions_privacy").length(), spanTxt.length(), 0);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * The three connection callbacks do nothing; the client is only built and auto-managed.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    /**
     * Accepts 8 to 15 characters, both inclusive, so 7 digits show the error and 10 pass.
     */
    @OnClick(R.id.loginActivityBtnLogin)
    public void loginActivityBtnLogin() {

        if (loginActivityEtLoginMobile_Email.getText().length() < 8 || loginActivityEtLoginMobile_Email.getText().length() > 15) {
            loginActivityEtLoginMobile_Email.setError(addMorePreferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
            loginActivityEtLoginMobile_Email.requestFocus();
        } else {
            // The first setting that matches picks the channel: OTP_ON_TEXT "0" or "1" gives type
            // "0", then OTP_ON_CALL "0" gives "1", then OTP_ON_EMAIL "0" gives "2". For example,
            // text "2" with call "0" requests type "1". The login-disabled toast appears only when
            // none match and OTP_ON_TEXT is "2"; any other mix does nothing.
            if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0")) {
                callForOtp(true, "0");
            } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("1")) {
                callForOtp(true, "0");
            } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_CALL).equalsIgnoreCase("0")) {
                callForOtp(true, "1");
            } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0")) {
                callForOtp(true, "2");
            } else {
                if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("2")) {
                    Toast.makeText(this, addMorePreferenceManager.getJSONKeyStringObject("login_disabled"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.loginActivityLlSelectSociety)
    public void loginActivityLlSelectSociety() {
        // Choosing another society simply closes this screen, returning to whatever started it.
        onBackPress();
    }

    @OnClick(R.id.loginActivityTxt_register)
    public void loginActivityTxt_register() {
        // Registration receives this society's id, base URL and API key from
        // AddMorePreferenceManager, so it talks to the same server as this login.
        Intent intent = new Intent(this, PrimaryUserRegistrationActivity.class);
        intent.putExtra("societyId", addMorePreferenceManager.getSocietyId());
        intent.putExtra("baseUrl", addMorePreferenceManager.getBaseUrl());
        intent.putExtra("apiKey", addMorePreferenceManager.getApiKey());
        intent.putExtra("isSociety", isSociety);
        intent.putExtra("sName", addMorePreferenceManager.getSocietyName());
        intent.putExtra("isAddMore", true);
        intent.putExtra("isAddMoreUnit", false);
        intent.putExtra("type", "0");
        intent.putExtra("from", "0");
        intent.putExtra("open_member_registration", "1");
        startActivity(intent);
    }

    public void onBackPress(){
        // The dialog is dismissed first, so it is not left on screen while the activity finishes.
        if (payBillDialogFragment != null && payBillDialogFragment.isVisible()) {
            payBillDialogFragment.dismiss();
        }
        finish();
    }

    /**
     * Every call in this activity passes true. With false, a successful response still starts
     * Firebase verification but opens no dialog, and on the server-only path it shows just the
     * message toast.
     */
    public void callForOtp(boolean isCallDialog, String type) {
        otpType = type;
        Tools.log("@@", "base url: " + addMorePreferenceManager.getBaseUrl());
        tools.showLoading();
        // The request carries the society id, the picker's code with a leading plus, the channel
        // type, the raw number, the Firebase flag and the language id.
        Observable<String> dashDataObservable = call.getLoginOTP(addMorePreferenceManager.getSocietyId(), "user_login_new", loginActivityCcp.getSelectedCountryCodeWithPlus(), otpType,
                loginActivityEtLoginMobile_Email.getText().toString(), isFirebase, preferenceManager.getLanguageId());
        dashDataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.toast(AddMoreLoginActivity.this, e.getMessage(), VariableBag.ERROR);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // The body is unpacked with GzipUtils.decrypt before Gson parses it
                            // into CommonResponse.
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                            tools.stopLoading();
                            // Only the string "200" counts as success; any other status shows the
                            // server's message as an error.
                            if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                                if (isFirebase) {
                                    // isSMS is true only for type "0". Call and email requests
                                    // always start a fresh Firebase verification, even when a
                                    // resend token exists.
                                    setUpFireBaseSMS(isCallDialog, otpType.equalsIgnoreCase("0"), commonResponse.isEmailOtp(), commonResponse.isVoiceOtp());
                                } else {
                                    Tools.toast(AddMoreLoginActivity.this, commonResponse.getMessage(), VariableBag.SUCCESS);
                                    if (isCallDialog) {
                                        callDialog(commonResponse.isVoiceOtp(), commonResponse.isEmailOtp());
                                        // The SMS listener starts only on the server-only path. On
                                        // the Firebase path, codes come through
                                        // mCallbacks.onVerificationCompleted.
                                        startSMSListener();
                                    }
                                }
                            } else {
                                Tools.toast(AddMoreLoginActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    private void setUpFireBaseSMS(boolean isCallDialog, boolean isSMS, boolean isEmailOtp, boolean isVoiceOtp) {
        // A repeat SMS request reuses the resend token from the previous onCodeSent, so the same
        // verification session is resent rather than restarted.
        if (isSMS && mResendToken != null) {
            resendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobile_Email.getText().toString());
        } else {
            sendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobile_Email.getText().toString());
        }
        if (isCallDialog) {
            // The dialog receives the number, country code, Firebase flag and the server-reported
            // voice and email options.
            payBillDialogFragment = new AddMoreOTPDialogFragment(loginActivityEtLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), isFirebase, isVoiceOtp, isEmailOtp);
            payBillDialogFragment.show(getSupportFragmentManager(), "otp_dialog");
            payBillDialogFragment.setCancelable(false);
        }
    }

    /**
     * Same dialog as the Firebase path, shown through an explicit transaction and set
     * non-cancelable so the user cannot dismiss it without a result.
     */
    private void callDialog(boolean isVoice,boolean isEmail) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        payBillDialogFragment = new AddMoreOTPDialogFragment(loginActivityEtLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), isFirebase, isVoice, isEmail);
        payBillDialogFragment.setCancelable(false);
        payBillDialogFragment.show(transaction, "PayBillDialogFragment");
    }

    /**
     * Shared by both send methods. onCodeSent stores the id and token for later verification and
     * resends.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            String code = credential.getSmsCode();
            // getSmsCode is null when Firebase verifies without reading an SMS, and then nothing
            // is filled in.
            if (code != null) {
                Toast.makeText(AddMoreLoginActivity.this, code, Toast.LENGTH_SHORT).show();
                payBillDialogFragment.setOtp(code);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Tools.toast(AddMoreLoginActivity.this, addMorePreferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.ERROR);
        }

        @Override
        public void onCodeSent(@NotNull String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            mVerificationId = verificationId;
            mResendToken = token;
            super.onCodeSent(verificationId, token);
        }
    };

    /**
     * The country code and number are joined as-is. For example, "+91" and "9876543210" become
     * "+919876543210", with a 60-second timeout bound to this activity.
     */
    private void sendVerificationCode(String code, String s) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(code + s)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Identical to sendVerificationCode except that it adds the resend token stored by onCodeSent.
     */
    private void resendVerificationCode(String ccode, String number) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(ccode + number)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)// OnVerificationStateChangedCallbacks
                        .setForceResendingToken(mResendToken)
                        .build();

        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Builds the credential from the stored verification id and the typed code. Any exception from
     * that step stops the loader and shows the wrong-OTP message.
     */
    public void verifyVerificationCode(String s) {
        tools.showLoading();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, s);
            signInWithPhoneAuthCredential(credential, s);
        } catch (Exception e) {
            e.printStackTrace();
            tools.stopLoading();

            Toast.makeText(AddMoreLoginActivity.this, addMorePreferenceManager.getJSONKeyStringObject("wrong_otp"), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * On a successful Firebase sign-in, the same OTP is passed to callNetwork, so the server
     * checks it too.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String otp) {
        try {
            mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
                tools.stopLoading();
                if (task.isSuccessful()) {
                    callNetwork(otp);
                } else {
                    // Failure feedback is a Snackbar anchored to the view with id parent, with a
                    // separate message for an invalid code.
                    View parentLayout = findViewById(R.id.parent);
                    String message = "Something is wrong, we will fix it soon...";
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        message = "Invalid code entered...";
                    }
                    Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", v -> {
                    });
                    snackbar.show();
                }
            }).addOnFailureListener(this, e -> {
                tools.stopLoading();
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for the server-only path; the Firebase path also reaches it after sign-in. It
     * sends the number, FCM token, device model and manufacturer along with the entered OTP.
     */
    public void callNetwork(String userInputOtp) {
        tools.showLoading();
        // The country code sent here is read from the picker, as in callForOtp. otpType is the
        // value stored by the last callForOtp.
        Observable<String> dashDataObservable = call.verify_user_otp_new(addMorePreferenceManager.getSocietyId(), "verify_user_otp_new", loginActivityEtLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), tokenStr, preferenceManager.isFakeFCM(), "android", "" + Build.MODEL, "" + Build.MANUFACTURER, "8", userInputOtp, otpType, isFirebase, preferenceManager.getLanguageId());
        // Results are observed on a new background thread, which is why each UI step below is
        // wrapped in runOnUiThread.
        dashDataObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        tools.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.log("##", e.getMessage());
                        runOnUiThread(() -> Tools.toast(AddMoreLoginActivity.this, e.getMessage(), VariableBag.ERROR));
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                // An exception in this block is raised on the main thread, outside
                                // the subscriber, so it is handled by the catch below.
                                LoginResponse loginResponse = new Gson().fromJson(GzipUtils.decrypt(s), LoginResponse.class);
                                // Success is judged by comparing the status with
                                // VariableBag.SUCCESS_CODE, after checking that the parsed
                                // response and its status are both non-null.
                                if (loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                    // If this society id is already stored, nothing is changed and
                                    // only the "already added" dialog is shown; its OK goes back to the dashboard.
                                    if (preferenceManager.getObject(loginResponse.getSocietyId(), LoginResponse.class) == null) {
                                        // The id and name lists are appended together, so the same
                                        // index in both refers to the same society.
                                        ArrayList<String> dataList = preferenceManager.getArrayList("societyIds");
                                        ArrayList<String> dataList1 = preferenceManager.getArrayList("societyNames");
                                        // The response is stored under the society id in both
                                        // preference stores. The lookup just above relies on that
                                        // key to detect a repeat login.
                                        addMorePreferenceManager.setObject(loginResponse.getSocietyId(), loginResponse);
                                        preferenceManager.setObject(loginResponse.getSocietyId(), loginResponse);
                                        // The new society becomes current. getBannerSociety reads
                                        // these just-written ids, so these writes must happen
                                        // before it is called.
                                        preferenceManager.setSocietyId(loginResponse.getSocietyId());
                                        preferenceManager.setKeyValueBoolean("isMore", true);
                                        preferenceManager.setLanguageId(addMorePreferenceManager.getLanguageId());
                                        dataList.add(loginResponse.getSocietyId());
                                        dataList1.add(loginResponse.getSocietyName());
                                        Tools.log("*** societyIds - ", dataList.toString());
                                        Tools.log("*** societyNames - ", dataList1.toString());
                                        preferenceManager.setArrayList("societyIds", dataList);
                                        preferenceManager.setArrayList("societyNames", dataList1);
                                        Tools.log("*** old Ids - ", preferenceManager.getArrayList("societyIds").toString());
                                        Tools.log("*** old names - ", preferenceManager.getArrayList("societyNames").toString());
                                        preferenceManager.setCurrentSociety("currentSociety", loginResponse.getSocietyId());
                                        preferenceManager.setKeyValueString("mobile", loginResponse.getUserMobile());
                                        preferenceManager.setKeyValueString(VariableBag.USER_Mobile, loginResponse.getUserMobile());
                                        preferenceManager.setKeyValueString(VariableBag.Country_Code, loginResponse.getCountryCode());
                                        preferenceManager.setKeyValueString("bloodGroup", loginResponse.getBloodGroup());
                                        preferenceManager.setBlockId(loginResponse.getBlockId());
                                        preferenceManager.setFloorId(loginResponse.getFloorId());
                                        preferenceManager.setUnitId(loginResponse.getUnitId());
                                        preferenceManager.setRegisteredUserId(loginResponse.getUserId());
                                        payBillDialogFragment.dismiss();

                                        // A member status of "0" with business data enabled sends
                                        // the user to profile setup. Every other case marks the
                                        // profile complete and continues to the slider fetch and
                                        // the dashboard.
                                        if (loginResponse.getGetBusinessData() != null && loginResponse.getGetBusinessData()) {
                                            if (loginResponse.getMemberStatus().equalsIgnoreCase("0")) {
                                                preferenceManager.setCompleteProfile(false);
                                                preferenceManager.setObject("loginResponse", loginResponse);
                                                preferenceManager.setKeyValueBoolean("isAddMore", true);
                                                Intent intent = new Intent(AddMoreLoginActivity.this, AddMoreProfileSetupScreenActivity.class);
                                                // Clearing the task removes this activity and
                                                // everything under it from the back stack.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                preferenceManager.setCompleteProfile(true);
                                                getBannerSociety();
                                            }
                                        } else {
                                            preferenceManager.setCompleteProfile(true);
                                            getBannerSociety();
                                        }
                                    } else {
                                        tools.stopLoading();
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddMoreLoginActivity.this);
                                        alertDialog.setMessage(addMorePreferenceManager.getJSONKeyStringObject("this_building_is_already_added"));
                                        // AddMoreDialogClickListener handles OK with mode 0.
                                        alertDialog.setPositiveButton(addMorePreferenceManager.getJSONKeyStringObject("ok"), new AddMoreDialogClickListener(AddMoreLoginActivity.this, 0));
                                        alertDialog.show();
                                    }
                                } else {
                                    tools.stopLoading();
                                    // A null parse result stops the loader without showing any
                                    // message.
                                    if (loginResponse != null) {
                                        Tools.toast(AddMoreLoginActivity.this, loginResponse.getMessage(), VariableBag.ERROR);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                tools.stopLoading();
                                Tools.toast(AddMoreLoginActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    }
                });
    }

    /**
     * Either outcome ends on the dashboard with a cleared task. The slider data is only cached
     * under "sliderResponse" when it arrives and parses.
     */
    final void getBannerSociety() {
        // Uses the society, block and user ids that callNetwork has just stored, not the ones in
        // AddMorePreferenceManager.
        Observable<String> dashDataObservable = call.getSliderData("getSlider", preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getLanguageId(), preferenceManager.getRegisteredUserId());
        dashDataObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed slider request still opens the dashboard, just without cached
                        // slider data.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Intent intent = new Intent(AddMoreLoginActivity.this, DashBoardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });

                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                // Unpacked and parsed like the other responses. A parse failure
                                // falls into the catch, which opens the dashboard anyway.
                                SliderResponse dashboardResponse = new Gson().fromJson(GzipUtils.decrypt(s), SliderResponse.class);
                                preferenceManager.setObject("sliderResponse", dashboardResponse);
                                tools.stopLoading();
                                Intent intent = new Intent(AddMoreLoginActivity.this, DashBoardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tools.stopLoading();
                                Intent intent = new Intent(AddMoreLoginActivity.this, DashBoardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Nothing happens on timeout; the dialog stays open for manual entry.
     */
    @Override
    public void onOtpTimeout() {
    }

    /**
     * Called by SmsBroadcastReceiver through the listener set in onCreate to fill the retrieved
     * code into the current dialog.
     */
    @Override
    public void onOtpReceived(String otp) {
        payBillDialogFragment.setOtp(otp);
    }

    /**
     * Only starts the retriever client. Matching messages arrive through the receiver registered
     * in onCreate, the success handler does nothing, and a failure shows a generic toast.
     */
    public void startSMSListener() {
        //-------listeners for SMS-----
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
        });

        task.addOnFailureListener(e -> {
            Toast.makeText(AddMoreLoginActivity.this, "Error", Toast.LENGTH_LONG).show();
        });
    }

}
