/*
 * Loads the user's table bookings with the GetMyTableBooking action and shows them in a
 * swipe-to-refresh list with a search filter and an empty-state panel. onViewCreated builds the
 * REST service from stored preferences and wires views and listeners; onResume, which follows it,
 * resets the screen to loading and starts the request. Responses arrive on a background thread and
 * are moved to the UI thread before views change. A non-empty load stores a fresh adapter that the
 * search watcher filters; no click listener is attached to its rows.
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
import com.daldalix.networkResponce.TableBookingListResponse;
import com.daldalix.restaurant.order.adapter.TableBookingListAdapter;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HistoryOrderFragment extends Fragment {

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
     * Null until a load returns at least one booking; the search watcher does nothing to the list
     * while it is null.
     */
    TableBookingListAdapter tableBookingListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.fragment_new_order, container, false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume hides the list, empty panel and search bar, shows the loader and fetches
        // again, so the screen always starts from the loading state.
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
        // Must be built before onResume calls getApiCallData; the password argument is computed by
        // Tools from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        ps_bar = v.findViewById(R.id.lin_ps_load);
        linNoData = v.findViewById(R.id.linNoData);
        imgNoData = v.findViewById(R.id.imgNoData);
        NodataAvailable = v.findViewById(R.id.NodataAvailable);
        linNoData = v.findViewById(R.id.linNoData);
        recyData = v.findViewById(R.id.recyData);
        swipe = v.findViewById(R.id.swipe);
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

            // Filters on each keystroke and shows the close icon, then hides the icon once the
            // text is empty, so deleting the last character leaves it hidden; before any non-empty
            // load nothing is filtered.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TableBookingListAdapter adapter = tableBookingListAdapter;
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
     * Requests bookings with the society id, user id, the fixed values "1" and "1" and the
     * language id; callbacks run on a new background thread, so each branch hops to the UI thread.
     */
    private void getApiCallData() {
        call.GetMyTableBooking("GetMyTableBooking", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), "1", "1", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Nothing to do on completion
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results are ignored unless the static Delegate.orderHistoryActivity is
                        // set and not destroyed.
                        Activity activity = Delegate.orderHistoryActivity;
                        if (activity != null && !activity.isDestroyed()) {
                            requireActivity().runOnUiThread(() -> {
                                // The check is repeated inside the UI task because the activity
                                // can be destroyed between posting the task and running it.
                                Activity a = Delegate.orderHistoryActivity;
                                if (a != null && !a.isDestroyed()) {
                                    hideRefreshing();
                                    ps_bar.setVisibility(View.GONE);
                                    linNoData.setVisibility(View.VISIBLE);
                                    recyData.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(Object responseObject) {
                        // The raw subscriber delivers Object, which is cast to the String body.
                        String response = (String) responseObject;
                        Activity activity = Delegate.orderHistoryActivity;
                        if (activity != null && !activity.isDestroyed()) {
                            requireActivity().runOnUiThread(() -> {
                                hideRefreshing();
                                // The body is passed through GzipUtils.decrypt, parsed, and
                                // accepted only if checkStatus approves it.
                                RetrofitResponse result = Tools.parseJson(GzipUtils.decrypt(response), RetrofitResponse.class);
                                if (tools.checkStatus(result)) {
                                    if (result.data != null) {
                                        // The data field is serialized back to text and parsed
                                        // again into the typed booking list.
                                        TableBookingListResponse orderHistoryListResponse = Tools.parseJson(result.data.toString(), TableBookingListResponse.class);
                                        if (orderHistoryListResponse != null && orderHistoryListResponse.getData() != null) {
                                            // Only a non-empty list shows the list and the search
                                            // bar and hides the loader and empty panel.
                                            if (!orderHistoryListResponse.getData().isEmpty()) {
                                                // A new adapter is built on every successful load.
                                                tableBookingListAdapter = new TableBookingListAdapter(getContext(), orderHistoryListResponse.getData(), preferenceManager);
                                                recyData.setAdapter(tableBookingListAdapter);
                                                ps_bar.setVisibility(View.GONE);
                                                linNoData.setVisibility(View.GONE);
                                                recyData.setVisibility(View.VISIBLE);
                                                ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.VISIBLE);
                                            } else {
                                                // An empty list also hides the search bar, so a
                                                // stale filter box is not left over from an earlier
                                                // load.
                                                ps_bar.setVisibility(View.GONE);
                                                ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
                                                linNoData.setVisibility(View.VISIBLE);
                                                recyData.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // This branch and the two below do not touch the
                                            // search bar, which stays as the last load or onResume
                                            // left it.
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
     * Stops the pull-to-refresh spinner; both list callbacks and reloadOrders use it.
     */
    private void hideRefreshing() {
        swipe.setRefreshing(false);
    }

    private void reloadOrders() {
        getApiCallData();
        // The spinner stops after 2500 ms even if no response has arrived; an earlier response
        // stops it sooner.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideRefreshing(), 2500);
    }

    private void clearSearch(View view) {
        // Clearing the text fires the watcher with empty text, which refilters through the adapter
        // when one exists and keeps the close icon hidden.
        ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
        ServiceProviderDetailActivityetSearch.getText().clear();
        Tools.hideSoftKeyboard(requireActivity());
    }
}
