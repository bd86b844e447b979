/*
 * Forwards a debounced click to the share dialog's clickBack method, which dismisses it; the
 * binding attaches it to the back button.
 */
package com.daldalix.KBG;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareOnTimelineDialogFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public ShareOnTimelineDialogFragment_ViewBinding$2(ShareOnTimelineDialogFragment fragment) {
    target = fragment;
  }

  public final ShareOnTimelineDialogFragment target;

  @Override
  public final void doClick(View paramView) {
    target.clickBack();
  }
}
