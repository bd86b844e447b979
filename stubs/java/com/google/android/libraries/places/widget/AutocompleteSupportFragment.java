// Stand-in for Google Places autocomplete (com.google.android.libraries.places:places 2.x/3.x API), which
// no registry serves: a search box; the text typed and confirmed (search key or button) becomes the picked
// place. Its address and coordinates are looked up with android.location.Geocoder in the given country when
// the caller asks for them and the device has a geocoder; otherwise the address is the text and the
// coordinates are null.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteSupportFragment extends Fragment {
    private EditText input;
    private CharSequence hint;
    private CharSequence text;
    private String country = "";
    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;

    public static AutocompleteSupportFragment newInstance() {
        return new AutocompleteSupportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        ImageButton search = new ImageButton(inflater.getContext());
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setBackground(null);
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setText(text);
        input.setOnEditorActionListener((v, actionId, event) -> {
            pick();
            return true;
        });
        search.setOnClickListener(v -> pick());
        // the widget's view ids, as the library's layout names them
        ImageButton clear = new ImageButton(inflater.getContext());
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBackground(null);
        // The clear button stays hidden, because nothing here makes it visible again, whereas the
        // Places widget shows it once text or a place is present.
        clear.setVisibility(View.GONE);
        clear.setOnClickListener(v -> {
            input.setText("");
            clear.setVisibility(View.GONE);
        });
        search.setId(id(inflater, "places_autocomplete_search_button"));
        input.setId(id(inflater, "places_autocomplete_search_input"));
        clear.setId(id(inflater, "places_autocomplete_clear_button"));
        bar.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clear, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private static int id(LayoutInflater inflater, String name) {
        int id = inflater.getContext().getResources().getIdentifier(name, "id", inflater.getContext().getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    @Override
    public void onDestroyView() {
        text = input.getText();
        input = null;
        super.onDestroyView();
    }

    public void setTypeFilter(TypeFilter typeFilter) {
        // the typed text is the place, whatever kind was asked for
    }

    public void setCountries(String... countries) {
        // Keeps only the first country code and uses it only to build the geocoder's Locale,
        // unlike the Places widget, which limits predictions to all the countries given.
        country = countries.length > 0 ? countries[0] : "";
    }

    public void setPlaceFields(List<Place.Field> fields) {
        placeFields = new ArrayList<>(fields);
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (input != null) {
            input.setText(text);
        }
    }

    private void pick() {
        String typed = input.getText().toString().trim();
        if (typed.isEmpty() || listener == null) {
            return;
        }
        boolean lookUp = (placeFields.contains(Place.Field.LAT_LNG) || placeFields.contains(Place.Field.ADDRESS))
                && Geocoder.isPresent();
        if (!lookUp) {
            // Name and address hold the typed text even when those fields were not requested,
            // whereas the Places API leaves fields that were not asked for null.
            listener.onPlaceSelected(new Place(typed, typed, null));
            return;
        }
        Geocoder geocoder = new Geocoder(requireContext().getApplicationContext(), new Locale("", country));
        PlaceSelectionListener target = listener;
        new Thread(() -> {
            Place place = new Place(typed, typed, null);
            try {
                List<Address> found = geocoder.getFromLocationName(typed, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : typed;
                    place = new Place(typed, line, new LatLng(address.getLatitude(), address.getLongitude()));
                }
            } catch (IOException e) {
                // no geocoder answer: the place keeps the typed text only
            }
            Place picked = place;
            new Handler(Looper.getMainLooper()).post(() -> target.onPlaceSelected(picked));
        }).start();
    }
}
