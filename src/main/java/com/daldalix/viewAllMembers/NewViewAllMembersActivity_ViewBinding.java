/*
 * Wires the views of NewViewAllMembersActivity to its fields and attaches a click handler that
 * calls Back_btn, then undoes both in unbind. The one-argument constructor searches the activity
 * window's decor view and delegates to the two-argument one. Each lookup through Utils throws if
 * the id is missing or the view has the wrong class, so a layout change that breaks a binding
 * fails when the binding is made. The clicked view is kept in a field only so unbind can detach
 * its listener. unbind may run once; a second call throws.
 */
package com.daldalix.viewAllMembers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class NewViewAllMembersActivity_ViewBinding implements Unbinder {
  private NewViewAllMembersActivity target;

  /**
   * Holds the ic_back view so unbind can remove the listener attached to it.
   */
  private View view7f0a0747;

  @UiThread
  public NewViewAllMembersActivity_ViewBinding(NewViewAllMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewViewAllMembersActivity_ViewBinding(final NewViewAllMembersActivity target,
      View source) {
    this.target = target;

    View view;
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FincasysTextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.lin_list_view = Utils.findRequiredViewAsType(source, R.id.lin_list_view, "field 'lin_list_view'", LinearLayout.class);
    target.listBlockName = Utils.findRequiredViewAsType(source, R.id.listBlockName, "field 'listBlockName'", RecyclerView.class);
    target.FloorUnitList = Utils.findRequiredViewAsType(source, R.id.FloorUnitList, "field 'FloorUnitList'", FastScrollRecyclerView.class);
    target.view_geo_tag = Utils.findRequiredViewAsType(source, R.id.view_geo_tag, "field 'view_geo_tag'", FrameLayout.class);
    target.menu_filter = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'menu_filter'", ImageView.class);
    target.menu_location = Utils.findRequiredViewAsType(source, R.id.menu_location, "field 'menu_location'", ImageView.class);
    target.menu_search = Utils.findRequiredViewAsType(source, R.id.menu_search, "field 'menu_search'", ImageView.class);
    // An untyped lookup is enough here because the view is only used to attach a listener; the
    // string names the bound method for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'Back_btn'");
    view7f0a0747 = view;
    // DebouncingOnClickListener suppresses clicks that arrive while an earlier one is still being
    // handled, so a burst of taps calls Back_btn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewViewAllMembersActivity target = this.target;
    // Clearing target before the fields are nulled turns a repeated unbind into an
    // IllegalStateException instead of a second silent pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ps_bar = null;
    target.tv_title = null;
    target.linLayNoData = null;
    target.lin_list_view = null;
    target.listBlockName = null;
    target.FloorUnitList = null;
    target.view_geo_tag = null;
    target.menu_filter = null;
    target.menu_location = null;
    target.menu_search = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    view7f0a0747.setOnClickListener(null);
    view7f0a0747 = null;
  }
}
