/*
 * Wires all thirteen view fields of AddVehicleDialogFragment to the views in its inflated layout
 * and later releases them. The constructor runs on the UI thread and looks up each view by id,
 * typed to match the field. unbind is the reverse step: it nulls every field it set so the
 * fragment stops holding the views.
 */
package com.daldalix.accesscard;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class AddVehicleDialogFragment_ViewBinding implements Unbinder {
  private AddVehicleDialogFragment target;

  @UiThread
  public AddVehicleDialogFragment_ViewBinding(AddVehicleDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", FincasysTextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", FincasysTextView.class);
    target.typeRadioGroup = Utils.findRequiredViewAsType(source, R.id.typeRadioGroup, "field 'typeRadioGroup'", RadioGroup.class);
    target.txtVehicleModel = Utils.findRequiredViewAsType(source, R.id.txtVehicleModel, "field 'txtVehicleModel'", FincasysTextView.class);
    target.etVehicleModel = Utils.findRequiredViewAsType(source, R.id.etVehicleModel, "field 'etVehicleModel'", FincasysEditText.class);
    target.txtParkingNumber = Utils.findRequiredViewAsType(source, R.id.txtParkingNumber, "field 'txtParkingNumber'", FincasysTextView.class);
    target.etvParkingNo = Utils.findRequiredViewAsType(source, R.id.etvParkingNo, "field 'etvParkingNo'", FincasysEditText.class);
    target.txtRTONumber = Utils.findRequiredViewAsType(source, R.id.txtRTONumber, "field 'txtRTONumber'", FincasysTextView.class);
    target.etvRTONumber = Utils.findRequiredViewAsType(source, R.id.etvRTONumber, "field 'etvRTONumber'", FincasysEditText.class);
    target.rb_bike = Utils.findRequiredViewAsType(source, R.id.rb_bike, "field 'rb_bike'", RadioButton.class);
    target.rb_car = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'rb_car'", RadioButton.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVehicleDialogFragment target = this.target;
    // A binding can be released only once. After the first call target is null, and a repeat call
    // throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor, so the fragment keeps no view
    // references once it is unbound.
    target.tvTitle = null;
    target.txtVehicleType = null;
    target.typeRadioGroup = null;
    target.txtVehicleModel = null;
    target.etVehicleModel = null;
    target.txtParkingNumber = null;
    target.etvParkingNo = null;
    target.txtRTONumber = null;
    target.etvRTONumber = null;
    target.rb_bike = null;
    target.rb_car = null;
    target.bt_cancel = null;
    target.bt_submit = null;
  }
}
