/*
 * Keeps the row listener and the tapped provider from the time of the permission request. Once
 * granted, it builds the intent from the activity reached through listener.subscriber, puts the
 * provider in a Bundle and starts the screen. Only onGranted is overridden here, so any other
 * outcome is left to PermissionHandler.
 */
package com.daldalix.serviceProvider;

import android.content.Intent;
import android.os.Bundle;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;

/**
 * Runs once location permission is granted. It opens the detail screen with the tapped provider
 * passed as the serializable extra "serviceProviderDetails".
 */
class ServiceProviderDetailPermissionHandler extends PermissionHandler {
    public final ServiceProviderRowClickListener listener;
    public final ServiceProviderDetailsResponse.LocalServiceProvider provider;

    public ServiceProviderDetailPermissionHandler(final ServiceProviderRowClickListener listener, final ServiceProviderDetailsResponse.LocalServiceProvider provider) {
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public final void onGranted() {
        Intent myIntent = new Intent(listener.subscriber.activity, ServiceProviderMoreDetailActivity.class);
        Bundle bundle = new Bundle();
        // Attached through a Bundle with putExtras, the provider is written into the intent as a
        // Serializable rather than shared by reference.
        bundle.putSerializable("serviceProviderDetails", provider);
        myIntent.putExtras(bundle);
        listener.subscriber.activity.startActivity(myIntent);
    }
}
