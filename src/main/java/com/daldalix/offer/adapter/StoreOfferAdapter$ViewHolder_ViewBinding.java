/*
 * Fills the three TextView fields of a StoreOfferAdapter.ViewHolder from views inside one item
 * layout, and sets them back to null on unbind so the holder no longer refers to those views.
 */
package com.daldalix.offer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class StoreOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private StoreOfferAdapter.ViewHolder target;

  @UiThread
  public StoreOfferAdapter$ViewHolder_ViewBinding(StoreOfferAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not a TextView, so a
    // mismatched layout fails when the holder is created rather than at the first setText.
    target.tvOfferText = Utils.findRequiredViewAsType(source, R.id.tvOfferText, "field 'tvOfferText'", TextView.class);
    target.tvOfferCategory = Utils.findRequiredViewAsType(source, R.id.tvOfferCategory, "field 'tvOfferCategory'", TextView.class);
    target.tvValidTill = Utils.findRequiredViewAsType(source, R.id.tvValidTill, "field 'tvValidTill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOfferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfferText = null;
    target.tvOfferCategory = null;
    target.tvValidTill = null;
  }
}
