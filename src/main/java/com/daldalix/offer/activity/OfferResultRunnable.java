/*
 * Turns an offer-list response into screen state for one of two activities, chosen by kind. The
 * network callbacks build one instance per response and post it with runOnUiThread, so run touches
 * the activity's views and shared fields (isLoading, offersLists, the adapter, the last response)
 * only on the UI thread. Each branch hides the spinners and keeps the offers whose end date has
 * not passed by appending them to the activity's list. For the first page it then creates the
 * adapter and attaches a scroll listener; for a later page it refreshes the existing adapter. An
 * empty or failed first page shows the no-data layout.
 */
package com.daldalix.offer.activity;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.offer.adapter.CategoryOfferAdapter;
import com.daldalix.offer.adapter.StoreOfferAdapter;
import com.daldalix.offer.responses.CategoryOfferListResponse;
import com.daldalix.offer.responses.StoreOfferResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Applies one network result to an activity's views and must run on the UI thread. The host and
 * payload types depend on kind.
 */
final class OfferResultRunnable implements Runnable {
    /**
     * A StoreOfferResponse for kind 0, otherwise the encoded response String; read only by run.
     */
    private final Serializable payload;
    private final Object host;
    /**
     * True for pages after the first. It decides whether the adapter is created or refreshed, and
     * whether a failure replaces the list with the no-data view.
     */
    private final boolean isLoadMore;
    /**
     * If kind is 0, host must be a StoreOffersActivity and payload a StoreOfferResponse. Any
     * other value needs a CategoryOffersActivity and a String. A mismatch throws
     * ClassCastException.
     */
    private final int kind;
    public OfferResultRunnable(Object host, Serializable payload, boolean isLoadMore, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.isLoadMore = isLoadMore;
    }

    public final void run() {
        // 0: store offers response; otherwise a gzip-encoded category offers response
        switch(kind){
            case 0:{
                StoreOffersActivity offersActivity = (StoreOffersActivity) this.host;
                StoreOfferResponse lookUpDataResponse = (StoreOfferResponse) this.payload;

                offersActivity.progressStoreOffer.setVisibility(View.GONE);
                offersActivity.progressLoadMore.setVisibility(View.GONE);
                offersActivity.linLayNoData.setVisibility(View.GONE);
                offersActivity.rvStoreOffer.setVisibility(View.VISIBLE);
                // Cleared before any list work so the scroll listener may request the next page
                // even if this response turns out empty or failed.
                offersActivity.isLoading = false;

                // Stored even when the status or success flag is bad, so the activity always holds
                // the latest response.
                offersActivity.offerResponse = lookUpDataResponse;

                // A non-200 status or a false success flag skips all list work.
                if (lookUpDataResponse.getStatus() == HttpURLConnection.HTTP_OK && lookUpDataResponse.getData().getSuccess()) {

                    ArrayList<StoreOfferResponse.OffersList> lists = lookUpDataResponse.getData().getOffersList();
                    for (StoreOfferResponse.OffersList list : lists) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        // Only offers that have not yet expired are kept
                        try {
                            // An end date parses to midnight at the start of that day, so an offer
                            // ending today already counts as expired once the day has begun. An
                            // unparseable date lands in the catch, and that offer is dropped.
                            Date strDate = sdf.parse(list.getEndDate());
                            if (new Date().after(strDate)) {
                                Tools.log("$$$", "after: " + list.getEndDate());
                            } else {
                                // Appends to the list the activity keeps across pages, so every
                                // page adds to the same collection.
                                offersActivity.offersLists.add(list);
                                Tools.log("$$$", "before: " + list.getEndDate());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Checked against the whole accumulated list. If every offer on the first page
                    // has expired, the no-data layout shows instead of an empty list.
                    if (offersActivity.offersLists != null && offersActivity.offersLists.size() > 0) {
                        if (isLoadMore) {
                            // Hands over the full accumulated list, not just this page's new
                            // items.
                            offersActivity.storeOfferAdapter.UpdateStoreOfferData(offersActivity.offersLists);

                        } else {
                            // A new adapter is built only for the first page; later pages reuse it
                            // through the branch above.
                            offersActivity.storeOfferAdapter = new StoreOfferAdapter(offersActivity, offersActivity.offersLists);
                            if (lookUpDataResponse.getData().getOffersList().size() > 0) {
                                offersActivity.rvStoreOffer.setAdapter(offersActivity.storeOfferAdapter);

                            } else {
                                offersActivity.progressStoreOffer.setVisibility(View.GONE);
                                offersActivity.progressLoadMore.setVisibility(View.GONE);
                                offersActivity.rvStoreOffer.setVisibility(View.GONE);
                                offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                                offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));

                            }
                        }

                        // The click listener is set again on every successful page.
                        offersActivity.storeOfferAdapter.setOnClickListener(new OfferClickListener(offersActivity, 1));

                        // Added only on the first page so that one scroll listener is not stacked
                        // per loaded page.
                        if (!isLoadMore) {
                            offersActivity.rvStoreOffer.addOnScrollListener(new StoreOffersScrollListener(offersActivity));
                        }

                    } else {
                        offersActivity.progressStoreOffer.setVisibility(View.GONE);
                        offersActivity.progressLoadMore.setVisibility(View.GONE);
                        offersActivity.rvStoreOffer.setVisibility(View.GONE);
                        offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                        offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                    }


                } else if (!isLoadMore) {
                    offersActivity.progressStoreOffer.setVisibility(View.GONE);
                    offersActivity.progressLoadMore.setVisibility(View.GONE);
                    offersActivity.rvStoreOffer.setVisibility(View.GONE);
                    offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                    offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));

                }
            }
            break;
            default:{
                // Both casts happen before the try, so a wrong payload or host type is not caught
                // by the catch below.
                String lookUpDataResponse = (String) this.payload;

                CategoryOffersActivity offersActivity = (CategoryOffersActivity) this.host;

                try{

                    // The payload is decoded by GzipUtils, then parsed by Gson. A failure in
                    // this block ends loading and hides the progress views.
                    CategoryOfferListResponse offerListResponse = new Gson().fromJson(GzipUtils.decrypt(lookUpDataResponse), CategoryOfferListResponse.class);

                    // These lines run only after decoding and parsing succeed; on a failure the
                    // catch resets isLoading and the spinners instead.
                    offersActivity.progressCategoryOffer.setVisibility(View.GONE);
                    offersActivity.progressLoadMore.setVisibility(View.GONE);
                    offersActivity.rvCategoryOffer.setVisibility(View.VISIBLE);
                    offersActivity.linLayNoData.setVisibility(View.GONE);
                    offersActivity.isLoading = false;

                    offersActivity.offerListResponse = offerListResponse;

                    if (offerListResponse.getStatus() == HttpURLConnection.HTTP_OK && offerListResponse.getData().getSuccess()) {

                        ArrayList<CategoryOfferListResponse.OffersList> lists = offerListResponse.getData().getOffersList();
                        // Uses the same expiry filter as the store branch: offers with past end
                        // dates or unparseable dates are dropped.
                        for (CategoryOfferListResponse.OffersList list : lists) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                Date strDate = sdf.parse(list.getEndDate());
                                if (new Date().after(strDate)) {
                                    Tools.log("$$$", "after: " + list.getEndDate());
                                } else {
                                    offersActivity.offersLists.add(list);
                                    Tools.log("$$$", "before: " + list.getEndDate());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                        // Uses the same first-page versus later-page split as the store branch,
                        // and the category adapter is refreshed with the whole accumulated list.
                        if (offersActivity.offersLists != null && offersActivity.offersLists.size() > 0) {
                            if (isLoadMore) {
                                offersActivity.offerCategoryAdapter.UpdateCategoryOffer( offersActivity.offersLists);
                            } else {
                                offersActivity.offerCategoryAdapter = new CategoryOfferAdapter(offersActivity, offersActivity.offersLists);
                                if (offerListResponse.getData().getOffersList().size() > 0) {
                                    offersActivity.rvCategoryOffer.setAdapter(offersActivity.offerCategoryAdapter);
                                } else {
                                    offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                                    offersActivity.progressCategoryOffer.setVisibility(View.GONE);
                                    offersActivity.progressLoadMore.setVisibility(View.GONE);
                                    offersActivity.rvCategoryOffer.setVisibility(View.GONE);
                                    offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                                }
                            }

                            offersActivity.offerCategoryAdapter.setOnClickListener(new OfferClickListener(offersActivity, 1));
                            if (!isLoadMore) {
                                // Registered only on the first page.
                                offersActivity.rvCategoryOffer.addOnScrollListener(new CategoryOffersScrollListener(offersActivity));
                            }
                        } else {
                            offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                            offersActivity.progressCategoryOffer.setVisibility(View.GONE);
                            offersActivity.progressLoadMore.setVisibility(View.GONE);
                            offersActivity.rvCategoryOffer.setVisibility(View.GONE);
                            offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                        }

                    } else if (!isLoadMore) {
                        offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                        offersActivity.progressCategoryOffer.setVisibility(View.GONE);
                        offersActivity.progressLoadMore.setVisibility(View.GONE);
                        offersActivity.rvCategoryOffer.setVisibility(View.GONE);
                        offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    // Reset here so that a later scroll can retry; otherwise the scroll listener
                    // would never request again.
                    offersActivity.isLoading = false;
                    offersActivity.progressCategoryOffer.setVisibility(View.GONE);
                    offersActivity.progressLoadMore.setVisibility(View.GONE);
                    // A failure while loading more keeps the existing list on screen.
                    if (!isLoadMore) {
                        offersActivity.tvNoData.setText(offersActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                        offersActivity.rvCategoryOffer.setVisibility(View.GONE);
                        offersActivity.linLayNoData.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

    }
}
