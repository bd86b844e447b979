/*
 * Click listener that hands each click its base class passes on to the fragment's imgClose method.
 */
package com.daldalix.loastandfound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgCloseClickListener extends DebouncingOnClickListener {
  private final LostAndFoundFragment target;

  ImgCloseClickListener(LostAndFoundFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.imgClose();
  }
}
