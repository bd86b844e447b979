/*
 * A download cancel listener whose onCancel returns without taking any action.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnCancelListener;

class ChatDataAdapter$14 implements OnCancelListener {
    public ChatDataAdapter$14() {
    }

    @Override
    public final void onCancel() {
    }
}
