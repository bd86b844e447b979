/*
 * A RecyclerView adapter that shows service provider categories as rows with an image and a
 * capitalized name, and reports row taps to a registered listener. It holds a full list and a
 * displayed list; the displayed list drives item count, binding and clicks. search narrows the
 * displayed list by case-insensitive substring and switches between the list and an empty view.
 * setUpListner must be called before any row is tapped, because the click handler calls the
 * listener without a null check.
 */
package com.daldalix.serviceProviderOld.adapter;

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

import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

@SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class selectStaffViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView textView;

        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ServiceAdapter_img_StaffType);
            textView = itemView.findViewById(R.id.ServiceAdapter_txt_staffName);
        }
    }
    private  SelectStaffClickInterFace selectStaffClickInterFace;
         public interface SelectStaffClickInterFace {
             void clickStaff(String serviceID, String staffType, int adapterPosition ,ArrayList<ServiceProviderResponse.LocalServiceSubProvider> localSubService);
        }

    private final Context context;
    // Full unfiltered source list; search always filters from this one.
    private  ArrayList<ServiceProviderResponse.LocalServiceProvider> employeeTypes;
    // List actually shown; at construction it is the same list object as employeeTypes, not a
    // copy.
    private  ArrayList<ServiceProviderResponse.LocalServiceProvider> employeeTypesSearch;

    public ServiceAdapter(Context context,  ArrayList<ServiceProviderResponse.LocalServiceProvider> localServiceDetails) {
        this.context = context;
        this.employeeTypes=localServiceDetails;
        this.employeeTypesSearch=localServiceDetails;
    }

    // Replaces both lists with the response's providers, which also drops any active search
    // filter.
    public void UpdateData(ServiceProviderResponse localServiceDetails){
         employeeTypes=localServiceDetails.getLocalServiceProvider();
         employeeTypesSearch=localServiceDetails.getLocalServiceProvider();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return employeeTypesSearch.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates selectStaffViewHolder, so this check passes for every
        // row here.
        if (holder instanceof selectStaffViewHolder) {
            final selectStaffViewHolder staffViewHolder = (selectStaffViewHolder) holder;
            Tools.displayImageServiceProvider(context,staffViewHolder.imageView,employeeTypesSearch.get(position).getServiceProviderCategoryImage());
            staffViewHolder.textView.setText(Tools.capitalize(employeeTypesSearch.get(position).getServiceProviderCategoryName()));

            // The row's sub-provider list is read at bind time and handed to the listener along
            // with the provider id, category name and position.
            ArrayList<ServiceProviderResponse.LocalServiceSubProvider> array = employeeTypesSearch.get(position).getLocalServiceSubProvider();
            staffViewHolder.itemView.setOnClickListener(view -> selectStaffClickInterFace.clickStaff(employeeTypesSearch.get(position).getLocalServiceProviderId(),
                    employeeTypesSearch.get(position).getServiceProviderCategoryName(),position,array));
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params resolve.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_services, parent, false);
        return new selectStaffViewHolder(view);
    }

// region search
public void search(CharSequence constraint, LinearLayout emptyView,RecyclerView listView) {
    try {
            String charString = constraint.toString();
            if (charString.isEmpty()) {
                // An empty query restores the full list and shows the list view.
                employeeTypesSearch = employeeTypes;
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {

                ArrayList<ServiceProviderResponse.LocalServiceProvider> tmpList = new ArrayList<>();
                boolean citySetData=false;
                for (ServiceProviderResponse.LocalServiceProvider events : employeeTypes) {
                    // Matches on either the display name or the search name, both lowercased; for
                    // example, query "Plu" matches "Plumber" because "plu" is contained in
                    // "plumber".
                    if (events.getServiceProviderCategoryName().toLowerCase().contains(charString.toLowerCase())|| events.getServiceProviderCategoryNameSearch().toLowerCase().contains(charString.toLowerCase())) {
                        tmpList.add(events);
                        citySetData=true;
                    }
                }
                // citySetData is true exactly when tmpList is non-empty; with no match,
                // employeeTypesSearch keeps its previous contents and only the visibility switches
                // to the empty view.
                if (citySetData){
                    employeeTypesSearch = tmpList;
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }else{
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
    } catch (Exception e) {
        e.printStackTrace();
    }
}
// endregion
    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }
}
