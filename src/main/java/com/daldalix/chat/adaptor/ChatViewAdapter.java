/*
 * Shows a chat conversation in a RecyclerView, choosing one of fifteen row layouts for each
 * message and filling it from a ChatResponse. getItemViewType turns each message into a code from
 * 0 to 14 based on whether it is a date row, the sender flag getMyMsg and the message type.
 * onCreateViewHolder inflates the layout and holder class for that code, and onBindViewHolder
 * picks its branch by holder class to set text, images, ticks, reply previews and click handlers.
 * Taps are passed on through the ChatDelete callback set by setUpInterface, and audio and video
 * rows ask the hosting ChatViewActivity to download files that are not on disk yet. All binds
 * share the chat list, the selection list and one date TextView outside the list.
 */
package com.daldalix.chat.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.exoplayer.ExoPlayerView;
import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the chat list held in chatResponse. Each row's kind comes from an integer code that
 * getItemViewType and onCreateViewHolder must agree on. Apart from the date row, each code has a
 * variant for a getMyMsg of "1" and a variant for "0", and each variant has its own holder class
 * and layout.
 */
public class ChatViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Same value as the code getItemViewType returns for a plain message when getMyMsg is "1", or
     * when getMyMsg is neither "0" nor "1".
     */
    private static final int VIEW_ITEM = 0;
    /**
     * Host callback for row actions. It is null until setUpInterface runs, and every call through
     * it is behind a null check, so taps before then do nothing.
     */
    ChatDelete chatDelete;
    /**
     * Used for colours, Glide and image loading. Audio and video rows also cast it to
     * ChatViewActivity to start downloads, so the adapter must be built with that activity
     * whenever such rows can appear.
     */
    private final Context context;

    private final int playingPos = -1;
    /**
     * Holds the audio holder (sent or received) that was bound most recently. It is overwritten on
     * every audio bind.
     */
    private RecyclerView.ViewHolder playingHolder;

    /**
     * The only data source for the list. Every position reads getChat().get(position), and
     * loadMore appends into this same list in place.
     */
    private ChatResponse chatResponse;

    /**
     * Messages drawn with the dark overlay background. Rows are matched with List.contains, which
     * uses Chat.equals. setSelectedIds replaces the whole list.
     */
    private List<ChatResponse.Chat> selectedMessage = new ArrayList<>();
    /**
     * One date label that lives outside the rows and is shared by all of them. Each bind writes
     * the bound message's getMsgDateView into it, so it ends up showing the date of whichever row
     * was bound last.
     */
    private final TextView tv_block_date;


    /**
     * Keeps references to all three arguments without copying. The response must already have a
     * non-null chat list, because getItemCount reads it as soon as the list is laid out.
     */
    public ChatViewAdapter(Context mContext, ChatResponse chatResponse, TextView tv_block_date) {
        this.context = mContext;
        this.chatResponse = chatResponse;
        this.tv_block_date = tv_block_date;
    }

    /**
     * Swaps in a whole new response and redraws every row. Nothing is diffed, so scroll state is
     * kept but every visible row is bound again.
     */
    public void UpdateData(ChatResponse chatResponse) {
        this.chatResponse = chatResponse;
        notifyDataSetChanged();
    }


    /**
     * Returns the message at that index directly. An index outside 0 to size-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public ChatResponse.Chat getItem(int id) {
        return this.chatResponse.getChat().get(id);
    }


    /**
     * Row count is the size of the current chat list. There is no extra header or footer row, so
     * adapter positions and list indexes are the same.
     */
    @Override
    public int getItemCount() {
        return this.chatResponse.getChat().size();

    }

    /**
     * Maps a message to its row code. Date rows give 2. When getMyMsg is "1", image, file, audio,
     * location, contact and video give 3, 5, 7, 9, 11 and 13, and anything else gives 0. When it
     * is "0", the same types give 4, 6, 8, 10, 12 and 14, and anything else gives 1. Any other
     * getMyMsg value gives 0. For example, getMyMsg "0" with the audio type gives 8, and
     * onCreateViewHolder turns that into AdminHolderaudioChat.
     */
    @Override
    public int getItemViewType(int position) {

        // The date test runs first, so a date row's getMyMsg and getMsgType are never read.
        // Outside date rows, getMyMsg must be non-null, or the equalsIgnoreCase call on it throws.
        if (chatResponse.getChat().get(position).isDate()) {
            return 2;
        } else //for check user other send msg
            if (chatResponse.getChat().get(position).getMyMsg().equalsIgnoreCase("0")) {

                // The null check must come before trim(), or a message without a type would throw.
                // A null or blank type matches none of the branches and falls through to the plain
                // text code. Types are compared ignoring case against the VariableBag constants.
                if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                    return 4;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                    return 6;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_AUDIO)) {
                    return 8;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                    return 10;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                    return 12;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_VIDEO)) {
                    return 14;
                } else {
                    // A plain text message with getMyMsg "0", drawn with MyHolderChat and the
                    // otther_side_chat_view layout.
                    return 1;
                }

            } else if (chatResponse.getChat().get(position).getMyMsg().equalsIgnoreCase("1")) {

                if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                    return 3;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                    return 5;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_AUDIO)) {
                    return 7;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                    return 9;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                    return 11;
                } else if (chatResponse.getChat().get(position).getMsgType() != null && chatResponse.getChat().get(position).getMsgType().trim().length() > 0 && chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_VIDEO)) {
                    return 13;
                } else {
                    // A plain text message with getMyMsg "1", drawn with AdminHolderChat and the
                    // my_silde_chat_view layout.
                    return 0;
                }

            } else {
                // Any sender flag other than "0" or "1" also gets the plain text row built for
                // "1".
                return 0;
            }
    }


    /**
     * Appends the next page to the end of the current list and redraws. Rows that were already
     * there keep their positions. The passed response is used only for its chat list and is not
     * kept.
     */
    public void loadMore(ChatResponse chatResponse) {
        this.chatResponse.getChat().addAll(chatResponse.getChat());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch below is picked by holder class, not by view type. A holder therefore only
        // reaches the branch that matches the code onCreateViewHolder built it for.
        ChatResponse.Chat chat = chatResponse.getChat().get(position);
        if (holder instanceof MyHolderChat) {
            MyHolderChat viewholder = (MyHolderChat) holder;

            // Plain text body of a message from the "0" side.
            viewholder.tv_msg_chat.setContent(chat.getMsgData());
            // A row counts as a reply only if getChatIdReply is non-blank and parses to a number
            // above zero. "0" hides the card and "17" shows it. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            if (chat.getChatIdReply() != null && chat.getChatIdReply().trim().length() > 0 && Integer.parseInt(chat.getChatIdReply()) > 0) {
                // Once the card is shown, getReplyMsgType must be non-null. Its codes "1" to "5"
                // stand for image, document, audio, location and contact, and anything else is
                // shown as the quoted text.
                viewholder.cardReplyView.setVisibility(View.VISIBLE);
                if (chat.getReplyMsgType().equalsIgnoreCase("1")) {
                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    if (chat.getReplyUserName() != null) {
                        // The reply label is the quoted sender's name and the kind on two lines.
                        // Reply user "A" gives "A\nImage", and a null name gives just "Image".
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Image");
                    } else {
                        viewholder.tvRplyImgName.setText("Image");
                    }
                    // Image replies crop the photo to fill the thumbnail. Icon replies below use
                    // FIT_CENTER so the drawable is not cut off.
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewholder.linAudio.setVisibility(View.GONE);

                    // Loads the quoted image from getReplyMsgImg into the thumbnail through
                    // Tools.displayImage.
                    Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());
                } else if (chat.getReplyMsgType().equalsIgnoreCase("2")) {
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Document");
                    } else {
                        viewholder.tvRplyImgName.setText("Document");
                    }

                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.linAudio.setVisibility(View.GONE);

                    // Documents show a fixed drawable instead of a loaded image.
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewholder.ivReplyImage.setImageResource(R.drawable.document);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                } else if (chat.getReplyMsgType().equalsIgnoreCase("3")) {
                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    // In this holder, audio replies show both the thumbnail container and the
                    // audio strip.
                    viewholder.linAudio.setVisibility(View.VISIBLE);
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Audio");
                    } else {
                        viewholder.tvRplyImgName.setText("Audio");
                    }
                    viewholder.tvReplyMessage.setVisibility(View.GONE);

                    // Audio replies still load getReplyMsgImg into the thumbnail.
                    Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());

                } else if (chat.getReplyMsgType().equalsIgnoreCase("4")) {
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Location");
                    } else {
                        viewholder.tvRplyImgName.setText("Location");
                    }

                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.linAudio.setVisibility(View.GONE);

                    // Location replies show a fixed location icon.
                    viewholder.ivReplyImage.setImageResource(R.drawable.location);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (chat.getReplyMsgType().equalsIgnoreCase("5")) {
                    // Contact replies store "name@number" in getReplyMsg and show it on two lines.
                    // "X@123" shows "X\n123". "X@" splits to just ["X"] because trailing empty
                    // parts are dropped, so only "X" is shown. "A@B@C" shows only "A\nB".
                    if (chat.getReplyMsg().contains("@")) {
                        String msgData[] = chat.getReplyMsg().split("@");
                        if (msgData.length > 1) {
                            viewholder.tvRplyImgName.setText(msgData[0] + "\n" + msgData[1]);
                        } else {
                            viewholder.tvRplyImgName.setText(msgData[0]);
                        }
                    } else {
                        // With no '@' the label falls back to the string the preference manager
                        // holds under the JSON key "contact".
                        viewholder.tvRplyImgName.setText(AppLevel.preferenceManager.getJSONKeyStringObject("contact"));
                    }

                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.linAudio.setVisibility(View.GONE);
                    // Contact replies show a phone icon.
                    viewholder.ivReplyImage.setImageResource(R.drawable.ic_call_black_24dp);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                } else {
                    // Any other reply type hides the thumbnail and audio strip and shows the
                    // quoted text.
                    viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                    viewholder.linAudio.setVisibility(View.GONE);
                    viewholder.tvReplyMessage.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setText(chat.getReplyMsg());
                }
            } else {
                // Hiding the card is needed because holders are recycled, or a reused holder would
                // keep showing the previous message's reply preview.
                viewholder.cardReplyView.setVisibility(View.GONE);
            }

            // The listener is attached again on every bind. It captures this bind's position and
            // chat and sends them to onReplyMessageClick.
            viewholder.cardReplyView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(position, chat);
                    }
                }
            });

            // Message time under the bubble. The shared date label then takes this row's date
            // every time, even when it is empty.
            viewholder.tv_time_chat.setText(chat.getMsgDate());
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText("" + chat.getMsgDateView());

        } else if (holder instanceof AdminHolderChat) {
            // Plain text message from the "1" side. Unlike the "0" side text row, it supports
            // selection and shows delivery ticks.
            AdminHolderChat viewholder = (AdminHolderChat) holder;

            viewholder.tv_msg_chat.setContent(chat.getMsgData());


            // Both branches set a background so a recycled holder never keeps the overlay from a
            // previously selected message.
            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

            if (chat.getChatIdReply() != null && chat.getChatIdReply().trim().length() > 0 && Integer.parseInt(chat.getChatIdReply()) > 0) {
                viewholder.cardReplyView.setVisibility(View.VISIBLE);

                // Same reply-type handling as the text row above, with the same "1" to "5" codes
                // and "name@number" contact format.
                if (chat.getReplyMsgType().equalsIgnoreCase("1")) {

                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewholder.linAudio.setVisibility(View.GONE);
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Image");
                    } else {
                        viewholder.tvRplyImgName.setText("Image");
                    }
                    Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());

                } else if (chat.getReplyMsgType().equalsIgnoreCase("2")) {
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Document");
                    } else {
                        viewholder.tvRplyImgName.setText("Document");
                    }
                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.linAudio.setVisibility(View.GONE);
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewholder.ivReplyImage.setImageResource(R.drawable.document);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                } else if (chat.getReplyMsgType().equalsIgnoreCase("3")) {
                    // In this holder, audio replies hide the thumbnail container and show only the
                    // audio strip, but the image is still loaded into the hidden view.
                    viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Audio");
                    } else {
                        viewholder.tvRplyImgName.setText("Audio");
                    }
                    viewholder.linAudio.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);

                    Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());

                } else if (chat.getReplyMsgType().equalsIgnoreCase("4")) {
                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.linAudio.setVisibility(View.GONE);
                    if (chat.getReplyUserName() != null) {
                        viewholder.tvRplyImgName.setText(chat.getReplyUserName() + "\n" + "Location");
                    } else {
                        viewholder.tvRplyImgName.setText("Location");
                    }
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewholder.ivReplyImage.setImageResource(R.drawable.location);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                } else if (chat.getReplyMsgType().equalsIgnoreCase("5")) {
                    if (chat.getReplyMsg().contains("@")) {
                        String msgData[] = chat.getReplyMsg().split("@");
                        if (msgData.length > 1) {
                            viewholder.tvRplyImgName.setText(msgData[0] + "\n" + msgData[1]);
                        } else {
                            viewholder.tvRplyImgName.setText(msgData[0]);
                        }
                    } else {
                        // With no '@' in getReplyMsg, the label uses the "contact" string from the
                        // preference manager.
                        viewholder.tvRplyImgName.setText(AppLevel.preferenceManager.getJSONKeyStringObject("contact"));
                    }

                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.linAudio.setVisibility(View.GONE);
                    viewholder.ivReplyImage.setImageResource(R.drawable.ic_call_black_24dp);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    viewholder.ivReplyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                } else {
                    viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                    viewholder.linAudio.setVisibility(View.GONE);
                    viewholder.tvReplyMessage.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setText(chat.getReplyMsg());
                }
            } else {
                viewholder.cardReplyView.setVisibility(View.GONE);
            }

            viewholder.cardReplyView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(position, chat);
                    }
                }
            });
            // A tap sends only the adapter position to the host, which looks up the message
            // itself, for example through getItem.
            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });
            // Long press also sends only the position. Returning false leaves the long press
            // unconsumed as far as the view framework is concerned.
            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });


            viewholder.tv_time_chat.setText(chat.getMsgDate());
            // A status of exactly "0" (ignoring case) shows a single tick, and every other value,
            // including unknown ones, shows the double tick. getMsgStatus must be non-null on
            // these rows.
            if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                viewholder.imgDoubleTick.setVisibility(View.GONE);
            } else {
                viewholder.imgSingleTick.setVisibility(View.GONE);
                viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
            }

            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText("" + chat.getMsgDateView());
        } else if (holder instanceof MidelChat) {
            // Date separator row. Its text comes from getMsgDateView, not getMsgData.
            MidelChat viewholder = (MidelChat) holder;

            // The date text is parsed as HTML and turned back into a plain String, so the tags are
            // dropped and only their text is kept. "<b>Today</b>" is shown as "Today". API 24 and
            // above use the flag form, and older versions use the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewholder.tv_msg_chat.setContent(String.valueOf(Html.fromHtml(chat.getMsgDateView(), Html.FROM_HTML_MODE_LEGACY)));
            } else {
                viewholder.tv_msg_chat.setContent(String.valueOf((Html.fromHtml(chat.getMsgDateView()))));
            }

            // Separator rows have no time label, and their click listener is cleared so a recycled
            // text view does not keep an old handler.
            viewholder.tv_time_chat.setVisibility(View.GONE);

            viewholder.tv_msg_chat.setOnClickListener(null);

            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText("" + chat.getMsgDateView());
        } else if (holder instanceof MyHolderImgChat) {
            // Image message from the "0" side. It has no selection handling and no reply preview.
            MyHolderImgChat viewholder = (MyHolderImgChat) holder;

            Tools.displayImage(context, viewholder.iv_img_chat, chat.getMsgImg());


            // An optional caption is shown only when getMsgData is non-blank. Otherwise it is
            // hidden so a recycled holder drops the old caption.
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }

            // Received image rows hide the double tick.
            viewholder.imgDoubleTick.setVisibility(View.GONE);
            viewholder.imgDoubleTick.setVisibility(View.GONE);

            // Image, document, audio, location and video rows show the shared date label only when
            // getMsgDateView is non-blank. The plain text, separator and contact rows always show
            // it.
            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }

            // Tapping the picture sends its URL from getMsgImg to onImageClick.
            viewholder.iv_img_chat.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onImageClick(chat.getMsgImg());
                    }
                }
            });

            viewholder.tv_time_chat.setText(chat.getMsgDate());

        } else if (holder instanceof AdminHolderImgChat) {
            // Image message from the "1" side, with selection, caption, upload progress and ticks.
            AdminHolderImgChat viewholder = (AdminHolderImgChat) holder;

            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
            Tools.log("@@@##", "onBindViewHolder: " + chat.getMsgData());
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }

            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });
            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });


            // While uploading, getMsgImg is parsed as a URI and set directly on the ImageView with
            // a progress bar over it. After the upload, the image is loaded through
            // Tools.displayImage and the ticks are set. During the upload the ticks are not
            // touched.
            if (chat.isUploading()) {
                viewholder.ps_bar.setVisibility(View.VISIBLE);
                viewholder.iv_img_chat.setImageURI(Uri.parse(chat.getMsgImg()));
            } else {
                viewholder.ps_bar.setVisibility(View.GONE);
                Tools.displayImage(context, viewholder.iv_img_chat, chat.getMsgImg());
                if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                    viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                    viewholder.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    viewholder.imgSingleTick.setVisibility(View.GONE);
                    viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }
            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }

            viewholder.iv_img_chat.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onImageClick(chat.getMsgImg());
                    }
                }
            });

            viewholder.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof MySideDocView) {
            // Document message from the "1" side. The file name and size come from the message,
            // and the icon is always the same drawable.
            MySideDocView viewholder = (MySideDocView) holder;
            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
            Tools.log("@@@##", "onBindViewHolder: " + Tools.getMimeTypeExtenssion(chat.getMsgImg()));
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }
            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });
            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });

            // While uploading, the overlay and progress are shown, the download icon is hidden and
            // the row's click is removed, so the document cannot be opened before the upload ends.
            if (chat.isUploading()) {
                viewholder.lin_to_download.setVisibility(View.VISIBLE);
                viewholder.iv_download.setVisibility(View.GONE);
                viewholder.ps_bar.setVisibility(View.VISIBLE);
                viewholder.itemView.setOnClickListener(null);
                viewholder.iv_img_chat.setVisibility(View.VISIBLE);
                viewholder.tv_file_name.setText(chat.getFile_original_name());
                viewholder.tv_file_size.setText(chat.getFile_size());
                // Uses displayImageOriginal with a drawable resource id, not a URL.
                Tools.displayImageOriginal(context, viewholder.iv_img_chat, getDocTypeImage(chat.getMsgImg()));
            } else {
                viewholder.tv_file_name.setText(chat.getFile_original_name());
                viewholder.tv_file_size.setText(chat.getFile_size());
                viewholder.iv_img_chat.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(context, viewholder.iv_img_chat, getDocTypeImage(chat.getMsgImg()));

                // After the upload, the overlay is hidden and tapping the row sends getMsgImg to
                // onDocClick.
                viewholder.lin_to_download.setVisibility(View.GONE);
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDocument(chat, viewholder.iv_img_chat);
                    }
                });

                // Ticks are set only in the finished state, as on the image row.
                if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                    viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                    viewholder.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    viewholder.imgSingleTick.setVisibility(View.GONE);
                    viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }

            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }

            viewholder.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof OtherSideDocView) {
            // Document message from the "0" side. It has no progress or download state, so all
            // three of those views are hidden outright.
            OtherSideDocView viewholder = (OtherSideDocView) holder;
            viewholder.tv_file_name.setText(chat.getFile_original_name());
            viewholder.tv_file_size.setText(chat.getFile_size());

            Tools.displayImageOriginal(context, viewholder.iv_img_chat, getDocTypeImage(chat.getMsgImg()));

            viewholder.lin_to_download.setVisibility(View.GONE);
            viewholder.iv_download.setVisibility(View.GONE);
            viewholder.ps_bar.setVisibility(View.GONE);
            viewholder.iv_img_chat.setVisibility(View.VISIBLE);
            // Sets a row click that opens the document.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDocumentAltTwo(chat, viewholder.iv_img_chat);
                }
            });
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }

            // Received document rows hide the double tick.
            viewholder.imgDoubleTick.setVisibility(View.GONE);
            viewholder.imgDoubleTick.setVisibility(View.GONE);

            // A view holds only one click listener, so this replaces the one set just above. Both
            // end up passing getMsgImg to onDocClick.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDocumentAlt(chat, viewholder.iv_img_chat);
                }
            });

            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }

            viewholder.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof MyHolderAudioChat) {
            // Audio message from the "1" side. The row only chooses between the download strip and
            // the player, and playback itself is not started here.
            MyHolderAudioChat viewholder = (MyHolderAudioChat) holder;
            // Remembers this holder as the latest audio row bound.
            playingHolder = viewholder;
            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
            Tools.log("@@@##", "onBindViewHolder: " + chat.getMsgData());
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }

            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });

            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });

            // While uploading, the download strip is shown and the player is hidden, and no file
            // lookup is done.
            if (chat.isUploading()) {
                viewholder.lin_download.setVisibility(View.VISIBLE);
                viewholder.lin_player.setVisibility(View.GONE);

            } else {
                // The local copy is named by chat id plus the URL's extension, inside the app's
                // own external files directory. For chat 42 with extension ".mp3" it is <files
                // dir>/Association/Audio/42.mp3.
                String url = Tools.getUrlExtenssion(chat.getMsgImg());
                File file = new File("" + AppLevel.getInstance().getExternalFilesDir(null) + "/Association/Audio/" + chat.getChatId() + url.trim());
                if (file.exists()) {
                    viewholder.lin_download.setVisibility(View.GONE);
                    viewholder.lin_player.setVisibility(View.VISIBLE);
                    viewholder.tv_duration.setVisibility(View.VISIBLE);
                    // The label starts at zero and ends at the server-given duration. If
                    // getFile_duration is "01:10", it reads "00:00/01:10".
                    viewholder.tv_duration.setText("00:00" + "/" + chat.getFile_duration());
                } else {
                    // While the file is missing, every bind of this row calls the activity's
                    // downloadFile again. The activity receives the "Audio/" folder and the
                    // extension and decides where the file is written.
                    viewholder.lin_download.setVisibility(View.VISIBLE);
                    viewholder.lin_player.setVisibility(View.GONE);
                    ((ChatViewActivity) context).downloadFile(chat.getMsgImg(), chat.getChatId(), chat, "Audio/", url.trim());
                }
                // Ticks only change in the finished state.
                if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                    viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                    viewholder.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    viewholder.imgSingleTick.setVisibility(View.GONE);
                    viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }
            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }

            viewholder.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof AdminHolderaudioChat) {
            // Audio message from the "0" side. It looks for its file under the external storage
            // root, not the app files directory used by the "1" side row.
            AdminHolderaudioChat viewholder = (AdminHolderaudioChat) holder;
            playingHolder = viewholder;
            String url = Tools.getUrlExtenssion(chat.getMsgImg());
            // For chat 42 with extension ".mp3" the path is <external
            // storage>/Association/Audio/42.mp3.
            File file = new File("" + Environment.getExternalStorageDirectory() + File.separator + "Association/Audio/" + chat.getChatId() + url.trim());
            if (file.exists()) {
                viewholder.lin_download.setVisibility(View.GONE);
                viewholder.lin_player.setVisibility(View.VISIBLE);
                viewholder.tv_duration.setVisibility(View.VISIBLE);
                viewholder.tv_duration.setText("00:00" + "/" + chat.getFile_duration());
            } else {
                // A missing file triggers a download request through the activity on every bind
                // until the file exists.
                viewholder.lin_download.setVisibility(View.VISIBLE);
                viewholder.lin_player.setVisibility(View.GONE);
                ((ChatViewActivity) context).downloadFile(chat.getMsgImg(), chat.getChatId(), chat, "Audio/", url.trim());
            }
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }

            // Received audio rows hide the double tick.
            viewholder.imgDoubleTick.setVisibility(View.GONE);
            viewholder.imgDoubleTick.setVisibility(View.GONE);
            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }

            viewholder.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof ViewHolderOtherImageLocationChat) {
            // Location message from the "0" side. The picture is built by Tools from the
            // "lat,long"-style string in getLocation_lat_long.
            ViewHolderOtherImageLocationChat viewholder = (ViewHolderOtherImageLocationChat) holder;

            Tools.viewImageFromLatLong(context, viewholder.iv_img_chat, chat.getLocation_lat_long());


            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }

            viewholder.imgDoubleTick.setVisibility(View.GONE);
            viewholder.imgDoubleTick.setVisibility(View.GONE);
            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            // Tapping the map sends the coordinates to locationDiration with an empty title.
            viewholder.iv_img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLocation(chat, view);
                }
            });

            viewholder.tv_time_chat.setText(chat.getMsgDate());


        } else if (holder instanceof ViewHolderMyImageLocationChat) {
            // Location message from the "1" side, with selection, upload progress and ticks.
            ViewHolderMyImageLocationChat viewholder = (ViewHolderMyImageLocationChat) holder;
            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });
            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });
            Tools.log("@@@##", "onBindViewHolder: " + chat.getMsgData());
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                viewholder.tv_msg_chat.setVisibility(View.VISIBLE);
                viewholder.tv_msg_chat.setContent(chat.getMsgData());
            } else {
                viewholder.tv_msg_chat.setVisibility(View.GONE);
            }


            // Both states load the same map image. They differ only in the progress bar and in
            // whether ticks are updated.
            if (chat.isUploading()) {
                viewholder.ps_bar.setVisibility(View.VISIBLE);
                Tools.viewImageFromLatLong(context, viewholder.iv_img_chat, chat.getLocation_lat_long());
            } else {
                viewholder.ps_bar.setVisibility(View.GONE);
                Tools.viewImageFromLatLong(context, viewholder.iv_img_chat, chat.getLocation_lat_long());
                if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                    viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                    viewholder.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    viewholder.imgSingleTick.setVisibility(View.GONE);
                    viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }
            if (chat.getMsgDateView() != null && chat.getMsgDateView().trim().length() > 0) {
                tv_block_date.setVisibility(View.VISIBLE);
                tv_block_date.setText("" + chat.getMsgDateView());
            } else {
                tv_block_date.setVisibility(View.GONE);
            }
            // Tapping sends the coordinates with the title "My Location".
            viewholder.iv_img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMyLocation(chat, view);
                }
            });
            viewholder.tv_time_chat.setText(chat.getMsgDate());

        } else if (holder instanceof ViewHolderMyContactChat) {
            // Contact card from the "1" side. getMsgData holds "name@number" and must be non-null.
            ViewHolderMyContactChat viewholder = (ViewHolderMyContactChat) holder;
            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });
            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });

            // Splitting with a limit of 2 keeps any further '@' inside the number: "X@123@4" gives
            // name "X" and number "123@4". Without an '@', the name, number and reply card keep
            // whatever the recycled holder showed last.
            if (chat.getMsgData().contains("@")) {
                String contact[] = chat.getMsgData().split("@", 2);
                viewholder.tv_msg_chat.setText("" + contact[0]);
                // Your own contact card hides the add-contact action, and the other side's card
                // shows it.
                viewholder.tv_add_contact.setVisibility(View.GONE);
                viewholder.tv_msg_number.setText("" + contact[1]);

                if (chat.getChatIdReply() != null && chat.getChatIdReply().trim().length() > 0 && Integer.parseInt(chat.getChatIdReply()) > 0) {
                    viewholder.cardReplyView.setVisibility(View.VISIBLE);
                    // Contact rows only tell image replies ("1") apart from everything else, which
                    // is shown as quoted text.
                    if (chat.getReplyMsgType().equalsIgnoreCase("1")) {
                        viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                        viewholder.tvReplyMessage.setVisibility(View.GONE);
                        Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());
                    } else {
                        viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                        viewholder.tvReplyMessage.setVisibility(View.VISIBLE);
                        viewholder.tvReplyMessage.setText(chat.getReplyMsg());
                    }
                } else {
                    viewholder.cardReplyView.setVisibility(View.GONE);
                }
            }
            viewholder.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(position, chat);
                    }
                }
            });

            viewholder.tv_time_chat.setText(chat.getMsgDate());
            if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                viewholder.imgDoubleTick.setVisibility(View.GONE);
            } else {
                viewholder.imgSingleTick.setVisibility(View.GONE);
                viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
            }

            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText("" + chat.getMsgDateView());

        } else if (holder instanceof ViewHolderOtherContactChat) {
            // Contact card from the "0" side, with an add-contact action.
            ViewHolderOtherContactChat viewholder = (ViewHolderOtherContactChat) holder;


            if (chat.getMsgData().contains("@")) {
                String contact[] = chat.getMsgData().split("@", 2);
                viewholder.tv_msg_chat.setText("" + contact[0]);
                viewholder.tv_add_contact.setVisibility(View.VISIBLE);
                viewholder.tv_msg_number.setText("" + contact[1]);

                if (chat.getChatIdReply() != null && chat.getChatIdReply().trim().length() > 0 && Integer.parseInt(chat.getChatIdReply()) > 0) {
                    viewholder.cardReplyView.setVisibility(View.VISIBLE);
                    if (chat.getReplyMsgType().equalsIgnoreCase("1")) {
                        viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                        viewholder.tvReplyMessage.setVisibility(View.GONE);
                        Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());
                    } else {
                        viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                        viewholder.tvReplyMessage.setVisibility(View.VISIBLE);
                        viewholder.tvReplyMessage.setText(chat.getReplyMsg());
                    }
                } else {
                    viewholder.cardReplyView.setVisibility(View.GONE);
                }

                // The add-contact tap sends the raw "name@number" string, not the split parts.
                viewholder.tv_add_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatDelete != null) {
                            chatDelete.ContactAdd(chat.getMsgData());
                        }
                    }
                });
            }
            // The reply-card tap is attached whether or not the message contained '@'.
            viewholder.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onReplyMessageClick(position, chat);
                    }
                }
            });

            viewholder.tv_time_chat.setText(chat.getMsgDate());


            // Contact rows always show the shared date label, even when getMsgDateView is empty.
            tv_block_date.setVisibility(View.VISIBLE);
            tv_block_date.setText("" + chat.getMsgDateView());

        } else if (holder instanceof ViewHolderMyVideoChat) {
            // Video message from the "1" side. The row chooses between an uploading, downloading
            // and ready state.
            ViewHolderMyVideoChat viewholder = (ViewHolderMyVideoChat) holder;
            viewholder.tvTime.setText(chat.getMsgDate());
            // Declared without a value and assigned exactly once on each branch, so it stays
            // effectively final and the anonymous play listener below can capture it.
            File video;
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // While uploading there is no local file to point at. The thumbnail becomes INVISIBLE,
            // which keeps its layout space, and the progress bar shows.
            if (chat.isUploading()) {
                video = null;
                viewholder.ivVideoThumb.setVisibility(View.INVISIBLE);
                viewholder.iv_play.setVisibility(View.GONE);
                viewholder.progressDownloadVideo.setVisibility(View.VISIBLE);
            } else {
                String url = Tools.getUrlExtenssion(chat.getMsgImg());
                // The local video is named by chat id plus the URL's extension under <external
                // storage>/Association/Video/. For chat 42 with ".mp4" it is
                // .../Association/Video/42.mp4.
                video = new File("" + Environment.getExternalStorageDirectory() + File.separator + "Association/Video/" + chat.getChatId() + url.trim());
                viewholder.ivVideoThumb.setVisibility(View.VISIBLE);
                viewholder.tvDuration.setText(chat.getFile_duration());
                if (video.exists()) {
                    viewholder.progressDownloadVideo.setVisibility(View.GONE);
                    viewholder.iv_play.setVisibility(View.VISIBLE);
                    // Glide decodes a frame of the local video file as a bitmap thumbnail.
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.fromFile(video))
                            .into(viewholder.ivVideoThumb);
                } else {
                    // If the file is missing, the download is requested through the activity right
                    // away on every bind, with the progress bar shown.
                    viewholder.iv_play.setVisibility(View.GONE);
                    viewholder.progressDownloadVideo.setVisibility(View.VISIBLE);
                    ((ChatViewActivity) context).downloadFile(chat.getMsgImg(), chat.getChatId(), chat, "Video/", url.trim());
                }
            }
            // Play passes the local file's absolute path and the message to playVideo. The button
            // is visible only when that file exists.
            viewholder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.playVideo(position, video.getAbsolutePath(), chat);
                    }
                }
            });
            if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                viewholder.imgSingleTick.setVisibility(View.VISIBLE);
                viewholder.imgDoubleTick.setVisibility(View.GONE);
            } else {
                viewholder.imgSingleTick.setVisibility(View.GONE);
                viewholder.imgDoubleTick.setVisibility(View.VISIBLE);
            }
            if (selectedMessage.contains(chat)) {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                viewholder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

            viewholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onClick(position);
                    }
                }
            });
            viewholder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.onLongClick(position);
                    }
                    return false;
                }
            });

            // Video rows only tell image replies apart from text replies.
            if (chat.getChatIdReply() != null && chat.getChatIdReply().trim().length() > 0 && Integer.parseInt(chat.getChatIdReply()) > 0) {
                viewholder.cardReplyView.setVisibility(View.VISIBLE);
                if (chat.getReplyMsgType().equalsIgnoreCase("1")) {
                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());
                } else {
                    viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                    viewholder.tvReplyMessage.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setText(chat.getReplyMsg());
                }
            } else {
                viewholder.cardReplyView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderOtherVideoChat) {
            // Video message from the "0" side. Unlike the sent video row, a missing file is not
            // downloaded until the user taps the download icon.
            ViewHolderOtherVideoChat viewholder = (ViewHolderOtherVideoChat) holder;
            // The sender name is always hidden on this row.
            viewholder.tvUserName.setVisibility(View.GONE);
            File video;
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            String url = Tools.getUrlExtenssion(chat.getMsgImg());
            // Same <external storage>/Association/Video/<chatId><extension> path as the sent video
            // row.
            video = new File("" + Environment.getExternalStorageDirectory() + File.separator + "Association/Video/" + chat.getChatId() + url.trim());
            viewholder.ivVideoThumb.setVisibility(View.VISIBLE);
            viewholder.tvDuration.setText(chat.getFile_duration());
            // When the file exists, the download icon and progress are hidden, play is shown and
            // Glide draws a thumbnail from the file.
            if (video.exists()) {
                viewholder.iv_download.setVisibility(View.GONE);
                viewholder.progressDownloadVideo.setVisibility(View.GONE);
                viewholder.iv_play.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(Uri.fromFile(video))
                        .into(viewholder.ivVideoThumb);
            } else {
                // When the file is missing, only the download icon is shown.
                viewholder.iv_play.setVisibility(View.GONE);
                viewholder.progressDownloadVideo.setVisibility(View.GONE);
                viewholder.iv_download.setVisibility(View.VISIBLE);
                // Tapping download switches straight to the progress bar and asks the activity to
                // fetch the file into "Video/". Later binds show play once the file exists.
                viewholder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewholder.progressDownloadVideo.setVisibility(View.VISIBLE);
                        viewholder.iv_download.setVisibility(View.GONE);
                        ((ChatViewActivity) context).downloadFile(chat.getMsgImg(), chat.getChatId(), chat, "Video/", url.trim());
                    }
                });
            }
            viewholder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatDelete != null) {
                        chatDelete.playVideo(position, video.getAbsolutePath(), chat);
                    }
                }
            });
            viewholder.tvTime.setText(chat.getMsgDate());
            // The reply preview works the same way as on the sent video row.
            if (chat.getChatIdReply() != null && chat.getChatIdReply().trim().length() > 0 && Integer.parseInt(chat.getChatIdReply()) > 0) {
                viewholder.cardReplyView.setVisibility(View.VISIBLE);
                if (chat.getReplyMsgType().equalsIgnoreCase("1")) {
                    viewholder.rlIvReplyMsg.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setVisibility(View.GONE);
                    Tools.displayImage(context, viewholder.ivReplyImage, chat.getReplyMsgImg());
                } else {
                    viewholder.rlIvReplyMsg.setVisibility(View.GONE);
                    viewholder.tvReplyMessage.setVisibility(View.VISIBLE);
                    viewholder.tvReplyMessage.setText(chat.getReplyMsg());
                }
            } else {
                viewholder.cardReplyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the same document drawable whatever the file reference is.
     */
    private int getDocTypeImage(String msgImg) {
        return R.drawable.document_new;
    }


    /**
     * Opens a sent document by passing its getMsgImg reference to onDocClick, if a callback is
     * set.
     */
    private void openDocument(ChatResponse.Chat chat, View iv_img_chat) {
        if (chatDelete != null) {
            chatDelete.onDocClick(chat.getMsgImg());
        }
    }

    /**
     * Passes the document's getMsgImg reference to onDocClick. This is the handler that ends up on
     * received document rows.
     */
    private void openDocumentAlt(ChatResponse.Chat chat, View view) {
        if (chatDelete != null) {
            chatDelete.onDocClick(chat.getMsgImg());
        }
    }

    /**
     * Passes getMsgImg to onDocClick. It is set first on received document rows and then replaced.
     */
    private void openDocumentAltTwo(ChatResponse.Chat chat, View view) {
        if (chatDelete != null) {
            chatDelete.onDocClick(chat.getMsgImg());
        }
    }

    /**
     * Sends the received location's coordinates to the host with an empty title.
     */
    private void openLocation(ChatResponse.Chat chat, View view) {
        if (chatDelete != null) {
            chatDelete.locationDiration(chat.getLocation_lat_long(), "");
        }
    }

    /**
     * Sends your own location's coordinates with the fixed title "My Location".
     */
    private void openMyLocation(ChatResponse.Chat chat, View view) {
        if (chatDelete != null) {
            chatDelete.locationDiration(chat.getLocation_lat_long(), "My Location");
        }
    }

    /**
     * Builds the holder for each code from getItemViewType. Codes 0 to 8 are bound with
     * ButterKnife here, while the holders for 9 to 14 bind themselves in their constructors. Any
     * code outside 0 to 14 gets null, so the two methods must stay in step whenever a code is
     * added.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_chat_view, parent, false);
            MyHolderChat myHolderChat = new MyHolderChat(view);
            // ButterKnife fills the @BindView fields from the inflated view. This has to happen
            // before the first bind, or every field would still be null.
            ButterKnife.bind(myHolderChat, view);
            return myHolderChat;
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_chat_view, parent, false);
            AdminHolderChat adminHolderChat = new AdminHolderChat(view);
            ButterKnife.bind(adminHolderChat, view);
            return adminHolderChat;
        } else if (viewType == 2) {
            // Code 2 is the date separator.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.middel_side_groupchat_view, parent, false);
            MidelChat midelChat = new MidelChat(view);
            ButterKnife.bind(midelChat, view);
            return midelChat;

        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_img_chat_view, parent, false);
            AdminHolderImgChat adminHolderImgChat = new AdminHolderImgChat(view);
            ButterKnife.bind(adminHolderImgChat, view);
            return adminHolderImgChat;
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_img_chat_view, parent, false);
            MyHolderImgChat myHolderImgChat = new MyHolderImgChat(view);
            ButterKnife.bind(myHolderImgChat, view);
            return myHolderImgChat;
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_doc_chat_view, parent, false);
            MySideDocView mySideDocView = new MySideDocView(view);
            ButterKnife.bind(mySideDocView, view);
            return mySideDocView;
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_doc_chat_view, parent, false);
            OtherSideDocView otherSideDocView = new OtherSideDocView(view);
            ButterKnife.bind(otherSideDocView, view);
            return otherSideDocView;
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_audio_chat_view, parent, false);
            // Code 7 is the "1" side audio row.
            MyHolderAudioChat adminHolderChat = new MyHolderAudioChat(view);
            ButterKnife.bind(adminHolderChat, view);
            return adminHolderChat;
        } else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_audio_chat_view, parent, false);
            AdminHolderaudioChat adminHolderaudioChat = new AdminHolderaudioChat(view);
            ButterKnife.bind(adminHolderaudioChat, view);
            return adminHolderaudioChat;
        } else if (viewType == 9) {
            // Codes 9 to 14 rely on their holder constructors calling ButterKnife.bind.
            return new ViewHolderMyImageLocationChat(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_location, parent, false));
        } else if (viewType == 10) {
            return new ViewHolderOtherImageLocationChat(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_location, parent, false));
        } else if (viewType == 11) {
            return new ViewHolderMyContactChat(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_contact, parent, false));

        } else if (viewType == 12) {
            return new ViewHolderOtherContactChat(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_contact, parent, false));

        } else  if (viewType == 13) {

            return new ViewHolderMyVideoChat(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_video, parent, false));

        } else if (viewType == 14) {

            return new ViewHolderOtherVideoChat(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_video, parent, false));

        }
        return null;

    }

    /**
     * Does no extra cleanup. Listeners and images from the last bind stay on the holder until its
     * next bind replaces them.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * Stores the caller's list as given and redraws all rows. Later changes to that list show up
     * only on the next bind.
     */
    public void setSelectedIds(List<ChatResponse.Chat> selectedMessage) {
        this.selectedMessage = selectedMessage;
        notifyDataSetChanged();
    }

    /**
     * Holder for code 1, a plain text message with getMyMsg "0". It has the reply preview views
     * and tick views.
     */
    public static class MyHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;
        /**
         * Audio strip in the reply card. It is shown only for audio replies.
         */
        @BindView(R.id.linAudio)
        LinearLayout linAudio;
        /**
         * Thumbnail container for non-text replies. It is hidden for text replies.
         */
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;


        public MyHolderChat(@NonNull View view) {
            super(view);
        }
    }


    /**
     * Holder for code 2, the date separator. It has only the text and a time label that is always
     * hidden.
     */
    public static class MidelChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        public MidelChat(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Holder for code 0, a plain text message with getMyMsg "1". It also uses rootView for
     * selection and click handling.
     */
    public static class AdminHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;
        @BindView(R.id.linAudio)
        LinearLayout linAudio;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public AdminHolderChat(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 3, an image from the "1" side. ps_bar shows while uploading.
     */
    public static class AdminHolderImgChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.iv_img_chat)
        ShapeableImageView iv_img_chat;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public AdminHolderImgChat(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 4, an image from the "0" side.
     */
    public static class MyHolderImgChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.iv_img_chat)
        ShapeableImageView iv_img_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public MyHolderImgChat(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 5, a document from the "1" side.
     */
    public static class MySideDocView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        /**
         * Overlay shown while the document is uploading, holding the progress bar and download
         * icon.
         */
        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;
        @BindView(R.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public MySideDocView(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 6, a document from the "0" side. Its overlay views are always hidden.
     */
    public static class OtherSideDocView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;
        @BindView(R.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public OtherSideDocView(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 7, audio from the "1" side.
     */
    public static class MyHolderAudioChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.lin_download)
        LinearLayout lin_download;
        /**
         * Player area shown once the audio file exists locally. lin_download takes its place until
         * then.
         */
        @BindView(R.id.lin_player)
        RelativeLayout lin_player;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public MyHolderAudioChat(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 8, audio from the "0" side.
     */
    public static class AdminHolderaudioChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.lin_download)
        LinearLayout lin_download;
        @BindView(R.id.lin_player)
        RelativeLayout lin_player;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public AdminHolderaudioChat(@NonNull View view) {
            super(view);

        }

    }

    /**
     * Holder for code 9, a location from the "1" side. It binds its own fields.
     */
    public static class ViewHolderMyImageLocationChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;

        public ViewHolderMyImageLocationChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Holder for code 10, a location from the "0" side.
     */
    public static class ViewHolderOtherImageLocationChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;


        public ViewHolderOtherImageLocationChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Holder for code 11, a contact card from the "1" side. tv_msg_chat is a plain TextView here,
     * not a SeeMoreTextView.
     */
    public static class ViewHolderMyContactChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;
        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public ViewHolderMyContactChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Holder for code 12, a contact card from the "0" side, with the visible add-contact action.
     */
    public static class ViewHolderOtherContactChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;
        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        public ViewHolderOtherContactChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Holder for code 14, a video from the "0" side, with a manual download icon.
     */
    public static class ViewHolderOtherVideoChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.llMsgTime)
        LinearLayout llMsgTime;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivVideoThumb)
        ImageView ivVideoThumb;
        /**
         * Shown while the video is being fetched after the download tap.
         */
        @BindView(R.id.progressDownloadVideo)
        ProgressBar progressDownloadVideo;


        public ViewHolderOtherVideoChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for code 13, a video from the "1" side. It has no download icon because missing files
     * are requested automatically.
     */
    public static class ViewHolderMyVideoChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.llMsgTime)
        LinearLayout llMsgTime;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.ivVideoThumb)
        ImageView ivVideoThumb;
        /**
         * Shown while uploading or while an automatic download is pending.
         */
        @BindView(R.id.progressDownloadVideo)
        ProgressBar progressDownloadVideo;

        public ViewHolderMyVideoChat(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }


    /**
     * Host-side handler for everything the rows cannot do themselves: selection, opening media,
     * maps, contacts and replies. The adapter calls it only after a null check.
     */
    public interface ChatDelete {
        void chatDel(int position, String chatId);

        /**
         * Receives the adapter position of a tapped selectable row.
         */
        void onClick(int position);

        /**
         * Receives the adapter position of a long-pressed selectable row.
         */
        void onLongClick(int position);

        /**
         * Receives the image URL from getMsgImg.
         */
        void onImageClick(String imgUrl);

        /**
         * Receives the raw coordinate string and a title, which is either "" or "My Location".
         */
        void locationDiration(String latlonf, String title);

        /**
         * Receives the position and message whose reply card was tapped.
         */
        void onReplyMessageClick(int position, ChatResponse.Chat chat);

        void loadmore(int pageNo, int maxPostPerPage);

        /**
         * Receives the whole "name@number" string from a contact message.
         */
        void ContactAdd(String name);

        /**
         * Receives the document's getMsgImg reference.
         */
        void onDocClick(String msgImg);

        void playingView(int position);

        void playAudio(int mediaPlayPosition, String path, File file, ExoPlayerView exoPlayerView, LinearLayout lin_download, LinearLayout lin_player);

        /**
         * Receives the position, the local video file's absolute path and the message.
         */
        void playVideo(int position, String absolutePath, ChatResponse.Chat chat);
    }


    /**
     * Sets or replaces the callback. The row listeners read this field when they are tapped, so a
     * new callback takes effect on rows that are already bound.
     */
    public void setUpInterface(ChatDelete chatDelete) {
        this.chatDelete = chatDelete;
    }


}
