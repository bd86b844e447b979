/*
 * Shows a searchable list of restaurant vendors loaded through a service call. onViewReady
 * configures the action bar and list, starts the first fetch, and attaches the refresh, close and
 * search-text listeners. The fetch shows only the progress bar, and its subscriber hands the reply
 * string or the error to a runnable posted to the UI thread, tagged with a number. A swipe refresh
 * fetches again and, 2.5 seconds later, posts another error runnable with a different number.
 * Search text is passed to the list adapter's search only while that adapter is non-null.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.restaurant.order.adapter.RestaurantListAdapter;
import com.daldalix.utils.Tools;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class RestaurantListActivity extends BaseActivityClass {
    @BindView(R.id.ServiceProviderDetailActivityetSearch)
    EditText ServiceProviderDetailActivityetSearch;
    @BindView(R.id.ServiceProviderDetailActivityimgClose)
    ImageView ServiceProviderDetailActivityimgClose;
    @BindView(R.id.ServiceProviderDetailActivityrelativeSearchCart)
    RelativeLayout ServiceProviderDetailActivityrelativeSearchCart;
    @BindView(R.id.linNoData)
    LinearLayout linNoData;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.recyData)
    RecyclerView recyData;
    // Not bound by ButterKnife; the text watcher reads it at each change and skips the search
    // while it is null.
    RestaurantListAdapter restaurantListAdapter;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public int getContentView() {
        return R.layout.activity_restaurant_list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On a match the activity finishes, but the call still falls through to the superclass
        // handler and returns its result.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewReady(Bundle instance, Intent intent) {
        super.onViewReady(instance, intent);
        // Throws NullPointerException here if the theme provides no action bar, before the calls
        // below dereference it.
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Restaurant");
        this.recyData.setLayoutManager(new LinearLayoutManager(this));
        // The first fetch starts before the listeners are attached; the fetch only changes view
        // visibility, so the order does not affect them.
        getApiCallData();
        this.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                RestaurantListActivity restaurantListActivity = RestaurantListActivity.this;
                restaurantListActivity.reloadData();
            }
        });
        this.ServiceProviderDetailActivityimgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RestaurantListActivity restaurantListActivity = RestaurantListActivity.this;
                restaurantListActivity.clearSearch(view);
            }
        });
        // The hint text is read from the preference manager under the key "search".
        this.ServiceProviderDetailActivityetSearch.setHint(this.preferenceManager.getJSONKeyStringObject("search"));
        this.ServiceProviderDetailActivityetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                RestaurantListAdapter restaurantListAdapter = RestaurantListActivity.this.restaurantListAdapter;
                if (restaurantListAdapter != null) {
                    RestaurantListActivity.this.ServiceProviderDetailActivityimgClose.setVisibility(View.VISIBLE);
                    // The adapter receives the no-data layout and the list along with the text, so
                    // it can decide which of the two to show for the filtered result.
                    RestaurantListActivity.this.restaurantListAdapter.search(text, RestaurantListActivity.this.linNoData, RestaurantListActivity.this.recyData);
                }
                // The close icon hides only once the search text is empty.
                if (text.length() < 1) {
                    RestaurantListActivity.this.ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
    }

    private void getApiCallData() {
        // While loading, only the progress bar is shown; the no-data view, the list and the search
        // bar are all hidden until a reply runnable changes them.
        this.ps_bar.setVisibility(View.VISIBLE);
        this.linNoData.setVisibility(View.GONE);
        this.recyData.setVisibility(View.GONE);
        this.ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
        // Work is subscribed on the io scheduler but observed on a fresh thread, so the
        // subscriber's callbacks run off the UI thread and must post to it with runOnUiThread.
        getCallSociety().getServiceProviderRestaurant("getRestaurantVendor", this.preferenceManager.getSocietyId(), this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new RestaurantSubscriber());
    }

    // Hands the vendor list result back to the UI thread.
    class RestaurantSubscriber extends Subscriber<Object> {
        RestaurantSubscriber() {
        }

        @Override
        public final void onError(Throwable e) {
            // Errors are handed to RestaurantErrorRunnable tagged 11; onCompleted does nothing.
            RestaurantErrorRunnable errorRunnable = new RestaurantErrorRunnable(RestaurantListActivity.this, 11);
            RestaurantListActivity.this.runOnUiThread(errorRunnable);
        }

        @Override
        public final void onNext(Object data) {
            // The response is cast to String, so any other emitted type throws ClassCastException
            // inside onNext.
            String serviceProviderDetailsResponse = (String) data;
            // The reply is handed to RestaurantReplyRunnable tagged 12, while errors above use 11.
            RestaurantReplyRunnable replyRunnable = new RestaurantReplyRunnable(RestaurantListActivity.this, serviceProviderDetailsResponse, 12);
            RestaurantListActivity.this.runOnUiThread(replyRunnable);
        }

        @Override
        public final void onCompleted() {
        }
    }

    public void hideRefresh() {
        // Stops the swipe layout's spinner; setting false when it is not refreshing has no visible
        // effect.
        this.swipe.setRefreshing(false);
    }

    private void reloadData() {
        // The refresh repeats the same fetch as the first load, hiding the list and showing the
        // progress bar again.
        getApiCallData();
        // stop the refresh indicator after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new RestaurantErrorRunnable(this, 17), 2500L);
    }

    private void clearSearch(View v) {
        // Clearing the text fires onTextChanged with empty text, which runs the adapter search
        // with an empty query and hides the close icon again.
        this.ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
        this.ServiceProviderDetailActivityetSearch.getText().clear();
        Tools.hideSoftKeyboard(this);
    }
}
