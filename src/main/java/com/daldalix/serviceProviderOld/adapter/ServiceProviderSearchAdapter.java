/*
 * Shows local service provider categories in a RecyclerView, one row per category with its image
 * and capitalized name, and lets a text query narrow the rows. The adapter keeps a full list and a
 * displayed list: search and UpdateData replace the displayed list, and binding and the item count
 * read only from it. A row tap passes that row's id, name, position and sub-providers to the
 * listener given to setUpListner, which must be set before any row is tapped, or the tap throws a
 * NullPointerException.
 */
package com.daldalix.serviceProviderOld.adapter;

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

public class ServiceProviderSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //listener
    private SelectStaffClickInterFace selectStaffClickInterFace;
    /**
     * Full, unfiltered source list. Search always filters from this list, never from the displayed
     * one.
     */
    private ArrayList<ServiceProviderResponse.LocalServiceProvider> employeeTypes;
    /**
     * List currently on screen; either the same object as employeeTypes or a filtered copy built
     * by search.
     */
    private ArrayList<ServiceProviderResponse.LocalServiceProvider> employeeTypesSearch;

    private final Context context;

    public ServiceProviderSearchAdapter(Context context,
            ArrayList<ServiceProviderResponse.LocalServiceProvider> employeeTypes) {
        this.context = context;
        this.employeeTypes = employeeTypes;
        // Both fields start as the same list reference, so every row is shown until a non-empty
        // search runs.
        this.employeeTypesSearch = employeeTypes;
    }

    // function to update data at front end
    public void UpdateData(ServiceProviderResponse updatedList) {
        // Replacing both lists drops any active filter, but the placeholder and RecyclerView
        // visibility set by an earlier search stay as they were.
        employeeTypes = updatedList.getLocalServiceProvider();
        employeeTypesSearch = updatedList.getLocalServiceProvider();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return employeeTypesSearch.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof selectStaffViewHolder) {
            Tools.displayImageServiceProvider(context,
                    ((selectStaffViewHolder) holder).imageView,
                    employeeTypesSearch.get(position).getServiceProviderCategoryImage());
            ((selectStaffViewHolder) holder).textView
                    .setText(Tools.capitalize(
                            employeeTypesSearch.get(position).getServiceProviderCategoryName()));
            // The sub-provider list is captured when the row is bound. The id and name are read
            // again at tap time through the bound position, against whatever list is displayed
            // then.
            ArrayList<ServiceProviderResponse.LocalServiceSubProvider> localServiceSubProvider
                    = employeeTypesSearch.get(position).getLocalServiceSubProvider();
            ((selectStaffViewHolder) holder).itemView.setOnClickListener(view ->
                    selectStaffClickInterFace.clickStaff(
                            employeeTypesSearch.get(position).getLocalServiceProviderId(),
                            employeeTypesSearch.get(position).getServiceProviderCategoryName(),
                            position,
                            localServiceSubProvider
                    ));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_services, parent, false);
        return new selectStaffViewHolder(view);
    }

    public void search(CharSequence s, LinearLayout mNotFoundPlaceholder,RecyclerView rvSPServices) {
        try {
            String charString = s.toString();
            // An empty query restores the full list and hides the not-found placeholder.
            if (charString.isEmpty()) {
                employeeTypesSearch = employeeTypes;
                rvSPServices.setVisibility(View.VISIBLE);
                mNotFoundPlaceholder.setVisibility(View.GONE);
            } else {
                ArrayList<ServiceProviderResponse.LocalServiceProvider> filteredList = new ArrayList<>();
                for (ServiceProviderResponse.LocalServiceProvider name : employeeTypes) {
                    // Case-insensitive substring match on either the display name or the search
                    // name, so "plu" matches a category named "Plumber".
                    if (name.getServiceProviderCategoryName().toLowerCase().contains(charString.toLowerCase()) ||
                            name.getServiceProviderCategoryNameSearch().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(name);
                    }
                }
                // With no match, the displayed list keeps its previous contents. The RecyclerView
                // is hidden and the placeholder is shown instead.
                if (!filteredList.isEmpty()) {
                    employeeTypesSearch = filteredList;
                    rvSPServices.setVisibility(View.VISIBLE);
                    mNotFoundPlaceholder.setVisibility(View.GONE);
                } else {
                    rvSPServices.setVisibility(View.GONE);
                    mNotFoundPlaceholder.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //this is listener to set up the item click listener
    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }

    /**
     * Holds the image and name views of one item_local_services row, so binding does no view
     * lookups.
     */
    public static class selectStaffViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final PorterShapeImageView imageView;

        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ServiceAdapter_img_StaffType);
            textView = itemView.findViewById(R.id.ServiceAdapter_txt_staffName);

        }
    }

    //this is to set OnClickListener
    public interface SelectStaffClickInterFace {
        /**
         * Receives the row's provider id, category name, adapter position and that category's
         * sub-provider list.
         */
        void clickStaff(String staffId, String SPCat, int position,
                ArrayList<ServiceProviderResponse.LocalServiceSubProvider> localServiceSubProvider);
    }
}
