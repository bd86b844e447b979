/*
 * Shows amenities as toggleable tiles for a filter and keeps the ids of the chosen ones in
 * updatedList. On bind, a tile gets the primary border when its amenity id is in that list and the
 * grey border otherwise. A tap adds or removes the id, repaints that tile and passes the whole
 * list to the AmenitiesInterface. refreshData swaps in new amenities and starts an empty
 * selection. setUpInterface must be called before any tap, because the click handler calls the
 * listener directly.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.property.response.GetBuilderPropertyResponse;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterAmenitiesAdapter extends RecyclerView.Adapter<FilterAmenitiesAdapter.view_filter_amenities> {

    Context context;
    /**
     * The constructor replaces this with the caller's list, so taps change the caller's list until
     * refreshData swaps in a new one.
     */
    ArrayList<String> updatedList = new ArrayList<>();
    AmenitiesInterface amenitiesInterface;
    LayoutInflater layoutInflater;
    List<GetBuilderPropertyResponse.AminityList> amenityLists = new ArrayList<>();

    public FilterAmenitiesAdapter(Context context, ArrayList<String> updatedList, List<GetBuilderPropertyResponse.AminityList> aminityLists) {
        this.context = context;
        amenityLists = aminityLists;
        this.updatedList = updatedList;
    }

    @NonNull
    @Override
    public view_filter_amenities onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_facilities, parent, false);
        return new view_filter_amenities(view);
    }


    @SuppressLint("")
    @Override
    public void onBindViewHolder(@NonNull view_filter_amenities holder, int position) {

        String check = String.valueOf(updatedList.size());
        // Every tile starts grey, and only a case-insensitive id match turns it primary. Rows are
        // recycled, so the background has to be set on every bind.
        if (!updatedList.isEmpty()) {
            holder.ll_amenities.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
            for (String checkId : updatedList) {
                if (checkId.equalsIgnoreCase(amenityLists.get(position).getAminity_id())) {
                    holder.ll_amenities.setBackground(context.getResources().getDrawable(R.drawable.border_primary_light));
                }
            }
        } else {
            holder.ll_amenities.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
        }
        Tools.displayImage(context, holder.amenityImg, amenityLists.get(position).getAminity_photo());
        holder.amenityName.setText(amenityLists.get(position).getAminity_name());

        // The handler finds its amenity through the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {

            boolean flag = false;
            for (String checkId : updatedList) {
                if (checkId.equalsIgnoreCase(amenityLists.get(position).getAminity_id())) {
                    flag = true;
                }
            }

            // When the id is selected, every matching entry is removed through the iterator,
            // because removing inside a for-each would throw ConcurrentModificationException. For
            // example, ["3","7"] with amenity 7 tapped becomes ["3"] and the tile turns grey.
            if (flag) {
                for (Iterator<String> it = updatedList.iterator(); it.hasNext(); ) {
                    if (it.next().equalsIgnoreCase(amenityLists.get(position).getAminity_id())) {
                        it.remove();
                    }
                }
                holder.ll_amenities.setBackground(context.getResources().getDrawable(R.drawable.border_grey_light));
            } else {
                // When the id is not selected it is appended, so ["3"] becomes ["3","9"] and the
                // tile turns primary.
                updatedList.add(amenityLists.get(position).getAminity_id());
                holder.ll_amenities.setBackground(context.getResources().getDrawable(R.drawable.border_primary_light));
            }
            // The listener receives the same list object on every tap, not a copy.
            amenitiesInterface.updateData(updatedList);

        });


    }

    public void setUpInterface(FilterAmenitiesAdapter.AmenitiesInterface amenitiesInterface) {
        this.amenitiesInterface = amenitiesInterface;

    }

    public void refreshData(List<GetBuilderPropertyResponse.AminityList> amenityList) {
        this.amenityLists = amenityList;
        // A fresh list clears the selection, and the caller's earlier list stops receiving taps.
        updatedList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return amenityLists.size();
    }

    public interface AmenitiesInterface {
        void updateData(List<String> updatedList);
    }

    public static class view_filter_amenities extends RecyclerView.ViewHolder {

        @BindView(R.id.amenityName)
        @SuppressLint("")
        TextView amenityName;
        @BindView(R.id.amenityImg)
        @SuppressLint("")
        ImageView amenityImg;
        /**
         * This field has no binding annotation, so it is set only by findViewById below.
         */
        LinearLayout ll_amenities;

        public view_filter_amenities(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            amenityName = itemView.findViewById(R.id.amenityName);
            amenityImg = itemView.findViewById(R.id.amenityImg);
            ll_amenities = itemView.findViewById(R.id.ll_amenities);
        }
    }

}
