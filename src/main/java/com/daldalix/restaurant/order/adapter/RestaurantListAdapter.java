/*
 * Shows a list of service providers as cards in a RecyclerView and filters them by a typed query.
 * Two list fields share state: employeeTypes holds the full data and employeeTypesSearch holds
 * what is shown, and every count and bind reads only the shown list. UpdateData and an empty
 * search point both fields back at the full list, while a search with matches swaps in a new
 * filtered list. Row taps go to the listener set through setUpListner, which must be set before a
 * row is tapped. Taps on the phone number open the dialer.
 */
package com.daldalix.restaurant.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes;
    /**
     * The shown list. It starts as the very same list object as employeeTypes, and search replaces
     * it rather than editing it.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypesSearch;
    Context context;
    private SelectStaffClickInterFace selectStaffClickInterFace;

    public RestaurantListAdapter(Context context, List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes) {
        this.context = context;
        this.employeeTypes = employeeTypes;
        // Both fields refer to one list, so nothing is filtered until search runs.
        employeeTypesSearch = employeeTypes;
    }
    @SuppressLint({"NotifyDataSetChanged"})
    public void UpdateData( List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes) {
        this.employeeTypes = employeeTypes;
        employeeTypesSearch = employeeTypes;
        // Replacing the list drops any active filter. A full refresh is issued because old and new
        // rows are not compared.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return employeeTypesSearch.size();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof selectStaffViewHolder) {
            selectStaffViewHolder staffViewHolder = (selectStaffViewHolder) holder;

            Tools.displayImageServiceProvider(context, staffViewHolder.imgServiceProvider, employeeTypesSearch.get(position).getServiceProviderUserImage());
            staffViewHolder.tvServiceProviderName.setText(Tools.capitalize(employeeTypesSearch.get(position).getServiceProviderName()));
            staffViewHolder.tvServiceProviderMobileNo.setText("" + employeeTypesSearch.get(position).getServiceProviderPhoneView());
            staffViewHolder.tvServiceProviderAddress.setText(employeeTypesSearch.get(position).getServiceProviderAddress().trim());
            staffViewHolder.tvServiceProviderEmail.setText(employeeTypesSearch.get(position).getServiceProviderEmail());
            staffViewHolder.ServiceProviderDetailAdaptertvServiceProviderCat.setTextWithMarquee(employeeTypesSearch.get(position).getServiceProviderCategoryName());

            /** Item Click */
            staffViewHolder.itemView.setOnClickListener(view -> {
                selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position));
            });
            // The dialer is opened with the same phone value that is shown in the row.
            staffViewHolder.tvServiceProviderMobileNo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(context, employeeTypesSearch.get(position).getServiceProviderPhoneView());
                }
            });

        // Ratings come as strings, and the test is exact text equality ignoring case: a total of
        // "0" hides the rating card, while "3" shows it. The average and count texts are set in
        // either case.
        if (employeeTypesSearch.get(position).getTotalRatings().equalsIgnoreCase("0")) {
            staffViewHolder.CardRateView.setVisibility(View.GONE);
        } else {
            staffViewHolder.CardRateView.setVisibility(View.VISIBLE);
        }
        staffViewHolder.tvRateAv.setText(employeeTypesSearch.get(position).getAverageRating());
        staffViewHolder.tvRateCount.setText(employeeTypesSearch.get(position).getTotalRatings());

        }

    }


    @SuppressLint("NonConstantResourceId")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. It is inflated without attaching so
        // that RecyclerView can add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_provider_restaurant, parent, false);
        return new selectStaffViewHolder(view);
    }

    @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
    public void search(CharSequence charSequence, View emptyView, RecyclerView recyclerView) {
        try {
            // The query is used untrimmed, so a lone space counts as a non-empty search.
            String search = charSequence.toString();
            if (search.isEmpty()) {
                employeeTypesSearch = employeeTypes;
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                List<ServiceProviderDetailsResponse.LocalServiceProvider> arrayList = new ArrayList<>();
                boolean isFound = false;
                for (ServiceProviderDetailsResponse.LocalServiceProvider list : employeeTypes) {
                    // A provider matches on a case-insensitive substring of its name or address.
                    // For example, the query "CAFE" matches a provider named "Green Cafe", since
                    // both sides lowercase and "green cafe" contains "cafe".
                    if (list.getServiceProviderName().toLowerCase().contains(search.toLowerCase()) ||
                            list.getServiceProviderAddress().toLowerCase().contains(search.toLowerCase())
                    ) {
                        arrayList.add(list);
                        isFound = true;
                    }
                }
                // The shown list changes only when some provider matched. With no match, the list
                // is hidden and emptyView is shown instead.
                if (isFound) {
                    employeeTypesSearch = arrayList;
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            // This runs after every branch, so the list is redrawn from whatever
            // employeeTypesSearch now holds.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class selectStaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.CardRateView)
        CardView CardRateView;
        @BindView(R.id.ServiceProviderDetailAdapterimgServiceProvider)
        ImageView imgServiceProvider;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderName)
        TextView tvServiceProviderName;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderCat)
        FincasysTextView ServiceProviderDetailAdaptertvServiceProviderCat;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderMobileNo)
        TextView tvServiceProviderMobileNo;

        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderEmail)
        TextView tvServiceProviderEmail;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderAddress)
        TextView tvServiceProviderAddress;
        @BindView(R.id.tvRateAv)
        TextView tvRateAv;
        @BindView(R.id.tvRateCount)
        TextView tvRateCount;

        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row position and the provider shown there when a row is tapped.
     */
    public interface SelectStaffClickInterFace {
        void onClickService(int position, ServiceProviderDetailsResponse.LocalServiceProvider categoryModel);
    }

    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }

}
