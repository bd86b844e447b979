/*
 * Applies the outcome of one network call to the screen it belongs to: the provider fragment, the
 * provider detail activity or the search activity. Each instance carries a kind, a target that is
 * the screen or its callback, and either the encoded reply or a Throwable as argument. It must run
 * on the UI thread because every case changes views. Reply cases decode the String with
 * GzipUtils.decrypt, parse it with Gson and switch between loading, list and no-data layouts;
 * error cases hide progress and show or log a message. Fields of those screens are read and
 * written directly, so they have to stay package-visible.
 */
package com.daldalix.serviceProviderOld;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.networkResponce.ServiceProviderSearchResponse;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderDetailAdapter;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderSearchAdapter;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderSearchDetailAdapter;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Runs one subscriber result on the UI thread. kind fixes the target type and whether argument
 * is a Throwable or an encoded String response. A mismatch throws ClassCastException.
 */
public final class ServiceProviderSubscriberRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ServiceProviderSubscriberRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Same outcome as the error branch inside ServiceProviderFragment.initCode: loading
            // bar hidden, no-data text, grid hidden, a no-internet toast, and the error only
            // logged. requireActivity throws if the fragment has been detached by the time this
            // runs.
            case 0:
                ServiceProviderFragment errorFragment = (ServiceProviderFragment) this.target;
                Throwable fragmentError = (Throwable) this.argument;
                errorFragment.ps_bar.setVisibility(View.GONE);
                errorFragment.linLayNoData.setVisibility(View.VISIBLE);
                errorFragment.ServiceProviderFragment_tvno_Data_availabe.setText(errorFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                errorFragment.recyclerServiceProvider.setVisibility(View.GONE);
                Tools.toast(errorFragment.requireActivity(), errorFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                Log.d("error", "onError: " + fragmentError);
                return;
            // Reply for the detail provider list. The activity is reached through the callback's
            // outer field, and that same callback is handed to the row listener.
            case 1:
                ServiceProviderDetailActivity.ProviderListSubscriber detailCallback = (ServiceProviderDetailActivity.ProviderListSubscriber) this.target;
                ServiceProviderDetailActivity detailActivity = detailCallback.outer;
                try {
                    // Decode and parse failures, including a null status, end in the no-data
                    // state.
                    ServiceProviderDetailsResponse detailsResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.argument), ServiceProviderDetailsResponse.class);
                    // The refresh spinner stops before the status check, so a success, a failed
                    // status and any exception after this point all end it.
                    detailActivity.pullToRefresh.setRefreshing(false);
                    if (detailsResponse.getStatus().equalsIgnoreCase("200")) {
                        // A new LinearLayoutManager is installed on every successful reply.
                        detailActivity.recyclerServiceProvider.setLayoutManager(new LinearLayoutManager(detailActivity));
                        detailActivity.psBar.setVisibility(View.GONE);
                        detailActivity.linRoot.setVisibility(View.VISIBLE);
                        // A non-empty slider list swaps the plain toolbar for the pager header and
                        // fills it; otherwise the plain toolbar stays.
                        if (detailsResponse.getSlider() != null && detailsResponse.getSlider().size() > 0) {
                            detailActivity.relLayToolBar.setVisibility(View.GONE);
                            detailActivity.relLayViewpagerToolbar.setVisibility(View.VISIBLE);
                            detailActivity.setSlider(detailsResponse);
                        } else {
                            detailActivity.relLayToolBar.setVisibility(View.VISIBLE);
                            detailActivity.relLayViewpagerToolbar.setVisibility(View.GONE);
                        }
                        detailActivity.relLayCallBack.setVisibility(View.VISIBLE);
                        detailActivity.recyclerServiceProvider.setVisibility(View.VISIBLE);
                        detailActivity.linLayNoData.setVisibility(View.GONE);
                        detailActivity.relativeSearchCart.setVisibility(View.VISIBLE);
                        // The provider list is stored on the activity before the adapter is
                        // filled.
                        detailActivity.localServiceProviders = detailsResponse.getLocalServiceProvider();
                        // As in ServiceProviderFragment.initView, an existing adapter gets the
                        // whole response through UpdateData and the first reply creates it. The
                        // row listener is attached again each time.
                        if (detailActivity.serviceProviderDetailAdapter != null) {
                            detailActivity.serviceProviderDetailAdapter.UpdateData(detailsResponse);
                        } else {
                            detailActivity.serviceProviderDetailAdapter = new ServiceProviderDetailAdapter(detailActivity, detailsResponse);
                            detailActivity.recyclerServiceProvider.setAdapter(detailActivity.serviceProviderDetailAdapter);
                        }
                        detailActivity.serviceProviderDetailAdapter.setUpListner(new ServiceProviderDetailActivity.ProviderListSubscriber.ProviderRowListener(detailCallback));
                        return;
                    }
                    // Any status other than "200", compared ignoring case, shows the toolbar with
                    // the no-data text and hides both the list and relLayCallBack.
                    detailActivity.relLayToolBar.setVisibility(View.VISIBLE);
                    detailActivity.linRoot.setVisibility(View.VISIBLE);
                    detailActivity.relLayCallBack.setVisibility(View.GONE);
                    detailActivity.psBar.setVisibility(View.GONE);
                    detailActivity.recyclerServiceProvider.setVisibility(View.GONE);
                    detailActivity.linLayNoData.setVisibility(View.VISIBLE);
                    detailActivity.ServiceProviderDetailActivitytvNodataAvailable.setText(detailActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                    return;
                } catch (Exception e) {
                    Log.d("error", "onNext: " + e);
                    detailActivity.pullToRefresh.setRefreshing(false);
                    detailActivity.relLayToolBar.setVisibility(View.VISIBLE);
                    detailActivity.linRoot.setVisibility(View.VISIBLE);
                    detailActivity.psBar.setVisibility(View.GONE);
                    detailActivity.recyclerServiceProvider.setVisibility(View.GONE);
                    detailActivity.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                }
            // Reply to a single provider action. Loading stops first, then the server message is
            // toasted as success or error. Here the status must equal "200" exactly, with case
            // counting. Decode or parse failures are wrapped in RuntimeException and rethrown from
            // run.
            case 2:
                ServiceProviderDetailActivity.ProviderActionSubscriber actionCallback = (ServiceProviderDetailActivity.ProviderActionSubscriber) this.target;
                ServiceProviderDetailActivity actionActivity = actionCallback.outer;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.argument), CommonResponse.class);
                    actionActivity.tools.stopLoading();
                    if (commonResponse.getStatus().equals("200")) {
                        Tools.toast(actionActivity, commonResponse.getMessage(), VariableBag.SUCCESS);
                        return;
                    } else {
                        Tools.toast(actionActivity, commonResponse.getMessage(), VariableBag.ERROR);
                        return;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            // The action request failed: loading stops, psBar is hidden and the Throwable's
            // message is toasted as is.
            case 3:
                ServiceProviderDetailActivity.ProviderActionSubscriber errorCallback = (ServiceProviderDetailActivity.ProviderActionSubscriber) this.target;
                Throwable error = (Throwable) this.argument;
                ServiceProviderDetailActivity errorActivity = errorCallback.outer;
                errorActivity.tools.stopLoading();
                errorActivity.psBar.setVisibility(View.GONE);
                Toast.makeText(errorActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // Same handling as the reply branch in ServiceProviderFragment.initCode, except that
            // failures are rethrown as RuntimeException instead of showing no data.
            case 4:
                ServiceProviderFragment fragment = (ServiceProviderFragment) this.target;
                try {
                    ServiceProviderResponse providerResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.argument), ServiceProviderResponse.class);
                    // The reply is cached before the check, so a failed or empty reply also
                    // replaces the stored copy that onViewCreated reads.
                    fragment.preferenceManager.setObject("serviceProviderResponse", providerResponse);
                    // Example: status "200" with two providers shows the grid. Status "200" with
                    // an empty list, or any other status, shows no data.
                    if (providerResponse.getStatus().equalsIgnoreCase("200") && providerResponse.getLocalServiceProvider() != null && !providerResponse.getLocalServiceProvider().isEmpty()) {
                        fragment.providerResponse = providerResponse;
                        fragment.ps_bar.setVisibility(View.GONE);
                        fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                        fragment.recyclerServiceProvider.setVisibility(View.VISIBLE);
                        fragment.linLayNoData.setVisibility(View.GONE);
                        // initView toggles the slider header itself; the check below applies the
                        // same rule again.
                        fragment.initView(providerResponse);
                        if (providerResponse.getSlider() != null && !providerResponse.getSlider().isEmpty()) {
                            fragment.relLayViewpagerToolbar.setVisibility(View.VISIBLE);
                            fragment.setSlider(providerResponse);
                        } else {
                            fragment.relLayViewpagerToolbar.setVisibility(View.GONE);
                        }
                        return;
                    }
                    fragment.ps_bar.setVisibility(View.GONE);
                    fragment.recyclerServiceProvider.setVisibility(View.GONE);
                    fragment.linLayNoData.setVisibility(View.VISIBLE);
                    fragment.ServiceProviderFragment_tvno_Data_availabe.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            // The search request failed. The swipe container stays visible with its spinner
            // stopped, ServiceProviderDetailActivitylinLayNoData is hidden, linLayNoData is shown,
            // and both result lists are hidden.
            case 5:
                ServiceProviderSearchActivity.SearchSubscriber searchErrorCallback = (ServiceProviderSearchActivity.SearchSubscriber) this.target;
                Throwable searchError = (Throwable) this.argument;
                ServiceProviderSearchActivity searchErrorActivity = searchErrorCallback.outer;
                searchErrorActivity.swipeSearchSP.setVisibility(View.VISIBLE);
                searchErrorActivity.ServiceProviderDetailActivitylinLayNoData.setVisibility(View.GONE);
                searchErrorActivity.swipeSearchSP.setRefreshing(false);
                searchErrorActivity.linLayNoData.setVisibility(View.VISIBLE);
                searchErrorActivity.ps_classified.setVisibility(View.GONE);
                searchErrorActivity.rvCategory.setVisibility(View.GONE);
                searchErrorActivity.rvSearchedList.setVisibility(View.GONE);
                Log.d("error", "onError: " + searchError);
                return;
            // Search reply. Results show only when the status is "200" and the search box is not
            // blank at the moment this runs. Example: if the user clears the box before the reply
            // arrives, the reply is not shown and the no-data layout appears.
            case 6:
                ServiceProviderSearchActivity.SearchSubscriber searchCallback = (ServiceProviderSearchActivity.SearchSubscriber) this.target;
                ServiceProviderSearchActivity searchActivity = searchCallback.outer;
                try {
                    ServiceProviderSearchResponse searchResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.argument), ServiceProviderSearchResponse.class);
                    searchActivity.swipeSearchSP.setVisibility(View.VISIBLE);
                    searchActivity.ServiceProviderDetailActivitylinLayNoData.setVisibility(View.GONE);
                    searchActivity.swipeSearchSP.setRefreshing(false);
                    if (searchResponse.getStatus().equalsIgnoreCase("200") && !searchActivity.edtClassifiedSearch.getText().toString().trim().equalsIgnoreCase("")) {
                        // Categories get a new adapter and a two-column grid on each reply.
                        if (searchResponse.getLocalServiceProviderCategory() != null && !searchResponse.getLocalServiceProviderCategory().isEmpty()) {
                            searchActivity.rvCategory.setVisibility(View.VISIBLE);
                            searchActivity.linLayNoData.setVisibility(View.GONE);
                            searchActivity.ps_classified.setVisibility(View.GONE);
                            searchActivity.serviceProviderSearchAdapter = new ServiceProviderSearchAdapter(searchActivity, searchResponse.getLocalServiceProviderCategory());
                            searchActivity.rvCategory.setHasFixedSize(true);
                            searchActivity.rvCategory.setLayoutManager(new GridLayoutManager(searchActivity, 2));
                            searchActivity.rvCategory.setAdapter(searchActivity.serviceProviderSearchAdapter);
                            searchActivity.serviceProviderSearchAdapter.setUpListner(new ServiceProviderSearchActivity$$ExternalSyntheticLambda0(searchCallback, 2));
                        }
                        // Only this branch returns early. If categories were found but providers
                        // are null or empty, execution falls through and the category list stays
                        // visible.
                        if (searchResponse.getLocalServiceProvider() != null && searchResponse.getLocalServiceProvider().size() > 0) {
                            // Providers get a new adapter in a vertical list, and the list is also
                            // kept on the activity as localServiceProviders.
                            searchActivity.rvSearchedList.setVisibility(View.VISIBLE);
                            searchActivity.linLayNoData.setVisibility(View.GONE);
                            searchActivity.ps_classified.setVisibility(View.GONE);
                            searchActivity.localServiceProviders = searchResponse.getLocalServiceProvider();
                            searchActivity.serviceProviderSearchDetailAdapter = new ServiceProviderSearchDetailAdapter(searchActivity, searchResponse.getLocalServiceProvider());
                            searchActivity.rvSearchedList.setHasFixedSize(true);
                            searchActivity.rvSearchedList.setLayoutManager(new LinearLayoutManager(searchActivity));
                            searchActivity.rvSearchedList.setAdapter(searchActivity.serviceProviderSearchDetailAdapter);
                            searchActivity.serviceProviderSearchDetailAdapter.setUpListner(new ServiceProviderSearchActivity.SearchSubscriber.SearchRowListener(searchCallback));
                            return;
                        }
                        // Reached whenever there are no providers. Categories shown above are kept.
                        searchActivity.rvSearchedList.setVisibility(View.GONE);
                        // Example: two categories and no providers return here with only the
                        // category grid visible. No categories and no providers fall through to no
                        // data.
                        if (searchResponse.getLocalServiceProviderCategory() != null && !searchResponse.getLocalServiceProviderCategory().isEmpty()) {
                            return;
                        }
                        searchActivity.rvCategory.setVisibility(View.GONE);
                        searchActivity.linLayNoData.setVisibility(View.VISIBLE);
                        searchActivity.ps_classified.setVisibility(View.GONE);
                        return;
                    }
                    // Reached for a non-200 status or a blank search box: only the no-data layout
                    // stays visible.
                    searchActivity.linLayNoData.setVisibility(View.VISIBLE);
                    searchActivity.ps_classified.setVisibility(View.GONE);
                    searchActivity.rvCategory.setVisibility(View.GONE);
                    searchActivity.rvSearchedList.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            // Kind 7 and above, or any negative kind, hides the target view and shows the argument
            // view; both must be Views.
            default:
                View hiddenView = (View) this.target;
                View shownView = (View) this.argument;
                hiddenView.setVisibility(View.GONE);
                shownView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
