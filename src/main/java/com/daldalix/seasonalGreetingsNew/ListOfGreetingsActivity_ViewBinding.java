/*
 * Butter Knife binding for ListOfGreetingsActivity. The constructor looks up every bound view in a
 * root view and wires the close-icon and back-arrow click handlers, and unbind undoes both.
 * Lookups fail for any required id absent from the layout, so binding must happen after the
 * content view is set.
 */
package com.daldalix.seasonalGreetingsNew;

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

public class ListOfGreetingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ListOfGreetingsActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View imgCloseView;

  private View backView;

  @UiThread
  public ListOfGreetingsActivity_ViewBinding(ListOfGreetingsActivity target) {
    // With no root view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOfGreetingsActivity_ViewBinding(final ListOfGreetingsActivity target, View source) {
    this.target = target;

    View view;
    target.MainList = Utils.findRequiredViewAsType(source, R.id.MainList, "field 'MainList'", RecyclerView.class);
    target.relMain = Utils.findRequiredViewAsType(source, R.id.relMain, "field 'relMain'", RelativeLayout.class);
    target.relativeNoDataFound = Utils.findRequiredViewAsType(source, R.id.relativeNoDataFound, "field 'relativeNoDataFound'", RelativeLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_se_title = Utils.findRequiredViewAsType(source, R.id.tv_se_title, "field 'tv_se_title'", TextView.class);
    target.relativeSearchGreeting = Utils.findRequiredViewAsType(source, R.id.relativeSearchGreeting, "field 'relativeSearchGreeting'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The close icon is both a field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    // The back arrow has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'Back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfGreetingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MainList = null;
    target.relMain = null;
    target.relativeNoDataFound = null;
    target.lin_ps_load = null;
    target.swipe = null;
    target.tv_no_data = null;
    target.tv_se_title = null;
    target.relativeSearchGreeting = null;
    target.etSearch = null;
    target.imgClose = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
