/*
 * Lists table bookings, one row per booking, showing its number, service provider, status, dates,
 * time slot, guest count and provider image. Rows are drawn from categoryListSearch, which starts
 * as the same list as categoryList and which search replaces with a filtered copy. Field labels
 * are read by key from the PreferenceManager each time a row is bound.
 */
package com.daldalix.restaurant.order.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.OrderHistoryListResponse;
import com.daldalix.networkResponce.TableBookingListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TableBookingListAdapter extends RecyclerView.Adapter<TableBookingListAdapter.ViewHolder> {

    Context context;
    /**
     * Complete list from the caller; search always filters from it.
     */
    List<TableBookingListResponse.TableBooking> categoryList;
    /**
     * The rows are drawn from this list, and getItemCount and onBindViewHolder read only it.
     */
    List<TableBookingListResponse.TableBooking> categoryListSearch;
    /**
     * Source of the row labels, which are looked up by key in onBindViewHolder.
     */
    PreferenceManager preferenceManager;
    private TableBookingListAdapter.OnAdapterItemClick onAdapterItemClick;

    public TableBookingListAdapter(Context context, List<TableBookingListResponse.TableBooking> categoryList, PreferenceManager preferenceManager) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryListSearch = categoryList;
        this.preferenceManager = preferenceManager;
    }

    @Override
    public int getItemCount() {
        return categoryListSearch.size();
    }

    @androidx.annotation.NonNull
    @Override
    public TableBookingListAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_booking_history_raw, parent, false);
        return new TableBookingListAdapter.ViewHolder(view);
    }

    /**
     * Filters bookings and toggles the caller's list and no-data views; an empty or blank query
     * restores the full list.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void search(CharSequence s, LinearLayout linNoData, RecyclerView recyServiceProvider) {
        try {
            String search = s.toString().trim();
            if (search.isEmpty()) {
                categoryListSearch = categoryList;
                recyServiceProvider.setVisibility(View.VISIBLE);
                linNoData.setVisibility(View.GONE);
            } else {
                int res = 0;
                List<TableBookingListResponse.TableBooking> temp = new ArrayList<>();
                for (TableBookingListResponse.TableBooking gamesRequest : categoryList) {
                    // A booking matches if the query appears, ignoring case, in its booking
                    // number, provider name or provider address. For example, "12" matches the
                    // number "TB120" as well as any address containing "12".
                    if (gamesRequest.getTableSlotBookingNumber().toLowerCase().contains(search.toLowerCase()) ||
                            gamesRequest.getServiceProviderName().toLowerCase().contains(search.toLowerCase()) ||
                            gamesRequest.getServiceProviderAddress().toLowerCase().contains(search.toLowerCase())) {
                        temp.add(gamesRequest);
                        res = 1;
                    }
                }
                if (res == 1) {
                    categoryListSearch = temp;
                    recyServiceProvider.setVisibility(View.VISIBLE);
                    linNoData.setVisibility(View.GONE);
                } else {
                    // With no match the list view is hidden while categoryListSearch keeps its
                    // last contents.
                    recyServiceProvider.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            // A null number, name or address in any booking throws inside the loop; the exception
            // is only printed, and the previous filter stays.
            e.printStackTrace();
        }
    }

    public void setOnClickListener(TableBookingListAdapter.OnAdapterItemClick onClickListener) {
        this.onAdapterItemClick = onClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TableBookingListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TableBookingListResponse.TableBooking category = categoryListSearch.get(position);

        // Shown with a leading hash, e.g. the number 4512 becomes "#4512".
        holder.tvOrderNo.setText("#" + category.getTableSlotBookingNumber());
        holder.tvOrderTo.setText(category.getServiceProviderName());
        holder.tvOrderStatus.setText(category.getSlotBookingStatusView());
        holder.tvOrderDate.setText(category.getOrderStatusDate());
        holder.tvOrderToAddress.setText(category.getServiceProviderAddress());
        // Each label comes from the preference store by key and is joined to its value with " : ".
        holder.tvOrderDatePlace.setText(preferenceManager.getJSONKeyStringObject("booking_date") + " : " + category.getTableBookingDate());
        // The slot shows start and end joined by " - ", e.g. "Time : 18:00 - 19:00" when the label
        // is "Time".
        holder.tvOrderTime.setText(preferenceManager.getJSONKeyStringObject("booking_time") + " : " +
                category.getSlotStartTime() + " - " + category.getSlotEndTime());
        holder.tvNoOfGuest.setText(preferenceManager.getJSONKeyStringObject("no_of_Guests") + " : " +
                category.getNoOfGuest());

        Tools.displayImage(context, holder.imgServiceProvider, category.getServiceProviderUserImage());
    }

    public interface OnAdapterItemClick {

        void click(OrderHistoryListResponse.OrderHistory orderHistory);

        void rate(OrderHistoryListResponse.OrderHistory orderHistory);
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
        @BindView(R.id.tvOrderTime)
        TextView tvOrderTime;
        @BindView(R.id.tvOrderToAddress)
        TextView tvOrderToAddress;
        @BindView(R.id.tvNoOfGuest)
        TextView tvNoOfGuest;
        @BindView(R.id.imgServiceProvider)
        ImageView imgServiceProvider;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
