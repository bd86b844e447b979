/*
 * Links the subcategory activity's annotated view fields to views in a layout and clears them
 * again. The one-argument constructor searches the window's decor view; the other searches any
 * given root. Each lookup throws if the id is absent or the view has the wrong class, so etSearch
 * must be a FincasysEditText in the layout. unbind may run only once: a second call throws
 * IllegalStateException, and afterwards all seven view fields of the activity are null.
 */
package com.daldalix.restaurant.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;

public class RestaurantProductSubCategoryListActivity_ViewBinding implements Unbinder {
  private RestaurantProductSubCategoryListActivity target;

  @UiThread
  public RestaurantProductSubCategoryListActivity_ViewBinding(
      RestaurantProductSubCategoryListActivity target) {
    // The decor view is the window's root, so every view of the activity's content layout is found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantProductSubCategoryListActivity_ViewBinding(
      RestaurantProductSubCategoryListActivity target, View source) {
    this.target = target;

    // viewBottom is declared as a plain View, so it needs no type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.relLayBottomView = Utils.findRequiredViewAsType(source, R.id.relLayBottomView, "field 'relLayBottomView'", RelativeLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", FincasysEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantProductSubCategoryListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.relLayBottomView = null;
    target.relativeSearchCart = null;
    target.llNoData = null;
    target.pBar = null;
    target.rvCategory = null;
    target.etSearch = null;
  }
}
