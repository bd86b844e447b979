/*
 * Pause callback for a download; onPause has an empty body and changes nothing.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnPauseListener;

 class ChatDataGroupAdapterPauseListener23 implements OnPauseListener {
  public void onPause() {}

  public ChatDataGroupAdapterPauseListener23() {}
}
