/*
 * Click listener whose onClick is a no-op for any view it receives.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener33 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener33() {}
}
