/*
 * Binds the gatekeeper fragment's views to its fields by resource id and attaches a debounced
 * click listener on the close icon that calls the fragment's imgClose. unbind reverses this by
 * nulling those fields and removing the listener, and a second call throws.
 */
package com.daldalix.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ChatGatekeeperFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private ChatGatekeeperFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View imgCloseButton;

  @UiThread
  public ChatGatekeeperFragment_ViewBinding(final ChatGatekeeperFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the view is missing or has the
    // wrong type.
    target.recy_chat_list = Utils.findRequiredViewAsType(source, R.id.recy_call_list, "field 'recy_chat_list'", RecyclerView.class);
    target.tv_no_chat = Utils.findRequiredViewAsType(source, R.id.tv_no_chat, "field 'tv_no_chat'", TextView.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // One lookup serves both the imgClose field and its click handler.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseButton = view;
    view.setOnClickListener(new ImgCloseClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGatekeeperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call fails at the check above.
    this.target = null;

    target.recy_chat_list = null;
    target.tv_no_chat = null;
    target.ps_bar = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;

    imgCloseButton.setOnClickListener(null);
    imgCloseButton = null;
  }
}
