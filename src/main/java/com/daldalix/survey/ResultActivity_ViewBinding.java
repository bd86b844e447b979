/*
 * Connects ResultActivity's @BindView fields to views: the constructor finds each view by id under
 * a root view and stores it in the matching field, and unbind sets those fields back to null. The
 * one-argument constructor uses the activity window's decor view as the root.
 * findRequiredViewAsType fails with an exception naming the field when a view is missing or has
 * the wrong type.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ResultActivity target;

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity resultActivity) {
        // Searches the whole window, starting from its decor view.
        this(resultActivity, resultActivity.getWindow().getDecorView());
    }

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target, View view) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_survey, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recy_survey_result = Utils.findRequiredViewAsType(view, R.id.recy_survey_result, "field 'recy_survey_result'", RecyclerView.class);
        target.ps_bar = Utils.findRequiredViewAsType(view, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
        target.linLayNoData = Utils.findRequiredViewAsType(view, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.lin_total = Utils.findRequiredViewAsType(view, R.id.lin_total, "field 'lin_total'", LinearLayout.class);
        target.tv_total = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tvnoData = Utils.findRequiredViewAsType(view, R.id.tvnoData, "field 'tvnoData'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(view, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before its fields, so a second unbind finds null and throws
        // IllegalStateException.
        ResultActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.refreshLayout = null;
            target.recy_survey_result = null;
            target.ps_bar = null;
            target.linLayNoData = null;
            target.lin_total = null;
            target.tv_total = null;
            target.tvnoData = null;
            target.toolBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
