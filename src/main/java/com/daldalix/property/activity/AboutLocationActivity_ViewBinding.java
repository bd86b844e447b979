/*
 * Attaches and detaches the four view fields of an AboutLocationActivity. The one-argument
 * constructor searches the window's decor view and the two-argument one any given source view, and
 * unbind nulls every field so the views can be released.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AboutLocationActivity_ViewBinding implements Unbinder {
  private AboutLocationActivity target;

  @UiThread
  public AboutLocationActivity_ViewBinding(AboutLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutLocationActivity_ViewBinding(AboutLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent under
    // source or the view is not of the given class, so a layout missing any of these ids stops
    // binding here.
    target.rv_location_image = Utils.findRequiredViewAsType(source, R.id.rv_location_image, "field 'rv_location_image'", RecyclerView.class);
    target.rv_price_range = Utils.findRequiredViewAsType(source, R.id.rv_price_range, "field 'rv_price_range'", RecyclerView.class);
    target.rv_user_review = Utils.findRequiredViewAsType(source, R.id.rv_user_review, "field 'rv_user_review'", RecyclerView.class);
    target.iv_location_back = Utils.findRequiredViewAsType(source, R.id.iv_location_back, "field 'iv_location_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_location_image = null;
    target.rv_price_range = null;
    target.rv_user_review = null;
    target.iv_location_back = null;
  }
}
