/*
 * Empty click handler: onClick receives the view but takes no action on it.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener30 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener30() {}
}
