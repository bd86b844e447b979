/*
 * Lists nearby places, one row per NearbyPlacesItem, showing the place icon loaded through
 * Tools.displayImage, its nickname and its distance in metres. The adapter keeps the list
 * reference it was given, so the row count follows that list's current size.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.NearbyPlacesItem;
import com.daldalix.utils.Tools;

import java.util.List;

public class NearbyLocationAdapter extends RecyclerView.Adapter<NearbyLocationAdapter.view_nearby> {

    LayoutInflater layoutInflater;
    Context context;
    List<NearbyPlacesItem> nearbyPlacesItemList;


    public NearbyLocationAdapter(Context context, List<NearbyPlacesItem> nearbyPlacesItemList) {

        this.context = context;
        this.nearbyPlacesItemList = nearbyPlacesItemList;
    }

    @Override
    public int getItemCount() {
        // The size is read on every call, and a null list throws a NullPointerException here.
        return nearbyPlacesItemList.size();
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull NearbyLocationAdapter.view_nearby holder, int position) {

        NearbyPlacesItem nearbyPlacesItem = nearbyPlacesItemList.get(position);
        Tools.displayImage(context, holder.nearByImage, nearbyPlacesItem.getPlaceIcon());
        holder.nearByName.setText(nearbyPlacesItem.getPlaceNickName());
        // Plain string concatenation with no unit change, so a distance of 350 shows as "350m" and
        // 1500 shows as "1500m".
        holder.nearByDistance.setText(nearbyPlacesItem.getDistanceInMeters() + "m");

    }

    @NonNull
    @Override
    public NearbyLocationAdapter.view_nearby onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.nearbycard, parent, false);
        return new view_nearby(view);
    }

    public static class view_nearby extends RecyclerView.ViewHolder {

        ImageView nearByImage;
        TextView nearByName, nearByDistance;

        public view_nearby(@NonNull View itemView) {
            super(itemView);

            // The three views are found once per holder and reused for every position bound to it.
            this.nearByImage = itemView.findViewById(R.id.tvNearByImg);
            this.nearByName = itemView.findViewById(R.id.tvNearByName);
            this.nearByDistance = itemView.findViewById(R.id.tvNearByDistance);

        }
    }
}
