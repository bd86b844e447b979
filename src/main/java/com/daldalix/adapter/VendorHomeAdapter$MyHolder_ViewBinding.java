/*
 * Looks up the profile image and name views of one vendor row by resource id, stores them in the
 * holder's fields, and clears them again on unbind. Both lookups must succeed, because a view that
 * is missing or of the wrong type makes the constructor throw.
 */
package com.daldalix.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class VendorHomeAdapter$MyHolder_ViewBinding implements Unbinder {
  private VendorHomeAdapter.MyHolder target;

  @UiThread
  public VendorHomeAdapter$MyHolder_ViewBinding(VendorHomeAdapter.MyHolder target, View source) {
    this.target = target;

    target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircularImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorHomeAdapter.MyHolder target = this.target;
    // Unbinding works only once: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_profile = null;
    target.tv_name = null;
  }
}
