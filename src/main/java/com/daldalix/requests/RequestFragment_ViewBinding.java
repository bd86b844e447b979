/*
 * Binds RequestFragment's views and two click handlers from an inflated layout, and later releases
 * them. The constructor looks up each view by id and fails if a required view is missing or has
 * the wrong type. It routes taps on the add button and the close icon through debouncing listeners
 * to fab_add_chat and imgClose. unbind nulls the fragment's fields, removes both listeners, and
 * may run only once.
 */
package com.daldalix.requests;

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

public class RequestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the binding as already released.
   */
  private RequestFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View fabAddView;

  private View imgCloseView;

  @UiThread
  public RequestFragment_ViewBinding(final RequestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.ReComplains = Utils.findRequiredViewAsType(source, R.id.RequestFragment_Re_Complains, "field 'ReComplains'", RecyclerView.class);
    // The add button is looked up once and used both for the field and as the click source.
    View view = Utils.findRequiredView(source, R.id.RequestFragment_FabAdd, "field 'fabAdd' and method 'fab_add_chat'");
    target.fabAdd = Utils.castView(view, R.id.RequestFragment_FabAdd, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    // The debouncing listener drops clicks that arrive in quick succession, in addition to the
    // fragment's own isNewIntent guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_add_chat();
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.RequestFragment_pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.RequestFragment_lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.RequestFragment_tv_no_data, "field 'tv_no_data'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.RequestFragment_linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.RequestFragment_relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.RequestFragment_imgIcon, "field 'imgIcon'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.RequestFragment_rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestFragment target = this.target;
    // A second unbind throws instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ReComplains = null;
    target.fabAdd = null;
    target.pullToRefresh = null;
    target.lin_ps_load = null;
    target.tv_no_data = null;
    target.linLayNoData = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.imgIcon = null;
    target.rel_root = null;

    // Removing the listeners stops the views from holding the fragment through these anonymous
    // classes.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
