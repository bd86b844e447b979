/*
 * Start-or-resume callback whose onStartOrResume is empty, so starting a download triggers nothing
 * here.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnStartOrResumeListener;

 class ChatDataGroupAdapterStartOrResumeListener24 implements OnStartOrResumeListener {
  public void onStartOrResume() {}

  public ChatDataGroupAdapterStartOrResumeListener24() {}
}
