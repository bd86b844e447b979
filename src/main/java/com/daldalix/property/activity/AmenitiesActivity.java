/*
 * Lists amenities in two parts: a three-column grid filled from a list passed in the launching
 * intent under the key "amenities", and a vertical list with its own adapter. A back image
 * finishes the screen.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.AmenitiesOtherAdapter;
import com.daldalix.property.adapter.AmenitiesTopAdapter;

import java.util.List;

public class AmenitiesActivity extends BaseActivityClass {

    @BindView(R.id.rv_top_amenities)
    @SuppressLint({})
    RecyclerView rv_top_amenities;

    @BindView(R.id.rv_other_amenities)
    @SuppressLint({})
    RecyclerView rv_other_amenities;

    @BindView(R.id.iv_Amenities_back)
    @SuppressLint({})
    ImageView iv_Amenities_back;

    @Override
    public int getContentView() {
        return R.layout.activity_amenities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // With no extras at all, the grid gets neither a layout manager nor an adapter and stays
        // empty, while the other list and the back button are still set up.
        if (bundle !=null){

            // The cast accepts any List. If the key is missing, getSerializable returns null, and
            // that null is handed to the adapter.
            List list = (List) bundle.getSerializable("amenities");




            rv_top_amenities.setLayoutManager(new GridLayoutManager(AmenitiesActivity.this,3));
            AmenitiesTopAdapter adapter = new AmenitiesTopAdapter(AmenitiesActivity.this,list);
            rv_top_amenities.setAdapter(adapter);

        }

        rv_other_amenities.setLayoutManager(new LinearLayoutManager(this));
        rv_other_amenities.setAdapter(new AmenitiesOtherAdapter());
        iv_Amenities_back.setOnClickListener(v -> finish());
    }
}
