/*
 * ButterKnife view binding for MyCardFragment, created when onCreateView calls ButterKnife.bind.
 * The constructor finds each required view by id in the inflated layout and assigns it to the
 * fragment field. For the close icon and the add button it also attaches debounced click listeners
 * that call imgClose and fab_add. unbind reverses all of this and may be called only once.
 */
package com.daldalix.accesscard;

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

public class MyCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind detects that the bindings are already
   * cleared.
   */
  private MyCardFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment field has been nulled.
   */
  private View imgCloseView;

  private View fabAddView;

  @UiThread
  public MyCardFragment_ViewBinding(final MyCardFragment target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.AccessCardActivityivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.AccessCardActivityetSearch, "field 'etSearch'", EditText.class);
    // The close icon backs both a field and a click method, so it is found as a plain View once,
    // then cast for the field and reused for the listener. The description string appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.AccessCardActivityimgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.AccessCardActivityimgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls imgClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.AccessCardActivityrelativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.recyclerAccessCard = Utils.findRequiredViewAsType(source, R.id.AccessCardActivityrecyclerServiceProvider, "field 'recyclerAccessCard'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.AccessCardActivitypullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.psBar = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'psBar'", LinearLayout.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.AccessCardActivitytvNodataAvailable, "field 'txtNodata'", TextView.class);
    target.ImgNodata = Utils.findRequiredViewAsType(source, R.id.AccessCardActivityimgIcon, "field 'ImgNodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fab_add' and method 'fab_add'");
    target.fab_add = Utils.castView(view, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
    fabAddView = view;
    // Same debounce for the add button, which keeps a fast double tap from starting
    // AddEditAccessCardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_add();
      }
    });
    target.AccessCardActivitylin_root = Utils.findRequiredViewAsType(source, R.id.AccessCardActivitylin_root, "field 'AccessCardActivitylin_root'", LinearLayout.class);
    target.AccessCardActivitylinLayNoData = Utils.findRequiredViewAsType(source, R.id.AccessCardActivitylinLayNoData, "field 'AccessCardActivitylinLayNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardFragment target = this.target;
    // Calling unbind a second time fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.imgClose = null;
    target.relativeSearchCart = null;
    target.recyclerAccessCard = null;
    target.pullToRefresh = null;
    target.psBar = null;
    target.txtNodata = null;
    target.ImgNodata = null;
    target.fab_add = null;
    target.AccessCardActivitylin_root = null;
    target.AccessCardActivitylinLayNoData = null;

    // Removing the listeners drops the views' references to the fragment, which the click lambdas
    // above capture as target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
