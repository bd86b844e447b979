/*
 * Click listener that does nothing when clicked; its onClick body is empty.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener25 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener25() {}
}
