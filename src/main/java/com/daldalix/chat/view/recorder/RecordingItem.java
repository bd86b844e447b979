package com.daldalix.chat.view.recorder;

import java.io.File;

/** A finished voice recording: its file and its length in milliseconds. */
public class RecordingItem {
    public final File file;
    public final long lengthMillis;

    public RecordingItem(File file, long lengthMillis) {
        this.file = file;
        this.lengthMillis = lengthMillis;
    }
}
