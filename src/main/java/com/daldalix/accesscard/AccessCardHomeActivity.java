package com.daldalix.accesscard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The access-card screen on its own: AccessCardFragment (current and completed cards) filling the
 * window.
 */
public class AccessCardHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's own content view keeps its id when the activity is recreated, so the
        // restored fragment finds its container again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AccessCardFragment()).commit();
        }
    }
}
