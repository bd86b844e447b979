/*
 * Shows a full-screen OTP entry dialog for the login activity that hosts it, with the mobile
 * number and country code shown read-only. Values arrive through the constructor and are also
 * copied into arguments, which onCreateView reads back. When the view is created, a Saripaar
 * Validator is wired to the Done button. Filling all six OTP boxes clicks Done, and a successful
 * validation hands the code to the host, either for Firebase verification or for a network call.
 * Resend, call and email buttons ask the host for a new OTP and restart a 30-second countdown;
 * when it ends, the resend options allowed by stored preference flags appear.
 */
package com.daldalix.addMoreSociety;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AddMoreOTPDialogFragment extends DialogFragment implements Validator.ValidationListener {
    @BindView(R.id.OTPDialogFragTvPleseEnterOTPBelow)
    TextView OTPDialogFragTvPleseEnterOTPBelow;
    @BindView(R.id.OTPDialogFragTVRelexWeWillAuto)
    TextView OTPDialogFragTVRelexWeWillAuto;
    @BindView(R.id.OTPDialogFragTvCountryCode)
    public TextView OTPDialogFragTvCountryCode;
    @BindView(R.id.OTPDialogFragEt_mobile_register)
    @Length(min = 8, max = 10,message = "Enter valid mobile number")
    TextInputEditText OTPDialogFragEt_mobile_register;
    @BindView(R.id.OTPDialogFragTvOTPVerification)
    TextView OTPDialogFragTvOTPVerification;
    @BindView(R.id.OTPDialogFragIv_truemobile_register)
    ImageView OTPDialogFragIv_truemobile_register;
    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    public TextView OTPDialogFragTv_coundown_otp;
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtp_view;
    @BindView(R.id.OTPDialogFragLlResend)
    LinearLayout OTPDialogFragLlResend;
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    AppCompatTextView OTPDialogFragBtn_resend_register;
    @BindView(R.id.OTPDialogFragTvOr)
    AppCompatTextView OTPDialogFragTvOr;
    @BindView(R.id.OTPDialogFragTvBtn_call_otp)
    AppCompatTextView OTPDialogFragTvBtn_call_otp;
    @BindView(R.id.OTPDialogFragTvBtn_email_otp)
    AppCompatTextView OTPDialogFragTvBtn_email_otp;
    @BindView(R.id.OTPDialogFragCancel_bt)
    Button OTPDialogFragCancel_bt;
    @BindView(R.id.OTPDialogFragDone_btn)
    Button OTPDialogFragDone_btn;
    @BindView(R.id.lin_call_otp)
    LinearLayout lin_call_otp;
    @BindView(R.id.lin_email_otp)
    LinearLayout lin_email_otp;
    @BindView(R.id.lyt_resend)
    LinearLayout lyt_resend;
    private String mobileStr;
    private String countryCode;
    /**
     * Chooses in onValidationSucceeded between verifyVerificationCode and callNetwork on the host
     * activity.
     */
    private boolean isFirebase;
    private Validator validator;
    /**
     * Each one gates its link in the countdown's onFinish, together with the stored OTP_ON_CALL or
     * OTP_ON_EMAIL flag.
     */
    boolean is_voice_otp,is_email_otp;
    AddMorePreferenceManager addMorePreferenceManager;
    PreferenceManager preferenceManagerOriginal;

    /**
     * Sets the fields directly as well as storing them as arguments. onCreateView later overwrites
     * the fields from the arguments with the same values.
     */
    public AddMoreOTPDialogFragment(String mobileStr, String countryCode, boolean isFirebase,boolean is_voice_otp,boolean is_email_otp) {
        this.mobileStr = mobileStr;
        this.countryCode = countryCode;
        this.isFirebase = isFirebase;
        this.is_voice_otp = is_voice_otp;
        this.is_email_otp = is_email_otp;
        // Kept for the instance the system recreates through the empty constructor below.
        Bundle args = new Bundle();
        args.putString("mobileStr", mobileStr);
        args.putString("countryCode", countryCode);
        args.putBoolean("isFirebase", isFirebase);
        args.putBoolean("is_voice_otp", is_voice_otp);
        args.putBoolean("is_email_otp", is_email_otp);
        setArguments(args);
    }

    // Used by the system when it recreates the dialog; onCreateView reads the values back from the
    // arguments.
    public AddMoreOTPDialogFragment() {
    }

    // Lets the shared click listener class trigger validation without exposing the validator.
    void validateFields() {
        // validator is created in onViewCreated, so this must only run after the view exists.
        validator.validate();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, so the title bar is removed
        // here, before the fragment's view is attached to the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_dialog, container, false);
        // With no arguments the fields keep their constructor values, which are null and false
        // after the empty constructor.
        if (getArguments() != null) {
            mobileStr = getArguments().getString("mobileStr");
            countryCode = getArguments().getString("countryCode");
            isFirebase = getArguments().getBoolean("isFirebase");
            is_voice_otp = getArguments().getBoolean("is_voice_otp");
            is_email_otp = getArguments().getBoolean("is_email_otp");
        }
        // The activity's reference to the dialog shown, also after the system recreated both.
        ((AddMoreLoginActivity) requireActivity()).payBillDialogFragment = this;
        // The app-wide store supplies the OTP channel flags read by the countdown; the add-more
        // store supplies the translated labels.
        preferenceManagerOriginal = new PreferenceManager(requireActivity());
        addMorePreferenceManager = new AddMorePreferenceManager(requireActivity());
        // Binding must come before setItemCount and setData, which use the bound views.
        ButterKnife.bind(this, view);
        // Six boxes; filling all six fires the completion listener set in onViewCreated.
        OTPDialogFragOtp_view.setItemCount(6);
        setData();
        return view;
    }

    private void setData() {
        // Labels are looked up by key. Appending "" turns each result into a String, which reads
        // "null" when the lookup returns null.
        OTPDialogFragTvOTPVerification.setText(addMorePreferenceManager.getJSONKeyStringObject("otp_verification")+"");
        OTPDialogFragTVRelexWeWillAuto.setText(addMorePreferenceManager.getJSONKeyStringObject("relax_we_will_automatically_validate_otp")+"");
        OTPDialogFragTvPleseEnterOTPBelow.setText(addMorePreferenceManager.getJSONKeyStringObject("please_enter_OTP_below")+"");
        OTPDialogFragBtn_resend_register.setText(addMorePreferenceManager.getJSONKeyStringObject("resend_code")+"");
        OTPDialogFragTvBtn_call_otp.setText(addMorePreferenceManager.getJSONKeyStringObject("call_for_OTP")+"");
        OTPDialogFragTvBtn_email_otp.setText(addMorePreferenceManager.getJSONKeyStringObject("email_for_OTP"));
        OTPDialogFragTvOr.setText(addMorePreferenceManager.getJSONKeyStringObject("or")+"");
        OTPDialogFragCancel_bt.setText(addMorePreferenceManager.getJSONKeyStringObject("cancel")+"");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // Stretches the window to the full screen and clears its default background, so only
            // the layout's own drawing shows.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only errors on TextInputEditText views are shown; here that is the mobile field. Errors
        // on any other view type are dropped without notice.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof TextInputEditText) {
                TextInputEditText etField = (TextInputEditText) view;
                etField.setError(message);
            }
        }
    }

    @OnClick(R.id.OTPDialogFragBtn_resend_register)
    public void Btn_resend_register() {
        // Hiding the resend block stops repeat taps until the next countdown ends and shows it
        // again. The host's callForOtp receives "0" from this button, "1" from the call button and
        // "2" from the email button.
        OTPDialogFragLlResend.setVisibility(View.GONE);
        ((AddMoreLoginActivity) requireActivity()).callForOtp(false,"0");
        countDownTimer();

    }

    @OnClick(R.id.OTPDialogFragTvBtn_call_otp)
    public void OTPDialogFragTvBtn_call_otp() {
        OTPDialogFragLlResend.setVisibility(View.GONE);
        ((AddMoreLoginActivity) requireActivity()).callForOtp(false,"1");
        countDownTimer();
    }

    @OnClick(R.id.OTPDialogFragTvBtn_email_otp)
    public void OTPDialogFragTvBtn_email_otp() {
        OTPDialogFragLlResend.setVisibility(View.GONE);
        ((AddMoreLoginActivity) requireActivity()).callForOtp(false,"2");
        countDownTimer();
    }

    private void countDownTimer() {
        // Runs for 30 seconds and ticks once a second.
        new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss. For example, 29500 ms gives 0 minutes and
                // 29 seconds, shown as 00:29.
                String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                OTPDialogFragTv_coundown_otp.setText(hms);
            }

            public void onFinish() {
                OTPDialogFragIv_truemobile_register.setVisibility(View.VISIBLE);
                OTPDialogFragLlResend.setVisibility(View.VISIBLE);
                // The email link appears only when the caller enabled email OTP and the stored
                // OTP_ON_EMAIL flag, trimmed, equals "0" ignoring case. Any other value hides it.
                if (is_email_otp) {
                    if (preferenceManagerOriginal.getKeyValueString(VariableBag.OTP_ON_EMAIL).trim().equalsIgnoreCase("0")) {
                        lin_email_otp.setVisibility(View.VISIBLE);
                    } else {
                        lin_email_otp.setVisibility(View.GONE);
                    }
                } else {
                    lin_email_otp.setVisibility(View.GONE);
                }

                // The call link follows the same rule with OTP_ON_CALL, except that the flag is
                // compared without trimming.
                if (is_voice_otp){
                    if (preferenceManagerOriginal.getKeyValueString(VariableBag.OTP_ON_CALL).equalsIgnoreCase("0")){
                        lin_call_otp.setVisibility(View.VISIBLE);
                    }else {
                        lin_call_otp.setVisibility(View.GONE);
                    }
                }else {
                    lin_call_otp.setVisibility(View.GONE);
                }

                // The resend row shows for any OTP_ON_TEXT value except "2".
                if (!preferenceManagerOriginal.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("2")) {
                    lyt_resend.setVisibility(View.VISIBLE);
                } else {
                    lyt_resend.setVisibility(View.GONE);
                }
                // Sets the final display, since the countdown ends in onFinish rather than in a
                // tick.
                OTPDialogFragTv_coundown_otp.setText("00:00");
            }

        }.start();
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after the mobile field passes. The trimmed code must be at least four
        // characters long: a full six-digit entry passes, while "123" shows the enter_valid_OTP
        // toast.
        if (OTPDialogFragOtp_view.getText().toString().trim().length() > 3) {
            // isFirebase picks the host path: verifyVerificationCode for Firebase, callNetwork
            // otherwise. Both receive the untrimmed text.
            if (isFirebase) {
                ((AddMoreLoginActivity) requireActivity()).verifyVerificationCode(Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString());
            } else {
                ((AddMoreLoginActivity) requireActivity()).callNetwork(Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString());
            }
        } else {
            Tools.toast(getActivity(), addMorePreferenceManager.getJSONKeyStringObject("enter_valid_OTP")+"", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the DialogAnimation style to the window's enter and exit transitions.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        OTPDialogFragEt_mobile_register.setText(mobileStr);
        // The number is display-only, yet it still goes through the @Length check on every
        // validation.
        OTPDialogFragEt_mobile_register.setEnabled(false);
        OTPDialogFragEt_mobile_register.setFocusable(false);
        OTPDialogFragTvCountryCode.setText(countryCode);
        validator = new Validator(this);
        validator.setValidationListener(this);
        OTPDialogFragDone_btn.setOnClickListener(view1 -> {
            validator.validate();
        });
        // Filling the six boxes acts like pressing Done, so the same validation and verification
        // path runs.
        OTPDialogFragOtp_view.setOtpCompletionListener(otp -> {
            OTPDialogFragDone_btn.performClick();
        });
        OTPDialogFragDone_btn.setText(addMorePreferenceManager.getJSONKeyStringObject("verify")+"");
        OTPDialogFragCancel_bt.setOnClickListener(view1 -> {
            dismiss();
        });
        // The first countdown starts as soon as the view is ready, so the resend options are
        // revealed after 30 seconds.
        countDownTimer();
    }

    /**
     * Lets the host fill in the code. If the view is not bound yet, the failure is caught and
     * printed instead of thrown.
     */
    public void setOtp(String otp) {
        try {
            OTPDialogFragOtp_view.setText(otp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
