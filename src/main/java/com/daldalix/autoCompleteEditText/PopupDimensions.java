package com.daldalix.autoCompleteEditText;

import android.view.ViewGroup;

/** The size a presenter asks for its suggestion popup; WRAP_CONTENT by default. */
public class PopupDimensions {
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
}
