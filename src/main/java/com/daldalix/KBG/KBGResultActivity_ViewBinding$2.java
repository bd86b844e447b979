/*
 * Forwards a debounced click to the result activity's lin_share method; the binding below attaches
 * it to the share layout.
 */
package com.daldalix.KBG;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KBGResultActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public KBGResultActivity_ViewBinding$2(KBGResultActivity activity) {
    target = activity;
  }

  /**
   * Set once in the constructor and called on each click that gets past the debounce.
   */
  public final KBGResultActivity target;

  @Override
  public final void doClick(View paramView) {
    target.lin_share();
  }
}
