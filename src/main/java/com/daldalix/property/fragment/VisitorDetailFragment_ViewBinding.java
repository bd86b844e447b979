/*
 * Butter Knife binder for VisitorDetailFragment. The constructor finds 16 views by id in the given
 * root view and assigns them to the fragment's fields with a type check. unbind clears those same
 * fields and releases the fragment reference. It must be created after the fragment's view exists
 * and unbound once, before that view is released.
 */
package com.daldalix.property.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;

public class VisitorDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment is held until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private VisitorDetailFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or its view is not of the
   * expected class. The quoted field name is only used in that error message.
   */
  @UiThread
  public VisitorDetailFragment_ViewBinding(VisitorDetailFragment target, View source) {
    this.target = target;

    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.contactInfoFragmentEtName = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentEtName, "field 'contactInfoFragmentEtName'", EditText.class);
    target.contactInfoFragmentEtMobileNo = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentEtMobileNo, "field 'contactInfoFragmentEtMobileNo'", EditText.class);
    target.contactInfoFragmentTvCancel = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentTvCancel, "field 'contactInfoFragmentTvCancel'", ImageView.class);
    target.contactInfoFragmentTvAdd = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentTvAdd, "field 'contactInfoFragmentTvAdd'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvVerifyNumber = Utils.findRequiredViewAsType(source, R.id.tvVerifyNumber, "field 'tvVerifyNumber'", TextView.class);
    target.EditActivityCcp = Utils.findRequiredViewAsType(source, R.id.EditActivityCcp, "field 'EditActivityCcp'", CountryCodePicker.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llOtpMain = Utils.findRequiredViewAsType(source, R.id.llOtpMain, "field 'llOtpMain'", LinearLayout.class);
    target.OTPDialogFragOtp_view = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragOtp_view, "field 'OTPDialogFragOtp_view'", OtpView.class);
    target.spinnerMR = Utils.findRequiredViewAsType(source, R.id.spinnerMR, "field 'spinnerMR'", AppCompatSpinner.class);
    target.txtOTPHere = Utils.findRequiredViewAsType(source, R.id.txtOTPHere, "field 'txtOTPHere'", TextView.class);
    target.txtVerifyOTP = Utils.findRequiredViewAsType(source, R.id.txtVerifyOTP, "field 'txtVerifyOTP'", TextView.class);
    target.etvEmail = Utils.findRequiredViewAsType(source, R.id.etvEmail, "field 'etvEmail'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
  }

  /**
   * Nulling target before clearing the fields makes a second unbind call throw
   * IllegalStateException. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisitorDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from keeping references to these views after unbind.
    target.txtInfo = null;
    target.contactInfoFragmentEtName = null;
    target.contactInfoFragmentEtMobileNo = null;
    target.contactInfoFragmentTvCancel = null;
    target.contactInfoFragmentTvAdd = null;
    target.tvCount = null;
    target.tvVerifyNumber = null;
    target.EditActivityCcp = null;
    target.llMain = null;
    target.llOtpMain = null;
    target.OTPDialogFragOtp_view = null;
    target.spinnerMR = null;
    target.txtOTPHere = null;
    target.txtVerifyOTP = null;
    target.etvEmail = null;
    target.txtEmail = null;
  }
}
