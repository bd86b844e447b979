/*
 * Lets the user search for an address with the Google Places autocomplete widget, limited to
 * address results in India, and shows the chosen place's name, address and coordinates in a text
 * view. The Places SDK is set up once per process with a key from Tools.getMapKey, and this must
 * happen before a client is created or the fragment is used. The fragment comes from the layout
 * and is set up in onCreate; selection and error callbacks then report back through short toasts.
 */
package com.daldalix.classified.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.util.Arrays;

public class AutoCompletePlacesActivity extends AppCompatActivity {
    @BindView(R.id.txtAddress)
    FincasysTextView txtAddress;

    PlacesClient placesClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_complete_places);
        ButterKnife.bind(this);
        String apiKey = Tools.getMapKey(AutoCompletePlacesActivity.this);
        // Places.initialize must run before createClient, and the guard stops a second activity
        // instance from initializing the SDK again.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
        // Create a new Places client instance.
         placesClient = Places.createClient(this);
        // The fragment is declared in activity_auto_complete_places, so setContentView must run
        // first or this lookup returns null.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        autocompleteFragment.setTypeFilter(TypeFilter.ADDRESS);
        autocompleteFragment.setCountries("IN");
        // Only the listed fields come back on the selected Place; getName, getAddress and
        // getLatLng below depend on NAME, ADDRESS and LAT_LNG being in this list.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.PHOTO_METADATAS,Place.Field.ADDRESS,Place.Field.ADDRESS_COMPONENTS,Place.Field.LAT_LNG));

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                Toast.makeText(getApplicationContext(), place.getName(), Toast.LENGTH_SHORT).show();
                // Builds a three-line summary, for example " \n NAME :Park \n Address :Main Rd \n
                // LatLng :lat/lng: (12.9,77.6)" when getLatLng's string form is used.
                txtAddress.setText(" \n NAME :"+place.getName()+" \n Address :"+place.getAddress() +" \n LatLng :"+place.getLatLng());

            }

            @Override
            public void onError(@NonNull Status status) {
                // The status's string form is shown as it is, with no retry, so the user just
                // searches again.
                Toast.makeText(getApplicationContext(), status.toString(), Toast.LENGTH_SHORT).show();

            }


        });
    }
}
