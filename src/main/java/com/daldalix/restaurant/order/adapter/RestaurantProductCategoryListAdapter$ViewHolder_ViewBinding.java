/*
 * Connects the ViewHolder of RestaurantProductCategoryListAdapter to the views of a category row
 * and releases them again. The constructor looks each view up by id, and unbind clears them, once
 * only.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class RestaurantProductCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RestaurantProductCategoryListAdapter.ViewHolder target;

  @UiThread
  public RestaurantProductCategoryListAdapter$ViewHolder_ViewBinding(RestaurantProductCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception quoting the field name if the id is absent or
    // has the wrong type.
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", PorterShapeImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.recySubCat = Utils.findRequiredViewAsType(source, R.id.recySubCat, "field 'recySubCat'", RecyclerView.class);
    // The divider and spacer are looked up as plain View with no type check, since the adapter
    // only toggles their visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantProductCategoryListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.tvCategoryName = null;
    target.recySubCat = null;
    target.viewLine = null;
    target.viewSpace = null;
  }
}
