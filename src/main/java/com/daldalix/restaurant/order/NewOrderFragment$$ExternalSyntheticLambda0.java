package com.daldalix.restaurant.order;

import android.view.View;
import android.widget.Toast;

/**
 * Restaurant screen callbacks without a reply, run on the UI thread. classId picks the branch: 11
 * and 12 are the load errors of RestaurantListActivity and RestaurantProductCategoryListActivity,
 * 17 stops RestaurantListActivity's refresh spinner.
 */
public final class NewOrderFragment$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final Object f$0;

    public NewOrderFragment$$ExternalSyntheticLambda0(Object obj, int i) {
        this.classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 11: {
                RestaurantListActivity activity = (RestaurantListActivity) this.f$0;
                activity.ps_bar.setVisibility(View.GONE);
                activity.linNoData.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                RestaurantProductCategoryListActivity activity = (RestaurantProductCategoryListActivity) this.f$0;
                activity.pBar.setVisibility(View.GONE);
                activity.llNoData.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                ((RestaurantListActivity) this.f$0).hideRefresh();
        }
    }
}
