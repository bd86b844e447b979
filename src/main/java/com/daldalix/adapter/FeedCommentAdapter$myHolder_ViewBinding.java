/*
 * Binds the views of one FeedCommentAdapter.myHolder row to its fields and releases them again.
 * The constructor looks up each of the nine views in the inflated row by id and stores it in the
 * matching holder field, and unbind clears those same fields. The constructor must run before
 * unbind, and unbind works only once per binding.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FeedCommentAdapter$myHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, so null marks a binding that
   * has already been cleared.
   */
  private FeedCommentAdapter.myHolder target;

  @UiThread
  public FeedCommentAdapter$myHolder_ViewBinding(FeedCommentAdapter.myHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or its view is not of the given class. A layout change therefore fails at bind time
    // rather than leaving a null field.
    target.ivCommentProfile = Utils.findRequiredViewAsType(source, R.id.ivCommentProfile, "field 'ivCommentProfile'", CircularImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentReply = Utils.findRequiredViewAsType(source, R.id.tvCommentReply, "field 'tvCommentReply'", TextView.class);
    target.tvCommentDelete = Utils.findRequiredViewAsType(source, R.id.tvCommentDelete, "field 'tvCommentDelete'", TextView.class);
    target.rvSubComments = Utils.findRequiredViewAsType(source, R.id.rvSubComments, "field 'rvSubComments'", RecyclerView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCommentAdapter.myHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so any later use of
    // them through the holder meets null.
    target.ivCommentProfile = null;
    target.tvUsername = null;
    target.tvComment = null;
    target.tvCommentDate = null;
    target.tvCommentReply = null;
    target.tvCommentDelete = null;
    target.rvSubComments = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
