/*
 * Lists other members' classified listings, keeping the full list from the server and a filtered
 * list that is the one shown. The shown list starts as the full list. search replaces it with the
 * matches, and resetData puts the full list back. Each row shows fields of the listing from the
 * shown list, labels from stored language strings, and the first picture, and a tap passes the
 * listing to the listener.
 */
package com.daldalix.classified.adapter;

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

import com.bumptech.glide.Glide;
import com.daldalix.R;
import com.daldalix.networkResponce.OtherClassifiedItemsResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

/**
 * Other members' classified listings: title, brand, year, price, place, date and category, with the
 * first picture. Search matches title or brand, ignoring case; resetData shows all again.
 */
public class AllClassifiedItemAdapter extends RecyclerView.Adapter<AllClassifiedItemAdapter.ItemHolder> {

    private final Context context;
    private final PreferenceManager preferenceManager;
    /**
     * The full list as given; it is never changed here, so a new search always starts from all
     * listings.
     */
    private final List<OtherClassifiedItemsResponse.ListedItem> listedItems;
    /**
     * The rows on screen: either the full list itself or a new list of search matches.
     */
    private List<OtherClassifiedItemsResponse.ListedItem> shown;
    private OnItemClickListener onItemClickListener;

    public AllClassifiedItemAdapter(Context context, List<OtherClassifiedItemsResponse.ListedItem> listedItems) {
        this.context = context;
        this.listedItems = listedItems;
        this.shown = listedItems;
        this.preferenceManager = new PreferenceManager(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The number of listings before any search. */
    public int getOriCount() {
        return listedItems.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence s, LinearLayout layoutNotFound, RecyclerView recyclerView) {
        // The query is trimmed and lower-cased once, so " Sony " finds a title "SONY TV".
        String query = s.toString().trim().toLowerCase();
        List<OtherClassifiedItemsResponse.ListedItem> found = new ArrayList<>();
        for (OtherClassifiedItemsResponse.ListedItem item : listedItems) {
            // An empty query matches every listing, so clearing the box shows everything again.
            if (query.isEmpty() || contains(item.getClassifiedAddTitle(), query) || contains(item.getClassifiedBrandName(), query)) {
                found.add(item);
            }
        }
        shown = found;
        // Shows the not-found view and hides the list when nothing matches, and the reverse
        // otherwise.
        layoutNotFound.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
        notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        // A null title or brand never matches, and does not throw.
        return value != null && value.toLowerCase().contains(query);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void resetData() {
        // Only the rows are reset; a not-found view shown by search is left as it is.
        shown = listedItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.view_classified_my_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Rows come from the shown list, so positions are positions within the current search
        // result.
        OtherClassifiedItemsResponse.ListedItem item = shown.get(position);
        holder.tvclassifiedTitle.setText(item.getClassifiedAddTitle());
        holder.tvclassfiedbrandName.setText(item.getClassifiedBrandName());
        holder.tvclassified_manufacturing_year.setText(item.getClassifiedManufacturingYear());
        holder.tvexpectedprice.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + item.getClassifiedExpectedPrice());
        holder.tvLocation.setText(item.getLocation());
        holder.tv_added_Date.setText(item.getItemAddedDate());
        holder.tvCategoryName.setText(item.getClassified_category_name());
        // The labels are set on every bind and end in " : ".
        holder.tvBrand.setText(preferenceManager.getJSONKeyStringObject("brand_colon") + " : ");
        holder.tvPrice.setText(preferenceManager.getJSONKeyStringObject("price_colon") + " : ");
        holder.tvManufactureYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year") + " : ");
        holder.tvLocationTitle.setText(preferenceManager.getJSONKeyStringObject("location_colon") + " : ");
        holder.tvUploadDate.setText(preferenceManager.getJSONKeyStringObject("uploaded_date") + " : ");
        holder.tvCatTitle.setText(preferenceManager.getJSONKeyStringObject("category") + " : ");
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            // Only the first picture is shown; its address is the listing's image URL followed by
            // the picture's name.
            Tools.displayImage(context, holder.img_item, item.getImageUrl() + item.getImages().get(0));
        } else {
            // A load still running for the row's previous item is dropped too.
            Glide.with(context).clear(holder.img_item);
            // Rows are reused, so the image is emptied here or the previous listing's picture
            // would stay.
            holder.img_item.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listing is the one captured at bind, and the position is read at tap time.
                onItemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvclassifiedTitle, tvclassfiedbrandName, tvclassified_manufacturing_year, tvexpectedprice, tvLocation,
                tv_added_Date, tvCategoryName, tvBrand, tvPrice, tvManufactureYear, tvLocationTitle, tvUploadDate, tvCatTitle;
        final ImageView img_item;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvclassifiedTitle = itemView.findViewById(R.id.tvclassifiedTitle);
            tvclassfiedbrandName = itemView.findViewById(R.id.tvclassfiedbrandName);
            tvclassified_manufacturing_year = itemView.findViewById(R.id.tvclassified_manufacturing_year);
            tvexpectedprice = itemView.findViewById(R.id.tvexpectedprice);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tv_added_Date = itemView.findViewById(R.id.tv_added_Date);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            tvBrand = itemView.findViewById(R.id.tvBrand);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvManufactureYear = itemView.findViewById(R.id.tvManufactureYear);
            tvLocationTitle = itemView.findViewById(R.id.tvLocationTitle);
            tvUploadDate = itemView.findViewById(R.id.tvUploadDate);
            tvCatTitle = itemView.findViewById(R.id.tvCatTitle);
            img_item = itemView.findViewById(R.id.img_item);
            // Other members' listings can be viewed, not edited or deleted.
            itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_edit).setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OtherClassifiedItemsResponse.ListedItem item, int position);
    }
}
