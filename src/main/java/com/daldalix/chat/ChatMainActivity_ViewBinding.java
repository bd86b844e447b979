/*
 * Connects ChatMainActivity's view fields to views found under a root and sends clicks on iv_more,
 * iv_play, iv_back and iv_home to the activity methods with the same names. unbind reverses both
 * steps. Each clickable view is kept in its own field so its listener can be removed later.
 */
package com.daldalix.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;

public class ChatMainActivity_ViewBinding implements Unbinder {
  private ChatMainActivity target;

  private View view7f0a0898;

  private View view7f0a08ac;

  private View view7f0a084d;

  private View view7f0a087b;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout. The
   * layout must already be set on the window.
   */
  @UiThread
  public ChatMainActivity_ViewBinding(ChatMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMainActivity_ViewBinding(final ChatMainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.MainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'MainView'", LinearLayout.class);
    // iv_more is both a field and a click target, so the view found here is cast for the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'iv_more'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view7f0a0898 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_more();
      }
    });
    // fab_new_messsage, toolbar and tv_title are bound only as fields. A view that is missing or
    // has the wrong type throws IllegalStateException.
    target.fab_new_messsage = Utils.findRequiredViewAsType(source, R.id.fab_new_messsage, "field 'fab_new_messsage'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_chat, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'iv_play'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view7f0a08ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_play();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_back and iv_home get only click listeners and have no activity field, so unbind has no
    // field to clear for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view7f0a084d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'iv_home'");
    view7f0a087b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_home();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMainActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.MainView = null;
    target.iv_more = null;
    target.fab_new_messsage = null;
    target.toolbar = null;
    target.iv_play = null;
    target.tv_title = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    view7f0a0898.setOnClickListener(null);
    view7f0a0898 = null;
    view7f0a08ac.setOnClickListener(null);
    view7f0a08ac = null;
    view7f0a084d.setOnClickListener(null);
    view7f0a084d = null;
    view7f0a087b.setOnClickListener(null);
    view7f0a087b = null;
  }
}
