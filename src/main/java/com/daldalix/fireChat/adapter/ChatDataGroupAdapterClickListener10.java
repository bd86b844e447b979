/*
 * Click listener that ignores every click; onClick has an empty body.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener10 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener10() {}
}
