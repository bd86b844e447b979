/*
 * Shows the user's own classified items in a RecyclerView, with a search filter over titles and
 * brand names and tap callbacks for the row, its delete icon and its edit icon. Two list
 * references drive it: listedItems is the full list, and listedItemsSearch is what getItemCount
 * and onBindViewHolder read. Both point at the same list until search narrows the second. search
 * also switches between the list and a not-found layout. Label texts and the currency come from
 * PreferenceManager keys, and ButterKnife fills the row views when each holder is created.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldalix.R;
import com.daldalix.networkResponce.MyClassifiedItemsResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class MyClassFiedAdapter extends RecyclerView.Adapter<MyClassFiedAdapter.MyCLassFiedHolder> {
    private final Context context;
    /**
     * After the constructor or upDateData, both names refer to the very list passed in; search
     * only ever replaces listedItemsSearch.
     */
    private List<MyClassifiedItemsResponse.ListedItem> listedItems, listedItemsSearch;
    private final PreferenceManager preferenceManager;


    /**
     * This stays null until setOnItemClickListener is called, so taps before then are ignored.
     */
    private ClickListener clickListener;
    /**
     * The pos argument is the adapter position captured when the row was last bound.
     */
    public interface ClickListener{
        void OnCLickListener(MyClassifiedItemsResponse.ListedItem listedItem, int pos);
        void onDelete(MyClassifiedItemsResponse.ListedItem listedItem, int pos);
        void onEdit(MyClassifiedItemsResponse.ListedItem listedItem, int pos);
    }
    public MyClassFiedAdapter(Context context, List<MyClassifiedItemsResponse.ListedItem> list_data) {
        this.context = context;
        this.listedItems = list_data;
        this.listedItemsSearch = list_data;
        preferenceManager=new PreferenceManager(context);

    }

    @Override
    public int getItemCount() {
        return listedItemsSearch.size();

    }

    /**
     * The query is trimmed, then matched as a case-insensitive substring of the title or brand;
     * for example " hon " becomes "hon" and matches the title "Honda City". A blank query restores
     * the full list. When nothing matches, the not-found layout is shown and the recycler is
     * hidden, while listedItemsSearch keeps its previous contents.
     */
    public void search(CharSequence s, LinearLayout layoutNotFound, RecyclerView recyclerView) {
        // A null s throws at toString before anything changes; the catch prints the error and
        // returns.
        try {
            String string = s.toString().trim();
            if (string.isEmpty()) {
                listedItemsSearch = listedItems;
                layoutNotFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                List<MyClassifiedItemsResponse.ListedItem> filteredList = new ArrayList<>();

                // This ends true exactly when filteredList is non-empty.
                boolean found = false;
                for (MyClassifiedItemsResponse.ListedItem item : listedItems) {
                    // A null title or brand is treated as not matching.
                    if ((item.getClassifiedAddTitle() != null && item.getClassifiedAddTitle().toLowerCase().contains(string.toLowerCase())) ||
                            (item.getClassifiedBrandName() != null && item.getClassifiedBrandName().toLowerCase().contains(string.toLowerCase()))) {

                        found = true;
                        filteredList.add(item);
                    }
                }
                if (found) {
                    listedItemsSearch = filteredList;
                    layoutNotFound.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    layoutNotFound.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // This runs in both branches, so the recycler, whether hidden or shown, reflects
                // the current listedItemsSearch.
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

}

    public void setOnItemClickListener(ClickListener mClickListener) {
        this.clickListener = mClickListener;
    }

    public static class MyCLassFiedHolder extends RecyclerView.ViewHolder {

        public MyCLassFiedHolder(View itemView) {
            super(itemView);
        }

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
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id. tvBrand)
        TextView tvBrand;
        @BindView(R.id. tvPrice)
        TextView tvPrice;
        @BindView(R.id. tvManufactureYear)
        TextView tvManufactureYear;
        @BindView(R.id. tvLocationTitle)
        TextView tvLocationTitle;
        @BindView(R.id. tvUploadDate)
        TextView tvUploadDate;
        @BindView(R.id. tvCatTitle)
        TextView tvCatTitle;
        @BindView(R.id. tvCategoryName)
        TextView tvCategoryName;
    }

    /**
     * Both lists are replaced with the given one, so any active search filter is dropped until
     * search runs again.
     */
    public void upDateData(List<MyClassifiedItemsResponse.ListedItem> list) {
        listedItems = list;
        this.listedItemsSearch=list;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final MyCLassFiedHolder holder, final int position) {


        holder.tvclassifiedTitle.setText(listedItemsSearch.get(position).getClassifiedAddTitle());
        holder.tvclassfiedbrandName.setText(listedItemsSearch.get(position).getClassifiedBrandName());
        holder.tv_added_Date.setText(listedItemsSearch.get(position).getItemAddedDate());
        holder.tvLocation.setText(listedItemsSearch.get(position).getLocation());
        // The currency text, a space and the price are joined: currency "USD" and price "500" show
        // "USD 500".
        holder.tvexpectedprice.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+" " +listedItemsSearch.get(position).getClassifiedExpectedPrice());
        holder.tvclassified_manufacturing_year.setText(listedItemsSearch.get(position).getClassifiedManufacturingYear());
        // Joining with the empty string turns the value into a String, so a null category name is
        // shown as the text null.
        holder. tvCategoryName.setText(""+listedItemsSearch.get(position).getClassified_category_name());
        // These six labels are looked up by key in PreferenceManager on every bind, and each gets
        // " : " appended.
        holder.tvBrand.setText(preferenceManager.getJSONKeyStringObject("brand_colon")+" : ");
        holder.tvPrice.setText(preferenceManager.getJSONKeyStringObject("price_colon")+" : ");
        holder.tvManufactureYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year")+" : ");
        holder.tvLocationTitle.setText(preferenceManager.getJSONKeyStringObject("location_colon")+" : ");
        holder.tvUploadDate.setText(preferenceManager.getJSONKeyStringObject("uploaded_date")+" : ");
        holder.tvCatTitle.setText(preferenceManager.getJSONKeyStringObject("category")+" : ");
        Tools.log("####","onBindViewHolder: "+listedItemsSearch.get(position).getImage_url());
        // An image is loaded only when the item has at least one image name. Otherwise img_item is
        // cleared in this bind.
        if (listedItemsSearch.get(position).getImages()!=null &&listedItemsSearch.get(position).getImages().size()>0) {
            Tools.log("####","onBindViewHolder: "+listedItemsSearch.get(position).getImages().get(0));
            // Only the first image name is shown, appended to the item's URL prefix with no
            // separator.
            Tools.displayImage(context, holder.img_item, listedItemsSearch.get(position).getImage_url() + "" + listedItemsSearch.get(position).getImages().get(0));
        } else {
            // A load still running for the row's previous item is dropped too.
            Glide.with(context).clear(holder.img_item);
            holder.img_item.setImageDrawable(null);
        }
        // Each listener captures this bind's position and reads listedItemsSearch when tapped. It
        // therefore relies on notifyDataSetChanged rebinding the rows whenever that list changes.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener!=null)
                clickListener.OnCLickListener(listedItemsSearch.get(position),position);
        });
        holder.iv_delete.setOnClickListener(view -> {
            if (clickListener!=null)
                clickListener.onDelete(listedItemsSearch.get(position),position);
        });
        holder.iv_edit.setOnClickListener(view -> {
            if (clickListener!=null)
                clickListener.onEdit(listedItemsSearch.get(position),position);
        });
    }

    @NonNull
    @Override
    public MyCLassFiedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here; the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_classified_my_items, parent, false);
        MyCLassFiedHolder myAssociationBind = new MyCLassFiedHolder(view);
        // This fills the holder's @BindView fields from the row view, and onBindViewHolder depends
        // on them being set.
        ButterKnife.bind(myAssociationBind, view);
        return myAssociationBind;
    }
}
