/*
 * A download pause listener whose onPause callback returns without action.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnPauseListener;

class ChatDataAdapter$23 implements OnPauseListener {
    public ChatDataAdapter$23() {
    }

    @Override
    public final void onPause() {
    }
}
