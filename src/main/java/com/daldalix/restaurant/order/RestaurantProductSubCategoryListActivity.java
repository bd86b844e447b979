/*
 * Shows the subcategories of one restaurant category as a three-column grid. onViewReady hides
 * every section and shows the progress bar, reads the provider and category from the intent's
 * extras, and getApiCallCategory then picks the visible state from the subcategory list the
 * category already holds, without any server request.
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
import com.daldalix.networkResponce.ServiceProviderRestaurantCategoryResponse;
import com.daldalix.utils.FincasysEditText;

import java.util.Objects;

@SuppressLint({"NonConstantResourceId"})
public class RestaurantProductSubCategoryListActivity extends BaseActivityClass {

    @BindView(R.id.viewBottom)
    View viewBottom;
    @BindView(R.id.relLayBottomView)
    RelativeLayout relLayBottomView;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.pBar)
    ProgressBar pBar;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.etSearch)
    FincasysEditText etSearch;
    // Both come from the intent's extras; category may be null when that extra is absent, which
    // getApiCallCategory treats the same as an empty list.
    ServiceProviderDetailsResponse.LocalServiceProvider data;
    ServiceProviderRestaurantCategoryResponse.RestaurantCategory category;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_restaurant_product_sub_category_list;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Subcategory");
        // Start state: only the progress bar is visible until getApiCallCategory decides what to
        // show.
        viewBottom.setVisibility(View.GONE);
        relLayBottomView.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        pBar.setVisibility(View.VISIBLE);
        rvCategory.setVisibility(View.GONE);
        // Three columns per row in the subcategory grid.
        rvCategory.setLayoutManager(new GridLayoutManager(RestaurantProductSubCategoryListActivity.this, 3));
        Bundle bundle = getIntent().getExtras();
        // Without extras getApiCallCategory is never called, so the progress bar stays visible.
        if (bundle != null) {
            data = (ServiceProviderDetailsResponse.LocalServiceProvider) bundle.getSerializable("data");
            category = (ServiceProviderRestaurantCategoryResponse.RestaurantCategory) bundle.getSerializable("category");
            getApiCallCategory();
        }
    }

    private void getApiCallCategory() {
        // A null category, a null list and an empty list all end in the no-data view; the search
        // bar, hidden at start, is shown only when at least one subcategory exists.
        if (category != null && category.getRestaurantSubCategoryList() != null && category.getRestaurantSubCategoryList().size() > 0) {
            pBar.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            rvCategory.setVisibility(View.VISIBLE);
            relativeSearchCart.setVisibility(View.VISIBLE);
        } else {
            pBar.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            rvCategory.setVisibility(View.GONE);
        }
    }

}
