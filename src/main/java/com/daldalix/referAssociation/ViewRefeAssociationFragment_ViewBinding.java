/*
 * Binds the views of ViewRefeAssociationFragment's layout to its fields by id and sends clicks on
 * the close icon to its imgClose method. The constructor runs on the UI thread with the inflated
 * layout. unbind clears each bound field and the click listener, and it can succeed only once.
 */
package com.daldalix.referAssociation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public class ViewRefeAssociationFragment_ViewBinding implements Unbinder {
  private ViewRefeAssociationFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has already
   * been cleared.
   */
  private View imgCloseView;

  @UiThread
  public ViewRefeAssociationFragment_ViewBinding(ViewRefeAssociationFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityetSearch, "field 'etSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.ServiceProviderDetailActivityimgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.ServiceProviderDetailActivityimgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, then calls imgClose on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_association = Utils.findRequiredViewAsType(source, R.id.list_association, "field 'list_association'", ShimmerRecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.fab_add = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRefeAssociationFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.imgClose = null;
    target.refreshLayout = null;
    target.list_association = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.nodata = null;
    target.fab_add = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
