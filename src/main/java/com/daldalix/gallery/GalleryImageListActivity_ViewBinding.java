/*
 * Assigns the image list screen's six bound view fields from its layout and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view, so any view in the
 * window can be found; the two-argument form accepts any root. Each view is looked up by id and
 * checked for type. unbind sets every field back to null once and throws on a repeat.
 */
package com.daldalix.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public class GalleryImageListActivity_ViewBinding implements Unbinder {
  private GalleryImageListActivity target;

  @UiThread
  public GalleryImageListActivity_ViewBinding(GalleryImageListActivity target) {
    // Uses the window's decor view as the search root, covering the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryImageListActivity_ViewBinding(GalleryImageListActivity target, View source) {
    this.target = target;

    target.imageRecyclerview = Utils.findRequiredViewAsType(source, R.id.imageRecyclerview, "field 'imageRecyclerview'", ShimmerRecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The noIdea fields are bound to the noData ids, so the ids, not the field names, decide which
    // views they hold.
    target.noIdeaLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noIdeaLayout'", LinearLayout.class);
    target.noIdeaImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noIdeaImg'", ImageView.class);
    target.noIdeaTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noIdeaTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRecyclerview = null;
    target.toolBar = null;
    target.noIdeaLayout = null;
    target.noIdeaImg = null;
    target.noIdeaTextView = null;
    target.swipeRefreshLayout = null;
  }
}
