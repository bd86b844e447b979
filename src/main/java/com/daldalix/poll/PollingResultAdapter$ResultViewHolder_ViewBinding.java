/*
 * Binds the three row views of a PollingResultAdapter.ResultViewHolder by id and clears them
 * again. The constructor looks up each view in the row and assigns it to the holder's field,
 * failing if an id is missing or the view has the wrong class; unbind() nulls those fields.
 */
package com.daldalix.poll;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class PollingResultAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private PollingResultAdapter.ResultViewHolder target;

  @UiThread
  public PollingResultAdapter$ResultViewHolder_ViewBinding(PollingResultAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.tv_opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'tv_opt'", TextView.class);
    target.tv_per = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tv_per'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.animate_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollingResultAdapter.ResultViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding object can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_opt = null;
    target.tv_per = null;
    target.progressBar = null;
  }
}
