/*
 * Finds the saved-feed activity's swipe layout, loading row, empty text, list and toolbar by id,
 * stores them in its fields, and nulls them in unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. A missing id makes the lookup
 * fail.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SavedFeedActivity_ViewBinding implements Unbinder {
  private SavedFeedActivity target;

  @UiThread
  public SavedFeedActivity_ViewBinding(SavedFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedFeedActivity_ViewBinding(SavedFeedActivity target, View source) {
    this.target = target;

    // Field names differ from the ids here: swipe reads myTmelinePostFragmentSwipeRefresh and
    // recy_feed reads myTmelinePostFragmentRecy_post, so renaming a layout id means editing this
    // line, not the field.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.myTmelinePostFragmentSwipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.myTmelinePostFragmentPs_bar = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'myTmelinePostFragmentPs_bar'", LinearLayout.class);
    target.myTmelinePostFragmentTv_nodata = Utils.findRequiredViewAsType(source, R.id.myTmelinePostFragmentTv_nodata, "field 'myTmelinePostFragmentTv_nodata'", TextView.class);
    target.recy_feed = Utils.findRequiredViewAsType(source, R.id.myTmelinePostFragmentRecy_post, "field 'recy_feed'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.myTmelinePostFragmentPs_bar = null;
    target.myTmelinePostFragmentTv_nodata = null;
    target.recy_feed = null;
    target.toolBar = null;
  }
}
