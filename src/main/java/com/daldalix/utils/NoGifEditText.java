/*
 * EditText builds the input connection as usual. The editor info then gets an empty list of
 * accepted content types before the connection is returned.
 */
package com.daldalix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.view.inputmethod.EditorInfoCompat;

/** An input field that tells the keyboard it takes text only, so no GIF or sticker is offered. */
public class NoGifEditText extends EditText {

    public NoGifEditText(Context context) {
        super(context);
    }

    public NoGifEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGifEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Runs after super has filled outAttrs, so this empty list is what the keyboard reads.
        EditorInfoCompat.setContentMimeTypes(outAttrs, new String[0]);
        return connection;
    }
}
