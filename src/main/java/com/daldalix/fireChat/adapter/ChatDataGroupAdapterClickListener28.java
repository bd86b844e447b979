/*
 * Attaching this listener makes clicks on a view do nothing at all.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener28 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener28() {}
}
