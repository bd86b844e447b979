/*
 * Shows the products of one restaurant subcategory and lets the user add, change or remove cart
 * entries for them. onViewReady reads the provider, category and subcategory from the launching
 * intent's extras, then getCanteenItem fetches the product list on an IO thread, parses the JSON
 * string on the UI thread and installs a RestaurantProductAdapter. The adapter's add, cart and
 * minus callbacks go to updateCart, addToCart or removeCartItem, each of which sends one server
 * request and then calls getCanteenItem again so the rows show the server's cart state.
 * getCanteenItem reads all three extras fields and addToCart reads the provider, so those fields
 * must be set before either runs.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.AddToCartResponse;
import com.daldalix.networkResponce.RemoveCartResponse;
import com.daldalix.networkResponce.RestaurantProductResponse;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderRestaurantCategoryResponse;
import com.daldalix.networkResponce.UpdateCartResponse;
import com.daldalix.restaurant.order.adapter.RestaurantProductAdapter;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NonConstantResourceId"})
public class RestaurantProductListActivity extends BaseActivityClass {
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.pBar)
    ProgressBar pBar;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.canteenItem)
    RecyclerView canteenItem;
    @BindView(R.id.viewBottom)
    View viewBottom;
    @BindView(R.id.relLayBottomView)
    RelativeLayout relLayBottomView;
    @BindView(R.id.tvTotalCart)
    TextView tvTotalCart;
    // Filled from the intent extras in onViewReady and never changed afterwards; getCanteenItem
    // dereferences all three, so a missing extra surfaces as a NullPointerException at request
    // time.
    ServiceProviderDetailsResponse.LocalServiceProvider data;
    ServiceProviderRestaurantCategoryResponse.RestaurantCategory category;
    ServiceProviderRestaurantCategoryResponse.RestaurantSubCategory subcategory;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen; the event is still handed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_restaurant_product_list;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // requireNonNull throws if the theme supplies no action bar, so the unchecked second
        // getSupportActionBar call below is only reached when one exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Products");
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the layout stays in its initial state.
        if (bundle != null) {
            data = (ServiceProviderDetailsResponse.LocalServiceProvider) bundle.getSerializable("data");
            category = (ServiceProviderRestaurantCategoryResponse.RestaurantCategory) bundle.getSerializable("category");
            subcategory = (ServiceProviderRestaurantCategoryResponse.RestaurantSubCategory) bundle.getSerializable("subcategory");
            getCanteenItem();
        }
    }

    public void getCanteenItem() {
        // The request combines the stored session values (society, user, unit, language) with the
        // ids of the chosen provider, category and subcategory. Work runs on the io scheduler and
        // results arrive on a new thread, so every callback moves to the UI thread with
        // runOnUiThread before it touches any view.
        getCallSociety().getRestaurantProducts("getRestaurantProduct", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), data.getServiceProviderUserId(), category.getRestaurantProductCategoryId(), subcategory.getRestaurantProductSubCategoryId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable throwable) {
                // On a transport error only the progress bar is hidden and the exception message
                // is shown; the current list is left as it was.
                runOnUiThread(() -> {
                    pBar.setVisibility(View.GONE);
                    Toast.makeText(RestaurantProductListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(final String object) {
                runOnUiThread(() -> {
                    RestaurantProductResponse restaurantProductResponse = new Gson().fromJson(object, RestaurantProductResponse.class);
                    pBar.setVisibility(View.GONE);
                    // Four outcomes: success with products fills the list, success with an empty
                    // list or any other failure shows the no-data view, and error code 2 ends the
                    // session through logoutUserSession, passing the server's message.
                    if (restaurantProductResponse.getIsSuccess()) {
                        if (restaurantProductResponse.getRestaurantProduct().size() > 0) {
                            // A new adapter is built on every reload, so each cart action below
                            // ends up replacing the whole list with fresh server data.
                            RestaurantProductAdapter restaurantProductAdapter = new RestaurantProductAdapter(RestaurantProductListActivity.this, restaurantProductResponse.getRestaurantProduct());
                            canteenItem.setAdapter(restaurantProductAdapter);
                            llNoData.setVisibility(View.GONE);
                            canteenItem.setVisibility(View.VISIBLE);
                            relativeSearchCart.setVisibility(View.VISIBLE);

                            // Each callback gets the product whose cart quantity is sent unchanged
                            // to the server; the add button updates an existing entry while the
                            // cart button creates one.
                            restaurantProductAdapter.setOnClickListener(new RestaurantProductAdapter.OnAdapterItemClick() {
                                @Override
                                public void onAddClick(int pos, RestaurantProductResponse.RestaurantProduct restaurantProduct) {
                                    updateCart(restaurantProduct);
                                }

                                @Override
                                public void onCartClick(int pos, RestaurantProductResponse.RestaurantProduct restaurantProduct) {
                                    addToCart(restaurantProduct);
                                }

                                @Override
                                public void onMinusClick(int pos, RestaurantProductResponse.RestaurantProduct restaurantProduct) {
                                    // A quantity string equal to "0" (compared ignoring case)
                                    // deletes the cart entry; any other value is sent as an
                                    // update, e.g. "2" calls updateCart with quantity "2".
                                    if (restaurantProduct.getCartQuantity().equalsIgnoreCase("0")) {
                                        removeCartItem(restaurantProduct);
                                    } else {
                                        updateCart(restaurantProduct);
                                    }
                                }
                            });
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            canteenItem.setVisibility(View.GONE);
                            // The search bar is shown even when there are no products, matching
                            // the success case.
                            relativeSearchCart.setVisibility(View.VISIBLE);
                        }
                    } else if (restaurantProductResponse.getErrorCode() == 2) {
                        preferenceManager.logoutUserSession(RestaurantProductListActivity.this, true, restaurantProductResponse.getMessage());
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        canteenItem.setVisibility(View.GONE);
                        relativeSearchCart.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    // Shows the blocking loader, then posts the product id and its cart quantity together with the
    // unit and the provider's user id. On success it reloads the list right away and also shows
    // the server's message in a dialog whose Ok button reloads it again.
    private void addToCart(RestaurantProductResponse.RestaurantProduct restProduct) {
        tools.showLoading();
        getCallSociety().addToCart("addToCart", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), data.getServiceProviderUserId(), restProduct.getRestaurantProductId(), restProduct.getCartQuantity(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> {
                    // The loader is hidden in both the error and the response path, so it never
                    // stays up after this request ends.
                    tools.hideLoading();
                    Toast.makeText(RestaurantProductListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });

            }

            @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
            @Override
            public void onNext(final String object) {
                runOnUiThread(() -> {
                    AddToCartResponse addToCartResponse = new Gson().fromJson(object, AddToCartResponse.class);
                    tools.hideLoading();
                    if (addToCartResponse.getIsSuccess()) {
                        getCanteenItem();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RestaurantProductListActivity.this);
                        alertDialog.setTitle(getResources().getString(R.string.app_name));
                        alertDialog.setMessage(addToCartResponse.getMessage());
                        alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                            dialog.dismiss();
                            getCanteenItem();
                        });
                        alertDialog.create();
                        alertDialog.show();
                    } else {
                        // A failed add shows the server's message and leaves the list as it was.
                        Toast.makeText(RestaurantProductListActivity.this, addToCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    // Unlike addToCart this request carries no unit id or provider id, only the product id and its
    // quantity. On success the list is reloaded; otherwise the server's message is shown.
    private void updateCart(RestaurantProductResponse.RestaurantProduct restProduct) {
        tools.showLoading();
        getCallSociety().updateCart("updateCart", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), restProduct.getRestaurantProductId(), restProduct.getCartQuantity(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> {
                    tools.hideLoading();
                    Toast.makeText(RestaurantProductListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });

            }

            @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
            @Override
            public void onNext(final String object) {
                runOnUiThread(() -> {
                    UpdateCartResponse addToCartResponse = new Gson().fromJson(object, UpdateCartResponse.class);
                    tools.hideLoading();
                    if (addToCartResponse.getIsSuccess()) {

                        getCanteenItem();
                    } else {
                        Toast.makeText(RestaurantProductListActivity.this, addToCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    // No loading overlay is shown here, and the list reloads whenever the server answers.
    private void removeCartItem(RestaurantProductResponse.RestaurantProduct restProduct) {
        // Only the product id identifies the entry; no quantity is sent.
        getCallSociety().removeCartItem("removeCartItem", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), restProduct.getRestaurantProductId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport error only shows the message, without reloading, unlike a failure
                // reported by the server below.
                runOnUiThread(() -> Toast.makeText(RestaurantProductListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onNext(final String object) {
                runOnUiThread(() -> {
                    RemoveCartResponse removeCartModel = new Gson().fromJson(object, RemoveCartResponse.class);
                    if (removeCartModel.getIsSuccess()) {

                        getCanteenItem();
                    } else {
                        // A fixed text is shown instead of the server's message, and the list is
                        // still reloaded so the row shows the server's actual quantity.
                        Toast.makeText(RestaurantProductListActivity.this, "Unable to remove item", Toast.LENGTH_SHORT).show();
                        getCanteenItem();
                    }
                });
            }
        });
    }

}
