/*
 * Click listener that hands each click its base class passes on to the fragment's linearLost
 * method.
 */
package com.daldalix.loastandfound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LinearLostClickListener extends DebouncingOnClickListener {
  private final LostAndFoundFragment target;

  LinearLostClickListener(LostAndFoundFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.linearLost();
  }
}
