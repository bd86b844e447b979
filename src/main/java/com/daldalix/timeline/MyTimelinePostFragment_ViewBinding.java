/*
 * Connects MyTimelinePostFragment to its layout. Seven views are looked up by id and stored in the
 * fragment. The add button and back icon get debounced click listeners that call the matching
 * fragment methods, and both views are also kept here. unbind clears the fragment reference and
 * every bound field, then detaches those two listeners; calling it twice throws.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

@SuppressWarnings("deprecation")
public class MyTimelinePostFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as finished.
   */
  private MyTimelinePostFragment target;

  private View fabAddView;

  private View imgBackView;

  @UiThread
  public MyTimelinePostFragment_ViewBinding(final MyTimelinePostFragment target, View view) {
    this.target = target;

    target.myTmelinePostFragmentSwipeRefresh = Utils.findRequiredViewAsType(view, R.id.myTmelinePostFragmentSwipeRefresh, "field 'myTmelinePostFragmentSwipeRefresh'", SwipeRefreshLayout.class);
    // This field is filled from the lin_ps_load view typed as LinearLayout, so the layout must
    // declare that id as a LinearLayout or binding throws.
    target.myTmelinePostFragmentPs_bar = Utils.findRequiredViewAsType(view, R.id.lin_ps_load, "field 'myTmelinePostFragmentPs_bar'", LinearLayout.class);
    target.myTmelinePostFragmentTv_nodata = Utils.findRequiredViewAsType(view, R.id.myTmelinePostFragmentTv_nodata, "field 'myTmelinePostFragmentTv_nodata'", TextView.class);
    target.myTmelinePostFragmentTvTitle = Utils.findRequiredViewAsType(view, R.id.myTmelinePostFragmentTvTitle, "field 'myTmelinePostFragmentTvTitle'", TextView.class);
    target.myTmelinePostFragmentRecy_post = Utils.findRequiredViewAsType(view, R.id.myTmelinePostFragmentRecy_post, "field 'myTmelinePostFragmentRecy_post'", RecyclerView.class);
    // The quoted text names both the field and the method because one lookup serves both, and it
    // appears in the exception if the id is missing.
    View clickView = Utils.findRequiredView(view, R.id.myTmelinePostFragmentFab_add, "field 'myTmelinePostFragmentFab_add' and method 'myTmelinePostFragmentFab_add'");
    target.myTmelinePostFragmentFab_add = Utils.castView(clickView, R.id.myTmelinePostFragmentFab_add, "field 'myTmelinePostFragmentFab_add'", FloatingActionButton.class);
    fabAddView = clickView;
    // Taps are debounced before reaching myTmelinePostFragmentFab_add, so a burst of
    // near-simultaneous taps runs it once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myTmelinePostFragmentFab_add();
      }
    });
    target.myTmelinePostFragmentUploading = Utils.findRequiredViewAsType(view, R.id.myTmelinePostFragmentUploading, "field 'myTmelinePostFragmentUploading'", ProgressBar.class);
    // The back icon has no field, so this stored view is the only handle unbind has for removing
    // its listener.
    clickView = Utils.findRequiredView(view, R.id.myTmelinePostFragmentImgBack, "method 'myTmelinePostFragmentImgBack'");
    imgBackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myTmelinePostFragmentImgBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTimelinePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTmelinePostFragmentSwipeRefresh = null;
    target.myTmelinePostFragmentPs_bar = null;
    target.myTmelinePostFragmentTv_nodata = null;
    target.myTmelinePostFragmentTvTitle = null;
    target.myTmelinePostFragmentRecy_post = null;
    target.myTmelinePostFragmentFab_add = null;
    target.myTmelinePostFragmentUploading = null;

    // Detaching the listeners releases the anonymous classes that captured target, so the views
    // stop referencing the fragment.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
