/*
 * Binds the MyActivity layout's views into the activity's fields and routes clicks on the clear
 * button to target.btnClearActivity(). The constructor runs on the UI thread once the layout is
 * set; unbind() nulls every bound field, detaches the listener and may run only once.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private MyActivity target;

  /**
   * Kept only so unbind() can remove the click listener set in the constructor.
   */
  private View buttonView;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    target.relLayData = Utils.findRequiredViewAsType(source, R.id.relLayData, "field 'relLayData'", RelativeLayout.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", LinearLayout.class);
    target.rvMyActivity = Utils.findRequiredViewAsType(source, R.id.rvMyActivity, "field 'rvMyActivity'", RecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Fetched as a plain View first because it is both stored in a field and given a click
    // listener; a missing id fails with the quoted description.
    View view = Utils.findRequiredView(source, R.id.btnClearActivity, "field 'btnClearActivity' and method 'btnClearActivity'");
    target.btnClearActivity = Utils.castView(view, R.id.btnClearActivity, "field 'btnClearActivity'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearActivity();
      }
    });
    target.swipeActivity = Utils.findRequiredViewAsType(source, R.id.swipeActivity, "field 'swipeActivity'", SwipeRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    // A second call throws here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relLayData = null;
    target.progressActivity = null;
    target.rvMyActivity = null;
    target.linLayNoData = null;
    target.tvNoData = null;
    target.btnClearActivity = null;
    target.swipeActivity = null;
    target.toolBar = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
