/*
 * Connects each view field of TableBookingListAdapter.ViewHolder to the matching view in a table
 * booking row, and clears them again. The constructor resolves every id inside the source view and
 * writes the typed view into the holder. unbind nulls the same nine fields and drops the holder,
 * after which the row's views are no longer referenced from it.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class TableBookingListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TableBookingListAdapter.ViewHolder target;

    @UiThread
    public TableBookingListAdapter$ViewHolder_ViewBinding(TableBookingListAdapter.ViewHolder target, View source) {
        this.target = target;

        // A lookup throws when the id is missing from the row or names a view of another class, so
        // the holder never receives a wrong or null view here.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTo = Utils.findRequiredViewAsType(source, R.id.tvOrderTo, "field 'tvOrderTo'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
        target.tvOrderDatePlace = Utils.findRequiredViewAsType(source, R.id.tvOrderDatePlace, "field 'tvOrderDatePlace'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.tvOrderToAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderToAddress, "field 'tvOrderToAddress'", TextView.class);
        target.tvNoOfGuest = Utils.findRequiredViewAsType(source, R.id.tvNoOfGuest, "field 'tvNoOfGuest'", TextView.class);
        target.imgServiceProvider = Utils.findRequiredViewAsType(source, R.id.imgServiceProvider, "field 'imgServiceProvider'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TableBookingListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above.
        this.target = null;

        target.tvOrderNo = null;
        target.tvOrderTo = null;
        target.tvOrderStatus = null;
        target.tvOrderDate = null;
        target.tvOrderDatePlace = null;
        target.tvOrderTime = null;
        target.tvOrderToAddress = null;
        target.tvNoOfGuest = null;
        target.imgServiceProvider = null;
    }
}
