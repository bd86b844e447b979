/*
 * Looks up each view of the vehicle list screen in the given root view and stores it in the
 * matching field of MyVehicleFragment. It also wires the close icon so that taps call the
 * fragment's imgClose method. unbind reverses this: it clears every field, detaches the click
 * listener and drops the fragment reference, so a second unbind fails.
 */
package com.daldalix.vehicle;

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

public class MyVehicleFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the binding as cleared.
   */
  private MyVehicleFragment target;

  /**
   * Kept apart from target.imgClose so that unbind can still remove the listener after that field
   * has been nulled.
   */
  private View imgCloseView;

  @UiThread
  public MyVehicleFragment_ViewBinding(final MyVehicleFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at once if the id is missing or the view has another type, and it
    // names the field in the message. A layout change therefore fails here, not later with a null.
    target.Re_MyVehicle = Utils.findRequiredViewAsType(source, R.id.Re_MyVehicle, "field 'Re_MyVehicle'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.Nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'Nodata'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops taps that arrive right after one it has accepted, so a burst
    // of taps calls imgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fab_add_vehicle = Utils.findRequiredViewAsType(source, R.id.fab_add_vehicle, "field 'fab_add_vehicle'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVehicleFragment target = this.target;
    // A null target means unbind already ran, and a second call is treated as a programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Re_MyVehicle = null;
    target.lin_ps_load = null;
    target.Nodata = null;
    target.linLayNoData = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.imgIcon = null;
    target.rel_root = null;
    target.swipeRefreshLayout = null;
    target.fab_add_vehicle = null;

    // Removing the listener stops a late tap from calling into the fragment after its views are
    // released.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
