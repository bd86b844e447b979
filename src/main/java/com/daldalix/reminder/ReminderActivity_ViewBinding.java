/*
 * Wires a ReminderActivity to its layout. The constructor finds each required view by id under the
 * source view, casts it, and stores it in the matching field of the activity. It also puts a
 * debounced click listener on the add button that calls fabAddNote. unbind reverses this: it nulls
 * every field, removes the listener, and can run only once.
 */
package com.daldalix.reminder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  /**
   * Kept separately from the activity's field so that unbind can still detach the click listener
   * after the activity's references have been cleared.
   */
  private View fabAddReminderView;

  @UiThread
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyReminder = Utils.findRequiredViewAsType(source, R.id.rvMyReminder, "field 'rvMyReminder'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.swipeReminder = Utils.findRequiredViewAsType(source, R.id.swipeReminder, "field 'swipeReminder'", SwipeRefreshLayout.class);
    // Found as a plain View first because the same view serves both the field and the click
    // handler; the cast to the button type comes next.
    view = Utils.findRequiredView(source, R.id.fabAddReminder, "field 'fabAddReminder' and method 'fabAddNote'");
    target.fabAddReminder = Utils.castView(view, R.id.fabAddReminder, "field 'fabAddReminder'", FloatingActionButton.class);
    fabAddReminderView = view;
    // The debouncing listener ignores a further click that arrives before it re-enables, so a
    // rapid double tap runs fabAddNote only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabAddNote();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyReminder = null;
    target.tvNoData = null;
    target.linLayNoData = null;
    target.lin_ps_load = null;
    target.swipeReminder = null;
    target.fabAddReminder = null;
    target.toolBar = null;

    fabAddReminderView.setOnClickListener(null);
    fabAddReminderView = null;
  }
}
