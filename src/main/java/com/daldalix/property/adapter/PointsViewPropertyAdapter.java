/*
 * Lists properties from a points response. Each row shows the property's name, address, created
 * date and main image, plus a button that opens PropertyDetailsActivity for that property. The
 * button label is read from PreferenceManager under the key "view". updateData swaps in a new list
 * and redraws every row.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.AppLevel;
import com.daldalix.databinding.LayoutViewPropertyBinding;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class PointsViewPropertyAdapter extends RecyclerView.Adapter<PointsViewPropertyAdapter.ViewPointsProperty> {

    LayoutInflater layoutInflater;
    Context context;
    List<PropertyPointsResponse.Property> propertyList;
    Boolean isViewAllProperty;
    PreferenceManager preferenceManager;

    private void openDetails(int position, View view) {

        Intent intent = new Intent(context, PropertyDetailsActivity.class);

        // The detail screen receives the property id under the extra key "viewProperty".
        intent.putExtra("viewProperty", propertyList.get(position).getProperty_id());
        context.startActivity(intent);

    }


    public PointsViewPropertyAdapter(Context context, List<PropertyPointsResponse.Property> propertyList, Boolean isViewAllProperty) {
        this.context = context;
        this.propertyList = propertyList;
        this.isViewAllProperty = isViewAllProperty;
        // The PreferenceManager is built on the application instance from AppLevel rather than on
        // the context passed in.
        preferenceManager = new PreferenceManager(AppLevel.getInstance());
    }

    @Override
    public int getItemCount() {
        return propertyList.size();
    }

    /**
     * Keeps the new list by reference, with no copy. No per-item diff is computed, so
     * notifyDataSetChanged rebinds every row.
     */
    public void updateData(List<PropertyPointsResponse.Property> propertyList) {
        this.propertyList = propertyList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPointsProperty holder, int position) {
        // The label is fetched again on every bind, so each row shows the value stored under
        // "view" at the time it was drawn.
        holder.binding.btnViewProperty.setText(preferenceManager.getJSONKeyStringObject("view"));
        holder.binding.txtPropertyName.setText(propertyList.get(position).getProperty_name());
        holder.binding.txtPropertyLocation.setText(propertyList.get(position).getProperty_address());
        holder.binding.txtPropertyViewDate.setText(propertyList.get(position).getCreated_date());

        // The lambda captures the bind-time position. This stays accurate because list changes go
        // through updateData, which rebinds all rows.
        holder.binding.btnViewProperty.setOnClickListener(v -> openDetails(position, v));
        Tools.displayImage(context, holder.binding.ivPropertyImage, propertyList.get(position).getProperty_main_image());
    }


    @NonNull
    @Override
    public ViewPointsProperty onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        // View binding inflates the row, and the holder keeps the binding so views are reached
        // without findViewById.
        LayoutViewPropertyBinding binding = LayoutViewPropertyBinding.inflate(layoutInflater, parent, false);
        return new ViewPointsProperty(binding);
    }

    public static class ViewPointsProperty extends RecyclerView.ViewHolder {
        LayoutViewPropertyBinding binding;

        public ViewPointsProperty(@NonNull LayoutViewPropertyBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
