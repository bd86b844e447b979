/*
 * Shows past restaurant orders in a RecyclerView and lets the screen filter them by text. The
 * adapter keeps the full list from the constructor and a second list that is actually displayed,
 * and getItemCount and onBindViewHolder read only the displayed one. search replaces the displayed
 * list and toggles between the list and an empty-state view. Taps on a row's cart or rating area
 * go to the OnAdapterItemClick, which may be set after rows are bound.
 */
package com.daldalix.restaurant.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.OrderHistoryListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryListAdapter extends RecyclerView.Adapter<OrderHistoryListAdapter.ViewHolder> {
    Context context;
    /**
     * categoryList is the unfiltered source and categoryListSearch is what the rows show. Both
     * start as the same list object. Filtering assigns a new list rather than changing either, so
     * the full list stays available to reset to.
     */
    List<OrderHistoryListResponse.OrderHistory> categoryList, categoryListSearch;
    PreferenceManager preferenceManager;
    private OnAdapterItemClick onAdapterItemClick;


    public OrderHistoryListAdapter(Context context, List<OrderHistoryListResponse.OrderHistory> categoryList, PreferenceManager preferenceManager) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryListSearch = categoryList;
        this.preferenceManager = preferenceManager;
    }

    @Override
    public int getItemCount() {
        return categoryListSearch.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_raw, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence s, LinearLayout linNoRecordFound, RecyclerView recyclerView) {
        try {
            String charString = s.toString().trim();
            if (charString.isEmpty()) {
                categoryListSearch = categoryList;
                recyclerView.setVisibility(View.VISIBLE);
                linNoRecordFound.setVisibility(View.GONE);
            } else {
                boolean isItemFound = false;
                List<OrderHistoryListResponse.OrderHistory> filteredList = new ArrayList<>();
                for (OrderHistoryListResponse.OrderHistory categories : categoryList) {
                    if (categories.getRestaurantOrderNumber().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(categories);
                        isItemFound = true;
                    } else if (categories.getServiceProviderName().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(categories);
                        isItemFound = true;
                    } else if (categories.getServiceProviderAddress().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(categories);
                        isItemFound = true;
                    }
                }

                if (isItemFound == true) {
                    categoryListSearch = filteredList;
                    recyclerView.setVisibility(View.VISIBLE);
                    linNoRecordFound.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linNoRecordFound.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the filtered list, matching getItemCount.
        OrderHistoryListResponse.OrderHistory categoryItem = categoryListSearch.get(position);

        holder.tvOrderNo.setText("#" + categoryItem.getRestaurantOrderNumber());
        holder.tvOrderTo.setText(categoryItem.getServiceProviderName());
        holder.tvOrderStatus.setText(categoryItem.getOrderStatusView());
        holder.tvOrderDate.setText(categoryItem.getOrderStatusDate());
        holder.tvOrderToAddress.setText(categoryItem.getServiceProviderAddress());
        holder.tvOrderDatePlace.setText(categoryItem.getOrderDate());
        // The amount is the stored currency string followed by the raw total, so a currency of "$"
        // and a total of "250" show as "$250".
        holder.tvOrderAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + categoryItem.getTotalAmount());

        holder.ratingBar.setRating(Float.parseFloat(categoryItem.getOrderRating()));

        // These labels come from text stored in preferences under these keys, not from string
        // resources.
        holder.txtCartSummary.setText(preferenceManager.getJSONKeyStringObject("order_summary"));
        holder.txtRateThis.setText(preferenceManager.getJSONKeyStringObject("rate_this"));

        Tools.displayImage(context, holder.imgServiceProvider, categoryItem.getServiceProviderUserImage());

        // Listeners are set again on every bind because holders are reused across positions. Each
        // lambda captures the order bound this time, so a tap reports the current row's order, and
        // the null check runs at tap time.
        holder.linViewCart.setOnClickListener(view -> {
            if (onAdapterItemClick != null)
                onAdapterItemClick.click(categoryItem);
        });

        // Both branches set visibility explicitly so that a reused holder does not keep the rating
        // area shown or hidden from its previous order.
        if (categoryListSearch.get(position).isRating()) {
            holder.viewRate.setVisibility(View.VISIBLE);
            holder.linRate.setVisibility(View.VISIBLE);
        } else {
            holder.viewRate.setVisibility(View.GONE);
            holder.linRate.setVisibility(View.GONE);
        }
        holder.linRate.setOnClickListener(view -> {
            if (onAdapterItemClick != null)
                onAdapterItemClick.rate(categoryItem);
        });
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvOrderTo)
        TextView tvOrderTo;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.tvOrderDate)
        TextView tvOrderDate;
        @BindView(R.id.tvOrderDatePlace)
        TextView tvOrderDatePlace;
        @BindView(R.id.tvOrderAmount)
        TextView tvOrderAmount;
        @BindView(R.id.tvOrderToAddress)
        TextView tvOrderToAddress;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.imgServiceProvider)
        ImageView imgServiceProvider;
        @BindView(R.id.linViewCart)
        LinearLayout linViewCart;
        @BindView(R.id.linRate)
        LinearLayout linRate;
        @BindView(R.id.txtCartSummary)
        TextView txtCartSummary;
        @BindView(R.id.txtRateThis)
        TextView txtRateThis;
        @BindView(R.id.viewRate)
        View viewRate;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The screen implements these callbacks: click for the cart area and rate for the rating area,
     * each given the order of the tapped row.
     */
    public interface OnAdapterItemClick {
        void click(OrderHistoryListResponse.OrderHistory orderHistory);

        void rate(OrderHistoryListResponse.OrderHistory orderHistory);
    }
}
