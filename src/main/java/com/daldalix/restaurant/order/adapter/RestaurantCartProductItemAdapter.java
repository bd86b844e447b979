/*
 * Shows the products in a cart as rows in a RecyclerView and lets the user change each quantity in
 * place. Two list fields share state: productList holds every product and productListSearch holds
 * the rows on screen. Both start as the same list, and search points productListSearch at a
 * filtered copy or back at the full list. Item count and binding read only productListSearch. Row
 * buttons change the quantity string on the shown product, update the row text, and then report
 * the product to the single registered OnAdapterItemClick.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.RestaurantCartResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class RestaurantCartProductItemAdapter extends RecyclerView.Adapter<RestaurantCartProductItemAdapter.Viewholder> {
    Context context;
    /**
     * productListSearch may be the very same list object as productList, so writing through one
     * can change the other.
     */
    List<RestaurantCartResponse.CartProduct> productList, productListSearch;


    public RestaurantCartProductItemAdapter(Context context, List<RestaurantCartResponse.CartProduct> productList) {
        this.context = context;
        this.productList = productList;
        this.productListSearch = productList;
        this.preferenceManager = new PreferenceManager(context);

    }
     PreferenceManager preferenceManager;


    @SuppressLint("NotifyDataSetChanged")
    private void calculateSubTotal(TextView tvSubTotal, String cartQuantity, String cartAmount) {
        if (tvSubTotal != null && cartQuantity != null && cartAmount != null) {
            float quantity = Float.parseFloat(cartQuantity);
            float amount = Float.parseFloat(cartAmount);
            double subTotal = quantity * amount;
            tvSubTotal.setText("" +preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+""+ String.format("%.2f", subTotal));

        }
    }



    @SuppressLint("NotifyDataSetChanged")
    public void updatedata(int pos, RestaurantCartResponse.CartProduct data) {
        // pos indexes productList, the full list, whatever the current filter is.
        productList.set(pos, data);

        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence charSequence, LinearLayout llno_data, RecyclerView appCompatImageView) {
        try {
            String queryData = charSequence.toString().trim();
            // A blank or whitespace-only query restores the full list.
            if (queryData.isEmpty()) {
                productListSearch = productList;
                appCompatImageView.setVisibility(View.VISIBLE);
                llno_data.setVisibility(View.GONE);
            } else {
                List<RestaurantCartResponse.CartProduct> filteredList = new ArrayList<>();
                boolean cond = false;
                for (RestaurantCartResponse.CartProduct cartProduct : productList) {
                    // Case-insensitive substring match on name or variant, so "tea" matches a
                    // product named "Green Tea".
                    if (cartProduct.getRestaurantProductName().toLowerCase().contains(queryData.toLowerCase()) ||
                            cartProduct.getRestaurantProductVariant().toLowerCase().contains(queryData.toLowerCase())) {
                        filteredList.add(cartProduct);
                        cond = true;
                    }
                }

                if (cond) {
                    productListSearch = filteredList;
                    appCompatImageView.setVisibility(View.VISIBLE);
                    llno_data.setVisibility(View.GONE);
                } else {
                    appCompatImageView.setVisibility(View.GONE);
                    llno_data.setVisibility(View.VISIBLE);
                }
            }

            notifyDataSetChanged();

        } catch (Exception e) {
            // A null name, variant or query lands here, and notifyDataSetChanged is then skipped.
            e.printStackTrace();
        }
    }

    private OnAdapterItemClick onAdapterItemClick;

    @Override
    public int getItemCount() {
        return productListSearch.size();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_item, parent, false);
        return new Viewholder(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {

        holder.tvTitle.setText(productListSearch.get(position).getRestaurantProductName());
        holder.tvSubTitle.setText(productListSearch.get(position).getRestaurantProductVariant());
        holder.tvAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+""+productListSearch.get(position).getRestaurantProductPrice());
        Tools.displayImage(context, holder.imgCanteenItem, productListSearch.get(position).getRestaurantProductImage());

        // Every bound row starts in quantity mode, with the add-to-cart button hidden and the
        // plus/minus row shown.
        holder.addCart.setVisibility(View.GONE);
        holder.llQty.setVisibility(View.VISIBLE);
        holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());
        // The subtotal shows the stored cart amount as it is; it is not recomputed from the
        // quantity here.
        holder.tvSubTotal.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+""+productListSearch.get(position).getCartAmount());
        // position is captured when the row is bound, so each listener acts on the product at that
        // shown index.
        holder.addCart.setOnClickListener(v -> {
            // addCart only becomes visible after removeItem drops the quantity below 1, so this
            // path adds one back, e.g. 0 becomes 1, and swaps back to the quantity row.
            if (holder.addCart.getVisibility() == View.VISIBLE) {
                holder.addCart.setVisibility(View.GONE);
                holder.llQty.setVisibility(View.VISIBLE);
                int qty = Integer.parseInt(productListSearch.get(position).getCartQuantity()) + 1;
                productListSearch.get(position).setCartQuantity(String.valueOf(qty));
                holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());
                if (onAdapterItemClick != null)
                    onAdapterItemClick.onCartClick(position, productListSearch.get(position));
            }
        });

        holder.addItem.setOnClickListener(v -> {
            // The quantity is stored as a string, so it is parsed, incremented and written back as
            // text; a non-integer value throws NumberFormatException.
            int qty = Integer.parseInt(productListSearch.get(position).getCartQuantity()) + 1;
            productListSearch.get(position).setCartQuantity(String.valueOf(qty));
            holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());
            if (onAdapterItemClick != null)
                onAdapterItemClick.onAddClick(position,  productListSearch.get(position));
        });
        holder.removeItem.setOnClickListener(v -> {
            int qty = Integer.parseInt(productListSearch.get(position).getCartQuantity()) - 1;
            productListSearch.get(position).setCartQuantity(String.valueOf(qty));
            // Removing the last unit, e.g. going from 1 to 0, switches the row to the add-to-cart
            // button; the minus callback still fires with quantity 0.
            if (qty <1) {
                holder.addCart.setVisibility(View.VISIBLE);
                holder.llQty.setVisibility(View.GONE);
            }
            holder.noOfItem.setText(productListSearch.get(position).getCartQuantity());
            // Callbacks run after the local quantity is stored, so product already carries the new
            // value.
            if (onAdapterItemClick != null)
                onAdapterItemClick.onMinusClick(position,  productListSearch.get(position));
        });
    }

    /**
     * Keeps one listener; a later call replaces it, and null turns callbacks off because each call
     * site checks for null.
     */
    public void setOnClickListener(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    /**
     * Each callback gets the shown position and the product whose quantity has just been changed.
     */
    public interface OnAdapterItemClick {
        void onAddClick(int position, RestaurantCartResponse.CartProduct product);

        void onMinusClick(int position, RestaurantCartResponse.CartProduct product);

        void onCartClick(int position, RestaurantCartResponse.CartProduct product);
    }

    @SuppressLint("NotifyDataSetChanged")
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
        @BindView(R.id.tvSubTotal)
        TextView tvSubTotal;
        @BindView(R.id.llQty)
        LinearLayout llQty;


        /**
         * ButterKnife.bind fills the annotated view fields from the row, so they are non-null once
         * the constructor returns.
         */
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
