/*
 * Wires the cart row holder to its layout: the constructor looks up each of the ten row views by
 * id in the inflated source view and stores it in the matching holder field, and unbind releases
 * them again. The binding keeps the holder until unbind, which may run only once.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class RestaurantCartProductItemAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings that are already
   * released.
   */
  private RestaurantCartProductItemAdapter.Viewholder target;

  @UiThread
  public RestaurantCartProductItemAdapter$Viewholder_ViewBinding(RestaurantCartProductItemAdapter.Viewholder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the row
    // layout or the view is not of the given class, so the layout must contain every id below.
    target.imgCanteenItem = Utils.findRequiredViewAsType(source, R.id.imgCanteenItem, "field 'imgCanteenItem'", PorterShapeImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.addCart = Utils.findRequiredViewAsType(source, R.id.addCart, "field 'addCart'", TextView.class);
    target.addItem = Utils.findRequiredViewAsType(source, R.id.addItem, "field 'addItem'", ImageView.class);
    target.removeItem = Utils.findRequiredViewAsType(source, R.id.removeItem, "field 'removeItem'", ImageView.class);
    target.noOfItem = Utils.findRequiredViewAsType(source, R.id.noOfItem, "field 'noOfItem'", TextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.llQty = Utils.findRequiredViewAsType(source, R.id.llQty, "field 'llQty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantCartProductItemAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above instead of nulling
    // the fields again.
    this.target = null;

    target.imgCanteenItem = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvAmount = null;
    target.addCart = null;
    target.addItem = null;
    target.removeItem = null;
    target.noOfItem = null;
    target.tvSubTotal = null;
    target.llQty = null;
  }
}
