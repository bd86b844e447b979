/*
 * Loads a list of restaurant vendors from the server and shows it as a searchable, pull-to-refresh
 * list, then opens RestaurantHomeActivity for the vendor that is tapped. onViewCreated builds the
 * RestCall service from stored preferences, binds the views, shows the loading bar and starts
 * getApiCallData; the swipe listener repeats that request. Each response arrives on a new
 * background thread and is passed through GzipUtils.decrypt and Gson. It then switches to the UI
 * thread to toggle the loading bar, the empty-state panel, the list and the search bar. The
 * restaurantListAdapter field is shared: the response handler replaces it on each successful load,
 * and the search watcher filters through it.
 */
package com.daldalix.restaurant.order;

import android.content.Intent;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.restaurant.order.adapter.RestaurantListAdapter;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Views and the current adapter are kept as fields so the network callbacks and listeners set up
 * in onViewCreated can still reach them after that method returns.
 */
public class NewOrderFragment extends Fragment {
    public Tools tools;
    public PreferenceManager preferenceManager;
    /**
     * getApiCallData dereferences this, so it has to be created before the first request is
     * started.
     */
    public RestCall call;
    RecyclerView recyData;
    LinearLayout ps_bar, linNoData;
    ImageView imgNoData;
    TextView NodataAvailable;
    /**
     * Stays null until the first non-empty response, and while it is null, typing in the search
     * box filters nothing.
     */
    RestaurantListAdapter restaurantListAdapter;
    EditText ServiceProviderDetailActivityetSearch;
    RelativeLayout ServiceProviderDetailActivityrelativeSearchCart;
    ImageView ServiceProviderDetailActivityimgClose;
    SwipeRefreshLayout swipe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(getActivity());
        // The last argument is derived by Tools.getCurrentPassword from the society id, the
        // registered user id and the stored mobile value.
        call = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile))
        );

        ps_bar = view.findViewById(R.id.lin_ps_load);
        imgNoData = view.findViewById(R.id.imgNoData);
        linNoData = view.findViewById(R.id.linNoData);
        NodataAvailable = view.findViewById(R.id.NodataAvailable);
        recyData = view.findViewById(R.id.recyData);
        swipe = view.findViewById(R.id.swipe);
        ServiceProviderDetailActivityetSearch = view.findViewById(R.id.ServiceProviderDetailActivityetSearch);
        ServiceProviderDetailActivityrelativeSearchCart = view.findViewById(R.id.ServiceProviderDetailActivityrelativeSearchCart);
        ServiceProviderDetailActivityimgClose = view.findViewById(R.id.ServiceProviderDetailActivityimgClose);
        recyData.setLayoutManager(new LinearLayoutManager(requireActivity()));
        Tools.displayImage(getActivity(), imgNoData, preferenceManager.getNoDataIcon());
        NodataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        // Only the loading bar is visible until getApiCallData reports a result. The search bar
        // stays hidden, so the user cannot type before an adapter exists.
        ps_bar.setVisibility(View.VISIBLE);
        linNoData.setVisibility(View.GONE);
        recyData.setVisibility(View.GONE);
        ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
        getApiCallData();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared after 2500 ms whatever the outcome; a successful response
                // clears it sooner. onError never clears it, so after a failed request this delay
                // is what stops it.
                getApiCallData();
                new Handler(Looper.getMainLooper()).postDelayed(() -> swipe.setRefreshing(false), 2500);
            }
        });

        ServiceProviderDetailActivityimgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with count 0, which re-runs the adapter
                // search with an empty query and then hides this button again.
                ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
                ServiceProviderDetailActivityetSearch.getText().clear();
                Tools.hideSoftKeyboard(requireActivity());
            }
        });
        ServiceProviderDetailActivityetSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        ServiceProviderDetailActivityetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit first shows the clear button, then the adapter filters its list and
                // toggles linNoData and recyData itself. For example, deleting one character from
                // "abc" gives count 0, so the button shown here is hidden again by the check
                // below.
                if (restaurantListAdapter != null) {
                    ServiceProviderDetailActivityimgClose.setVisibility(View.VISIBLE);
                    restaurantListAdapter.search(charSequence, linNoData, recyData);
                }
                // No characters added in this change: hide the clear button
                if (count < 1) {
                    ServiceProviderDetailActivityimgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getApiCallData() {
        // The action name and the society, user and language ids are sent with the request. The
        // work runs on the io scheduler, but results arrive on a fresh thread, so each view change
        // below is wrapped in runOnUiThread.
        call.getServiceProviderRestaurant("getRestaurantVendor", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    // Completion needs no handling, because all UI updates happen in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only touch the UI while the hosting order history screen is still alive
                        if (Delegate.orderHistoryActivity != null && !Delegate.orderHistoryActivity.isDestroyed()) {
                            // Any kind of failure is handled alike: the loading bar and list are
                            // hidden, the empty-state panel is shown, and a localized
                            // no-connection toast appears.
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ps_bar.setVisibility(View.GONE);
                                    linNoData.setVisibility(View.VISIBLE);
                                    recyData.setVisibility(View.GONE);
                                    ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        // This is the same guard as in onError, so a response that arrives after
                        // the screen is gone is dropped.
                        if (Delegate.orderHistoryActivity != null && !Delegate.orderHistoryActivity.isDestroyed()) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The body string is passed through GzipUtils.decrypt
                                        // before Gson parsing. A decode or parse failure throws
                                        // into the catch below, which shows the empty state.
                                        ServiceProviderDetailsResponse serviceProviderDetailsResponse = new Gson().fromJson(GzipUtils.decrypt(s), ServiceProviderDetailsResponse.class);
                                        swipe.setRefreshing(false);
                                        // The list is shown only if the response, its provider
                                        // list and at least one entry all exist. A null response
                                        // or an empty list takes the else branch.
                                        if (serviceProviderDetailsResponse != null && serviceProviderDetailsResponse.getLocalServiceProvider() != null && serviceProviderDetailsResponse.getLocalServiceProvider().size() > 0) {
                                            ps_bar.setVisibility(View.GONE);
                                            linNoData.setVisibility(View.GONE);
                                            recyData.setVisibility(View.VISIBLE);
                                            ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.VISIBLE);
                                            // A new adapter replaces the previous one on each
                                            // successful load, so the search watcher always
                                            // filters the most recent list.
                                            restaurantListAdapter = new RestaurantListAdapter(requireActivity(), serviceProviderDetailsResponse.getLocalServiceProvider());
                                            recyData.setAdapter(restaurantListAdapter);
                                            // Tapping an entry puts that vendor object into a
                                            // Bundle as a Serializable under the key "data" and
                                            // starts RestaurantHomeActivity with it.
                                            restaurantListAdapter.setUpListner(new RestaurantListAdapter.SelectStaffClickInterFace() {
                                                @Override
                                                public void onClickService(int position, ServiceProviderDetailsResponse.LocalServiceProvider mResponse) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("data", mResponse);
                                                    Intent intent = new Intent(requireActivity(), RestaurantHomeActivity.class);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            });

                                        } else {
                                            // An empty or missing list shows the empty-state panel
                                            // and keeps the search bar hidden, so search stays
                                            // tied to the last adapter that was built.
                                            ps_bar.setVisibility(View.GONE);
                                            linNoData.setVisibility(View.VISIBLE);
                                            recyData.setVisibility(View.GONE);
                                            ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        // When parsing throws, the setRefreshing call inside the
                                        // try is skipped, so the spinner is stopped here as well.
                                        swipe.setRefreshing(false);
                                        ps_bar.setVisibility(View.GONE);
                                        linNoData.setVisibility(View.VISIBLE);
                                        recyData.setVisibility(View.GONE);
                                        ServiceProviderDetailActivityrelativeSearchCart.setVisibility(View.GONE);
                                    }


                                }
                            });

                        }

                    }
                });
    }
}
