/*
 * Forwards a debounced click to the fragment's Add handler, which validates the form and saves the
 * emergency contact.
 */
package com.daldalix.NewProfile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEmergencyNumberAddClickListener extends DebouncingOnClickListener {
  private final AddEmergencyNumberFragment target;

  AddEmergencyNumberAddClickListener(AddEmergencyNumberFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.addEmergencyNumberFragBtnAdd();
  }
}
