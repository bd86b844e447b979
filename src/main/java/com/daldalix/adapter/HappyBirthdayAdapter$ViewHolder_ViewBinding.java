/*
 * Connects a HappyBirthdayAdapter row holder to its eight views. The constructor finds each one by
 * id in the row and stores it on the holder, and unbind() sets all of them back to null.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class HappyBirthdayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HappyBirthdayAdapter.ViewHolder target;

  @UiThread
  public HappyBirthdayAdapter$ViewHolder_ViewBinding(HappyBirthdayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both row layouts the adapter inflates must contain every one of these ids with a matching
    // view type, because each lookup is required and fails otherwise.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    // btnSendWishes is looked up as FincasysTextView, so a plain TextView under that id would fail
    // the type check.
    target.btnSendWishes = Utils.findRequiredViewAsType(source, R.id.btnSendWishes, "field 'btnSendWishes'", FincasysTextView.class);
    target.imgWishArrow = Utils.findRequiredViewAsType(source, R.id.imgWishArrow, "field 'imgWishArrow'", ImageView.class);
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.userProfile, "field 'userProfile'", CircularImageView.class);
    target.lyt_wishes = Utils.findRequiredViewAsType(source, R.id.lyt_wishes, "field 'lyt_wishes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HappyBirthdayAdapter.ViewHolder target = this.target;
    // Guards against a second unbind(); target is nulled before the fields are cleared, so the
    // check trips on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvDesignation = null;
    target.tvDate = null;
    target.imgType = null;
    target.btnSendWishes = null;
    target.imgWishArrow = null;
    target.userProfile = null;
    target.lyt_wishes = null;
  }
}
