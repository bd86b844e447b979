/*
 * Binds and releases the six views of the upcoming events screen. The constructor finds each id in
 * the given root view, checks its type and stores it in the matching fragment field. unbind clears
 * the stored fragment and nulls those six fields, and it may run only once per binding.
 */
package com.daldalix.guestEventBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class GuestUpcomingEventsFragment_ViewBinding implements Unbinder {
    private GuestUpcomingEventsFragment target;

    @UiThread
    public GuestUpcomingEventsFragment_ViewBinding(GuestUpcomingEventsFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here with the quoted field name, so the
        // layout must contain all six views.
        target.recy_up_event = Utils.findRequiredViewAsType(source, R.id.UpcomingEventsFragment_Re_Event, "field 'recy_up_event'", RecyclerView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.UpcomingEventsFragment_linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.UpcomingEventsFragment_lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.Swipe = Utils.findRequiredViewAsType(source, R.id.UpcomingEventsFragment_Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.UpcomingEventsFragment_imgIcon, "field 'imgIcon'", ImageView.class);
        target.UpcomingEventsFragment_tv_no_Event = Utils.findRequiredViewAsType(source, R.id.UpcomingEventsFragment_tv_no_Event, "field 'UpcomingEventsFragment_tv_no_Event'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestUpcomingEventsFragment target = this.target;
        // Clearing the target first makes a second call fail at once instead of releasing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_up_event = null;
        target.linLayNoData = null;
        target.lin_ps_load = null;
        target.Swipe = null;
        target.imgIcon = null;
        target.UpcomingEventsFragment_tv_no_Event = null;
    }
}
