/*
 * Click handler that discards the clicked view and performs no action.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener2 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener2() {}
}
