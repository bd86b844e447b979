/*
 * Binds MyBuySellFragment's annotated view fields from the inflated layout and releases them
 * again. The constructor looks up each required view by id and casts it to its field's type. It
 * also gives the close icon an ImgCloseClickListener, so clicks reach the fragment's imgClose().
 * unbind() nulls those fields and removes the click listener.
 */
package com.daldalix.buysell.fragment;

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
import butterknife.internal.Utils;

import com.daldalix.R;

public class MyBuySellFragment_ViewBinding implements Unbinder {
  private MyBuySellFragment target;

  /**
   * The close icon view is kept here so that unbind can remove the click listener from it.
   */
  private View imgCloseView;

  @UiThread
  public MyBuySellFragment_ViewBinding(MyBuySellFragment target, View source) {
    this.target = target;

    target.recy_classified = Utils.findRequiredViewAsType(source, R.id.recy_classified, "field 'recy_classified'", RecyclerView.class);
    target.Swipe = Utils.findRequiredViewAsType(source, R.id.Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.ps_classified = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'ps_classified'", LinearLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // ButterKnife throws if the id is missing from the layout; the message names both the field
    // and the method bound to this view.
    View view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new ImgCloseClickListener(target));
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuySellFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener drops the ImgCloseClickListener's reference to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
