/*
 * Download-progress callback that receives each Progress update and discards it; onProgress has an
 * empty body.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

 class ChatDataGroupAdapterProgressListener13 implements OnProgressListener {
  public void onProgress(Progress progress) {}

  public ChatDataGroupAdapterProgressListener13() {}
}
