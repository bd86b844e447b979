/*
 * Binds the views of a member-list screen into the fields of a MemberListActivity, wires the back
 * icon to its Back method, and undoes all of this in unbind. The constructor looks up each view by
 * id under a source view and assigns it to the target, so it must run after the layout is set.
 * unbind clears those fields and the click listener, and it may run only once.
 */
package com.daldalix.memberProfile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MemberListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private MemberListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back icon later.
   */
  private View icBackView;

  /**
   * Searches from the window's decor view, so every bound id must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so a layout missing
    // any of these ids stops binding here.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FincasysTextView.class);
    target.menu_search = Utils.findRequiredViewAsType(source, R.id.menu_search, "field 'menu_search'", ImageView.class);
    target.menu_location = Utils.findRequiredViewAsType(source, R.id.menu_location, "field 'menu_location'", ImageView.class);
    target.menu_filter = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'menu_filter'", ImageView.class);
    target.lin_list_view = Utils.findRequiredViewAsType(source, R.id.lin_list_view, "field 'lin_list_view'", LinearLayout.class);
    target.view_geo_tag = Utils.findRequiredViewAsType(source, R.id.view_geo_tag, "field 'view_geo_tag'", FrameLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.TvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.TvNoDataAvailable, "field 'TvNoDataAvailable'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ic_back, "method 'Back'");
    icBackView = view;
    // The debouncing listener keeps rapid repeated taps on the back icon from each being forwarded
    // to Back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListActivity target = this.target;
    // A second unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.ps_bar = null;
    target.tv_title = null;
    target.menu_search = null;
    target.menu_location = null;
    target.menu_filter = null;
    target.lin_list_view = null;
    target.view_geo_tag = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.TvNoDataAvailable = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
