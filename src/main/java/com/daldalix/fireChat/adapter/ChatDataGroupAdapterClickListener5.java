/*
 * Click listener that does nothing; onClick has no statements.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

 class ChatDataGroupAdapterClickListener5 implements View.OnClickListener {
  public void onClick(View view) {}

  public ChatDataGroupAdapterClickListener5() {}
}
