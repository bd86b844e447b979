/*
 * Connects an ApplyElectionForm to the views of an inflated layout. The constructor looks up each
 * required view by resource ID and stores it in the target's matching field. It also attaches
 * debounced click listeners that forward taps on the vote, election-vote and cancel views to the
 * target's vote, Evote and cancel methods. The three clicked views are kept here so unbind can
 * detach their listeners. unbind may run once; it drops the target and nulls every field it set.
 */
package com.daldalix.election;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ApplyElectionForm_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private ApplyElectionForm target;

  /**
   * Holds the BtnVote view so unbind can remove its click listener; viewa and viewb do the same
   * for BtnElectionVote and the cancel view.
   */
  private View views;

  private View viewa;

  private View viewb;

  /**
   * Must run on the main thread. Each lookup throws if the ID is absent from source or the view is
   * not of the stated class, so a layout change that drops or retypes one of these views fails
   * here rather than later through a null field.
   */
  @UiThread
  public ApplyElectionForm_ViewBinding(final ApplyElectionForm target, View source) {
    this.target = target;

    View view;
    target.lyt_option = Utils.findRequiredViewAsType(source, R.id.lyt_option, "field 'lyt_option'", LinearLayout.class);
    target.ElectionResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'ElectionResult'", RecyclerView.class);
    target.lyt_thanku = Utils.findRequiredViewAsType(source, R.id.lyt_thanku, "field 'lyt_thanku'", LinearLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The view is fetched once, untyped, so that one instance can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.BtnVote, "field 'BtnVote' and method 'vote'");
    target.BtnVote = Utils.castView(view, R.id.BtnVote, "field 'BtnVote'", Button.class);
    views = view;
    // DebouncingOnClickListener filters clicks that arrive back to back before it forwards them to
    // vote.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vote();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnElectionVote, "field 'BtnElectionVote' and method 'Evote'");
    target.BtnElectionVote = Utils.castView(view, R.id.BtnElectionVote, "field 'BtnElectionVote'", Button.class);
    viewa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Evote();
      }
    });
    target.lyt_open = Utils.findRequiredViewAsType(source, R.id.lyt_open, "field 'lyt_open'", LinearLayout.class);
    target.lyt_close = Utils.findRequiredViewAsType(source, R.id.lyt_close, "field 'lyt_close'", LinearLayout.class);
    target.lyt_result_wait = Utils.findRequiredViewAsType(source, R.id.lyt_result_wait, "field 'lyt_result_wait'", LinearLayout.class);
    target.votingDetails = Utils.findRequiredViewAsType(source, R.id.votingDetails, "field 'votingDetails'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tv_no_status = Utils.findRequiredViewAsType(source, R.id.tv_no_status, "field 'tv_no_status'", TextView.class);
    target.total_votes = Utils.findRequiredViewAsType(source, R.id.total_votes, "field 'total_votes'", TextView.class);
    target.tv_text_total = Utils.findRequiredViewAsType(source, R.id.tv_text_total, "field 'tv_text_total'", TextView.class);
    target.tvPleaseWaitForResult = Utils.findRequiredViewAsType(source, R.id.tvPleaseWaitForResult, "field 'tvPleaseWaitForResult'", TextView.class);
    target.lyt_nom_text = Utils.findRequiredViewAsType(source, R.id.lyt_nom_text, "field 'lyt_nom_text'", LinearLayout.class);
    target.rvElection = Utils.findRequiredViewAsType(source, R.id.rvElection, "field 'rvElection'", RecyclerView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
    target.tvElectionThankyou = Utils.findRequiredViewAsType(source, R.id.tvElectionThankyou, "field 'tvElectionThankyou'", TextView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.imgResult, "field 'imgResult'", ImageView.class);
    target.imgVoting = Utils.findRequiredViewAsType(source, R.id.imgVoting, "field 'imgVoting'", ImageView.class);
    // The cancel view is bound only for its click, so no field on the target receives it; viewb is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    viewb = view;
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
    ApplyElectionForm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyt_option = null;
    target.ElectionResult = null;
    target.lyt_thanku = null;
    target.tvtitle = null;
    target.tvDescription = null;
    target.BtnVote = null;
    target.BtnElectionVote = null;
    target.lyt_open = null;
    target.lyt_close = null;
    target.lyt_result_wait = null;
    target.votingDetails = null;
    target.loading = null;
    target.tv_no_status = null;
    target.total_votes = null;
    target.tv_text_total = null;
    target.tvPleaseWaitForResult = null;
    target.lyt_nom_text = null;
    target.rvElection = null;
    target.tv_result = null;
    target.tvResultTitle = null;
    target.tvElectionThankyou = null;
    target.imgResult = null;
    target.imgVoting = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures target and would otherwise keep the form reachable from these views.
    views.setOnClickListener(null);
    views = null;
    viewa.setOnClickListener(null);
    viewa = null;
    viewb.setOnClickListener(null);
    viewb = null;
  }
}
