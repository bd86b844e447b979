/*
 * Shows the user's own buy/sell listings in a RecyclerView and filters them in memory by text. Two
 * list references are kept: listedItems is the full source, and listedItemsSearch is what is
 * shown. The constructor and upDateData point both at the same list, while search replaces only
 * the shown one. onCreateViewHolder inflates a row and binds its views through ButterKnife.
 * onBindViewHolder fills labels from preferenceManager strings and fields from the item, switches
 * the priority, invoice and expired states, and passes clicks to an optional ClickListener.
 */
package com.daldalix.buysell.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class MyBuySellAdapter extends RecyclerView.Adapter<MyBuySellAdapter.MyCLassFiedHolder> {

    private final Context context;
    /**
     * The full list that search filters from. It is replaced only by the constructor and
     * upDateData.
     */
    private List<BuySellListResponse.ListedItem> listedItems;
    /**
     * The list being shown. getItemCount and onBindViewHolder read only this list, so every
     * position handed to ClickListener is an index into it, not into listedItems.
     */
    private List<BuySellListResponse.ListedItem> listedItemsSearch;
    private final PreferenceManager preferenceManager;

    /**
     * Both fields hold the caller's list object, not a copy, so until a search runs, the rows
     * follow that list.
     */
    public MyBuySellAdapter(Context context, List<BuySellListResponse.ListedItem> items) {
        this.context = context;
        listedItems = items;
        listedItemsSearch = items;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return listedItemsSearch.size();
    }

    /**
     * Trims the query; an empty result restores the full list. Otherwise an item matches if its
     * title or its brand contains the query, ignoring case. For example, "  hon " becomes "hon"
     * and matches the brand "Honda". If nothing matches, the RecyclerView is hidden and noData is
     * shown, and listedItemsSearch keeps its earlier contents. Any exception, such as from a null
     * query, is printed and ends the method before notifyDataSetChanged runs.
     */
    public void search(CharSequence query, LinearLayout noData, RecyclerView rv) {
        try {
            final String search = query.toString().trim();
            if (search.isEmpty()) {
                listedItemsSearch = listedItems;
                rv.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            } else {
                final List<BuySellListResponse.ListedItem> filteredList = new ArrayList<>();
                boolean isData = false;
                for (BuySellListResponse.ListedItem item : listedItems) {

                    // Both sides are lowercased, so "Hon" matches a brand of "HONDA". A null
                    // title or brand does not match.
                    if (item.getBuySellPostTitle() != null && item.getBuySellPostTitle().toLowerCase().contains(search.toLowerCase()) ||
                            item.getBuySellPostBrandName() != null && item.getBuySellPostBrandName().toLowerCase().contains(search.toLowerCase())) {
                        filteredList.add(item);
                        isData = true;
                    }

                }
                // isData is true exactly when filteredList is non-empty.
                if (isData) {
                    listedItemsSearch = filteredList;
                    rv.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);

                } else {
                    rv.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each callback gets the item from the shown list and its index in that list.
     */
    public interface ClickListener {
        void OnCLickListener(BuySellListResponse.ListedItem item, int position);

        void onDelete(BuySellListResponse.ListedItem item, int position);

        void onEdit(BuySellListResponse.ListedItem item, int position);
    }

    /**
     * This stays null until setOnItemClickListener is called. Each click handler checks for null,
     * so taps before that do nothing.
     */
    private ClickListener clickListener;

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Points both lists at the new data, which drops any active filter. rv and noData visibility
     * is not changed here.
     */
    public void upDateData(List<BuySellListResponse.ListedItem> items) {
        listedItems = items;
        listedItemsSearch = items;
        notifyDataSetChanged();
    }

    /**
     * Rows are recycled, so every conditional view is set in both branches (visibility, image and
     * listeners); otherwise a state from an earlier row would stay on this one. Labels are
     * preferenceManager strings followed by " : ".
     */
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public void onBindViewHolder(@NonNull MyCLassFiedHolder holder, final int position) {

        holder.tvclassifiedTitle.setText(listedItemsSearch.get(position).getBuySellPostTitle());
        holder.tvclassfiedbrandName.setText(listedItemsSearch.get(position).getBuySellPostBrandName());
        holder.tv_added_Date.setText(listedItemsSearch.get(position).getPostAddedDate());
        holder.tvLocation.setText(listedItemsSearch.get(position).getLocation());
        // The currency string, a space, then the price; for example, "₹" and "500" give "₹ 500".
        holder.tvexpectedprice.setText("" + preferenceManager.getString(VariableBag.CURRENCY) + " " + listedItemsSearch.get(position).getBuySellPostExpectedPrice());
        holder.tvclassified_manufacturing_year.setText(listedItemsSearch.get(position).getBuySellPostManufacturingYear());
        holder.tvCategoryName.setText("" + listedItemsSearch.get(position).getClassifiedCategoryName());
        holder.tvBrand.setText(preferenceManager.getJSONKeyStringObject("brand_colon") + " : ");
        holder.tvPrice.setText(preferenceManager.getJSONKeyStringObject("price_colon") + " : ");
        holder.tvManufactureYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year") + " : ");
        holder.tvLocationTitle.setText(preferenceManager.getJSONKeyStringObject("location_colon") + " : ");
        holder.tvUploadDate.setText(preferenceManager.getJSONKeyStringObject("uploaded_date") + " : ");
        holder.tvCatTitle.setText(preferenceManager.getJSONKeyStringObject("category") + " : ");
        holder.tvValidity.setText(preferenceManager.getJSONKeyStringObject("expired") + " : ");
        holder.lyt_validity.setVisibility(View.VISIBLE);
        holder.tv_validity_Date.setText(listedItemsSearch.get(position).getPostExpiredDate());
        Tools.log("####", "onBindViewHolder: " + listedItemsSearch.get(position).getImageUrl());
        // An image is shown only when the image list is non-empty. Its URL is getImageUrl() joined
        // directly to the first name, so "B/" and "a.jpg" give "B/a.jpg". Without images, the
        // drawable is cleared so a recycled row does not keep the previous picture.
        if (listedItemsSearch.get(position).getImages() != null && listedItemsSearch.get(position).getImages().size() > 0) {
            Tools.log("####", "onBindViewHolder: " + listedItemsSearch.get(position).getImages().get(0));
            Tools.displayImage(context, holder.img_item, listedItemsSearch.get(position).getImageUrl() +
                    listedItemsSearch.get(position).getImages().get(0));
        } else {
            holder.img_item.setImageDrawable(null);
        }
        // Priority is on only for the string "1", ignoring case. The invoice listener is set only
        // in this branch; in the else branch the button is hidden.
        if (listedItemsSearch.get(position).getPriorityApply().equalsIgnoreCase("1")) {
            holder.txt_priority.setVisibility(View.VISIBLE);
            holder.btn_invoice.setVisibility(View.VISIBLE);
            holder.txt_priority.setText(preferenceManager.getJSONKeyStringObject("apply_priority"));

            holder.btn_invoice.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The invoice URL is read when the button is clicked, using the position
                    // captured when the row was bound.
                    InvoiceFragment dialog = new InvoiceFragment(listedItemsSearch.get(position).getInvoiceUrl());
                    // The cast requires the adapter's context to be an AppCompatActivity.
                    FragmentManager fragmentManager = ((AppCompatActivity)
                            context).getSupportFragmentManager();
                    dialog.show(fragmentManager, "invoiceDialog");
                }
            });
        } else {
            holder.txt_priority.setVisibility(View.GONE);
            holder.btn_invoice.setVisibility(View.GONE);
        }
        // An expired listing hides edit but keeps delete.
        if (listedItemsSearch.get(position).isIs_expire()){
            holder.iv_edit.setVisibility(View.GONE);
            holder.txt_expired.setVisibility(View.VISIBLE);
            holder.txt_expired.setText(preferenceManager.getJSONKeyStringObject("expired"));

        }else {
            holder.iv_edit.setVisibility(View.VISIBLE);
            holder.txt_expired.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so each one captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.OnCLickListener(listedItemsSearch.get(position), position);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onDelete(listedItemsSearch.get(position), position);
            }
        });
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onEdit(listedItemsSearch.get(position), position);
            }
        });
    }

    @NonNull
    @Override
    public MyCLassFiedHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches the row itself. bind then fills the
        // @BindView fields through the holder's binding class.
        View view = inflater.inflate(R.layout.view_classified_my_items, viewGroup, false);
        MyCLassFiedHolder viewHolder = new MyCLassFiedHolder(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;

    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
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
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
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
        @BindView(R.id.tvCatTitle)
        TextView tvCatTitle;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.lyt_validity)
        LinearLayout lyt_validity;
        @BindView(R.id.tvValidity)
        FincasysTextView tvValidity;
        @BindView(R.id.tv_validity_Date)
        FincasysTextView tv_validity_Date;
        @BindView(R.id.txt_expired)
        FincasysTextView txt_expired;
        @BindView(R.id.txt_priority)
        FincasysTextView txt_priority;
        @BindView(R.id.btn_invoice)
        Button btn_invoice;

        public MyCLassFiedHolder(View itemView) {
            super(itemView);
        }
    }
}
