/*
 * Shows floor plans as a horizontal strip of measurement entries above a vertical list of floor
 * images, both filled from the launching intent's extras. Tapping a measurement entry fetches that
 * plan's images from the same list and pushes them, with the tapped position, into the image
 * adapter. The click callback therefore shares floorPlanItems and the image adapter kept in a
 * field.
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
import com.daldalix.property.adapter.FloorPlanImageAdapter;
import com.daldalix.property.adapter.MeasurementAdapter;
import com.daldalix.property.response.FloorPlanItem;

import java.util.List;

@SuppressLint({})
public class FloorPlansActivity extends BaseActivityClass {

    FloorPlanImageAdapter floorPlanImageAdapter;

    @BindView(R.id.rvFloorImage)
    RecyclerView rvFloorImage;

    @BindView(R.id.rv_measurement)
    RecyclerView rv_measurement;

    @BindView(R.id.backFloorPlan)
    ImageView backFloorPlan;

    @Override
    public int getContentView() {
        return R.layout.activity_floor_plans;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        if (bundle !=null) {

            List<FloorPlanItem> floorPlanItems = (List<FloorPlanItem>) bundle.getSerializable("floor plan");

            rv_measurement.setLayoutManager(new LinearLayoutManager(FloorPlansActivity.this, LinearLayoutManager.HORIZONTAL,false));

            MeasurementAdapter measurementAdapter = new MeasurementAdapter(FloorPlansActivity.this, floorPlanItems,0);
            rv_measurement.setAdapter(measurementAdapter);


            // The first image list comes from its own extra, "floor images", not from
            // floorPlanItems; later taps replace it with the tapped plan's images.
            List<FloorPlanItem.FloorImagesItem> floorImagesList = (List<FloorPlanItem.FloorImagesItem>) bundle.getSerializable("floor images");

            rvFloorImage.setLayoutManager(new LinearLayoutManager(FloorPlansActivity.this));

            floorPlanImageAdapter= new FloorPlanImageAdapter(FloorPlansActivity.this,floorImagesList);
            rvFloorImage.setAdapter(floorPlanImageAdapter);

            measurementAdapter.setUpInterface(clickPosition -> {
                // clickPosition indexes floorPlanItems directly, so it must be a valid position in
                // that list; for example, a tap reporting 2 shows the third plan's images.
                List<FloorPlanItem.FloorImagesItem> floorImagesList1 = floorPlanItems.get(clickPosition).getFloorImages();

                floorPlanImageAdapter.updateData(clickPosition,floorImagesList1);
            });

        }

        backFloorPlan.setOnClickListener(view -> finish());
    }
}
