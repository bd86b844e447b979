package com.daldalix.chat.view.recorder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The microphone button of the chat input, shown in place of send while nothing is typed. */
public class RecordButton extends AppCompatImageView {

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_btn_speak_now);
        }
    }
}
