/*
 * Click listener that forwards taps on the Cancel button to the fragment's cancel handler.
 */
package com.daldalix.NewProfile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCommercialEntryFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final AddCommercialEntryFragment target;

  public AddCommercialEntryFragment_ViewBinding$1(AddCommercialEntryFragment target) {
    super();
    this.target = target;
  }

  /**
   * Its base class filters quick repeated clicks before this method runs.
   */
  @Override
  public final void doClick(View view) {
    target.addCommercialEntryFragBtnCancel();
  }
}
