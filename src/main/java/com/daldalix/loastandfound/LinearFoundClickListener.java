/*
 * Click listener that hands each click its base class passes on to the fragment's linearFound
 * method.
 */
package com.daldalix.loastandfound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LinearFoundClickListener extends DebouncingOnClickListener {
  private final LostAndFoundFragment target;

  LinearFoundClickListener(LostAndFoundFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.linearFound();
  }
}
