package com.daldalix.chat.adaptor;

import android.view.View;

import com.daldalix.networkResponce.ChatResponse;

/**
 * Shared click listener. classId picks one of seven adapter handlers, and the chat is fixed at
 * construction, so a view showing another message needs a new listener.
 */
public final class ChatClickListener implements View.OnClickListener {
  // Selects which of the adapter's click handlers runs; 6 and above use the last one.
  public final int classId;

  public final ChatViewGroupAdapter adapter;

  public final ChatResponse.Chat chat;

  public ChatClickListener(int classId, ChatViewGroupAdapter adapter, ChatResponse.Chat chat) {
    this.classId = classId;
    this.adapter = adapter;
    this.chat = chat;
  }

  @Override
  public final void onClick(View it) {
    switch (this.classId) {
      case 0:
        ChatViewGroupAdapter.onChatClick0(adapter, this.chat, it);
        return;
      case 1:
        ChatViewGroupAdapter.onChatClick1(adapter, this.chat, it);
        return;
      case 2:
        ChatViewGroupAdapter.onChatClick2(adapter, this.chat, it);
        return;
      case 3:
        ChatViewGroupAdapter.onChatClick3(adapter, this.chat, it);
        return;
      case 4:
        ChatViewGroupAdapter.onChatClick4(adapter, this.chat, it);
        return;
      case 5:
        ChatViewGroupAdapter.onChatClick5(adapter, this.chat, it);
        return;
      // Negative ids also fall through to onChatClick6.
      default:
        ChatViewGroupAdapter.onChatClick6(adapter, this.chat, it);
        return;
    }
  }
}
