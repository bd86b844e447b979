/*
 * Binds PollFragment's fields to the tab labels, pager, progress bar and root layout of its
 * layout, and routes clicks on the two tabs to Current() and Completed(). unbind clears those
 * fields and both click listeners, and throws if called a second time.
 */
package com.daldalix.poll;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PollFragment_ViewBinding implements Unbinder {

    private PollFragment target;
    /**
     * The tab views are kept so unbind can remove their click listeners.
     */
    private View currentView;
    private View completedView;

    @UiThread
    public PollFragment_ViewBinding(PollFragment target, View source) {
        this.target = target;

        // Each tab is found once and used as both field and click source; a missing id, or a view
        // that is not a FincasysTextView, fails here.
        View view = Utils.findRequiredView(source, R.id.current, "field 'current' and method 'Current'");
        target.current = Utils.castView(view, R.id.current, "field 'current'", FincasysTextView.class);
        currentView = view;
        // Debounced so a rapid double tap starts only one tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.Current();
            }
        });

        View completed = Utils.findRequiredView(source, R.id.completed, "field 'completed' and method 'Completed'");
        target.completed = Utils.castView(completed, R.id.completed, "field 'completed'", FincasysTextView.class);
        completedView = completed;
        completed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.Completed();
            }
        });

        // Views without a click handler are only looked up and cast.
        target.viewPager = Utils.findRequiredViewAsType(
                source,
                R.id.viewPager_poll,
                "field 'viewPager'",
                ViewPager2.class);
        target.ps_bare = Utils.findRequiredViewAsType(
                source,
                R.id.ps_bare,
                "field 'ps_bare'",
                ProgressBar.class);
        target.linearLayout = Utils.findRequiredViewAsType(
                source,
                R.id.lin_root,
                "field 'linearLayout'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing the fields makes a repeated unbind reach the exception
        // below.
        PollFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.current = null;
            target.completed = null;
            target.viewPager = null;
            target.ps_bare = null;
            target.linearLayout = null;
            currentView.setOnClickListener(null);
            currentView = null;
            completedView.setOnClickListener(null);
            completedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
