/*
 * A download pause listener whose onPause returns without any action.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnPauseListener;

class ChatDataAdapter$15 implements OnPauseListener {
    public ChatDataAdapter$15() {
    }

    @Override
    public final void onPause() {
    }
}
