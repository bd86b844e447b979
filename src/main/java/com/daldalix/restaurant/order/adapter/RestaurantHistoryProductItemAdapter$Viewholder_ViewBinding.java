/*
 * Wires the order-history row holder to its layout: the constructor finds each of the eight row
 * views by id in the source view and assigns it to the holder. unbind nulls those fields again so
 * the holder no longer references the views.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class RestaurantHistoryProductItemAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds null and throws.
   */
  private RestaurantHistoryProductItemAdapter.Viewholder target;

  @UiThread
  public RestaurantHistoryProductItemAdapter$Viewholder_ViewBinding(RestaurantHistoryProductItemAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Any id missing from the row layout, or bound to a view of another class, makes the lookup
    // throw with the field name in its message.
    target.imgCanteenItem = Utils.findRequiredViewAsType(source, R.id.imgCanteenItem, "field 'imgCanteenItem'", PorterShapeImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAmountSub = Utils.findRequiredViewAsType(source, R.id.tvAmountSub, "field 'tvAmountSub'", TextView.class);
    target.linRate = Utils.findRequiredViewAsType(source, R.id.linRate, "field 'linRate'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtRatethis = Utils.findRequiredViewAsType(source, R.id.txtRatethis, "field 'txtRatethis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHistoryProductItemAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the released state is recorded first.
    this.target = null;

    target.imgCanteenItem = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvAmount = null;
    target.tvAmountSub = null;
    target.linRate = null;
    target.ratingBar = null;
    target.txtRatethis = null;
  }
}
