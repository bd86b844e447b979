/*
 * Shows the current society's name and a short explanation, and its button opens the registration
 * block picker for a tenant's extra unit. The society id, server base url and api key are handed
 * over from the stored preferences.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.daldalix.R;
import com.daldalix.registration.SelectBlockRegistrationActivity;
import com.daldalix.utils.PreferenceManager;

/**
 * Adding one more unit of this society as a tenant: the block and unit are picked in the registration
 * screens (user type "1"), which send the request.
 */
public class AddTenantCategoryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the owner fragment's layout; only the message text and the "type" extra differ.
        View view = inflater.inflate(R.layout.fragment_add_new_unit, container, false);
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        TextView title = view.findViewById(R.id.tvAddUnitTitle);
        TextView message = view.findViewById(R.id.tvAddUnitMessage);
        title.setText(preferenceManager.getSocietyName());
        message.setText("Add a unit you rent in this society. Choose its block and unit next; the society's admin approves the request.");
        view.findViewById(R.id.btnAddUnitContinue).setOnClickListener(v -> {
            // The preferences are read at tap time, so the values stored at that moment go into
            // the request.
            Intent intent = new Intent(requireContext(), SelectBlockRegistrationActivity.class);
            intent.putExtra("societyId", preferenceManager.getSocietyId());
            // "1" here against "0" in AddNewUnitListFragment; the remaining extras match that
            // fragment's exactly.
            intent.putExtra("type", "1");
            intent.putExtra("from", "0");
            intent.putExtra("baseUrl", preferenceManager.getBaseUrl());
            intent.putExtra("apiKey", preferenceManager.getApiKey());
            intent.putExtra("isAddMore", false);
            intent.putExtra("isSociety", true);
            intent.putExtra("isAddMoreUnit", true);
            startActivity(intent);
        });
        return view;
    }
}
