/*
 * Fills the fourteen view fields of one VehicleAdapter row holder from the row's root view, and
 * clears them again in unbind. ButterKnife.bind in the holder's constructor ends up here, so every
 * row inflated from raw_vehicle must contain all these ids with the listed view types.
 */
package com.daldalix.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class VehicleAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  /**
   * The row holder whose fields are filled. unbind sets it to null to mark the binding as cleared.
   */
  private VehicleAdapter.VehicleViewHolder target;

  @UiThread
  public VehicleAdapter$VehicleViewHolder_ViewBinding(VehicleAdapter.VehicleViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the field name in the message. A
    // row layout that lacks one of these views therefore fails when the holder is created, not
    // later in onBindViewHolder.
    target.img_item = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'img_item'", ImageView.class);
    // The lookup casts to FincasysTextView, so the layout must use that class for these text ids;
    // a plain TextView there would fail the cast.
    target.txt_vehicleNumber = Utils.findRequiredViewAsType(source, R.id.txt_vehicleNumber, "field 'txt_vehicleNumber'", FincasysTextView.class);
    target.tvUserNametitle = Utils.findRequiredViewAsType(source, R.id.tvUserNametitle, "field 'tvUserNametitle'", FincasysTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", FincasysTextView.class);
    target.tvCompanyNameTitle = Utils.findRequiredViewAsType(source, R.id.tvCompanyNameTitle, "field 'tvCompanyNameTitle'", FincasysTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", FincasysTextView.class);
    target.tvMobileNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvMobileNumberTitle, "field 'tvMobileNumberTitle'", FincasysTextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", FincasysTextView.class);
    target.imgVehicleType = Utils.findRequiredViewAsType(source, R.id.imgVehicleType, "field 'imgVehicleType'", ImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.lyt_mobile = Utils.findRequiredViewAsType(source, R.id.lyt_mobile, "field 'lyt_mobile'", LinearLayout.class);
    target.txt_vehicle_status = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_status, "field 'txt_vehicle_status'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAdapter.VehicleViewHolder target = this.target;
    // Only the first unbind succeeds. A later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This binding attaches no listeners, so clearing the fields is all the release work needed.
    target.img_item = null;
    target.txt_vehicleNumber = null;
    target.tvUserNametitle = null;
    target.tvUserName = null;
    target.tvCompanyNameTitle = null;
    target.tvCompanyName = null;
    target.tvMobileNumberTitle = null;
    target.tvMobileNumber = null;
    target.imgVehicleType = null;
    target.iv_qr_code = null;
    target.iv_edit = null;
    target.iv_delete = null;
    target.lyt_mobile = null;
    target.txt_vehicle_status = null;
  }
}
