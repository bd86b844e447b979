/*
 * Shows sub-categories of a local service as image-and-name tiles, filters them by name and
 * reports taps. As in the provider adapter, a full list and a displayed list start as the same
 * reference. search swaps the displayed list for a filtered copy or restores the full list. Each
 * bound tile sends its sub-category id, name and position to the listener registered through
 * setUpListner.
 */
package com.daldalix.serviceProviderOld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

public class ServiceSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * Full list. It is final, so filtering always starts from the data given at construction.
     */
    private final ArrayList<ServiceProviderResponse.LocalServiceSubProvider> employeeTypes;
    /**
     * List the tiles are drawn from: employeeTypes itself or a filtered copy made by search.
     */
    private ArrayList<ServiceProviderResponse.LocalServiceSubProvider> employeeTypesSearch;
    private SelectStaffClickInterFace selectStaffClickInterFace;


    /**
     * Both fields alias the argument, so it must be non-null for getItemCount to work.
     */
    public ServiceSubAdapter(Context context, ArrayList<ServiceProviderResponse.LocalServiceSubProvider> employeeTypes) {
        this.context = context;
        this.employeeTypes = employeeTypes;
        this.employeeTypesSearch = employeeTypes;
    }

    @Override
    public int getItemCount() {
        return employeeTypesSearch.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof selectStaffViewHolder) {

            selectStaffViewHolder mHolder = (selectStaffViewHolder) holder;
            // The sub-category name is capitalized through Tools before it is shown.
            mHolder.textView.setText(Tools.capitalize(employeeTypesSearch.get(position).getServiceProviderSubCategoryName()));

            Tools.displayImageServiceProvider(context, mHolder.imageView, employeeTypesSearch.get(position).getServiceProviderSubCategoryImage());


            // The whole tile is clickable. The lambda reads the displayed list at the position
            // captured at bind time, and the listener must already be set.
            mHolder.itemView.setOnClickListener(view -> {
                selectStaffClickInterFace.clickStaff(employeeTypesSearch.get(position).getLocalServiceProviderSubId(), employeeTypesSearch.get(position).getServiceProviderSubCategoryName(), position);
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, inflated without attaching to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_services, parent, false);
        return new selectStaffViewHolder(view);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence charSequence, LinearLayout no_service_found, RecyclerView rvStaff) {
        try {


            String search = charSequence.toString();
            if (search.isEmpty()) {
                employeeTypesSearch = employeeTypes;
                rvStaff.setVisibility(View.VISIBLE);
                no_service_found.setVisibility(View.GONE);
            } else {
                ArrayList<ServiceProviderResponse.LocalServiceSubProvider> dummy = new ArrayList<>();

                boolean showServiceFound = false;

                for (ServiceProviderResponse.LocalServiceSubProvider currentServices : employeeTypes) {
                    // A null sub-category name throws here. The catch below then skips
                    // notifyDataSetChanged.
                    if (currentServices.getServiceProviderSubCategoryName().toLowerCase().contains(search.toLowerCase())) {
                        dummy.add(currentServices);
                        showServiceFound = true;
                    }
                }
                if (showServiceFound) {
                    employeeTypesSearch = dummy;
                    rvStaff.setVisibility(View.VISIBLE);
                    no_service_found.setVisibility(View.GONE);
                } else {
                    rvStaff.setVisibility(View.GONE);
                    no_service_found.setVisibility(View.VISIBLE);
                }

            }


            notifyDataSetChanged();
        } catch (Exception e) {
            // The failure is only printed. The list and empty-state visibility stay as set before
            // the exception.
            e.printStackTrace();
        }
    }



    /**
     * Views are looked up once per holder and kept in final fields, so binding does not search the
     * tree again.
     */
    public static class selectStaffViewHolder extends RecyclerView.ViewHolder {
        public final PorterShapeImageView imageView;
        public final TextView textView;

        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null when the layout lacks the id. onBindViewHolder would then
            // fail on the first use.
            imageView = itemView.findViewById(R.id.ServiceAdapter_img_StaffType);
            textView = itemView.findViewById(R.id.ServiceAdapter_txt_staffName);
        }
    }

    /**
     * Must be called before any tile is tapped.
     */
    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }


    public interface SelectStaffClickInterFace {
        /**
         * Receives the tapped sub-category's id, its name as stored (not capitalized) and its
         * position in the displayed list.
         */
        void clickStaff(String staffCategoryId, String staff_name, int position);
    }
}
