/*
 * Binds every @BindView field of ViewBankDataActivity to its view in the bank-detail layout and
 * clears those fields again on unbind. The two-argument constructor looks up each id under the
 * given root and checks its type. A missing id or a view of another type stops binding with an
 * exception. No click listeners are attached, so unbind only has to null out the fields. unbind
 * may be called only once per binding.
 */
package com.daldalix.myBankAcc;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * Holds the activity until unbind. A null target marks the binding as already cleared.
 */
public class ViewBankDataActivity_ViewBinding implements Unbinder {
  private ViewBankDataActivity target;

  @UiThread
  public ViewBankDataActivity_ViewBinding(ViewBankDataActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewBankDataActivity_ViewBinding(ViewBankDataActivity target, View source) {
    // The target is stored before the lookups so unbind can reach the same activity later.
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not the named class, throws at
    // once. The field-name text is used only in that error message.
    target.tvHolderNameView = Utils.findRequiredViewAsType(source, R.id.tv_holder_name_view, "field 'tvHolderNameView'", FincasysTextView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", FincasysTextView.class);
    target.tvHolderNumberView = Utils.findRequiredViewAsType(source, R.id.tv_holder_number_view, "field 'tvHolderNumberView'", FincasysTextView.class);
    target.tvHolderNumber = Utils.findRequiredViewAsType(source, R.id.tv_holder_number, "field 'tvHolderNumber'", FincasysTextView.class);
    target.tvHolderAcTypeView = Utils.findRequiredViewAsType(source, R.id.tv_holder_acType_view, "field 'tvHolderAcTypeView'", FincasysTextView.class);
    target.tvHolderAcType = Utils.findRequiredViewAsType(source, R.id.tv_holder_acType, "field 'tvHolderAcType'", FincasysTextView.class);
    target.tvHolderBNameView = Utils.findRequiredViewAsType(source, R.id.tv_holder_bName_view, "field 'tvHolderBNameView'", FincasysTextView.class);
    target.tvHolderBName = Utils.findRequiredViewAsType(source, R.id.tv_holder_bName, "field 'tvHolderBName'", FincasysTextView.class);
    target.tvHolderBBranchView = Utils.findRequiredViewAsType(source, R.id.tv_holder_bBranch_view, "field 'tvHolderBBranchView'", FincasysTextView.class);
    target.tvHolderBBranch = Utils.findRequiredViewAsType(source, R.id.tv_holder_bBranch, "field 'tvHolderBBranch'", FincasysTextView.class);
    target.tvHolderBIFSCView = Utils.findRequiredViewAsType(source, R.id.tv_holder_bIFSC_view, "field 'tvHolderBIFSCView'", FincasysTextView.class);
    target.tvHolderBIFSC = Utils.findRequiredViewAsType(source, R.id.tv_holder_bIFSC, "field 'tvHolderBIFSC'", FincasysTextView.class);
    target.tvHolderBSwiftView = Utils.findRequiredViewAsType(source, R.id.tv_holder_bSwift_view, "field 'tvHolderBSwiftView'", FincasysTextView.class);
    target.tvHolderBSwift = Utils.findRequiredViewAsType(source, R.id.tv_holder_bSwift, "field 'tvHolderBSwift'", FincasysTextView.class);
    target.tvHolderRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_holder_remark_view, "field 'tvHolderRemarkView'", FincasysTextView.class);
    target.tvHolderRemark = Utils.findRequiredViewAsType(source, R.id.tv_holder_remark, "field 'tvHolderRemark'", FincasysTextView.class);
    target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    target.tv_gst_number = Utils.findRequiredViewAsType(source, R.id.tv_gst_number, "field 'tv_gst_number'", FincasysTextView.class);
    target.tv_gst_number_data = Utils.findRequiredViewAsType(source, R.id.tv_gst_number_data, "field 'tv_gst_number_data'", FincasysTextView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FincasysTextView.class);
    // The toolbar must be bound here because the activity passes it to setSupportActionBar right
    // after binding.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls the target first, so a second unbind finds null and throws.
    ViewBankDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the views can be
    // released when the activity is.
    target.tvHolderNameView = null;
    target.tvHolderName = null;
    target.tvHolderNumberView = null;
    target.tvHolderNumber = null;
    target.tvHolderAcTypeView = null;
    target.tvHolderAcType = null;
    target.tvHolderBNameView = null;
    target.tvHolderBName = null;
    target.tvHolderBBranchView = null;
    target.tvHolderBBranch = null;
    target.tvHolderBIFSCView = null;
    target.tvHolderBIFSC = null;
    target.tvHolderBSwiftView = null;
    target.tvHolderBSwift = null;
    target.tvHolderRemarkView = null;
    target.tvHolderRemark = null;
    target.img_qrcode = null;
    target.tv_gst_number = null;
    target.tv_gst_number_data = null;
    target.ic_back = null;
    target.tv_title = null;
    target.toolBar = null;
  }
}
