/*
 * Binds a store row's image view to its holder field by id, and clears it on unbind. unbind nulls
 * the stored holder before clearing the field, so calling it a second time throws.
 */
package com.daldalix.offer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreAdapter.ViewHolder target;

  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivStoreImage = Utils.findRequiredViewAsType(source, R.id.ivStoreImage, "field 'ivStoreImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStoreImage = null;
  }
}
