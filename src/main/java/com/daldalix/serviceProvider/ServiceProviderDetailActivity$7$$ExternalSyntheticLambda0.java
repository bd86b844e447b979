/*
 * Runs on the UI thread after a network call and applies one JSON response to a screen, after
 * GzipUtils.decrypt has turned the raw body into text. The constructor stores the subscriber that
 * received the body, the raw body, one extra argument and a case number. run casts the subscriber
 * and the argument to the types its case expects, so callers must pass them in matching pairs.
 */
package com.daldalix.serviceProvider;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.serviceProvider.adapter.ServiceProviderDetailAdapter;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

// Handles a network response on the UI thread; the case id picks the screen that receives it.
public final class ServiceProviderDetailActivity$7$$ExternalSyntheticLambda0 implements Runnable {

    public final String responseBody;

    /**
     * 0 selects the provider-list case and expects a String radius argument; any other value
     * selects the dialog case and expects a Dialog argument.
     */
    public final int kind;
    public final Subscriber subscriber;
    /**
     * Either the radius filter text, which may be null or blank, or the Dialog to close, depending
     * on kind; the casts in run happen outside the try blocks, so a mismatched type is not caught
     * there.
     */
    public final Object argument;

    public ServiceProviderDetailActivity$7$$ExternalSyntheticLambda0(Subscriber subscriber, String responseBody, Object argument, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.responseBody = responseBody;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Case 0 handles the provider list for ServiceProviderListSubscriber. Any other value
        // handles a dialog response for ServiceProviderMoreDetailActivity$9$1.
        switch (kind){
        case 0:
            ServiceProviderListSubscriber detailSubscriber = (ServiceProviderListSubscriber) subscriber;
            String s = responseBody;
            String uptoRadius = (String) argument;
            // The activity is reached through the subscriber, so the result lands on the screen
            // instance that started the request.
            ServiceProviderDetailActivity activity = detailSubscriber.activity;
            try {
                String json = s;
                // This runs on the UI thread. A decrypt or parse failure is caught below and
                // resets the refresh and loading views.
                ServiceProviderDetailsResponse serviceProviderDetailsResponse = new Gson().fromJson(GzipUtils.decrypt(json), ServiceProviderDetailsResponse.class);
                // Clearing the search box first triggers the TextWatcher with empty text, so the
                // adapter's search is reset and the new list is not shown pre-filtered by an old
                // query.
                activity.imgClose();

                // This stops the pull-to-refresh spinner for both the success and the non-200
                // branch; when parsing fails before this line, the catch block stops it instead.
                activity.pullToRefresh.setRefreshing(false);

                if (serviceProviderDetailsResponse.getStatus().equalsIgnoreCase("200")) {
                    activity.recyclerServiceProvider.setLayoutManager(new LinearLayoutManager(activity));
                    activity.psBar.setVisibility(View.GONE);
                    activity.relLayCallBack.setVisibility(View.GONE);
                    activity.recyclerServiceProvider.setVisibility(View.VISIBLE);
                    activity.linLayNoData.setVisibility(View.GONE);
                    activity.localServiceProviders = serviceProviderDetailsResponse.getLocalServiceProvider();
                    // The radius is applied on the device, not by the server. The filtered list is
                    // written back into the response so the adapter rows and localServiceProviders
                    // are the same list, which toggleSelection needs because it looks providers up
                    // by adapter position. Example: radius "5 km" with providers at "2 km" and "8
                    // km" keeps only the first.
                    if (uptoRadius != null && uptoRadius.trim().length() > 0) {
                        activity.localServiceProviders = activity.getFilteredDataWithRadius(activity.localServiceProviders, uptoRadius);
                        serviceProviderDetailsResponse.setLocalServiceProvider(activity.localServiceProviders);
                    }

                    // The adapter is created once and updated on later loads, so the search
                    // TextWatcher and the call button keep working with the same instance.
                    if (activity.serviceProviderDetailAdapter != null) {
                        activity.serviceProviderDetailAdapter.UpdateData(serviceProviderDetailsResponse);
                    } else {
                        activity.serviceProviderDetailAdapter = new ServiceProviderDetailAdapter(activity, serviceProviderDetailsResponse);
                        activity.recyclerServiceProvider.setAdapter(activity.serviceProviderDetailAdapter);
                    }

                    // The choice between list and no-data view is made after the radius filter, so
                    // a radius that removes every provider shows the empty state even with status
                    // 200.
                    if (activity.localServiceProviders.size() > 0) {
                        activity.psBar.setVisibility(View.GONE);
                        activity.relLayCallBack.setVisibility(View.GONE);
                        activity.recyclerServiceProvider.setVisibility(View.VISIBLE);
                        activity.linLayNoData.setVisibility(View.GONE);
                    } else {
                        activity.psBar.setVisibility(View.GONE);
                        activity.relLayCallBack.setVisibility(View.GONE);
                        activity.recyclerServiceProvider.setVisibility(View.GONE);
                        activity.linLayNoData.setVisibility(View.VISIBLE);
                    }

                    // The row listener is set again on each successful load; it holds this
                    // subscriber only to reach the activity.
                    activity.serviceProviderDetailAdapter.setUpListner(new ServiceProviderRowClickListener(detailSubscriber));


                } else {
                    // On a non-200 status the list is hidden and the localized no_data text is
                    // shown, while localServiceProviders and the adapter keep their previous
                    // contents.
                    activity.relLayCallBack.setVisibility(View.GONE);
                    activity.psBar.setVisibility(View.GONE);
                    activity.recyclerServiceProvider.setVisibility(View.GONE);
                    activity.linLayNoData.setVisibility(View.VISIBLE);
                    activity.ServiceProviderDetailActivitytvNodataAvailable.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                }

            } catch (Exception e) {
                // A radius with no digits also ends up here, through the NumberFormatException
                // that getFilteredDataWithRadius raises.
                e.printStackTrace();
                activity.pullToRefresh.setRefreshing(false);
                activity.psBar.setVisibility(View.GONE);
            }
            return;
        default:
            // On "200" the dialog closes. Otherwise the server message is shown in a toast. The
            // loader stops in both cases, and also when parsing throws.
            ServiceProviderMoreDetailActivity$9$1 moreDetailSubscriber = (ServiceProviderMoreDetailActivity$9$1) subscriber;
            String s1 = responseBody;
            // The dialog stays open on a non-200 status or a parse error; only status "200" closes
            // it.
            Dialog dialog = (Dialog) argument;
            // outer leads back to the listener whose activity owns the loader and serves as the
            // toast context.
            ServiceProviderMoreDetailActivity$9 moreDetailListener = moreDetailSubscriber.outer;
            try {

                String json = s1;
                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                if (response.getStatus().equalsIgnoreCase("200")) {
                    dialog.dismiss();
                } else {
                    Tools.toast(moreDetailListener.activity, response.getMessage(), VariableBag.ERROR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            moreDetailListener.activity.tools.stopLoading();
            return;
        }

    }
}
