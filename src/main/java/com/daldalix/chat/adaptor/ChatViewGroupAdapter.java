/*
 * Turns a ChatResponse's chat list into RecyclerView rows for a group conversation, using one of
 * sixteen row layouts per message. getItemViewType maps each message to a code from its isDate
 * flag, its myMsg flag and its msgType. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder and wires taps back to a ChatDelete listener.
 * Shared state is the chat list (replaced by UpdateData, extended by loadMore), the
 * selected-message list used for highlighting, and one TextView outside the list that every bind
 * overwrites with a date. Audio and video rows look for a local copy under the app's external
 * files directory and ask the hosting ChatViewGroupActivity to download it when it is missing.
 */
package com.daldalix.chat.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows come in many shapes, so the adapter is typed on the base RecyclerView.ViewHolder and each
 * bind branch casts after an instanceof test. The holder class names do not reliably say which
 * side of the chat a row is on; the table in onCreateViewHolder is the authority on which holder
 * serves which view type.
 */
public class ChatViewGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colour lookups and image loading, and cast to ChatViewGroupActivity to start file
     * downloads, so for audio and video rows it must be that activity.
     */
    private final Context context;
    private final int playingPos = -1;
    /**
     * Lives outside the list and is written by almost every bind, so after scrolling it shows
     * whatever the most recently bound row set, which follows bind order rather than the row at
     * any fixed screen position.
     */
    private final TextView tv_block_date;
    /**
     * Null until setUpInterface is called; every listener checks it at tap time, so taps before
     * wiring do nothing and wiring later takes effect without a rebind.
     */
    ChatDelete chatDelete;
    /**
     * Backing data for getItemCount, getItemViewType and onBindViewHolder, which all read
     * getChat() from it, so it and its list must be non-null from construction on.
     */
    ChatResponse chatResponse;
    /**
     * Rows whose Chat is in this list get the dark overlay background; membership is tested with
     * List.contains, so it depends on Chat.equals.
     */
    private List<ChatResponse.Chat> selectedMessage = new ArrayList<>();

    /**
     * Only stores the three references; nothing is copied or checked here.
     */
    public ChatViewGroupAdapter(Context context, ChatResponse chatResponse, TextView tv_block_date) {
        this.context = context;
        this.chatResponse = chatResponse;
        this.tv_block_date = tv_block_date;
    }

    /**
     * Returns the same document drawable whatever the argument, so every file row shows one icon;
     * callers pass the file URL from getMsgImg.
     */
    private int getDocTypeImage(String image) {
        return R.drawable.document_new;
    }

    /**
     * Swaps in a whole new response and redraws every row, for when the list is replaced rather
     * than extended.
     */
    public void UpdateData(ChatResponse chatResponse) {
        this.chatResponse = chatResponse;
        notifyDataSetChanged();
    }

    /**
     * Indexes the current chat list directly, so an out-of-range position throws the list's
     * IndexOutOfBoundsException.
     */
    public ChatResponse.Chat getItem(int position) {
        return chatResponse.getChat().get(position);
    }

    @Override
    public int getItemCount() {
        return chatResponse.getChat().size();
    }

    /**
     * Codes: 5 is a date divider; own messages (myMsg "1") give 3 image, 6 file, 8 audio, 10
     * location, 12 contact, 14 video and 0 for anything else; others' messages (myMsg "0") give
     * the next number up (4, 7, 9, 11, 13, 15) with 1 as fallback; 2 covers every other myMsg.
     * onCreateViewHolder must keep this exact table.
     */
    @Override
    public int getItemViewType(int position) {
        int viewtype = 0;
        // The date check comes first, so a date row is 5 whatever its myMsg or msgType hold.
        if (chatResponse.getChat().get(position).isDate()) {
            return 5;
        }
        // Both comparisons ignore case; for example myMsg "1" with msgType equal to
        // VariableBag.MSG_TYPE_FILE gives 6.
        if (chatResponse.getChat().get(position).getMyMsg() != null && chatResponse.getChat().get(position).getMyMsg().equalsIgnoreCase("1")) {
            if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                viewtype = 3;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                viewtype = 6;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_AUDIO)) {
                viewtype = 8;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                viewtype = 10;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                viewtype = 12;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_VIDEO)) {
                viewtype = 14;
            } else {
                viewtype = 0;
            }
        } else if (chatResponse.getChat().get(position).getMyMsg() != null && chatResponse.getChat().get(position).getMyMsg().equalsIgnoreCase("0")) {
            if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                viewtype = 4;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                viewtype = 7;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_AUDIO)) {
                viewtype = 9;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                viewtype = 11;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                viewtype = 13;
            } else if (chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_VIDEO)) {
                viewtype = 15;
            } else {
                viewtype = 1;
            }
        } else {
            // Reached when myMsg is null or is neither "1" nor "0"; such rows get the centred
            // MidelChat layout.
            viewtype = 2;
        }
        return viewtype;
    }

    /**
     * Appends the new page's items to the list already held, so they take the highest positions,
     * then rebinds every row.
     */
    public void loadMore(ChatResponse chatResponse) {
        this.chatResponse.getChat().addAll(chatResponse.getChat());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder coinViewHolder, @SuppressLint("RecyclerView") int i) {
        ChatResponse.Chat object = chatResponse.getChat().get(i);

        // Text from others (view type 1): shows the sender name from getMsgFor and an optional
        // quoted-reply card.
        if (coinViewHolder instanceof MyHolderChat) {
            MyHolderChat myHolderChat = (MyHolderChat) coinViewHolder;
            myHolderChat.tv_msg_chat.setContent(object.getMsgData());
            myHolderChat.tv_time_chat.setText(object.getMsgDate());
            ((MyHolderChat) coinViewHolder).tv_msg_from.setText(object.getMsgFor());

            // The reply card shows only when chatIdReply is a non-blank integer above zero; for
            // example "17" shows it, while null, "", "  " or "0" hide it. The value goes through
            // Integer.parseInt, so it has to be digits.
            if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                myHolderChat.cardReplyView.setVisibility(View.VISIBLE);
                // Reply types: "1" loads the quoted image, "2" a document icon, "3" the audio
                // strip, "4" a location icon, "5" a contact icon; anything else shows the quoted
                // text with its author.
                if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                    myHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    myHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    myHolderChat.linAudio.setVisibility(View.GONE);
                    myHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    // Loads the quoted image from getReplyMsgImg through Tools.displayImage.
                    Tools.displayImage(context, myHolderChat.ivReplyImage, object.getReplyMsgImg());
                } else if (object.getReplyMsgType().equalsIgnoreCase("2")) {
                    myHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    myHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    myHolderChat.linAudio.setVisibility(View.GONE);
                    myHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    // Fixed icons use FIT_CENTER so the whole drawable fits inside the reply
                    // thumbnail.
                    myHolderChat.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    myHolderChat.ivReplyImage.setImageResource(R.drawable.document);

                } else if (object.getReplyMsgType().equalsIgnoreCase("3")) {
                    // Audio replies show only the quoted sender's name in the audio strip, with no
                    // text or image preview.
                    myHolderChat.llReplyImgData.setVisibility(View.GONE);
                    myHolderChat.linAudio.setVisibility(View.VISIBLE);
                    myHolderChat.tvSenderNameAudio.setText(object.getReplyUserName());
                    myHolderChat.llReplyMsgData.setVisibility(View.GONE);
                } else if (object.getReplyMsgType().equalsIgnoreCase("4")) {
                    myHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    myHolderChat.linAudio.setVisibility(View.GONE);
                    myHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    myHolderChat.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    myHolderChat.ivReplyImage.setImageResource(R.drawable.location);
                    myHolderChat.llReplyMsgData.setVisibility(View.GONE);
                } else if (object.getReplyMsgType().equalsIgnoreCase("5")) {
                    myHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    myHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    myHolderChat.linAudio.setVisibility(View.GONE);
                    myHolderChat.ivReplyImage.setImageResource(R.drawable.ic_contact_book);
                    myHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    myHolderChat.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    // Fallback for text and for any reply type code not listed above.
                    myHolderChat.llReplyImgData.setVisibility(View.GONE);
                    myHolderChat.llReplyMsgData.setVisibility(View.VISIBLE);
                    myHolderChat.linAudio.setVisibility(View.GONE);
                    myHolderChat.tvReplyMessage.setText(object.getReplyMsg());
                    myHolderChat.tvReplyMessageName.setText(object.getReplyUserName());
                }
            } else {
                myHolderChat.cardReplyView.setVisibility(View.GONE);
            }

            // Reassigned on every bind so the callback receives this row's position and Chat
            // rather than those of whatever row the holder showed before.
            myHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(i, object);
                    }

                }
            });

            // Tapping the sender name reports the Chat, its position and its chat id to chatClick.
            myHolderChat.tv_msg_from.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());

                }
            });
            // This branch always shows the shared date view with getMsgDate; the + "" turns a null
            // date into the text "null".
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText(object.getMsgDate() + "");
        } else if (coinViewHolder instanceof MidelChat) {
            MidelChat adminHolderChat = (MidelChat) coinViewHolder;
            // Html.fromHtml parses the message as HTML and String.valueOf keeps only the text, so
            // "<b>Hi</b>" is shown as "Hi". The overload taking a flag exists from API 24, hence
            // the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                adminHolderChat.tv_msg_chat.setContent(String.valueOf(Html.fromHtml(object.getMsgData(), Html.FROM_HTML_MODE_LEGACY)));
            } else {
                //noinspection deprecation
                adminHolderChat.tv_msg_chat.setContent(String.valueOf(Html.fromHtml(object.getMsgData())));
            }
            adminHolderChat.tv_time_chat.setText(object.getMsgDate());
            // Removes any click listener from the text so tapping it does nothing.
            adminHolderChat.tv_msg_chat.setOnClickListener(null);
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText(object.getMsgDate() + "");
        } else if (coinViewHolder instanceof AdminHolderChat) {
            AdminHolderChat adminHolderChat = (AdminHolderChat) coinViewHolder;
            adminHolderChat.tv_msg_chat.setContent(object.getMsgData());

            // Both colour branches are needed so a recycled row drops an overlay left from a
            // selected row it showed earlier.
            if (selectedMessage.contains(object)) {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }

            // A plain tap on the row reports its position to onClick.
            adminHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });


            // Returning false leaves the long press unconsumed, so on release Android also
            // delivers the click; a long press therefore calls onLongClick and then onClick for
            // the same position. The same holds for every row below that wires both.
            adminHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });

            adminHolderChat.tv_time_chat.setText(object.getMsgDate());
            // Hidden first, then set again from msgStatus further down.
            adminHolderChat.imgSingleTick.setVisibility(View.GONE);

            if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                adminHolderChat.cardReplyView.setVisibility(View.VISIBLE);
                if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                    adminHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    adminHolderChat.linAudio.setVisibility(View.GONE);
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    Tools.displayImage(context, adminHolderChat.ivReplyImage, object.getReplyMsgImg());
                } else if (object.getReplyMsgType().equalsIgnoreCase("2")) {
                    adminHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    adminHolderChat.linAudio.setVisibility(View.GONE);
                    // Document replies add a "Document" line and a file name under the author; the
                    // name is read from this Chat's own getFile_original_name.
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName() + "\nDocument\n" + object.getFile_original_name());
                    adminHolderChat.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    adminHolderChat.ivReplyImage.setImageResource(R.drawable.document);

                } else if (object.getReplyMsgType().equalsIgnoreCase("3")) {
                    adminHolderChat.llReplyImgData.setVisibility(View.GONE);
                    adminHolderChat.linAudio.setVisibility(View.VISIBLE);
                    adminHolderChat.tvSenderNameAudio.setText(object.getReplyUserName());
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                } else if (object.getReplyMsgType().equalsIgnoreCase("4")) {
                    adminHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    adminHolderChat.linAudio.setVisibility(View.GONE);
                    // Location and contact replies append this Chat's own getMsgData under the
                    // author, separated by a newline.
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName() + "\n" + object.getMsgData());
                    adminHolderChat.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    adminHolderChat.ivReplyImage.setImageResource(R.drawable.location);
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                } else if (object.getReplyMsgType().equalsIgnoreCase("5")) {
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName() + "\n" + object.getMsgData());
                    adminHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    adminHolderChat.linAudio.setVisibility(View.GONE);
                    adminHolderChat.ivReplyImage.setImageResource(R.drawable.ic_contact_book);
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    adminHolderChat.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    adminHolderChat.linAudio.setVisibility(View.GONE);
                    adminHolderChat.llReplyImgData.setVisibility(View.GONE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.VISIBLE);
                    adminHolderChat.tvReplyMessage.setText(object.getReplyMsg());
                    adminHolderChat.tvReplyMessageName.setText(object.getReplyUserName());
                }
            } else {
                adminHolderChat.cardReplyView.setVisibility(View.GONE);
            }
            adminHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(i, object);
                    }

                }
            });

            adminHolderChat.tv_msg_chat.setOnClickListener(null);
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText(object.getMsgDate() + "");
            // msgStatus "0" shows the single tick and any other value the double tick; the status
            // must be non-null for this call.
            if (object.getMsgStatus().equalsIgnoreCase("0")) {
                adminHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
            } else {
                adminHolderChat.imgSingleTick.setVisibility(View.GONE);
                adminHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
            }

        } else if (coinViewHolder instanceof MyHolderImgChat) {
            // Image from others (view type 4): picture, sender name, optional caption and a reply
            // card that only tells image replies apart from text.
            MyHolderImgChat adminHolderChat = (MyHolderImgChat) coinViewHolder;
            Tools.displayImage(context, adminHolderChat.iv_img_chat, object.getMsgImg());
            adminHolderChat.tv_user_name.setVisibility(View.VISIBLE);
            adminHolderChat.tv_user_name.setText(object.getMsgFor());

            adminHolderChat.tv_user_name.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());
                }
            });

            adminHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });

            adminHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });

            // The caption is hidden for null or whitespace-only text, so "  " hides it just like
            // null.
            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                adminHolderChat.tv_msg_chat.setContent(object.getMsgData());
                adminHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                adminHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }

            if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                adminHolderChat.cardReplyView.setVisibility(View.VISIBLE);
                // Only reply type "1" gets a thumbnail here; every other type, documents and audio
                // included, is shown as quoted text.
                if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                    adminHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    Tools.displayImage(context, adminHolderChat.ivReplyImage, object.getReplyMsgImg());
                } else {
                    adminHolderChat.llReplyImgData.setVisibility(View.GONE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.VISIBLE);
                    adminHolderChat.tvReplyMessage.setText(object.getReplyMsg());
                    adminHolderChat.tvReplyMessageName.setText(object.getReplyUserName());
                }
            } else {
                adminHolderChat.cardReplyView.setVisibility(View.GONE);
            }

            adminHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(i, object);
                    }

                }
            });
            adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
            adminHolderChat.imgDoubleTick.setVisibility(View.GONE);

            // Tapping the picture hands its URL from getMsgImg to onImageClick.
            adminHolderChat.iv_img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onImageClick(object.getMsgImg());
                    }

                }
            });
            adminHolderChat.tv_time_chat.setText(object.getMsgDate());

            // Here the shared date view is shown only when the row carries a non-blank
            // msgDateView, yet its text still comes from msgDate.
            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);

            }
        } else if (coinViewHolder instanceof AdminHolderImgChat) {
            // Own image (view type 3): selection highlight, optional caption, reply card, and a
            // picture that switches source once the upload finishes.
            AdminHolderImgChat adminHolderChat = (AdminHolderImgChat) coinViewHolder;

            if (selectedMessage.contains(object)) {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }

            adminHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });

            adminHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });

            if (selectedMessage.contains(object)) {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }
            Tools.log("@@@##", "onBindViewHolder: " + object.getMsgData());
            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                adminHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                adminHolderChat.tv_msg_chat.setContent(object.getMsgData());
            } else {
                adminHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }

            if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                adminHolderChat.cardReplyView.setVisibility(View.VISIBLE);
                if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                    adminHolderChat.llReplyImgData.setVisibility(View.VISIBLE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.GONE);
                    adminHolderChat.tvRplyImgName.setText(object.getReplyUserName());
                    Tools.displayImage(context, adminHolderChat.ivReplyImage, object.getReplyMsgImg());
                } else {
                    adminHolderChat.llReplyImgData.setVisibility(View.GONE);
                    adminHolderChat.llReplyMsgData.setVisibility(View.VISIBLE);
                    adminHolderChat.tvReplyMessage.setText(object.getReplyMsg());
                    adminHolderChat.tvReplyMessageName.setText(object.getReplyUserName());
                }
            } else {
                adminHolderChat.cardReplyView.setVisibility(View.GONE);
            }

            adminHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(i, object);
                    }

                }
            });

            // While uploading, msgImg is parsed as a local URI for setImageURI with the progress
            // bar shown; afterwards the same field is loaded through Tools.displayImage. Ticks are
            // only set in the finished branch.
            if (object.isUploading()) {
                adminHolderChat.ps_bar.setVisibility(View.VISIBLE);
                adminHolderChat.iv_img_chat.setImageURI(Uri.parse(object.getMsgImg()));
            } else {
                adminHolderChat.ps_bar.setVisibility(View.GONE);
                Tools.displayImage(context, adminHolderChat.iv_img_chat, object.getMsgImg());
                if (object.getMsgStatus().equalsIgnoreCase("0")) {
                    adminHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    adminHolderChat.imgSingleTick.setVisibility(View.GONE);
                    adminHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }

            adminHolderChat.iv_img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onImageClick(object.getMsgImg());
                    }

                }
            });
            adminHolderChat.tv_time_chat.setText(object.getMsgDate());

            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);

            }

        } else if (coinViewHolder instanceof MidelChatDate) {
            // Date divider (view type 5): the HTML-decoded msgDateView is the body, the time view
            // is hidden, and the shared date view gets the raw msgDateView.
            MidelChatDate adminHolderChat = (MidelChatDate) coinViewHolder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                adminHolderChat.tv_msg_chat.setContent(String.valueOf(Html.fromHtml(object.getMsgDateView(), Html.FROM_HTML_MODE_LEGACY)));
            } else {
                //noinspection deprecation
                adminHolderChat.tv_msg_chat.setContent(String.valueOf(Html.fromHtml(object.getMsgDateView())));
            }
            adminHolderChat.tv_time_chat.setVisibility(View.GONE);
            adminHolderChat.tv_msg_chat.setOnClickListener(null);
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText(object.getMsgDateView());

        } else if (coinViewHolder instanceof MySideDocView) {
            // Own file (view type 6): shows name and size in both states; only a finished upload
            // gets the tap-to-open action and ticks.
            MySideDocView mySideDocHolder = (MySideDocView) coinViewHolder;
            if (selectedMessage.contains(object)) {
                mySideDocHolder.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                mySideDocHolder.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }

            mySideDocHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }
                }
            });

            mySideDocHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });
            // Logs the MIME extension derived from the file URL; it does not change the view.
            Tools.log("@@@##", "onBindViewHolder: " + Tools.getMimeTypeExtenssion((object.getMsgImg())));
            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                mySideDocHolder.tv_msg_chat.setVisibility(View.VISIBLE);
                mySideDocHolder.tv_msg_chat.setContent(object.getMsgData());
            } else {
                mySideDocHolder.tv_msg_chat.setVisibility(View.GONE);
            }
            if (object.isUploading()) {
                mySideDocHolder.lin_to_download.setVisibility(View.VISIBLE);
                mySideDocHolder.iv_download.setVisibility(View.GONE);
                mySideDocHolder.ps_bar.setVisibility(View.VISIBLE);
                // Clearing the item click means a tap during upload does not call onDocClick.
                mySideDocHolder.itemView.setOnClickListener(null);
                mySideDocHolder.iv_img_chat.setVisibility(View.VISIBLE);
                mySideDocHolder.tv_file_name.setText(object.getFile_original_name());
                mySideDocHolder.tv_file_size.setText(object.getFile_size());
                Tools.displayImageOriginal(context, mySideDocHolder.iv_img_chat, getDocTypeImage(object.getMsgImg()));

            } else {
                mySideDocHolder.tv_file_name.setText(object.getFile_original_name());
                mySideDocHolder.tv_file_size.setText(object.getFile_size());
                mySideDocHolder.iv_img_chat.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(context, mySideDocHolder.iv_img_chat, getDocTypeImage(object.getMsgImg()));
                // Once uploaded, the download strip is hidden and the row acts as a link to the
                // file URL.
                mySideDocHolder.lin_to_download.setVisibility(View.GONE);

                mySideDocHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatDelete != null) {
                            chatDelete.onDocClick(object.getMsgImg());
                        }
                    }
                });

                if (object.getMsgStatus().equalsIgnoreCase("0")) {
                    mySideDocHolder.imgSingleTick.setVisibility(View.VISIBLE);
                    mySideDocHolder.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    mySideDocHolder.imgSingleTick.setVisibility(View.GONE);
                    mySideDocHolder.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }

            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            mySideDocHolder.tv_time_chat.setText(object.getMsgDate());
        } else if (coinViewHolder instanceof OtherSideDocView) {
            // File from others (view type 7): no download strip or progress; the row opens the
            // file through onDocClick and the sender name leads to chatClick.
            OtherSideDocView otherSideDocHolder = (OtherSideDocView) coinViewHolder;

            otherSideDocHolder.tv_file_name.setText(object.getFile_original_name());
            otherSideDocHolder.tv_file_size.setText(object.getFile_size());
            otherSideDocHolder.tv_user_name.setVisibility(View.VISIBLE);
            otherSideDocHolder.tv_user_name.setText(object.getMsgFor());

            otherSideDocHolder.tv_user_name.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());

                }
            });

            Tools.displayImageOriginal(context, otherSideDocHolder.iv_img_chat, getDocTypeImage(object.getMsgImg()));
            otherSideDocHolder.lin_to_download.setVisibility(View.GONE);
            otherSideDocHolder.iv_download.setVisibility(View.GONE);
            otherSideDocHolder.ps_bar.setVisibility(View.GONE);
            otherSideDocHolder.iv_img_chat.setVisibility(View.VISIBLE);

            otherSideDocHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onDocClick(object.getMsgImg());
                    }

                }
            });

            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                otherSideDocHolder.tv_msg_chat.setContent(object.getMsgData());
                otherSideDocHolder.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                otherSideDocHolder.tv_msg_chat.setVisibility(View.GONE);
            }

            otherSideDocHolder.imgDoubleTick.setVisibility(View.GONE);
            otherSideDocHolder.imgDoubleTick.setVisibility(View.GONE);


            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            otherSideDocHolder.itemView.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.onDocClick(object.getMsgImg());
                }

            });

            otherSideDocHolder.tv_time_chat.setText(object.getMsgDate());

        } else if (coinViewHolder instanceof MyHolderAudioChat) {
            // Own audio (view type 8): during upload only the download strip shows; afterwards the
            // player appears only if a local copy exists, otherwise a download is started.
            MyHolderAudioChat adminHolderAudiochat = (MyHolderAudioChat) coinViewHolder;
            adminHolderAudiochat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });

            adminHolderAudiochat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });

            if (selectedMessage.contains(object)) {
                adminHolderAudiochat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                adminHolderAudiochat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }
            Tools.log("@@@##", "onBindViewHolder: " + object.getMsgData());
            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                adminHolderAudiochat.tv_msg_chat.setVisibility(View.VISIBLE);
                adminHolderAudiochat.tv_msg_chat.setContent(object.getMsgData());
            } else {
                adminHolderAudiochat.tv_msg_chat.setVisibility(View.GONE);
            }

            if (object.isUploading()) {
                adminHolderAudiochat.lin_download.setVisibility(View.VISIBLE);
                adminHolderAudiochat.lin_player.setVisibility(View.GONE);
            } else {
                // Builds <external files dir>/Association/Audio/<chatId><extension>; for example
                // with chatId "42" and ".m4a" from getUrlExtenssion the path ends in
                // Association/Audio/42.m4a. downloadFile receives the same folder name and trimmed
                // extension, so it has to save under this name for a later bind to find the file.
                String fileExtenssion = Tools.getUrlExtenssion(object.getMsgImg());
                File finalF = new File(AppLevel.getInstance().getExternalFilesDir(null) + "/Association/" + "Audio/" + object.getChatId() + fileExtenssion.trim());
                if (finalF.exists()) {
                    adminHolderAudiochat.lin_download.setVisibility(View.GONE);
                    adminHolderAudiochat.lin_player.setVisibility(View.VISIBLE);
                    adminHolderAudiochat.tv_duration.setVisibility(View.VISIBLE);
                    // The player starts at zero out of the stored duration text, for example
                    // "00:00/01:25".
                    adminHolderAudiochat.tv_duration.setText("00:00/" + object.getFile_duration());

                } else {
                    adminHolderAudiochat.lin_download.setVisibility(View.VISIBLE);
                    // Each bind while the file is absent calls downloadFile again, and the cast
                    // requires context to be a ChatViewGroupActivity.
                    adminHolderAudiochat.lin_player.setVisibility(View.GONE);
                    ((ChatViewGroupActivity) context).downloadFile(i, object.getMsgImg(), object.getChatId(), object, "Audio/", fileExtenssion.trim());
                }
                if (object.getMsgStatus().equalsIgnoreCase("0")) {
                    adminHolderAudiochat.imgSingleTick.setVisibility(View.VISIBLE);
                    adminHolderAudiochat.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    adminHolderAudiochat.imgSingleTick.setVisibility(View.GONE);
                    adminHolderAudiochat.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }
            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            adminHolderAudiochat.tv_time_chat.setText(object.getMsgDate());
        } else if (coinViewHolder instanceof AdminHolderaudioChat) {
            // Audio from others (view type 9): same local-file check as own audio but with no
            // upload state, so a missing file starts a download as soon as the row binds.
            AdminHolderaudioChat adminHolderChat = (AdminHolderaudioChat) coinViewHolder;
            adminHolderChat.tv_user_name.setVisibility(View.VISIBLE);
            adminHolderChat.tv_user_name.setText(object.getMsgFor());

            adminHolderChat.tv_user_name.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());

                }
            });

            String fileExtenssion = Tools.getUrlExtenssion(object.getMsgImg());
            // Same path rule as own audio, so a file saved for either side is found by both.
            File finalF = new File(AppLevel.getInstance().getExternalFilesDir(null) + "/Association/" + "Audio/" + object.getChatId() + fileExtenssion.trim());
            if (finalF.exists()) {
                adminHolderChat.lin_download.setVisibility(View.GONE);
                adminHolderChat.lin_player.setVisibility(View.VISIBLE);
                adminHolderChat.tv_duration.setVisibility(View.VISIBLE);
                adminHolderChat.tv_duration.setText("00:00/" + object.getFile_duration());

            } else {
                adminHolderChat.lin_download.setVisibility(View.VISIBLE);
                adminHolderChat.lin_player.setVisibility(View.GONE);
                ((ChatViewGroupActivity) context).downloadFile(i, object.getMsgImg(), object.getChatId(), object, "Audio/", fileExtenssion.trim());
            }

            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                adminHolderChat.tv_msg_chat.setContent(object.getMsgData());
                adminHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                adminHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }

            adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
            adminHolderChat.imgDoubleTick.setVisibility(View.GONE);


            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            adminHolderChat.tv_time_chat.setText(object.getMsgDate());

        } else if (coinViewHolder instanceof ViewHolderMyImageLocationChat) {
            // Own location (view type 10): the map image comes from the stored lat/long in both
            // states; the upload flag only toggles the progress bar and whether ticks are updated.
            ViewHolderMyImageLocationChat adminHolderChat = (ViewHolderMyImageLocationChat) coinViewHolder;

            if (selectedMessage.contains(object)) {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                adminHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }

            adminHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });

            adminHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });
            Tools.log("@@@##", "onBindViewHolder: " + object.getMsgData());
            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                adminHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                adminHolderChat.tv_msg_chat.setContent(object.getMsgData());
            } else {
                adminHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }

            if (object.isUploading()) {
                adminHolderChat.ps_bar.setVisibility(View.VISIBLE);
                Tools.viewImageFromLatLong(context, adminHolderChat.iv_img_chat, object.getLocation_lat_long());
            } else {
                adminHolderChat.ps_bar.setVisibility(View.GONE);
                Tools.viewImageFromLatLong(context, adminHolderChat.iv_img_chat, object.getLocation_lat_long());
                if (object.getMsgStatus().equalsIgnoreCase("0")) {
                    adminHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    adminHolderChat.imgSingleTick.setVisibility(View.GONE);
                    adminHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }

            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);

            }
            // Tapping the map sends the coordinates with the label "My Location" to
            // locationDiration.
            adminHolderChat.iv_img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.locationDiration(object.getLocation_lat_long(), "My Location");
                    }

                }
            });
            adminHolderChat.tv_time_chat.setText(object.getMsgDate());

        } else if (coinViewHolder instanceof ViewHolderOtherImageLocationChat) {
            // Location from others (view type 11); its map tap passes an empty label instead of
            // "My Location".
            ViewHolderOtherImageLocationChat adminHolderChat = (ViewHolderOtherImageLocationChat) coinViewHolder;
            Tools.viewImageFromLatLong(context, adminHolderChat.iv_img_chat, object.getLocation_lat_long());
            adminHolderChat.tv_user_name.setVisibility(View.VISIBLE);
            adminHolderChat.tv_user_name.setText(object.getMsgFor());

            adminHolderChat.tv_user_name.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());
                }
            });

            if (object.getMsgData() != null && object.getMsgData().trim().length() > 0) {
                adminHolderChat.tv_msg_chat.setContent(object.getMsgData());
                adminHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                adminHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }

            adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
            adminHolderChat.imgDoubleTick.setVisibility(View.GONE);


            if (object.getMsgDateView() != null && object.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText(object.getMsgDate() + "");
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            adminHolderChat.iv_img_chat.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.locationDiration(object.getLocation_lat_long(), "");
                }
            });
            adminHolderChat.tv_time_chat.setText(object.getMsgDate());

        } else if (coinViewHolder instanceof ViewHolderMyContactChat) {
            // Own contact card (view type 12); msgData must be non-null. When it contains no "@",
            // the name, number and reply card are left as the recycled holder had them.
            ViewHolderMyContactChat myHolderImgChat = (ViewHolderMyContactChat) coinViewHolder;

            if (selectedMessage.contains(object)) {
                myHolderImgChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                myHolderImgChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }

            myHolderImgChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });

            myHolderImgChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });


            if (object.getMsgData().contains("@")) {
                // Contact data is split into name and number at the first "@"
                final String[] msgString = object.getMsgData().split("@", 2);
                // With limit 2 only the first "@" splits, so "name@a@b" gives "name" and "a@b"; a
                // second element always exists because the text contains "@", even if it is empty
                // as in "name@".
                myHolderImgChat.tv_msg_chat.setText("" + msgString[0]);
                // Own contact cards never offer the add-contact button.
                myHolderImgChat.tv_add_contact.setVisibility(View.GONE);
                myHolderImgChat.tv_msg_number.setText("" + msgString[1]);

                if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                    myHolderImgChat.cardReplyView.setVisibility(View.VISIBLE);
                    if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                        myHolderImgChat.rlIvReplyMsg.setVisibility(View.VISIBLE);
                        myHolderImgChat.tvReplyMessage.setVisibility(View.GONE);
                        Tools.displayImage(context, myHolderImgChat.ivReplyImage, object.getReplyMsgImg());
                    } else {
                        myHolderImgChat.rlIvReplyMsg.setVisibility(View.GONE);
                        myHolderImgChat.tvReplyMessage.setVisibility(View.VISIBLE);
                        myHolderImgChat.tvReplyMessage.setText(object.getReplyMsg());
                    }
                } else {
                    myHolderImgChat.cardReplyView.setVisibility(View.GONE);
                }
            }

            myHolderImgChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(i, object);
                    }

                }
            });

            myHolderImgChat.tv_time_chat.setText(object.getMsgDate());

            if (object.getMsgStatus().equalsIgnoreCase("0")) {
                myHolderImgChat.imgSingleTick.setVisibility(View.VISIBLE);
                myHolderImgChat.imgDoubleTick.setVisibility(View.GONE);
            } else {
                myHolderImgChat.imgSingleTick.setVisibility(View.GONE);
                myHolderImgChat.imgDoubleTick.setVisibility(View.VISIBLE);
            }
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText(object.getMsgDate() + "");
        } else if (coinViewHolder instanceof ViewHolderOtherContactChat) {
            // Contact from others (view type 13): same split and reply handling, but the
            // add-contact button is shown.
            ViewHolderOtherContactChat otherHolderImgChat = (ViewHolderOtherContactChat) coinViewHolder;
            otherHolderImgChat.tv_user_name.setVisibility(View.VISIBLE);
            otherHolderImgChat.tv_user_name.setText(object.getMsgFor());
            otherHolderImgChat.tv_user_name.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());
                }
            });


            if (object.getMsgData().contains("@")) {
                // Contact data is split into name and number at the first "@"
                final String[] msgString = object.getMsgData().split("@", 2);
                otherHolderImgChat.tv_msg_chat.setText("" + msgString[0]);
                otherHolderImgChat.tv_add_contact.setVisibility(View.VISIBLE);
                otherHolderImgChat.tv_msg_number.setText("" + msgString[1]);
                if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                    otherHolderImgChat.cardReplyView.setVisibility(View.VISIBLE);
                    if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                        otherHolderImgChat.rlIvReplyMsg.setVisibility(View.VISIBLE);
                        otherHolderImgChat.tvReplyMessage.setVisibility(View.GONE);
                        Tools.displayImage(context, otherHolderImgChat.ivReplyImage, object.getReplyMsgImg());
                    } else {
                        otherHolderImgChat.rlIvReplyMsg.setVisibility(View.GONE);
                        otherHolderImgChat.tvReplyMessage.setVisibility(View.VISIBLE);
                        otherHolderImgChat.tvReplyMessage.setText(object.getReplyMsg());
                    }
                } else {
                    otherHolderImgChat.cardReplyView.setVisibility(View.GONE);
                }

                otherHolderImgChat.tv_add_contact.setOnClickListener(v -> {
                    if (chatDelete != null) {
                        // Passes the whole unsplit msgData, with name and number still joined by
                        // "@".
                        chatDelete.ContactAdd(object.getMsgData());
                    }
                });

            }

            otherHolderImgChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(i, object);
                    }

                }
            });

            otherHolderImgChat.tv_time_chat.setText(object.getMsgDate());
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText(object.getMsgDate() + "");
        } else if (coinViewHolder instanceof ViewHolderMyVideoChat) {
            // Own video (view type 14): during upload the thumbnail and play button are hidden
            // behind a progress bar; afterwards a local copy gives a thumbnail and play button,
            // and a missing copy starts a download at bind time.
            ViewHolderMyVideoChat viewHolderMyVideoChat = (ViewHolderMyVideoChat) coinViewHolder;
            viewHolderMyVideoChat.tvTime.setText(object.getMsgDate());

            // Replace the VM policy with a default (empty) one
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // setVmPolicy applies to the whole process, not only this row, and runs again on every
            // video bind.
            StrictMode.setVmPolicy(builder.build());

            // Stays null while uploading; the play button is hidden in that state.
            File finalF = null;
            if (object.isUploading()) {
                viewHolderMyVideoChat.ivVideoThumb.setVisibility(View.INVISIBLE);
                viewHolderMyVideoChat.iv_play.setVisibility(View.GONE);
                viewHolderMyVideoChat.progressDownloadVideo.setVisibility(View.VISIBLE);

            } else {

                String fileExtenssion = Tools.getUrlExtenssion(object.getMsgImg());
                // Same naming rule as audio but under Association/Video/, keyed by chat id plus
                // the URL's extension.
                finalF = new File(AppLevel.getInstance().getExternalFilesDir(null) + "/Association/" + "Video/" + object.getChatId() + fileExtenssion.trim());

                viewHolderMyVideoChat.tvDuration.setText(object.getFile_duration());
                viewHolderMyVideoChat.ivVideoThumb.setVisibility(View.VISIBLE);
                if (finalF.exists()) {
                    viewHolderMyVideoChat.progressDownloadVideo.setVisibility(View.GONE);
                    viewHolderMyVideoChat.iv_play.setVisibility(View.VISIBLE);
                    Uri videoUrl = Uri.fromFile(finalF);

                    // Glide decodes a frame from the local video file as a bitmap for the
                    // thumbnail.
                    Glide.with(context).asBitmap().load(videoUrl).into(viewHolderMyVideoChat.ivVideoThumb);

                } else {
                    viewHolderMyVideoChat.iv_play.setVisibility(View.GONE);
                    viewHolderMyVideoChat.progressDownloadVideo.setVisibility(View.VISIBLE);
                    ((ChatViewGroupActivity) context).downloadFile(i, object.getMsgImg(), object.getChatId(), object, "Video/", fileExtenssion.trim());
                }

            }

            // Copied into an effectively final local so the anonymous listener can capture it.
            File finalF1 = finalF;
            viewHolderMyVideoChat.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        // Passes the local file's absolute path, so playback reads the downloaded
                        // copy.
                        chatDelete.playVideo(i, finalF1.getAbsolutePath(), object);
                    }

                }
            });


            if (object.getMsgStatus().equalsIgnoreCase("0")) {
                viewHolderMyVideoChat.imgSingleTick.setVisibility(View.VISIBLE);
                viewHolderMyVideoChat.imgDoubleTick.setVisibility(View.GONE);
            } else {
                viewHolderMyVideoChat.imgSingleTick.setVisibility(View.GONE);
                viewHolderMyVideoChat.imgDoubleTick.setVisibility(View.VISIBLE);
            }

            if (selectedMessage.contains(object)) {
                viewHolderMyVideoChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.overlay_dark_50));
            } else {
                viewHolderMyVideoChat.rootView.setBackgroundColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }


            viewHolderMyVideoChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(i);
                    }

                }
            });

            viewHolderMyVideoChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(i);
                    }
                    return false;
                }
            });

            if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                viewHolderMyVideoChat.cardReplyView.setVisibility(View.VISIBLE);
                if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                    viewHolderMyVideoChat.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewHolderMyVideoChat.tvReplyMessage.setVisibility(View.GONE);
                    Tools.displayImage(context, viewHolderMyVideoChat.ivReplyImage, object.getReplyMsgImg());
                } else {
                    viewHolderMyVideoChat.rlIvReplyMsg.setVisibility(View.GONE);
                    viewHolderMyVideoChat.tvReplyMessage.setVisibility(View.VISIBLE);
                    viewHolderMyVideoChat.tvReplyMessage.setText(object.getReplyMsg());
                }
            } else {
                viewHolderMyVideoChat.cardReplyView.setVisibility(View.GONE);
            }
        } else if (coinViewHolder instanceof ViewHolderOtherVideoChat) {
            // Video from others (view type 15): unlike own video, a missing file is downloaded
            // only when the user taps the download icon.
            ViewHolderOtherVideoChat viewHolderOtherVideoChat = (ViewHolderOtherVideoChat) coinViewHolder;
            viewHolderOtherVideoChat.tvUserName.setVisibility(View.VISIBLE);
            viewHolderOtherVideoChat.tvUserName.setText(object.getMsgFor());
            viewHolderOtherVideoChat.tvUserName.setOnClickListener(v -> {
                if (chatDelete != null) {
                    chatDelete.chatClick(object, i, object.getChatId());
                }
            });

            // Replace the VM policy with a default (empty) one
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            String fileExtenssion = Tools.getUrlExtenssion(object.getMsgImg());
            File finalF = new File(AppLevel.getInstance().getExternalFilesDir(null) + "/Association/" + "Video/" + object.getChatId() + fileExtenssion.trim());

            viewHolderOtherVideoChat.ivVideoThumb.setVisibility(View.VISIBLE);
            viewHolderOtherVideoChat.tvDuration.setText(object.getFile_duration());
            if (finalF.exists()) {
                viewHolderOtherVideoChat.progressDownloadVideo.setVisibility(View.GONE);
                viewHolderOtherVideoChat.iv_play.setVisibility(View.VISIBLE);
                viewHolderOtherVideoChat.iv_download.setVisibility(View.GONE);
                Uri videoUrl = Uri.fromFile(finalF);

                Glide.with(context).asBitmap().load(videoUrl).into(viewHolderOtherVideoChat.ivVideoThumb);

            } else {
                viewHolderOtherVideoChat.iv_play.setVisibility(View.GONE);
                viewHolderOtherVideoChat.progressDownloadVideo.setVisibility(View.GONE);
                viewHolderOtherVideoChat.iv_download.setVisibility(View.VISIBLE);
                // The tap swaps the icon for the progress bar at once; the row reaches the play
                // state only when a later bind finds the file on disk.
                viewHolderOtherVideoChat.iv_download.setOnClickListener(v -> {
                    viewHolderOtherVideoChat.progressDownloadVideo.setVisibility(View.VISIBLE);
                    viewHolderOtherVideoChat.iv_download.setVisibility(View.GONE);
                    ((ChatViewGroupActivity) context).downloadFile(i, object.getMsgImg(), object.getChatId(), object, "Video/", fileExtenssion.trim());
                });
            }

            File finalF1 = finalF;
            viewHolderOtherVideoChat.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.playVideo(i, finalF1.getAbsolutePath(), object);
                    }

                }
            });

            viewHolderOtherVideoChat.tvTime.setText(object.getMsgDate());


            if (object.getChatIdReply() != null && object.getChatIdReply().trim().length() > 0 && Integer.parseInt(object.getChatIdReply()) > 0) {
                viewHolderOtherVideoChat.cardReplyView.setVisibility(View.VISIBLE);
                if (object.getReplyMsgType().equalsIgnoreCase("1")) {
                    viewHolderOtherVideoChat.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewHolderOtherVideoChat.tvReplyMessage.setVisibility(View.GONE);
                    Tools.displayImage(context, viewHolderOtherVideoChat.ivReplyImage, object.getReplyMsgImg());
                } else {
                    viewHolderOtherVideoChat.rlIvReplyMsg.setVisibility(View.GONE);
                    viewHolderOtherVideoChat.tvReplyMessage.setVisibility(View.VISIBLE);
                    viewHolderOtherVideoChat.tvReplyMessage.setText(object.getReplyMsg());
                }
            } else {
                viewHolderOtherVideoChat.cardReplyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inverse of getItemViewType's table, and both must change together. Types 0 to 9 are bound
     * with ButterKnife here, while the holders for 10 to 15 bind themselves in their constructors.
     * Every code getItemViewType can return is handled, so the closing null is not reached for
     * those codes.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Type 0 (own text) uses the my-side layout with AdminHolderChat; type 1 uses the
            // other-side layout with MyHolderChat.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_groupchat_view, parent, false);
            AdminHolderChat homeHolder = new AdminHolderChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;

        } else if (viewType == 1) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_groupchat_view, parent, false);
            MyHolderChat homeHolder = new MyHolderChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.middel_side_groupchat_view, parent, false);
            MidelChat homeHolder = new MidelChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_img_chat_view, parent, false);
            AdminHolderImgChat homeHolder = new AdminHolderImgChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_img_chat_view, parent, false);
            MyHolderImgChat homeHolder = new MyHolderImgChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 5) {
            // Date rows reuse the centred text layout but get a MidelChatDate holder, so
            // onBindViewHolder can tell them from type 2 by class.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.middel_side_groupchat_view, parent, false);
            MidelChatDate homeHolder = new MidelChatDate(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_doc_chat_view, parent, false);
            MySideDocView homeHolder = new MySideDocView(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 7) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_doc_chat_view, parent, false);
            OtherSideDocView homeHolder = new OtherSideDocView(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;
        } else if (viewType == 8) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_audio_chat_view, parent, false);
            MyHolderAudioChat homeHolder = new MyHolderAudioChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;

        } else if (viewType == 9) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_audio_chat_view, parent, false);
            AdminHolderaudioChat homeHolder = new AdminHolderaudioChat(itemView);
            ButterKnife.bind(homeHolder, itemView);

            return homeHolder;

        } else if (viewType == 10) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_location, parent, false);
            return new ViewHolderMyImageLocationChat(itemView);

        } else if (viewType == 11) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_location, parent, false);
            return new ViewHolderOtherImageLocationChat(itemView);
        } else if (viewType == 12) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_contact, parent, false);
            return new ViewHolderMyContactChat(itemView);

        } else if (viewType == 13) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_contact, parent, false);
            return new ViewHolderOtherContactChat(itemView);
        } else if (viewType == 14) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_video, parent, false);
            return new ViewHolderMyVideoChat(itemView);

        } else if (viewType == 15) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_video, parent, false);
            return new ViewHolderOtherVideoChat(itemView);
        }
        return null;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next rebind; the full
     * refresh repaints every highlight.
     */
    public void setSelectedIds(List<ChatResponse.Chat> selectedIds) {
        selectedMessage = selectedIds;
        notifyDataSetChanged();
    }

    /**
     * Needs no refresh, since listeners read the field when tapped.
     */
    public void setUpInterface(ChatDelete chatDelete) {
        this.chatDelete = chatDelete;
    }

    /**
     * Callbacks the host implements to react to taps in the list; every position passed is the one
     * captured when the row was bound.
     */
    public interface ChatDelete {
        void chatDel(int position, String str_id);

        /**
         * Fired by taps on the root of own-message rows and of others' image rows.
         */
        void onClick(int position);

        /**
         * Receives the raw lat/long string and a label: "My Location" from own rows, empty from
         * others'.
         */
        void locationDiration(String location_lat_long, String msgData);

        void ContactAdd(String contact);

        void loadmore(int position, int page);

        /**
         * Receives the file URL from getMsgImg.
         */
        void onDocClick(String msgImg);

        /**
         * Receives the image URL from getMsgImg.
         */
        void onImageClick(String msgImg);

        /**
         * Fired by long presses on the same rows as onClick, followed by onClick itself.
         */
        void onLongClick(int position);

        void playingView(int position);

        /**
         * Fired by tapping the quoted-reply card, with the replying row's position and Chat.
         */
        void onReplyMessageClick(int position, ChatResponse.Chat object);

        /**
         * Receives the path of the local copy under Association/Video/ built at bind time.
         */
        void playVideo(int position, String absolutePath, ChatResponse.Chat object);

        /**
         * Fired by tapping a sender name on others' rows; str_id is that row's chat id.
         */
        void chatClick(ChatResponse.Chat object, int position, String str_id);
    }

    /**
     * Holder for others' text rows (view type 1); its fields are filled by the ButterKnife.bind
     * call in onCreateViewHolder, so each id must exist in that layout.
     */
    public static class MyHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.tv_msg_from)
        TextView tv_msg_from;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.tvReplyMessageName)
        TextView tvReplyMessageName;

        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;

        @BindView(R.id.tvSenderNameAudio)
        TextView tvSenderNameAudio;


        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        @BindView(R.id.llReplyImgData)
        LinearLayout llReplyImgData;

        @BindView(R.id.llReplyMsgData)
        LinearLayout llReplyMsgData;

        @BindView(R.id.linAudio)
        LinearLayout linAudio;

        @BindView(R.id.rootView)
        RelativeLayout rootView;


        public MyHolderChat(View view) {
            super(view);
        }
    }

    /**
     * Holder for view type 2 on the centred layout.
     */
    public static class MidelChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;


        public MidelChat(View view) {
            super(view);
        }
    }

    /**
     * Holder for own text rows (view type 0), with ticks and the reply card.
     */
    public static class AdminHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.tvReplyMessageName)
        TextView tvReplyMessageName;

        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;

        @BindView(R.id.tvSenderNameAudio)
        TextView tvSenderNameAudio;


        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        @BindView(R.id.llReplyImgData)
        LinearLayout llReplyImgData;

        @BindView(R.id.llReplyMsgData)
        LinearLayout llReplyMsgData;

        @BindView(R.id.linAudio)
        LinearLayout linAudio;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public AdminHolderChat(View view) {
            super(view);
        }

    }

    /**
     * Holder for others' image rows (view type 4).
     */
    public static class MyHolderImgChat extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.tvReplyMessageName)
        TextView tvReplyMessageName;

        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;

        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        @BindView(R.id.llReplyImgData)
        LinearLayout llReplyImgData;

        @BindView(R.id.llReplyMsgData)
        LinearLayout llReplyMsgData;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public MyHolderImgChat(View view) {
            super(view);
        }
    }

    /**
     * Holder for own image rows (view type 3); ps_bar shows while uploading.
     */
    public static class AdminHolderImgChat extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;

        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.tvReplyMessageName)
        TextView tvReplyMessageName;

        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;

        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        @BindView(R.id.llReplyImgData)
        LinearLayout llReplyImgData;

        @BindView(R.id.llReplyMsgData)
        LinearLayout llReplyMsgData;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public AdminHolderImgChat(View view) {
            super(view);
        }

    }

    /**
     * Holder for date dividers (view type 5).
     */
    public static class MidelChatDate extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        public MidelChatDate(View view) {
            super(view);
        }
    }

    /**
     * Holder for own file rows (view type 6).
     */
    public static class MySideDocView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.tv_file_name)
        TextView tv_file_name;

        @BindView(R.id.tv_file_size)
        TextView tv_file_size;

        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;

        @BindView(R.id.iv_download)
        ImageView iv_download;

        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public MySideDocView(View view) {
            super(view);
        }
    }

    /**
     * Holder for others' file rows (view type 7).
     */
    public static class OtherSideDocView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.tv_file_name)
        TextView tv_file_name;

        @BindView(R.id.tv_file_size)
        TextView tv_file_size;

        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;

        @BindView(R.id.iv_download)
        ImageView iv_download;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public OtherSideDocView(View view) {
            super(view);
        }
    }

    /**
     * Holder for own audio rows (view type 8); bind shows either lin_download or lin_player, never
     * both.
     */
    public static class MyHolderAudioChat extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.lin_download)
        LinearLayout lin_download;

        @BindView(R.id.lin_player)
        RelativeLayout lin_player;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public MyHolderAudioChat(View view) {
            super(view);
        }
    }


    /**
     * Holder for others' audio rows (view type 9).
     */
    public static class AdminHolderaudioChat extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.lin_download)
        LinearLayout lin_download;

        @BindView(R.id.lin_player)
        RelativeLayout lin_player;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public AdminHolderaudioChat(View view) {
            super(view);
        }
    }

    /**
     * Holder for own location rows (view type 10).
     */
    public static class ViewHolderMyImageLocationChat extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;

        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public ViewHolderMyImageLocationChat(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor is why onCreateViewHolder calls no ButterKnife for types
            // 10 to 15.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for others' location rows (view type 11); binds its own fields.
     */
    public static class ViewHolderOtherImageLocationChat extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public ViewHolderOtherImageLocationChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for own contact rows (view type 12); binds its own fields.
     */
    public static class ViewHolderMyContactChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;

        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;

        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;

        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;


        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;

        public ViewHolderMyContactChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for others' contact rows (view type 13); binds its own fields.
     */
    public static class ViewHolderOtherContactChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;

        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;

        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;

        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;


        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        public ViewHolderOtherContactChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for own video rows (view type 14); binds its own fields.
     */
    public static class ViewHolderMyVideoChat extends RecyclerView.ViewHolder {
        @BindView(R.id.ivVideoThumb)
        ImageView ivVideoThumb;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llMsgTime)
        LinearLayout llMsgTime;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.progressDownloadVideo)
        ProgressBar progressDownloadVideo;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        /**
         * Declared as LinearLayout here, unlike the RelativeLayout roots of the other holders, so
         * the video layouts' rootView has to be a LinearLayout.
         */
        @BindView(R.id.rootView)
        LinearLayout rootView;

        public ViewHolderMyVideoChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for others' video rows (view type 15); binds its own fields.
     */
    public static class ViewHolderOtherVideoChat extends RecyclerView.ViewHolder {
        @BindView(R.id.ivVideoThumb)
        ImageView ivVideoThumb;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llMsgTime)
        LinearLayout llMsgTime;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.progressDownloadVideo)
        ProgressBar progressDownloadVideo;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        /**
         * Only this video holder has a download icon, used for the tap-to-download path.
         */
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        public ViewHolderOtherVideoChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
