/*
 * Attached as a TextWatcher. It saves the text and the edit position before each change. If the
 * new text has more lines than maxLines, it puts the saved text back.
 */
package com.daldalix.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps an input field to at most maxLines lines by undoing the edit that goes past them. */
public class EditTextLinesLimiter implements TextWatcher {

    private final EditText editText;
    private final int maxLines;
    /**
     * The text as it was before the current edit, refreshed on every change.
     */
    private String lastValid = "";
    private int lastCursor;

    public EditTextLinesLimiter(EditText editText, int maxLines) {
        this.editText = editText;
        this.maxLines = maxLines;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before every edit, including ones that are later undone.
        lastValid = s.toString();
        lastCursor = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The -1 limit keeps trailing empty strings, so a trailing newline counts as a line. For
        // example, "a\n" splits to ["a", ""], which is 2 lines.
        if (s.toString().split("\n", -1).length > maxLines) {
            // Detached while restoring, so that setText does not call this watcher again and
            // overwrite lastValid with the rejected text.
            editText.removeTextChangedListener(this);
            editText.setText(lastValid);
            // The cursor goes back to where the edit began, capped at the restored length.
            editText.setSelection(Math.min(lastCursor, lastValid.length()));
            editText.addTextChangedListener(this);
        }
    }
}
