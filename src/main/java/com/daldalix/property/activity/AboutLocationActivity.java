/*
 * Builds a location-detail screen of three horizontally scrolling lists, each with its own
 * adapter, plus a back image that finishes the activity.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.LocationImageAdapter;
import com.daldalix.property.adapter.LocationPriceAdapter;
import com.daldalix.property.adapter.LocationReviewAdapter;

@SuppressLint({})
public class AboutLocationActivity extends BaseActivityClass {

    @BindView(R.id.rv_location_image)
    RecyclerView rv_location_image;

    @BindView(R.id.rv_price_range)
    RecyclerView rv_price_range;

    @BindView(R.id.rv_user_review)
    RecyclerView rv_user_review;

    @BindView(R.id.iv_location_back)
    ImageView iv_location_back;


    @Override
    public int getContentView() {
        return R.layout.activity_about_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view fields are read right after this call, so they must already be bound when
        // super.onCreate returns; otherwise the first setLayoutManager call throws a
        // NullPointerException.
        super.onCreate(savedInstanceState);

        // Each list gets a separate LinearLayoutManager because a layout manager can belong to
        // only one RecyclerView at a time. The false flag keeps items in left-to-right order.
        rv_location_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_location_image.setAdapter(new LocationImageAdapter());
        rv_price_range.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_price_range.setAdapter(new LocationPriceAdapter());
        rv_user_review.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_user_review.setAdapter(new LocationReviewAdapter());
        iv_location_back.setOnClickListener(v -> finish());
    }

}
