/*
 * Click listener that hands each click its base class passes on to the fragment's add method.
 */
package com.daldalix.loastandfound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
  private final LostAndFoundFragment target;

  AddClickListener(LostAndFoundFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.add();
  }
}
