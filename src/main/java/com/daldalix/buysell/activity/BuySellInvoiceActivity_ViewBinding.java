/*
 * Binds the activity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor assigns each field through Utils.findRequiredViewAsType, whose description string
 * names the field for error messages. unbind nulls every field and the stored target, so the
 * bindings can be released only once.
 */
package com.daldalix.buysell.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class BuySellInvoiceActivity_ViewBinding implements Unbinder {
  private BuySellInvoiceActivity target;

  @UiThread
  public BuySellInvoiceActivity_ViewBinding(BuySellInvoiceActivity target) {
    // Delegates with the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySellInvoiceActivity_ViewBinding(BuySellInvoiceActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recy_classified = Utils.findRequiredViewAsType(source, R.id.recy_classified, "field 'recy_classified'", RecyclerView.class);
    target.Swipe = Utils.findRequiredViewAsType(source, R.id.Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    // The view id lin_ps_load feeds the field ps_classified; the names differ, so renaming one
    // does not follow the other.
    target.ps_classified = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'ps_classified'", LinearLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellInvoiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so even a partial failure leaves this binding
    // marked as released.
    this.target = null;

    target.toolBar = null;
    target.recy_classified = null;
    target.Swipe = null;
    target.linLayNoData = null;
    target.ps_classified = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.tv_no_data = null;
    target.imgIcon = null;
    target.rel_root = null;
  }
}
