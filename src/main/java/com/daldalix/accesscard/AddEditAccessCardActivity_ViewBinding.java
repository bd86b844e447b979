/*
 * Binds the views of AddEditAccessCardActivity into its fields by id. unbind releases them again.
 */
package com.daldalix.accesscard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class AddEditAccessCardActivity_ViewBinding implements Unbinder {
  private AddEditAccessCardActivity target;

  @UiThread
  public AddEditAccessCardActivity_ViewBinding(AddEditAccessCardActivity target) {
    // With no root view given, lookups start at the activity window's decor view, so they cover
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view by id and casts it to the given class. It
   * fails with an exception naming the field if the id is absent or the view has a different type,
   * so a layout change breaks here at bind time rather than later.
   */
  @UiThread
  public AddEditAccessCardActivity_ViewBinding(AddEditAccessCardActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvVehicle = Utils.findRequiredViewAsType(source, R.id.rvVehicle, "field 'rvVehicle'", RecyclerView.class);
    target.llAddMore = Utils.findRequiredViewAsType(source, R.id.llAddMore, "field 'llAddMore'", LinearLayout.class);
    target.txtPersonalInfo = Utils.findRequiredViewAsType(source, R.id.txtPersonalInfo, "field 'txtPersonalInfo'", FincasysTextView.class);
    target.Et_first_name = Utils.findRequiredViewAsType(source, R.id.Et_first_name, "field 'Et_first_name'", FincasysEditText.class);
    target.Et_middle_name = Utils.findRequiredViewAsType(source, R.id.Et_middle_name, "field 'Et_middle_name'", FincasysEditText.class);
    target.Et_last_name = Utils.findRequiredViewAsType(source, R.id.Et_last_name, "field 'Et_last_name'", FincasysEditText.class);
    target.etvEmgContactName = Utils.findRequiredViewAsType(source, R.id.etvEmgContactName, "field 'etvEmgContactName'", FincasysEditText.class);
    target.Et_mobile = Utils.findRequiredViewAsType(source, R.id.Et_mobile, "field 'Et_mobile'", FincasysEditText.class);
    target.CcpMobile = Utils.findRequiredViewAsType(source, R.id.CcpMobile, "field 'CcpMobile'", CountryCodePicker.class);
    target.Et_email = Utils.findRequiredViewAsType(source, R.id.Et_email, "field 'Et_email'", FincasysEditText.class);
    target.txtIdProof = Utils.findRequiredViewAsType(source, R.id.txtIdProof, "field 'txtIdProof'", FincasysTextView.class);
    target.Et_designation = Utils.findRequiredViewAsType(source, R.id.Et_designation, "field 'Et_designation'", FincasysEditText.class);
    // The field name and the layout id differ in case here and on the next line (Et_department and
    // et_department), so renaming either side must keep the pairing.
    target.Et_department = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'Et_department'", FincasysEditText.class);
    target.Et_work_location = Utils.findRequiredViewAsType(source, R.id.et_work_location, "field 'Et_work_location'", FincasysEditText.class);
    target.txt_vehicle_info = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_info, "field 'txt_vehicle_info'", FincasysTextView.class);
    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", FincasysTextView.class);
    target.btnAddEdit = Utils.findRequiredViewAsType(source, R.id.btnAddEdit, "field 'btnAddEdit'", Button.class);
    target.User_profile = Utils.findRequiredViewAsType(source, R.id.User_profile, "field 'User_profile'", ImageView.class);
    target.ImgChangeProfile = Utils.findRequiredViewAsType(source, R.id.ImgChangeProfile, "field 'ImgChangeProfile'", ImageView.class);
    target.RltId_proof = Utils.findRequiredViewAsType(source, R.id.RltId_proof, "field 'RltId_proof'", RelativeLayout.class);
    target.recy_ownershipProof = Utils.findRequiredViewAsType(source, R.id.recy_ownershipProof, "field 'recy_ownershipProof'", RecyclerView.class);
    target.imgErrorproof = Utils.findRequiredViewAsType(source, R.id.imgErrorproof, "field 'imgErrorproof'", ImageView.class);
    // Twenty-four fields are set in total, and unbind clears the same twenty-four.
    target.iv_pick = Utils.findRequiredViewAsType(source, R.id.iv_pick, "field 'iv_pick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the views are
    // released. A second call then finds null and throws.
    AddEditAccessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so any code in the
    // activity that touches them after unbind gets null.
    target.toolBar = null;
    target.rvVehicle = null;
    target.llAddMore = null;
    target.txtPersonalInfo = null;
    target.Et_first_name = null;
    target.Et_middle_name = null;
    target.Et_last_name = null;
    target.etvEmgContactName = null;
    target.Et_mobile = null;
    target.CcpMobile = null;
    target.Et_email = null;
    target.txtIdProof = null;
    target.Et_designation = null;
    target.Et_department = null;
    target.Et_work_location = null;
    target.txt_vehicle_info = null;
    target.tvAddMore = null;
    target.btnAddEdit = null;
    target.User_profile = null;
    target.ImgChangeProfile = null;
    target.RltId_proof = null;
    target.recy_ownershipProof = null;
    target.imgErrorproof = null;
    target.iv_pick = null;
  }
}
