/*
 * Another no-op cancel callback: onCancel returns at once without touching state.
 */
package com.daldalix.fireChat.adapter;

import com.downloader.OnCancelListener;

 class ChatDataGroupAdapterCancelListener22 implements OnCancelListener {
  public void onCancel() {}

  public ChatDataGroupAdapterCancelListener22() {}
}
