/*
 * Shows store offers in a RecyclerView, one row per offer with its category, offer name and a
 * valid-till line, and lets the caller filter rows by category name. Two list references work
 * together: offersLists keeps the full data and offersListsSearch keeps what is displayed. Both
 * point at the same list until a matching search replaces the displayed one, and
 * UpdateStoreOfferData resets both. Row clicks go to an optional OnClickListener supplied by the
 * caller.
 */
package com.daldalix.offer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.offer.responses.StoreOfferResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class StoreOfferAdapter extends RecyclerView.Adapter<StoreOfferAdapter.ViewHolder> {

    private final Context context;
    /**
     * Full list as last supplied; search always filters from this one, so a new query never
     * narrows an earlier filtered result.
     */
    private ArrayList<StoreOfferResponse.OffersList> offersLists;
    private final PreferenceManager preferenceManager;
    /**
     * The rows actually shown; counting, binding and click lookups all read this list.
     */
    private ArrayList<StoreOfferResponse.OffersList> offersListsSearch;
    private OnClickListener onClickListener;

    public StoreOfferAdapter(Context context, ArrayList<StoreOfferResponse.OffersList> offersLists) {
        this.context = context;
        this.offersLists = offersLists;
        this.offersListsSearch = this.offersLists;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Parses dateStr with the pattern yyyy-MM-dd and reformats it as day, full month name and
     * four-digit year. Returns an empty string below API 24, where android.icu is not available,
     * and also when parsing fails.
     */
    public static String getFormattedDate(String dateStr) {
        String response = "";
        try {
            Date date;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                response = new SimpleDateFormat("dd MMMM yyyy").format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Swaps in new data and drops any active filter, because the displayed list is reset to the
     * new full list; the empty-state views are not touched here.
     */
    public void UpdateStoreOfferData(ArrayList<StoreOfferResponse.OffersList> fetchedOfferLists) {
        this.offersLists = fetchedOfferLists;
        this.offersListsSearch = this.offersLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The catch turns a null displayed list into a count of 0 instead of a crash.
        try {
            return offersListsSearch.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Trims the query and keeps offers whose category name contains it, ignoring case: "  FOOD "
     * becomes "FOOD" and matches "Fast Food". With no match the displayed list keeps its old
     * contents, but the RecyclerView is hidden and lnrNoDataFound shown; an empty query restores
     * the full list. Any exception, such as from a null category name, is only logged.
     */
    public void search(CharSequence searchString, LinearLayout lnrNoDataFound, RecyclerView rvStoreOffer) {
        try {
            searchString = searchString.toString().trim();
            if (searchString.length() > 0) {
                ArrayList<StoreOfferResponse.OffersList> newOfferLists = new ArrayList<>();
                boolean isResultFind = false;
                for (StoreOfferResponse.OffersList list : offersLists) {
                    if (list.getCategoryName().toLowerCase().contains(searchString.toString().toLowerCase())) {
                        newOfferLists.add(list);
                        isResultFind = true;
                    }
                }
                if (isResultFind) {
                    offersListsSearch = newOfferLists;
                    rvStoreOffer.setVisibility(View.VISIBLE);
                    lnrNoDataFound.setVisibility(View.GONE);
                } else {
                    rvStoreOffer.setVisibility(View.GONE);
                    lnrNoDataFound.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();

            } else {
                offersListsSearch = offersLists;
                rvStoreOffer.setVisibility(View.VISIBLE);
                lnrNoDataFound.setVisibility(View.GONE);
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
    @SuppressLint({"Range", "SetTextI18n"})
    public void onBindViewHolder(@NonNull ViewHolder holder, int position1) {
        final int position = position1;
        holder.tvOfferCategory.setText(offersListsSearch.get(position).getCategoryName());
        holder.tvOfferText.setText(offersListsSearch.get(position).getOfferName());
        // The text stored under key Offer_valid_till is joined straight to the formatted end date,
        // with no separator added here.
        holder.tvValidTill.setText(preferenceManager.getJSONKeyStringObject("Offer_valid_till") + getFormattedDate(offersListsSearch.get(position1).getEndDate()));
        // A fresh listener is set on every bind, replacing the one left on a recycled row view.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicks are ignored until setOnClickListener has been called; the offer is taken
                // from the displayed list at the bind-time position.
                if (onClickListener != null) {
                    onClickListener.onClick(position, offersListsSearch.get(position));
                }
            }
        });

    }

    @NonNull
    @Override
    public StoreOfferAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_store_offer, parent, false);
        StoreOfferAdapter.ViewHolder viewHolder = new StoreOfferAdapter.ViewHolder(view);
        // Binds the holder's @BindView fields to views in the inflated row; onBindViewHolder
        // relies on them being set.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    /**
     * Receives the row position within the displayed, possibly filtered, list together with the
     * offer at that position.
     */
    public interface OnClickListener {
        void onClick(int position, StoreOfferResponse.OffersList offersList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOfferText)
        TextView tvOfferText;

        @BindView(R.id.tvOfferCategory)
        TextView tvOfferCategory;

        @BindView(R.id.tvValidTill)
        TextView tvValidTill;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
