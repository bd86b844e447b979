/*
 * Lists the products of a past order in a RecyclerView, showing price, quantity, line total and
 * rating, with an optional rate area that reports taps to a listener. productList holds every
 * product and productListSearch the shown rows. search swaps productListSearch between the full
 * list and a filtered copy. Count, binding, rating and updatedata all index productListSearch. The
 * showRating flag, fixed at construction, decides whether every row shows the rate area.
 */
package com.daldalix.restaurant.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.RestaurantOrderProductResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class RestaurantHistoryProductItemAdapter extends RecyclerView.Adapter<RestaurantHistoryProductItemAdapter.Viewholder> {
    Context context;
    List<RestaurantOrderProductResponse.OrderProduct> productList, productListSearch;
    /**
     * Applies to all rows alike; it is set only in the constructor.
     */
    boolean showRating = false;

    public RestaurantHistoryProductItemAdapter(Context context, List<RestaurantOrderProductResponse.OrderProduct> productList, boolean showRating) {
        this.context = context;
        this.productList = productList;
        this.productListSearch = productList;
        this.showRating = showRating;
        this.preferenceManager = new PreferenceManager(context);

    }

    PreferenceManager preferenceManager;


    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence charSequence, LinearLayout llno_data, RecyclerView appCompatImageView) {
        try {
            String queryData = charSequence.toString().trim();
            if (queryData.isEmpty()) {
                productListSearch = productList;
                appCompatImageView.setVisibility(View.VISIBLE);
                llno_data.setVisibility(View.GONE);
            } else {
                List<RestaurantOrderProductResponse.OrderProduct> filteredList = new ArrayList<>();
                boolean cond = false;
                for (RestaurantOrderProductResponse.OrderProduct cartProduct : productList) {
                    // Matches case-insensitively on name or variant; a null name or variant throws
                    // and is caught below, which skips the refresh.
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
            e.printStackTrace();
        }
    }


    private OnAdapterItemClick onAdapterItemClick;

    @Override
    public int getItemCount() {
        return productListSearch.size();
    }

    /**
     * pos indexes the shown list, so after a search product is the filtered entry.
     */
    private void rateItem(int pos, View view) {
        if (onAdapterItemClick != null)
            onAdapterItemClick.rate(pos, productListSearch.get(pos));
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_item, parent, false);
        return new Viewholder(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        holder.tvTitle.setText(productListSearch.get(position).getRestaurantProductName());
        holder.tvSubTitle.setText(productListSearch.get(position).getRestaurantProductVariant());
        // The label text comes from the preference store under the key "rate_this".
        holder.txtRatethis.setText(preferenceManager.getJSONKeyStringObject("rate_this"));
        // Reads as currency, unit price, then quantity, e.g. a price of 40 and quantity 2 shows 40
        // *  2 Qty after the currency prefix.
        holder.tvAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+""+productListSearch.get(position).getRestaurantProductPrice()+"  *  "+productListSearch.get(position).getRestaurantProductQuantity()+" Qty");
        Tools.displayImage(context, holder.imgCanteenItem, productListSearch.get(position).getRestaurantProductImage());
        // The line total comes straight from the order data rather than being computed from price
        // and quantity.
        holder.tvAmountSub.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+""+productListSearch.get(position).getRestaurantTotalAmount());
        // The rating string must parse as a float; null or non-numeric text throws while binding.
        holder.ratingBar.setRating(Float.parseFloat(productListSearch.get(position).getRestaurantProductRating()));

        if (showRating) {
            holder.linRate.setVisibility(View.VISIBLE);
        } else {
            holder.linRate.setVisibility(View.GONE);
        }

        // The listener is attached even when the rate area is hidden; position is the shown index
        // captured at bind time.
        holder.linRate.setOnClickListener(v -> rateItem(position, v));


    }

    public void setOnClickListener(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    /**
     * rate receives the shown position and the product at that index, via rateItem.
     */
    public interface OnAdapterItemClick {
        void rate(int position, RestaurantOrderProductResponse.OrderProduct product);

        void onCartClick(int position, RestaurantOrderProductResponse.OrderProduct product);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updatedata(int pos, RestaurantOrderProductResponse.OrderProduct data) {
        // pos indexes the shown list; the old entry is kept so the same product can be found in
        // the full list.
        RestaurantOrderProductResponse.OrderProduct old = productListSearch.get(pos);
        productListSearch.set(pos, data);
        // When a filter is active the two lists differ, so the full list is updated too, located
        // by indexOf on the old entry, e.g. shown row 0 may be full row 3. If the entry is not
        // found, only the shown list changes. Without a filter, the single set above already
        // covers both lists.
        if (productListSearch != productList) {
            int fullPos = productList.indexOf(old);
            if (fullPos != -1) {
                productList.set(fullPos, data);
            }
        }

        notifyDataSetChanged();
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
        @BindView(R.id.tvAmountSub)
        TextView tvAmountSub;
        @BindView(R.id.linRate)
        LinearLayout linRate;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.txtRatethis)
        TextView txtRatethis;

        /**
         * Binding happens once per holder, so the view fields are filled before any
         * onBindViewHolder call.
         */
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
