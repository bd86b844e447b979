/*
 * Binds the six views of one address row to the fields of an
 * AdditionalAddressAdapter.ViewHolderAdditionalAddress and clears them again on unbind, in the
 * same bind-then-unbind order as the screen's binding.
 */
package com.daldalix.NewProfile.AdditionalAddress;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class AdditionalAddressAdapter$ViewHolderAdditionalAddress_ViewBinding implements Unbinder {
  private AdditionalAddressAdapter.ViewHolderAdditionalAddress target;

  @UiThread
  public AdditionalAddressAdapter$ViewHolderAdditionalAddress_ViewBinding(AdditionalAddressAdapter.ViewHolderAdditionalAddress target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row layout lacks the id or holds a view of
    // another type, so the three text views must be FincasysTextView in that layout.
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", FincasysTextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", FincasysTextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", FincasysTextView.class);
    target.img_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'img_location'", ImageView.class);
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalAddressAdapter.ViewHolderAdditionalAddress target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCompanyName = null;
    target.txtAddress = null;
    target.txtMobile = null;
    target.img_location = null;
    target.img_edit = null;
    target.img_delete = null;
  }
}
