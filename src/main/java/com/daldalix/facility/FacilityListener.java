/*
 * Forwards two UI events to the MyFacilityFragment it holds: a booking click from the adapter
 * opens that booking's invoice, and a pull-to-refresh gesture reloads the data.
 */
package com.daldalix.facility;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.Booking;

public final class FacilityListener implements MyFacilityAdapter.FacilityInterFace, SwipeRefreshLayout.OnRefreshListener {
    public final MyFacilityFragment fragment;

    public FacilityListener(MyFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void click(Booking booking) {
        fragment.showInvoice(booking);

    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
