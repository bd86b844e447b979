/*
 * Carries a network result from the RxJava callback thread onto the UI thread and applies it to
 * the fragment given as target. Kinds 0 and 1 decode the body with GzipUtils.decrypt, parse it
 * with Gson and update the building or the association fragment. Any other kind treats value as
 * the request error. Decode and parse failures are rethrown as RuntimeException, so they escape
 * run on the UI thread.
 */
package com.daldalix.associationDetails;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.AssociationDetailsResponse;
import com.daldalix.networkResponce.BuildingDetailsResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

/**
 * Immutable holder. target and value are cast according to kind, so a mismatched pair fails with
 * ClassCastException inside run.
 */
final class SubscriberRunnable implements Runnable {
    // 0 = building details response, 1 = association details response, other = request error
    public final int kind;
    public final Object target;
    public final Serializable value;

    public SubscriberRunnable(Object target, Serializable value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                BuildingDetailsFragment buildingDetailsFragment = (BuildingDetailsFragment) this.target;
                String body = (String) this.value;
                try {
                    BuildingDetailsResponse buildingDetailsResponse = new Gson().fromJson(GzipUtils.decrypt(body), BuildingDetailsResponse.class);
                    // The reply is cached and assigned before the status check, so error replies
                    // also replace the cached copy.
                    buildingDetailsFragment.preferenceManager.setObject("buildingDetailsResponse", buildingDetailsResponse);
                    buildingDetailsFragment.oldbuildingDetailsResponse = buildingDetailsResponse;
                    // Status is compared exactly here, unlike the case-insensitive check for
                    // association details. A null status throws and is rethrown below.
                    if (buildingDetailsResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                        buildingDetailsFragment.initView();
                        return;
                    }
                    // On a non-success status the committee area shows no-data and the server
                    // message is toasted. initView is not called, so the progress bar stays
                    // visible.
                    buildingDetailsFragment.linLayNoData.setVisibility(View.VISIBLE);
                    buildingDetailsFragment.recyclerView.setVisibility(View.GONE);
                    Tools.toast(buildingDetailsFragment.requireActivity(), buildingDetailsResponse.getMessage(), VariableBag.INFO);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                AssociationDetailsFragment associationDetailsFragment = (AssociationDetailsFragment) this.target;
                String body = (String) this.value;
                try {
                    AssociationDetailsResponse associationDetailsResponse = new Gson().fromJson(GzipUtils.decrypt(body), AssociationDetailsResponse.class);
                    // Association replies are not cached; only the fragment's field is updated.
                    associationDetailsFragment.oldbuildingDetailsResponse = associationDetailsResponse;
                    if (associationDetailsResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        associationDetailsFragment.initView();
                        return;
                    }
                    associationDetailsFragment.linLayNoData.setVisibility(View.VISIBLE);
                    associationDetailsFragment.recyclerView.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Reached for kind 2 from onError, where value is the Throwable. The toast shows the
            // no-connection label whatever the error was.
            default: {
                BuildingDetailsFragment buildingDetailsFragment = (BuildingDetailsFragment) this.target;
                Throwable error = (Throwable) this.value;
                Tools.toast(buildingDetailsFragment.requireActivity(), buildingDetailsFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                Tools.log("retrofitCall", "onError: " + error);
                return;
            }
        }
    }
}
