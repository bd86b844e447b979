package com.daldalix.fireChat.adapter;

import android.view.View;

import java.io.File;

/**
 * Forwards a click, with its file, to one of two adapter handlers: kind 0 picks the first and
 * every other value picks the second.
 */
public final class ChatFileClickListener implements View.OnClickListener {
    // Selects which adapter callback this listener forwards to.
    public final int kind;
    public final ChatDataAdapter chatDataAdapter;
    public final File file;

    public ChatFileClickListener(ChatDataAdapter chatDataAdapter, File file, int kind) {
        this.kind = kind;
        this.chatDataAdapter = chatDataAdapter;
        this.file = file;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onSentFileClick(this.chatDataAdapter, this.file, view);
                return;
            // Any id other than 0, including negatives, reaches this branch.
            default:
                onReceivedFileClick(this.chatDataAdapter, this.file, view);
                return;
        }
    }

    // The adapter holds these bodies only as inline lambdas: the sent and received document taps,
    // which pass the local path of the file on disk.
    private static void onSentFileClick(ChatDataAdapter adapter, File file, View view) {
        if (adapter.chatInterFace != null)
            adapter.chatInterFace.onDocClick(file.getPath());
    }

    private static void onReceivedFileClick(ChatDataAdapter adapter, File file, View view) {
        if (adapter.chatInterFace != null)
            adapter.chatInterFace.onDocClick(file.getPath());
    }
}
