/*
 * Binds each annotated view field of ReferVendorFragment to its view under the given root, and
 * clears those fields again when unbind is called. The constructor resolves every id with Butter
 * Knife's findRequired helpers, which fail when a view is missing or has another type. The close
 * icon is resolved once and serves both as the imgClose field and as the click source that calls
 * the fragment's imgClose method. That view is also kept in imgCloseView so unbind can remove its
 * listener.
 */
package com.daldalix.referVendor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ReferVendorFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds it null and throws.
   */
  private ReferVendorFragment target;

  private View imgCloseView;

  @UiThread
  public ReferVendorFragment_ViewBinding(final ReferVendorFragment target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityetSearch, "field 'etSearch'", EditText.class);
    // One lookup serves both the field and the click handler, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.ServiceProviderDetailActivityimgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.ServiceProviderDetailActivityimgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityrelativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.recyclerServiceProvider = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityrecyclerServiceProvider, "field 'recyclerServiceProvider'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivitypullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.psBar = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'psBar'", LinearLayout.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivitytvNodataAvailable, "field 'txtNodata'", TextView.class);
    target.ImgNodata = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityimgIcon, "field 'ImgNodata'", ImageView.class);
    target.fab_add = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
    target.ServiceProviderDetailActivitylin_root = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivitylin_root, "field 'ServiceProviderDetailActivitylin_root'", LinearLayout.class);
    target.ServiceProviderDetailActivitylinLayNoData = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivitylinLayNoData, "field 'ServiceProviderDetailActivitylinLayNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferVendorFragment target = this.target;
    // Guards against a double unbind, because the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.imgClose = null;
    target.relativeSearchCart = null;
    target.recyclerServiceProvider = null;
    target.pullToRefresh = null;
    target.psBar = null;
    target.txtNodata = null;
    target.ImgNodata = null;
    target.fab_add = null;
    target.ServiceProviderDetailActivitylin_root = null;
    target.ServiceProviderDetailActivitylinLayNoData = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the
    // cleared fields no longer hold.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
