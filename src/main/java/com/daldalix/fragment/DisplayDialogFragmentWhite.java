/*
 * Shows an alert dialog with a title, a message and one button that closes it. The three strings
 * travel in the fragment's arguments, so they are still there when the system recreates the
 * fragment.
 */
package com.daldalix.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A plain message dialog: title, message and one button that closes it.
 */
public class DisplayDialogFragmentWhite extends DialogFragment {

    /**
     * Use this factory rather than the bare constructor. onCreateDialog calls requireArguments,
     * which throws when no arguments were set.
     */
    public static DisplayDialogFragmentWhite newInstance(String message, String title, String button) {
        DisplayDialogFragmentWhite fragment = new DisplayDialogFragmentWhite();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        args.putString("button", button);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("button"), (dialog, which) -> dismiss())
                .create();
    }
}
