/*
 * Builds the status screen in code, with no layout file: a centred vertical column holding the
 * status text, a line with the transaction id and amount, and a done button. Nothing is saved and
 * no result is set for the caller; the button only finishes the activity.
 */
package com.daldalix.payment.razorPay;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.PreferenceManager;

/**
 * The outcome of a paid transaction, from the "txnid", "status" and "amount" extras, with a button
 * that closes the screen.
 */
public class PaidTransationStatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp is converted to pixels by screen density, so a density of 2.0 gives 48 px of
        // padding on each side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView status = new TextView(this);
        status.setTextSize(20);
        status.setText(getIntent().getStringExtra("status"));
        TextView details = new TextView(this);
        // A missing extra comes back as null, and string concatenation prints it as the text
        // "null", for example "Txn: null".
        details.setText("Txn: " + getIntent().getStringExtra("txnid") + "\nAmount: " + getIntent().getStringExtra("amount"));
        Button done = new Button(this);
        // The label comes from the PreferenceManager key "ok", not from an Android string
        // resource.
        done.setText(preferenceManager.getJSONKeyStringObject("ok"));
        done.setOnClickListener(v -> finish());

        layout.addView(status);
        layout.addView(details);
        layout.addView(done);
        setContentView(layout);
    }
}
