/*
 * Click handler that passes a fixed File and the clicked view to one of two adapter methods,
 * chosen by kind.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

import java.io.File;

public final class ChatDataGroupAdapterFileClickListener implements View.OnClickListener {
  public final ChatDataGroupAdapter adapter;

  public final File file;

  // selects which adapter callback handles the click
  public final int kind;

  public ChatDataGroupAdapterFileClickListener(ChatDataGroupAdapter adapter, File file, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.file = file;
  }

  public final void onClick(View view) {
	  // kind 0 calls handleMyDocFileClick; every other value, negatives included, falls to
	  // handleOtherDocFileClick.
	  switch (this.kind) {
	  case 0:
		  this.adapter.handleMyDocFileClick(this.file, view);
	      break;
	  default:
	      this.adapter.handleOtherDocFileClick(this.file, view);
	      break;
	  }
  }
}
