/*
 * Connects GuestEventsFragment's @BindView fields and @OnClick methods to its inflated layout. The
 * constructor, reached through ButterKnife.bind, looks up each view by id and installs the three
 * tab click listeners; unbind reverses both steps.
 */
package com.daldalix.guestEventBooking;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class GuestEventsFragment_ViewBinding implements Unbinder {
  private GuestEventsFragment target;

  private View completedClickView;
  private View mybookingClickView;
  private View upcomingClickView;

  @UiThread
  public GuestEventsFragment_ViewBinding(final GuestEventsFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.EventsFragment_tabs_event, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.EventsFragment_viewPager_event, "field 'viewPager'", ViewPager2.class);
    target.ps_bare = Utils.findRequiredViewAsType(source, R.id.EventsFragment_ps_bare, "field 'ps_bare'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.EventsFragment_lin_root, "field 'linearLayout'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once, cast, stored, and given
    // the listener that calls completed().
    view = Utils.findRequiredView(source, R.id.EventsFragment_completed, "field 'completed' and method 'completed'");
    target.completed = Utils.castView(view, R.id.EventsFragment_completed, "field 'completed'", FincasysTextView.class);
    completedClickView = view;
    view.setOnClickListener(new GuestEventsFragment_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.EventsFragment_mybooking, "field 'mybooking' and method 'mybooking'");
    target.mybooking = Utils.castView(view, R.id.EventsFragment_mybooking, "field 'mybooking'", FincasysTextView.class);
    mybookingClickView = view;
    view.setOnClickListener(new GuestEventsFragment_ViewBinding$2(target));
    view = Utils.findRequiredView(source, R.id.EventsFragment_upcoming, "field 'upcoming' and method 'upcoming'");
    target.upcoming = Utils.castView(view, R.id.EventsFragment_upcoming, "field 'upcoming'", FincasysTextView.class);
    upcomingClickView = view;
    view.setOnClickListener(new GuestEventsFragment_ViewBinding$3(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of repeating the work. Afterwards
    // the fragment's view fields are null, so none of its view code may run.
    GuestEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ps_bare = null;
    target.linearLayout = null;
    target.completed = null;
    target.mybooking = null;
    target.upcoming = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbinding.
    completedClickView.setOnClickListener(null);
    completedClickView = null;
    mybookingClickView.setOnClickListener(null);
    mybookingClickView = null;
    upcomingClickView.setOnClickListener(null);
    upcomingClickView = null;
  }
}
