/*
 * Loads the product categories of one service provider and shows them in a three-column grid.
 * onViewReady hides the bottom bar, the search bar, the no-data view and the list, shows the
 * progress bar, and then reads the provider from the intent extras. A fetch starts only when
 * extras are present; without extras, the progress bar stays the only visible view. The subscriber
 * forwards the reply string, or the error, to a runnable posted on the UI thread, tagged with a
 * number.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.utils.FincasysEditText;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class RestaurantProductCategoryListActivity extends BaseActivityClass {
    // Set from the intent extras in onViewReady and read by getApiCallCategory for the provider's
    // user id.
    ServiceProviderDetailsResponse.LocalServiceProvider data;
    @BindView(R.id.etSearch)
    FincasysEditText etSearch;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.pBar)
    ProgressBar pBar;
    @BindView(R.id.relLayBottomView)
    RelativeLayout relLayBottomView;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.viewBottom)
    View viewBottom;

    @Override
    public int getContentView() {
        return R.layout.activity_restaurant_product_category_list;
    }

    @Override
    public void onViewReady(Bundle instance, Intent intent) {
        super.onViewReady(instance, intent);
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Category");
        // All content views start hidden and the progress bar visible, so what appears next
        // depends on the reply runnable.
        this.viewBottom.setVisibility(View.GONE);
        this.relLayBottomView.setVisibility(View.GONE);
        this.relativeSearchCart.setVisibility(View.GONE);
        this.llNoData.setVisibility(View.GONE);
        this.pBar.setVisibility(View.VISIBLE);
        this.rvCategory.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getApiCallCategory dereferences this value, so the extras must hold a
            // LocalServiceProvider under the key "data".
            this.data = (ServiceProviderDetailsResponse.LocalServiceProvider) extras.getSerializable("data");
            // GridLayoutManager with a span count of 3 lays the categories out in three columns.
            this.rvCategory.setLayoutManager(new GridLayoutManager(this, 3));
            getApiCallCategory();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On a match the activity finishes, and the superclass handler still runs and supplies the
        // return value.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getApiCallCategory() {
        // Unlike the vendor list request, this one also sends the unit id and the provider's user
        // id.
        getCallSociety().getServiceProviderRestaurantCategories("getRestaurantProductCategory", this.preferenceManager.getSocietyId(), this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getUnitId(), this.data.getServiceProviderUserId(), this.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new CategorySubscriber());
    }

    // Hands the category list result back to the UI thread.
    class CategorySubscriber extends Subscriber<Object> {
        CategorySubscriber() {
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable e) {
            // Errors here are tagged 12, and replies below are tagged 13.
            RestaurantErrorRunnable errorRunnable = new RestaurantErrorRunnable(RestaurantProductCategoryListActivity.this, 12);
            RestaurantProductCategoryListActivity.this.runOnUiThread(errorRunnable);
        }

        @Override
        public final void onNext(Object value) {
            // The value is cast to String, so an emission of another type throws
            // ClassCastException inside onNext.
            String response = (String) value;
            RestaurantReplyRunnable replyRunnable = new RestaurantReplyRunnable(RestaurantProductCategoryListActivity.this, response, 13);
            // Observation happens on a new background thread, so the reply has to be posted with
            // runOnUiThread before it touches any view.
            RestaurantProductCategoryListActivity.this.runOnUiThread(replyRunnable);
        }
    }
}
