/*
 * Does for NewsFeedAdaptorNew.MsgTextHolder what the image binding does for image rows. The
 * constructor fills every view field from the given root view, and unbind nulls them, succeeding
 * only once. The text row binds no pager, tab layout or slide counter, and it adds a call_us text
 * view.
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

import com.like.LikeButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.SeeMoreTextView;

public class NewsFeedAdaptorNew$MsgTextHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor, and unbind clears it and uses null to
   * detect a repeated call.
   */
  private NewsFeedAdaptorNew.MsgTextHolder target;

  /**
   * Must run on the UI thread. If any id is missing from source, or its view is not of the
   * requested class, Utils.findRequiredViewAsType throws IllegalStateException with the quoted
   * field description. The text-row layout must therefore provide every id below.
   */
  @UiThread
  public NewsFeedAdaptorNew$MsgTextHolder_ViewBinding(NewsFeedAdaptorNew.MsgTextHolder target,
      View source) {
    this.target = target;

    target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircularImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", FincasysTextView.class);
    // The field call_us is bound to the id tv_call_us, not to an id of the same name. Renaming
    // either the field or the layout id means changing this line and its failure message together.
    target.call_us = Utils.findRequiredViewAsType(source, R.id.tv_call_us, "field 'call_us'", FincasysTextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_block_name = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tv_block_name'", FincasysTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", FincasysTextView.class);
    target.tv_msg_contain = Utils.findRequiredViewAsType(source, R.id.tv_msg_contain, "field 'tv_msg_contain'", SeeMoreTextView.class);
    target.tv_time_post = Utils.findRequiredViewAsType(source, R.id.tv_time_post, "field 'tv_time_post'", FincasysTextView.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.tv_liks_count = Utils.findRequiredViewAsType(source, R.id.tv_liks_count, "field 'tv_liks_count'", FincasysTextView.class);
    target.lin_comment_post = Utils.findRequiredViewAsType(source, R.id.lin_comment_post, "field 'lin_comment_post'", LinearLayout.class);
    target.linCallVendor = Utils.findRequiredViewAsType(source, R.id.linCallVendor, "field 'linCallVendor'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", FincasysTextView.class);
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
    NewsFeedAdaptorNew.MsgTextHolder target = this.target;
    // Throws on a second call, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field. A field bound above but left out here would keep its
    // view referenced after unbind.
    target.cir_profile = null;
    target.tv_user_name = null;
    target.call_us = null;
    target.iv_more = null;
    target.tv_block_name = null;
    target.tv_status = null;
    target.tv_msg_contain = null;
    target.tv_time_post = null;
    target.lin_like = null;
    target.tv_liks_count = null;
    target.lin_comment_post = null;
    target.linCallVendor = null;
    target.tv_comment_count = null;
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
