/*
 * Binds the nine views of one vehicle list row into the fields of
 * VehicleAdapter.VehicleViewHolder, and clears them again. The constructor looks up each view by
 * id inside the inflated row and stores it on the holder. unbind nulls the same fields and drops
 * the holder reference, so it can succeed only once after construction.
 */
package com.daldalix.accesscard;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

// ButterKnife resolves this class by name: "<binary name of the view holder>_ViewBinding"
public class VehicleAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private VehicleAdapter.VehicleViewHolder target;

  @UiThread
  public VehicleAdapter$VehicleViewHolder_ViewBinding(VehicleAdapter.VehicleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class; the quoted text names the field in that error.
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", FincasysTextView.class);
    target.txtVehicleTypeValue = Utils.findRequiredViewAsType(source, R.id.txtVehicleTypeValue, "field 'txtVehicleTypeValue'", FincasysTextView.class);
    target.txtVehicleModel = Utils.findRequiredViewAsType(source, R.id.txtVehicleModel, "field 'txtVehicleModel'", FincasysTextView.class);
    target.txtVehicleModelValue = Utils.findRequiredViewAsType(source, R.id.txtVehicleModelValue, "field 'txtVehicleModelValue'", FincasysTextView.class);
    target.txtParkingNumber = Utils.findRequiredViewAsType(source, R.id.txtParkingNumber, "field 'txtParkingNumber'", FincasysTextView.class);
    target.txtParkingNumberValue = Utils.findRequiredViewAsType(source, R.id.txtParkingNumberValue, "field 'txtParkingNumberValue'", FincasysTextView.class);
    target.txtRTONumber = Utils.findRequiredViewAsType(source, R.id.txtRTONumber, "field 'txtRTONumber'", FincasysTextView.class);
    target.txtRTONumberValue = Utils.findRequiredViewAsType(source, R.id.txtRTONumberValue, "field 'txtRTONumberValue'", FincasysTextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAdapter.VehicleViewHolder target = this.target;
    // A second call arrives here with target already null and fails, instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the holder reference is released even as the fields are
    // being nulled.
    this.target = null;

    target.txtVehicleType = null;
    target.txtVehicleTypeValue = null;
    target.txtVehicleModel = null;
    target.txtVehicleModelValue = null;
    target.txtParkingNumber = null;
    target.txtParkingNumberValue = null;
    target.txtRTONumber = null;
    target.txtRTONumberValue = null;
    target.img_delete = null;
  }
}
