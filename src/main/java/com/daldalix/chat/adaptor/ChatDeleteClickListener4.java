/*
 * Hands a tap to the adapter's chatDelete callback as onReplyMessageClick with the stored position
 * and message; the tap is ignored while chatDelete is null.
 */
package com.daldalix.chat.adaptor;

import android.view.View;

import com.daldalix.networkResponce.ChatResponse;

class ChatDeleteClickListener4 implements View.OnClickListener {
  public final ChatViewGroupAdapter adapter;

  /**
   * Final, so the position reported is the one at construction even if the list shifts later.
   */
  public final int position;

  public final ChatResponse.Chat chatMsg;

  public ChatDeleteClickListener4(int i, ChatViewGroupAdapter adapter, ChatResponse.Chat chat) {
    this.adapter = adapter;
    this.position = i;
    this.chatMsg = chat;
  }

  @Override
  public final void onClick(View v) {
    if (adapter.chatDelete != null)
      adapter.chatDelete.onReplyMessageClick(position, this.chatMsg);
  }
}
