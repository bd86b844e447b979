/*
 * Connects each view field of RestaurantProductSubCategoryListAdapter.ViewHolder to its view in
 * one inflated row, and later clears those links. The constructor looks up every id inside the
 * given source view and stores the typed result directly in the holder's fields. unbind nulls the
 * same six fields and drops the holder.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class RestaurantProductSubCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RestaurantProductSubCategoryListAdapter.ViewHolder target;

    @UiThread
    public RestaurantProductSubCategoryListAdapter$ViewHolder_ViewBinding(RestaurantProductSubCategoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or its view is not of the named
        // class, so a layout change fails here instead of at first use.
        target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", PorterShapeImageView.class);
        target.imgCategoryDown = Utils.findRequiredViewAsType(source, R.id.imgCategoryDown, "field 'imgCategoryDown'", ImageView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.recySubCat = Utils.findRequiredViewAsType(source, R.id.recySubCat, "field 'recySubCat'", RecyclerView.class);
        target.linClick = Utils.findRequiredViewAsType(source, R.id.linClick, "field 'linClick'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantProductSubCategoryListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the null check above
        // instead of running twice.
        this.target = null;

        target.imgCategory = null;
        target.imgCategoryDown = null;
        target.tvCategoryName = null;
        target.recySubCat = null;
        target.linClick = null;
        target.viewLine = null;
    }
}
