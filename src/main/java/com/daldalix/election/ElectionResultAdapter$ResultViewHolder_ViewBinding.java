/*
 * Looks up a result row's option label, percentage label and progress bar in the inflated row view
 * and assigns them to a ResultViewHolder; unbind clears those references again.
 */
package com.daldalix.election;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ElectionResultAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ElectionResultAdapter.ResultViewHolder target;

  @UiThread
  public ElectionResultAdapter$ResultViewHolder_ViewBinding(ElectionResultAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type, so the row layout must
    // contain all three views.
    target.tv_opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'tv_opt'", TextView.class);
    target.tv_per = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tv_per'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.animate_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionResultAdapter.ResultViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_opt = null;
    target.tv_per = null;
    target.progressBar = null;
  }
}
