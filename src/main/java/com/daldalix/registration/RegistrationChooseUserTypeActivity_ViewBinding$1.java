/*
 * Click listener that forwards a debounced tap on the owner choice view to the activity's
 * chooseUserActivityOwner method; the binding class attaches it.
 */
package com.daldalix.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegistrationChooseUserTypeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final RegistrationChooseUserTypeActivity target;

  public RegistrationChooseUserTypeActivity_ViewBinding$1(RegistrationChooseUserTypeActivity activity) {
    target = activity;
  }

  @Override
  public final void doClick(View view) {
    target.chooseUserActivityOwner();
  }
}
