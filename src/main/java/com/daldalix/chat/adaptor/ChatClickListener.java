package com.daldalix.chat.adaptor;

import android.view.View;

import com.daldalix.networkResponce.ChatResponse;

/**
 * Shared click listener. kind stands for one of the adapter's seven sender-name taps, and the chat is fixed at
 * construction, so a view showing another message needs a new listener.
 */
public final class ChatClickListener implements View.OnClickListener {
  // Selects which of the adapter's click handlers runs; all ids report the same tap.
  public final int kind;

  public final ChatViewGroupAdapter adapter;

  public final ChatResponse.Chat chat;

  public ChatClickListener(int kind, ChatViewGroupAdapter adapter, ChatResponse.Chat chat) {
    this.kind = kind;
    this.adapter = adapter;
    this.chat = chat;
  }

  @Override
  public final void onClick(View it) {
    switch (this.kind) {
      case 0:
        onChatClick(adapter, this.chat);
        return;
      case 1:
        onChatClick(adapter, this.chat);
        return;
      case 2:
        onChatClick(adapter, this.chat);
        return;
      case 3:
        onChatClick(adapter, this.chat);
        return;
      case 4:
        onChatClick(adapter, this.chat);
        return;
      case 5:
        onChatClick(adapter, this.chat);
        return;
      // Negative ids also land here.
      default:
        onChatClick(adapter, this.chat);
        return;
    }
  }

  // The adapter's seven sender-name taps are inline lambdas that report the message, its list
  // position and its chatId to chatClick; this does the same for the message it holds.
  private static void onChatClick(ChatViewGroupAdapter adapter, ChatResponse.Chat chat) {
    if (adapter.chatDelete != null) {
      adapter.chatDelete.chatClick(chat, adapter.chatResponse.getChat().indexOf(chat), chat.getChatId());
    }
  }
}
