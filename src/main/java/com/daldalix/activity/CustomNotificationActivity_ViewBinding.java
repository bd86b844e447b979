/*
 * Binds seven views of a CustomNotificationActivity to its fields by resource id: an image, title,
 * description and time texts, a MaterialCardView, a CardView, and the toolbar. The one-argument
 * constructor searches the window's decor view. Utils.findRequiredViewAsType throws if an id is
 * missing or does not match the declared class. unbind drops the stored target first and then
 * nulls each field, so it can succeed only once.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class CustomNotificationActivity_ViewBinding implements Unbinder {
  private CustomNotificationActivity target;

  @UiThread
  public CustomNotificationActivity_ViewBinding(CustomNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomNotificationActivity_ViewBinding(CustomNotificationActivity target, View source) {
    this.target = target;

    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", FincasysTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", FincasysTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", CardView.class);
    // Each lookup casts to the exact type named here, so changing a view's class in the layout
    // requires the same change on this line.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomNotificationActivity target = this.target;
    // A second unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUrl = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.card = null;
    target.cardImage = null;
    target.toolBar = null;
  }
}
