/*
 * Connects the views of one plan row to the fields of a CredaiPlansAdapter.view_credai_plan holder
 * through ButterKnife. The constructor looks up six views by id in the source view and assigns
 * them to the holder. unbind clears those fields and the stored target, and may be called only
 * once.
 */
package com.daldalix.property.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class CredaiPlansAdapter$view_credai_plan_ViewBinding implements Unbinder {
  private CredaiPlansAdapter.view_credai_plan target;

  @UiThread
  public CredaiPlansAdapter$view_credai_plan_ViewBinding(
      CredaiPlansAdapter.view_credai_plan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name goes into that error message.
    target.cv_plans = Utils.findRequiredViewAsType(source, R.id.cv_plans, "field 'cv_plans'", CardView.class);
    target.txt_points_details_credai = Utils.findRequiredViewAsType(source, R.id.txt_points_details_credai, "field 'txt_points_details_credai'", TextView.class);
    target.txt_points_credai = Utils.findRequiredViewAsType(source, R.id.txt_points_credai, "field 'txt_points_credai'", TextView.class);
    target.txtPropertyPlanName = Utils.findRequiredViewAsType(source, R.id.txtPropertyPlanName, "field 'txtPropertyPlanName'", TextView.class);
    target.btn_buy_plans = Utils.findRequiredViewAsType(source, R.id.btn_buy_plans, "field 'btn_buy_plans'", Button.class);
    target.txt_plan_amount_credai = Utils.findRequiredViewAsType(source, R.id.txt_plan_amount_credai, "field 'txt_plan_amount_credai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredaiPlansAdapter.view_credai_plan target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled before the fields are cleared, so this binding no longer refers
    // to the holder once unbind returns.
    this.target = null;

    target.cv_plans = null;
    target.txt_points_details_credai = null;
    target.txt_points_credai = null;
    target.txtPropertyPlanName = null;
    target.btn_buy_plans = null;
    target.txt_plan_amount_credai = null;
  }
}
