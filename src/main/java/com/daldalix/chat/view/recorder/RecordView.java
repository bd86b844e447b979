package com.daldalix.chat.view.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.io.File;

/**
 * The voice-recording strip of the chat input: it keeps the folder where recordings are saved.
 */
public class RecordView extends LinearLayout {

    private File audioDirectory;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioDirectory(File audioDirectory) {
        this.audioDirectory = audioDirectory;
    }
}
