/*
 * Download-pause callback whose onPause does nothing when a download pauses.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnPauseListener;

 class ChatDataGroupAdapterPauseListener15 implements OnPauseListener {
  public void onPause() {}

  public ChatDataGroupAdapterPauseListener15() {}
}
