/*
 * Click listener that forwards taps on the Add button to the fragment's add handler.
 */
package com.daldalix.NewProfile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCommercialEntryFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final AddCommercialEntryFragment target;

  public AddCommercialEntryFragment_ViewBinding$2(AddCommercialEntryFragment target) {
    super();
    this.target = target;
  }

  /**
   * Its base class filters quick repeated clicks before this method runs.
   */
  @Override
  public final void doClick(View view) {
    target.addCommercialEntryFragBtnAdd();
  }
}
