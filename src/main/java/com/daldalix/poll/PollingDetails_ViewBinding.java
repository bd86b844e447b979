/*
 * Connects a PollingDetails dialog to its layout: it looks up every view field the dialog uses and
 * routes taps on the vote button to vote() and taps on the cancel view to cancel(). Each lookup
 * runs in the constructor and throws if an id is missing or the view has the wrong type. unbind
 * reverses this work, nulling the fields and detaching both click listeners, and may be called
 * only once.
 */
package com.daldalix.poll;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PollingDetails_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; both click listeners also capture it as a final local and
   * call its methods directly.
   */
  private PollingDetails target;

  /**
   * Kept only so unbind can remove the listeners; the cancel view has no field on the target, so
   * cancelView is the only reference to it here.
   */
  private View btnVoteView;

  private View cancelView;

  @UiThread
  public PollingDetails_ViewBinding(final PollingDetails target, View source) {
    this.target = target;

    View view;
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    // The description is shown in a WebView, not a TextView.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", WebView.class);
    target.imgVoting = Utils.findRequiredViewAsType(source, R.id.imgVoting, "field 'imgVoting'", ImageView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.imgResult, "field 'imgResult'", ImageView.class);
    // BtnVote is looked up once as a plain View, so the same object is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.BtnVote, "field 'BtnVote' and method 'vote'");
    target.BtnVote = Utils.castView(view, R.id.BtnVote, "field 'BtnVote'", Button.class);
    btnVoteView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls vote() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vote();
      }
    });
    // ElectionResult is read from the view with id result.
    target.ElectionResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'ElectionResult'", RecyclerView.class);
    target.lyt_thanku = Utils.findRequiredViewAsType(source, R.id.lyt_thanku, "field 'lyt_thanku'", LinearLayout.class);
    target.lyt_open = Utils.findRequiredViewAsType(source, R.id.lyt_open, "field 'lyt_open'", LinearLayout.class);
    target.lyt_close = Utils.findRequiredViewAsType(source, R.id.lyt_close, "field 'lyt_close'", LinearLayout.class);
    target.votingDetails = Utils.findRequiredViewAsType(source, R.id.votingDetails, "field 'votingDetails'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.recy_option = Utils.findRequiredViewAsType(source, R.id.recy_option, "field 'recy_option'", RecyclerView.class);
    target.total_votes = Utils.findRequiredViewAsType(source, R.id.total_votes, "field 'total_votes'", TextView.class);
    target.tv_text_total = Utils.findRequiredViewAsType(source, R.id.tv_text_total, "field 'tv_text_total'", TextView.class);
    target.tvPollThankYou = Utils.findRequiredViewAsType(source, R.id.tvPollThankYou, "field 'tvPollThankYou'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
    target.tvPleaseWaitForResult = Utils.findRequiredViewAsType(source, R.id.tvPleaseWaitForResult, "field 'tvPleaseWaitForResult'", TextView.class);
    target.total_option_votes = Utils.findRequiredViewAsType(source, R.id.total_option_votes, "field 'total_option_votes'", TextView.class);
    target.text_vote_count = Utils.findRequiredViewAsType(source, R.id.text_vote_count, "field 'text_vote_count'", TextView.class);
    target.lyt_desc = Utils.findRequiredViewAsType(source, R.id.lyt_desc, "field 'lyt_desc'", LinearLayout.class);
    target.lyt_attachment = Utils.findRequiredViewAsType(source, R.id.lyt_attachment, "field 'lyt_attachment'", LinearLayout.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.txtViewAttachment = Utils.findRequiredViewAsType(source, R.id.txtViewAttachment, "field 'txtViewAttachment'", FincasysTextView.class);
    // The cancel view needs only its click handler, so it gets no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PollingDetails target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvDescription = null;
    target.imgVoting = null;
    target.imgResult = null;
    target.BtnVote = null;
    target.ElectionResult = null;
    target.lyt_thanku = null;
    target.lyt_open = null;
    target.lyt_close = null;
    target.votingDetails = null;
    target.loading = null;
    target.recy_option = null;
    target.total_votes = null;
    target.tv_text_total = null;
    target.tvPollThankYou = null;
    target.tvResultTitle = null;
    target.tvPleaseWaitForResult = null;
    target.total_option_votes = null;
    target.text_vote_count = null;
    target.lyt_desc = null;
    target.lyt_attachment = null;
    target.imgAttachment = null;
    target.txtViewAttachment = null;

    // Clearing the listeners drops their references to the dialog, so these views no longer call
    // vote() or cancel() after unbinding.
    btnVoteView.setOnClickListener(null);
    btnVoteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
