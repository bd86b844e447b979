/*
 * Shows a full-screen dialog for entering an OTP sent to a given mobile number, with a 60-second
 * countdown after which resend options reappear. Each option button stores a request type in
 * OTPType ("0", "1" or "2") and either asks the host activity for a new code or, in edit mode,
 * dismisses the dialog and hands the type to contactInfoFragment. Pressing Verify runs the
 * Saripaar validator over the mobile field; on success a code longer than three characters goes to
 * the host's verifyVerificationCode when OTPType is "0" and to callNetwork otherwise. setOtp lets
 * the host fill in a code and submit it the same way. isVerifyClick guards both submission paths
 * against sending twice.
 */
package com.daldalix.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.daldalix.NewProfile.ContactInfoFragment;
import com.daldalix.R;
import com.daldalix.guestUser.GuestUserRegistrationActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OTPDialogFirebaseFragment extends DialogFragment implements Validator.ValidationListener {

    private Tools tools;


    /**
     * Validator checks this 8 to 15 character rule when Verify is pressed; the field holds
     * mobileStr and is disabled, so whether validation passes depends only on the number passed
     * in.
     */
    @BindView(R.id.OTPDialogFragEt_mobile_register)
    @Length(min = 8, max = 15, message = "Enter valid mobile number")
    TextInputEditText OTPDialogFragEt_mobile_register;

    /**
     * Set when a code is sent for verification and reset only on validation failure or a code of
     * three or fewer characters; being public, code outside this class can also read or reset it.
     */
    public boolean isVerifyClick = false;

    @BindView(R.id.OTPDialogFragIv_truemobile_register)
    ImageView OTPDialogFragIv_truemobile_register;
    @BindView(R.id.OTPDialogFragTVRelexWeWillAuto)
    TextView OTPDialogFragTVRelexWeWillAuto;
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtp_view;
    @BindView(R.id.OTPDialogFragDone_btn)
    public Button OTPDialogFragDone_btn;
    @BindView(R.id.OTPDialogFragTvOTPVerification)
    TextView OTPDialogFragTvOTPVerification;
    @BindView(R.id.OTPDialogFragTvPleseEnterOTPBelow)
    TextView OTPDialogFragTvPleseEnterOTPBelow;
    @BindView(R.id.OTPDialogFragTvOr)
    AppCompatTextView OTPDialogFragTvOr;
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    AppCompatTextView OTPDialogFragBtn_resend_register;
    @BindView(R.id.OTPDialogFragTvBtn_call_otp)
    AppCompatTextView OTPDialogFragTvBtn_call_otp;
    @BindView(R.id.OTPDialogFragCancel_bt)
    Button OTPDialogFragCancel_bt;
    @BindView(R.id.OTPDialogFragTvWalletMsg)
    TextView OTPDialogFragTvWalletMsg;
    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    public TextView OTPDialogFragTv_coundown_otp;
    @BindView(R.id.OTPDialogFragTvCountryCode)
    public TextView OTPDialogFragTvCountryCode;
    @BindView(R.id.OTPDialogFragLlResend)
    LinearLayout OTPDialogFragLlResend;
    @BindView(R.id.lin_call_otp)
    LinearLayout lin_call_otp;
    @BindView(R.id.lin_email_otp)
    LinearLayout lin_email_otp;
    @BindView(R.id.lyt_resend)
    LinearLayout lyt_resend;
    /**
     * These flags, commonResponse and contactInfoFragment are package-visible and only read in
     * this class; contactInfoFragment must be set before any option is used in edit mode.
     */
    boolean isFromEdit = false;
    boolean isMobileNoChange = false;
    boolean is_voice_otp = false;
    boolean is_email_otp = false;
    boolean is_guest_otp = false;
    CommonResponse commonResponse = null;
    ContactInfoFragment contactInfoFragment;
    /**
     * Set only by the four-argument constructor; with the no-argument one they stay null and the
     * mobile field shows empty.
     */
    private String mobileStr, countryCode;

    private Validator validator;
    private PreferenceManager preferenceManager;
    /**
     * Single reference so countDownTimer() can cancel the running timer before starting another
     * and onDestroyView() can stop it.
     */
    private CountDownTimer otpTimer;

    public OTPDialogFirebaseFragment() {
    }

    /**
     * Hides the resend row and restarts the countdown, so the options stay hidden until the new 60
     * seconds end.
     */
    @OnClick(R.id.OTPDialogFragBtn_resend_register)
    public void OTPDialogFragBtn_resend_register() {
        OTPDialogFragLlResend.setVisibility(View.GONE);
        OTPType = "0";
        // Outside edit mode the host must be a LoginActivity, since requireActivity() is cast
        // directly.
        if (!isFromEdit) {
            ((LoginActivity) requireActivity()).setUpFireBaseSMS(false, false, is_email_otp, is_voice_otp);
        } else {
            dismiss();
            contactInfoFragment.onUpdateCall("0");
        }
        countDownTimer();
    }

    /**
     * Cancels any running timer first so two timers never update the same label; the new one ticks
     * every 1000 ms for 60000 ms.
     */
    private void countDownTimer() {

        if (otpTimer != null) {
            otpTimer.cancel();
        }
        otpTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example: 45300 ms left gives 0 minutes and 45 seconds, shown as "00:45"; the %
                // 60 on minutes never matters for a 60-second timer.
                String text = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                OTPDialogFragTv_coundown_otp.setText(text);
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // The email option appears only when is_email_otp is set and the stored
                // OTP_ON_EMAIL value equals "0" ignoring case; the call option appears when
                // OTP_ON_CALL equals "0", regardless of the email flag.
                OTPDialogFragLlResend.setVisibility(View.VISIBLE);
                lyt_resend.setVisibility(View.VISIBLE);
                if (is_email_otp) {
                    if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0")) {
                        lin_email_otp.setVisibility(View.VISIBLE);
                    } else {
                        lin_email_otp.setVisibility(View.GONE);
                    }
                } else {
                    lin_email_otp.setVisibility(View.GONE);
                }
                if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_CALL).equalsIgnoreCase("0")) {
                    lin_call_otp.setVisibility(View.VISIBLE);
                } else {
                    lin_call_otp.setVisibility(View.GONE);
                }
                // The last tick may come before zero, so the label is set to "00:00" explicitly.
                OTPDialogFragTv_coundown_otp.setText("00:00");
            }
        }.start();
    }

    /**
     * Chooses the verification route in onValidationSucceeded and setOtp: "0" goes to
     * verifyVerificationCode, "1" or "2" to callNetwork; starts as "0" until an option button
     * changes it.
     */
    String OTPType = "0";

    @OnClick(R.id.OTPDialogFragTvBtn_call_otp)
    public void OTPDialogFragTvBtn_call_otp() {
        OTPDialogFragLlResend.setVisibility(View.GONE);
        OTPType = "1";
        if (!isFromEdit) {
            ((LoginActivity) requireActivity()).callForOtp(false, "1");
        } else {
            dismiss();
            contactInfoFragment.onUpdateCall("1");
        }
        countDownTimer();
    }


    /**
     * In guest mode the email request goes to GuestUserRegistrationActivity with false, otherwise
     * to LoginActivity with true.
     */
    @OnClick(R.id.OTPDialogFragTvBtn_email_otp)
    public void OTPDialogFragTvBtn_email_otp() {
        OTPDialogFragLlResend.setVisibility(View.GONE);
        OTPType = "2";
        if (!isFromEdit) {
            if(is_guest_otp){
                ((GuestUserRegistrationActivity) requireActivity()).callForOtp(false, "2");
            }else{
                ((LoginActivity) requireActivity()).callForOtp(true, "2");
            }
        } else {
            dismiss();
            contactInfoFragment.onUpdateCall("2");
        }
        countDownTimer();
    }

    /**
     * onActivityCreated later sets a lambda listener on the same button that also dismisses,
     * replacing this one with the same effect.
     */
    @OnClick(R.id.OTPDialogFragCancel_bt)
    public void iv_close() {
        this.dismiss();

    }

    /**
     * Runs from onCreateView after binding; every label comes from a JSON key in
     * preferenceManager.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {

        OTPDialogFragTvOTPVerification.setText(preferenceManager.getJSONKeyStringObject("otp_verification"));
        OTPDialogFragTVRelexWeWillAuto.setText(preferenceManager.getJSONKeyStringObject("relax_we_will_automatically_validate_otp"));
        OTPDialogFragTvPleseEnterOTPBelow.setText(preferenceManager.getJSONKeyStringObject("please_enter_OTP_below"));
        OTPDialogFragBtn_resend_register.setText(preferenceManager.getJSONKeyStringObject("resend_code"));
        OTPDialogFragTvBtn_call_otp.setText(preferenceManager.getJSONKeyStringObject("call_for_OTP"));
        OTPDialogFragTvOr.setText(preferenceManager.getJSONKeyStringObject("or"));
        OTPDialogFragCancel_bt.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        if (isMobileNoChange) {
            OTPDialogFragTVRelexWeWillAuto.setVisibility(View.GONE);
            // A non-numeric balance string makes Float.parseFloat throw here. Example: balance
            // "12.50" shows the wallet label, currency and 12.50, a blank line, then the transfer
            // message; a balance of "0" leaves the wallet text's visibility unchanged.
            if (commonResponse != null && commonResponse.getAvailableBalance() != null && Float.parseFloat(commonResponse.getAvailableBalance()) > 0) {
                OTPDialogFragTvWalletMsg.setVisibility(View.VISIBLE);
                OTPDialogFragTvWalletMsg.setText((preferenceManager.getJSONKeyStringObject("my_wallet") + " : " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + commonResponse.getAvailableBalance() + "\n\n" + preferenceManager.getJSONKeyStringObject("wallet_transfer_msg")));

            }
        } else {

            OTPDialogFragTvWalletMsg.setVisibility(View.GONE);
            OTPDialogFragTVRelexWeWillAuto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These values are not saved in fragment arguments, so a fragment recreated by the framework
     * through the no-argument constructor has null strings and false flags.
     */
    public OTPDialogFirebaseFragment(String mobileStr, String countryCode, boolean is_email_otp, boolean is_voice_otp) {
        this.mobileStr = mobileStr;
        this.countryCode = countryCode;
        this.is_email_otp = is_email_otp;
        this.is_voice_otp = is_voice_otp;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The number is shown read-only; it serves only for display and for the @Length check.
        OTPDialogFragEt_mobile_register.setText(mobileStr);
        OTPDialogFragEt_mobile_register.setEnabled(false);
        OTPDialogFragEt_mobile_register.setFocusable(false);

        tools = new Tools(getActivity());

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The guard is checked before validate(), so a second press while a submission is pending
        // does nothing; results arrive in onValidationFailed or onValidationSucceeded.
        OTPDialogFragDone_btn.setOnClickListener(view -> {
                    if (isVerifyClick) {
                        return;
                    }
                    isVerifyClick = true;
                    validator.validate();
                }
        );
        OTPDialogFragDone_btn.setText(preferenceManager.getJSONKeyStringObject("verify"));
        OTPDialogFragCancel_bt.setOnClickListener(view -> dismiss());
        // Starts the first countdown when the dialog is created.
        countDownTimer();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before the dialog's content is set, which is why it
        // happens here rather than in later callbacks.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_dialog, container, false);
        // Created before binding and setData, because setData reads every label from it.
        preferenceManager = new PreferenceManager(requireActivity());
        ButterKnife.bind(this, view);
        // Six boxes are shown, but submission accepts any code longer than three characters.
        OTPDialogFragOtp_view.setItemCount(6);
        setData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the dialog window fill the screen each time the fragment starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching views after they are destroyed.
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Only TextInputEditText views get an inline error; errors on any other view type are
        // ignored.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages ;)
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setError(message);
            }
        }
        // Reset so the user can press Verify again after fixing the input.
        isVerifyClick = false;
    }

    @Override
    public void onValidationSucceeded() {
        // requireNonNull throws if the OtpView returns null text.
        String otpString = Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString();
        // Example: "1234" is sent on and isVerifyClick stays true, so later presses are ignored;
        // "123" shows the invalid-OTP toast and clears the guard.
        if (otpString.trim().length() > 3) {
            if (OTPType == "0") {
                ((LoginActivity) requireActivity()).verifyVerificationCode(otpString);
            } else {
                ((LoginActivity) requireActivity()).callNetwork(otpString);
            }
        } else {
            isVerifyClick = false;
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("enter_valid_OTP"), Toast.LENGTH_LONG);

        }
    }

    @SuppressLint("SetTextI18n")
    public void setOtp(String s) {
        // Same length rule as onValidationSucceeded but without the mobile-field validation. The
        // guard is checked only after the length test, so a short code clears it even while a
        // submission is pending. Any exception, such as requireActivity() throwing when the
        // fragment is detached, is caught and printed.
        try {
            OTPDialogFragOtp_view.setText(s);
            if (s.trim().length() > 3) {
                if (isVerifyClick) {
                    return;
                }
                isVerifyClick = true;
                if (OTPType == "0") {
                    ((LoginActivity) requireActivity()).verifyVerificationCode(s);
                } else {
                    ((LoginActivity) requireActivity()).callNetwork(s);
                }
            } else {
                isVerifyClick = false;
                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("enter_valid_OTP"), Toast.LENGTH_LONG);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
