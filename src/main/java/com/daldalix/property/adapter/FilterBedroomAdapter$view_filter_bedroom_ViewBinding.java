/*
 * Binds a view_filter_bedroom holder's ln_bhk field to the LinearLayout with that id inside
 * source. unbind sets the field back to null and forgets the holder.
 */
package com.daldalix.property.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class FilterBedroomAdapter$view_filter_bedroom_ViewBinding implements Unbinder {
    private FilterBedroomAdapter.view_filter_bedroom target;

    @UiThread
    public FilterBedroomAdapter$view_filter_bedroom_ViewBinding(FilterBedroomAdapter.view_filter_bedroom target, View source) {
        this.target = target;

        target.ln_bhk = Utils.findRequiredViewAsType(source, R.id.ln_bhk, "field 'ln_bhk'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterBedroomAdapter.view_filter_bedroom target = this.target;
        // Once target is null, bindings have been cleared, and any further unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ln_bhk = null;
    }
}
