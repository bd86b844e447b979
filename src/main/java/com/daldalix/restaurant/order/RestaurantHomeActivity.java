/*
 * Shows one service provider's header, rating summary and menu, and lets the user change cart
 * quantities and place an order. onViewReady reads the provider from the intent extra "data",
 * fills the header and starts getApiCallCategory. getApiCallCategory fetches the menu, rebuilds
 * the category adapter and updates the cart bar. The adapter's cart, add and minus callbacks call
 * addToCart, updateCart or removeCartItem. Each of these cart calls reloads the menu whatever the
 * outcome, and on success it also refreshes the open cart dialog. Every request runs on the io
 * scheduler and is observed on a new thread, so each handler moves its view work onto the UI
 * thread with runOnUiThread. Each reply is passed through GzipUtils.decrypt, then parsed with
 * Gson.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.Delete;
import com.daldalix.networkResponce.PlaceOrderResponse;
import com.daldalix.networkResponce.ResponseAddToCart;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderRestaurantMenuResponse;
import com.daldalix.restaurant.order.adapter.RestaurantProductCategoryListAdapter;
import com.daldalix.restaurant.table.BookTableDialogFragment;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class RestaurantHomeActivity extends BaseActivityClass {


    /**
     * Starts as "0" and is replaced by the vendor id from each successful menu load; it is handed
     * to the adapter and to the search dialog.
     */
    String LastVendorId = "0";

    @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderCat)
    FincasysTextView ServiceProviderDetailAdaptertvServiceProviderCat;
    @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderName)
    TextView tvServiceProviderName;
    @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderAddress)
    TextView tvServiceProviderAddress;
    @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderMobileNo)
    TextView tvServiceProviderMobileNo;
    @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderEmail)
    TextView tvServiceProviderEmail;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.recy_comment)
    RecyclerView recy_comment;
    @BindView(R.id.lin_comment_no_data)
    NestedScrollView lin_comment_no_data;
    @BindView(R.id.lin_ps_load)
    LinearLayout ps_bar_load;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;




    @BindView(R.id.tvRateCount)
    TextView tvRateCount;
    @BindView(R.id.tvRateAv)
    TextView tvRateAv;
    @BindView(R.id.CardRateView)
    CardView CardRateView;


    /**
     * Replaced by a new instance on every tap of the cart bar and null until the first tap; the
     * cart callbacks use it to refresh the cart list, and placeOrder uses it to close the dialog.
     */
    CartOrderListDialogFragment cartOrderListDialogFragment;
    @BindView(R.id.linLayViewCart)
    LinearLayout linLayViewCart;
    @BindView(R.id.tvTotalCart)
    TextView tvTotalCart;
    @BindView(R.id.txtViewCart)
    TextView txtViewCart;
    @BindView(R.id.viewBottom)
    View viewBottom;
    @BindView(R.id.relLayBottomView)
    RelativeLayout relLayBottomView;

    /**
     * Products from the last successful menu load, used by the search menu; null until a load
     * succeeds.
     */
    List<ServiceProviderRestaurantMenuResponse.RestaurantProduct> searchProductList;
    /**
     * Copied from the provider data; only the value "1", compared ignoring case, opens the table
     * booking dialog.
     */
    String isTableBooking;




    /**
     * Provider read from the intent extras; every request method reads the provider user id from
     * it, so it has to be set in onViewReady before any of them run.
     */
    ServiceProviderDetailsResponse.LocalServiceProvider data;

    @Override
    public int getContentView() {
        return R.layout.activity_restaurant_home;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_search) {
            // Search opens only after a menu load has produced at least one product; otherwise an
            // error toast is shown.
            if (searchProductList != null && searchProductList.size() > 0) {

                new SearchMenuListDialogFragment(searchProductList, LastVendorId).show(getSupportFragmentManager(), "dialogSearch");

            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("search_not_available"), VariableBag.ERROR);
            }
        }

        else if (item.getItemId() == R.id.menu_table) {
            if(isTableBooking.equalsIgnoreCase("1")){
                // The booking dialog is keyed by the provider's user id.
                new BookTableDialogFragment(data.getServiceProviderUserId()).show(getSupportFragmentManager(), "tableBook");
            }
            else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("table_booking_not_available"), VariableBag.ERROR);
            }

        }
        // Reached for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // requireNonNull throws if the layout gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("restaurant"));

        recy_comment.setLayoutManager(new LinearLayoutManager(this));
        // Without extras nothing is loaded and the header stays empty, but the cart bar click
        // handler is still set below.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // data is assigned before getApiCallCategory, which reads the provider user id from
            // it.
            data = (ServiceProviderDetailsResponse.LocalServiceProvider) b.getSerializable("data");
            getApiCallCategory();
            tvServiceProviderName.setText(Tools.capitalize(data.getServiceProviderName()));
            tvServiceProviderMobileNo.setText(data.getServiceProviderPhoneView() + "");
            tvServiceProviderAddress.setText(data.getServiceProviderAddress().trim());
            tvServiceProviderEmail.setText(data.getServiceProviderEmail());

            ServiceProviderDetailAdaptertvServiceProviderCat.setTextWithMarquee(data.getServiceProviderCategoryName());

            isTableBooking = data.getIsTableBooking();

            Tools.displayImage(this, imgNoData, preferenceManager.getNoDataIcon());
            tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));

            // The rating card is hidden only when the total count is the string "0"; both rating
            // texts are filled either way.
            if(data.getTotalRatings().equalsIgnoreCase("0")){
                CardRateView.setVisibility(View.GONE);
            }
            else {
                CardRateView.setVisibility(View.VISIBLE);
            }
            tvRateAv.setText(data.getAverageRating());
            tvRateCount.setText(data.getTotalRatings());
        }

        linLayViewCart.setOnClickListener(v -> {
            // A fresh cart dialog is built on every tap and kept in the field so later cart
            // replies can refresh it.
            cartOrderListDialogFragment = new CartOrderListDialogFragment( getCallSociety(), preferenceManager,tools);
            cartOrderListDialogFragment.show(getSupportFragmentManager(), "cartDialog");



        });
        txtViewCart.setText(preferenceManager.getJSONKeyStringObject("view_cart"));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void getApiCallCategory() {
        // Sends the society, user, unit, provider and language ids taken from preferences and the
        // provider data; the reply arrives on a new thread, not the UI thread.
        getCallSociety().getServiceProviderRestaurantCategoriesFast("getRestaurantProductCategory", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), data.getServiceProviderUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure hides the app bar and spinner and shows the no-data
                        // view; unlike the other failure branches, it leaves the list's visibility
                        // as it was.
                        runOnUiThread(() -> {
                            appbar.setVisibility(View.GONE);
                            lin_comment_no_data.setVisibility(View.VISIBLE);
                            ps_bar_load.setVisibility(View.GONE);
                            e.printStackTrace();

                        });
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(String string) {
                        runOnUiThread(() -> {

                            try {
                                // Any exception from decrypting or parsing goes to the catch
                                // below, which shows the no-data view.
                                ServiceProviderRestaurantMenuResponse responseServiceProviderRestaurantMenu = new Gson().fromJson(GzipUtils.decrypt(string), ServiceProviderRestaurantMenuResponse.class);

                                // Only code 200 fills the screen; any other code shows the no-data
                                // view.
                                if (responseServiceProviderRestaurantMenu.getCode() == 200) {
                                    appbar.setVisibility(View.VISIBLE);
                                    recy_comment.setVisibility(View.VISIBLE);
                                    lin_comment_no_data.setVisibility(View.GONE);
                                    ps_bar_load.setVisibility(View.GONE);
                                    // Stored so the search dialog can work on the same products
                                    // and vendor.
                                    LastVendorId = responseServiceProviderRestaurantMenu.getVendorId();
                                    searchProductList = responseServiceProviderRestaurantMenu.getRestaurantProduct();
                                    // A new adapter is built on each load, so every cart change
                                    // redraws the whole menu with the quantities the server
                                    // returns.
                                    RestaurantProductCategoryListAdapter restaurantProductCategoryListAdapter = new RestaurantProductCategoryListAdapter(RestaurantHomeActivity.this, responseServiceProviderRestaurantMenu.getRestaurantCategory(), LastVendorId);
                                    restaurantProductCategoryListAdapter.setOnClickListener(new RestaurantProductCategoryListAdapter.OnAdapterItemClick() {
                                        @Override
                                        public void onCartClick(int positionCategory, int positionSubCategory, int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct product, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCategory, ServiceProviderRestaurantMenuResponse.RestaurantCategory category) {
                                            // Sends whatever quantity the product object holds
                                            // when the callback fires.
                                            addToCart(product.getRestaurantProductId(), product.getCartQuantity(), product.getVendorId());
                                        }
                                        @Override
                                        public void onMinusClick(int positionCategory, int positionSubCategory, int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct product, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCategory, ServiceProviderRestaurantMenuResponse.RestaurantCategory category) {
                                            // a quantity of zero means the item leaves the cart
                                            if (product.getCartQuantity().equalsIgnoreCase("0")) {
                                                // The product id is passed where removeCartItem
                                                // expects a cart item id.
                                                removeCartItem(product.getRestaurantProductId());
                                            } else {
                                                // A nonzero quantity after a minus is sent as the
                                                // new quantity for the item.
                                                updateCart(product.getRestaurantProductId(), product.getCartQuantity());
                                            }
                                        }

                                        @Override
                                        public void onAddClick(int positionCategory, int positionSubCategory, int position, ServiceProviderRestaurantMenuResponse.RestaurantProduct product, ServiceProviderRestaurantMenuResponse.RestaurantSubCategory subCategory, ServiceProviderRestaurantMenuResponse.RestaurantCategory category) {
                                            // Increments go through updateCart with the product's
                                            // current quantity, just like a nonzero minus.
                                            updateCart(product.getRestaurantProductId(), product.getCartQuantity());

                                        }
                                    });
                                    recy_comment.setAdapter(restaurantProductCategoryListAdapter);
                                    restaurantProductCategoryListAdapter.notifyDataSetChanged();

                                    // The badge shows how many entries the cart list holds, not
                                    // the total quantity: three entries of quantity 2 show "3". An
                                    // empty cart hides the bottom bar.
                                    if (responseServiceProviderRestaurantMenu.getCartList().size() > 0) {
                                        tvTotalCart.setText(responseServiceProviderRestaurantMenu.getCartList().size() + "");
                                        relLayBottomView.setVisibility(View.VISIBLE);
                                    } else {
                                        relLayBottomView.setVisibility(View.GONE);
                                    }

                                } else {
                                    recy_comment.setVisibility(View.GONE);
                                    appbar.setVisibility(View.GONE);
                                    lin_comment_no_data.setVisibility(View.VISIBLE);
                                    ps_bar_load.setVisibility(View.GONE);


                                }
                            } catch (Exception e) {
                                recy_comment.setVisibility(View.GONE);
                                appbar.setVisibility(View.GONE);
                                lin_comment_no_data.setVisibility(View.VISIBLE);
                                ps_bar_load.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        });
                    }
                });

    }

    /**
     * Sends the provider user id together with the product and quantity; whatever happens, the
     * menu is reloaded afterwards so the list shows the server's quantities.
     */
    public void addToCart(String productId, String qty, String vendorId) {
        getCallSociety().addToCart("addToCart", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                data.getServiceProviderUserId(), productId, qty, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The no-data view is shown first, and the reload started here brings the
                        // list back if it succeeds.
                        runOnUiThread(() -> {
                            appbar.setVisibility(View.GONE);
                            lin_comment_no_data.setVisibility(View.VISIBLE);
                            ps_bar_load.setVisibility(View.GONE);
                            getApiCallCategory();
                            e.printStackTrace();

                        });
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(String string) {
                        runOnUiThread(() -> {

                            try {
                                ResponseAddToCart responseAddToCart = new Gson().fromJson(GzipUtils.decrypt(string), ResponseAddToCart.class);

                                // Success and failure both reload the menu; only success also
                                // refreshes a cart dialog that has been opened.
                                if (responseAddToCart.getCode() == 200) {
                                    getApiCallCategory();
                                    if (cartOrderListDialogFragment != null) {
                                        cartOrderListDialogFragment.getCartData(true);
                                    }
                                } else {
                                    getApiCallCategory();
                                }
                            } catch (Exception e) {
                                getApiCallCategory();
                                e.printStackTrace();
                            }
                        });
                    }
                });


    }

    /**
     * Unlike addToCart, the request carries no unit or provider id, only the item id and the new
     * quantity.
     */
    public void updateCart(String cartItemId, String qty) {
        getCallSociety().updateCart("updateCart", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), cartItemId, qty, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            appbar.setVisibility(View.GONE);
                            lin_comment_no_data.setVisibility(View.VISIBLE);
                            ps_bar_load.setVisibility(View.GONE);
                            getApiCallCategory();
                            e.printStackTrace();

                        });
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(String string) {
                        runOnUiThread(() -> {

                            try {
                                // The reply is parsed as a Delete and only its code is read.
                                Delete responseDelete = new Gson().fromJson(GzipUtils.decrypt(string), Delete.class);

                                if (responseDelete.getCode() == 200) {
                                    // On success the menu is reloaded, and the cart dialog's list
                                    // is refreshed if it has been opened.
                                    getApiCallCategory();
                                    if (cartOrderListDialogFragment != null) {
                                        cartOrderListDialogFragment.getCartData(true);
                                    }


                                } else {
                                    getApiCallCategory();
                                }
                            } catch (Exception e) {
                                getApiCallCategory();
                                e.printStackTrace();
                            }
                        });
                    }
                });


    }
    /**
     * Follows the same flow as updateCart: the menu is reloaded on every outcome and the cart
     * dialog is refreshed on success.
     */
    public void removeCartItem(String cartItemId) {
        getCallSociety().removeCartItem("removeCartItem", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), cartItemId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            appbar.setVisibility(View.GONE);
                            lin_comment_no_data.setVisibility(View.VISIBLE);
                            ps_bar_load.setVisibility(View.GONE);
                            getApiCallCategory();
                            e.printStackTrace();

                        });
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(String string) {
                        runOnUiThread(() -> {

                            try {
                                Delete responseDelete = new Gson().fromJson(GzipUtils.decrypt(string), Delete.class);

                                if (responseDelete.getCode() == 200) {
                                    getApiCallCategory();
                                    if (cartOrderListDialogFragment != null) {
                                        cartOrderListDialogFragment.getCartData(true);
                                    }


                                } else {
                                    getApiCallCategory();
                                }
                            } catch (Exception e) {
                                getApiCallCategory();
                                e.printStackTrace();
                            }
                        });
                    }
                });

    }

    public void placeOrder() {
        // The loading indicator shown here is hidden first in both the error and the reply
        // handlers.
        tools.showLoading();
        getCallSociety().placeOrder("placeOrder", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                data.getServiceProviderUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            // A failed request only hides the loader and logs; the menu is not
                            // reloaded and the cart dialog stays open.
                            tools.hideLoading();
                            e.printStackTrace();
                        });
                    }

                    @Override
                    public void onNext(String string) {
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            try {
                                PlaceOrderResponse responsePlaceOrder = new Gson().fromJson(GzipUtils.decrypt(string), PlaceOrderResponse.class);

                                if (responsePlaceOrder.getCode() == 200) {
                                    // The server's message is shown to the user; the menu is then
                                    // reloaded so the emptied cart is reflected.
                                    Tools.toast(RestaurantHomeActivity.this, responsePlaceOrder.getMessage(), VariableBag.ERROR);
                                      getApiCallCategory();
                                    if (cartOrderListDialogFragment != null) {
                                        // The dialog is closed after a successful order, but the
                                        // field keeps the reference.
                                        cartOrderListDialogFragment.dismiss();
                                    }


                                } else {
                                      // A non-200 reply reloads the menu and leaves the cart
                                      // dialog open.
                                      getApiCallCategory();
                                }
                            } catch (Exception e) {
                                  getApiCallCategory();
                                e.printStackTrace();
                            }
                        });
                    }
                });

    }




}
