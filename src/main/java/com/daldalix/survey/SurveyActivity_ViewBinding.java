/*
 * Connects SurveyActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id, checks its type and stores it in the matching field, then attaches
 * debounced listeners that call btnPrevious and btnNext. unbind reverses this by clearing every
 * field and both listeners. It can run once per binding; a second call throws.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SurveyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks a binding that has already been cleared.
     */
    private SurveyActivity target;

    /**
     * The two button views are kept here so that unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    private View view7f0a040f;
    private View view7f0a040d;

    @UiThread
    public SurveyActivity_ViewBinding(SurveyActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type.
        target.rvSurvey = Utils.findRequiredViewAsType(source, R.id.recy_classified, "field 'rvSurvey'", RecyclerView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.linLaySubmit = Utils.findRequiredViewAsType(source, R.id.linLaySubmit, "field 'linLaySubmit'", LinearLayout.class);
        target.ps_classified = Utils.findRequiredViewAsType(source, R.id.ps_classified, "field 'ps_classified'", ProgressBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tvProgressPer = Utils.findRequiredViewAsType(source, R.id.tvProgressPer, "field 'tvProgressPer'", TextView.class);
        target.tvSurveyName = Utils.findRequiredViewAsType(source, R.id.tvServeyname, "field 'tvSurveyName'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.tvSurveyAnswered = Utils.findRequiredViewAsType(source, R.id.tvSurveyAnswered, "field 'tvSurveyAnswered'", TextView.class);
        target.tvSurveyMessage = Utils.findRequiredViewAsType(source, R.id.tvSurveyMessage, "field 'tvSurveyMessage'", TextView.class);
        target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
        // The button is fetched as a plain View first because the same object is both stored in
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'btnPrevious'");
        target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", RelativeLayout.class);
        view7f0a040f = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not step two questions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPrevious();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", RelativeLayout.class);
        view7f0a040d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SurveyActivity target = this.target;
        // Clearing target first is what makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSurvey = null;
        target.linLayNoData = null;
        target.linLaySubmit = null;
        target.ps_classified = null;
        target.progressBar = null;
        target.tvProgress = null;
        target.tvProgressPer = null;
        target.tvSurveyName = null;
        target.tvNext = null;
        target.tvSurveyAnswered = null;
        target.tvSurveyMessage = null;
        target.tvPrevious = null;
        target.btnPrevious = null;
        target.btnNext = null;
        target.toolBar = null;

        // Removing the listeners stops the button views from keeping the anonymous listeners, and
        // through them the activity, reachable.
        view7f0a040f.setOnClickListener(null);
        view7f0a040f = null;
        view7f0a040d.setOnClickListener(null);
        view7f0a040d = null;
    }
}
