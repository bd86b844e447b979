/*
 * Binds the views of an image-post row to the fields of NewsFeedAdaptorNew.MsgImageHolder and
 * clears them again through the butterknife Unbinder contract. The constructor looks up each view
 * by resource id in the given root view and stores it directly into a holder field, so the holder
 * can be used only after this object is built. unbind reverses that by nulling the same fields and
 * dropping its own reference, and it can succeed only once. Besides the text and action views, it
 * binds a view pager, a tab layout and a slide counter for the post's images.
 */
package com.daldalix.timeline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.like.LikeButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.HeightWrappingViewPager;
import com.daldalix.utils.SeeMoreTextView;

public class NewsFeedAdaptorNew$MsgImageHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null, and unbind
   * treats null as the sign that the bindings are already gone.
   */
  private NewsFeedAdaptorNew.MsgImageHolder target;

  /**
   * Must run on the UI thread. Each lookup goes through Utils.findRequiredViewAsType, which throws
   * IllegalStateException naming the field if source has no view with that id or the view has a
   * different class. The row layout must therefore contain all of these ids with these view types.
   */
  @UiThread
  public NewsFeedAdaptorNew$MsgImageHolder_ViewBinding(NewsFeedAdaptorNew.MsgImageHolder target,
      View source) {
    this.target = target;

    target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircularImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", FincasysTextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_block_name = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tv_block_name'", FincasysTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", FincasysTextView.class);
    target.tv_msg_contain = Utils.findRequiredViewAsType(source, R.id.tv_msg_contain, "field 'tv_msg_contain'", SeeMoreTextView.class);
    target.tv_time_post = Utils.findRequiredViewAsType(source, R.id.tv_time_post, "field 'tv_time_post'", FincasysTextView.class);
    target.tvCallUs = Utils.findRequiredViewAsType(source, R.id.tvCallUs, "field 'tvCallUs'", FincasysTextView.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.ln_like_comment_save = Utils.findRequiredViewAsType(source, R.id.ln_like_comment_save, "field 'ln_like_comment_save'", LinearLayout.class);
    target.linCallVendor = Utils.findRequiredViewAsType(source, R.id.linCallVendor, "field 'linCallVendor'", LinearLayout.class);
    target.tv_liks_count = Utils.findRequiredViewAsType(source, R.id.tv_liks_count, "field 'tv_liks_count'", FincasysTextView.class);
    target.lin_comment_post = Utils.findRequiredViewAsType(source, R.id.lin_comment_post, "field 'lin_comment_post'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", FincasysTextView.class);
    target.sliderCount = Utils.findRequiredViewAsType(source, R.id.sliderCount, "field 'sliderCount'", FincasysTextView.class);
    // The pager, tab layout and sliderCount work together: NewsFeedPageChangeListener reads the
    // selected tab of tab_layout to write the counter text.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HeightWrappingViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.linLayTotal = Utils.findRequiredViewAsType(source, R.id.linLayTotal, "field 'linLayTotal'", LinearLayout.class);
    target.pro1 = Utils.findRequiredViewAsType(source, R.id.pro1, "field 'pro1'", CircularImageView.class);
    target.pro2 = Utils.findRequiredViewAsType(source, R.id.pro2, "field 'pro2'", CircularImageView.class);
    target.pro3 = Utils.findRequiredViewAsType(source, R.id.pro3, "field 'pro3'", CircularImageView.class);
    target.lin_save_post = Utils.findRequiredViewAsType(source, R.id.lin_save_post, "field 'lin_save_post'", LinearLayout.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", LikeButton.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFeedAdaptorNew.MsgImageHolder target = this.target;
    // A second call finds null here and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the holder keeps no references to the row's
    // views. Any new field bound in the constructor needs a matching line here.
    target.cir_profile = null;
    target.tv_user_name = null;
    target.iv_more = null;
    target.tv_block_name = null;
    target.tv_status = null;
    target.tv_msg_contain = null;
    target.tv_time_post = null;
    target.tvCallUs = null;
    target.lin_like = null;
    target.ln_like_comment_save = null;
    target.linCallVendor = null;
    target.tv_liks_count = null;
    target.lin_comment_post = null;
    target.tv_comment_count = null;
    target.sliderCount = null;
    target.viewPager = null;
    target.tab_layout = null;
    target.linLayTotal = null;
    target.pro1 = null;
    target.pro2 = null;
    target.pro3 = null;
    target.lin_save_post = null;
    target.iv_save = null;
    target.iv_fav = null;
    target.iv_comment = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
