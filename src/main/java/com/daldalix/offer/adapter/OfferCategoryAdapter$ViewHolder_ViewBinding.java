/*
 * Binds a category row's name text and image to the matching holder fields by id, and clears them
 * on unbind. The constructor stores the holder and assigns each view. unbind nulls the stored
 * holder first, so any later call throws instead of clearing twice.
 */
package com.daldalix.offer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class OfferCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfferCategoryAdapter.ViewHolder target;

  @UiThread
  public OfferCategoryAdapter$ViewHolder_ViewBinding(OfferCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.ivCategoryImage = Utils.findRequiredViewAsType(source, R.id.ivCategoryImage, "field 'ivCategoryImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.ivCategoryImage = null;
  }
}
