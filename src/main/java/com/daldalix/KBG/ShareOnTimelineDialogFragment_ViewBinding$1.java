/*
 * Forwards a debounced click to the share dialog's fab_share method; the dialog's binding attaches
 * it to the share button.
 */
package com.daldalix.KBG;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareOnTimelineDialogFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public ShareOnTimelineDialogFragment_ViewBinding$1(ShareOnTimelineDialogFragment fragment) {
    target = fragment;
  }

  public final ShareOnTimelineDialogFragment target;

  @Override
  public final void doClick(View paramView) {
    target.fab_share();
  }
}
