/*
 * Receives a recording's start, an int-coded error, or its finished item.
 */
package com.daldalix.chat.view.recorder;

public interface OnAudioRecordListener {
    void onRecordingStarted();

    void onError(int reason);

    void onRecordFinished(RecordingItem recordingItem);

}
