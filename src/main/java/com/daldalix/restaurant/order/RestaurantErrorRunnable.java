/*
 * Gives a screen's load-failure or refresh-end handling as a Runnable. The caller passes the
 * screen and a kind code, and run later acts on that screen's views. The screen's type has to
 * match the kind, because each branch casts it.
 */
package com.daldalix.restaurant.order;

import android.view.View;
import android.widget.Toast;

/**
 * Restaurant screen callbacks without a reply, run on the UI thread. kind picks the branch: 11
 * and 12 are the load errors of RestaurantListActivity and RestaurantProductCategoryListActivity,
 * 17 stops RestaurantListActivity's refresh spinner.
 */
public final class RestaurantErrorRunnable implements Runnable {
    public final int kind;
    public final Object screen;

    public RestaurantErrorRunnable(Object screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Any kind other than 11 or 12 takes the default branch, so 17 or any unknown code hides
        // the refresh. In that case the screen must be a RestaurantListActivity, or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 11: {
                RestaurantListActivity activity = (RestaurantListActivity) this.screen;
                // The spinner is hidden before the no-data view is shown, so the screen ends with
                // only the empty state.
                activity.ps_bar.setVisibility(View.GONE);
                activity.linNoData.setVisibility(View.VISIBLE);
                // The message is the text stored in the preference manager's JSON strings under
                // no_internet_connection.
                Toast.makeText(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                RestaurantProductCategoryListActivity activity = (RestaurantProductCategoryListActivity) this.screen;
                activity.pBar.setVisibility(View.GONE);
                activity.llNoData.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                ((RestaurantListActivity) this.screen).hideRefresh();
        }
    }
}
