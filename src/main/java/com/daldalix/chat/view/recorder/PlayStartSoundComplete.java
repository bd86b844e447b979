/*
 * Package-private callback with one no-argument method that signals completion.
 */
package com.daldalix.chat.view.recorder;

interface PlayStartSoundComplete {
    void onComplete();
}
