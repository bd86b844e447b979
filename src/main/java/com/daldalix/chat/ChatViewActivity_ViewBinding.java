/*
 * Binds ChatViewActivity's view fields and click handlers to its layout in ButterKnife's Unbinder
 * style. The constructor finds each view by id under a root view, checks its class and stores it
 * in an activity field. For seven views it also installs a debounced listener from
 * ChatViewActivity_ViewBinding$1 to $7, which forwards taps to one activity method. It keeps its
 * own references to those seven clickable views so unbind can later detach their listeners. unbind
 * nulls all 37 activity fields it set and works only once; a second call throws.
 */
package com.daldalix.chat;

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
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.chat.view.recorder.RecordButton;
import com.daldalix.chat.view.recorder.RecordView;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class ChatViewActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ChatViewActivity target;
    /**
     * This and the six fields below keep each clickable view only so that unbind can remove its
     * listener.
     */
    private View btnAudioCallView;
    private View relLayNewMessageView;
    private View btnMoreView;
    private View ivBtnSendView;
    private View ivReplyCloseView;
    private View imgAttachmentView;
    private View ivDeleteCharView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set, or the required lookups throw.
     */
    @UiThread
    public ChatViewActivity_ViewBinding(ChatViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatViewActivity_ViewBinding(final ChatViewActivity target, View source) {
        // source is the root searched for every id. Each lookup is required, so a missing id
        // throws an IllegalStateException whose message includes the given description.
        this.target = target;
        // findRequiredViewAsType also casts to the given class; a view of another type makes it
        // throw, naming the field from the description.
        target.recy_chat_quotation = Utils.findRequiredViewAsType(source, R.id.recy_chat_quotation, "field 'recy_chat_quotation'", RecyclerView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.tv_stat_chat = Utils.findRequiredViewAsType(source, R.id.tv_stat_chat, "field 'tv_stat_chat'", TextView.class);
        // The field imgArrow is bound to the id back. root, progressBar, recordView and
        // recordButton below also use ids that differ from their field names.
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgArrow'", ImageView.class);
        // Views with a handler are fetched once as a plain View, so one reference is cast into the
        // activity field, kept for unbind and given the listener.
        View view = Utils.findRequiredView(source, R.id.btn_audio_call, "field 'btn_audio_call' and method 'AudioCall'");
        target.btn_audio_call = Utils.castView(view, R.id.btn_audio_call, "field 'btn_audio_call'", ImageView.class);
        btnAudioCallView = view;
        // The listener holds the activity, so this view refers to it until unbind clears the
        // listener.
        view.setOnClickListener(new ChatViewActivity_ViewBinding$1(target));
        target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
        target.et_msg_chat = Utils.findRequiredViewAsType(source, R.id.et_msg_chat, "field 'et_msg_chat'", FincasysEditText.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.rel_chat, "field 'root'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.relLayNewMessage, "field 'relLayNewMessage' and method 'relLayNewMessage'");
        target.relLayNewMessage = Utils.castView(view, R.id.relLayNewMessage, "field 'relLayNewMessage'", RelativeLayout.class);
        relLayNewMessageView = view;
        view.setOnClickListener(new ChatViewActivity_ViewBinding$2(target));
        target.linLayMessage = Utils.findRequiredViewAsType(source, R.id.linLayMessage, "field 'linLayMessage'", LinearLayout.class);
        target.linAudio = Utils.findRequiredViewAsType(source, R.id.linAudio, "field 'linAudio'", LinearLayout.class);
        target.linContact = Utils.findRequiredViewAsType(source, R.id.linContact, "field 'linContact'", LinearLayout.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
        target.linDocument = Utils.findRequiredViewAsType(source, R.id.linDocument, "field 'linDocument'", LinearLayout.class);
        target.linLocation = Utils.findRequiredViewAsType(source, R.id.linLocation, "field 'linLocation'", LinearLayout.class);
        target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'btn_more'");
        target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ImageView.class);
        btnMoreView = view;
        view.setOnClickListener(new ChatViewActivity_ViewBinding$3(target));
        target.swipeRefreshChat = Utils.findRequiredViewAsType(source, R.id.swipeRefreshChat, "field 'swipeRefreshChat'", SwipeRefreshLayout.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.tv_block_data = Utils.findRequiredViewAsType(source, R.id.tv_block_data, "field 'tv_block_data'", TextView.class);
        target.tv_block_date = Utils.findRequiredViewAsType(source, R.id.tv_block_date, "field 'tv_block_date'", TextView.class);
        target.tvLocName = Utils.findRequiredViewAsType(source, R.id.tvLocName, "field 'tvLocName'", TextView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", TextView.class);
        target.tvReplyMessage = Utils.findRequiredViewAsType(source, R.id.tvReplyMessage, "field 'tvReplyMessage'", TextView.class);
        target.rlReplyLayout = Utils.findRequiredViewAsType(source, R.id.rlReplyLayout, "field 'rlReplyLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_send, "field 'iv_btn_send' and method 'chatSend'");
        target.iv_btn_send = Utils.castView(view, R.id.iv_btn_send, "field 'iv_btn_send'", ImageView.class);
        ivBtnSendView = view;
        view.setOnClickListener(new ChatViewActivity_ViewBinding$4(target));
        view = Utils.findRequiredView(source, R.id.ivReplyClose, "field 'ivReplyClose' and method 'ivReplyClose'");
        target.ivReplyClose = Utils.castView(view, R.id.ivReplyClose, "field 'ivReplyClose'", ImageView.class);
        ivReplyCloseView = view;
        view.setOnClickListener(new ChatViewActivity_ViewBinding$5(target));
        target.iv_keyboard_icon = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_icon, "field 'iv_keyboard_icon'", ImageView.class);
        target.rel_emojikey = Utils.findRequiredViewAsType(source, R.id.rel_emojikey, "field 'rel_emojikey'", RelativeLayout.class);
        target.tabLayoutSticker = Utils.findRequiredViewAsType(source, R.id.tabLayoutSticker, "field 'tabLayoutSticker'", TabLayout.class);
        target.viewPagerSticker = Utils.findRequiredViewAsType(source, R.id.viewPagerSticker, "field 'viewPagerSticker'", ViewPager.class);
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.fabAudio, "field 'recordButton'", RecordButton.class);
        view = Utils.findRequiredView(source, R.id.imgAttachment, "field 'imgAttachment' and method 'imgAttachment'");
        target.imgAttachment = Utils.castView(view, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
        imgAttachmentView = view;
        view.setOnClickListener(new ChatViewActivity_ViewBinding$6(target));
        target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
        target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
        // This view gets only the handler; no activity field is set, so unbind clears just its
        // listener and the reference kept here.
        view = Utils.findRequiredView(source, R.id.iv_delete_char, "method 'iv_delete_char'");
        ivDeleteCharView = view;
        // Views are bound in constructor order, so a throw midway leaves the earlier fields
        // already set on the activity.
        view.setOnClickListener(new ChatViewActivity_ViewBinding$7(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatViewActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call throws instead
        // of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped before anything else, so the binding is marked cleared before
            // its 37 activity fields are nulled.
            this.target = null;
            // Nulling the view fields releases the activity's references to the layout; activity
            // code that reads them after unbind gets null.
            target.recy_chat_quotation = null;
            target.mainLayout = null;
            target.tv_stat_chat = null;
            target.imgArrow = null;
            target.btn_audio_call = null;
            target.ivReplyImage = null;
            target.et_msg_chat = null;
            target.root = null;
            target.progressBar = null;
            target.relLayNewMessage = null;
            target.linLayMessage = null;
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
            target.rlt_char = null;
            target.txtChar = null;
            // Removing each listener breaks the view's reference to the activity and stops taps
            // after unbind from calling its methods.
            this.btnAudioCallView.setOnClickListener(null);
            this.btnAudioCallView = null;
            this.relLayNewMessageView.setOnClickListener(null);
            this.relLayNewMessageView = null;
            this.btnMoreView.setOnClickListener(null);
            this.btnMoreView = null;
            this.ivBtnSendView.setOnClickListener(null);
            this.ivBtnSendView = null;
            this.ivReplyCloseView.setOnClickListener(null);
            this.ivReplyCloseView = null;
            this.imgAttachmentView.setOnClickListener(null);
            this.imgAttachmentView = null;
            this.ivDeleteCharView.setOnClickListener(null);
            this.ivDeleteCharView = null;
        }
    }
}
