/*
 * Shows a list of amenity items, each as a name with a photo. onCreateViewHolder inflates the
 * top_amenities layout, and the holder constructor looks up the image and name views once.
 * onBindViewHolder copies the item at the given position into those views, passing the photo to
 * Tools.displayImage with the context given to the constructor.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.AminitiesItem;
import com.daldalix.utils.Tools;

import java.util.List;

public class AmenitiesTopAdapter extends RecyclerView.Adapter<AmenitiesTopAdapter.view_amenities> {
    Context context;
    List<AminitiesItem> aminitiesItems;
    LayoutInflater layoutInflater;

    public AmenitiesTopAdapter(Context context, List<AminitiesItem> aminitiesItems) {
        this.context = context;
        this.aminitiesItems = aminitiesItems;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so a null list passed to the constructor fails here
        // on the first layout pass.
        return aminitiesItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull view_amenities holder, int position) {
        // The item is fetched before the emptiness check, so the position must already be valid
        // for the list.
        AminitiesItem amenititesItem = aminitiesItems.get(position);
        // A null item skips binding entirely, so a recycled holder keeps showing the amenity it
        // was last bound to.
        if (!aminitiesItems.isEmpty() && amenititesItem!=null){
            holder.amenityName.setText(amenititesItem.getAminityName());
            Tools.displayImage(context,holder.amenityImage,amenititesItem.getAminityPhoto());
        }
    }

    @NonNull
    @Override
    public view_amenities onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.top_amenities,parent,false);
        return new view_amenities(view);
    }

    public class view_amenities extends RecyclerView.ViewHolder {

        ImageView amenityImage;
        TextView amenityName;

        public view_amenities(@NonNull View itemView) {
            super(itemView);

            // Both views are looked up once per holder; the ids must exist in top_amenities or
            // these fields stay null.
            amenityImage=itemView.findViewById(R.id.tvAmenityImg);
            amenityName=itemView.findViewById(R.id.tvAmenityName);

        }
    }
}
