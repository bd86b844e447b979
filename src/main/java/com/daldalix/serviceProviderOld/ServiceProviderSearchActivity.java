/*
 * Runs a live search for service providers: once the trimmed text in the search box reaches three
 * characters, or on a pull-to-refresh, callSearchData sends it to RestCall.searchServiceProvider.
 * The request also carries the society, user and language ids from PreferenceManager and the
 * latest coordinates. SearchSubscriber receives the reply or error off the main thread and hands
 * it to ServiceProviderSubscriberRunnable on the UI thread. SimpleLocation supplies the
 * coordinates, with updates running between onResume and onPause once location permission is
 * granted, and a Play services settings check can prompt the user to turn on high-accuracy
 * location. Ticks on result rows update selectedIds through toggleSelection.
 */
package com.daldalix.serviceProviderOld;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.daldalix.BuildConfig;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderSearchAdapter;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderSearchDetailAdapter;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import im.delight.android.location.SimpleLocation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Only one search request is live at a time: searchSubscription is replaced on each new search and
 * released in onDestroy.
 */
@SuppressLint({})
public class ServiceProviderSearchActivity extends AppCompatActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.rvSearchedList)
    RecyclerView rvSearchedList;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.swipeSearchSP)
    SwipeRefreshLayout swipeSearchSP;
    @BindView(R.id.ServiceProviderDetailActivitylinLayNoData)
    LinearLayout ServiceProviderDetailActivitylinLayNoData;
    @BindView(R.id.ServiceProviderDetailActivityimgIcon)
    ImageView ServiceProviderDetailActivityimgIcon;
    @BindView(R.id.ServiceProviderDetailActivitytvNodataAvailable)
    TextView ServiceProviderDetailActivitytvNodataAvailable;
    @BindView(R.id.edtClassifiedSearch)
    EditText edtClassifiedSearch;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.ps_classified)
    ProgressBar ps_classified;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;


    // Maps the user id of each selected provider to its name; toggleSelection rebuilds it from
    // scratch on every tick.
    public HashMap<String, String> selectedIds;
    // Adapter positions that are currently selected, as last read from the adapter in
    // toggleSelection.
    List<Integer> selectedPosition;

    private RestCall restCall;
    private PreferenceManager preferenceManager;
    ServiceProviderSearchDetailAdapter serviceProviderSearchDetailAdapter;
    ServiceProviderSearchAdapter serviceProviderSearchAdapter;
    // Provider rows, indexed by the same positions the adapter reports, because toggleSelection
    // looks rows up by those positions.
    List<ServiceProviderDetailsResponse.LocalServiceProvider> localServiceProviders;
    private SimpleLocation location;
    // Coordinates are sent as strings. They start empty and keep the last fix read from location,
    // so a search made before any fix sends empty values.
    private String longitude = "";
    private String latitude = "";
    // The in-flight search request; unsubscribing it stops an old reply from reaching its
    // SearchSubscriber.
    private Subscription searchSubscription;

    // Builds a high-accuracy request with a 5 second interval (5 * 1000 ms) and asks the settings
    // client whether the device settings satisfy it; setAlwaysShow(true) marks location as
    // required for the app to continue. The check is asynchronous, and its task is handled in
    // onLocationSettingsResult.
    private void EnableGPSAutoManually() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);
        // This request also asks for BLE; only builder is sent to the settings check.
        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder1.setNeedBle(true);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build());
        result.addOnCompleteListener(task -> {
            onLocationSettingsResult(task);
        });
    }

    // The location settings check, as ServiceProviderDetailActivity$$ExternalSyntheticLambda5 forwards it.
    static void onLocationSettingsChecked(ServiceProviderSearchActivity activity, Task task) {
        activity.onLocationSettingsResult(task);
    }

    // getResult throws the ApiException when the check failed; if it returns normally, the
    // settings already fit and nothing more is done. Only RESOLUTION_REQUIRED brings up the system
    // dialog, whose outcome comes back to this activity under request code 356. Other status
    // codes, a failed send and a failed cast all end here without action.
    private void onLocationSettingsResult(Task<LocationSettingsResponse> task) {
        try {
            LocationSettingsResponse response = task.getResult(ApiException.class);
        } catch (ApiException ex) {
            if (ex.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) ex;
                    resolvableApiException.startResolutionForResult(this, 356);
                } catch (IntentSender.SendIntentException | ClassCastException e) {
                    // Ignore the error.
                }
            }
        }

    }

    // The adapter owns the selection state and this method mirrors it. Example: ticking position 2
    // while 0 is selected gives positions [0, 2], so selectedIds maps the user ids of rows 0 and 2
    // to their names. Clearing the map first drops the id of a row that was just unticked. When
    // two rows share a user id, the name from the first listed position is kept.
    private void toggleSelection(int position) {
        serviceProviderSearchDetailAdapter.toggleSelection(position);
        int count = serviceProviderSearchDetailAdapter.getSelectedItemCount();
        selectedPosition = serviceProviderSearchDetailAdapter.getSelectedItems();
        selectedIds.clear();
        for (int i = 0; i < selectedPosition.size(); i++) {
            // Ids already in the map are kept as they are, so each id is recorded only once.
            if (!selectedIds.containsKey(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId())) {
                selectedIds.put(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId(), localServiceProviders.get(selectedPosition.get(i)).getServiceProviderName());
            }
        }

        Tools.log("**** Selected - ", selectedPosition.toString());
        // With nothing selected, the adapter's selection is reset as a whole.
        if (count == 0) {
            serviceProviderSearchDetailAdapter.clearSelections();
        }
    }

    // receiverEvent is true for a pull-to-refresh, where the swipe spinner already shows progress,
    // so the lists stay visible. A typed search (false) hides the lists and the empty view and
    // shows the progress bar instead.
    public void callSearchData(boolean receiverEvent, String searchText) {
        if (!receiverEvent) {
            rvCategory.setVisibility(View.GONE);
            rvSearchedList.setVisibility(View.GONE);
            linLayNoData.setVisibility(View.GONE);
            ps_classified.setVisibility(View.VISIBLE);
        }
        // Takes the coordinates from the latest SimpleLocation fix; without a location object the
        // previous strings are reused.
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        }
        // Cancelling the previous request first means that after quick typing only the subscriber
        // for the newest text stays subscribed.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The request runs on the io scheduler and results arrive on a new background thread,
        // which is why SearchSubscriber posts them to the UI thread.
        searchSubscription = restCall.searchServiceProvider("NewsearchServiceProvider", searchText, preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId(), latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new SearchSubscriber(this));
    }

    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_search);
        // setContentView must come before ButterKnife.bind, because the binding looks the views up
        // in the inflated layout.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // preferenceManager must exist first: the REST client is built from its base URL, API key
        // and user id, plus a password that Tools.getCurrentPassword derives from the society id,
        // user id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        selectedPosition = new ArrayList<>();
        selectedIds = new HashMap<>();
        location = new SimpleLocation(this);
        // if we can't access the location yet
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            SimpleLocation.openSettings(this);
        }

        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        Tools.displayImage(this, ServiceProviderDetailActivityimgIcon, preferenceManager.getNoDataIcon());
        // The search box takes focus with the keyboard open, so typing can start at once.
        edtClassifiedSearch.requestFocus();
        Tools.showSoftKeyboard(this, edtClassifiedSearch);

        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        edtClassifiedSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        // Texts are looked up by key through PreferenceManager; this empty-state line joins the
        // "search" and "service_provider_details" entries with a space.
        ServiceProviderDetailActivitytvNodataAvailable.setText(preferenceManager.getJSONKeyStringObject("search") + " "
                + preferenceManager.getJSONKeyStringObject("service_provider_details"));

        // Once both location permissions are granted, the settings check in EnableGPSAutoManually
        // runs; onResume repeats the permission check to start location updates.
        Permissions.check(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                getString(R.string.location_per),
                null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        EnableGPSAutoManually();
                    }
                });

        // Scrolling the results hides the keyboard. When nothing has focus, a new unattached View
        // is used, so the call never works on a null view.
        rvSearchedList.setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = getCurrentFocus();
                    if (focusView == null) {
                        focusView = new View(ServiceProviderSearchActivity.this);
                    }
                    inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                });
        // Initial state: the results are hidden and the empty-state panel is shown until a search
        // runs.
        swipeSearchSP.setVisibility(View.GONE);
        ServiceProviderDetailActivitylinLayNoData.setVisibility(View.VISIBLE);

        edtClassifiedSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches start at three trimmed characters: "ab" or "  ab " leave the screen
                // unchanged, so earlier results stay on screen, while "abc" starts a search. An
                // empty box returns to the initial empty state.
                String searchText = s.toString().trim();
                if (searchText.length() >= 3) {
                    callSearchData(false, searchText);
                } else if (searchText.length() == 0) {
                    rvCategory.setVisibility(View.GONE);
                    rvSearchedList.setVisibility(View.GONE);
                    linLayNoData.setVisibility(View.VISIBLE);
                    ps_classified.setVisibility(View.GONE);
                    swipeSearchSP.setVisibility(View.GONE);
                    ServiceProviderDetailActivitylinLayNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Refresh applies the same three-character rule and passes true so the lists stay visible
        // under the spinner. Shorter text stops the spinner at once, since no request is sent.
        swipeSearchSP.setOnRefreshListener(() -> {
            if (edtClassifiedSearch.getText().toString().trim().length() >= 3) {
                swipeSearchSP.setRefreshing(true);
                callSearchData(true, edtClassifiedSearch.getText().toString().trim());
            } else {
                swipeSearchSP.setRefreshing(false);
            }
        });

        imgBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onPause() {

        // clean up our GPS agent
        if (location != null) {
            // Stops location updates while the screen is hidden; onResume starts them again.
            location.endUpdates();
        }

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission may have been revoked while paused, so it is checked again before updates
        // begin.
        Permissions.check(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                },
                getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        if (location != null) {
                            // resume GPS updates when the Activity is visible
                            location.beginUpdates();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        // The keyboard is hidden when the screen leaves view.
        Tools.hideSoftKeyboard(this, edtClassifiedSearch);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops a late reply from being posted through SearchSubscriber to a
        // destroyed activity.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The search subscriber: the reply (id 6) and the error (id 5) go to
     * ServiceProviderSubscriberRunnable on the UI thread.
     */
    static class SearchSubscriber extends Subscriber<String> {
        /**
         * Strong reference to the activity, used for runOnUiThread and by SearchRowListener; the
         * activity stays reachable for as long as this subscriber does.
         */
        final ServiceProviderSearchActivity outer;

        SearchSubscriber(ServiceProviderSearchActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            outer.runOnUiThread(new ServiceProviderSubscriberRunnable(5, this, e));
        }

        @Override
        public void onNext(String response) {
            outer.runOnUiThread(new ServiceProviderSubscriberRunnable(6, this, response));
        }

        /** Row events of the provider results: a tick selects the row, a tap opens the provider. */
        static class SearchRowListener implements ServiceProviderSearchDetailAdapter.SelectStaffClickInterFace {
            final SearchSubscriber callback;

            SearchRowListener(SearchSubscriber callback) {
                this.callback = callback;
            }

            @Override
            public void onClickService(int position, ServiceProviderDetailsResponse.LocalServiceProvider employeeTypesSearch) {
                Intent intent = new Intent(callback.outer, ServiceProviderMoreDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serviceProviderDetails", employeeTypesSearch);
                intent.putExtras(bundle);
                callback.outer.startActivity(intent);
            }

            @Override
            public void onSelect(int pos, ServiceProviderSearchDetailAdapter.selectStaffViewHolder holder) {
                callback.outer.toggleSelection(pos);
            }
        }
    }
}
