/*
 * Fills NewGalleryFragment's view fields from the inflated layout by id and connects the
 * clear-date-filter view to target.clearDateFilter. The constructor binds every field at once, and
 * each required lookup throws if its view is missing or has the wrong type. unbind undoes this one
 * time: it nulls the fields and removes the click listener. A second call throws.
 */
package com.daldalix.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public class NewGalleryFragment_ViewBinding implements Unbinder {
    private NewGalleryFragment target;

    /**
     * Keeps the clear-filter view so that unbind can remove its click listener.
     */
    private View view7f0a04ec;

    @UiThread
    public NewGalleryFragment_ViewBinding(final NewGalleryFragment target, View source) {
        this.target = target;

        View view;
        target.albumRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'albumRecyclerview'", ShimmerRecyclerView.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        // The description names both the field and the method because this one view is bound to
        // the field and also has the click handler.
        view = Utils.findRequiredView(source, R.id.clearDateFilter, "field 'clearDateFilter' and method 'clearDateFilter'");
        target.clearDateFilter = Utils.castView(view, R.id.clearDateFilter, "field 'clearDateFilter'", TextView.class);
        view7f0a04ec = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearDateFilter();
            }
        });
        target.fabSelectDate = Utils.findRequiredViewAsType(source, R.id.fabSelectDate, "field 'fabSelectDate'", FloatingActionButton.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGalleryFragment target = this.target;
        // Clearing target to null below lets this check reject a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.albumRecyclerview = null;
        target.lin_ps_load = null;
        target.swipe = null;
        target.tv_no_data = null;
        target.clearDateFilter = null;
        target.fabSelectDate = null;
        target.imgIcon = null;
        target.linLayNoData = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        view7f0a04ec.setOnClickListener(null);
        view7f0a04ec = null;
    }
}
