/*
 * Shows restaurant product sub categories as expandable rows, each holding a nested list of its
 * products. Rows are drawn from categoryListSearch, which starts as the full categoryList and
 * which search replaces with a filtered copy. For each sub category with products,
 * onBindViewHolder builds a RestaurantProductItemAdapter. It wraps that adapter's add, minus and
 * cart taps so the registered OnAdapterItemClick also receives the row position and the sub
 * category. Tapping a row header toggles the nested list and its arrow through toggleSubCategory.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderRestaurantMenuResponse.RestaurantProduct;
import com.daldalix.networkResponce.ServiceProviderRestaurantMenuResponse.RestaurantSubCategory;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RestaurantProductSubCategoryListAdapter extends RecyclerView.Adapter<RestaurantProductSubCategoryListAdapter.ViewHolder> {

    Context context;
    /**
     * Full unfiltered list from the caller; search always filters from this one, never from the
     * current result.
     */
    List<RestaurantSubCategory> categoryList;
    /**
     * The rows are drawn from this list, and getItemCount and onBindViewHolder read only it. It is
     * the same list object as categoryList until a non-empty search swaps in a new one.
     */
    List<RestaurantSubCategory> categoryListSearch;
    String LastVendorId;
    private RestaurantProductSubCategoryListAdapter.OnAdapterItemClick onAdapterItemClick;

    public RestaurantProductSubCategoryListAdapter(Context context, List<RestaurantSubCategory> categoryList, String LastVendorId) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryListSearch = categoryList;
        this.LastVendorId = LastVendorId;
    }

    @Override
    public int getItemCount() {
        return categoryListSearch.size();
    }

    @androidx.annotation.NonNull
    @Override
    public RestaurantProductSubCategoryListAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_category_raw, parent, false);
        return new RestaurantProductSubCategoryListAdapter.ViewHolder(view);
    }

    /**
     * Filters rows by sub category name and switches between the list and the no-data view. Both
     * views are supplied by the caller on each call; the adapter does not hold them.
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
                List<RestaurantSubCategory> temp = new ArrayList<>();
                for (RestaurantSubCategory gamesRequest : categoryList) {
                    // Case-insensitive substring match, e.g. the query "dr" keeps "Cold Drinks"
                    // and "Drinks" but not "Desserts".
                    if (gamesRequest.getRestaurantProductSubCategoryName().toLowerCase().contains(search.toLowerCase())) {
                        temp.add(gamesRequest);
                        res = 1;
                    }
                }
                if (res == 1) {
                    categoryListSearch = temp;
                    recyServiceProvider.setVisibility(View.VISIBLE);
                    linNoData.setVisibility(View.GONE);
                } else {
                    // With no match the list is hidden, but categoryListSearch keeps its previous
                    // contents, so getItemCount does not drop to zero.
                    recyServiceProvider.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            // An exception, such as from a null sub category name inside the loop, is only
            // printed, and the filtered result is not applied.
            e.printStackTrace();
        }
    }

    public void setOnClickListener(RestaurantProductSubCategoryListAdapter.OnAdapterItemClick onClickListener) {
        this.onAdapterItemClick = onClickListener;
    }

    // Expands or collapses the product list of a sub category and turns the arrow accordingly
    private static void toggleSubCategory(@NonNull RestaurantProductSubCategoryListAdapter.ViewHolder holder, View v) {
        // The nested list's visibility is the only open/closed state; rotation 180 marks it open
        // and 0 marks it closed.
        if (holder.recySubCat.getVisibility() == View.VISIBLE) {
            holder.recySubCat.setVisibility(View.GONE);
            holder.imgCategoryDown.setRotation(0);
        } else {
            holder.recySubCat.setVisibility(View.VISIBLE);
            holder.imgCategoryDown.setRotation(180);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RestaurantProductSubCategoryListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position indexes the filtered list, so it can differ from the sub category's index in
        // categoryList.
        RestaurantSubCategory category = categoryListSearch.get(position);

        holder.tvCategoryName.setText(category.getRestaurantProductSubCategoryName());
        holder.tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.grey_60));
        holder.tvCategoryName.setTextSize(12);
        Tools.displayImage(context, holder.imgCategory, category.getRestaurantProductSubCategoryImage());
        holder.imgCategory.setVisibility(View.GONE);

        // The divider is hidden only under the last row, e.g. with 4 rows only position 3 has
        // none.
        if (position == categoryListSearch.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // Holders are reused, so a sub category without products clears any adapter and click
        // listener that a previous bind may have set.
        if (category.getRestaurantProductList() == null || category.getRestaurantProductList().size() <= 0) {
            holder.recySubCat.setVisibility(View.GONE);
            holder.imgCategoryDown.setVisibility(View.GONE);
            holder.recySubCat.setAdapter(null);
            holder.linClick.setOnClickListener(null);
        } else {
            // Appends the product count, e.g. "Starters (3)" for three products.
            holder.tvCategoryName.setText(category.getRestaurantProductSubCategoryName() + " (" + category.getRestaurantProductList().size() + ")");

            // A fresh layout manager and item adapter are created on every bind, and the nested
            // list is shown expanded.
            holder.recySubCat.setLayoutManager(new LinearLayoutManager(context));
            RestaurantProductItemAdapter adapter = new RestaurantProductItemAdapter(context, category.getRestaurantProductList(), LastVendorId);
            holder.recySubCat.setAdapter(adapter);
            holder.recySubCat.setVisibility(View.VISIBLE);
            holder.imgCategoryDown.setVisibility(View.VISIBLE);
            holder.linClick.setOnClickListener(v -> toggleSubCategory(holder, v));
            // Item taps carry only the product position. These wrappers add the row position and
            // sub category captured at bind time, and they do nothing while no listener is set.
            adapter.setOnClickListener(new RestaurantProductItemAdapter.OnAdapterItemClick() {
                @Override
                public void onAddClick(int PP, RestaurantProduct restaurantProduct) {
                    if (onAdapterItemClick != null) {
                        onAdapterItemClick.onAddClick(PP, position, restaurantProduct, category);
                    }
                }

                @Override
                public void onMinusClick(int PP, RestaurantProduct restaurantProduct) {
                    if (onAdapterItemClick != null) {
                        onAdapterItemClick.onMinusClick(PP, position, restaurantProduct, category);
                    }
                }

                @Override
                public void onCartClick(int PP, RestaurantProduct restaurantProduct) {
                    if (onAdapterItemClick != null) {
                        onAdapterItemClick.onCartClick(PP, position, restaurantProduct, category);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for product actions: ProductPosition indexes the sub category's product list, and
     * CategoryPosition indexes the currently shown rows.
     */
    public interface OnAdapterItemClick {
        void onAddClick(int ProductPosition, int CategoryPosition, RestaurantProduct restaurantProduct, RestaurantSubCategory category);

        void onMinusClick(int ProductPosition, int CategoryPosition, RestaurantProduct restaurantProduct, RestaurantSubCategory category);

        void onCartClick(int ProductPosition, int CategoryPosition, RestaurantProduct restaurantProduct, RestaurantSubCategory category);
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgCategory)
        PorterShapeImageView imgCategory;
        @BindView(R.id.imgCategoryDown)
        ImageView imgCategoryDown;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.recySubCat)
        RecyclerView recySubCat;
        @BindView(R.id.linClick)
        LinearLayout linClick;
        @BindView(R.id.viewLine)
        View viewLine;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are usable once the constructor
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
