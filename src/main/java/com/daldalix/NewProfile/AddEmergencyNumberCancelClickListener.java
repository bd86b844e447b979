/*
 * Forwards a debounced click to the fragment's Cancel handler, which hides the soft keyboard and
 * dismisses the dialog.
 */
package com.daldalix.NewProfile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEmergencyNumberCancelClickListener extends DebouncingOnClickListener {
  private final AddEmergencyNumberFragment target;

  AddEmergencyNumberCancelClickListener(AddEmergencyNumberFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.addEmergencyNumberFragBtnCancel();
  }
}
