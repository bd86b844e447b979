/*
 * Wires the current and completed labels of AccessCardFragment to its Current and Completed
 * methods through debouncing click listeners. The constructor throws if either view is missing
 * from the layout.
 */
package com.daldalix.accesscard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AccessCardFragment_ViewBinding implements Unbinder {
  private AccessCardFragment target;

  /**
   * Both views are kept only so unbind can detach their listeners.
   */
  private View view7f0a0574;

  private View view7f0a0528;

  @UiThread
  public AccessCardFragment_ViewBinding(AccessCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.current, "method 'Current'");
    view7f0a0574 = view;
    view.setOnClickListener(new CurrentClickListener(target));
    view = Utils.findRequiredView(source, R.id.completed, "method 'Completed'");
    view7f0a0528 = view;
    view.setOnClickListener(new CompletedClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0574.setOnClickListener(null);
    view7f0a0574 = null;
    view7f0a0528.setOnClickListener(null);
    view7f0a0528 = null;
  }
}
