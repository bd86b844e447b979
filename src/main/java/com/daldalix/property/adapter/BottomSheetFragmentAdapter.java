/*
 * Lists nearby places in a bottom sheet, each row showing an icon, a nickname and a distance in
 * metres. onCreateViewHolder inflates layout_bottom_sheet_recycle. The holder looks up its three
 * views when constructed. updateData swaps in a new list and redraws every row, and
 * onBindViewHolder reads each place from whichever list was set most recently.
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

public class BottomSheetFragmentAdapter extends RecyclerView.Adapter<BottomSheetFragmentAdapter.view_bottom_fragment> {
    Context context;
    /**
     * Replaced wholesale by updateData, so getItemCount and onBindViewHolder always read the most
     * recent list.
     */
    List<NearbyPlacesItem> nearbyPlacesItems;

    public BottomSheetFragmentAdapter(Context context, List<NearbyPlacesItem> nearbyPlacesItems) {
        this.context = context;
        this.nearbyPlacesItems = nearbyPlacesItems;
    }

    @Override
    public int getItemCount() {
        return nearbyPlacesItems.size();
    }

    @NonNull
    @Override
    public view_bottom_fragment onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom_sheet_recycle,parent,false);
        return new view_bottom_fragment(view);
    }

    @SuppressLint("all")
    public void updateData(List<NearbyPlacesItem> nearbyPlacesItems) {
        // The old list is dropped rather than merged, and notifyDataSetChanged makes the
        // RecyclerView rebind every row against the new one.
        this.nearbyPlacesItems = nearbyPlacesItems;
        notifyDataSetChanged();
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(@NonNull view_bottom_fragment holder, int position) {
        NearbyPlacesItem nearbyPlacesItem = nearbyPlacesItems.get(position);
        Tools.displayImage(context,holder.bottomSheetImage,nearbyPlacesItem.getPlaceIcon());
        holder.bottomSheetName.setText(nearbyPlacesItem.getPlaceNickName());
        // The distance is concatenated with a bare "m" suffix, so a value of 250 displays as
        // "250m". The value is shown as-is, with no rounding or conversion to kilometres.
        holder.bottomSheetDistance.setText(nearbyPlacesItem.getDistanceInMeters()+"m");
    }

    public static class view_bottom_fragment extends RecyclerView.ViewHolder {

        ImageView bottomSheetImage;
        TextView bottomSheetName;
        TextView bottomSheetDistance;

        public view_bottom_fragment(@NonNull View itemView) {
            super(itemView);
            // The three ids must exist in layout_bottom_sheet_recycle, or the matching holder
            // field stays null and binding fails.
            bottomSheetImage=itemView.findViewById(R.id.tvBottomImg);
            bottomSheetName=itemView.findViewById(R.id.tvBottomName);
            bottomSheetDistance=itemView.findViewById(R.id.tvBottomDistance);
        }
    }
}
