/*
 * A download progress listener whose onProgress takes each Progress update and returns without
 * acting.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

class ChatDataAdapter$13 implements OnProgressListener {
    public ChatDataAdapter$13() {
    }

    @Override
    public final void onProgress(Progress progress) {
    }
}
