package com.daldalix.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.mukeshsolanki.OtpView;

/** Binds OTPDialogFragment's view fields and its four click handlers; unbind() reverses this once. */
public class OTPDialogFragment_ViewBinding implements Unbinder {
  private OTPDialogFragment target;
  private View OTPDialogFragBtn_resend_registerView;
  private View OTPDialogFragTvBtn_call_otpView;
  private View OTPDialogFragTvBtn_email_otpView;
  private View OTPDialogFragCancel_btView;

  @UiThread
  public OTPDialogFragment_ViewBinding(final OTPDialogFragment target, View source) {
    this.target = target;

    View view;
    target.OTPDialogFragIv_truemobile_register = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragIv_truemobile_register, "field 'OTPDialogFragIv_truemobile_register'", ImageView.class);
    target.OTPDialogFragEt_mobile_register = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragEt_mobile_register, "field 'OTPDialogFragEt_mobile_register'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.OTPDialogFragBtn_resend_register, "field 'OTPDialogFragBtn_resend_register' and method 'OTPDialogFragBtn_resend_register'");
    target.OTPDialogFragBtn_resend_register = Utils.castView(view, R.id.OTPDialogFragBtn_resend_register, "field 'OTPDialogFragBtn_resend_register'", AppCompatTextView.class);
    OTPDialogFragBtn_resend_registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OTPDialogFragBtn_resend_register();
      }
    });
    target.OTPDialogFragTvCountryCode = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvCountryCode, "field 'OTPDialogFragTvCountryCode'", TextView.class);
    target.OTPDialogFragTv_coundown_otp = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTv_coundown_otp, "field 'OTPDialogFragTv_coundown_otp'", TextView.class);
    target.OTPDialogFragDone_btn = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragDone_btn, "field 'OTPDialogFragDone_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.OTPDialogFragCancel_bt, "field 'OTPDialogFragCancel_bt' and method 'iv_close'");
    target.OTPDialogFragCancel_bt = Utils.castView(view, R.id.OTPDialogFragCancel_bt, "field 'OTPDialogFragCancel_bt'", Button.class);
    OTPDialogFragCancel_btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    target.OTPDialogFragOtp_view = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragOtp_view, "field 'OTPDialogFragOtp_view'", OtpView.class);
    target.OTPDialogFragLlResend = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragLlResend, "field 'OTPDialogFragLlResend'", LinearLayout.class);
    target.OTPDialogFragTvOTPVerification = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvOTPVerification, "field 'OTPDialogFragTvOTPVerification'", TextView.class);
    target.OTPDialogFragTvWalletMsg = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvWalletMsg, "field 'OTPDialogFragTvWalletMsg'", TextView.class);
    target.OTPDialogFragTVRelexWeWillAuto = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTVRelexWeWillAuto, "field 'OTPDialogFragTVRelexWeWillAuto'", TextView.class);
    target.OTPDialogFragTvPleseEnterOTPBelow = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvPleseEnterOTPBelow, "field 'OTPDialogFragTvPleseEnterOTPBelow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OTPDialogFragTvBtn_call_otp, "field 'OTPDialogFragTvBtn_call_otp' and method 'OTPDialogFragTvBtn_call_otp'");
    target.OTPDialogFragTvBtn_call_otp = Utils.castView(view, R.id.OTPDialogFragTvBtn_call_otp, "field 'OTPDialogFragTvBtn_call_otp'", AppCompatTextView.class);
    OTPDialogFragTvBtn_call_otpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OTPDialogFragTvBtn_call_otp();
      }
    });
    view = Utils.findRequiredView(source, R.id.OTPDialogFragTvBtn_email_otp, "field 'OTPDialogFragTvBtn_email_otp' and method 'OTPDialogFragTvBtn_email_otp'");
    target.OTPDialogFragTvBtn_email_otp = Utils.castView(view, R.id.OTPDialogFragTvBtn_email_otp, "field 'OTPDialogFragTvBtn_email_otp'", AppCompatTextView.class);
    OTPDialogFragTvBtn_email_otpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OTPDialogFragTvBtn_email_otp();
      }
    });
    target.OTPDialogFragTvOr = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvOr, "field 'OTPDialogFragTvOr'", AppCompatTextView.class);
    target.lin_top_view = Utils.findRequiredViewAsType(source, R.id.lin_top_view, "field 'lin_top_view'", LinearLayout.class);
    target.lin_call_otp = Utils.findRequiredViewAsType(source, R.id.lin_call_otp, "field 'lin_call_otp'", LinearLayout.class);
    target.lin_email_otp = Utils.findRequiredViewAsType(source, R.id.lin_email_otp, "field 'lin_email_otp'", LinearLayout.class);
    target.lyt_resend = Utils.findRequiredViewAsType(source, R.id.lyt_resend, "field 'lyt_resend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OTPDialogFragIv_truemobile_register = null;
    target.OTPDialogFragEt_mobile_register = null;
    target.OTPDialogFragBtn_resend_register = null;
    target.OTPDialogFragTvCountryCode = null;
    target.OTPDialogFragTv_coundown_otp = null;
    target.OTPDialogFragDone_btn = null;
    target.OTPDialogFragCancel_bt = null;
    target.OTPDialogFragOtp_view = null;
    target.OTPDialogFragLlResend = null;
    target.OTPDialogFragTvOTPVerification = null;
    target.OTPDialogFragTvWalletMsg = null;
    target.OTPDialogFragTVRelexWeWillAuto = null;
    target.OTPDialogFragTvPleseEnterOTPBelow = null;
    target.OTPDialogFragTvBtn_call_otp = null;
    target.OTPDialogFragTvBtn_email_otp = null;
    target.OTPDialogFragTvOr = null;
    target.lin_top_view = null;
    target.lin_call_otp = null;
    target.lin_email_otp = null;
    target.lyt_resend = null;

    OTPDialogFragBtn_resend_registerView.setOnClickListener(null);
    OTPDialogFragBtn_resend_registerView = null;
    OTPDialogFragTvBtn_call_otpView.setOnClickListener(null);
    OTPDialogFragTvBtn_call_otpView = null;
    OTPDialogFragTvBtn_email_otpView.setOnClickListener(null);
    OTPDialogFragTvBtn_email_otpView = null;
    OTPDialogFragCancel_btView.setOnClickListener(null);
    OTPDialogFragCancel_btView = null;
  }
}
