/*
 * Click listener that hands each click its base class passes on to the fragment's linearAll
 * method.
 */
package com.daldalix.loastandfound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LinearAllClickListener extends DebouncingOnClickListener {
  private final LostAndFoundFragment target;

  LinearAllClickListener(LostAndFoundFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.linearAll();
  }
}
