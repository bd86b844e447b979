/*
 * Looks up each view that PollingAdapter.VotingViewHolder needs inside an inflated row, stores it
 * in the holder's package-visible fields, and clears those fields again on unbind. All lookups run
 * in the constructor, so a row layout that lacks any listed id, or holds the wrong widget type for
 * one, fails at bind time and not later in onBindViewHolder.
 */
package com.daldalix.poll;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PollingAdapter$VotingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private PollingAdapter.VotingViewHolder target;

  @UiThread
  public PollingAdapter$VotingViewHolder_ViewBinding(PollingAdapter.VotingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text only names the field in that error message.
    target.LinVoting = Utils.findRequiredViewAsType(source, R.id.LinVoting, "field 'LinVoting'", LinearLayout.class);
    target.TvVotingQuestion = Utils.findRequiredViewAsType(source, R.id.Tv_VotingQuestion, "field 'TvVotingQuestion'", TextView.class);
    target.Tv_VotingStatus = Utils.findRequiredViewAsType(source, R.id.Tv_VotingStatus, "field 'Tv_VotingStatus'", TextView.class);
    target.Tv_VotingDate = Utils.findRequiredViewAsType(source, R.id.Tv_VotingDate, "field 'Tv_VotingDate'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    // Tv_VotingDate2 is filled from the view with id Tv_VotingBy, not from an id matching its own
    // name.
    target.Tv_VotingDate2 = Utils.findRequiredViewAsType(source, R.id.Tv_VotingBy, "field 'Tv_VotingDate2'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.lyt_attachment = Utils.findRequiredViewAsType(source, R.id.lyt_attachment, "field 'lyt_attachment'", LinearLayout.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.txtViewAttachment = Utils.findRequiredViewAsType(source, R.id.txtViewAttachment, "field 'txtViewAttachment'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollingAdapter.VotingViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LinVoting = null;
    target.TvVotingQuestion = null;
    target.Tv_VotingStatus = null;
    target.Tv_VotingDate = null;
    target.tv_two = null;
    target.Tv_VotingDate2 = null;
    target.tv_one = null;
    target.lyt_attachment = null;
    target.imgAttachment = null;
    target.txtViewAttachment = null;
  }
}
