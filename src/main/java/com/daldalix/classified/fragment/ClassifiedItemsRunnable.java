/*
 * Draws one list response for AllClassifiedFragment on the UI thread. It decodes the raw string
 * with GzipUtils.decrypt, maps it with Gson and switches the fragment's views between the list,
 * the no-data view and the loader. On a non-empty successful response it builds a new
 * AllClassifiedItemAdapter for the RecyclerView. It reads and writes the fragment's
 * package-visible view fields directly, so it must run only while those bindings are set.
 */
package com.daldalix.classified.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.classified.adapter.AllClassifiedItemAdapter;
import com.daldalix.networkResponce.OtherClassifiedItemsResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

public final class ClassifiedItemsRunnable implements Runnable {
    public final AllClassifiedFragment fragment;
    public final Subscriber subscriber;
    public final String json;
    /**
     * Captured per request. It decides whether success rechecks most recent and whether the search
     * bar stays visible when nothing is found.
     */
    public final boolean isFilter;

    public ClassifiedItemsRunnable(AllClassifiedFragment fragment, Subscriber subscriber, String json, boolean isFilter) {
        this.fragment = fragment;
        this.subscriber = subscriber;
        this.json = json;
        this.isFilter = isFilter;
    }

    @Override
    public final void run() {
            String json = this.json;
            Subscriber subscriber = this.subscriber;
            AllClassifiedFragment fragment = this.fragment;
            try {
                        OtherClassifiedItemsResponse otherClassifiedItemsResponse = new Gson().fromJson(GzipUtils.decrypt(json), OtherClassifiedItemsResponse.class);
                        // The spinner stops and both icons return before the result is checked, so
                        // every parsed outcome leaves them the same.
                        fragment.Swipe.setRefreshing(false);
                        fragment.imgFilter.setVisibility(View.VISIBLE);
                        fragment.imgMic.setVisibility(View.VISIBLE);
                        // Success needs a non-empty list and a status equal to
                        // VariableBag.SUCCESS_CODE. Anything else shows the no-data view.
                        if (otherClassifiedItemsResponse != null && otherClassifiedItemsResponse.getListedItems() != null && otherClassifiedItemsResponse.getListedItems().size() > 0 && otherClassifiedItemsResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            // The search text is cleared before the new adapter is set, so the new
                            // list starts unfiltered.
                            fragment.etSearch.setText("");
                            fragment.recy_classified.setVisibility(View.VISIBLE);
                            fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                            fragment.ps_classified.setVisibility(View.GONE);
                            fragment.linLayNoData.setVisibility(View.GONE);
                            if (!this.isFilter) {
                                // If a price sort was checked, this change fires the fragment's
                                // radio group listener, which resets filterType and isFilter and
                                // issues another request.
                                fragment.rdbRecent.setChecked(true);
                            }
                            if (fragment.cardFilter.getVisibility() == View.VISIBLE) {
                                fragment.view1.setVisibility(View.GONE);
                                fragment.cardFilter.setVisibility(View.GONE);
                            }
                            // An empty list is shown through the no-data view below.
                            if (otherClassifiedItemsResponse.getListedItems() != null && otherClassifiedItemsResponse.getListedItems().size() > 0) {
                                try {
                                    // A new adapter replaces any earlier one, dropping its search
                                    // state. An exception while setting it up is only logged.
                                    fragment.allClassifiedItemAdapter = new AllClassifiedItemAdapter(fragment.getActivity(), otherClassifiedItemsResponse.getListedItems());
                                    fragment.recy_classified.setAdapter(fragment.allClassifiedItemAdapter);
                                    fragment.allClassifiedItemAdapter.setOnItemClickListener(new ClassifiedItemClickListener(fragment, 1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // Failure or an empty list switches the message from the no_item_found
                            // label to the no_data label.
                            fragment.tv_no_data.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                            fragment.linLayNoData.setVisibility(View.VISIBLE);
                            // A filtered empty result keeps the search bar so the sort and filter
                            // controls stay reachable, while an unfiltered one hides it.
                            if (this.isFilter) {
                                fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                            } else {
                                fragment.relativeSearchCart.setVisibility(View.GONE);
                            }
                            fragment.ps_classified.setVisibility(View.GONE);
                            fragment.recy_classified.setVisibility(View.GONE);
                        }
            } catch (Exception e) {
                // Any decode or parse failure shows the no-data view.
                e.printStackTrace();
                // This path leaves relativeSearchCart, the icons and the no-data text as they
                // were.
                fragment.Swipe.setRefreshing(false);
                fragment.linLayNoData.setVisibility(View.VISIBLE);
                fragment.ps_classified.setVisibility(View.GONE);
                fragment.recy_classified.setVisibility(View.GONE);
            }
    }
}
