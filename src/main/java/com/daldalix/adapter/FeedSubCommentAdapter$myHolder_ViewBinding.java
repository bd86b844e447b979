/*
 * Binds the seven views of one FeedSubCommentAdapter.myHolder reply row to its fields and clears
 * them again. The constructor must run before unbind, and unbind may run only once. Unlike the
 * comment row, this row has no reply action and no nested list.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FeedSubCommentAdapter$myHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private FeedSubCommentAdapter.myHolder target;

  @UiThread
  public FeedSubCommentAdapter$myHolder_ViewBinding(FeedSubCommentAdapter.myHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view has another class.
    target.ivCommentProfile = Utils.findRequiredViewAsType(source, R.id.ivCommentProfile, "field 'ivCommentProfile'", CircularImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentDelete = Utils.findRequiredViewAsType(source, R.id.tvCommentDelete, "field 'tvCommentDelete'", TextView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedSubCommentAdapter.myHolder target = this.target;
    // A repeated call throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the reply row's views.
    target.ivCommentProfile = null;
    target.tvUsername = null;
    target.tvComment = null;
    target.tvCommentDate = null;
    target.tvCommentDelete = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
