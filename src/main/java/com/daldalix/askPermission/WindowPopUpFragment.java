/*
 * Shows a dialog with texts from the language preferences and reports OK as true and Cancel as
 * false to the listener set through setUpInterface.
 */
package com.daldalix.askPermission;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daldalix.utils.PreferenceManager;

/** Explains why alerts must show over other apps; the listener hears whether the user agreed. */
public class WindowPopUpFragment extends DialogFragment {

    public interface OnAllowListener {
        void onAllow(boolean isAllowed);
    }

    /**
     * This is a plain field, so a fragment the system recreates has no listener.
     */
    private OnAllowListener listener;

    public void setUpInterface(OnAllowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(preferenceManager.getJSONKeyStringObject("display_pop_up_window"))
                .setMessage(preferenceManager.getJSONKeyStringObject("display_pop_up_window_message"))
                .setPositiveButton(preferenceManager.getJSONKeyStringObject("ok"), (dialog, which) -> answer(true))
                .setNegativeButton(preferenceManager.getJSONKeyStringObject("cancel"), (dialog, which) -> answer(false))
                .create();
    }

    private void answer(boolean allowed) {
        // Without a listener a button press is dropped. Closing the dialog with back or an outside
        // tap never reaches this method.
        if (listener != null) {
            listener.onAllow(allowed);
        }
    }
}
