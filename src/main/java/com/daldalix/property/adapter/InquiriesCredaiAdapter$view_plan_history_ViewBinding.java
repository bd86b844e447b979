/*
 * Wires the six views of an InquiriesCredaiAdapter.view_plan_history holder to their layout ids,
 * and clears them again. The constructor looks up each view in the given source by id and fails if
 * any is absent or has another type. unbind nulls every field and may run only once per binding.
 * ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.daldalix.property.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class InquiriesCredaiAdapter$view_plan_history_ViewBinding implements Unbinder {
  private InquiriesCredaiAdapter.view_plan_history target;

  @UiThread
  public InquiriesCredaiAdapter$view_plan_history_ViewBinding(InquiriesCredaiAdapter.view_plan_history target,
      View source) {
    this.target = target;

    // Each description string names the holder field in the error raised when the id is missing or
    // the view has an unexpected type.
    target.btnInterestedInquiries = Utils.findRequiredViewAsType(source, R.id.btnInterestedInquiries, "field 'btnInterestedInquiries'", FincasysTextView.class);
    target.txt_property_inquiries = Utils.findRequiredViewAsType(source, R.id.txt_property_inquiries, "field 'txt_property_inquiries'", TextView.class);
    target.txt_date_inquiries_credai = Utils.findRequiredViewAsType(source, R.id.txt_date_inquiries_credai, "field 'txt_date_inquiries_credai'", TextView.class);
    target.txt_name_inquiries_credai = Utils.findRequiredViewAsType(source, R.id.txt_name_inquiries_credai, "field 'txt_name_inquiries_credai'", TextView.class);
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", FincasysTextView.class);
    target.iv_icon_inquiries_credai = Utils.findRequiredViewAsType(source, R.id.iv_icon_inquiries_credai, "field 'iv_icon_inquiries_credai'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiriesCredaiAdapter.view_plan_history target = this.target;
    // A second unbind call stops here with IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInterestedInquiries = null;
    target.txt_property_inquiries = null;
    target.txt_date_inquiries_credai = null;
    target.txt_name_inquiries_credai = null;
    target.txtMobileNo = null;
    target.iv_icon_inquiries_credai = null;
  }
}
