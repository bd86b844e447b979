/*
 * Connects the three views and the divider of one parking row to
 * FamilyParkingAdapter.FamilyMemberHolder, and nulls them again in unbind, which may run only
 * once.
 */
package com.daldalix.memberProfile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FamilyParkingAdapter$FamilyMemberHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private FamilyParkingAdapter.FamilyMemberHolder target;

  @UiThread
  public FamilyParkingAdapter$FamilyMemberHolder_ViewBinding(
      FamilyParkingAdapter.FamilyMemberHolder target, View source) {
    this.target = target;

    target.tvVehiNo = Utils.findRequiredViewAsType(source, R.id.tv_vehi_no, "field 'tvVehiNo'", FincasysTextView.class);
    target.tvVehiNoArea = Utils.findRequiredViewAsType(source, R.id.tv_vehi_no_area, "field 'tvVehiNoArea'", FincasysTextView.class);
    target.ivVehicleImage = Utils.findRequiredViewAsType(source, R.id.ivVehicleImage, "field 'ivVehicleImage'", ImageView.class);
    // Only the id is checked here, with no type check, because the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyParkingAdapter.FamilyMemberHolder target = this.target;
    // Throws on a second unbind, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehiNo = null;
    target.tvVehiNoArea = null;
    target.ivVehicleImage = null;
    target.view = null;
  }
}
