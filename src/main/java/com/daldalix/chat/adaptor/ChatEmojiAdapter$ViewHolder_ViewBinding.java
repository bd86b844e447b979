/*
 * Binds the single emoji text view of an emoji-grid holder by id when constructed, and nulls it on
 * unbind. A second unbind throws because target is cleared first. The holder's own constructor
 * triggers this binding through ButterKnife.bind.
 */
package com.daldalix.chat.adaptor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ChatEmojiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatEmojiAdapter.ViewHolder target;

  @UiThread
  public ChatEmojiAdapter$ViewHolder_ViewBinding(ChatEmojiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", EmojiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatEmojiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;
  }
}
