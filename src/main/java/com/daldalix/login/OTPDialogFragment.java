/*
 * Runs a full-screen OTP dialog that shows the mobile number being verified, takes a six-cell code
 * and sends that code to the host that opened it. Each constructor stores its values in the
 * arguments bundle, and onCreateView reads them back, so a recreated dialog has the same setup.
 * onViewCreated wires the validator and listeners and starts a 30 second countdown. When the
 * countdown ends, resend, call and email choices appear according to preference flags. Verify, a
 * completed code, resend, call and email each go to GuestUserRegistrationActivity, LoginActivity
 * or ContactInfoFragment, chosen by isFromEdit and is_guest_otp, while isVerifyClick blocks a
 * second submit.
 */
package com.daldalix.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

@SuppressLint("all")
public class OTPDialogFragment extends DialogFragment implements Validator.ValidationListener {
    /**
     * Shown or hidden by the same preference test in onViewCreated and in onFinish; setColorTheme
     * tints it with colorPrimary.
     */
    @NonNull
    @BindView(R.id.OTPDialogFragIv_truemobile_register)
    ImageView OTPDialogFragIv_truemobile_register;

    /**
     * The Length rule is checked against this field's text, which onViewCreated fills with
     * mobileStr and makes read-only, so validation really checks the passed number: 8 to 15
     * characters, and "12345" fails.
     */
    @NonNull
    @BindView(R.id.OTPDialogFragEt_mobile_register)
    @Length(min = 8, max = 15, message = "Enter valid mobile number")
    TextInputEditText OTPDialogFragEt_mobile_register;

    @NonNull
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    AppCompatTextView OTPDialogFragBtn_resend_register;

    @NonNull
    @BindView(R.id.OTPDialogFragTvCountryCode)
    public TextView OTPDialogFragTvCountryCode;

    @NonNull
    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    public TextView OTPDialogFragTv_coundown_otp;

    @NonNull
    @BindView(R.id.OTPDialogFragDone_btn)
    public Button OTPDialogFragDone_btn;

    @NonNull
    @BindView(R.id.OTPDialogFragCancel_bt)
    Button OTPDialogFragCancel_bt;

    /**
     * onCreateView fixes this view at six cells, and its completion listener submits the code as
     * if Verify were pressed.
     */
    @NonNull
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtp_view;

    /**
     * Hidden while a countdown runs and shown again by onFinish.
     */
    @NonNull
    @BindView(R.id.OTPDialogFragLlResend)
    LinearLayout OTPDialogFragLlResend;

    @NonNull
    @BindView(R.id.OTPDialogFragTvOTPVerification)
    TextView OTPDialogFragTvOTPVerification;

    @NonNull
    @BindView(R.id.OTPDialogFragTvWalletMsg)
    TextView OTPDialogFragTvWalletMsg;

    @NonNull
    @BindView(R.id.OTPDialogFragTVRelexWeWillAuto)
    TextView OTPDialogFragTVRelexWeWillAuto;

    @NonNull
    @BindView(R.id.OTPDialogFragTvPleseEnterOTPBelow)
    TextView OTPDialogFragTvPleseEnterOTPBelow;

    @NonNull
    @BindView(R.id.OTPDialogFragTvBtn_call_otp)
    AppCompatTextView OTPDialogFragTvBtn_call_otp;

    @NonNull
    @BindView(R.id.OTPDialogFragTvBtn_email_otp)
    AppCompatTextView OTPDialogFragTvBtn_email_otp;

    @NonNull
    @BindView(R.id.OTPDialogFragTvOr)
    AppCompatTextView OTPDialogFragTvOr;

    @NonNull
    @BindView(R.id.lin_top_view)
            LinearLayout lin_top_view;

    @NonNull
    @BindView(R.id.lin_call_otp)
    LinearLayout lin_call_otp;

    @NonNull
    @BindView(R.id.lin_email_otp)
    LinearLayout lin_email_otp;

    /**
     * Shown after a countdown unless OTP_ON_TEXT is "2".
     */
    @NonNull
    @BindView(R.id.lyt_resend)
    LinearLayout lyt_resend;

    private Validator validator;
    private PreferenceManager preferenceManager;
    /**
     * Public so the host can clear it when verification ends without closing the screen; while
     * true, further Verify presses and completed codes do nothing.
     */
    public boolean isVerifyClick = false;
    private String mobileStr, countryCode;
    /**
     * isFromEdit sends every request to contactInfoFragment instead of the activity;
     * isMobileNoChange switches setData to the wallet message.
     */
    boolean isFromEdit = false,isMobileNoChange = false;
    ContactInfoFragment contactInfoFragment;
    CommonResponse commonResponse = null;
    /**
     * Only is_guest_otp has an initializer, but all three start false as boolean fields and are
     * set by the constructors.
     */
    boolean is_voice_otp, is_email_otp,is_guest_otp = false;
    /**
     * Kept so a restart or onDestroyView can cancel the running countdown.
     */
    private CountDownTimer otpTimer;

    /**
     * The framework recreates fragments through this constructor. The other constructors keep
     * their values in the arguments too, and onCreateView reads them back.
     */
    public OTPDialogFragment() {
    }

    /**
     * Must run after the constructor has set the fields; it builds a new Bundle and replaces any
     * earlier arguments. contactInfoFragment is not stored here, because onCreateView finds it
     * again as the parent fragment.
     */
    private void keepArguments() {
        Bundle args = new Bundle();
        args.putString("mobileStr", mobileStr);
        args.putString("countryCode", countryCode);
        args.putBoolean("isFromEdit", isFromEdit);
        args.putBoolean("isMobileNoChange", isMobileNoChange);
        // putSerializable only accepts a Serializable, so CommonResponse must implement it.
        args.putSerializable("commonResponse", commonResponse);
        args.putBoolean("is_voice_otp", is_voice_otp);
        args.putBoolean("is_email_otp", is_email_otp);
        args.putBoolean("is_guest_otp", is_guest_otp);
        setArguments(args);
    }

    // 30 second countdown before the resend / call / email options are shown
    private void countDownTimer() {
        // Cancelling first keeps two timers from writing to the countdown text at once when a
        // resend comes mid-count.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        // 30000 ms in total with a tick every 1000 ms.
        otpTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For millisUntilFinished 25400, toMinutes gives 0 and toSeconds gives 25, so the
                // text is "00:25"; the % 60 keeps each part to two digits.
                String text = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                OTPDialogFragTv_coundown_otp.setText(text);
            }

            public void onFinish() {
                // The icon is hidden only when OTP_ON_EMAIL is "0", OTP_ON_TEXT is not "0" and
                // IS_FIREBASE is false; this is the same test onViewCreated uses.
                if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0") && !preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0") && !preferenceManager.getKeyValueBoolean(VariableBag.IS_FIREBASE)) {
                    OTPDialogFragIv_truemobile_register.setVisibility(View.GONE);
                } else {
                    OTPDialogFragIv_truemobile_register.setVisibility(View.VISIBLE);
                }
                OTPDialogFragLlResend.setVisibility(View.VISIBLE);
                // The email choice needs the host's is_email_otp and both OTP_ON_TEXT and
                // OTP_ON_EMAIL equal to "0"; any other case hides it.
                if (is_email_otp) {
                    if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0") && preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0")) {
                        lin_email_otp.setVisibility(View.VISIBLE);
                    } else {
                        lin_email_otp.setVisibility(View.GONE);
                    }
                } else {
                    lin_email_otp.setVisibility(View.GONE);
                }

                // The call choice needs the host's is_voice_otp and OTP_ON_CALL equal to "0".
                if (is_voice_otp) {
                    if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_CALL).equalsIgnoreCase("0")) {
                        lin_call_otp.setVisibility(View.VISIBLE);
                    } else {
                        lin_call_otp.setVisibility(View.GONE);
                    }
                } else {
                    lin_call_otp.setVisibility(View.GONE);
                }
                if (!preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("2")) {
                    lyt_resend.setVisibility(View.VISIBLE);
                } else {
                    lyt_resend.setVisibility(View.GONE);
                }

                // The last onTick can arrive near one second left, so onFinish writes the final
                // "00:00" itself.
                String text = "00:00";
                OTPDialogFragTv_coundown_otp.setText(text);
            }

        }.start();
    }

    /**
     * isVerifyClick stays true until validation fails, the OTP is too short or the host ends the
     * verification without leaving the screen. In each case it is set back to false.
     */
    private void verifyClicked(View v) {
        // A press that arrives while a submit is pending is dropped here.
        if (!isVerifyClick) {

            isVerifyClick = true;
            // The listener set in onViewCreated is this fragment, so the result comes back to
            // onValidationFailed or onValidationSucceeded below.
            validator.validate();
        }
    }

    @OnClick(R.id.OTPDialogFragBtn_resend_register)
    @SuppressLint("all")
    public void OTPDialogFragBtn_resend_register() {
        // The choices row stays hidden until the restarted countdown finishes again.
        OTPDialogFragLlResend.setVisibility(View.GONE);


        // Resend passes "0", the call button "1" and the email button "2"; apart from that code,
        // the three handlers share the same routing.
        if (!isFromEdit) {
            if (is_guest_otp) {
                ((GuestUserRegistrationActivity) requireActivity()).callForOtp(false,"0");

            } else {
                ((LoginActivity) requireActivity()).callForOtp(false, "0");

            }
        } else {
            // In the edit flow the dialog closes first, then ContactInfoFragment requests the code
            // through onUpdateCall.
            dismiss();
            contactInfoFragment.onUpdateCall("0");
        }

        // Restarting the countdown hides the choices for another 30 seconds.
        countDownTimer();
    }

    @OnClick(R.id.OTPDialogFragTvBtn_call_otp)
    @SuppressLint("all")
    public void OTPDialogFragTvBtn_call_otp() {
        OTPDialogFragLlResend.setVisibility(View.GONE);


        if (!isFromEdit) {
            if (is_guest_otp) {
                ((GuestUserRegistrationActivity) requireActivity()).callForOtp(false,"1");
            } else {
                ((LoginActivity) requireActivity()).callForOtp(false, "1");
            }        } else {
            dismiss();
            contactInfoFragment.onUpdateCall("1");
        }

        countDownTimer();
    }

    @OnClick(R.id.OTPDialogFragTvBtn_email_otp)
    @SuppressLint("all")
    public void OTPDialogFragTvBtn_email_otp() {
        OTPDialogFragLlResend.setVisibility(View.GONE);


        if (!isFromEdit) {
            if (is_guest_otp) {
                ((GuestUserRegistrationActivity) requireActivity()).callForOtp(false,"2");
            } else {
                ((LoginActivity) requireActivity()).callForOtp(false, "2");
            }        } else {
            dismiss();
            contactInfoFragment.onUpdateCall("2");
        }

        countDownTimer();
    }

    private void otpCompleted(String otp) {
        // Going through performClick gives a completed code the same isVerifyClick guard and
        // validation as a tap on Verify.
        OTPDialogFragDone_btn.performClick();
    }

    private void setColorTheme() {
        // Every color comes from a string resource parsed by Color.parseColor, which throws
        // IllegalArgumentException unless the string is a color such as "#RRGGBB".
        lin_top_view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getString(R.string.progressBarColor))));
        OTPDialogFragTvOTPVerification.setTextColor(Color.parseColor(getString(R.string.textSecondaryColor)));
        OTPDialogFragTVRelexWeWillAuto.setTextColor(Color.parseColor(getString(R.string.textSecondaryColor)));
        OTPDialogFragTvCountryCode.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        OTPDialogFragEt_mobile_register.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        OTPDialogFragEt_mobile_register.setHintTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        Tools.setImageViewTint(getActivity(), OTPDialogFragIv_truemobile_register, getString(R.string.colorPrimary));
        OTPDialogFragTvPleseEnterOTPBelow.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        OTPDialogFragOtp_view.setLineColor(Color.parseColor(getString(R.string.colorPrimary)));
        OTPDialogFragTv_coundown_otp.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        OTPDialogFragTvWalletMsg.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        OTPDialogFragCancel_bt.setTextColor(Color.parseColor(getString(R.string.textPrimaryColor)));
        Tools.setButtonBackTint(getActivity(), OTPDialogFragCancel_bt, getString(R.string.grey_500));
        OTPDialogFragDone_btn.setTextColor(Color.parseColor(getString(R.string.textSecondaryColor)));
        Tools.setButtonBackTint(getActivity(), OTPDialogFragDone_btn, getString(R.string.colorPrimary));
    }

    @SuppressLint("all")
    private void setData() {
        // Labels come from preferenceManager's JSON keys, not from string resources.
        OTPDialogFragTvOTPVerification.setText(preferenceManager.getJSONKeyStringObject("otp_verification"));
        OTPDialogFragTVRelexWeWillAuto.setText(preferenceManager.getJSONKeyStringObject("relax_we_will_automatically_validate_otp"));
        OTPDialogFragTvPleseEnterOTPBelow.setText(preferenceManager.getJSONKeyStringObject("please_enter_OTP_below"));
        OTPDialogFragBtn_resend_register.setText(preferenceManager.getJSONKeyStringObject("resend_code"));
        OTPDialogFragTvBtn_call_otp.setText(preferenceManager.getJSONKeyStringObject("call_for_OTP"));
        OTPDialogFragTvBtn_email_otp.setText(preferenceManager.getJSONKeyStringObject("email_for_OTP"));
        OTPDialogFragTvOr.setText(preferenceManager.getJSONKeyStringObject("or"));
        OTPDialogFragCancel_bt.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        // For a number change, the auto-validate hint is hidden and the wallet message is filled
        // only when the balance parses above zero: "12.50" gives 12.5 and shows it. With "0",
        // visibility is left as the layout sets it.
        if (isMobileNoChange) {
            OTPDialogFragTVRelexWeWillAuto.setVisibility(View.GONE);

            if (commonResponse != null && commonResponse.getAvailableBalance() != null) {
                if (Float.parseFloat(commonResponse.getAvailableBalance()) > 0) {
                    OTPDialogFragTvWalletMsg.setVisibility(View.VISIBLE);
                    OTPDialogFragTvWalletMsg.setText(preferenceManager.getJSONKeyStringObject("my_wallet") + " : " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + commonResponse.getAvailableBalance() + "\n" + "\n" + preferenceManager.getJSONKeyStringObject("wallet_transfer_msg"));
                }

            }
        } else {
            OTPDialogFragTvWalletMsg.setVisibility(View.GONE);
            OTPDialogFragTVRelexWeWillAuto.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.OTPDialogFragCancel_bt)
    public void iv_close() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to happen before any content is added to the window, which is why it
        // is done here, before onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_dialog, container, false);
        // On first creation these values equal the fields the constructor already set; after the
        // framework recreates the dialog through the empty constructor, they are the only source.
        if (getArguments() != null) {
            mobileStr = getArguments().getString("mobileStr");
            countryCode = getArguments().getString("countryCode");
            isFromEdit = getArguments().getBoolean("isFromEdit");
            isMobileNoChange = getArguments().getBoolean("isMobileNoChange");
            commonResponse = (CommonResponse) getArguments().getSerializable("commonResponse");
            is_voice_otp = getArguments().getBoolean("is_voice_otp");
            is_email_otp = getArguments().getBoolean("is_email_otp");
            is_guest_otp = getArguments().getBoolean("is_guest_otp");
        }
        // A recreated edit dialog finds ContactInfoFragment again as the fragment that shows it.
        if (getParentFragment() instanceof ContactInfoFragment) {
            contactInfoFragment = (ContactInfoFragment) getParentFragment();
        }
        // setData and onViewCreated both read preferences, so this must come first.
        preferenceManager = new PreferenceManager(requireActivity());
        // Binding must come before any bound view is used, including setItemCount and setData.
        ButterKnife.bind(this, view);
        OTPDialogFragOtp_view.setItemCount(6);
        setData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A full-screen window with a transparent background leaves the layout's own views to
            // draw the dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from reaching views that belong to the
        // destroyed view.
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only TextInputEditText views get the message; among the bound fields, only the mobile
        // number has a rule.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setError(message);
            }
        }
        // Cleared so the next Verify press can validate again.
        isVerifyClick = false;
    }

    @Override
    @SuppressLint("all")
    public void onValidationSucceeded() {
        // A code must be longer than three characters after trimming: "1234" is sent and "123"
        // shows a toast. The six-cell view caps the length.
        String otp = Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString();
        if (otp.trim().length() > 3) {
            if (!isFromEdit) {
                if (is_guest_otp) {
                    ((GuestUserRegistrationActivity) requireActivity()).callNetwork(otp);
                } else {
                    ((LoginActivity) requireActivity()).callNetwork(otp);
                }
            } else {
                // Edit flow: ContactInfoFragment verifies the code, and isVerifyClick stays true
                // until something clears it.
                contactInfoFragment.callNetwork(otp);
            }
        } else {
            // Resetting lets the user correct the code and press Verify again.
            isVerifyClick = false;
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("enter_valid_OTP"), VariableBag.ERROR);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The number is shown but cannot be edited or focused.
        OTPDialogFragEt_mobile_register.setText(mobileStr);
        OTPDialogFragEt_mobile_register.setEnabled(false);
        OTPDialogFragEt_mobile_register.setFocusable(false);
        // Same test as onFinish; when it holds, the country code and auto-validate hint are hidden
        // as well, otherwise the country code is shown.
        if (preferenceManager.getKeyValueString(VariableBag.OTP_ON_EMAIL).equalsIgnoreCase("0") && !preferenceManager.getKeyValueString(VariableBag.OTP_ON_TEXT).equalsIgnoreCase("0") && !preferenceManager.getKeyValueBoolean(VariableBag.IS_FIREBASE)) {
            OTPDialogFragTvCountryCode.setVisibility(View.GONE);
            OTPDialogFragTVRelexWeWillAuto.setVisibility(View.GONE);
            OTPDialogFragIv_truemobile_register.setVisibility(View.GONE);
        } else {
            OTPDialogFragTvCountryCode.setText(countryCode);
        }
        // The validator exists only from here on, and the Verify listener is attached after it, so
        // validate is never called on null.
        validator = new Validator(this);
        validator.setValidationListener(this);
        OTPDialogFragDone_btn.setOnClickListener(v -> verifyClicked(v));
        OTPDialogFragOtp_view.setOtpCompletionListener(otp -> otpCompleted(otp));
        OTPDialogFragDone_btn.setText(preferenceManager.getJSONKeyStringObject("verify"));
        // Guest flows hand cancel to GuestUserRegistrationActivity.dailogCancel; every other flow
        // dismisses the dialog here.
        OTPDialogFragCancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_guest_otp) {
                    ((GuestUserRegistrationActivity)requireActivity()).dailogCancel();
                } else {
                    dismiss();
                }
            }
        });
        // This starts the first countdown. Each resend, call or email press restarts it.
        countDownTimer();
    }

    /**
     * Lets the host place a code in the entry cells. Any exception, such as a call made before the
     * view is bound, is printed and swallowed.
     */
    @SuppressLint("all")
    public void setOtp(String otp) {
        try {
            OTPDialogFragOtp_view.setText(otp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity flow; is_guest_otp chooses GuestUserRegistrationActivity over LoginActivity for
     * every request.
     */
    public OTPDialogFragment(String mobileStr, String countryCode, boolean is_voice_otp, boolean is_email_otp, boolean is_guest_otp) {
        this.mobileStr = mobileStr;
        this.countryCode = countryCode;
        this.is_voice_otp = is_voice_otp;
        this.is_email_otp = is_email_otp;
        this.is_guest_otp = is_guest_otp;
        keepArguments();
    }

    /**
     * is_guest_otp stays false, so all requests go to LoginActivity unless isFromEdit is set.
     */
    public OTPDialogFragment(String mobileStr, String countryCode, boolean is_voice_otp, boolean is_email_otp) {
        this.mobileStr = mobileStr;
        this.countryCode = countryCode;
        this.is_voice_otp = is_voice_otp;
        this.is_email_otp = is_email_otp;
        keepArguments();
    }


    /**
     * Edit flow for ContactInfoFragment. Here is_email_otp comes before is_voice_otp, the reverse
     * of the other constructors, so callers must match this order.
     */
    public OTPDialogFragment(ContactInfoFragment contactInfoFragment, String mobileStr, String countryCode,boolean isFromEdit,boolean isMobileNoChange,CommonResponse responce,boolean is_email_otp, boolean is_voice_otp) {
        this.contactInfoFragment = contactInfoFragment;
        this.mobileStr = mobileStr;
        this.countryCode = countryCode;
        this.isFromEdit = isFromEdit;
        this.isMobileNoChange = isMobileNoChange;
        this.commonResponse = responce;
        this.is_voice_otp = is_voice_otp;
        this.is_email_otp = is_email_otp;
        keepArguments();
    }
}
