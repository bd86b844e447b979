/*
 * Bottom sheet that lists nearby places and narrows them as the user types. The list passed to the
 * constructor fills BottomSheetFragmentAdapter at first. Each text change builds a fresh list by
 * case-insensitive substring match on the place nickname. That list goes to the adapter, or, when
 * nothing matches, the list is hidden and the no-data layout is shown. Because the full list is
 * never changed, deleting text widens the results again.
 */
package com.daldalix.property.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.R;
import com.daldalix.property.adapter.BottomSheetFragmentAdapter;
import com.daldalix.property.response.NearbyPlacesItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NearbyActivityBottomSheetFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rv_nearby_bottom_fragment)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rv_nearby_bottom_fragment;
    @BindView(R.id.searchView)
    @SuppressLint("NonConstantResourceId")
    EditText searchView;
    @BindView(R.id.ll_no_data_found)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ll_no_data_found;
    /**
     * Supplied through the constructor and used for the adapter and the layout manager in place of
     * the fragment's own context.
     */
    Context context;
    List<NearbyPlacesItem> nearbyPlacesItems;
    String property_id;
    BottomSheetFragmentAdapter bottomSheetFragmentAdapter;

    public NearbyActivityBottomSheetFragment(Context context, List<NearbyPlacesItem> nearbyPlacesItems, String property_id) {
        this.context = context;
        this.nearbyPlacesItems = nearbyPlacesItems;
        this.property_id = property_id;
    }

    /**
     * Returns a new list and leaves nearbyPlacesItems unchanged. A null source gives an empty
     * list, and empty text matches every place. Typing "CAF" matches the nickname "City Cafe".
     */
    private List<NearbyPlacesItem> filterNearbyPlaces(CharSequence text) {
        List<NearbyPlacesItem> list = new ArrayList<>();
        if (nearbyPlacesItems != null) {
            for (NearbyPlacesItem nearbyPlace : nearbyPlacesItems) {
                if (nearbyPlace.getPlaceNickName().toLowerCase().contains(text.toString().toLowerCase())) {
                    list.add(nearbyPlace);
                }
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        // Must run before the bound fields are touched, since it is what fills the three views
        // from the inflated layout.
        ButterKnife.bind(this, view);
        (Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow())).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomSheetFragmentAdapter = new BottomSheetFragmentAdapter(context, nearbyPlacesItems);
        rv_nearby_bottom_fragment.setAdapter(bottomSheetFragmentAdapter);
        rv_nearby_bottom_fragment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                List<NearbyPlacesItem> filterList = filterNearbyPlaces(text);
                // On no match, the adapter keeps its previous rows but they are hidden. The next
                // non-empty result replaces them.
                if (filterList.isEmpty()) {
                    ll_no_data_found.setVisibility(View.VISIBLE);
                    rv_nearby_bottom_fragment.setVisibility(View.GONE);
                } else {
                    ll_no_data_found.setVisibility(View.GONE);
                    rv_nearby_bottom_fragment.setVisibility(View.VISIBLE);
                    bottomSheetFragmentAdapter.updateData(filterList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return view;
    }

}
