package com.daldalix.fireChat.adapter;

import android.view.View;

import com.daldalix.fireChat.model.ChatData;

/**
 * One listener class serves three adapter callbacks for a message. kind, fixed at
 * construction, picks which callback handles each click.
 */
public final class ChatDataGroupAdapterClickListener implements View.OnClickListener {
  public final ChatDataGroupAdapter adapter;

  public final ChatData data;

  // selects which adapter callback handles the click
  public final int kind;

  public ChatDataGroupAdapterClickListener(ChatDataGroupAdapter adapter, ChatData data, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.data = data;
  }

  public final void onClick(View view) {
    switch (this.kind) {
    case 0:
    	this.adapter.handleMyImageClick(this.data, view);
        break;
    case 1:
    	this.adapter.handleOtherImageClick(this.data, view);
        break;
    default:
    	// Any value other than 0 or 1 lands here, so an unexpected selector still runs this third
    	// callback rather than doing nothing.
    	this.adapter.handleDocClick(this.data, view);
        break;
    }
  }
}
