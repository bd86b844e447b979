/*
 * Binds the views of PropertyFilterActivity's layout to its fields and releases them again. The
 * constructor looks up each view by id under a root view, checks its type and stores it on the
 * activity. unbind nulls every one of those fields and detaches the activity, and it may run only
 * once. Bindings must be created after the activity's content view is set, since every lookup is
 * required and throws if the view is absent.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.slider.RangeSlider;
import com.daldalix.R;

public class PropertyFilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared to null by unbind, which
   * is how a second unbind is detected.
   */
  private PropertyFilterActivity target;

  @UiThread
  public PropertyFilterActivity_ViewBinding(PropertyFilterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyFilterActivity_ViewBinding(PropertyFilterActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source, casts it to the given class and throws if the view is
    // missing or of another type; the quoted "field '...'" text only names the field in that error
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Field and id names differ here (bnReraApproveNo is bound from bnReraApprovedNo), as they do
    // for ivToggleAmenities and rangeSliderMaxMinValue, so renaming a field or an id must keep
    // this mapping in step.
    target.bnReraApproveNo = Utils.findRequiredViewAsType(source, R.id.bnReraApprovedNo, "field 'bnReraApproveNo'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
    target.bnReraApprovedYes = Utils.findRequiredViewAsType(source, R.id.bnReraApprovedYes, "field 'bnReraApprovedYes'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
    target.iv_filters_Back = Utils.findRequiredViewAsType(source, R.id.iv_filters_Back, "field 'iv_filters_Back'", ImageView.class);
    target.ivToggleAmenities = Utils.findRequiredViewAsType(source, R.id.ivToggleAmentities, "field 'ivToggleAmenities'", ImageView.class);
    target.ivToggleBathrooms = Utils.findRequiredViewAsType(source, R.id.ivToggleBathrooms, "field 'ivToggleBathrooms'", ImageView.class);
    target.ivToggleFurnishing = Utils.findRequiredViewAsType(source, R.id.ivToggleFurnishing, "field 'ivToggleFurnishing'", ImageView.class);
    target.ivToggleRera = Utils.findRequiredViewAsType(source, R.id.ivToggleRera, "field 'ivToggleRera'", ImageView.class);
    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rvProperty, "field 'rvProperty'", RecyclerView.class);
    target.rvBedrooms = Utils.findRequiredViewAsType(source, R.id.rvBedrooms, "field 'rvBedrooms'", RecyclerView.class);
    target.rvPostedBy = Utils.findRequiredViewAsType(source, R.id.rvPostedBy, "field 'rvPostedBy'", RecyclerView.class);
    target.rvAmenities = Utils.findRequiredViewAsType(source, R.id.rvAmenities, "field 'rvAmenities'", RecyclerView.class);
    target.rvBathrooms = Utils.findRequiredViewAsType(source, R.id.rvBathrooms, "field 'rvBathrooms'", RecyclerView.class);
    target.rvFurnishing = Utils.findRequiredViewAsType(source, R.id.rvFurnishing, "field 'rvFurnishing'", RecyclerView.class);
    target.rv_property_status = Utils.findRequiredViewAsType(source, R.id.rv_property_status, "field 'rv_property_status'", RecyclerView.class);
    target.rvReraApproved = Utils.findRequiredViewAsType(source, R.id.rvReraApproved, "field 'rvReraApproved'", RecyclerView.class);
    target.tv_builder_name = Utils.findRequiredViewAsType(source, R.id.tv_builder_name, "field 'tv_builder_name'", TextView.class);
    target.txtBudget = Utils.findRequiredViewAsType(source, R.id.txtBudget, "field 'txtBudget'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'tvPropertyType'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.tvBedroom = Utils.findRequiredViewAsType(source, R.id.tvBedroom, "field 'tvBedroom'", TextView.class);
    target.tvReraApproved = Utils.findRequiredViewAsType(source, R.id.tvReraApproved, "field 'tvReraApproved'", TextView.class);
    target.ns_filter_property = Utils.findRequiredViewAsType(source, R.id.ns_filter_property, "field 'ns_filter_property'", NestedScrollView.class);
    target.spinnerPossesionStart = Utils.findRequiredViewAsType(source, R.id.spinnerPossesionStart, "field 'spinnerPossesionStart'", Spinner.class);
    target.ll_possession_select = Utils.findRequiredViewAsType(source, R.id.ll_possession_select, "field 'll_possession_select'", LinearLayout.class);
    target.spinnerPossesionEnd = Utils.findRequiredViewAsType(source, R.id.spinnerPossesionEnd, "field 'spinnerPossesionEnd'", Spinner.class);
    // The budget RangeSlider with id sliderBudget lands in rangeSliderMaxMinValue.
    target.rangeSliderMaxMinValue = Utils.findRequiredViewAsType(source, R.id.sliderBudget, "field 'rangeSliderMaxMinValue'", RangeSlider.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires, so that the
   * fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PropertyFilterActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared through the local copy, so the binding no
    // longer holds the activity.
    this.target = null;

    // Nulling each field lets the views be collected once nothing else references them; the
    // activity must not use these fields after unbind.
    target.etSearch = null;
    target.bnReraApproveNo = null;
    target.tvSelectPrice = null;
    target.bnReraApprovedYes = null;
    target.btnApply = null;
    target.btnReset = null;
    target.iv_filters_Back = null;
    target.ivToggleAmenities = null;
    target.ivToggleBathrooms = null;
    target.ivToggleFurnishing = null;
    target.ivToggleRera = null;
    target.rvProperty = null;
    target.rvBedrooms = null;
    target.rvPostedBy = null;
    target.rvAmenities = null;
    target.rvBathrooms = null;
    target.rvFurnishing = null;
    target.rv_property_status = null;
    target.rvReraApproved = null;
    target.tv_builder_name = null;
    target.txtBudget = null;
    target.tvPropertyType = null;
    target.txtStatus = null;
    target.tvBedroom = null;
    target.tvReraApproved = null;
    target.ns_filter_property = null;
    target.spinnerPossesionStart = null;
    target.ll_possession_select = null;
    target.spinnerPossesionEnd = null;
    target.rangeSliderMaxMinValue = null;
  }
}
