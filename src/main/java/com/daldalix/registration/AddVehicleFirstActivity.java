package com.daldalix.registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

/**
 * Reached after login by a member who has no unit yet: sends them to add one, starting the
 * registration at the choice of user type for the society they logged in to, then closes.
 */
public class AddVehicleFirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        Intent intent = new Intent(this, RegistrationChooseUserTypeActivity.class);
        intent.putExtra("societyId", preferenceManager.getSocietyId());
        intent.putExtra("baseUrl", preferenceManager.getBaseUrl());
        intent.putExtra("apiKey", preferenceManager.getApiKey());
        intent.putExtra("isSociety", preferenceManager.getKeyValueBoolean(VariableBag.IS_SOCIETY));
        intent.putExtra("from", "1");
        startActivity(intent);
        finish();
    }
}
