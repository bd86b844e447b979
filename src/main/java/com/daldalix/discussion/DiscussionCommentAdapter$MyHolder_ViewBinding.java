/*
 * Fills the twelve view fields of a comment row holder by looking each one up by id in the row
 * view when the binding is built, and sets all of them back to null in unbind. The target
 * reference is the only state, and clearing it lets a second unbind be detected.
 */
package com.daldalix.discussion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class DiscussionCommentAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which is how a repeated
   * unbind is noticed.
   */
  private DiscussionCommentAdapter.MyHolder target;

  @UiThread
  public DiscussionCommentAdapter$MyHolder_ViewBinding(DiscussionCommentAdapter.MyHolder target,
      View source) {
    // Kept so unbind can later reach the same holder and clear the fields it filled here.
    this.target = target;

    // Each lookup searches the row view by id and casts it to the given class; the quoted text
    // names the field in the error raised when the view is missing.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentReply = Utils.findRequiredViewAsType(source, R.id.tvCommentReply, "field 'tvCommentReply'", TextView.class);
    target.tvCommentDelete = Utils.findRequiredViewAsType(source, R.id.tvCommentDelete, "field 'tvCommentDelete'", TextView.class);
    target.rvSubComments = Utils.findRequiredViewAsType(source, R.id.rvSubComments, "field 'rvSubComments'", RecyclerView.class);
    target.ivCommentProfile = Utils.findRequiredViewAsType(source, R.id.ivCommentProfile, "field 'ivCommentProfile'", CircularImageView.class);
    target.lin_view_profile = Utils.findRequiredViewAsType(source, R.id.lin_view_profile, "field 'lin_view_profile'", LinearLayout.class);
    target.ivCommentImage = Utils.findRequiredViewAsType(source, R.id.ivCommentImage, "field 'ivCommentImage'", ShapeableImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionCommentAdapter.MyHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the inflated row alive after
    // unbinding.
    target.tvUsername = null;
    target.tvComment = null;
    target.tvCommentDate = null;
    target.tvCommentReply = null;
    target.tvCommentDelete = null;
    target.rvSubComments = null;
    target.ivCommentProfile = null;
    target.lin_view_profile = null;
    target.ivCommentImage = null;
    target.iv_more = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
