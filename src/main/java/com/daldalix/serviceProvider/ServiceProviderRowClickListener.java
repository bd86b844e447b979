/*
 * Passes adapter row events back to ServiceProviderDetailActivity, which it reaches through the
 * list subscriber. Selecting a row toggles it and records the provider in the activity's
 * selection. Tapping a row's service action first checks fine location permission, and
 * ServiceProviderDetailPermissionHandler receives the tapped provider along with this listener.
 */
package com.daldalix.serviceProvider;

import android.Manifest;

import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.serviceProvider.adapter.ServiceProviderDetailAdapter;

class ServiceProviderRowClickListener implements ServiceProviderDetailAdapter.SelectStaffClickInterFace {
    public final ServiceProviderListSubscriber subscriber;

    public ServiceProviderRowClickListener(final ServiceProviderListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onSelect(int position, ServiceProviderDetailAdapter.selectStaffViewHolder selectStaffViewHolder) {
        subscriber.activity.toggleSelection(selectStaffViewHolder, position);
    }

    @Override
    public final void onClickService(int position,
                               ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider) {

        Permissions.check(subscriber.activity, Manifest.permission.ACCESS_FINE_LOCATION, null/*rationale*/, new ServiceProviderDetailPermissionHandler(this, localServiceProvider));
    }

}
