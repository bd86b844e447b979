/*
 * ButterKnife binding for ParkingBikeAdapter.ParkingViewHolder, used by the ButterKnife.bind call
 * in that holder's constructor. It looks up the same three row views by id, assigns them to the
 * holder, and clears them again in unbind.
 */
package com.daldalix.requestUserParking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ParkingBikeAdapter$ParkingViewHolder_ViewBinding implements Unbinder {
  private ParkingBikeAdapter.ParkingViewHolder target;

  @UiThread
  public ParkingBikeAdapter$ParkingViewHolder_ViewBinding(ParkingBikeAdapter.ParkingViewHolder target,
      View source) {
    this.target = target;

    target.tvVehicalNo = Utils.findRequiredViewAsType(source, R.id.ParkingAdapter_tv_vehical_no, "field 'tvVehicalNo'", TextView.class);
    target.tvParkNo = Utils.findRequiredViewAsType(source, R.id.ParkingAdapter_tv_park_no, "field 'tvParkNo'", TextView.class);
    // findRequiredViewAsType fails immediately if a view id is absent or has another type.
    target.relativeBG = Utils.findRequiredViewAsType(source, R.id.ParkingAdapter_relativeBG, "field 'relativeBG'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingBikeAdapter.ParkingViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicalNo = null;
    target.tvParkNo = null;
    target.relativeBG = null;
  }
}
