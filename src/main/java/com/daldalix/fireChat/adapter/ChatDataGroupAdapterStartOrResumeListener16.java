/*
 * Callback for a download starting or resuming; onStartOrResume does nothing with the event.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnStartOrResumeListener;

 class ChatDataGroupAdapterStartOrResumeListener16 implements OnStartOrResumeListener {
  public void onStartOrResume() {}

  public ChatDataGroupAdapterStartOrResumeListener16() {}
}
