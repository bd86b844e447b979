/*
 * A download start-or-resume listener whose onStartOrResume callback returns without taking
 * action.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnStartOrResumeListener;

class ChatDataAdapter$16 implements OnStartOrResumeListener {
    public ChatDataAdapter$16() {
    }

    @Override
    public final void onStartOrResume() {
    }
}
