/*
 * Binds the views of a RestaurantProductCategoryListActivity by resource id into its fields and
 * releases them in unbind. The one-argument constructor uses the window's decor view as the search
 * root and delegates to the two-argument one, where each lookup throws if the id is missing or the
 * view has the wrong class. unbind works once; a second call throws IllegalStateException.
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

public class RestaurantProductCategoryListActivity_ViewBinding implements Unbinder {
  private RestaurantProductCategoryListActivity target;

  @UiThread
  public RestaurantProductCategoryListActivity_ViewBinding(RestaurantProductCategoryListActivity target) {
    // The decor view covers the whole window, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantProductCategoryListActivity_ViewBinding(RestaurantProductCategoryListActivity target,
      View source) {
    this.target = target;

    // viewBottom is found without a type check, so it keeps whatever View subclass the layout
    // declares.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.relLayBottomView = Utils.findRequiredViewAsType(source, R.id.relLayBottomView, "field 'relLayBottomView'", RelativeLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    // The search field is cast to the app's FincasysEditText, so the layout must declare that
    // class for this id.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", FincasysEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantProductCategoryListActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeat call stops here.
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
