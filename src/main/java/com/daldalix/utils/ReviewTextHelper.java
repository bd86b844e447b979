package com.daldalix.utils;

import android.widget.EditText;

/** Reads what the user typed into a review or wish box. */
public final class ReviewTextHelper {

    private ReviewTextHelper() {
    }

    public static String readText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
