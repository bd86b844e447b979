/*
 * Binds LikeListFragment's list and title views from its root view, and sends debounced taps on
 * imgBack to the fragment's imgBack method. unbind reverses this, and only once.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

@SuppressWarnings("deprecation")
public class LikeListFragment_ViewBinding implements Unbinder {
  private LikeListFragment target;

  private View imgBackView;

  @UiThread
  public LikeListFragment_ViewBinding(final LikeListFragment target, View view) {
    this.target = target;

    target.recyclerLikeList = Utils.findRequiredViewAsType(view, R.id.recyclerLikeList, "field 'recyclerLikeList'", RecyclerView.class);
    target.TvLikeListTitle = Utils.findRequiredViewAsType(view, R.id.TvLikeListTitle, "field 'TvLikeListTitle'", TextView.class);
    // The view parameter is reused for the back button, so every lookup on the root has to come
    // before this line.
    view = Utils.findRequiredView(view, R.id.imgBack, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListFragment target = this.target;
    // Fails on a second unbind instead of touching an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLikeList = null;
    target.TvLikeListTitle = null;

    // Removing the listener drops the captured fragment reference held by the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
