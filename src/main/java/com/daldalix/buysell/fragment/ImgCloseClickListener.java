/*
 * Passes each debounced click on the close icon to MyBuySellFragment.imgClose(), which clears the
 * search text and hides the icon.
 */
package com.daldalix.buysell.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgCloseClickListener extends DebouncingOnClickListener {
  public final MyBuySellFragment target;

  public ImgCloseClickListener(MyBuySellFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.imgClose();
  }
}
