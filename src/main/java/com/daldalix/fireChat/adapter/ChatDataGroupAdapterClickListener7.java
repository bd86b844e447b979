/*
 * Click handler whose onClick method intentionally performs no work.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener7 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener7() {}
}
