/*
 * Shows one image per floor-plan item, loading each URL through Tools.displayImage, and opens an
 * ImageViewFragment with that image when a card is tapped. The context passed in must be a
 * FloorPlansActivity, because the click handler casts it to reach the fragment manager. updateData
 * replaces the list and refreshes every row.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.property.activity.FloorPlansActivity;
import com.daldalix.property.response.FloorPlanItem;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class FloorPlanImageAdapter extends RecyclerView.Adapter<FloorPlanImageAdapter.view_floor_plan> {

    LayoutInflater layoutInflater;
    List<FloorPlanItem.FloorImagesItem> floorImagesItemList;
    int po;
    Context context;

    public FloorPlanImageAdapter(Context context, List<FloorPlanItem.FloorImagesItem> floorImagesItemList) {
        this.context = context;
        this.floorImagesItemList = floorImagesItemList;
    }

    @NonNull
    @Override
    public view_floor_plan onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.floor_plan_layout, parent, false);
        return new view_floor_plan(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_floor_plan holder, final int position) {
        // Declared final so the click listener below can capture this row's item.
        final FloorPlanItem.FloorImagesItem floorImagesItem = floorImagesItemList.get(position);
        Tools.displayImage(context, holder.floorImage, floorImagesItem.getImgUrl());
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the tapped item's URL, and shows the fragment through the activity's
                // support fragment manager with an empty tag.
                ImageViewFragment imageViewFragment = new ImageViewFragment(floorImagesItem.getImgUrl(), false,true);
                // Throws ClassCastException if the adapter was built with any context other than a
                // FloorPlansActivity.
                FragmentManager fragmentManager = ((FloorPlansActivity) context).getSupportFragmentManager();
                imageViewFragment.show(fragmentManager,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return floorImagesItemList.size();
    }

    public static class view_floor_plan extends RecyclerView.ViewHolder {
        ImageView floorImage;

        public view_floor_plan(@NonNull View itemView) {
            super(itemView);
            floorImage = itemView.findViewById(R.id.floorImage);
        }
    }

    /**
     * Replaces the list as a whole; notifyDataSetChanged rebinds all rows because no item-level
     * changes are computed.
     */
    public void updateData(int po, List<FloorPlanItem.FloorImagesItem> floorImagesItemList) {
        this.po = po;
        this.floorImagesItemList = floorImagesItemList;
        notifyDataSetChanged();
    }
}
