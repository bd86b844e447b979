/*
 * Binds NearbyActivity's recycler, back image and view-all text fields to views found by id in the
 * decor view or a given root. unbind releases them again. Each lookup throws if the view is
 * missing or has another type, and the error message names the field.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class NearbyActivity_ViewBinding implements Unbinder {
    private NearbyActivity target;

    @UiThread
    public NearbyActivity_ViewBinding(NearbyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyActivity_ViewBinding(NearbyActivity target, View source) {
        this.target = target;

        target.rv_nearby_location = Utils.findRequiredViewAsType(source, R.id.rv_nearby_location, "field 'rv_nearby_location'", RecyclerView.class);
        target.iv_nearby_back = Utils.findRequiredViewAsType(source, R.id.iv_nearby_back, "field 'iv_nearby_back'", ImageView.class);
        target.iv_nearby_view_all_act = Utils.findRequiredViewAsType(source, R.id.iv_nearby_view_all_act, "field 'iv_nearby_view_all_act'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyActivity target = this.target;
        // A binding can be unbound only once. After the first call, target is null and any later
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_nearby_location = null;
        target.iv_nearby_back = null;
        target.iv_nearby_view_all_act = null;
    }
}
