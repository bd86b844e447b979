/*
 * Lists menu categories, each with a nested list of its subcategories, and forwards product
 * actions from the nested lists to one outer listener. categoryList keeps all categories and
 * categoryListSearch keeps the ones shown; search narrows the shown list by category name. Each
 * bind builds a fresh nested RestaurantProductSubCategoryListAdapter for the category. It wraps
 * that adapter's add, cart and minus callbacks so they also carry the category's position and
 * model. The listener from setOnClickListener is read at click time, so it may be set before or
 * after rows are bound.
 */
package com.daldalix.restaurant.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderRestaurantMenuResponse;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RestaurantProductCategoryListAdapter extends RecyclerView.Adapter<RestaurantProductCategoryListAdapter.ViewHolder> {
    Context context;
    List<ServiceProviderRestaurantMenuResponse.RestaurantCategory> categoryList;
    /**
     * The shown list. It is the same object as categoryList until a search with matches replaces
     * it with a new list.
     */
    List<ServiceProviderRestaurantMenuResponse.RestaurantCategory> categoryListSearch;
    private OnAdapterItemClick onAdapterItemClick;
    /**
     * Passed unchanged to every nested subcategory adapter.
     */
    String LastVendorId;

    public RestaurantProductCategoryListAdapter(Context context, List<ServiceProviderRestaurantMenuResponse.RestaurantCategory> categoryList, String LastVendorId) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryListSearch = categoryList;
        this.LastVendorId = LastVendorId;
    }
    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public int getItemCount() {
        // Counts only the shown list, so the count follows the current filter.
        return categoryListSearch.size();
    }

    @NonNull
    @Override
    public RestaurantProductCategoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RestaurantProductCategoryListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_category_raw, parent, false));
    }


    @SuppressLint({"NotifyDataSetChanged"})
    public void search(CharSequence charSequence, LinearLayout emptyView, RecyclerView recyclerView) {
        try {
            // The query is trimmed first, so input of only spaces counts as empty and restores the
            // full list.
            String search = charSequence.toString().trim();
            if (search.isEmpty()) {
                categoryListSearch = categoryList;
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                List<ServiceProviderRestaurantMenuResponse.RestaurantCategory> arrayList = new ArrayList<>();
                boolean isFound = false;
                for (ServiceProviderRestaurantMenuResponse.RestaurantCategory m : categoryList) {
                    // A category matches on a case-insensitive substring of its name only. For
                    // example, "des" matches "Desserts", since "desserts" contains "des".
                    if (m.getRestaurantProductCategoryName().toLowerCase().contains(search.toLowerCase())) {
                        arrayList.add(m);
                        isFound = true;
                    }
                }
                // The shown list changes only when some category matched. Otherwise the list is
                // hidden and emptyView is shown.
                if (isFound) {
                    categoryListSearch = arrayList;
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            // Redraws the whole list after any branch.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(RestaurantProductCategoryListAdapter.OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantProductCategoryListAdapter.ViewHolder holder, int position) {
        // Positions index the shown list, so a position is relative to the current filter.
        ServiceProviderRestaurantMenuResponse.RestaurantCategory model = categoryListSearch.get(position);
        holder.tvCategoryName.setText(model.getRestaurantProductCategoryName());
        Tools.displayImage(context, holder.imgCategory, model.getRestaurantProductCategoryImage());
        // Every row hides the image view and divider and shows the spacer, whatever its data.
        holder.imgCategory.setVisibility(View.GONE);
        holder.viewLine.setVisibility(View.GONE);
        holder.viewSpace.setVisibility(View.VISIBLE);

        // The nested list is built only when the category has at least one subcategory; a null or
        // empty subcategory list hides it.
        if (model.getRestaurantSubCategoryList() != null && model.getRestaurantSubCategoryList().size() > 0) {
            // A new layout manager and adapter are made on each bind, so a recycled row never
            // keeps the previous category's subcategories.
            holder.recySubCat.setLayoutManager(new LinearLayoutManager(context));
            RestaurantProductSubCategoryListAdapter productSubCategoryListAdapter = new RestaurantProductSubCategoryListAdapter(context, model.getRestaurantSubCategoryList(), LastVendorId);
            holder.recySubCat.setAdapter(productSubCategoryListAdapter);
            holder.recySubCat.setVisibility(View.VISIBLE);
            productSubCategoryListAdapter.setOnClickListener(new RestaurantProductSubCategoryListAdapter.OnAdapterItemClick() {
                @Override
                public void onAddClick(int subCatPosition, int productPosition, ServiceProviderRestaurantMenuResponse.RestaurantProduct productList, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCatList) {
                    // The wrapper adds the outer position and the category model, both captured at
                    // bind time, to the subcategory and product positions from the nested adapter.
                    // Nothing happens if no outer listener is set.
                    if (onAdapterItemClick != null) {
                        onAdapterItemClick.onAddClick(subCatPosition, productPosition, position, productList, subCatList, model);
                    }
                }

                @Override
                public void onCartClick(int subCatPosition, int productPosition, ServiceProviderRestaurantMenuResponse.RestaurantProduct productList, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCatList) {
                    if (onAdapterItemClick != null) {
                        onAdapterItemClick.onCartClick(subCatPosition, productPosition, position, productList, subCatList, model);
                    }
                }

                @Override
                public void onMinusClick(int subCatPosition, int productPosition, ServiceProviderRestaurantMenuResponse.RestaurantProduct productList, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCatList) {
                    if (onAdapterItemClick != null) {
                        onAdapterItemClick.onMinusClick(subCatPosition, productPosition, position, productList, subCatList, model);
                    }
                }
            });

        } else {
            holder.recySubCat.setVisibility(View.GONE);
        }
    }

    /**
     * Each call gives the subcategory and product positions inside the nested list, the category
     * position in the shown list, and the product, subcategory and category objects.
     */
    public interface OnAdapterItemClick {
        void onCartClick(int subCatPosition, int productPosition, int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct productList, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCatList, ServiceProviderRestaurantMenuResponse.RestaurantCategory catList);

        void onAddClick(int subCatPosition, int productPosition, int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct productList, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCatList, ServiceProviderRestaurantMenuResponse.RestaurantCategory catList);

        void onMinusClick(int subCatPosition, int productPosition, int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct productList, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCatList, ServiceProviderRestaurantMenuResponse.RestaurantCategory catList);
    }


    /**
     * ViewHolder
     */
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCategory)
        PorterShapeImageView imgCategory;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.viewSpace)
        View viewSpace;
        /**
         * Hosts the nested subcategory list, which gets a new adapter on each bind.
         */
        @BindView(R.id.recySubCat)
        RecyclerView recySubCat;

        /**
         * ButterKnife fills the fields from the annotated ids as the holder is built.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
