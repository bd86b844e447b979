/*
 * Connects the fragment's @BindView fields to the views of an inflated layout, and later clears
 * them. The constructor looks up each id in the source view and stores the cast result in the
 * matching field of the target. unbind sets those same fields, and its own reference to the
 * target, back to null. ButterKnife.bind runs the constructor, so the fields can be used only
 * between that call and unbind.
 */
package com.daldalix.serviceProviderOld;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class ServiceProviderShareFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private ServiceProviderShareFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view is not of the
   * expected class, and the quoted field name goes into the message, so the layout and the field
   * types must match. The UiThread annotation marks this as code for the main thread.
   */
  @UiThread
  public ServiceProviderShareFragment_ViewBinding(ServiceProviderShareFragment target,
      View source) {
    this.target = target;

    // linView is the container that the fragment later captures into the shared image.
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_View, "field 'linView'", LinearLayout.class);
    target.spImg = Utils.findRequiredViewAsType(source, R.id.sp_img, "field 'spImg'", ImageView.class);
    target.spName = Utils.findRequiredViewAsType(source, R.id.sp_name, "field 'spName'", FincasysTextView.class);
    target.spTick = Utils.findRequiredViewAsType(source, R.id.sp_tick, "field 'spTick'", ImageView.class);
    target.spAvRating = Utils.findRequiredViewAsType(source, R.id.sp_av_rating, "field 'spAvRating'", FincasysTextView.class);
    target.spRate = Utils.findRequiredViewAsType(source, R.id.sp_rate, "field 'spRate'", RatingBar.class);
    target.spReviewCount = Utils.findRequiredViewAsType(source, R.id.sp_review_count, "field 'spReviewCount'", FincasysTextView.class);
    target.spAddress = Utils.findRequiredViewAsType(source, R.id.sp_address, "field 'spAddress'", FincasysTextView.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    target.spTime = Utils.findRequiredViewAsType(source, R.id.sp_time, "field 'spTime'", FincasysTextView.class);
    target.sp_open = Utils.findRequiredViewAsType(source, R.id.sp_open, "field 'sp_open'", FincasysTextView.class);
    target.linEmail = Utils.findRequiredViewAsType(source, R.id.lin_email, "field 'linEmail'", LinearLayout.class);
    target.spEmail = Utils.findRequiredViewAsType(source, R.id.sp_email, "field 'spEmail'", FincasysTextView.class);
    target.spMobile = Utils.findRequiredViewAsType(source, R.id.sp_mobile, "field 'spMobile'", FincasysTextView.class);
    target.linWeb = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'linWeb'", LinearLayout.class);
    target.spWeb = Utils.findRequiredViewAsType(source, R.id.sp_web, "field 'spWeb'", FincasysTextView.class);
    target.linDesc = Utils.findRequiredViewAsType(source, R.id.lin_desc, "field 'linDesc'", LinearLayout.class);
    target.spDesc = Utils.findRequiredViewAsType(source, R.id.sp_desc, "field 'spDesc'", FincasysTextView.class);
    target.fabBack = Utils.findRequiredViewAsType(source, R.id.fab_back, "field 'fabBack'", FloatingActionButton.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
    target.sp_review_catName = Utils.findRequiredViewAsType(source, R.id.sp_review_catName, "field 'sp_review_catName'", FincasysTextView.class);
  }

  /**
   * Clears every bound field so the fragment no longer refers to its views, and a second call
   * throws because target is already null. Subclasses that override it must call this version, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding holds no reference to the fragment once
    // unbind returns.
    this.target = null;

    target.linView = null;
    target.spImg = null;
    target.spName = null;
    target.spTick = null;
    target.spAvRating = null;
    target.spRate = null;
    target.spReviewCount = null;
    target.spAddress = null;
    target.linTime = null;
    target.spTime = null;
    target.sp_open = null;
    target.linEmail = null;
    target.spEmail = null;
    target.spMobile = null;
    target.linWeb = null;
    target.spWeb = null;
    target.linDesc = null;
    target.spDesc = null;
    target.fabBack = null;
    target.fabShare = null;
    target.sp_review_catName = null;
  }
}
