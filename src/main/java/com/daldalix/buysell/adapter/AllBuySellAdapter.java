/*
 * Shows buy/sell listings in a RecyclerView and filters them by text. It keeps two lists:
 * listedItems, the full set passed in, and listedItemsSearch, what is actually shown. Both start
 * as the same list object; search swaps listedItemsSearch for a new filtered list, and resetData
 * or an empty keyword points it back at the full one. onBindViewHolder, getItemCount and clicks
 * all read listedItemsSearch, so positions handed to the ClickListener refer to the displayed
 * list. Labels and the currency prefix are read from PreferenceManager on each bind.
 */
package com.daldalix.buysell.adapter;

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
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class AllBuySellAdapter extends RecyclerView.Adapter<AllBuySellAdapter.MyCLassFiedHolder> {
    private final Context context;
    private final PreferenceManager preferenceManager;
    /**
     * Full, unfiltered data; only assigned in the constructor.
     */
    private List<BuySellListResponse.ListedItem> listedItems;
    /**
     * Rows currently displayed: either the same object as listedItems or a filtered copy built by
     * search.
     */
    private List<BuySellListResponse.ListedItem> listedItemsSearch;
    /**
     * Must be set through setOnItemClickListener before a row is tapped, since onItemClicked calls
     * it without a null check.
     */
    private ClickListener clickListener;

    public AllBuySellAdapter(Context context, List<BuySellListResponse.ListedItem> listedItems) {
        this.context = context;
        this.listedItems = listedItems;
        // Aliases rather than copies, so until a search runs both fields see any change to the
        // caller's list.
        listedItemsSearch = listedItems;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Maps a tapped position to the item in the displayed list; the view argument is not used.
     */
    private void onItemClicked(int position, View this_item) {
        clickListener.OnCLickListener(listedItemsSearch.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listedItemsSearch.size();
    }

    /**
     * Size of the full list, which differs from getItemCount while a search filter is active.
     */
    public int getOriCount() {
        return listedItems.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void resetData() {
        listedItemsSearch = listedItems;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence search, LinearLayout ll, RecyclerView rv) {
        try {
            // A null search makes toString throw; the catch below prints the trace and the refresh
            // is skipped.
            String keyword = search.toString().trim();
            if (keyword.isEmpty()) {
                listedItemsSearch = listedItems;
                rv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            } else {
                List<BuySellListResponse.ListedItem> filteredList = new ArrayList<>();
                // Set on the first match, so it is true exactly when filteredList is non-empty.
                boolean flag = false;
                for (BuySellListResponse.ListedItem item : listedItems) {
                    // Both sides are lowercased in the default locale. A null title or brand
                    // simply does not match.
                    if ((item.getBuySellPostTitle() != null && item.getBuySellPostTitle().toLowerCase().contains(keyword.toLowerCase()))
                            || (item.getBuySellPostBrandName() != null && item.getBuySellPostBrandName().toLowerCase().contains(keyword.toLowerCase())))
                    {
                        filteredList.add(item);
                        flag = true;
                    }
                }
                if (flag) {
                    listedItemsSearch = filteredList;
                    rv.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                }
            }
            // Reached on every path that does not throw, so the list redraws from whatever
            // listedItemsSearch now holds.
            notifyDataSetChanged();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(@NonNull MyCLassFiedHolder holder, int position) {
        holder.tvclassifiedTitle.setText(listedItemsSearch.get(position).getBuySellPostTitle());
        holder.tvclassfiedbrandName.setText(listedItemsSearch.get(position).getBuySellPostBrandName());
        // The edit and delete icons in the shared row layout are always hidden in this list.
        holder.iv_delete.setVisibility(View.GONE);
        holder.iv_edit.setVisibility(View.GONE);
        holder.tvLocation.setText(listedItemsSearch.get(position).getLocation());
        holder.tv_added_Date.setText(listedItemsSearch.get(position).getPostAddedDate());
        holder.tvCategoryName.setText(listedItemsSearch.get(position).getClassifiedCategoryName());
        // The category row shows only for a non-null name with non-whitespace text; for example, "
        // " hides it.
        if (listedItemsSearch.get(position).getClassifiedCategoryName() != null && listedItemsSearch.get(position).getClassifiedCategoryName().trim().length() > 0) {
            holder.llCat.setVisibility(View.VISIBLE);
        } else {
            holder.llCat.setVisibility(View.GONE);
        }
        // The price reads as the stored currency prefix, a space, then the raw expected price.
        holder.tvexpectedprice.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + listedItemsSearch.get(position).getBuySellPostExpectedPrice());
        holder.tvclassified_manufacturing_year.setText(listedItemsSearch.get(position).getBuySellPostManufacturingYear());
        // Labels are looked up by key on each bind; most get " : " appended, while the category
        // label gets ": ".
        holder.tvBrand.setText(preferenceManager.getJSONKeyStringObject("brand_colon") + " : ");
        holder.tvPrice.setText(preferenceManager.getJSONKeyStringObject("price_colon") + " : ");
        holder.tvManufactureYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year") + " : ");
        holder.tvLocationTitle.setText(preferenceManager.getJSONKeyStringObject("location_colon") + " : ");
        holder.tvUploadDate.setText(preferenceManager.getJSONKeyStringObject("uploaded_date") + " : ");
        holder.tvCatTitle.setText(preferenceManager.getJSONKeyStringObject("category") + ": ");

        // Only the first image is shown, loaded from the item's image URL prefix joined to the
        // first image name; with null or empty images the placeholder is used.
        if (listedItemsSearch.get(position).getImages() != null && listedItemsSearch.get(position).getImages().size() > 0) {
            Tools.displayImage(context, holder.img_item, listedItemsSearch.get(position).getImageUrl() + listedItemsSearch.get(position).getImages().get(0));
        } else {
            holder.img_item.setImageResource(R.drawable.banner_placeholder);
        }
        // The listener captures the position passed to this bind call and reports the item at that
        // index in listedItemsSearch.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    public @NonNull
    MyCLassFiedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_classified_my_items, parent, false);
        MyCLassFiedHolder myCLassFiedHolder = new MyCLassFiedHolder(view);
        // Fills the @BindView fields through AllBuySellAdapter$MyCLassFiedHolder_ViewBinding, so
        // they are set before any onBindViewHolder call.
        ButterKnife.bind(myCLassFiedHolder, view);
        return myCLassFiedHolder;
    }

    /**
     * Static holder whose fields are filled by ButterKnife in onCreateViewHolder, not in its own
     * constructor.
     */
    @SuppressLint("NonConstantResourceId")
    public static class MyCLassFiedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvclassifiedTitle)
        TextView tvclassifiedTitle;
        @BindView(R.id.tvclassfiedbrandName)
        TextView tvclassfiedbrandName;
        @BindView(R.id.tvclassified_manufacturing_year)
        TextView tvclassified_manufacturing_year;
        @BindView(R.id.tvexpectedprice)
        TextView tvexpectedprice;
        @BindView(R.id.img_item)
        ImageView img_item;
        @BindView(R.id.tv_added_Date)
        TextView tv_added_Date;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.tvBrand)
        TextView tvBrand;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvManufactureYear)
        TextView tvManufactureYear;
        @BindView(R.id.tvLocationTitle)
        TextView tvLocationTitle;
        @BindView(R.id.tvUploadDate)
        TextView tvUploadDate;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.tvCatTitle)
        TextView tvCatTitle;
        @BindView(R.id.llCat)
        LinearLayout llCat;

        public MyCLassFiedHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Receives the tapped item from the displayed list and its position in that list.
     */
    public interface ClickListener {
        void OnCLickListener(BuySellListResponse.ListedItem classifiedItem, int pos);
    }
}
