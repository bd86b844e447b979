/*
 * Connects the three tab views of OrderHistoryActivity to its newOrder, currentOrder and
 * historyOrder methods, and removes that wiring on unbind. The views are kept in fields so that
 * unbind can detach their listeners. After unbind the target is null, and a second unbind throws.
 */
package com.daldalix.restaurant.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View view7f0a00dd;

  private View view7f0a00da;

  private View view7f0a00d7;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Uses the window's decor view as the root in which the tab ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under source, and the text names the method for
    // that error. The debouncing listener keeps a rapid double tap from running the tab method
    // twice.
    view = Utils.findRequiredView(source, R.id.EventsFragment_upcoming, "method 'newOrder'");
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.EventsFragment_mybooking, "method 'currentOrder'");
    view7f0a00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.EventsFragment_completed, "method 'historyOrder'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before detaching the listeners is what makes a repeated unbind throw instead
    // of acting twice.
    OrderHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a00dd.setOnClickListener(null);
    view7f0a00dd = null;
    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
