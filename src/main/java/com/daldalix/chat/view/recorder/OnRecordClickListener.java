/*
 * Receives a click on a view and a request for voice permission.
 */
package com.daldalix.chat.view.recorder;

import android.view.View;

public interface OnRecordClickListener {
    void onClick(View v);

    void askForVoicePermission();
}
