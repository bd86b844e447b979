/*
 * Performs one posted UI action for the provider fragment or the detail activity: ending a
 * pull-to-refresh spinner, showing a failed detail load, or opening nearby providers.
 */
package com.daldalix.serviceProviderOld;

import android.view.View;
import android.widget.Toast;

/**
 * kind picks both the target type and the action. The target must match its case, otherwise the
 * cast throws ClassCastException when the runnable runs.
 */
public final class ServiceProviderFragmentRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ServiceProviderFragmentRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Posted by ServiceProviderFragment's pull-to-refresh with a 2500 ms delay.
            case 0:
                ((ServiceProviderFragment) this.target).hideRefreshing();
                return;
            // Reaches the detail activity through the listener's outer field and only stops its
            // spinner.
            case 1:
                ((ServiceProviderDetailActivity.ProviderListRefreshListener) this.target).outer.pullToRefresh.setRefreshing(false);
                return;
            // Failure path for a detail-list load: spinner stopped, loading bar hidden, toolbar
            // and root shown, no-data text set and a no_internet_connection toast shown.
            case 2:
                ServiceProviderDetailActivity serviceProviderDetailActivity = ((ServiceProviderDetailActivity.ProviderListSubscriber) this.target).outer;
                serviceProviderDetailActivity.pullToRefresh.setRefreshing(false);
                serviceProviderDetailActivity.psBar.setVisibility(View.GONE);
                serviceProviderDetailActivity.relLayToolBar.setVisibility(View.VISIBLE);
                serviceProviderDetailActivity.linRoot.setVisibility(View.VISIBLE);
                serviceProviderDetailActivity.ServiceProviderDetailActivitytvNodataAvailable.setText(serviceProviderDetailActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                Toast.makeText(serviceProviderDetailActivity, "" + serviceProviderDetailActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                return;
            // Every other kind, including negative ones, calls openNearByServiceProviders on the
            // activity.
            default:
                ((ServiceProviderDetailActivity) this.target).openNearByServiceProviders();
                return;
        }
    }
}
