/*
 * Butter Knife binding for SubCommentAdapter.MyHolder. ButterKnife.bind finds this class by the
 * holder's class name. Its constructor looks up each view of the inflated row by id and stores it
 * in the matching holder field, and unbind nulls those fields again. One instance serves one
 * holder, and unbind can run only once.
 */
package com.daldalix.discussion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class SubCommentAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private SubCommentAdapter.MyHolder target;

  @UiThread
  public SubCommentAdapter$MyHolder_ViewBinding(SubCommentAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another type, naming the field from the description string, so the layout must contain all
    // eleven views with these types.
    target.tvUsername = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCommentDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentReply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCommentReply, "field 'tvCommentReply'", TextView.class);
    target.tvCommentDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCommentDelete, "field 'tvCommentDelete'", TextView.class);
    target.ivCommentProfile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCommentProfile, "field 'ivCommentProfile'", CircularImageView.class);
    target.ivSubCommentImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivSubCommentImage, "field 'ivSubCommentImage'", ShapeableImageView.class);
    target.lin_view_profile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_view_profile, "field 'lin_view_profile'", LinearLayout.class);
    target.iv_more = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rlt_char = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCommentAdapter.MyHolder target = this.target;
    // A second call finds target already null and fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder is marked unbound even while its views are being
    // released.
    this.target = null;

    target.tvUsername = null;
    target.tvComment = null;
    target.tvCommentDate = null;
    target.tvCommentReply = null;
    target.tvCommentDelete = null;
    target.ivCommentProfile = null;
    target.ivSubCommentImage = null;
    target.lin_view_profile = null;
    target.iv_more = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
