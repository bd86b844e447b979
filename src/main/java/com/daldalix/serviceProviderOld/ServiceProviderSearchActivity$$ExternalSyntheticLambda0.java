/*
 * Reaches the search activity through the subscriber's outer field and passes the tapped
 * category's name and id as the extras catName and catId, plus one sub category id.
 */
package com.daldalix.serviceProviderOld;

import android.content.Intent;

import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderSearchAdapter;

import java.util.ArrayList;

/**
 * Category taps of the search results: opens the category in ServiceProviderDetailActivity with
 * its first sub category, or "0" when it has none.
 */
public final class ServiceProviderSearchActivity$$ExternalSyntheticLambda0 implements ServiceProviderSearchAdapter.SelectStaffClickInterFace {
    public final int kind;
    public final ServiceProviderSearchActivity.SearchSubscriber callback;

    public ServiceProviderSearchActivity$$ExternalSyntheticLambda0(ServiceProviderSearchActivity.SearchSubscriber callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void clickStaff(String staffId, String SPCat, int position, ArrayList<ServiceProviderResponse.LocalServiceSubProvider> localServiceSubProvider) {
        // The adapter only knows the subscriber, so the activity that starts the screen is taken
        // from its outer field.
        ServiceProviderSearchActivity activity = this.callback.outer;
        Intent intent = new Intent(activity, ServiceProviderDetailActivity.class);
        intent.putExtra("catName", SPCat);
        intent.putExtra("catId", staffId);
        // Only the first sub category is sent: a list of three sends the id of element 0, and an
        // empty list sends "0", so serProSubID is set on both paths.
        if (localServiceSubProvider.size() > 0) {
            intent.putExtra("serProSubID", localServiceSubProvider.get(0).getLocalServiceProviderSubId());
        } else {
            intent.putExtra("serProSubID", "0");
        }
        activity.startActivity(intent);
    }
}
