/*
 * Binds each restaurant product to a row, reusing RestaurantProductItemAdapter's Viewholder. The
 * cart quantity is read from the product and written back to it on every tap, so the model, the
 * row and the listener all see the same count. quantity parses the stored string, setQuantity
 * clamps and stores it together with the in-cart flag, and showQuantity redraws the row. The
 * listener, if one was set, is told only after the change.
 */
package com.daldalix.restaurant.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.RestaurantProductResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

/**
 * A restaurant's products in the menu's row layout: name, variant, price, picture and veg mark, with
 * an add button or, once in the cart, the quantity and its plus and minus buttons. Each callback runs
 * after the product's quantity and in-cart flag changed.
 */
public class RestaurantProductAdapter extends RecyclerView.Adapter<RestaurantProductItemAdapter.Viewholder> {

    private final Context context;
    private final List<RestaurantProductResponse.RestaurantProduct> products;
    /**
     * Built from the constructor's context. Prices read the currency with getKeyValueString, while
     * the add label uses the JSON strings.
     */
    private final PreferenceManager preferenceManager;
    private OnAdapterItemClick onAdapterItemClick;

    public RestaurantProductAdapter(Context context, List<RestaurantProductResponse.RestaurantProduct> products) {
        this.context = context;
        this.products = products;
        this.preferenceManager = new PreferenceManager(context);
    }

    public void setOnClickListener(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @NonNull
    @Override
    public RestaurantProductItemAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the row_canteen layout, and the shared Viewholder finds every view bound below.
        return new RestaurantProductItemAdapter.Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_canteen, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RestaurantProductItemAdapter.Viewholder holder, int position) {
        RestaurantProductResponse.RestaurantProduct product = products.get(position);
        holder.tvTitle.setText(product.getRestaurantProductName());
        holder.tvSubTitle.setText(product.getRestaurantProductVariant());
        // The price text is the stored currency string followed directly by the price, with no
        // separator.
        holder.tvAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + product.getRestaurantProductPrice());
        Tools.displayImage(context, holder.imgCanteenItem, product.getRestaurantProductImage());
        holder.addCart.setText(preferenceManager.getJSONKeyStringObject("add"));
        holder.tvSubDesc.setContent(product.getRestaurantProductDesc(), 2, 80);
        // Only an isVeg of "1" shows the veg mark. A null, "0" or any other value shows non-veg.
        holder.ivVeg.setImageResource("1".equalsIgnoreCase(product.getIsVeg()) ? R.drawable.ic_veg : R.drawable.ic_non_veg);
        // The divider is hidden under the last row only.
        holder.viewLine.setVisibility(position == products.size() - 1 ? View.GONE : View.VISIBLE);
        holder.linRating.setVisibility(View.GONE);
        // The stored in-cart flag decides which controls show, so a recycled holder is redrawn for
        // this product.
        showQuantity(holder, product);
        // Each lambda captures this product, so a tap changes that model entry. getAdapterPosition
        // is read at tap time and can be NO_POSITION (-1) while the list is changing.
        holder.addCart.setOnClickListener(v -> {
            // Add and plus both raise the quantity by one; only the callback differs (onCartClick
            // versus onAddClick).
            setQuantity(product, quantity(product) + 1);
            showQuantity(holder, product);
            if (onAdapterItemClick != null) {
                onAdapterItemClick.onCartClick(holder.getAdapterPosition(), product);
            }
        });
        holder.addItem.setOnClickListener(v -> {
            setQuantity(product, quantity(product) + 1);
            showQuantity(holder, product);
            if (onAdapterItemClick != null) {
                onAdapterItemClick.onAddClick(holder.getAdapterPosition(), product);
            }
        });
        holder.removeItem.setOnClickListener(v -> {
            // Minus at quantity 1 gives 0, which clears the in-cart flag and brings back the add
            // button. At 0 the stored value stays "0".
            setQuantity(product, quantity(product) - 1);
            showQuantity(holder, product);
            if (onAdapterItemClick != null) {
                onAdapterItemClick.onMinusClick(holder.getAdapterPosition(), product);
            }
        });
    }

    /**
     * A null, empty or non-numeric quantity counts as 0. For example, "" gives 0, and a later add
     * then stores "1".
     */
    private static int quantity(RestaurantProductResponse.RestaurantProduct product) {
        try {
            return Integer.parseInt(product.getCartQuantity());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Below one the product leaves the cart. */
    private static void setQuantity(RestaurantProductResponse.RestaurantProduct product, int quantity) {
        // For example, quantity -1 stores "0" and sets the flag to false, while quantity 3 stores
        // "3" and sets it to true.
        product.setCartQuantity(String.valueOf(Math.max(0, quantity)));
        product.setAlreadyInCart(quantity > 0);
    }

    private static void showQuantity(RestaurantProductItemAdapter.Viewholder holder, RestaurantProductResponse.RestaurantProduct product) {
        // The flag, not the count, picks which controls show. The count text is written as stored
        // even while its bar is hidden.
        boolean inCart = product.getAlreadyInCart();
        holder.addCart.setVisibility(inCart ? View.GONE : View.VISIBLE);
        holder.llQty.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.noOfItem.setText(product.getCartQuantity());
    }

    @Override
    public int getItemCount() {
        // Counts the list object passed in, which the adapter holds directly, so outside changes
        // need a notify call.
        return products.size();
    }

    public interface OnAdapterItemClick {
        void onCartClick(int position, RestaurantProductResponse.RestaurantProduct restaurantProduct);

        void onAddClick(int position, RestaurantProductResponse.RestaurantProduct restaurantProduct);

        void onMinusClick(int position, RestaurantProductResponse.RestaurantProduct restaurantProduct);
    }
}
