/*
 * No-op click listener: the clicked view is received and then ignored.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener6 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener6() {}
}
