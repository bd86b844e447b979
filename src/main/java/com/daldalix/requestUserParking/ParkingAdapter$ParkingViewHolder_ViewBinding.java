/*
 * ButterKnife binding for ParkingAdapter.ParkingViewHolder, reached through the ButterKnife.bind
 * call in ParkingAdapter.onCreateViewHolder. The constructor looks up three views by id in the row
 * and assigns them to the holder's package-private fields. unbind nulls those fields.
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

public class ParkingAdapter$ParkingViewHolder_ViewBinding implements Unbinder {
    private ParkingAdapter.ParkingViewHolder target;

    @UiThread
    public ParkingAdapter$ParkingViewHolder_ViewBinding(ParkingAdapter.ParkingViewHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType fails at once if the id is missing from the row layout or the
        // view is of another type.
        target.tvVehicalNo = Utils.findRequiredViewAsType(view, R.id.ParkingAdapter_tv_vehical_no, "field 'tvVehicalNo'", TextView.class);
        target.tvParkNo = Utils.findRequiredViewAsType(view, R.id.ParkingAdapter_tv_park_no, "field 'tvParkNo'", TextView.class);
        target.relativeBG = Utils.findRequiredViewAsType(view, R.id.ParkingAdapter_relativeBG, "field 'relativeBG'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingAdapter.ParkingViewHolder target = this.target;
        // Only one unbind is allowed, because the first call clears target and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvVehicalNo = null;
        target.tvParkNo = null;
        target.relativeBG = null;
    }
}
