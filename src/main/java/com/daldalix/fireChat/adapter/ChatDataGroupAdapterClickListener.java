package com.daldalix.fireChat.adapter;

import android.view.View;

import com.daldalix.fireChat.model.ChatData;

/**
 * One listener class serves three adapter callbacks for a message. switching_field, fixed at
 * construction, picks which callback handles each click.
 */
public final class ChatDataGroupAdapterClickListener implements View.OnClickListener {
  public final ChatDataGroupAdapter adapter;

  public final ChatData data;

  // selects which adapter callback handles the click
  public final /* synthetic */ int switching_field;

  public /* synthetic */ ChatDataGroupAdapterClickListener(ChatDataGroupAdapter adapter, ChatData data, int switching_field) {
    this.switching_field = switching_field;
    this.adapter = adapter;
    this.data = data;
  }

  public final void onClick(View view) {
    switch (this.switching_field) {
    case 0:
    	ChatDataGroupAdapter.$r8$lambda$Sg8yA7fAgoH54x97F0OlIrmyjkk(this.adapter, this.data,view);
        break;
    case 1:
    	ChatDataGroupAdapter.$r8$lambda$e85x4qZPoAvz3SY17nkaVMnamXA(this.adapter, this.data,view);
        break;
    default:
    	// Any value other than 0 or 1 lands here, so an unexpected selector still runs this third
    	// callback rather than doing nothing.
    	ChatDataGroupAdapter.$r8$lambda$dUbLCzPSyl0ffDGauIRGWs3QwmQ(this.adapter, this.data,view);
        break;
    }
  }
}
