/*
 * Looks up the sticker image view by id in a sticker cell and stores it in the holder, then clears
 * it on unbind; the lookup throws if the view is missing or of another type.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ChatStickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatStickerAdapter.ViewHolder target;

  @UiThread
  public ChatStickerAdapter$ViewHolder_ViewBinding(ChatStickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatStickerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target and the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;
  }
}
