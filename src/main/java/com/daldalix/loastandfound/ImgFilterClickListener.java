/*
 * Click listener that hands each click its base class passes on to the fragment's imgFilter
 * method.
 */
package com.daldalix.loastandfound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgFilterClickListener extends DebouncingOnClickListener {
  private final LostAndFoundFragment target;

  ImgFilterClickListener(LostAndFoundFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.imgFilter();
  }
}
