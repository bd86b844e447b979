package com.daldalix.chat.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing} {@linkplain
 * android.view.View.OnClickListener click listener} that forwards clicks to
 * {@link ChatGatekeeperFragment#imgClose()}.
 */
class ImgCloseClickListener extends DebouncingOnClickListener {
  /**
   * ImgCloseClickListener keeps the fragment so clicks reach its imgClose method.
   */
  final ChatGatekeeperFragment target;

  ImgCloseClickListener(ChatGatekeeperFragment target) {
    super();

    this.target = target;
  }

  @Override
  public void doClick(View v) {
    // Only reached for clicks the debouncing base class lets through; rapid repeat taps are
    // dropped.
    target.imgClose();
  }
}
