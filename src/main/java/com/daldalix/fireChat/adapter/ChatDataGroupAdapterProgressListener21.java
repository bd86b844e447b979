/*
 * Progress callback that ignores every Progress value it is given, so no progress is shown or
 * stored.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

 class ChatDataGroupAdapterProgressListener21 implements OnProgressListener {
  public void onProgress(Progress progress) {}

  public ChatDataGroupAdapterProgressListener21() {}
}
