/*
 * Wires a ViewUpcomingBirthdayActivity to its layout and undoes the wiring in unbind. The
 * constructor looks up eleven views by id into the activity's fields and makes taps on imgClose
 * call the activity's imgClose. unbind nulls those fields and detaches the listener. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first.
 */
package com.daldalix.birthdaywishes;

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

public class ViewUpcomingBirthdayActivity_ViewBinding implements Unbinder {
  private ViewUpcomingBirthdayActivity target;

  private View imgCloseView;

  @UiThread
  public ViewUpcomingBirthdayActivity_ViewBinding(ViewUpcomingBirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewUpcomingBirthdayActivity_ViewBinding(final ViewUpcomingBirthdayActivity target,
      View source) {
    this.target = target;

    View view;
    target.lin_nodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'lin_nodata'", LinearLayout.class);
    // recyclerView is read from recycler_upcoming, matching the activity's @BindView, not the
    // recycler_notification id that the wishes screen uses.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_upcoming, "field 'recyclerView'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_no_Data = Utils.findRequiredViewAsType(source, R.id.tv_no_Data, "field 'tv_no_Data'", TextView.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // imgClose is both a field and a click source, so this one lookup is cast for the field and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    // castView fails if the view with id imgClose is not an ImageView.
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new ViewUpcomingBirthdayActivity_ViewBinding$1(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUpcomingBirthdayActivity target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_nodata = null;
    target.recyclerView = null;
    target.lin_ps_load = null;
    target.swipe = null;
    target.toolbar = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_no_Data = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;

    // Detaching the listener drops the reference to the activity held by
    // ViewUpcomingBirthdayActivity_ViewBinding$1.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
