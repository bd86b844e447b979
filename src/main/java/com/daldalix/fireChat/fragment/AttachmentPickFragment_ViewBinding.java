/*
 * Assigns AttachmentPickFragment's close area and grid fields from the inflated view and routes
 * clicks on the close area to linearClose(). unbind clears the fields and detaches the listener,
 * and it may run only once.
 */
package com.daldalix.fireChat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AttachmentPickFragment_ViewBinding implements Unbinder {
  private AttachmentPickFragment target;

  /**
   * The binding keeps its own reference to the close view so unbind can still detach the listener
   * after the fragment's field is cleared.
   */
  private View view7f0a09bd;

  @UiThread
  public AttachmentPickFragment_ViewBinding(final AttachmentPickFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linearClose, "field 'linearClose' and method 'linearClose'");
    target.linearClose = Utils.castView(view, R.id.linearClose, "field 'linearClose'", LinearLayout.class);
    view7f0a09bd = view;
    // The debouncing listener stops a burst of taps from calling linearClose() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearClose();
      }
    });
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentPickFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearClose = null;
    target.recy_view = null;

    view7f0a09bd.setOnClickListener(null);
    view7f0a09bd = null;
  }
}
