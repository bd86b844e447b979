/*
 * Shows a two-button dialog whose title, message and button labels are looked up by key in the
 * language texts of PreferenceManager. OK opens this app's system details screen, and Cancel only
 * closes the dialog.
 */
package com.daldalix.askPermission;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daldalix.utils.PreferenceManager;

/**
 * Explains that alerts need the app to start on its own, and opens the app's system settings where
 * the user allows that.
 */
public class AutoStartFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(preferenceManager.getJSONKeyStringObject("auto_start"))
                .setMessage(preferenceManager.getJSONKeyStringObject("auto_start_message"))
                .setPositiveButton(preferenceManager.getJSONKeyStringObject("ok"), (dialog, which) -> {
                    // The "package:" URI opens the settings screen on this app rather than on a
                    // list of apps.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + requireContext().getPackageName()));
                    startActivity(intent);
                })
                .setNegativeButton(preferenceManager.getJSONKeyStringObject("cancel"), (dialog, which) -> dialog.dismiss())
                .create();
    }
}
