/*
 * Click listener with an empty onClick, so clicks on its view do nothing.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener19 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener19() {}
}
