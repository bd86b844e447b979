/*
 * Shows nearby local service providers as markers on a Google map around the device location, with
 * a bottom sheet for the tapped provider. After both location permissions are granted, the
 * intent's page extra picks the mode: page 0 loads categories into a spinner, and page 1 loads
 * providers for the id and subId extras. A Play services settings check leads to fetchLocation,
 * which copies the SimpleLocation fix into currentLocation and starts the request. The map may
 * arrive before or after that, and notifyMap draws once both are ready. Network results are
 * applied on the UI thread by NearByServiceProviderResultRunnable, which writes this activity's
 * package-visible fields, and NearByServiceProviderListener handles map and marker clicks.
 */
package com.daldalix.serviceProvider;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.NearByServiceProviderResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements OnMapReadyCallback so the fragment's asynchronous map load lands in onMapReady. Most
 * fields are package-visible because the listener and runnable classes in this package read and
 * write them directly.
 */
@SuppressLint({"UnusedVariable"})
public class NearByServiceProviderActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.NearByServiceProviderActivityspinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.NearByServiceProviderActivitycardSpinner)
    CardView cardSpinner;
    @BindView(R.id.NearByServiceProviderActivitytvServiceProviderName)
    TextView tvServiceProviderName;
    @BindView(R.id.NearByServiceProviderActivitylin1)
    LinearLayout lin1;
    @BindView(R.id.NearByServiceProviderActivitytvAddress)
    TextView tvAddress;
    @BindView(R.id.NearByServiceProviderActivitytvEmailId)
    TextView tvEmailId;
    @BindView(R.id.NearByServiceProviderActivitytvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.NearByServiceProviderActivitytvDistance)
    TextView tvDistance;
    @BindView(R.id.NearByServiceProviderActivitytvAddressTitle)
    TextView NearByServiceProviderActivitytvAddressTitle;
    @BindView(R.id.NearByServiceProviderActivitytvEmailIdtitle)
    TextView NearByServiceProviderActivitytvEmailIdtitle;
    @BindView(R.id.NearByServiceProviderActivitytvMobileTitle)
    TextView NearByServiceProviderActivitytvMobileTitle;
    @BindView(R.id.NearByServiceProviderActivitytvDistanceTitle)
    TextView NearByServiceProviderActivitytvDistanceTitle;
    @BindView(R.id.NearByServiceProviderActivityllDirection)
    LinearLayout llDirection;
    @BindView(R.id.NearByServiceProviderActivitylinLayMarker)
    LinearLayout linLayMarker;
    @BindView(R.id.NearByServiceProviderActivitytvDirection)
    TextView NearByServiceProviderActivitytvDirection;
    @BindView(R.id.NearByServiceProviderActivitycard)
    CardView card;
    @BindView(R.id.NearByServiceProviderActivityimgHr)
    ImageView imgHr;
    @BindView(R.id.NearByServiceProviderActivityimgCloseMarkerInfo)
    ImageView imgCloseMarkerInfo;


    Tools tools;
    PreferenceManager preferenceManager;
    GoogleMap mMap;
    // Set once fetchLocation has run, so onMapReady can set up a map that arrived later.
    boolean locationFetched;
    // Raw coordinates last read from simpleLocation; they are copied into currentLocation, which
    // is what the request and the camera use.
    double Latitude, Longitude;
    // Created only in onGranted, so every path that collapses or expands the sheet relies on
    // permission having been granted first.
    BottomSheetBehavior<LinearLayout> sheetBehavior;
    // Holds only the most recently added marker; each provider marker overwrites it.
    Marker marker;

    // Starts as an empty Location in onCreate and gets its coordinates in fetchLocation.
    Location currentLocation;
    SimpleLocation simpleLocation;

    // Parallel to serviceProviderId: spinner position i shows name i and selects id i. Index 0 is
    // the All Category entry, whose id is empty.
    List<String> serviceProviderName = new ArrayList<>();
    List<String> serviceProviderId = new ArrayList<>();
    String selectCatId;
    // Provider of the last tapped marker; the directions click reads it to build the route.
    NearByServiceProviderResponse.LocalServiceProvider localServiceProvider;
    // 0 shows the category spinner and loads categories; 1 hides the spinner and loads providers
    // for id and subId from the intent. Any other value leaves the spinner as it is and starts no
    // load in fetchLocation.
    int page = 0;
    String id = "", subId = "";


    // One MarkerOptions object is reused for every marker; its position and icon are reset before
    // each addMarker.
    final MarkerOptions options = new MarkerOptions();
    // Positions kept in the same order as the last provider list, so index i matches provider i
    // when markers are tagged.
    final ArrayList<LatLng> latlngs = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_service_provider);
        // bind must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);

        setSupportActionBar(toolBar);
        // The title is a localized string kept in preferences; requireNonNull fails at once if the
        // theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("near_by_service_provider"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.NearByServiceProviderActivitymap);

        if (mapFragment != null) {
            // Map loading is asynchronous; onMapReady stores the map and draws only if the
            // location is already known.
            mapFragment.getMapAsync(this);
        }

        setData();

        simpleLocation = new SimpleLocation(this);
        // Updates start here and are then paused and resumed with the activity lifecycle in
        // onPause and onResume.
        simpleLocation.beginUpdates();//location Update
        currentLocation = new Location("");


        // Reading the mode from the intent, setting up the sheet and everything that needs
        // location all wait for both location permissions.
        Permissions.check(this/*Context*/,
                new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                null,
                null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        if (getIntent().getExtras() != null) {
                            // A missing page extra defaults to 0, the category mode.
                            page = getIntent().getIntExtra("page", 0);
                            if (page == 0) {
                                cardSpinner.setVisibility(View.VISIBLE);
                            }
                            else if (page == 1) {
                                cardSpinner.setVisibility(View.GONE);
                                id = getIntent().getStringExtra("id");
                                subId = getIntent().getStringExtra("subId");
                            }
                        }
                        sheetBehavior = BottomSheetBehavior.from(linLayMarker);
                        sheetBehavior.addBottomSheetCallback(new NearByServiceProviderSheetCallback());
                        // Starts the settings check; its completion arrives through
                        // NearByServiceProviderCompleteListener kind 0.
                        EnableGPSAutoManually();
                    }
                });

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        // Covers the case where the location was read before the map was ready; otherwise
        // fetchLocation calls notifyMap itself.
        if (locationFetched) {
            notifyMap();
        }
    }

    private void EnableGPSAutoManually() {

        // High accuracy with a 5000 ms interval and fastest interval; this request defines what
        // the settings check requires.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true);

        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // The BLE requirement is kept on a separate builder that is not checked.
        builder1.setNeedBle(true);
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new NearByServiceProviderCompleteListener(this, 0));
    }


    // While true, a successful check fetches the location right away. After
    // SETTINGS_CHANGE_UNAVAILABLE sets it false, the next successful check instead schedules
    // NearByServiceProviderRunnable kind 0 for 3000 ms later and resets the flag to true.
    private boolean ifIsOff = true;
    void onLocationSettingsChecked(Task<LocationSettingsResponse> task) {
        try {
            // getResult throws ApiException when the settings are not satisfied, which sends
            // control to the status switch below.
            task.getResult(ApiException.class);
            if (ifIsOff) {
                fetchLocation();
            } else {
                // Kind 0 calls onResume on this activity, which restarts simpleLocation updates;
                // fetchLocation is not called on this path.
                new Handler().postDelayed(new NearByServiceProviderRunnable(this, 0), 3000);
                ifIsOff = true;
            }
        } catch (ApiException exception) {
            // Any status code other than the two handled cases falls through with no action.
            switch (exception.getStatusCode()) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Request code 356 tags the dialog's result when it comes back to this
                        // activity.
                        resolvable.startResolutionForResult(NearByServiceProviderActivity.this, 356);
                    } catch (IntentSender.SendIntentException | ClassCastException e) {
                        // Ignore
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied.  However, we have no way to fix the
                    // settings so we won't show the dialog.
                    ifIsOff = false;
                    break;
            }
        }
    }


    void onMapClicked(LatLng latLng) {
        // A tap on the empty map collapses the provider sheet.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @SuppressLint("MissingPermission")
    private void fetchLocation() {
        // When location is off, the system settings screen opens, but the method does not wait for
        // it and reads the coordinates immediately.
        if (!simpleLocation.hasLocationEnabled()) {
            SimpleLocation.openSettings(this);
        }

        Latitude = simpleLocation.getLatitude();
        Longitude = simpleLocation.getLongitude();
        currentLocation.setLatitude(Latitude);
        currentLocation.setLongitude(Longitude);


        // currentLocation is filled before the loads start because getServiceProvider sends its
        // coordinates.
        if (page == 0) {
            getCategory();
        }
        if (page == 1) {
            getServiceProvider(id);
        }
        // Set before notifyMap so that a later onMapReady also draws.
        locationFetched = true;
        notifyMap();
    }

    private void getCategory() {
        // The loader is stopped by NearByServiceProviderResultRunnable in kind 0 or 1.
        tools.showLoading();
        // Each call builds a client from the stored base URL, key and user id, plus a password
        // derived from the society id, user id and mobile number.
        RestCall api = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        api.getLocalServiceProviders("getLocalServiceProviders", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onCompleted() {
                     }
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onError(Throwable e) {
                        // Kind 1 stops the loader and shows the localized no-internet toast.
                        runOnUiThread(new NearByServiceProviderResultRunnable(NearByServiceProviderActivity.this, e, 1));

                    }
                    @Override
                    public void onNext(Object o) {
                        String s = (String) o;
                        // Kind 0 decrypts the body, fills the category spinner and attaches
                        // NearByServiceProviderCategoryListener.
                        runOnUiThread(new NearByServiceProviderResultRunnable(NearByServiceProviderActivity.this, s, 0));
                    }
                });



    }

    // Called from fetchLocation with the intent id on page 1, and from the spinner with the
    // selected category id, where the empty id is the All Category entry. subId stays as set from
    // the intent, or empty by default.
    final void getServiceProvider(String id) {
        // Old positions are dropped before the request; the result handler clears them and the map
        // again before drawing.
        latlngs.clear();
        tools.showLoading();
        RestCall api = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Coordinates go out as decimal strings; for example, 12.97 and 77.59 become "12.97" and
        // "77.59".
        api.getServiceProviderUserMapData("getServiceProviderUserMapData", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        id, subId, currentLocation.getLatitude() + "", currentLocation.getLongitude() + "",preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onCompleted() {
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onError(Throwable e) {
                        // Kind 2 stops the loader and shows the no-internet toast.
                        runOnUiThread(new NearByServiceProviderResultRunnable(NearByServiceProviderActivity.this, e, 2));
                    }

                    @SuppressLint({"NotifyDataSetChanged", "WrongConstant"})
                    @Override
                    public void onNext(Object o) {
                        String s = (String) o;
                        // Kind 3 replaces all markers with one per provider, each tagged with its
                        // provider for marker clicks.
                        runOnUiThread(new NearByServiceProviderResultRunnable(NearByServiceProviderActivity.this, s, 3));

                    }
                });

    }


    // Does nothing until mMap is set; onMapReady calls it again. Applies the raw style, enables the
    // my-location layer and animates to currentLocation at zoom 10.
    @SuppressLint("MissingPermission")
    private void notifyMap() {
        if (mMap == null) {
            return;
        }
        // setMyLocationEnabled below needs location permission; notifyMap only gets past the null
        // check after fetchLocation, which follows onGranted.
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json);
        mMap.setMapStyle(style);
        mMap.setMyLocationEnabled(true);
        LatLng current = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());   //Changes according to Current Location
        // Zoom 10 centred on currentLocation; the camera moves each time notifyMap runs.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(current, 10));//zoom location
        // Installed here rather than in onMapReady, so map taps reach onMapClicked only after
        // sheetBehavior exists.
        mMap.setOnMapClickListener(new NearByServiceProviderListener(this, 0));

    }


    private void setData() {
        // Section titles come from localized strings stored in preferences and looked up by key.
        NearByServiceProviderActivitytvDirection.setText(preferenceManager.getJSONKeyStringObject("direction"));
        NearByServiceProviderActivitytvAddressTitle.setText(preferenceManager.getJSONKeyStringObject("address"));
        NearByServiceProviderActivitytvMobileTitle.setText(preferenceManager.getJSONKeyStringObject("mobile_no"));
        NearByServiceProviderActivitytvEmailIdtitle.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        NearByServiceProviderActivitytvDistanceTitle.setText(preferenceManager.getJSONKeyStringObject("distance"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the Up arrow enabled in onCreate; it closes the screen and still passes
        // the item on to super.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (simpleLocation != null) {
            // Stops location updates while the screen is not in the foreground; onResume restarts
            // them.
            simpleLocation.endUpdates();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (simpleLocation != null) {
            simpleLocation.beginUpdates();
        }
    }

    // Restarts this screen with the same intent, and so with the same page, id and subId extras.
    // overridePendingTransition(0, 0) around finish, together with the no-animation flag,
    // suppresses the transitions.
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @OnClick(R.id.NearByServiceProviderActivityimgCloseMarkerInfo)
    public void imgCloseMarkerInfo() {
        // Collapses the provider sheet rather than hiding it.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
    // Renders a vector drawable into a bitmap at its intrinsic size so it can serve as a marker
    // icon; for example, a 24 by 24 px drawable gives a 24 by 24 ARGB_8888 bitmap.
    final BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);

        if (vectorDrawable != null) {
            // The bounds must match the bitmap before draw, or the drawable paints into an empty
            // area.
            vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        }

        // If the resource is not found, bitmap stays null and is passed to fromBitmap as is.
        Bitmap bitmap = null;
        if (vectorDrawable != null) {
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.draw(canvas);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

}
