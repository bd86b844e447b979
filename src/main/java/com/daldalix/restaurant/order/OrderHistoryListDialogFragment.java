/*
 * Bottom sheet, stretched to full screen, that lists the products of one order and lets the user
 * rate each one. The order, REST service, preferences and tools come from the constructor or,
 * after recreation, are rebuilt in onCreate from the arguments; every later step relies on them.
 * onViewCreated binds the views and calls getCartData, which requests the order's products,
 * decodes the reply on the UI thread and fills the list. A rating picked in RatingDialogFragment
 * goes through callApiRate, and its reply triggers getCartData again so the list is refreshed.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.OrderHistoryListResponse;
import com.daldalix.networkResponce.RestaurantOrderProductResponse;
import com.daldalix.restaurant.order.adapter.RestaurantHistoryProductItemAdapter;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class OrderHistoryListDialogFragment extends BottomSheetDialogFragment {

    /**
     * All collaborators arrive through this constructor. The no-arg constructor leaves them null;
     * the order is kept in the arguments too, so that onCreate can rebuild them when the system
     * recreates the sheet.
     */
    public OrderHistoryListDialogFragment(RestCall call, PreferenceManager preferenceManager, Tools tools, OrderHistoryListResponse.OrderHistory ord) {
        this.call = call;
        this.preferenceManager = preferenceManager;
        this.tools = tools;
        this.ord = ord;
        Bundle args = new Bundle();
        // Gson round-trips the order as JSON, so only what Gson serializes from it is available
        // after recreation.
        args.putString("ord", new Gson().toJson(ord));
        setArguments(args);
    }

    /**
     * Used when the system recreates the sheet; onCreate then fills the still-null fields from the
     * arguments.
     */
    public OrderHistoryListDialogFragment() {
    }

    TextView tvTitle,tvTotalCart;
    LinearLayout psBarLoad;
    RecyclerView recyData;
    PreferenceManager preferenceManager;
    RestCall call;
    Tools tools;
    OrderHistoryListResponse.OrderHistory ord;
    /**
     * Kept so that onDestroyView can cancel a product request that is still pending.
     */
    private Subscription cartSubscription;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style applies to that dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyleTrans);
        // Recreated by the system: the order comes back from the arguments, the rest is built as
        // CurrentOrderFragment builds it.
        if (preferenceManager == null && getArguments() != null) {
            ord = new Gson().fromJson(getArguments().getString("ord"), OrderHistoryListResponse.OrderHistory.class);
            preferenceManager = new PreferenceManager(requireActivity());
            tools = new Tools(requireActivity());
            // The service is built with the stored base URL, API key and user id, plus a password
            // that Tools.getCurrentPassword produces from society id, user id and the stored
            // mobile number.
            call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart_order_list_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the dialog window exists, so the sheet fills the screen.
            // getDialog is null when the fragment is not shown as a dialog, and then nothing is
            // resized.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle=view.findViewById(R.id.tvTitle);
        psBarLoad=view.findViewById(R.id.lyt_loading);
        tvTotalCart=view.findViewById(R.id.tvTotalCart);
        recyData=view.findViewById(R.id.recyData);
        tvTitle.setText(preferenceManager.getJSONKeyStringObject("order_summary"));
        recyData.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Called last, because getCartData uses psBarLoad and recyData, which are bound just
        // above.
        getCartData();
    }

    @Override
    public void onDestroyView() {
        // Cancels a product request still in flight before the views go away, so its callbacks do
        // not run against destroyed views.
        if (cartSubscription != null) {
            cartSubscription.unsubscribe();
        }
        super.onDestroyView();
    }


    public void getCartData()
    {
        // The loader shows and the list hides until a reply arrives. With call null no request is
        // sent, and the loader stays shown.
        psBarLoad.setVisibility(View.VISIBLE);
        recyData.setVisibility(View.GONE);
        if(call!=null)
        {
            // Asks for this order's products by restaurant order id, scoped by society, user, unit
            // and language. Results are observed on a new thread, not the main one, so each
            // callback hands its UI work to runOnUiThread.
            cartSubscription = call.getOrderProductDetails("getOrderProductDetails",preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),ord.getRestaurantOrderId(), preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the fragment is not visible the error is dropped. The loader is
                            // hidden on this path when the fragment is visible.
                            if (isVisible())
                                requireActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        psBarLoad.setVisibility(View.GONE);
                                        Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(Object o) {
                            // The reply is a String that GzipUtils.decrypt turns into the JSON
                            // parsed below. The reply is dropped when the fragment is no longer
                            // visible.
                            String response = (String) o;
                            if (isVisible())
                                requireActivity().runOnUiThread(() -> {
                                    psBarLoad.setVisibility(View.GONE);
                                    RestaurantOrderProductResponse productResponse = new Gson().fromJson(GzipUtils.decrypt(response), RestaurantOrderProductResponse.class);
                                    // A null response or a null product list removes the loader
                                    // but leaves the list hidden.
                                    if (productResponse != null && productResponse.getOrderProduct() != null) {
                                        recyData.setVisibility(View.VISIBLE);
                                        RestaurantHistoryProductItemAdapter adapter = new RestaurantHistoryProductItemAdapter(requireActivity(), productResponse.getOrderProduct(), true);
                                        adapter.setOnClickListener(new RestaurantHistoryProductItemAdapter.OnAdapterItemClick() {
                                            @Override
                                            public void onCartClick(int position, RestaurantOrderProductResponse.OrderProduct product) {
                                            }

                                            @Override
                                            public void rate(int position, RestaurantOrderProductResponse.OrderProduct product) {
                                                // The rating dialog opens at the product's current
                                                // rating. A rating string that is not a number makes
                                                // Float.parseFloat throw here.
                                                RatingDialogFragment ratingDialog=new RatingDialogFragment(call,preferenceManager,tools,Float.parseFloat(product.getRestaurantProductRating()));
                                                ratingDialog.show(getChildFragmentManager(),"rateDialog");
                                                // The chosen rating is sent for the product's sub
                                                // item id with an empty review.
                                                ratingDialog.setUp(rating -> callApiRate(product.getSubItemId(), String.valueOf(rating), ""));
                                            }
                                        });
                                        recyData.setAdapter(adapter);
                                    }
                                });
                        }
                    });
        }
    }

    /**
     * Saves one product rating with its review text, showing the tools loader until a reply or an
     * error arrives while the fragment is visible.
     */
    void callApiRate(String productId,String rating,String review){
        tools.showLoading();
        call.addEditProductRating("AddEditProductRating", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                        productId,rating,review, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                tools.stopLoading();
                                Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", Toast.LENGTH_SHORT).show();
                            });
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is not inspected: any reply stops the loader and reloads the
                        // products, so the new rating appears in the list.
                        String response = (String) o;
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                tools.stopLoading();
                                getCartData();
                            });
                    }
                });
    }
}
