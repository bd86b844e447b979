/*
 * Builds its screen in code, with no layout resource: a vertical, centered column holding a
 * message and a button. Both texts come from PreferenceManager by key, "payment_successful" and
 * "ok".
 */
package com.daldalix.payment;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.PreferenceManager;

/**
 * Tells the user the payment went through; the button closes the screen.
 */
public class PaymentSucessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView message = new TextView(this);
        // setTextSize with one argument takes scaled pixels, so the 20 follows the user's font
        // size setting.
        message.setTextSize(20);
        message.setText(preferenceManager.getJSONKeyStringObject("payment_successful"));
        Button done = new Button(this);
        done.setText(preferenceManager.getJSONKeyStringObject("ok"));
        // finish() sets no result, so whichever screen is below sees a plain return.
        done.setOnClickListener(v -> finish());

        // Add order is display order, so the message sits above the button.
        layout.addView(message);
        layout.addView(done);
        setContentView(layout);
    }
}
