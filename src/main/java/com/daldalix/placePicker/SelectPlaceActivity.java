package com.daldalix.placePicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectPlaceActivity extends BaseActivityClass implements OnMapReadyCallback {

    private static final String TAG = "MapsActivity";
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * The same zoom is used for search results and for the device location.
     */
    private static final int DEFAULT_ZOOM = 18;

    private boolean mLocationPermissionGranted;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Location mLastKnownLocation;
    GoogleMap mMap;
    AutocompleteSupportFragment autocompleteFragment;
    double latitude, longitude;
    String locality = "", area = "", pincode = "", addressStr;
    Handler handler;
    ExecutorService executor;
    TextView tvLocation, tvAddress, tvCancel, tvSave;
    LinearLayout llAddress;

    @Override
    public int getContentView() {
        return R.layout.activity_select_place;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);

        /** Executor for call Background thread api **/
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper()); // Main UI thread

        // Set up the activity to use a map fragment to display the map.
        SupportMapFragment mapFragment = new SupportMapFragment();
        // The map fragment is created in code and placed into R.id.map; getMapAsync then calls
        // onMapReady on the main thread once the map exists.
        getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, null).commit();

        // Get a handle to the fragment and register the callback.
        (mapFragment).getMapAsync(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvLocation = findViewById(R.id.tvLocation);
        tvAddress = findViewById(R.id.tvAddress);
        tvCancel = findViewById(R.id.tvCancel);
        tvSave = findViewById(R.id.tvSave);
        llAddress = findViewById(R.id.llAddress);

        // Set toolbar
        setSupportActionBar(toolbar);

        // Initialize the SDK
        String key_map = Tools.getMapKey(SelectPlaceActivity.this);
        if (!Places.isInitialized()) {
            Places.initialize(SelectPlaceActivity.this, key_map);
        }

        // Create a new PlacesClient instance
        Places.createClient(this);
        autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        autocompleteFragment = AutocompleteSupportFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.autocomplete_fragment, autocompleteFragment, null).commit();
        // The styling below runs once the fragment's view has been created; when getView()
        // returns null, the search bar keeps its default look and the clear button keeps
        // its default behaviour.
        autocompleteFragment.getViewLifecycleOwnerLiveData().observe(this, owner -> {
        View autocompleteView = autocompleteFragment.getView();
        if (autocompleteView != null) {
            EditText etTextInput = autocompleteView.findViewById(R.id.places_autocomplete_search_input);
            etTextInput.setTextSize(15f);
            etTextInput.setPadding(7, 0, 0, 0);

            ImageView search = autocompleteView.findViewById(R.id.places_autocomplete_search_button);
            search.setPadding(0, 0, 0, 0);
            search.setVisibility(View.VISIBLE);

            ImageView ivClear = autocompleteView.findViewById(R.id.places_autocomplete_clear_button);
            ivClear.setPadding(7, 0, 0, 0);
            ivClear.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    llAddress.setVisibility(View.GONE);
                    etTextInput.getText().clear();
                    // Only the search text and the panel are cleared; the stored address fields
                    // stay, so Save still returns the last picked place.
                    ivClear.setVisibility(View.GONE);
                }
            });
        }
        });

        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                // Moving the camera ends in a camera-idle event, so the listener set in onMapReady
                // reverse-geocodes this point and overwrites addressStr, locality, area and
                // pincode. The values set here hold only until that geocode finishes.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude), DEFAULT_ZOOM));
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
                addressStr = place.getAddress();
                area = "";
                locality = "";
                setAddress(place.getAddress());
            }

            @Override
            public void onError(@NonNull Status status) {
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // This throws if no action bar exists, so setSupportActionBar must run before it.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Location");

        // Construct a FusedLocationProviderClient
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        /** set clickListener **/
        tvCancel.setOnClickListener(v -> finish());
        tvSave.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("addressStr", addressStr);
            resultIntent.putExtra("locality", locality);
            resultIntent.putExtra("area", area);
            // Coordinates are sent as strings, for example 12.5 becomes "12.5"; the receiver has
            // to parse them.
            resultIntent.putExtra("longitude", longitude + "");
            resultIntent.putExtra("latitude", latitude + "");
            // A null pincode is sent as an empty string, while locality and
            // area are passed as null.
            resultIntent.putExtra("pincode", pincode == null ? "" : pincode);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Manipulates the map when it's available.
     * The API invokes this callback when the map is ready for use.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(true);
        getLocationPermission();

        // Every pan or zoom ends here, so the saved result always follows the map centre rather
        // than the last search or device fix.
        mMap.setOnCameraIdleListener(() -> setTextAddress(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_geolocate) {
            pickCurrentPlace();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Prompts the user for permission to use the device location.
     */
    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        mLocationPermissionGranted = false;
        // If the permission is missing, this requests it, and the grant path calls
        // pickCurrentPlace again. A denial calls nothing further, so the two methods cannot loop.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
            pickCurrentPlace();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Handles the result of the request for location permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset first so that a denial, an empty result or another request code leaves the flag
        // false.
        mLocationPermissionGranted = false;
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                pickCurrentPlace();
            }
        }
    }

    /**
     * Moves the map to the device location once the map is ready, asking for
     * location permission first if it has not been granted.
     */
    private void pickCurrentPlace() {
        // Before onMapReady there is no map, so the geolocate menu item does nothing. onMapReady
        // starts the permission flow itself.
        if (mMap == null) {
            return;
        }

        if (mLocationPermissionGranted) {
            getDeviceLocation();
        } else {
            getLocationPermission();
        }
    }

    /**
     * Gets the last known location of the device.
     */
    private void getDeviceLocation() {
    /*
     * Get the best and most recent location of the device, which may be null in rare
     * cases when a location is not available.
     */
        try {
            if (mLocationPermissionGranted) {
                Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                // The listener is bound to this activity's lifecycle and is dropped when the
                // activity stops.
                locationResult.addOnCompleteListener(this, this::onLastLocationResult);
            }
        } catch (SecurityException e) {
            // Without permission the location is simply not shown.
        }
    }

    private void onLastLocationResult(Task<Location> task) {
        if (task.isSuccessful()) {
            // Set the map's camera position to the current location of the device.
            mLastKnownLocation = task.getResult();
            // getLastLocation yields null when there is no recent fix; the camera then stays where
            // it is.
            if (mLastKnownLocation != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mLastKnownLocation.getLatitude(),
                                mLastKnownLocation.getLongitude()), DEFAULT_ZOOM));
                setTextAddress(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
            }
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void setTextAddress(double latitude, double longitude) {

        // A single-thread executor keeps the blocking Geocoder call off the main thread and runs
        // requests one at a time in order. A quick series of camera moves is therefore written
        // back in the same order, and the last move wins.
        executor.execute(() -> {

            // Do background task
            List<Address> getFromLocationName = getGeocoderAddress(latitude, longitude, SelectPlaceActivity.this);
            // The coordinates are stored together with their address on the main thread, where
            // Save reads them, even when the lookup fails.
            handler.post(() -> {
            this.latitude = latitude;
            this.longitude = longitude;
            try {
                if (getFromLocationName != null && getFromLocationName.size() > 0) {
                    if (getFromLocationName.get(0) != null) {
                        // If the first result has no address line, addressStr keeps its previous
                        // text while locality, area and pincode still change.
                        if (getFromLocationName.get(0).getAddressLine(0) != null) {
                            addressStr = getFromLocationName.get(0).getAddressLine(0);
                        }
                        // These getters may return null, and null is stored as is.
                        locality = getFromLocationName.get(0).getLocality();
                        area = getFromLocationName.get(0).getSubLocality();
                        pincode = getFromLocationName.get(0).getPostalCode();
                    } else {
                        addressStr = "Unknown road";
                        locality = "";
                        area = "";
                        pincode = "";
                    }
                } else {
                    addressStr = "Unknown road";
                    locality = "";
                    area = "";
                    pincode = "";
                }

                setAddress(addressStr);
            } catch (Exception e) {
                e.printStackTrace();
                addressStr = "Unknown road";
                locality = "";
                area = "";
                pincode = "";
            }
            });
        });
    }

    private void setAddress(String addressStr) {
        runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("")
            public void run() {
                llAddress.setVisibility(View.VISIBLE);
                // Concatenation shows "null" when addressStr is null.
                tvAddress.setText("" + addressStr);
            }
        });
    }

    public List<Address> getGeocoderAddress(double latitude, double longitude, Context context) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // Asks for at most one result; only index 0 is read by the caller. An IOException
                // leads to a null return, which the caller turns into "Unknown road".
                return geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException ignored) {
                // Geocoder unavailable; fall through and return null.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
