/*
 * Looks up the filter screen's views by resource id, stores them in the fields of a
 * FilterActivity, and wires the next button to the activity's click method. The constructor does
 * every lookup at once, and unbind reverses it by nulling each field and detaching the button
 * listener. Both methods share the target reference, and unbind clears it, so the bindings can be
 * undone only once.
 */
package com.daldalix.selectsociety;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FilterActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private FilterActivity target;

    /**
     * Keeps the next button so unbind can still remove its click listener after the activity's own
     * field has been nulled.
     */
    private View view7f0a06b6;

    @UiThread
    public FilterActivity_ViewBinding(FilterActivity target){
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterActivity_ViewBinding(final FilterActivity target, View source){
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // named type, so a layout change fails here at bind time rather than later at first use.
        target.filterActivityTvCountry = Utils.findRequiredViewAsType(source, R.id.filterActivityTvCountry, "field 'filterActivityTvCountry'", TextView.class);
        target.filterActivityLinCountry = Utils.findRequiredViewAsType(source, R.id.filterActivityLinCountry, "field 'filterActivityLinCountry'", LinearLayout.class);
        target.filterActivityTvState = Utils.findRequiredViewAsType(source, R.id.filterActivityTvState, "field 'filterActivityTvState'", TextView.class);
        target.filterActivityLinState = Utils.findRequiredViewAsType(source, R.id.filterActivityLinState, "field 'filterActivityLinState'", LinearLayout.class);
        target.filterActivityTvCity = Utils.findRequiredViewAsType(source, R.id.filterActivityTvCity, "field 'filterActivityTvCity'", TextView.class);
        target.filterActivityLinCity = Utils.findRequiredViewAsType(source, R.id.filterActivityLinCity, "field 'filterActivityLinCity'", LinearLayout.class);
        target.filterActivityPsBar = Utils.findRequiredViewAsType(source, R.id.filterActivityPsBar, "field 'filterActivityPsBar'", ProgressBar.class);
        target.filterActivityCardLocation = Utils.findRequiredViewAsType(source, R.id.filterActivityCardLocation, "field 'filterActivityCardLocation'", LinearLayout.class);
        target.filterActivityIvBack = Utils.findRequiredViewAsType(source, R.id.filterActivityIvBack, "field 'filterActivityIvBack'", ImageView.class);
        target.filterActivityCirImageLogo = Utils.findRequiredViewAsType(source, R.id.filterActivityCirImageLogo, "field 'filterActivityCirImageLogo'", CircleImageView.class);
        // The button is found once as a plain View, then cast for the field and kept for the
        // listener, so both uses share one view.
        view = Utils.findRequiredView(source, R.id.filterActivityBtnNext, "field 'filterActivityBtnNext' and method 'click'");
        target.filterActivityBtnNext = Utils.castView(view, R.id.filterActivityBtnNext, "field 'filterActivityBtnNext'", Button.class);
        view7f0a06b6 = view;
        // The debouncing listener drops rapid repeat taps, so click normally runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        FilterActivity target = this.target;
        // A second unbind reaches this check and throws instead of clearing twice.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.filterActivityTvCountry = null;
        target.filterActivityLinCountry = null;
        target.filterActivityTvState = null;
        target.filterActivityLinState = null;
        target.filterActivityTvCity = null;
        target.filterActivityLinCity = null;
        target.filterActivityPsBar = null;
        target.filterActivityCardLocation = null;
        target.filterActivityIvBack = null;
        target.filterActivityCirImageLogo = null;
        target.filterActivityBtnNext = null;

        // Removing the listener drops its captured reference to the activity.
        view7f0a06b6.setOnClickListener(null);
        view7f0a06b6 = null;
    }
}
