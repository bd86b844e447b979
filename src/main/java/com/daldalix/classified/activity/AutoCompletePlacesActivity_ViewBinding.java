/*
 * ButterKnife binding for AutoCompletePlacesActivity: the constructor finds the txtAddress view
 * under a root view and stores it in the activity's field, and unbind clears that field. Each
 * instance binds one target and may be unbound only once.
 */
package com.daldalix.classified.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class AutoCompletePlacesActivity_ViewBinding implements Unbinder {
  private AutoCompletePlacesActivity target;

  @UiThread
  public AutoCompletePlacesActivity_ViewBinding(AutoCompletePlacesActivity target) {
    // With no view given, the window's decor view is the search root, so the lookup covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoCompletePlacesActivity_ViewBinding(AutoCompletePlacesActivity target, View source) {
    this.target = target;

    // Throws if txtAddress is missing or is not a FincasysTextView, and the field description goes
    // into the error message.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCompletePlacesActivity target = this.target;
    // A second unbind fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddress = null;
  }
}
