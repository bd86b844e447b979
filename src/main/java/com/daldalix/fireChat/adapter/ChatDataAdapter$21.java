/*
 * A download progress listener whose onProgress receives each Progress update and returns without
 * acting.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

class ChatDataAdapter$21 implements OnProgressListener {
    public ChatDataAdapter$21() {
    }

    @Override
    public final void onProgress(Progress progress) {
    }
}
