/*
 * Binds ElectionFragment's tab, pager, progress and root views from its layout, and wires the two
 * tabs' clicks to the fragment's upcoming() and completed() methods. unbind nulls every field and
 * detaches both click listeners, and it may run only once.
 */
package com.daldalix.election;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ElectionFragment_ViewBinding implements Unbinder {
  private ElectionFragment target;

  /**
   * The tab views are kept here, apart from the fragment's fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View upcomingView;

  private View completedView;

  @UiThread
  public ElectionFragment_ViewBinding(final ElectionFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.upcoming, "field 'upcoming' and method 'upcoming'");
    target.upcoming = Utils.castView(view, R.id.upcoming, "field 'upcoming'", TextView.class);
    upcomingView = view;
    view.setOnClickListener(new ElectionFragmentUpcomingClickListener(target));
    view = Utils.findRequiredView(source, R.id.completed, "field 'completed' and method 'completed'");
    target.completed = Utils.castView(view, R.id.completed, "field 'completed'", TextView.class);
    completedView = view;
    view.setOnClickListener(new ElectionFragmentCompletedClickListener(target));
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_election, "field 'viewPager'", ViewPager2.class);
    target.ps_bare = Utils.findRequiredViewAsType(source, R.id.ps_bare, "field 'ps_bare'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linearLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcoming = null;
    target.completed = null;
    target.viewPager = null;
    target.ps_bare = null;
    target.linearLayout = null;

    // Removing the listeners drops the views' references to the fragment, which each listener
    // holds.
    upcomingView.setOnClickListener(null);
    upcomingView = null;
    completedView.setOnClickListener(null);
    completedView = null;
  }
}
