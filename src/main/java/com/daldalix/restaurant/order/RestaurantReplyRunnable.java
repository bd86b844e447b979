/*
 * Turns an encrypted restaurant reply into screen updates. run decrypts the text with GzipUtils,
 * picks a branch by kind, and parses the JSON with Gson into that branch's response type. It then
 * fills the screen's views, adapter and click handlers. Any kind other than 1 or 12 takes the
 * category branch. A failure while decrypting, parsing or updating is caught: for kind 12 it ends
 * in the no-data view, and for other kinds it is rethrown unchecked.
 */
package com.daldalix.restaurant.order;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldalix.networkResponce.RestaurantCartResponse;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderRestaurantCategoryResponse;
import com.daldalix.restaurant.order.adapter.RestaurantCartProductItemAdapter;
import com.daldalix.restaurant.order.adapter.RestaurantListAdapter;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

/**
 * Restaurant screen replies, run on the UI thread with the encrypted reply in response. kind picks
 * the branch: 1 the cart of CartOrderListDialogFragment, 12 the vendor list of
 * RestaurantListActivity, 13 the categories of RestaurantProductCategoryListActivity.
 */
public final class RestaurantReplyRunnable implements Runnable {
    public final int kind;
    public final Object screen;
    public final String response;

    public RestaurantReplyRunnable(Object screen, String response, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Decryption comes first, so an unreadable reply fails before any view changes. For
            // kind 12 the catch below still hides the spinner.
            String json = GzipUtils.decrypt(this.response);
            switch (this.kind) {
                case 1: {
                    CartOrderListDialogFragment fragment = (CartOrderListDialogFragment) this.screen;
                    fragment.restaurantCartResponse = new Gson().fromJson(json, RestaurantCartResponse.class);
                    fragment.psBarLoad.setVisibility(View.GONE);
                    fragment.recyData.setVisibility(View.VISIBLE);
                    // The cart's lines, whose quantity changes go to the restaurant screen, and its total.
                    RestaurantCartProductItemAdapter adapter = new RestaurantCartProductItemAdapter(fragment.requireActivity(), fragment.restaurantCartResponse.getCartList());
                    // CartSheetOwner wraps the fragment so quantity taps in the cart list can
                    // reach the sheet.
                    adapter.setOnClickListener(new CartProductClickListener(new CartSheetOwner(fragment)));
                    fragment.recyData.setAdapter(adapter);
                    // The label is the currency text joined directly to the amount with no space.
                    // For example, a currency text of "$" and a total of 250 read "$250".
                    fragment.tvTotalCart.setText(fragment.preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + fragment.restaurantCartResponse.getTotalAmount());
                    return;
                }
                case 12: {
                    RestaurantListActivity activity = (RestaurantListActivity) this.screen;
                    ServiceProviderDetailsResponse response = new Gson().fromJson(json, ServiceProviderDetailsResponse.class);
                    activity.ps_bar.setVisibility(View.GONE);
                    // Status is compared to "200" ignoring case, and at least one vendor must come
                    // back. A null or empty vendor list takes the no-data branch with the server's
                    // message, even on status 200. A null status throws inside the try and lands
                    // in the catch's no-data view.
                    if (response.getStatus().equalsIgnoreCase("200") && response.getLocalServiceProvider() != null && !response.getLocalServiceProvider().isEmpty()) {
                        activity.linNoData.setVisibility(View.GONE);
                        activity.recyData.setVisibility(View.VISIBLE);
                        activity.ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.VISIBLE);
                        // A new adapter is built and stored on the activity for each reply,
                        // replacing any earlier one.
                        activity.restaurantListAdapter = new RestaurantListAdapter(activity, response.getLocalServiceProvider());
                        activity.recyData.setAdapter(activity.restaurantListAdapter);
                        // A tapped vendor opens its menu categories.
                        activity.restaurantListAdapter.setUpListner((position, vendor) -> {
                            Intent intent = new Intent(activity, RestaurantProductCategoryListActivity.class);
                            // The tapped vendor object travels to the category screen under the
                            // extra key "data".
                            intent.putExtra("data", vendor);
                            activity.startActivity(intent);
                        });
                    } else {
                        activity.linNoData.setVisibility(View.VISIBLE);
                        activity.recyData.setVisibility(View.GONE);
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                default: {
                    RestaurantProductCategoryListActivity activity = (RestaurantProductCategoryListActivity) this.screen;
                    new Gson().fromJson(json, ServiceProviderRestaurantCategoryResponse.class);
                    // After a successful parse this branch hides the spinner and shows the no-data
                    // view. If the parse fails, the catch rethrows instead and the spinner is left
                    // as it was.
                    activity.pBar.setVisibility(View.GONE);
                    activity.llNoData.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } catch (Exception e) {
            if (this.kind == 12) {
                // An unreadable vendor list ends in the no-data view, as in NewOrderFragment.
                RestaurantListActivity activity = (RestaurantListActivity) this.screen;
                activity.ps_bar.setVisibility(View.GONE);
                activity.linNoData.setVisibility(View.VISIBLE);
                return;
            }
            // For kinds other than 12 the failure is rethrown, wrapped in a RuntimeException, to
            // whatever called run.
            throw new RuntimeException(e);
        }
    }
}
