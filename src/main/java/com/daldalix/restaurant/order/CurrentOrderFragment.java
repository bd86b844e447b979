/*
 * Loads the user's orders with the getOrderHistory action and shows them in a swipe-to-refresh
 * list with a search filter and an empty-state panel. onViewCreated builds the REST service from
 * stored preferences and wires views and listeners; onResume, which the lifecycle runs after it,
 * resets the screen to loading and starts the request. Responses arrive off the main thread and
 * are moved to the UI thread before any view changes. A non-empty load stores a fresh adapter that
 * the search watcher filters, and its row callbacks open a details dialog or a rating dialog whose
 * saved rating is posted and followed by a reload.
 */
package com.daldalix.restaurant.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.OrderHistoryListResponse;
import com.daldalix.restaurant.order.adapter.OrderHistoryListAdapter;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CurrentOrderFragment extends Fragment {

    /**
     * Created in onViewCreated and handed to the dialogs opened from the list, so these are null
     * until the view exists.
     */
    public PreferenceManager preferenceManager;
    public RestCall call;
    public Tools tools;
    LinearLayout ps_bar;
    LinearLayout linNoData;
    RecyclerView recyData;
    SwipeRefreshLayout swipe;
    ImageView imgNoData;
    TextView NodataAvailable;
    EditText ServiceProviderDetailActivityetSearch;
    RelativeLayout ServiceProviderDetailActivityrelativeSearchCart;
    ImageView ServiceProviderDetailActivityimgClose;
    /**
     * Null until the first load that returns at least one order; the search watcher skips
     * filtering while it is null, and each such load replaces it.
     */
    OrderHistoryListAdapter orderHistoryListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.fragment_new_order, container, false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen hides the list, empty panel and
        // search bar, shows the loader and fetches again; the search bar reappears only when a
        // load returns orders.
        linNoData.setVisibility(View.GONE);
        recyData.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
        getApiCallData();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(getActivity());
        // Built here because it needs the preferences, and it must exist before onResume calls
        // getApiCallData; the last argument is a password that Tools computes from the society id,
        // user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        ps_bar = v.findViewById(R.id.lin_ps_load);
        linNoData = v.findViewById(R.id.linNoData);
        recyData = v.findViewById(R.id.recyData);
        swipe = v.findViewById(R.id.swipe);
        imgNoData = v.findViewById(R.id.imgNoData);
        linNoData = v.findViewById(R.id.linNoData);
        NodataAvailable = v.findViewById(R.id.NodataAvailable);
        ServiceProviderDetailActivityetSearch = v.findViewById(R.id.ServiceProviderDetailActivityetSearch);
        ServiceProviderDetailActivityrelativeSearchCart = v.findViewById(R.id.ServiceProviderDetailActivityrelativeSearchCart);
        ServiceProviderDetailActivityimgClose = v.findViewById(R.id.ServiceProviderDetailActivityimgClose);

        Tools.displayImage(getActivity(), imgNoData, preferenceManager.getNoDataIcon());
        NodataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recyData.setLayoutManager(new LinearLayoutManager(requireActivity()));

        swipe.setOnRefreshListener(this::reloadOrders);
        ServiceProviderDetailActivityimgClose.setOnClickListener(this::clearSearch);

        ServiceProviderDetailActivityetSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        ServiceProviderDetailActivityetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not in use
            }

            // Each keystroke filters the current adapter and shows the close icon; the length
            // check runs afterwards, so typing "p" shows the icon and deleting it hides it again.
            // Before any non-empty load the adapter is null, nothing is filtered and this method
            // can only hide the icon.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                OrderHistoryListAdapter adapter = orderHistoryListAdapter;
                if (adapter != null) {
                    ServiceProviderDetailActivityimgClose.setVisibility(View.VISIBLE);
                    adapter.search(s, linNoData, recyData);
                }
                if (s.length() < 1) {
                    ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not in use
            }
        });
    }


    /**
     * Requests the list with the society id, user id, the fixed values "1" and "0" and the
     * language id. The request runs on an IO thread and its callbacks on a new background thread,
     * which is why each branch below hops to the UI thread before touching views.
     */
    final void getApiCallData() {
        call.getOrderHistory("getOrderHistory", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), "1", "0", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Nothing to do on completion
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results are dropped unless the static Delegate.orderHistoryActivity is
                        // set and not destroyed, so views are not updated once that activity is
                        // gone.
                        Activity activity = Delegate.orderHistoryActivity;
                        if (activity != null && !activity.isDestroyed()) {
                            requireActivity().runOnUiThread(() -> {
                                hideRefreshing();
                                ps_bar.setVisibility(View.GONE);
                                linNoData.setVisibility(View.VISIBLE);
                                recyData.setVisibility(View.GONE);
                            });
                        }
                    }

                    @Override
                    public void onNext(Object responseObject) {
                        // The subscriber is a raw type, so the payload arrives as Object and is
                        // cast to the String body.
                        String response = (String) responseObject;
                        Activity activity = Delegate.orderHistoryActivity;
                        if (activity != null && !activity.isDestroyed()) {
                            requireActivity().runOnUiThread(() -> {
                                hideRefreshing();
                                // The body goes through GzipUtils.decrypt before parsing, and
                                // checkStatus decides whether it counts as a success.
                                RetrofitResponse result = Tools.parseJson(GzipUtils.decrypt(response), RetrofitResponse.class);
                                if (tools.checkStatus(result)) {
                                    if (result.data != null) {
                                        // The data field is turned back into text and parsed a
                                        // second time into the typed list response.
                                        OrderHistoryListResponse orderHistoryListResponse = Tools.parseJson(result.data.toString(), OrderHistoryListResponse.class);
                                        if (orderHistoryListResponse != null && orderHistoryListResponse.getData() != null) {
                                            // Only this branch creates the adapter and shows the
                                            // search bar; the list becomes visible and the loader
                                            // and empty panel are hidden.
                                            if (!orderHistoryListResponse.getData().isEmpty()) {
                                                orderHistoryListAdapter = new OrderHistoryListAdapter(getContext(), orderHistoryListResponse.getData(), preferenceManager);
                                                orderHistoryListAdapter.setOnClickListener(new OrderItemClickListener());
                                                recyData.setAdapter(orderHistoryListAdapter);
                                                ps_bar.setVisibility(View.GONE);
                                                linNoData.setVisibility(View.GONE);
                                                recyData.setVisibility(View.VISIBLE);
                                                ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.VISIBLE);
                                            } else {
                                                ps_bar.setVisibility(View.GONE);
                                                ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
                                                linNoData.setVisibility(View.VISIBLE);
                                                recyData.setVisibility(View.GONE);
                                            }
                                        } else {
                                            ps_bar.setVisibility(View.GONE);
                                            linNoData.setVisibility(View.VISIBLE);
                                            recyData.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ps_bar.setVisibility(View.GONE);
                                        linNoData.setVisibility(View.VISIBLE);
                                        recyData.setVisibility(View.GONE);
                                    }
                                } else {
                                    ps_bar.setVisibility(View.GONE);
                                    linNoData.setVisibility(View.VISIBLE);
                                    recyData.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Receives the adapter's row callbacks and opens dialogs through the child fragment manager,
     * so they belong to this fragment.
     */
    final class OrderItemClickListener implements OrderHistoryListAdapter.OnAdapterItemClick {

        @Override
        public void click(OrderHistoryListResponse.OrderHistory ord) {
            // The details dialog reuses this fragment's service, preferences and tools, so it
            // talks to the same server with the same credentials.
            OrderHistoryListDialogFragment dialogFragment = new OrderHistoryListDialogFragment(call, preferenceManager, tools, ord);
            dialogFragment.show(getChildFragmentManager(), "DialogHistory");
        }

        @Override
        public void rate(OrderHistoryListResponse.OrderHistory ord) {
            // The stored rating string becomes the dialog's starting value, for example "3.5"
            // gives 3.5f; a string Float.parseFloat cannot read throws before the dialog appears.
            RatingDialogFragment dialogFragment = new RatingDialogFragment(call, preferenceManager, tools, Float.parseFloat(ord.getOrderRating()));
            dialogFragment.show(getChildFragmentManager(), "rateDialog");
            // A chosen rating is sent as text with the order id, for example 4.0f becomes "4.0".
            dialogFragment.setUp((final float rate) -> callApiRate(ord.getRestaurantOrderId(), String.valueOf(rate)));
        }
    }


    /**
     * Posts one order's rating with the society, user, unit and language ids, keeping the loading
     * indicator up until a response or error. A response that passes checkStatus calls
     * getApiCallData so the list is fetched again; a failed status only hides the loader.
     */
    final void callApiRate(String orderId, String rate) {
        tools.showLoading();
        call.addEditOrderRating("AddEditOrderRating", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), orderId, rate, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Nothing to do on completion
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the list load, this checks only getActivity, so the loader is
                        // hidden whenever the fragment is still attached.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> tools.hideLoading());
                        }
                    }

                    @Override
                    public void onNext(Object arg) {
                        String response = (String) arg;
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            tools.hideLoading();
                            RetrofitResponse result = Tools.parseJson(GzipUtils.decrypt(response), RetrofitResponse.class);
                            if (tools.checkStatus(result)) {
                                getApiCallData();
                            }
                        });
                    }
                });
    }

    /**
     * Stops the pull-to-refresh spinner; both list callbacks and the delayed task in reloadOrders
     * call it.
     */
    private void hideRefreshing() {
        swipe.setRefreshing(false);
    }

    private void reloadOrders() {
        getApiCallData();
        // The spinner stops after 2500 ms even if no response has come back; a response that
        // arrives earlier stops it sooner.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideRefreshing(), 2500);
    }

    private void clearSearch(View view) {
        // Clearing the text fires the watcher with empty text, which passes it to adapter.search
        // once an adapter exists and leaves the close icon hidden.
        ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
        ServiceProviderDetailActivityetSearch.getText().clear();
        Tools.hideSoftKeyboard(requireActivity());
    }
}
