/*
 * Connects BottomSheetMenuPickFragment's linearClose and recy_view fields to views found under a
 * given root and sends linearClose clicks to the fragment's linearClose method; unbind undoes
 * both.
 */
package com.daldalix.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class BottomSheetMenuPickFragment_ViewBinding implements Unbinder {
  private BottomSheetMenuPickFragment target;

  private View view7f0a09bd;

  @UiThread
  public BottomSheetMenuPickFragment_ViewBinding(final BottomSheetMenuPickFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws IllegalStateException with this
    // description. The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.linearClose, "field 'linearClose' and method 'linearClose'");
    target.linearClose = Utils.castView(view, R.id.linearClose, "field 'linearClose'", LinearLayout.class);
    view7f0a09bd = view;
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
    BottomSheetMenuPickFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearClose = null;
    target.recy_view = null;

    view7f0a09bd.setOnClickListener(null);
    view7f0a09bd = null;
  }
}
