/*
 * Binds a category-offer row's store image, offer text and validity text to the matching holder
 * fields, and clears them again. The constructor finds each view in the row view by id and casts
 * it to its widget class. The string passed with each lookup names the field that a failed lookup
 * reports. unbind drops the stored holder before clearing the fields, so a second call throws
 * rather than clearing twice.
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

public class CategoryOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryOfferAdapter.ViewHolder target;

  @UiThread
  public CategoryOfferAdapter$ViewHolder_ViewBinding(CategoryOfferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivStoreImage = Utils.findRequiredViewAsType(source, R.id.ivStoreImage, "field 'ivStoreImage'", ImageView.class);
    target.tvOfferText = Utils.findRequiredViewAsType(source, R.id.tvOfferText, "field 'tvOfferText'", TextView.class);
    target.tvValidTill = Utils.findRequiredViewAsType(source, R.id.tvValidTill, "field 'tvValidTill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryOfferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStoreImage = null;
    target.tvOfferText = null;
    target.tvValidTill = null;
  }
}
