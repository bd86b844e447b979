/*
 * Shows a list of amenity items in a RecyclerView, one row per item in the list given to the
 * constructor. onCreateViewHolder inflates a layout_facilities row, and its holder looks up the
 * name text and the image once. onBindViewHolder then fills those views from the item at the bound
 * position, loading the photo through Tools.displayImage with the stored context.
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

public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.view_facilities> {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * Kept by reference from the constructor, and getItemCount reads its size on every call.
     */
    List<AminitiesItem> aminitiesItemList;

    public FacilitiesAdapter(Context context, List<AminitiesItem> aminitiesItemList) {
        this.context = context;
        this.aminitiesItemList = aminitiesItemList;
    }

    @Override
    public void onBindViewHolder(@NonNull view_facilities holder, int position) {
        AminitiesItem aminitiesItem = aminitiesItemList.get(position);
        holder.amenityName.setText(aminitiesItem.getAminityName());
        Tools.displayImage(context, holder.amenityImage, aminitiesItem.getAminityPhoto());

    }

    @NonNull
    @Override
    public view_facilities onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built from the parent's context on each call, so the field only ever holds the inflater
        // from the latest call.
        layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.layout_facilities, parent, false);
        return new view_facilities(view);
    }

    @Override
    public int getItemCount() {
        return aminitiesItemList.size();
    }

    public class view_facilities extends RecyclerView.ViewHolder {

        TextView amenityName;
        ImageView amenityImage;

        public view_facilities(@NonNull View itemView) {
            super(itemView);
            amenityImage = itemView.findViewById(R.id.amenityImg);
            amenityName = itemView.findViewById(R.id.amenityName);
        }
    }
}
