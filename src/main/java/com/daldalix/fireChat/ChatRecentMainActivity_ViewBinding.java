package com.daldalix.fireChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/** Binds the views and the iv_more click of ChatRecentMainActivity by resource id, and undoes it in unbind. */
public class ChatRecentMainActivity_ViewBinding implements Unbinder {
  private ChatRecentMainActivity target;

  private View moreClickView;

  @UiThread
  public ChatRecentMainActivity_ViewBinding(ChatRecentMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecentMainActivity_ViewBinding(final ChatRecentMainActivity target, View source) {
    this.target = target;

    View view;
    target.fab_new_message = Utils.findRequiredViewAsType(source, R.id.fab_new_messsage, "field 'fab_new_message'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_chat, "field 'toolbar'", Toolbar.class);
    target.recy_recent_chat_data = Utils.findRequiredViewAsType(source, R.id.recy_recent_chat_data, "field 'recy_recent_chat_data'", RecyclerView.class);
    target.tvTitleChat = Utils.findRequiredViewAsType(source, R.id.tvTitleChat, "field 'tvTitleChat'", FincasysTextView.class);
    target.tv_no_recent = Utils.findRequiredViewAsType(source, R.id.tv_no_recent, "field 'tv_no_recent'", FincasysTextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ps_bar_load = Utils.findRequiredViewAsType(source, R.id.ps_bar_load, "field 'ps_bar_load'", ProgressBar.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'iv_more'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecentMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab_new_message = null;
    target.toolbar = null;
    target.recy_recent_chat_data = null;
    target.tvTitleChat = null;
    target.tv_no_recent = null;
    target.iv_back = null;
    target.iv_play = null;
    target.ps_bar_load = null;
    target.iv_home = null;
    target.iv_more = null;

    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
