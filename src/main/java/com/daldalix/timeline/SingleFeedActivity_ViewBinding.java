/*
 * Binds six views of the single-post activity into its fields by id and nulls them again in
 * unbind, which may run only once. The one-argument constructor searches the whole window through
 * the decor view, so the layout must be set first. Each lookup is required and fails on a missing
 * id.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SingleFeedActivity_ViewBinding implements Unbinder {
  private SingleFeedActivity target;

  @UiThread
  public SingleFeedActivity_ViewBinding(SingleFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleFeedActivity_ViewBinding(SingleFeedActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rvFeed, "field 'rvFeed'", RecyclerView.class);
    // progressBar is typed LinearLayout and bound to lin_ps_load, while uploading below is the
    // field typed ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'progressBar'", LinearLayout.class);
    target.uploading = Utils.findRequiredViewAsType(source, R.id.uploading, "field 'uploading'", ProgressBar.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFeedActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rvFeed = null;
    target.progressBar = null;
    target.uploading = null;
    target.tv_nodata = null;
    target.toolBar = null;
  }
}
