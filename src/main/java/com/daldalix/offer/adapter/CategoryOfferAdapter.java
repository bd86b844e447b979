/*
 * Shows the offers of one category as rows with a store image, the offer name and a "valid till"
 * line, and filters them by name. Two list references are kept: the full list, and the list the
 * rows are drawn from. search points the drawn list at either the full list or a filtered copy,
 * and getItemCount and onBindViewHolder read only the drawn list. UpdateCategoryOffer resets both
 * references to a new list. A row click passes the row position and its offer to the listener set
 * through setOnClickListener.
 */
package com.daldalix.offer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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
import com.daldalix.offer.responses.CategoryOfferListResponse;
import com.daldalix.utils.OfferDateFormats;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class CategoryOfferAdapter extends RecyclerView.Adapter<CategoryOfferAdapter.ViewHolder> {

    private final Context context;
    private final PreferenceManager preferenceManager;
    /**
     * The full list; search always filters from this one, never from a previous result.
     */
    private ArrayList<CategoryOfferListResponse.OffersList> offersLists;
    /**
     * The list the rows come from; it is the same object as offersLists until a search with at
     * least one match replaces it.
     */
    private ArrayList<CategoryOfferListResponse.OffersList> offersListsSearch;

    private OnClickListener onClickListener;

    public CategoryOfferAdapter(Context context, ArrayList<CategoryOfferListResponse.OffersList> offersLists) {
        this.context = context;
        this.offersLists = offersLists;
        this.offersListsSearch = offersLists;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Points both references at the new list, which drops any active filter, then redraws every
     * row.
     */
    public void UpdateCategoryOffer(ArrayList<CategoryOfferListResponse.OffersList> offersLists) {
        this.offersLists = offersLists;
        this.offersListsSearch = offersLists;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the drawn list, so while a filter is active only the matches are counted.
        return offersListsSearch.size();
    }

    // Reformats the date on API 24+; older versions get the original string back
    @SuppressLint({})
    public static String getFormattedDate(String oldDate) {
        // A null date gives an empty string, so the row shows only the label.
        if (oldDate == null)
            return "";
        try {
            String newDate = oldDate;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                OfferDateFormats.defaultLocale();
                // Parsed with the server pattern and printed again with the display pattern; both
                // patterns come from OfferDateFormats.
                Date date = OfferDateFormats.serverDateFormat().parse(oldDate);
                OfferDateFormats.defaultLocale();
                newDate = OfferDateFormats.shownDateFormat().format(date);
            }
            return newDate;
        } catch (ParseException ex) {
            ex.printStackTrace();
            return "";
        }
    }


    /**
     * Filters the offers by name and switches between the list view and the no-data layout.
     */
    public void search(CharSequence charSequence, LinearLayout layShowNoData, RecyclerView rvOffer) {
        try {
            String query = charSequence.toString().trim();
            // Input made only of whitespace trims to empty and brings back the full list.
            if (query.isEmpty()) {
                offersListsSearch = offersLists;
                rvOffer.setVisibility(View.VISIBLE);
                layShowNoData.setVisibility(View.GONE);
            } else {
                ArrayList<CategoryOfferListResponse.OffersList> templist = new ArrayList<>();
                boolean findData = false;
                for (CategoryOfferListResponse.OffersList offers : offersLists) {
                    // Case-insensitive substring match: the query "piz" keeps an offer named
                    // "Pizza Deal".
                    if (offers.getOfferName().toLowerCase().contains(query.toLowerCase())) {
                        templist.add(offers);
                        findData = true;
                    }
                }
                // With no match the drawn list stays as it was, and only the visibility of the two
                // views changes.
                if (findData) {
                    offersListsSearch = templist;
                    rvOffer.setVisibility(View.VISIBLE);
                    layShowNoData.setVisibility(View.GONE);
                } else {
                    rvOffer.setVisibility(View.GONE);
                    layShowNoData.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Define the callback
    public interface OnClickListener {
        void onClick(int position, CategoryOfferListResponse.OffersList offersList);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tools.displayImage(context, holder.ivStoreImage, offersListsSearch.get(position).getStoreImageUrl());
        holder.tvOfferText.setText(offersListsSearch.get(position).getOfferName());
        // The label is read from PreferenceManager under "Offer_valid_till", and the formatted end
        // date is appended directly after it with no separator.
        holder.tvValidTill.setText(preferenceManager.getJSONKeyStringObject("Offer_valid_till") + getFormattedDate(offersListsSearch.get(position).getEndDate()));
        // The listener is set again on every bind because a reused holder comes back for a
        // different position.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicks are ignored until a listener has been set.
                if (onClickListener != null)
                    // Pass the clicked position and its item to the listener
                    onClickListener.onClick(position, offersListsSearch.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_category_offer, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Fills the holder's @BindView fields from the row view; onBindViewHolder needs them to be
        // set.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }


    /**
     * The fields are package-private so that the binding class in this package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivStoreImage)
        ImageView ivStoreImage;
        @BindView(R.id.tvOfferText)
        TextView tvOfferText;
        @BindView(R.id.tvValidTill)
        TextView tvValidTill;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
