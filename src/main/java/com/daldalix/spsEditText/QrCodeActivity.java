package com.daldalix.spsEditText;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.PreferenceManager;
import com.daldalix.vehicle.MyVehicleFragment;

/**
 * Reads a vehicle sticker's QR code for MyVehicleFragment and returns it as the ResultQrCode extra
 * with RESULT_OK. The build has no camera scanner library, so the code printed on the sticker is
 * typed in; an empty entry returns nothing (RESULT_CANCELED).
 */
public class QrCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        EditText code = new EditText(this);
        code.setSingleLine(true);
        Button done = new Button(this);
        done.setText(preferenceManager.getJSONKeyStringObject("ok"));
        done.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (text.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(MyVehicleFragment.ResultQrCode, text));
            }
            finish();
        });
        layout.addView(code);
        layout.addView(done);
        setContentView(layout);
    }
}
