/*
 * Points the fragment's view fields at the views with matching ids in the inflated layout, and
 * sends clicks on the close icon to the fragment's imgClose method. The constructor runs from
 * ButterKnife.bind in onCreateView, so every field is set before onViewCreated reads it. unbind
 * nulls the fields and removes the click listener, and it may run only once.
 */
package com.daldalix.ddm_menu;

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

import com.daldalix.R;

public class DdmTypeFragment_ViewBinding implements Unbinder {
  private DdmTypeFragment target;

  /**
   * Kept here so unbind can still remove the click listener after it has nulled the fragment's
   * field.
   */
  private View imgCloseView;

  @UiThread
  public DdmTypeFragment_ViewBinding(final DdmTypeFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws at bind time
    // instead of leaving the field null.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recy_doc = Utils.findRequiredViewAsType(source, R.id.recy_doc, "field 'recy_doc'", RecyclerView.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The close icon is looked up once and serves both as the field and as the click source, so
    // the error text names both of them.
    View view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores a further click that comes before the previous one has
    // been handled, so rapid taps clear the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClose();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DdmTypeFragment target = this.target;
    // Nulling target first makes a second unbind fail with an exception instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
    target.linLayNoData = null;
    target.lin_ps_load = null;
    target.swipe = null;
    target.recy_doc = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.imgIcon = null;
    target.rel_root = null;

    // Removing the listener drops the view's reference to the fragment through the click handler.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
