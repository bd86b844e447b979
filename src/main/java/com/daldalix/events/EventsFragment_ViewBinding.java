/*
 * Connects EventsFragment to its layout. The constructor looks up each bound view by id, stores it
 * in the fragment's field, and attaches click listeners that call completed(), mybooking() and
 * upcoming(). unbind() reverses this by clearing the fields and listeners, and it may run only
 * once per instance.
 */
package com.daldalix.events;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class EventsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are active; unbind uses null to detect a second call.
     */
    private EventsFragment target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View completedView;
    private View mybookingView;
    private View upcomingView;

    @UiThread
    public EventsFragment_ViewBinding(final EventsFragment target, View source) {
        this.target = target;

        // If the id is missing from the layout or the view has a different type, the lookup
        // throws, and the message names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.EventsFragment_tabs_event, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.EventsFragment_viewPager_event, "field 'viewPager'", ViewPager2.class);
        target.ps_bare = Utils.findRequiredViewAsType(source, R.id.EventsFragment_ps_bare, "field 'ps_bare'", ProgressBar.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.EventsFragment_lin_root, "field 'linearLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.EventsFragment_completed, "field 'completed' and method 'completed'");
        target.completed = Utils.castView(view, R.id.EventsFragment_completed, "field 'completed'", FincasysTextView.class);
        completedView = view;
        // The debouncing listener ignores clicks that follow a handled click too quickly, so a
        // double tap does not run completed() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.completed();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventsFragment_mybooking, "field 'mybooking' and method 'mybooking'");
        target.mybooking = Utils.castView(view, R.id.EventsFragment_mybooking, "field 'mybooking'", FincasysTextView.class);
        mybookingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mybooking();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventsFragment_upcoming, "field 'upcoming' and method 'upcoming'");
        target.upcoming = Utils.castView(view, R.id.EventsFragment_upcoming, "field 'upcoming'", FincasysTextView.class);
        upcomingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upcoming();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventsFragment target = this.target;
        // Throws on a second unbind, which is why EventsFragment sets its Unbinder to null after
        // calling it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ps_bare = null;
        target.linearLayout = null;
        target.completed = null;
        target.mybooking = null;
        target.upcoming = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        completedView.setOnClickListener(null);
        completedView = null;
        mybookingView.setOnClickListener(null);
        mybookingView = null;
        upcomingView.setOnClickListener(null);
        upcomingView = null;
    }
}
