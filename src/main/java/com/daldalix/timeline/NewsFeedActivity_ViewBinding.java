/*
 * Looks up the activity's views by id when constructed, stores them in the activity's fields, and
 * wires two click listeners that call the activity's iv_save_post and iv_not_timeline methods;
 * unbind reverses all of it. The two clicked views are kept in this object's own fields because
 * the activity has no field for them, and unbind needs them to remove the listeners. Construction
 * must come after the content view is set, since every lookup is required and fails when an id is
 * missing, and unbind may run once only.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;

public class NewsFeedActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private NewsFeedActivity target;

  /**
   * Kept so unbind can detach the save-post listener, because the activity has no field pointing
   * at this view.
   */
  private View ivSavePostView;

  private View ivNotTimelineView;

  @UiThread
  public NewsFeedActivity_ViewBinding(NewsFeedActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsFeedActivity_ViewBinding(final NewsFeedActivity target, View source) {
    this.target = target;

    target.tb_view = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'tb_view'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager2.class);
    target.toolbar_top = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar_top'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.rel_timline_noti = Utils.findRequiredViewAsType(source, R.id.rel_timline_noti, "field 'rel_timline_noti'", RelativeLayout.class);
    target.tv_noti_count_timeline = Utils.findRequiredViewAsType(source, R.id.tv_noti_count_timeline, "field 'tv_noti_count_timeline'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_save_post, "method 'iv_save_post'");
    ivSavePostView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it has re-armed, so a
    // quick double tap reaches iv_save_post once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_save_post();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_not_timeline, "method 'iv_not_timeline'");
    ivNotTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_not_timeline();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFeedActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_view = null;
    target.view_pager = null;
    target.toolbar_top = null;
    target.toolbar_title = null;
    target.rel_timline_noti = null;
    target.tv_noti_count_timeline = null;
    target.player = null;

    // Removing the listeners drops the anonymous classes' hold on the activity before the views
    // themselves are released.
    ivSavePostView.setOnClickListener(null);
    ivSavePostView = null;
    ivNotTimelineView.setOnClickListener(null);
    ivNotTimelineView = null;
  }
}
