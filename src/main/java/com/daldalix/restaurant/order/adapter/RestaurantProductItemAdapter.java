/*
 * Shows restaurant menu products as rows in a RecyclerView, with a text search, an add-to-cart
 * button and plus/minus quantity controls. Rows are read from productListSearch, which starts as
 * the same list as productList and is swapped for a filtered copy by search. The filtered copy
 * holds the same product objects, so quantity and cart flags changed on a filtered row also change
 * the full list. Click handlers update the product and the row's views first, then report the item
 * through the OnAdapterItemClick listener, if one is set.
 */
package com.daldalix.restaurant.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderRestaurantMenuResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class RestaurantProductItemAdapter extends RecyclerView.Adapter<RestaurantProductItemAdapter.Viewholder> {

    /**
     * productList is the full menu. productListSearch is what getItemCount and onBindViewHolder
     * read, and every click handler indexes into it.
     */
    List<ServiceProviderRestaurantMenuResponse.RestaurantProduct> productList, productListSearch;
    Context context;
    /**
     * Vendor id compared against each product when adding to the cart, with "0" letting items from
     * any vendor be added. It is assigned only in the constructor.
     */
    String LastVendorId;
    PreferenceManager preferenceManager;
    private OnAdapterItemClick onAdapterItemClick;


    public RestaurantProductItemAdapter(Context context, List<ServiceProviderRestaurantMenuResponse.RestaurantProduct> productList, String LastVendorId) {
        this.context = context;
        this.productList = productList;
        // Both fields start as the same list object, so the unfiltered view and updatedata see the
        // same entries.
        this.productListSearch = productList;
        this.LastVendorId = LastVendorId;
        preferenceManager = new PreferenceManager(context);
    }


    @Override
    public int getItemCount() {
        return productListSearch.size();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_canteen, parent, false);
        return new Viewholder(view);
    }


    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public void search(CharSequence charSequence, View emptyview, RecyclerView rcBanner) {
        try {

            // Matching is a case-insensitive substring test on the product name or variant. For
            // example, the query "pan" matches a product named "Paneer Tikka".
            String query = charSequence.toString().trim();
            // An empty or whitespace-only query restores the full list and shows the RecyclerView
            // again.
            if (query.isEmpty()) {
                productListSearch = productList;
                rcBanner.setVisibility(View.VISIBLE);
                emptyview.setVisibility(View.GONE);
            } else {
                ArrayList<ServiceProviderRestaurantMenuResponse.RestaurantProduct> filteredList = new ArrayList<>();
                boolean isfound = false;
                for (ServiceProviderRestaurantMenuResponse.RestaurantProduct row : productList) {
                    if (row.getRestaurantProductName().toLowerCase().contains(query.toLowerCase())
                            || row.getRestaurantProductVariant().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(row);
                        isfound = true;
                    }
                }
                // When nothing matches, productListSearch keeps its previous contents; only the
                // empty view replaces the RecyclerView.
                if (isfound) {
                    productListSearch = filteredList;
                    rcBanner.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);

                } else {
                    rcBanner.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }



    /**
     * Replaces an entry in the full list by position. Positions match the displayed rows only
     * while no search filter is active, because productListSearch is then the same list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updatedata(int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct dataModel) {
        productList.set(position, dataModel);
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvTitle.setText(productListSearch.get(position).getRestaurantProductName());
        holder.tvSubTitle.setText(productListSearch.get(position).getRestaurantProductVariant());
        // The price text is the stored currency string followed directly by the price. A currency
        // of "$" and a price of "120" show "$120".
        holder.tvAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + "" + productListSearch.get(position).getRestaurantProductPrice());

        Tools.displayImage(context, holder.imgCanteenItem, productListSearch.get(position).getRestaurantProductImage());

        holder.addCart.setText(preferenceManager.getJSONKeyStringObject("add"));

        holder.tvSubDesc.setContent(productListSearch.get(position).getRestaurantProductDesc(), 2, 80);

        // An isVeg value of "1", in any letter case, picks the veg icon; every other value picks
        // the non-veg icon.
        if (productListSearch.get(position).getIsVeg().equalsIgnoreCase("1")) {
            holder.ivVeg.setImageResource(R.drawable.ic_veg);
        } else {
            holder.ivVeg.setImageResource(R.drawable.ic_non_veg);
        }
        // The add button and the quantity controls are shown alternately, driven by the product's
        // alreadyInCart flag.
        if (productListSearch.get(position).getAlreadyInCart()) {
            holder.addCart.setVisibility(View.GONE);
            holder.llQty.setVisibility(View.VISIBLE);
        } else {
            holder.addCart.setVisibility(View.VISIBLE);
            holder.llQty.setVisibility(View.GONE);
        }

        // The divider is hidden under the last row only. With five rows, position 4 has no line.
        if (position == productListSearch.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // The checks run in order, so a null or blank total is never parsed. A total of "3" shows
        // the rating block with "3 Rating", while "0" hides it.
        if (productListSearch.get(position).getRestaurantProductTotalRating() != null
                && productListSearch.get(position).getRestaurantProductTotalRating().trim().length() > 0
                && Integer.parseInt(productListSearch.get(position).getRestaurantProductTotalRating()) > 0) {
            holder.linRating.setVisibility(View.VISIBLE);
            holder.tvRateCount.setText(productListSearch.get(position).getRestaurantProductTotalRating() + " Rating");
            holder.ratingBar.setRating(Float.parseFloat(productListSearch.get(position).getProductAverageRating()));
        } else {
            holder.linRating.setVisibility(View.GONE);
        }
        holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());

        // Each listener captures the position from this bind and is replaced whenever the recycled
        // holder is bound again.
        holder.addCart.setOnClickListener(v -> {

            onAddToCartClick(holder, position, v);

        });

        holder.addItem.setOnClickListener(v -> {
            onAddQuantityClick(position, holder, v);
        });

        holder.removeItem.setOnClickListener(v -> {
            onRemoveQuantityClick(position, holder, v);
        });

    }

    /**
     * Decrements the quantity parsed from the product's string. Once it falls below 1 (for
     * example, "1" becomes "0"), the row switches back to the add button and the item is no longer
     * flagged as in the cart. onMinusClick still fires in that case, with the new quantity.
     */
    private void onRemoveQuantityClick(int position, Viewholder holder, View v) {

        int quantity = Integer.parseInt(productListSearch.get(position).getCartQuantity()) - 1;

        productListSearch.get(position).setCartQuantity(String.valueOf(quantity));

        if (quantity < 1) {
            holder.addCart.setVisibility(View.VISIBLE);
            holder.llQty.setVisibility(View.GONE);
            productListSearch.get(position).setAlreadyInCart(false);
        }
        holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());
        if (onAdapterItemClick != null) {
            onAdapterItemClick.onMinusClick(position, productListSearch.get(position));
        }
    }

    /**
     * Adds the first unit of a product to the cart. It acts only while the add button is visible,
     * and only if LastVendorId is "0" or equals the product's vendor id, compared
     * case-insensitively. Otherwise it shows a single-button, non-cancelable dialog whose title
     * and button text are read from PreferenceManager by key.
     */
    private void onAddToCartClick(Viewholder holder, int position, View v) {


        if (holder.addCart.getVisibility() == View.VISIBLE) {

            // Items from a different vendor than the one already in the cart cannot be added
            if (LastVendorId.equalsIgnoreCase("0") || LastVendorId.equalsIgnoreCase(productListSearch.get(position).getVendorId())) {

                holder.addCart.setVisibility(View.GONE);
                holder.llQty.setVisibility(View.VISIBLE);

                // The quantity goes up from the stored value, so a product at "0" becomes "1"
                // before onCartClick is called.
                int quantity = Integer.parseInt(productListSearch.get(position).getCartQuantity()) + 1;

                productListSearch.get(position).setCartQuantity(String.valueOf(quantity));
                holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());

                productListSearch.get(position).setAlreadyInCart(true);

                if (onAdapterItemClick != null) {
                    onAdapterItemClick.onCartClick(position, productListSearch.get(position));
                }

            } else {
                FincasysDialog errorDialog = new FincasysDialog(context, 3);
                errorDialog.setTitleText(preferenceManager.getJSONKeyStringObject("not_possible_to_order_different_vendor_at_same_time"));
                errorDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                errorDialog.hideCancelButton(true);
                errorDialog.setCancelable(false);
                errorDialog.setCancelClickListener(dialog -> {

                });
                // Confirming dismisses both the dialog passed to the callback and errorDialog
                // itself.
                errorDialog.setConfirmClickListener(sDialog -> dismissDialogs(errorDialog, sDialog));
                errorDialog.show();
            }
        }
    }


    /**
     * Increments the stored quantity, for example "2" to "3", updates the row's count and reports
     * onAddClick. Unlike add-to-cart, it does not check the vendor.
     */
    private void onAddQuantityClick(int position, Viewholder holder, View v) {

        int quantity = Integer.parseInt(productListSearch.get(position).getCartQuantity()) + 1;

        productListSearch.get(position).setCartQuantity(String.valueOf(quantity));

        holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());

        if (onAdapterItemClick != null) {
            onAdapterItemClick.onAddClick(position, productListSearch.get(position));
        }
    }

    private static void dismissDialogs(FincasysDialog errorDialog, FincasysDialog sDialog) {
        sDialog.dismiss();
        errorDialog.dismiss();
    }

    /**
     * Each callback receives the position within productListSearch and the product after its
     * quantity and cart flag have been updated here.
     */
    public interface OnAdapterItemClick {
        void onCartClick(int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct menuDetailsItem);

        void onAddClick(int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct menuDetailsItem);

        void onMinusClick(int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct menuDetailsItem);
    }

    /**
     * The fields have package access because RestaurantProductItemAdapter$Viewholder_ViewBinding,
     * in the same package, assigns them directly.
     */
    @SuppressLint("NonConstantResourceId")
    public static class Viewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgCanteenItem)
        PorterShapeImageView imgCanteenItem;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.addCart)
        TextView addCart;
        @BindView(R.id.addItem)
        ImageView addItem;
        @BindView(R.id.removeItem)
        ImageView removeItem;
        @BindView(R.id.noOfItem)
        TextView noOfItem;
        @BindView(R.id.llQty)
        LinearLayout llQty;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.ivVeg)
        ImageView ivVeg;
        @BindView(R.id.tvSubDesc)
        SeeMoreTextView tvSubDesc;
        @BindView(R.id.tvRateCount)
        TextView tvRateCount;
        @BindView(R.id.linRating)
        LinearLayout linRating;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // Binding here fills every @BindView field from the inflated row_canteen view before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
