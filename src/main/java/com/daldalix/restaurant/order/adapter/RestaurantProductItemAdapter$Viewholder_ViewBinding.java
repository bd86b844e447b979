/*
 * Fills each view field of a RestaurantProductItemAdapter.Viewholder from an inflated row layout
 * and later clears those fields again. The constructor looks up every id in the source view and
 * assigns the matching holder field. unbind drops the holder reference and nulls the same fields,
 * and it may run only once.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.utils.SeeMoreTextView;

/**
 * Implements ButterKnife's Unbinder so the binding can be released. It writes the holder's
 * package-access fields directly, which is why it sits in the adapter's package.
 */
public class RestaurantProductItemAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private RestaurantProductItemAdapter.Viewholder target;

  @UiThread
  public RestaurantProductItemAdapter$Viewholder_ViewBinding(RestaurantProductItemAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the row or the view
    // cannot be cast to the requested type. The layout must therefore contain all fifteen ids.
    target.imgCanteenItem = Utils.findRequiredViewAsType(source, R.id.imgCanteenItem, "field 'imgCanteenItem'", PorterShapeImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.addCart = Utils.findRequiredViewAsType(source, R.id.addCart, "field 'addCart'", TextView.class);
    target.addItem = Utils.findRequiredViewAsType(source, R.id.addItem, "field 'addItem'", ImageView.class);
    target.removeItem = Utils.findRequiredViewAsType(source, R.id.removeItem, "field 'removeItem'", ImageView.class);
    target.noOfItem = Utils.findRequiredViewAsType(source, R.id.noOfItem, "field 'noOfItem'", TextView.class);
    target.llQty = Utils.findRequiredViewAsType(source, R.id.llQty, "field 'llQty'", LinearLayout.class);
    // viewLine is only shown or hidden, so it is fetched as a plain View with no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.ivVeg = Utils.findRequiredViewAsType(source, R.id.ivVeg, "field 'ivVeg'", ImageView.class);
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tvSubDesc, "field 'tvSubDesc'", SeeMoreTextView.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
    target.linRating = Utils.findRequiredViewAsType(source, R.id.linRating, "field 'linRating'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantProductItemAdapter.Viewholder target = this.target;
    // target is cleared before the fields are nulled, so any later unbind fails with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCanteenItem = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvAmount = null;
    target.addCart = null;
    target.addItem = null;
    target.removeItem = null;
    target.noOfItem = null;
    target.llQty = null;
    target.viewLine = null;
    target.ivVeg = null;
    target.tvSubDesc = null;
    target.tvRateCount = null;
    target.linRating = null;
    target.ratingBar = null;
  }
}
