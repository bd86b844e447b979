/*
 * Connects CalculateBillUnitActivity's annotated fields to the views under a root: each bound
 * field is looked up by id and cast to its type through ButterKnife's required lookups. The photo
 * view also gets a click listener that calls the activity's iv_profile method. unbind reverses
 * this by nulling every field and detaching that listener, and it may run only once.
 */
package com.daldalix.bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.daldalix.R;

public class CalculateBillUnitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private CalculateBillUnitActivity target;

  /**
   * Kept so that unbind can detach the click listener from the photo view.
   */
  private View view7f0a08b0;

  /**
   * Uses the activity window's decor view as the root, so ids are searched in the whole window.
   */
  @UiThread
  public CalculateBillUnitActivity_ViewBinding(CalculateBillUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculateBillUnitActivity_ViewBinding(CalculateBillUnitActivity target, View source) {
    this.target = target;

    View view;
    target.etNoofUnits = Utils.findRequiredViewAsType(source, R.id.etNoofUnits, "field 'etNoofUnits'", EditText.class);
    target.inputUnitprice = Utils.findRequiredViewAsType(source, R.id.inputUnitprice, "field 'inputUnitprice'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.etNoofUnitsPrv = Utils.findRequiredViewAsType(source, R.id.etNoofUnitsPrv, "field 'etNoofUnitsPrv'", EditText.class);
    // The photo view is fetched as a plain View first, so the same reference serves both the field
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'iv_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view7f0a08b0 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // burst of taps opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_profile();
      }
    });
    target.lin_bill_cal = Utils.findRequiredViewAsType(source, R.id.lin_bill_cal, "field 'lin_bill_cal'", LinearLayout.class);
    target.tv_bill_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay_amount, "field 'tv_bill_pay_amount'", TextView.class);
    target.tv_formula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tv_formula'", TextView.class);
    target.inputMinimumPrice = Utils.findRequiredViewAsType(source, R.id.inputMinimumPrice, "field 'inputMinimumPrice'", TextView.class);
    target.tv_charge_minimum_text = Utils.findRequiredViewAsType(source, R.id.tv_charge_minimum_text, "field 'tv_charge_minimum_text'", TextView.class);
    target.tvPrevUnit = Utils.findRequiredViewAsType(source, R.id.tvPrevUnit, "field 'tvPrevUnit'", TextInputLayout.class);
    target.tvCurrUnit = Utils.findRequiredViewAsType(source, R.id.tvCurrUnit, "field 'tvCurrUnit'", TextInputLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target before
   * clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalculateBillUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNoofUnits = null;
    target.inputUnitprice = null;
    target.btnSubmit = null;
    target.etNoofUnitsPrv = null;
    target.iv_profile = null;
    target.lin_bill_cal = null;
    target.tv_bill_pay_amount = null;
    target.tv_formula = null;
    target.inputMinimumPrice = null;
    target.tv_charge_minimum_text = null;
    target.tvPrevUnit = null;
    target.tvCurrUnit = null;
    target.toolBar = null;

    view7f0a08b0.setOnClickListener(null);
    view7f0a08b0 = null;
  }
}
