/*
 * Binds CompletedElectionFragment to its layout. The constructor stores each required view in the
 * fragment's matching field and routes clicks on imgClose to the fragment's imgClose method.
 * unbind, allowed once, nulls those fields and detaches that listener.
 */
package com.daldalix.election;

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

public class CompletedElectionFragment_ViewBinding implements Unbinder {
  private CompletedElectionFragment target;

  /**
   * Holds the imgClose view, the only one given a listener here, so unbind can remove it.
   */
  private View view;

  /**
   * Runs on the main thread. Every lookup throws when its ID is missing from source or the view
   * has another class, so a layout mismatch surfaces at bind time.
   */
  @UiThread
  public CompletedElectionFragment_ViewBinding(final CompletedElectionFragment target,
      View source) {
    this.target = target;

    View view;
    target.ReVoting = Utils.findRequiredViewAsType(source, R.id.Re_Election, "field 'ReVoting'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.Nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'Nodata'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    // The constructor's local view shadows this field, so the qualified name is needed to keep the
    // reference.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  /**
   * Clearing target first makes any second call throw IllegalStateException; subclasses that
   * override this must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompletedElectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ReVoting = null;
    target.lin_ps_load = null;
    target.Nodata = null;
    target.linLayNoData = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.swipeRefreshLayout = null;
    target.imgIcon = null;
    target.rel_root = null;

    // Removing the listener drops its captured fragment reference from the view.
    view.setOnClickListener(null);
    view = null;
  }
}
