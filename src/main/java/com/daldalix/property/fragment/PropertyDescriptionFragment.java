/*
 * Shows the details tab of a property: area, address, description, facilities, banks offering home
 * loans and nearby places, with links that open fuller screens. The response comes in through the
 * constructor and is stored as JSON in the arguments. onCreate then replaces the field with a copy
 * parsed back from them, so onCreateView reads the parsed copy. Each optional section is filled
 * only when its data is present and non-empty; otherwise its header and list are hidden. Labels
 * are read from preferenceManager by key, and the view-all links share one underlined string.
 */
package com.daldalix.property.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.databinding.FragmentDescriptionBinding;
import com.daldalix.property.activity.AboutBuilderActivity;
import com.daldalix.property.activity.AboutLocationActivity;
import com.daldalix.property.activity.AboutPropertyActivity;
import com.daldalix.property.activity.AmenitiesActivity;
import com.daldalix.property.activity.NearbyActivity;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.property.adapter.AvailableBankAdapter;
import com.daldalix.property.adapter.FacilitiesAdapter;
import com.daldalix.property.adapter.NearbyLocationAdapter;
import com.daldalix.property.adapter.PopularAdapter;
import com.daldalix.property.adapter.SimilarProjectAdapter;
import com.daldalix.property.response.PropertyDetailsResponse;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.PreferenceManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyDescriptionFragment extends Fragment {
    PreferenceManager preferenceManager;


    /**
     * Replaced in onCreate by a fresh object parsed from the arguments, so changes made to the
     * passed-in object after construction are not seen here.
     */
    PropertyDetailsResponse propertyDetailsResponse;

    FragmentDescriptionBinding binding;

    /**
     * The response must be non-null; onCreateView dereferences it without a check. It is kept in
     * the arguments too (as JSON, since its reviews are not Serializable), so that a fragment the
     * system recreates reads it back in onCreate.
     */
    public PropertyDescriptionFragment(PropertyDetailsResponse propertyDetailsResponse) {
        this.propertyDetailsResponse = propertyDetailsResponse;
        Bundle args = new Bundle();
        args.putString("propertyDetailsResponse", new Gson().toJson(propertyDetailsResponse));
        setArguments(args);
    }

    /**
     * Used by the system when it recreates the fragment; the details then come from the arguments.
     */
    public PropertyDescriptionFragment() {
        this(new PropertyDetailsResponse());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every constructor sets arguments, and onCreate runs before onCreateView, so the views
        // are filled from this parsed copy.
        if (getArguments() != null) {
            propertyDetailsResponse = new Gson().fromJson(getArguments().getString("propertyDetailsResponse"), PropertyDetailsResponse.class);
        }
    }

    @SuppressLint({"WrongThread", "UseRequireInsteadOfGet"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_description, container, false);
        preferenceManager = new PreferenceManager(requireActivity());

        // A single underlined label is built once and set on every view-all link below; the span
        // covers the whole text, from 0 to its length.
        SpannableString spannableString = new SpannableString(preferenceManager.getJSONKeyStringObject("view_all"));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        binding.ivAboutBuilder.setText(spannableString);
        binding.ivNearbyViewAllDesc.setText(spannableString);
        binding.tvSimilarProjects.setText(spannableString);
        binding.tvNearbyProjects.setText(spannableString);
        binding.txtSqFtArea.setText(propertyDetailsResponse.getSqftArea());
        binding.tvAddress.setText(propertyDetailsResponse.getPropertyAddress());
        binding.txtFacilitiesView.setText(spannableString);
        binding.tvPropertyAbout.setText(propertyDetailsResponse.getPropertyShortDescription());
        binding.tvMoreAboutViewAll.setText(spannableString);
        binding.tvMoreAbout.setText(preferenceManager.getJSONKeyStringObject("more_about"));
        // The map link gets its own underlined text, read from a different key.
        SpannableString spannableString1 = new SpannableString(preferenceManager.getJSONKeyStringObject("view_on_map"));
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        spannableString1.setSpan(underlineSpan1, 0, spannableString1.length(), 0);
        binding.tvViewOnMap.setText(spannableString1);
        binding.tvFacilitiesHeader.setText(preferenceManager.getJSONKeyStringObject("facilities"));
        binding.tvAddressHeader.setText(preferenceManager.getJSONKeyStringObject("address"));
        binding.tvBankHeader.setText(preferenceManager.getJSONKeyStringObject("available_home_loans"));
        binding.tvNearbyHeader.setText(preferenceManager.getJSONKeyStringObject("near_by"));

        // Both coordinates are needed to build a map link; if either is missing, the address block
        // and the link are hidden instead of showing a link with nothing to open.
        if (propertyDetailsResponse.getPropertyLatitude() != null && propertyDetailsResponse.getPropertyLongitude() != null) {
            binding.tvViewOnMap.setOnClickListener(v -> {
                // The query holds latitude and longitude separated by a comma, then the property
                // name in parentheses; ACTION_VIEW lets the system pick an app that can open it.
                String stringBuilder = "http://maps.google.com/maps?q=loc:" + propertyDetailsResponse.getPropertyLatitude() + "," + propertyDetailsResponse.getPropertyLongitude() + " (" + propertyDetailsResponse.getPropertyName() + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder));
                startActivity(intent);
            });
        } else {
            binding.llAddressDescription.setVisibility(View.GONE);
            binding.tvViewOnMap.setVisibility(View.GONE);
        }

        if (propertyDetailsResponse.getAminities() != null && !propertyDetailsResponse.getAminities().isEmpty()) {
            FacilitiesAdapter facilitiesAdapter = new FacilitiesAdapter(requireContext(), propertyDetailsResponse.getAminities());
            // Four facility tiles per row.
            binding.rvFacilities.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.rvFacilities.setAdapter(facilitiesAdapter);


            binding.txtFacilitiesView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The amenities list is cast to Serializable so it fits in the bundle, and
                // isAmenity is set to true next to it.
                bundle.putSerializable("amenities", (Serializable) propertyDetailsResponse.getAminities());
                bundle.putBoolean("isAmenity", true);
                Intent intent = new Intent(getActivity(), AmenitiesActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            });
        } else {
            binding.lnFacilitiesDescription.setVisibility(View.GONE);
            binding.rvFacilities.setVisibility(View.GONE);
        }
        // The banks section has no view-all link; it either fills a horizontal list or hides
        // itself.
        if (propertyDetailsResponse.getBanks() != null && !propertyDetailsResponse.getBanks().isEmpty()) {


            binding.rvAvailableBanks.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

            AvailableBankAdapter availableBankAdapter = new AvailableBankAdapter(requireContext(), propertyDetailsResponse.getBanks());
            binding.rvAvailableBanks.setAdapter(availableBankAdapter);

        } else {
            binding.lnBanksDescription.setVisibility(View.GONE);
            binding.rvAvailableBanks.setVisibility(View.GONE);
        }
        //Nearby Projects
        binding.rvNearbyProjects.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        List<PropertyHomeActivityResponse.PropertDetails> propertDetailsList = new ArrayList<>();
        if (!propertDetailsList.isEmpty()) {
            PopularAdapter popularAdapter0 = new PopularAdapter(getActivity(), propertDetailsList, 0);
            binding.rvNearbyProjects.setAdapter(popularAdapter0);
        }

        // Nearby places fill a horizontal list. Their view-all link passes the whole list and the
        // property id to NearbyActivity.
        if (propertyDetailsResponse.getNearbyPlaces() != null && !propertyDetailsResponse.getNearbyPlaces().isEmpty()) {

            binding.rvNearby.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            NearbyLocationAdapter nearbyLocationAdapter = new NearbyLocationAdapter(requireContext(), propertyDetailsResponse.getNearbyPlaces());
            binding.rvNearby.setAdapter(nearbyLocationAdapter);
            binding.ivNearbyViewAllDesc.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("nearby", (Serializable) propertyDetailsResponse.getNearbyPlaces());
                bundle.putString("property_id", propertyDetailsResponse.getPropertyId());
                Intent intent = new Intent(getActivity(), NearbyActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            });
        } else {
            binding.lnNearbyDescription.setVisibility(View.GONE);
            binding.rvNearby.setVisibility(View.GONE);
        }
        //Similar Projects
        binding.rvSimilarProject.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // This adapter gets only the activity and no data from the response.
        SimilarProjectAdapter similarProjectAdapter = new SimilarProjectAdapter(getActivity());
        binding.rvSimilarProject.setAdapter(similarProjectAdapter);


        // These links start their screens with no extras, so none of those screens receive this
        // property's data from here.
        binding.ivAboutLocation.setOnClickListener(v -> requireActivity().startActivity(new Intent(getActivity(), AboutLocationActivity.class)));

        binding.ivAboutBuilder.setOnClickListener(v -> requireActivity().startActivity(new Intent(getActivity(), AboutBuilderActivity.class)));

        binding.tvNearbyProjects.setOnClickListener(v -> requireActivity().startActivity(new Intent(getActivity(), ViewAllPropertyActivity.class)));

        binding.tvSimilarProjects.setOnClickListener(v -> requireActivity().startActivity(new Intent(getActivity(), ViewAllPropertyActivity.class)));

        binding.tvMoreAboutViewAll.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AboutPropertyActivity.class);
            requireActivity().startActivity(intent);
        });


        return binding.getRoot();
    }
}
