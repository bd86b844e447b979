/*
 * Shows an SOS alert and lets the user silence it. onCreate fills the title from the localised
 * "sos_alert" string and the message from the "message" extra. It also registers the instance in
 * Delegate.sosAlertActivity. onDestroy clears that field only if it still points here, so an older
 * alert closing does not unregister a newer one.
 */
package com.daldalix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.R;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

/**
 * Full-screen alert opened by an SOS push while the alarm sound (SosSoundService) plays. Stopping it
 * stops the sound and closes the screen; back does the same.
 */
public class SOSAlertActivity extends AppCompatActivity {

    TextView tvSosMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_alert);
        Delegate.sosAlertActivity = this;
        PreferenceManager preferenceManager = new PreferenceManager(this);
        TextView tvSosTitle = findViewById(R.id.tvSosTitle);
        tvSosMessage = findViewById(R.id.tvSosMessage);
        Button btnStopSos = findViewById(R.id.btnStopSos);
        String title = preferenceManager.getJSONKeyStringObject("sos_alert");
        // With no localised text, the layout's own title stays.
        if (title != null && !title.isEmpty()) {
            tvSosTitle.setText(title);
        }
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            // Runs after tvSosMessage is bound, which showAlertMessage needs.
            showAlertMessage(this, message);
        }
        btnStopSos.setOnClickListener(v -> runOnUiThread(new SplashScreen$$ExternalSyntheticLambda6(this, 4)));
        // The callback is enabled from the start, so back always silences the alarm rather than
        // only popping the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                stopAlarmAndClose(SOSAlertActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Delegate.sosAlertActivity == this) {
            Delegate.sosAlertActivity = null;
        }
    }

    /** Shows the alert's text. */
    public static void showAlertMessage(SOSAlertActivity activity, String message) {
        // Needs onCreate to have run, since tvSosMessage is bound only there.
        activity.tvSosMessage.setText(message);
    }

    /** Stops the alarm sound and closes the alert. */
    public static void stopAlarmAndClose(SOSAlertActivity activity) {
        // VariableBag.svc is shared. Setting it to null after stopService makes a second call skip
        // the stop. The media player is stopped, but the field still holds it.
        if (VariableBag.svc != null) {
            activity.stopService(VariableBag.svc);
            VariableBag.svc = null;
        }
        if (VariableBag.mediaPlayer != null) {
            VariableBag.mediaPlayer.stop();
        }
        activity.finish();
    }
}
