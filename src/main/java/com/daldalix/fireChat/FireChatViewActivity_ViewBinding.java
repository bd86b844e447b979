/*
 * Connects the chat screen's layout to FireChatViewActivity through Butter Knife. The constructor
 * looks up each required view by id under a source view and stores it in a field of the activity.
 * It attaches debounced click listeners to seven views, and each listener forwards to a handler
 * method on the activity. Those seven views are also kept in this object's own fields so that
 * unbind can detach their listeners later. unbind must run only once after binding: it nulls every
 * activity field set here, clears the listeners, and throws if it is called again.
 */
package com.daldalix.fireChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.chat.view.recorder.RecordButton;
import com.daldalix.chat.view.recorder.RecordView;
import com.daldalix.utils.FincasysEditText;

public class FireChatViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity, and also serves as the flag unbind checks: it is non-null only while
   * bindings are live.
   */
  private FireChatViewActivity target;

  /**
   * This and the six fields below are kept only so unbind can remove each listener. The activity's
   * own field for the same view is cleared separately.
   */
  private View audioCallClickView;

  private View newMessageClickView;

  private View moreClickView;

  private View sendClickView;

  private View replyCloseClickView;

  private View attachmentClickView;

  private View deleteCharClickView;

  /**
   * Binds against the activity window's decor view, so every id below must exist somewhere in the
   * whole window hierarchy. Call this only after the content view is set, or the required lookups
   * throw.
   */
  @UiThread
  public FireChatViewActivity_ViewBinding(FireChatViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * description string names the field or method involved. A layout change that drops or retypes a
   * view therefore fails here rather than later with a null.
   */
  @UiThread
  public FireChatViewActivity_ViewBinding(final FireChatViewActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener. The view is
    // found untyped first, then cast for the field, then remembered for unbind.
    View view;
    target.recy_chat_quotation = Utils.findRequiredViewAsType(source, R.id.recy_chat_quotation, "field 'recy_chat_quotation'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.tv_stat_chat = Utils.findRequiredViewAsType(source, R.id.tv_stat_chat, "field 'tv_stat_chat'", TextView.class);
    // The layout id here is back while the field is imgArrow. The binding follows the id, so
    // renaming either side means changing this line.
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_audio_call, "field 'btn_audio_call' and method 'AudioCall'");
    target.btn_audio_call = Utils.castView(view, R.id.btn_audio_call, "field 'btn_audio_call'", ImageView.class);
    audioCallClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending. A fast double tap therefore calls AudioCall once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the captured final constructor parameter, so this listener keeps the activity
        // reachable until unbind removes it.
        target.AudioCall();
      }
    });
    target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
    target.et_msg_chat = Utils.findRequiredViewAsType(source, R.id.et_msg_chat, "field 'et_msg_chat'", FincasysEditText.class);
    target.rel_chat = Utils.findRequiredViewAsType(source, R.id.rel_chat, "field 'rel_chat'", RelativeLayout.class);
    target.progress_bar_chat = Utils.findRequiredViewAsType(source, R.id.progress_bar_chat, "field 'progress_bar_chat'", ProgressBar.class);
    // The description mentions both the field and the method because this one view supplies
    // relLayNewMessage and triggers the handler of the same name.
    view = Utils.findRequiredView(source, R.id.relLayNewMessage, "field 'relLayNewMessage' and method 'relLayNewMessage'");
    target.relLayNewMessage = Utils.castView(view, R.id.relLayNewMessage, "field 'relLayNewMessage'", RelativeLayout.class);
    newMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relLayNewMessage();
      }
    });
    target.linLayMessage = Utils.findRequiredViewAsType(source, R.id.linLayMessage, "field 'linLayMessage'", LinearLayout.class);
    target.tv_block_text = Utils.findRequiredViewAsType(source, R.id.tv_block_text, "field 'tv_block_text'", TextView.class);
    target.linAudio = Utils.findRequiredViewAsType(source, R.id.linAudio, "field 'linAudio'", LinearLayout.class);
    target.linContact = Utils.findRequiredViewAsType(source, R.id.linContact, "field 'linContact'", LinearLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.linDocument = Utils.findRequiredViewAsType(source, R.id.linDocument, "field 'linDocument'", LinearLayout.class);
    target.linLocation = Utils.findRequiredViewAsType(source, R.id.linLocation, "field 'linLocation'", LinearLayout.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'btn_more'");
    target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_more();
      }
    });
    target.swipeRefreshChat = Utils.findRequiredViewAsType(source, R.id.swipeRefreshChat, "field 'swipeRefreshChat'", SwipeRefreshLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_block_data = Utils.findRequiredViewAsType(source, R.id.tv_block_data, "field 'tv_block_data'", TextView.class);
    target.tv_block_date = Utils.findRequiredViewAsType(source, R.id.tv_block_date, "field 'tv_block_date'", TextView.class);
    target.tvLocName = Utils.findRequiredViewAsType(source, R.id.tvLocName, "field 'tvLocName'", TextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", TextView.class);
    target.tvReplyMessage = Utils.findRequiredViewAsType(source, R.id.tvReplyMessage, "field 'tvReplyMessage'", TextView.class);
    target.rlReplyLayout = Utils.findRequiredViewAsType(source, R.id.rlReplyLayout, "field 'rlReplyLayout'", RelativeLayout.class);
    // Tapping send calls chatSend on the activity. The field and the listener share one view
    // instance, so disabling iv_btn_send in the activity also affects this click path.
    view = Utils.findRequiredView(source, R.id.iv_btn_send, "field 'iv_btn_send' and method 'chatSend'");
    target.iv_btn_send = Utils.castView(view, R.id.iv_btn_send, "field 'iv_btn_send'", ImageView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReplyClose, "field 'ivReplyClose' and method 'ivReplyClose'");
    target.ivReplyClose = Utils.castView(view, R.id.ivReplyClose, "field 'ivReplyClose'", ImageView.class);
    replyCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivReplyClose();
      }
    });
    target.iv_keyboard_icon = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_icon, "field 'iv_keyboard_icon'", ImageView.class);
    target.rel_emojikey = Utils.findRequiredViewAsType(source, R.id.rel_emojikey, "field 'rel_emojikey'", RelativeLayout.class);
    target.tabLayoutSticker = Utils.findRequiredViewAsType(source, R.id.tabLayoutSticker, "field 'tabLayoutSticker'", TabLayout.class);
    target.viewPagerSticker = Utils.findRequiredViewAsType(source, R.id.viewPagerSticker, "field 'viewPagerSticker'", ViewPager.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
    // The id fabAudio is bound to the field recordButton. castView throws if the layout declares
    // that view as anything other than a RecordButton.
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.fabAudio, "field 'recordButton'", RecordButton.class);
    view = Utils.findRequiredView(source, R.id.imgAttachment, "field 'imgAttachment' and method 'imgAttachment'");
    target.imgAttachment = Utils.castView(view, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    attachmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgAttachment();
      }
    });
    target.user_status = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'user_status'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // iv_delete_char is bound for its click only, so the activity has no field for it. Its
    // listener is released solely through deleteCharClickView.
    view = Utils.findRequiredView(source, R.id.iv_delete_char, "method 'iv_delete_char'");
    deleteCharClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete_char();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before any nulling. A second unbind then sees
    // null and throws, while the activity fields below are still cleared through the local.
    FireChatViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be collected with the window even if the activity object lives
    // longer. Any activity code that touches these fields after unbind gets a
    // NullPointerException.
    target.recy_chat_quotation = null;
    target.mainLayout = null;
    target.tv_stat_chat = null;
    target.imgArrow = null;
    target.btn_audio_call = null;
    target.ivReplyImage = null;
    target.et_msg_chat = null;
    target.rel_chat = null;
    target.progress_bar_chat = null;
    target.relLayNewMessage = null;
    target.linLayMessage = null;
    target.tv_block_text = null;
    target.linAudio = null;
    target.linContact = null;
    target.tvContactName = null;
    target.linDocument = null;
    target.linLocation = null;
    target.cir_user_pic = null;
    target.btn_more = null;
    target.swipeRefreshChat = null;
    target.user_name = null;
    target.tv_block_data = null;
    target.tv_block_date = null;
    target.tvLocName = null;
    target.tvDocName = null;
    target.tvReplyMessage = null;
    target.rlReplyLayout = null;
    target.iv_btn_send = null;
    target.ivReplyClose = null;
    target.iv_keyboard_icon = null;
    target.rel_emojikey = null;
    target.tabLayoutSticker = null;
    target.viewPagerSticker = null;
    target.recordView = null;
    target.recordButton = null;
    target.imgAttachment = null;
    target.user_status = null;
    target.tv_type = null;

    // Removing each listener drops the anonymous class that holds the activity. Without this, a
    // view that outlives the activity could keep the activity alive.
    audioCallClickView.setOnClickListener(null);
    audioCallClickView = null;
    newMessageClickView.setOnClickListener(null);
    newMessageClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    replyCloseClickView.setOnClickListener(null);
    replyCloseClickView = null;
    attachmentClickView.setOnClickListener(null);
    attachmentClickView = null;
    deleteCharClickView.setOnClickListener(null);
    deleteCharClickView = null;
  }
}
