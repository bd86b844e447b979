/*
 * Shows the places near a property in a horizontal list, and opens a bottom sheet with the same
 * places on request. The places list and the property id come from intent extras. Without extras,
 * only the back button is wired.
 */
package com.daldalix.property.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.NearbyLocationAdapter;
import com.daldalix.property.fragment.NearbyActivityBottomSheetFragment;

import java.util.List;

public class NearbyActivity extends BaseActivityClass {


    @BindView(R.id.rv_nearby_location)
    RecyclerView rv_nearby_location;
    @BindView(R.id.iv_nearby_back)
    ImageView iv_nearby_back;
    @BindView(R.id.iv_nearby_view_all_act)
    TextView iv_nearby_view_all_act;

    String property_id;

    @Override
    public int getContentView() {
        return R.layout.activity_nearby;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();


        if (bundle != null) {
            // This is a raw List cast, so the adapter and the bottom sheet receive whatever was
            // stored under nearby, which may be null.
            List nearbyPlacesList = (List) bundle.getSerializable("nearby");
            rv_nearby_location.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            rv_nearby_location.setAdapter(new NearbyLocationAdapter(this,nearbyPlacesList));

            // Stored in a field because the click listener below reads it when the tap happens,
            // not when the listener is created.
            property_id = bundle.getString("property_id");


            iv_nearby_view_all_act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new sheet from this activity, the same places list and the
                    // stored property id.
                    NearbyActivityBottomSheetFragment bottomSheetDialogFragment = new NearbyActivityBottomSheetFragment(NearbyActivity.this,nearbyPlacesList,property_id);
                    // Being cancelable lets a back press or a tap outside the sheet dismiss it.
                    bottomSheetDialogFragment.setCancelable(true);
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), "");
                }
            });

        }
        iv_nearby_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
