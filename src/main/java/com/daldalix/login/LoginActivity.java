/*
 * Runs the login screen: it loads the language strings, takes a phone number or email, asks the
 * server for a one-time code, checks the code and opens the next screen. onViewReady reads the
 * intent extras and preferences, registers the SMS Retriever receiver and calls downloadLanguage,
 * whose reply fills every label through setData. The Continue button goes through
 * loginActivityBtnLogin and validation to callForOtp, or to GuestLogin once userRole is "1". The
 * reply opens either OTPDialogFragment for server-sent codes or OTPDialogFirebaseFragment, which
 * setUpFireBaseSMS pairs with Firebase phone verification. verifyVerificationCode and
 * signInWithPhoneAuthCredential check a Firebase code before callNetwork confirms the code with
 * the server. The fields ResponseStatus, otpType, userRole, isFirebase and tokenStr carry state
 * between these steps, so each earlier step must set them before the next one runs.
 */
package com.daldalix.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.HomeActivity;
import com.daldalix.activity.TermAndConditions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.SecurityAlertAppResponse;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.networkResponce.VerifyOtpResponse;
import com.daldalix.registration.AddVehicleFirstActivity;
import com.daldalix.registration.PrimaryUserRegistrationActivity;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.service.SmsBroadcastReceiver;
import com.daldalix.utils.AppSignatureHelper;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OtpReceivedInterface so the SMS receiver registered in onViewReady can hand retrieved
 * codes to onOtpReceived.
 */
public class LoginActivity extends BaseActivityClass implements OtpReceivedInterface {
    @BindView(R.id.loginActivityTxt_register)
    TextView loginActivityTxt_register;
    @BindView(R.id.loginActivityLlRegister)
    LinearLayout loginActivityLlRegister;
    /**
     * Contact details shown under the form. onViewReady copies them from VariableBag, and setData
     * hides each row whose value is null or empty.
     */
    String SWebsite, SEmail, SPhone;
    @BindView(R.id.recy_otherlink)
    RecyclerView recy_otherlink;
    OtherlinkAdapter otherlinkAdapter;
    @BindView(R.id.loginActivityLlTermsAndConditions)
    LinearLayout loginActivityLlTermsAndConditions;
    @BindView(R.id.ch_policy)
    CheckBox ch_policy;
    @BindView(R.id.loginActivityByCont)
    TextView loginActivityByCont;
    @BindView(R.id.ps_int_load)
    ProgressBar ps_int_load;
    @BindView(R.id.loginActivityTvTerms1)
    TextView loginActivityTvTerms1;
    @BindView(R.id.loginTvAnd)
    TextView loginTvAnd;
    @BindView(R.id.loginActivityTvPrivacyPolicy)
    TextView loginActivityTvPrivacyPolicy;
    boolean isVerifyClick = false;
    @BindView(R.id.loginActivityTvSelectOtherBuilding)
    TextView loginActivityTvSelectOtherBuilding;
    @BindView(R.id.loginActivityLlSelectSociety)
    LinearLayout loginActivityLlSelectSociety;
    @BindView(R.id.loginActivityTvDontHaveAccount)
    TextView loginActivityTvDontHaveAccount;
    /**
     * Society saved in preferences under "society_data"; here it only feeds the other-links list.
     */
    SocietyResponse.Society society;
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    @BindView(R.id.ivEmail)
    ImageView ivEmail;
    @BindView(R.id.loginActivityEtLoginMobile_Email)
    AppCompatEditText loginActivityEtLoginMobile_Email;
    @BindView(R.id.loginActivityBtnLogin)
    Button loginActivityBtnLogin;
    @BindView(R.id.tv_initial_setup)
    FincasysTextView tv_initial_setup;
    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    @BindView(R.id.lin_setUp)
    LinearLayout lin_setUp;
    /**
     * True when the code is to come through Firebase phone verification. It is taken from the
     * intent extra, forced true when OTP_ON_TEXT is "1", and cleared by the fixed-number branch of
     * loginActivityBtnLogin. setData reads it to pick the input mode, and it is sent with every
     * login and verify request.
     */
    boolean isFirebase = false;
    @BindView(R.id.txtEmail)
    FincasysTextView txtEmail;
    @BindView(R.id.txtMobileNumber)
    FincasysTextView txtMobileNumber;
    @BindView(R.id.txtWebsite)
    FincasysTextView txtWebsite;
    @BindView(R.id.loginActivityTv_society_name)
    TextView loginActivityTv_society_name;
    @BindView(R.id.lyt_phoneNumber)
    LinearLayout lyt_phoneNumber;
    @BindView(R.id.lyt_email)
    LinearLayout lyt_email;
    @BindView(R.id.lyt_website)
    LinearLayout lyt_website;
    @BindView(R.id.lyt_other_link)
    LinearLayout lyt_other_link;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;


    /**
     * Society name from the intent extras, appended to the welcome text in setData.
     */
    String sName;

    /**
     * Id handed back by onCodeSent. verifyVerificationCode needs it to build a credential, so it
     * is null until Firebase has sent a code.
     */
    private String mVerificationId;
    private FirebaseAuth mAuth;
    /**
     * Dialog for codes sent by the server. onOtpReceived fills it, onBackPress dismisses it and
     * otpVerifyEnded re-arms its verify tap.
     */
    OTPDialogFragment payBillDialogFragment;
    /**
     * Dialog for Firebase codes; setUpFireBaseSMS creates it and onVerificationCompleted fills it.
     */
    OTPDialogFirebaseFragment otpDialogFirebaseFragment;
    String otp;
    /**
     * Status of the last login reply. callNetwork reads it to choose member or guest verification,
     * so it has to be set before any code is verified.
     */
    String ResponseStatus;
    String societyAddress;
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * Token from onCodeSent; setUpFireBaseSMS calls resendVerificationCode only when a resend is
     * asked for and this is non-null.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    AlertDialog.Builder builder;
    String countryId;
    /**
     * Read once in onViewReady. Together with OTP_ON_TEXT and isFirebase it decides whether the
     * form takes an email or a phone number.
     */
    String OTP_ON_EMAIL;
    /**
     * Channel code chosen by validation from whichever OTP preference matched first ("0", "1" or
     * "2"); it is sent with the login and verify requests.
     */
    String otpType;
    /**
     * "0" until GuestLogin sets it to "1"; from then on callForOtp sends every request straight to
     * GuestLogin.
     */
    String userRole = "0";
    /**
     * Firebase callbacks shared by sendVerificationCode and resendVerificationCode, so a resend
     * reports through the same three methods.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(@NotNull PhoneAuthCredential phoneAuthCredential) {
                    // Firebase sets the SMS code when it read the message itself; for instant
                    // verification it is null and nothing is filled in.
                    String code = phoneAuthCredential.getSmsCode();

                    if (code != null) {
                        // setUpFireBaseSMS creates this dialog before starting verification
                        // whenever isOtpRequired is true, which is what validation passes on every
                        // path.
                        otpDialogFirebaseFragment.setOtp(code);
                    }
                }

                @Override
                public void onVerificationFailed(@NotNull FirebaseException e) {
                    String toastMessage = e.getMessage();
                    // Every failure shows the localized wrong_otp text; the Firebase message
                    // itself is not shown.
                    Tools.toast(LoginActivity.this, "" + preferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.ERROR);
                }

                @Override
                public void onCodeSent(@NonNull @NotNull String s, @NonNull @NotNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                    // Kept for verifyVerificationCode and for a later forced resend.
                    mVerificationId = s;
                    mResendToken = forceResendingToken;
                    super.onCodeSent(s, forceResendingToken);
                }
            };
    String tokenStr;

    @SuppressLint("UnsafeIntentLaunch")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Starts the asynchronous FCM token fetch; validation refuses to go on until tokenStr
        // holds more than one character.
        initCode();
        OTP_ON_EMAIL = preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL);
        mAuth = FirebaseAuth.getInstance();
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Please check internet connection to continue");
        builder.setCancelable(false);
        Bundle bundle = getIntent().getExtras();
        // Extras are optional. Without them countryId, sName and societyAddress stay null and the
        // other-links list stays hidden.
        if (bundle != null) {
            societyAddress = bundle.getString("societyAddress");
            countryId = bundle.getString("countryId");
            isFirebase = bundle.getBoolean("isFirebase");
            sName = bundle.getString("sName");

            // The links come from the saved society, not from the extras, and the list appears
            // only when it holds at least one entry.
            society = preferenceManager.getObject("society_data", SocietyResponse.Society.class);
            if (society != null && society.getOther_links() != null && society.getOther_links().size() > 0) {
                lyt_other_link.setVisibility(View.VISIBLE);
                recy_otherlink.setLayoutManager(new LinearLayoutManager(this));
                setOtherLinks(society.getOther_links());
            }
        }

        try {
            // The SMS Retriever API matches incoming messages against this app's signature hash,
            // so the hashes are logged; any failure here only prints a trace.
            AppSignatureHelper appSignature = new AppSignatureHelper(this);
            // log the list of signatures belonging to this app
            ArrayList<String> appSignatures = appSignature.getAppSignatures();
            for (String signature : appSignatures) {
                Tools.log("@@##", "onCreate: " + signature);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String locMessage = e.getLocalizedMessage();
        }
        // A stored OTP_ON_TEXT of "1" turns Firebase on whatever the extra said.
        if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("1")) {
            isFirebase = true;
        }

        SWebsite = VariableBag.SOCIETY_WEBSITE;
        SEmail = VariableBag.SOCIETY_EMAIL;
        SPhone = VariableBag.SOCIETY_PHONE;

        // The policy box starts checked, so validation passes that check unless the user clears
        // it.
        ch_policy.setChecked(true);
        loginActivityLlTermsAndConditions.setVisibility(View.VISIBLE);


        // The receiver has to be registered before startSMSListener runs, because the retriever's
        // result arrives as a broadcast to it; onDestroy unregisters it.
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        loginActivityCcp.setKeyboardAutoPopOnSearch(false);
        // And finally we have to register the broadcast receiver to listen to the incoming sms
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.EXTRA_SMS_MESSAGE);
        intentFilter.addAction(SmsRetriever.EXTRA_STATUS);
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From API 26 the overload with flags is used and the receiver is marked exported, since
        // the broadcast comes from Play services in another process; SEND_PERMISSION limits
        // senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(
                    mSmsBroadcastReceiver,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
        // The setup panel stays until the language reply arrives and setData swaps in the login
        // panel; if downloadLanguage fails the setup panel remains.
        lin_setUp.setVisibility(View.VISIBLE);
        lin_login.setVisibility(View.GONE);


        // Language "1" is requested and stored before any label is set, since setData reads every
        // text from the saved language JSON.
        downloadLanguage("1", false);

        loginActivityTxt_register.setPaintFlags(loginActivityTvTerms1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loginActivityTvPrivacyPolicy.setPaintFlags(loginActivityTvTerms1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Back presses go to onBackPress, which closes the server OTP dialog before closing the
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });

    }


    /**
     * Requests a code as a guest. userRole is set first so later callForOtp calls come straight
     * back here. Only status "300" goes on; any other status shows the server message. With
     * Firebase set locally or in the reply, Firebase sends the code; otherwise the server's code
     * is typed into OTPDialogFragment while the SMS retriever listens.
     */
    final void GuestLogin(boolean isOtpRequired, String otpType) {
        tools.showLoading();
        userRole = "1";
        getCallSociety().guest_login(preferenceManager.getSocietyId(),
                        "guest_login",
                        loginActivityCcp.getSelectedCountryCodeWithPlus(),
                        otpType,
                        loginActivityEtLoginMobile_Email.getText().toString(),
                        isFirebase,
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request, or a reply onNext could not read, ends the loader.
                        tools.stopLoading();
                        Tools.toast(LoginActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object o) {
                        String resp = (String) o;
                        try {
                            CommonResponse commonResonse = new Gson().fromJson(GzipUtils.decrypt(resp), CommonResponse.class);
                            tools.stopLoading();
                            // "300" is saved as ResponseStatus, and since callNetwork verifies a
                            // member only for "200", the later check goes to verify_guest_otp.
                            if (commonResonse.getStatus().equalsIgnoreCase("300")) {
                                ResponseStatus = commonResonse.getStatus();
                                // Either flag is enough here, unlike callForOtp, which needs both
                                // flags and otpType "0".
                                if (isFirebase || commonResonse.isIs_firebase()) {
                                    setUpFireBaseSMS(isOtpRequired, false, commonResonse.isEmailOtp(), commonResonse.isVoiceOtp());
                                } else {
                                    Tools.toast(LoginActivity.this, commonResonse.getMessage(), VariableBag.SUCCESS);
                                    // With isOtpRequired false only the toast is shown and no
                                    // dialog opens.
                                    if (isOtpRequired) {
                                        callDialog(commonResonse.isVoiceOtp(), commonResonse.isEmailOtp(), commonResonse.getStatus());
                                        startSMSListener();
                                    }
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, commonResonse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });


    }

    /**
     * Opens the server OTP dialog for the typed number and selected country code. It is not
     * cancelable, so back presses reach onBackPress instead, and the status is stored for
     * callNetwork.
     */
    private void callDialog(boolean isVoiceOtp, boolean isEmailOtp, String status) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String phoneStrNum = loginActivityEtLoginMobile_Email.getText().toString();
        payBillDialogFragment = new OTPDialogFragment(phoneStrNum, loginActivityCcp.getSelectedCountryCodeWithPlus(), isVoiceOtp, isEmailOtp);
        payBillDialogFragment.setCancelable(false);
        payBillDialogFragment.show(transaction, "PayBillDialogFragment");
        ResponseStatus = status;
    }

    private void callSecurelyAppList() {
        RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY).
                getSecurityAlertApp("getSecurityAlertApp", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        SecurityAlertAppResponse response = (SecurityAlertAppResponse) o;
                        runOnUiThread(() -> {
                        });
                    }
                });
    }

    /**
     * Stores the language id in both preference stores before the request, then saves the reply as
     * JSON under LANGUAGE plus the society id in both and calls setData, which reads every label
     * from it. On failure only the loader stops, and the labels are not filled.
     */
    private void downloadLanguage(String langId, boolean isActivityUpdate) {
        preferenceManager.setLanguageId(langId);
        languagePreferenceManager.setLanguageId(langId);
        callCommonUrl.getLanguageValues("getLanguageValues",
                        preferenceManager.getSocietyId(),
                        countryId,
                        langId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        new Gson().toJson(o);
                        preferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(o));
                        preferenceManager.setLanguageId(langId);
                        languagePreferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(o));
                        languagePreferenceManager.setLanguageId(langId);
                        setData();
                    }
                });
    }


    /**
     * Hides the society picker, shows registration unless HIDE_REGISTRATION is set, and starts the
     * FCM token request whose listeners fill tokenStr.
     */
    private void initCode() {
        loginActivityLlSelectSociety.setVisibility(View.GONE);
        if (preferenceManager.getKeyValueBoolean(VariableBag.HIDE_REGISTRATION)) {
            loginActivityLlRegister.setVisibility(View.GONE);
        } else {
            loginActivityLlRegister.setVisibility(View.VISIBLE);
        }
        // The complete listener runs for success, failure and cancel alike, so each outcome passes
        // through two handlers: success stores the token twice, and failure or cancel reaches the
        // fallback twice.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::onTokenReceived)
                .addOnFailureListener(this::onTokenFailed)
                .addOnCanceledListener(this::refreshInstallationToken)
                .addOnCompleteListener(this::onTokenTaskCompleted);
    }


    /**
     * A non-empty token is kept and saved under "token". An empty one falls back to a fresh
     * installation token only if that task already reports success, and otherwise to a generated
     * token from checkNetworkConnection.
     */
    private void onTokenReceived(String token) {
        if (!TextUtils.isEmpty(token)) {
            tokenStr = token;
            preferenceManager.setKeyValueString("token", token);
        } else {
            if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
                tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
            } else {
                checkNetworkConnection("" + token);
            }
        }
    }

    /**
     * Same fallback order as onTokenReceived: installation token if its task already succeeded,
     * else a generated token.
     */
    private void onTokenFailed(Exception e) {

        if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
            tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
        } else {
            checkNetworkConnection(e.getLocalizedMessage());
        }


    }

    /**
     * Runs on cancel; it only sets tokenStr when the installation-token task already succeeded,
     * and the complete listener handles the rest.
     */
    private void refreshInstallationToken() {
        if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
            tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
        }
    }

    /**
     * On success the token is stored as in onTokenReceived; otherwise the same installation-token
     * then generated-token fallback runs.
     */
    private void onTokenTaskCompleted(Task<String> task) {
        if (task.isSuccessful()) {
            tokenStr = task.getResult();
            preferenceManager.setKeyValueString("token", task.getResult());
            String msg = task.getResult();

        } else {
            if (FirebaseInstallations.getInstance().getToken(true).isSuccessful()) {
                tokenStr = FirebaseInstallations.getInstance().getToken(true).getResult().getToken();
            } else {
                checkNetworkConnection("" + task.getException());
            }
        }


    }

    /**
     * Layout for this screen, returned to the base class.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_main_login_new;
    }


    /**
     * Chooses an email or phone check and calls validation only when the text passes; a failure
     * marks the field and focuses it.
     */
    @OnClick(R.id.loginActivityBtnLogin)
    public void loginActivityBtnLogin() {
        // Typing this exact number rewrites the stored country, society, base URL, key and society
        // name and turns Firebase off, before the mode check below runs.
        if (loginActivityEtLoginMobile_Email.getText().toString().equalsIgnoreCase("3213213210")) {
            preferenceManager.setKeyValueString("countryId", "101");
            preferenceManager.setSocietyId("1");
            isFirebase = false;
            preferenceManager.setBaseUrl("https://dev.portal.example/");
            preferenceManager.setApikey("YOUR_API_KEY");
            preferenceManager.setSocietyName("Demo Society");
        }
        // Email mode needs all three: OTP_ON_EMAIL "0", OTP_ON_TEXT not "0" and Firebase off. This
        // is the negation of the phone test in setData, so the check matches the hint shown,
        // unless the branch above has just cleared isFirebase.
        if (OTP_ON_EMAIL.equalsIgnoreCase("0") && !preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0") && !isFirebase) {
            String keyValueString = preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT);
            if (loginActivityEtLoginMobile_Email.getText() != null && Tools.isValidEmail(loginActivityEtLoginMobile_Email.getText().toString())) {
                validation();
            } else {
                loginActivityEtLoginMobile_Email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                loginActivityEtLoginMobile_Email.requestFocus();
            }
        } else {
            // Phone length must be 8 to 15 characters inclusive, counted on the raw text: 10
            // digits passes, 7 fails.
            if (loginActivityEtLoginMobile_Email.getText() != null && loginActivityEtLoginMobile_Email.getText().length() >= 8 && loginActivityEtLoginMobile_Email.getText().length() <= 15) {
                validation();
            } else {
                loginActivityEtLoginMobile_Email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                loginActivityEtLoginMobile_Email.requestFocus();
            }
        }
    }

    /**
     * Opens registration as a new primary member, with ids "0" and every add-more flag false,
     * passing the current society, base URL, key and address.
     */
    @OnClick(R.id.loginActivityTxt_register)
    public void loginActivityTxt_register() {
        startActivity(new Intent(this, PrimaryUserRegistrationActivity.class)
                .putExtra("floorId", "0")
                .putExtra("unitId", "0")
                .putExtra("isFamily", false)
                .putExtra("societyId", preferenceManager.getSocietyId())
                .putExtra("type", "0")
                .putExtra("from", "0")
                .putExtra("baseUrl", preferenceManager.getBaseUrl())
                .putExtra("apiKey", preferenceManager.getApiKey())
                .putExtra("isAddMore", false)
                .putExtra("isAddMoreUnit", false)
                .putExtra("isSociety", false)
                .putExtra("societyAddress", societyAddress)
                .putExtra("open_member_registration", "0"));

    }


    /**
     * Only the server OTP dialog is checked here; a visible Firebase dialog does not stop
     * finish().
     */
    public void onBackPress() {
        if (payBillDialogFragment != null && payBillDialogFragment.isVisible()) {
            payBillDialogFragment.dismiss();
        } else
            finish();
    }

    @OnClick(R.id.loginActivityLlSelectSociety)
    public void loginActivityLlSelectSociety() {
        onBackPress();
    }


    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * the catch keeps that from breaking teardown.
     */
    @Override
    public void onDestroy() {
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
        this.otp = otp;
        if (payBillDialogFragment != null)
            payBillDialogFragment.setOtp(otp);
    }

    @Override
    public void onOtpTimeout() {
    }

    /**
     * Rebuilds the two link spans each time the screen returns, using the current language
     * strings.
     */
    @Override
    public void onResume() {
        super.onResume();
        termsAndPrivacyPolicyTextView();
    }


    /**
     * Opens the Firebase OTP dialog when asked, then starts verification of the country code
     * joined to the typed number, for example "+44" and "7700900123" give "+447700900123". A
     * resend uses the stored token only if one was received; otherwise a fresh send runs.
     */
    public void setUpFireBaseSMS(boolean isOtpRequired, boolean isResend, boolean isEmailOtp, boolean isVoiceOtp) {
        if (isOtpRequired) {
            try {

                // A failure to open the dialog is only printed; verification below still starts.
                otpDialogFirebaseFragment = new OTPDialogFirebaseFragment(loginActivityEtLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), isEmailOtp, isVoiceOtp);
                otpDialogFirebaseFragment.show(getSupportFragmentManager(), "otp_dialog");
                otpDialogFirebaseFragment.setCancelable(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isResend && mResendToken != null) {
            resendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobile_Email.getText().toString());
        } else {
            sendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobile_Email.getText().toString());
        }
    }

    /**
     * Same request as sendVerificationCode plus the force-resend token, so Firebase sends a new
     * SMS rather than treating it as the pending request; auto-retrieval waits 60 seconds.
     */
    private void resendVerificationCode(String code, String number) {
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth).setPhoneNumber(code + number).
                setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(mCallbacks).setForceResendingToken(mResendToken).build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Results arrive in mCallbacks; the activity is attached so Firebase can show any check it
     * needs on this screen.
     */
    private void sendVerificationCode(String code, String number) {
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth).setPhoneNumber(code + number).
                setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(mCallbacks).build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Has to run after the language reply is saved, since every label is read from it. It shows
     * the login panel, fills the contact rows and welcome text, and sets the input mode from the
     * OTP preferences.
     */
    private void setData() {
        lin_setUp.setVisibility(View.GONE);
        lin_login.setVisibility(View.VISIBLE);

        loginActivityTv_society_name.setText(preferenceManager.getJSONKeyStringObject("welcome_to") + " " + sName);
        if (SPhone == null || SPhone.equalsIgnoreCase("")) {
            lyt_phoneNumber.setVisibility(View.GONE);
        } else {
            lyt_phoneNumber.setVisibility(View.VISIBLE);
            txtMobileNumber.setText(SPhone);
            txtMobileNumber.setOnClickListener(view -> Tools.callDialer(LoginActivity.this, SPhone));
        }
        if (SEmail == null || SEmail.equalsIgnoreCase("")) {
            lyt_email.setVisibility(View.GONE);
        } else {
            lyt_email.setVisibility(View.VISIBLE);
            txtEmail.setText(SEmail);
        }
        if (SWebsite == null || SWebsite.equalsIgnoreCase("")) {
            lyt_website.setVisibility(View.GONE);
        } else {
            lyt_website.setVisibility(View.VISIBLE);
            txtWebsite.setText(SWebsite);
        }

        tv_initial_setup.setText(preferenceManager.getJSONKeyStringObject("initial_setup"));
        loginActivityTvSelectOtherBuilding.setText(preferenceManager.getJSONKeyStringObject("select_other_society"));
        loginActivityBtnLogin.setText(preferenceManager.getJSONKeyStringObject("Continue"));

        loginActivityTvDontHaveAccount.setText(preferenceManager.getJSONKeyStringObject("don_t_have_an_account"));
        loginActivityTxt_register.setText(preferenceManager.getJSONKeyStringObject("register_now"));

        // Phone mode applies unless email is the only choice: OTP_ON_EMAIL not "0", OTP_ON_TEXT
        // "0", or Firebase on. Example: OTP_ON_EMAIL "0", OTP_ON_TEXT "2" and Firebase off give
        // email mode.
        if (!OTP_ON_EMAIL.equalsIgnoreCase("0") || preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0") || isFirebase) {
            loginActivityCcp.setVisibility(View.VISIBLE);
            loginActivityEtLoginMobile_Email.setInputType(InputType.TYPE_CLASS_NUMBER);
            ivEmail.setVisibility(View.GONE);
            loginActivityEtLoginMobile_Email.setHint(preferenceManager.getJSONKeyStringObject("enter_your_mobile_number"));

        } else {
            loginActivityCcp.setVisibility(View.GONE);
            ivEmail.setVisibility(View.VISIBLE);
            loginActivityEtLoginMobile_Email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            loginActivityEtLoginMobile_Email.setHint(preferenceManager.getJSONKeyStringObject("email_address"));

        }


        loginActivityByCont.setText(preferenceManager.getJSONKeyStringObject("i_agree_to_fincasys"));
        loginActivityTvTerms1.setText(preferenceManager.getJSONKeyStringObject("terms_conditions"));
        loginTvAnd.setText(" " + preferenceManager.getJSONKeyStringObject("and") + " ");
        loginActivityTvPrivacyPolicy.setText(preferenceManager.getJSONKeyStringObject("privacy_policy"));

        // The plain setText calls above replaced the link texts, so the clickable spans are built
        // again here.
        termsAndPrivacyPolicyTextView();
    }

    /**
     * Each tapped link opens the web view activity with its URL and title, marked as a website
     * with an empty download URL.
     */
    private void setOtherLinks(List<SocietyResponse.Other_links> about_hyperlink) {

        otherlinkAdapter = new OtherlinkAdapter(this, about_hyperlink);
        recy_otherlink.setAdapter(otherlinkAdapter);
        otherlinkAdapter.SetUp(new OtherlinkAdapter.LinkClick() {
            @Override
            public void DataClick(SocietyResponse.Other_links data) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("WEBURL", data.getAbout_hyper_link())
                        .putExtra("ISWEBSITE", true)
                        .putExtra("DOCNAME", data.getAssociation_about_data())
                        .putExtra("DOWNLOADURL", ""));
            }
        });

    }

    /**
     * Signs in to Firebase with the credential; only a successful sign-in sends the code on to
     * callNetwork. Both listeners stop the loader, and a thrown exception re-arms the dialogs.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String code) {
        try {
            mAuth.signInWithCredential(credential)
                    .addOnCompleteListener(this, task -> {
                        tools.stopLoading();
                        if (task.isSuccessful()) {
                            // Sign in succeeded, confirm the OTP with the server
                            callNetwork(code);
                        } else {
                            otpVerifyEnded();
                            //verification unsuccessful.. display an error message
                            String message = "Something is wrong, we will fix it soon...";
                            // An invalid code gets its own message; any other failure gets the
                            // general one.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                message = "Invalid code entered...";
                            }
                            Snackbar snackbar = Snackbar.make(findViewById(R.id.parent), message, Snackbar.LENGTH_LONG);
                            snackbar.setAction("Dismiss", v -> {
                            });
                            snackbar.show();
                        }
                    })
                    .addOnFailureListener(this, e -> {
                        tools.stopLoading();
                        Toast.makeText(LoginActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            otpVerifyEnded();

        }

    }

    /**
     * Makes each label a single clickable span opening TermAndConditions with its URL and title.
     * Each is skipped when its view is not bound.
     */
    private void termsAndPrivacyPolicyTextView() {
        if (loginActivityTvTerms1 != null) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(preferenceManager.getJSONKeyStringObject("terms_conditions"));
            ClickableSpan clickableSpan = new ClickableSpan() {


                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(LoginActivity.this, TermAndConditions.class);
                    intent.putExtra("load_url", VariableBag.TERMS_CON_URL);
                    intent.putExtra("page_title", preferenceManager.getJSONKeyStringObject("terms_conditions"));

                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Replaces the default link look with the primary color, an underline and fake
                    // bold.
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            };
            // The builder holds only the label, so the start is its length minus the label length,
            // which is 0: the span covers the whole text.
            spannableString.setSpan(clickableSpan, spannableString.length() - preferenceManager.getJSONKeyStringObject("terms_conditions").length(), spannableString.length(), 0);
            loginActivityTvTerms1.setMovementMethod(LinkMovementMethod.getInstance());
            loginActivityTvTerms1.setText(spannableString, TextView.BufferType.SPANNABLE);

        }
        if (loginActivityTvPrivacyPolicy != null) {

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(preferenceManager.getJSONKeyStringObject("privacy_policy"));
            ClickableSpan clickableSpan = new ClickableSpan() {


                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(LoginActivity.this, TermAndConditions.class);
                    intent.putExtra("load_url", VariableBag.PRIVACY_POLICY_URL);
                    intent.putExtra("page_title", preferenceManager.getJSONKeyStringObject("privacy_policy"));

                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            };
            spannableString.setSpan(clickableSpan, spannableString.length() - preferenceManager.getJSONKeyStringObject("privacy_policy").length(), spannableString.length(), 0);
            loginActivityTvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            loginActivityTvPrivacyPolicy.setText(spannableString, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Requests a login code for the typed contact; guests go straight to GuestLogin. The button is
     * made unclickable for the request and clickable again on both reply and error, so repeated
     * taps don't send duplicate requests.
     */
    public void callForOtp(boolean isOtpRequired, String otpType) {
        this.otpType = otpType;
        Tools.log("@@", "base url: " + preferenceManager.getBaseUrl());
        if (userRole.equalsIgnoreCase("1")) {
            GuestLogin(isOtpRequired, this.otpType);
            return;
        }
        tools.showLoading();
        loginActivityBtnLogin.setClickable(false);
        getCallSociety().get_login(preferenceManager.getSocietyId(),
                        "get_login_new",
                        loginActivityCcp.getSelectedCountryCodeWithPlus(), this.otpType,
                        loginActivityEtLoginMobile_Email.getText().toString(),
                        isFirebase,
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loginActivityBtnLogin.setClickable(true);
                        Tools.toast(LoginActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String resp = (String) o;
                        try {
                            tools.stopLoading();
                            CommonResponse commonResonse = new Gson().fromJson(GzipUtils.decrypt(resp), CommonResponse.class);
                            loginActivityBtnLogin.setClickable(true);
                            // No reply, no status or "201" stops here; the typed contact is saved
                            // as the user's mobile only for other statuses.
                            if (commonResonse == null || commonResonse.getStatus() == null || commonResonse.getStatus().equalsIgnoreCase("201")) {
                                if (commonResonse != null)
                                    Toast.makeText(LoginActivity.this, commonResonse.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                preferenceManager.setKeyValueString(VariableBag.USER_Mobile, loginActivityEtLoginMobile_Email.getText().toString());
                            }
                            // "301" and "401" offer guest login with different body text and send
                            // no code here; choosing yes runs GuestLogin, which sets userRole so
                            // later attempts stay guest.
                            if (commonResonse.getStatus().equalsIgnoreCase("301")) {
                                FincasysDialog dialog = new FincasysDialog(LoginActivity.this, 3);
                                dialog.setTitleText(preferenceManager.getJSONKeyStringObject("continue_as_guest"));
                                dialog.setContentText(preferenceManager.getJSONKeyStringObject("continue_as_guest_sub_title"));
                                dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
                                dialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
                                dialog.setConfirmClickListener(fincasysDialog -> {
                                    dialog.dismiss();
                                    GuestLogin(isOtpRequired, LoginActivity.this.otpType);
                                });
                                dialog.setCancelable(false);
                                dialog.setCancelClickListener(fincasysDialog -> dialog.dismiss());
                                dialog.show();
                                return;
                            } else if (commonResonse.getStatus().equalsIgnoreCase("401")) {
                                FincasysDialog dialog = new FincasysDialog(LoginActivity.this, 3);
                                dialog.setTitleText(preferenceManager.getJSONKeyStringObject("continue_as_guest"));
                                dialog.setContentText(preferenceManager.getJSONKeyStringObject("member_request_pending_continue_as_guest_sub_title"));
                                dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
                                dialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
                                dialog.setConfirmClickListener(fincasysDialog -> {
                                    dialog.dismiss();
                                    GuestLogin(isOtpRequired, LoginActivity.this.otpType);
                                });
                                dialog.setCancelable(false);
                                dialog.setCancelClickListener(fincasysDialog -> dialog.dismiss());
                                dialog.show();

                                return;
                            }

                            // The registered user id is the trx id after its first six characters,
                            // for example "ABCDEF123" gives "123"; a shorter or missing id throws
                            // and ends in the catch below.
                            preferenceManager.setRegisteredUserId(commonResonse.getTrx_id().substring(6));
                            ResponseStatus = commonResonse.getStatus();
                            // Firebase sends the code only when the local flag, the reply flag and
                            // otpType "0" all hold; otherwise the server's code goes to
                            // OTPDialogFragment.
                            if (isFirebase && commonResonse.isIs_firebase() && LoginActivity.this.otpType.equalsIgnoreCase("0")) {
                                setUpFireBaseSMS(isOtpRequired, false, commonResonse.isEmailOtp(), commonResonse.isVoiceOtp());
                                if (LoginActivity.this.otpType.equalsIgnoreCase("2") || LoginActivity.this.otpType.equalsIgnoreCase("1")) {
                                    Tools.toast(LoginActivity.this, commonResonse.getMessage(), VariableBag.SUCCESS);
                                }

                            } else {
                                Tools.toast(LoginActivity.this, commonResonse.getMessage(), VariableBag.SUCCESS);
                                if (isOtpRequired) {
                                    callDialog(commonResonse.isVoiceOtp(), commonResonse.isEmailOtp(), commonResonse.getStatus());
                                    startSMSListener();
                                }
                            }
                            commonResonse.toString();
                        } catch (Exception e) {
                            // Any parse or field error is rethrown, and RxJava passes it to
                            // onError above, which makes the button clickable again and shows the
                            // no-internet toast.
                            e.getLocalizedMessage();
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Starts a one-shot SMS Retriever session; a matching SMS then reaches mSmsBroadcastReceiver,
     * which passes the code to onOtpReceived. Play services ends the session after a timeout.
     */
    public void startSMSListener() {
        SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(this /* context */);
        Task<Void> task = smsRetrieverClient.startSmsRetriever();
        task.addOnSuccessListener(this::onSmsRetrieverStarted);
        task.addOnFailureListener(this::onSmsRetrieverFailed);
    }

    /**
     * Checks run in order: a token longer than one character, the policy box, then the OTP
     * preferences. The first preference match sets otpType: OTP_ON_TEXT "0" or "1" gives "0",
     * OTP_ON_CALL "0" gives "1", OTP_ON_EMAIL "0" gives "2". OTP_ON_TEXT "2" with none of those
     * shows login disabled; any other mix does nothing.
     */
    public void validation() {
        if (tokenStr != null && tokenStr.length() > 1) {
            if (ch_policy.isChecked()) {
                if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0")) {
                    callForOtp(true, "0");
                } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("1")) {
                    callForOtp(true, "0");
                } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_CALL).equalsIgnoreCase("0")) {
                    callForOtp(true, "1");
                } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0")) {
                    callForOtp(true, "2");
                } else if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("2")) {
                    Toast.makeText(this, preferenceManager.getJSONKeyStringObject("login_disabled"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Tools.toast(LoginActivity.this, preferenceManager.getJSONKeyStringObject("please_agree_to_are_user_policy_to_continue"), VariableBag.ERROR);
                ch_policy.requestFocus();
            }
        } else {
            // Without a token a generated one is stored; the user has to tap again to go on.
            checkNetworkConnection("Token null");
        }
    }

    /**
     * Confirms a code with the server and opens the next screen. Replies are observed on a new
     * thread, so all UI work is posted with runOnUiThread.
     */
    public void callNetwork(String code) {
        tools.showLoading();
        // The stored status chooses the endpoint. "200" verifies a member, and any other value
        // verifies a guest. ResponseStatus must already have been set by callForOtp, GuestLogin or
        // callDialog before a code is verified.
        if (ResponseStatus.equalsIgnoreCase("200")) {
            // Besides the code and otpType, the member call sends the token, whether it is the
            // generated one, the device model and maker, and the fixed value "8".
            getCallSociety().verify_user_otp_new(preferenceManager.getSocietyId(),
                            "verify_user_otp_new",
                            loginActivityEtLoginMobile_Email.getText().toString(),
                            loginActivityCcp.getSelectedCountryCodeWithPlus(),
                            tokenStr,
                            preferenceManager.isFakeFCM(),
                            "android", "" + Build.MODEL, "" + Build.MANUFACTURER, "8", code, otpType, isFirebase, preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            tools.stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                runOnUiThread(() -> {
                                    Tools.toast(LoginActivity.this, preferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.WARNING);
                                    tools.stopLoading();
                                    otpVerifyEnded();
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onNext(Object o) {

                            String resp = (String) o;
                            runOnUiThread(() -> {
                                try {
                                    VerifyOtpResponse responce = null;
                                    try {
                                        // A reply that cannot be decrypted or parsed leaves
                                        // responce null, which falls through to the else branch
                                        // and shows nothing.
                                        responce = new Gson().fromJson(GzipUtils.decrypt(resp), VerifyOtpResponse.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Re-arms the dialogs before any navigation, so a rejected
                                    // code can be tried again.
                                    otpVerifyEnded();
                                    if (responce != null && responce.getResponseStatus().equalsIgnoreCase("Success")) {
                                        if (responce != null && responce.getResponseData() != null)
                                            LoginActivity.this.preferenceManager.setLoginModel(responce.getResponseData(), responce.getProfilePictureList(), responce.getSocietyData(), responce.getBaseUrlWebLink());

                                        // An empty user list sets open_member_registration to "1"
                                        // and opens AddVehicleFirstActivity; a missing list goes
                                        // to HomeActivity.
                                        if (responce != null && responce.getResponseData() != null && responce.getResponseData().getUser_list() != null && responce.getResponseData().getUser_list().size() == 0) {
                                            PrimaryUserRegistrationActivity.open_member_registration = "1";
                                            startActivity(new Intent(LoginActivity.this, AddVehicleFirstActivity.class));
                                            finish();
                                        } else {
                                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                            finish();
                                        }

                                    } else {
                                        // A failure that still has data shows nothing; without
                                        // data, status "400" stays silent and any other status
                                        // shows the server message.
                                        if (responce != null && responce.getResponseData() == null) {
                                            if (responce.getResponseStatus().equals("400")) {
                                                // nothing is shown for this status
                                            } else {
                                                Tools.toast(LoginActivity.this, responce.getMessage(), VariableBag.WARNING);
                                            }

                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            });
                        }
                    });
        } else {
            // Unlike the member call, the guest call sends no flag saying whether the token was
            // generated.
            getCallSociety().verify_guest_otp(preferenceManager.getSocietyId(), "verify_guest_otp",
                            loginActivityEtLoginMobile_Email.getText().toString(),
                            loginActivityCcp.getSelectedCountryCodeWithPlus(),
                            tokenStr, "android", Build.MODEL,
                            Build.MANUFACTURER,
                            "8",
                            code,
                            otpType,
                            isFirebase,
                            preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new GuestLoginSubscriber(LoginActivity.this) {
                        @Override
                        public void onCompleted() {
                            tools.stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                Tools.toast(LoginActivity.this, preferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.WARNING);
                                tools.stopLoading();
                                otpVerifyEnded();
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            // the guest's session is kept and the guest home opens (LoginResponseRunnable, guest reply)
                            runOnUiThread(new LoginResponseRunnable(this, (String) o, 3));
                        }
                    });
        }
    }

    /**
     * The argument is not used. A generated token is stored as the FCM token and marked fake, so
     * the member verify can report it.
     */
    public void checkNetworkConnection(String e) {
        try {
            tokenStr = Tools.generateRandomHexToken(100);
            preferenceManager.setKeyValueString("token", tokenStr);
            preferenceManager.setFakeFCM(true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void onSmsRetrieverStarted(Void aVoid) {
    }

    private void onSmsRetrieverFailed(Exception e) {
        // This only stops automatic reading of the code; the code request has already gone out.
        Toast.makeText(this, "Error to detect auto fill OTP", Toast.LENGTH_LONG).show();
    }


    /**
     * Lets the OTP dialogs take a new verify tap once a verification ends without leaving this
     * screen.
     */
    void otpVerifyEnded() {
        if (payBillDialogFragment != null) {
            payBillDialogFragment.isVerifyClick = false;
        }
        if (otpDialogFirebaseFragment != null) {
            otpDialogFirebaseFragment.isVerifyClick = false;
        }
    }

    /**
     * Builds a credential from the id saved by onCodeSent and the typed code; any exception from
     * building it is shown as wrong_otp and re-arms the dialogs.
     */
    public void verifyVerificationCode(String code) {
        tools.showLoading();

        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            signInWithPhoneAuthCredential(credential, code);
        } catch (Exception e) {
            e.printStackTrace();
            tools.stopLoading();
            otpVerifyEnded();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("wrong_otp"), Toast.LENGTH_LONG).show();
        }
    }
}
