/*
 * Wires a view_filter_amenities holder to its row. The constructor looks up the name text and the
 * image by id inside source and stores them in the holder's fields, and unbind sets them back to
 * null. findRequiredViewAsType fails when the id is absent or the view has another type.
 */
package com.daldalix.property.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class FilterAmenitiesAdapter$view_filter_amenities_ViewBinding implements Unbinder {
    private FilterAmenitiesAdapter.view_filter_amenities target;

    @UiThread
    public FilterAmenitiesAdapter$view_filter_amenities_ViewBinding(FilterAmenitiesAdapter.view_filter_amenities target, View source) {
        this.target = target;

        target.amenityName = Utils.findRequiredViewAsType(source, R.id.amenityName, "field 'amenityName'", TextView.class);
        target.amenityImg = Utils.findRequiredViewAsType(source, R.id.amenityImg, "field 'amenityImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterAmenitiesAdapter.view_filter_amenities target = this.target;
        // target acts as the bound flag, so after the first unbind any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amenityName = null;
        target.amenityImg = null;
    }
}
