/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener1 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener1() {}
}
