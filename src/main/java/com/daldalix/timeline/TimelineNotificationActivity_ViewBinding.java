/*
 * Connects TimelineNotificationActivity to its layout. The constructors find each bound view by
 * id, store it in the activity's fields, and attach click listeners that call imgDelete and
 * imgBack. unbind reverses this by clearing the fields and the listeners. It can be called only
 * once.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class TimelineNotificationActivity_ViewBinding implements Unbinder {
    private TimelineNotificationActivity target;

    /**
     * Kept so that unbind can remove the click listeners from the same views.
     */
    private View imgDeleteView;
    private View imgBackView;

    @UiThread
    public TimelineNotificationActivity_ViewBinding(TimelineNotificationActivity target) {
        // When only the activity is given, its window's decor view is the root that is searched
        // for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimelineNotificationActivity_ViewBinding(final TimelineNotificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that message.
        target.lin_nodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'lin_nodata'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_notification, "field 'recyclerView'", RecyclerView.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.TvNoNotificationAvailable = Utils.findRequiredViewAsType(source, R.id.TvNoNotificationAvailable, "field 'TvNoNotificationAvailable'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'imgDelete'");
        target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        imgDeleteView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
        // imgDelete once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgDelete();
            }
        });
        // imgBack has only a click method and no field, so the view is found untyped and kept just
        // for unbind.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimelineNotificationActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin_nodata = null;
        target.recyclerView = null;
        target.lin_ps_load = null;
        target.swipe = null;
        target.TvNoNotificationAvailable = null;
        target.tv_title = null;
        target.imgDelete = null;

        // Removing the listeners stops later clicks from calling into the activity after the
        // bindings are cleared.
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
