/*
 * Shows an AlertDialog around an EditText seeded from the text argument. Each edit is passed to
 * the host activity, which onAttach checks and keeps as the callback until onDetach. Creating it
 * through getInstance puts the text in the arguments, where the framework keeps it across
 * re-creation. OK only closes the dialog.
 */
package com.daldalix.seasonalGreetingsNew.motionview.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Edits the text of a card's text layer. Every change is passed at once to the activity, which must
 * implement OnTextLayerCallback.
 */
public class TextEditorDialogFragment extends DialogFragment {

    private static final String ARG_TEXT = "editor_text_arg";

    private OnTextLayerCallback callback;

    public static TextEditorDialogFragment getInstance(String text) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OnTextLayerCallback)) {
            // Failing at attach exposes a host without the callback before any text is typed.
            throw new IllegalStateException(activity.getClass().getName() + " must implement " + OnTextLayerCallback.class.getName());
        }
        callback = (OnTextLayerCallback) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(getActivity());
        // Missing arguments or a missing key both start from an empty field.
        String text = getArguments() == null ? "" : getArguments().getString(ARG_TEXT, "");
        editText.setText(text);
        // Puts the cursor after the seeded text.
        editText.setSelection(editText.length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole text after each change. callback is null after onDetach, so
                // later edits are dropped.
                if (callback != null) {
                    callback.textChanged(s.toString());
                }
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity after detaching.
        callback = null;
        super.onDetach();
    }

    public interface OnTextLayerCallback {
        void textChanged(@NonNull String text);
    }
}
