/*
 * Lists customers in a RecyclerView, each row showing the name, mobile, due amount, the name's
 * first letter and a message. The amount and message are red when the customer is due and green
 * otherwise. list never changes, while listSearch holds the rows on screen. search switches
 * listSearch between the full list and a filtered copy, and toggles the list and empty-state views
 * passed to it. A row tap hands the displayed Customer to the OnClickListener, which must be set
 * before any row is tapped.
 */
package com.daldalix.finBook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.KhataCustomerListResponse.Customer;
import com.daldalix.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class KhataBookAdapter extends RecyclerView.Adapter<KhataBookAdapter.ViewHolder> {

    private final List<Customer> list;
    private final Context context;
    /**
     * Set through setOnClickListener; the row listener in onBindViewHolder calls it directly.
     */
    public OnClickListener onClickListener;
    /**
     * The rows being displayed. It starts as the same object as list and is replaced only when a
     * search with text finds matches.
     */
    private List<Customer> listSearch;
    private final PreferenceManager preferenceManager;

    public KhataBookAdapter(Context context, List<Customer> list) {
        this.context = context;
        this.list = list;
        listSearch = list;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return listSearch.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_khata_book, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The query is trimmed, then matched as a case-insensitive substring against the name or the
     * mobile. For example, "ra" matches customers named "Ravi" and "Kiran", and an all-space query
     * restores the full list. When nothing matches, the recycler view is hidden and lin_empty_cart
     * is shown.
     */
    public void search(CharSequence s, RelativeLayout lin_empty_cart, RecyclerView recycler_view_all) {

        try {
            String charString = s.toString().trim();
            if (charString.isEmpty()) {
                listSearch = list;
                recycler_view_all.setVisibility(View.VISIBLE);
                lin_empty_cart.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                List<Customer> filteredcat = new ArrayList<>();
                boolean isAdd = false;
                for (Customer row : list) {
                    // A null name or mobile is treated as not matching.
                    if ((row.getCustomerName() != null && row.getCustomerName().toLowerCase().contains(charString.toLowerCase())) || (row.getCustomerMobile() != null && row.getCustomerMobile().toLowerCase().contains(charString.toLowerCase()))) {
                        filteredcat.add(row);
                        isAdd = true;
                    }

                }
                // isAdd is true only if at least one row matched, and only then does filteredcat
                // replace listSearch.
                if (isAdd) {
                    listSearch = filteredcat;
                    recycler_view_all.setVisibility(View.VISIBLE);
                    lin_empty_cart.setVisibility(View.GONE);
                } else {
                    recycler_view_all.setVisibility(View.GONE);
                    lin_empty_cart.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Concatenating with "" turns a null name or mobile into the text "null" instead of
        // throwing.
        holder.textviewEname.setText("" + listSearch.get(position).getCustomerName());
        holder.textviewDescription.setText("" + listSearch.get(position).getCustomerMobile());
        holder.billAmount.setText(listSearch.get(position).getDueAmount());

        // The badge shows the first character of the upper-cased name; a null or empty name leaves
        // it blank.
        if (listSearch.get(position).getCustomerName() != null && listSearch.get(position).getCustomerName().length() > 0) {
            holder.tvShortName.setText("" + listSearch.get(position).getCustomerName().toUpperCase().charAt(0));
        } else {
            holder.tvShortName.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time, and the Customer is looked up in listSearch when
                // the tap happens.
                onClickListener.onClickItem(listSearch.get(position));
            }
        });
        holder.tv_mag.setText(listSearch.get(position).getViewMsg());
        // isDue alone picks the colour for both the amount and the message.
        if (listSearch.get(position).isDue()) {
            holder.billAmount.setTextColor(ContextCompat.getColor(context, R.color.red_800));
            holder.tv_mag.setTextColor(ContextCompat.getColor(context, R.color.red_800));
        } else {
            holder.billAmount.setTextColor(ContextCompat.getColor(context, R.color.green_800));
            holder.tv_mag.setTextColor(ContextCompat.getColor(context, R.color.green_800));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bill_Amount)
        TextView billAmount;
        @BindView(R.id.textview_name)
        TextView textviewEname;
        @BindView(R.id.textview_description)
        TextView textviewDescription;
        @BindView(R.id.tvShortName)
        TextView tvShortName;
        @BindView(R.id.tv_mag)
        TextView tv_mag;

        /**
         * Each holder binds its own fields, so onCreateViewHolder needs no separate bind step.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the Customer of the tapped row, taken from listSearch.
     */
    public interface OnClickListener {

        void onClickItem(Customer j);
    }


}
