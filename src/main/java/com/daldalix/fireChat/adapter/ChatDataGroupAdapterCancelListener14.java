/*
 * Download-cancel callback whose onCancel ignores the event, so nothing happens.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnCancelListener;

 class ChatDataGroupAdapterCancelListener14 implements OnCancelListener {
  public void onCancel() {}

  public ChatDataGroupAdapterCancelListener14() {}
}
