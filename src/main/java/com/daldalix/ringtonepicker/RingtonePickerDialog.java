/*
 * Builds a single-choice sound picker. Builder writes the settings straight into one dialog
 * instance and shows it. onCreateDialog fills parallel name and Uri lists by querying
 * RingtoneManager for each requested type, and the index selected ties a tapped row to both lists.
 * Samples play through a RingTonePlayer created with the dialog and closed in onDestroy. The
 * listener hears nothing on cancel, or when OK is pressed with no row selected.
 */
package com.daldalix.ringtonepicker;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the device's sounds of the chosen types (RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION,
 * TYPE_ALARM), optionally with the default and the silent entry. Tapping one selects it and, when asked,
 * plays it as a sample; the positive button hands the selection to the listener.
 */
public class RingtonePickerDialog extends DialogFragment {

    private String title;
    private String positiveButtonText;
    private String cancelButtonText;
    private Uri currentRingtoneUri;
    private boolean displayDefault;
    private boolean displaySilent;
    private boolean playSample;
    private RingtonePickerListener listener;
    /**
     * Types are kept in the order added, without duplicates, and the first one also picks the
     * sound of the default entry.
     */
    private final List<Integer> ringtoneTypes = new ArrayList<>();
    /**
     * names and uris are parallel: index i of one matches index i of the other, and both follow
     * the dialog's row order.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Uri> uris = new ArrayList<>();
    private RingTonePlayer player;
    /**
     * -1 means no row is selected; loadRingtones sets it again from currentRingtoneUri.
     */
    private int selected = -1;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The lists are loaded before the builder runs, because names.toArray is taken right there
        // and later additions would not appear.
        loadRingtones(requireContext());
        player = new RingTonePlayer(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(names.toArray(new String[0]), selected, (dialog, which) -> {
                    selected = which;
                    if (playSample) {
                        playSample(uris.get(which));
                    }
                })
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    // selected stays -1 if nothing was tapped and the current Uri was not listed,
                    // so OK then calls nothing.
                    if (listener != null && selected >= 0) {
                        listener.OnRingtoneSelected(names.get(selected), uris.get(selected));
                    }
                })
                .setNegativeButton(cancelButtonText, null)
                .create();
    }

    private void loadRingtones(Context context) {
        // Both lists are cleared so a second load does not add every entry twice.
        names.clear();
        uris.clear();
        if (displayDefault) {
            names.add("Default");
            // With no types added, the default entry falls back to the default ringtone Uri.
            uris.add(RingtoneManager.getDefaultUri(ringtoneTypes.isEmpty() ? RingtoneManager.TYPE_RINGTONE : ringtoneTypes.get(0)));
        }
        if (displaySilent) {
            names.add("Silent");
            // Silent is stored as Uri.EMPTY: playSample treats it as "play nothing", and the
            // listener receives Uri.EMPTY for it.
            uris.add(Uri.EMPTY);
        }
        for (int type : ringtoneTypes) {
            // A separate RingtoneManager is used per type, because setType changes which sounds
            // its cursor returns.
            RingtoneManager manager = new RingtoneManager(context);
            manager.setType(type);
            Cursor cursor = manager.getCursor();
            if (cursor == null) {
                continue;
            }
            try {
                while (cursor.moveToNext()) {
                    Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    // A Uri that is already listed, from the default, silent or an earlier type,
                    // is skipped so it appears once.
                    if (!uris.contains(uri)) {
                        names.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                        uris.add(uri);
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        // If currentRingtoneUri is not among the entries, indexOf gives -1 and no row starts
        // checked. For example, a current Uri.EMPTY selects the Silent row only when displaySilent
        // is on.
        selected = currentRingtoneUri == null ? -1 : uris.indexOf(currentRingtoneUri);
    }

    private void playSample(Uri uri) {
        try {
            // Reset first so any playing sound stops. Tapping Silent therefore just stops
            // playback.
            player.mMediaPlayer.reset();
            if (Uri.EMPTY.equals(uri)) {
                return;
            }
            player.mMediaPlayer.setDataSource(player.mContext, uri);
            player.mMediaPlayer.prepare();
            player.mMediaPlayer.start();
        } catch (Exception e) {
            // A sound that cannot be opened or prepared leaves the player reset and silent,
            // instead of failing the tap.
            player.mMediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        // player is still null if the dialog is destroyed before onCreateDialog ran.
        if (player != null) {
            player.close();
            player = null;
        }
        super.onDestroy();
    }

    /** Collects the picker's settings, then shows it. */
    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * The dialog is created with the builder, and each setter writes its fields directly, so
         * all settings must come before show.
         */
        private final RingtonePickerDialog dialog = new RingtonePickerDialog();

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setCurrentRingtoneUri(Uri uri) {
            dialog.currentRingtoneUri = uri;
            return this;
        }

        public Builder displayDefaultRingtone(boolean display) {
            dialog.displayDefault = display;
            return this;
        }

        public Builder displaySilentRingtone(boolean display) {
            dialog.displaySilent = display;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            dialog.positiveButtonText = text;
            return this;
        }

        public Builder setCancelButtonText(String text) {
            dialog.cancelButtonText = text;
            return this;
        }

        public Builder setPlaySampleWhileSelection(boolean play) {
            dialog.playSample = play;
            return this;
        }

        public Builder setListener(RingtonePickerListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Duplicate types are ignored, and the order of first additions is the order of the
         * picker's rows.
         */
        public Builder addRingtoneType(int type) {
            if (!dialog.ringtoneTypes.contains(type)) {
                dialog.ringtoneTypes.add(type);
            }
            return this;
        }

        public void show() {
            // Shown with the tag "RingtonePickerDialog" in the FragmentManager given to the
            // constructor.
            dialog.show(fragmentManager, "RingtonePickerDialog");
        }
    }
}
