/*
 * No-op click handler: onClick returns immediately and leaves the view unchanged.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener11 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener11() {}
}
