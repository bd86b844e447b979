/*
 * Forwards a debounced click to the fragment's browse handler, which checks the contacts
 * permission and then opens the contact picker.
 */
package com.daldalix.NewProfile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEmergencyNumberBrowseClickListener extends DebouncingOnClickListener {
  private final AddEmergencyNumberFragment target;

  AddEmergencyNumberBrowseClickListener(AddEmergencyNumberFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.addEmergencyNumberFragBrowsecall();
  }
}
