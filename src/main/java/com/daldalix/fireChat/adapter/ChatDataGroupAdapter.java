/*
 * Shows a group chat's Firestore messages in a RecyclerView, with one of ten row layouts chosen by
 * sender and message type. getItemViewType compares each message's msgBy with the chat user id
 * from PreferenceManager and maps its msgType to a type number. onCreateViewHolder inflates the
 * matching layout and binds its views with ButterKnife, and onBindViewHolder fills the row:
 * deleted placeholder, selection highlight, delivery ticks, relative time, media and listeners.
 * Document rows look for a local copy on external storage and start a PRDownloader download when
 * there is none. Taps, reads, data changes and errors go to the ChatInterFace passed to setUp;
 * until setUp is called they are dropped.
 */
package com.daldalix.fireChat.adapter;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.fireChat.model.ChatData;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Adapter fed by FirestoreRecyclerOptions, so FirebaseUI owns the snapshot list. getItem and
 * getItemCount read from it, and rows refresh as Firestore pushes changes. View types use even
 * numbers for the current user's messages and odd numbers for everyone else's.
 */
public class ChatDataGroupAdapter extends FirestoreRecyclerAdapter<ChatData, RecyclerView.ViewHolder> {
    /**
     * Shared formatter that turns each message timestamp into relative text for tv_time_chat in
     * every row type.
     */
    PrettyTime prettyTime = new PrettyTime();
    /**
     * Host callback set through setUp. It stays null until then, and every call site checks for
     * null first, so events raised before setUp are discarded.
     */
    ChatInterFace chatInterFace;
    /**
     * Supplies getChatUserId, which decides both which side a message is drawn on and whether the
     * message was deleted by the current user.
     */
    PreferenceManager preferenceManager = new PreferenceManager(AppLevel.getInstance());
    /**
     * Messages currently highlighted as selected. setSelectedIds replaces it, and binding a
     * deleted message removes that message from it. contains and remove use ChatData's equals.
     */
    private List<ChatData> selectedMessage = new ArrayList<>();

    /**
     * Passes the Firestore query options straight to FirestoreRecyclerAdapter, which starts and
     * stops listening with whatever lifecycle the options carry.
     */
    public ChatDataGroupAdapter(@NonNull FirestoreRecyclerOptions<ChatData> options) {
        super(options);
    }

    /**
     * Every document row gets the same drawable, whatever msgImg holds. Both the bind path and the
     * download-complete path call this method, so changing the icon here changes both.
     */
    private int getDocTypeImage(String msgImg) {
        return R.drawable.document_new;
    }

    /**
     * Guards asynchronous download results against view recycling. The result is true only when
     * the holder still has a valid adapter position inside the current list and the message at
     * that position has the same non-null chatId as the one the download began for. Example: a
     * download starts for chatId "a" at position 5, and the holder is then reused for chatId "b".
     * On completion getItem(5) or the holder's new position no longer yields "a", so the method
     * returns false and the views are left alone.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, ChatData model) {
        int pos = holder.getAdapterPosition();
        // The position check comes before getItem, so NO_POSITION (-1) or a stale index past the
        // end of a shrunken list never reaches getItem.
        return pos != RecyclerView.NO_POSITION && pos < getItemCount()
                && model.getChatId() != null && model.getChatId().equals(getItem(pos).getChatId());
    }

    /**
     * Tap on the image in the current user's own image row. It forwards the whole message so the
     * host can open the picture.
     */
    void handleMyImageClick(ChatData model, View v) {
        if (chatInterFace != null) {
            chatInterFace.onImageClick(model);
        }
    }

    /**
     * Tap on an image sent by another member. It forwards to the same onImageClick callback as the
     * user's own images.
     */
    void handleOtherImageClick(ChatData model, View v) {
        if (chatInterFace != null) {
            chatInterFace.onImageClick(model);
        }

    }

    /**
     * Used once the document exists locally: hands the host the absolute path of the downloaded
     * file.
     */
    void handleMyDocFileClick(File file, View v) {
        if (chatInterFace != null) {
            chatInterFace.onDocClick(file.getPath());
        }
    }

    /**
     * Counterpart of handleMyDocFileClick for documents from other members. It also passes the
     * local file path.
     */
    void handleOtherDocFileClick(File file, View v) {
        if (chatInterFace != null) {
            chatInterFace.onDocClick(file.getPath());
        }
    }

    /**
     * Used for another member's document while no local copy exists: passes the message's msgImg
     * value instead of a file path. onDocClick can therefore receive either kind of string.
     */
    void handleDocClick(ChatData model, View view) {
        if (chatInterFace != null) {
            chatInterFace.onDocClick(model.getMsgImg());
        }
    }

    /**
     * Type numbers: own text 0, image 2, file 4, contact 6, location 8; others' messages are those
     * plus one (1, 3, 5, 7, 9). Example: a location message whose msgBy differs from the chat user
     * id gets 9, and an image from the current user gets 2. Any msgType not listed falls back to
     * text (0 or 1).
     */
    @Override
    public int getItemViewType(int position) {
        // Sender match ignores case. getMsgBy and getMsgType must not be null, because
        // equalsIgnoreCase is called on them directly.
        if (getItem(position).getMsgBy().equalsIgnoreCase(preferenceManager.getChatUserId())) {
            if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_TEXT)) {
                return 0;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                return 2;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                return 4;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                return 6;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                return 8;
            } else {
                // An unknown type on the user's own side falls back to the plain text bubble
                // rather than failing.
                return 0;
            }
        } else {
            // Every sender other than the current user lands in this branch, including messages
            // with a different-case id that still match through equalsIgnoreCase above.
            if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_TEXT)) {
                return 1;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                return 3;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                return 5;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                return 7;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                return 9;
            } else {
                // An unknown type from another member falls back to the incoming text bubble.
                return 1;
            }
        }
    }

    /**
     * Each type number from getItemViewType has one layout and one holder class here, so a new
     * message type needs matching branches in both methods and in onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType produces only the values 0 to 9, so every type it returns matches one of
        // these branches.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_chat_view, parent, false);
            MyTextHolderChat myTextHolderChat = new MyTextHolderChat(view);
            // ButterKnife fills the holder's @BindView fields from the inflated view. This has to
            // happen before onBindViewHolder, which reads those fields without null checks.
            ButterKnife.bind(myTextHolderChat, view);
            return myTextHolderChat;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_chat_view, parent, false);
            OtherTextHolderChat otherHolderChat = new OtherTextHolderChat(view);
            ButterKnife.bind(otherHolderChat, view);
            return otherHolderChat;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_img_chat_view, parent, false);
            MyImageHolderChat myHolderChat = new MyImageHolderChat(view);
            ButterKnife.bind(myHolderChat, view);
            return myHolderChat;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_img_chat_view, parent, false);
            OtherImageHolderChat otherHolderChat = new OtherImageHolderChat(view);
            ButterKnife.bind(otherHolderChat, view);
            return otherHolderChat;
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_doc_chat_view, parent, false);
            MyDocHolderView myHolderChat = new MyDocHolderView(view);
            ButterKnife.bind(myHolderChat, view);
            return myHolderChat;
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_doc_chat_view, parent, false);
            OtherDocHolderView otherHolderChat = new OtherDocHolderView(view);
            ButterKnife.bind(otherHolderChat, view);
            return otherHolderChat;
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_contact, parent, false);
            MyContactHolderView otherHolderChat = new MyContactHolderView(view);
            ButterKnife.bind(otherHolderChat, view);
            return otherHolderChat;
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_contact, parent, false);
            OtherContactHolderView otherHolderChat = new OtherContactHolderView(view);
            ButterKnife.bind(otherHolderChat, view);
            return otherHolderChat;
        } else if (viewType == 8){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_location , parent , false);
            MyLocationHolderView otherHolderChat = new MyLocationHolderView(view);
            ButterKnife.bind(otherHolderChat,view);
          return otherHolderChat;
        }else if (viewType == 9){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_location,parent,false);
            OtherLocationHolderView otherHolderChat = new OtherLocationHolderView(view);
            ButterKnife.bind(otherHolderChat,view);
          return otherHolderChat;
        }
        // Reached only for a type number outside 0 to 9.
        return null;
    }

    /**
     * FirebaseUI calls this after it has applied a batch of snapshot changes. Calling super first
     * keeps the adapter's own bookkeeping ahead of the host's dataChanged reaction.
     */
    @Override
    public void onDataChanged() {
        super.onDataChanged();
        // Lets the host react after each data update.
        if (chatInterFace != null)
            chatInterFace.dataChanged();
    }


    /**
     * Stores the caller's list object itself, then redraws every row so highlights match the new
     * selection. Because the same object is kept, a deleted message removed during binding also
     * disappears from the caller's list.
     */
    public void setSelectedIds(List<ChatData> selectedIds) {
        this.selectedMessage = selectedIds;
        notifyDataSetChanged();
    }

    /**
     * Registers the host callback. Until this runs, clicks, reads, data changes and errors are
     * ignored.
     */
    public void setUp(ChatInterFace chatInterFace) {
        this.chatInterFace = chatInterFace;
    }

    /**
     * Fills one row. Each holder type has two branches. Deleted by the current user: show the
     * placeholder and strip the row's actions. Otherwise: show content, highlight, time and ticks,
     * and attach listeners. Every branch sets each view's visibility and listeners explicitly,
     * because a recycled holder still carries whatever the previous message left on it.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull ChatData model) {
        // Delegate.tv_block_date is a single static label shared by all rows. Each bind with a
        // timestamp overwrites it, so it shows the date of whichever row was bound most recently.
        if (Delegate.tv_block_date != null) {
            if (model.getTimeStamp() != null) {
                DateFormat simple = new SimpleDateFormat("dd-MM-yyyy");
                // The timestamp is shown as day-month-year with dashes.
                Date res = model.getTimeStamp();
                // The empty string prefix turns the formatted value into the CharSequence that
                // setText takes.
                Delegate.tv_block_date.setText("" + simple.format(res));
                Delegate.tv_block_date.setVisibility(View.VISIBLE);
            }
        }
        // The holder's class, fixed by onCreateViewHolder from the view type, picks the branch
        // below.
        if (holder instanceof MyTextHolderChat) {
            MyTextHolderChat holderChat = (MyTextHolderChat) holder;

            // A message counts as deleted only when msgDelete equals the current user's id,
            // ignoring case. A null msgDelete, or one holding another member's id, shows the
            // normal bubble.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                holderChat.tv_msg_chat.setContent("You deleted this message");
                holderChat.tv_time_chat.setVisibility(View.GONE);
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                // Removes any selection highlight the recycled row may still show.
                holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                // A deleted message cannot stay selected, so it is dropped from the shared
                // selection list while it is bound.
                selectedMessage.remove(model);
                // A no-op listener replaces the one a recycled row may still hold, so tapping the
                // placeholder does not send the previous message to onClick.
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Clearing the long-click listener keeps deleteChat from being offered on a
                // message that is already deleted.
                holderChat.rootView.setOnLongClickListener(null);
                // The early return skips the normal-message setup, so tv_time_chat stays hidden
                // until the next normal bind makes it visible again.
                return;
            } else {
                // Undoes the GONE set by the deleted-message branch in case this holder last
                // showed a deleted message.
                holderChat.tv_time_chat.setVisibility(View.VISIBLE);
                // The dark overlay marks a selected row; anything not in selectedMessage is reset
                // to transparent.
                if (selectedMessage.contains(model)) {
                    holderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
                } else {
                    holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                }
                // SeeMoreTextView.setContent receives the raw message text.
                holderChat.tv_msg_chat.setContent(model.getMsgData());
                // The reply card is always hidden here, and its listener is replaced with a no-op
                // so an earlier listener cannot fire.
                holderChat.cardReplyView.setVisibility(View.GONE);
                holderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Relative time such as "moments ago" from PrettyTime, recomputed on every bind.
                holderChat.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));
                // Sent shows one tick and read shows two. Any other status hides both.
                // getMsgStatus must be non-null here.
                if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                    holderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    holderChat.imgDoubleTick.setVisibility(View.GONE);
                } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                    holderChat.imgSingleTick.setVisibility(View.GONE);
                    holderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                } else {
                    holderChat.imgSingleTick.setVisibility(View.GONE);
                    holderChat.imgDoubleTick.setVisibility(View.GONE);
                }

                // Tap forwards the message to the host, which handles it, for example by toggling
                // selection.
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatInterFace != null) {
                            chatInterFace.onClick(model);
                        }
                    }
                });

                // Long press asks the host to delete this message.
                holderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (chatInterFace != null) {
                            chatInterFace.deleteChat(model);
                        }
                        // Returning false leaves the long press unconsumed, so Android may also
                        // deliver a normal click when the finger lifts.
                        return false;
                    }
                });
            }
        } else if (holder instanceof OtherTextHolderChat) {
            // Incoming text bubble. Same placeholder logic as the user's own bubble, plus a sender
            // name and read reporting.
            OtherTextHolderChat holderChat = (OtherTextHolderChat) holder;
            // Deletion is still judged against the current user's id, so only a delete made by
            // this user turns another member's message into the placeholder.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                holderChat.tv_msg_chat.setContent("You deleted this message");
                holderChat.tv_time_chat.setVisibility(View.GONE);
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // The sender label is hidden on the placeholder and shown again in the normal
                // branch.
                holderChat.tv_msg_from.setVisibility(View.GONE);
                return;
            } else {
                // Visibility is restored on every normal bind because the deleted branch may have
                // hidden it on this recycled holder.
                holderChat.tv_msg_from.setVisibility(View.VISIBLE);
                // The empty string prefix turns a null sender name into the text "null" instead of
                // passing null to setTextWithMarquee.
                holderChat.tv_msg_from.setTextWithMarquee("" + model.getSenderName());
                holderChat.tv_time_chat.setVisibility(View.VISIBLE);
                if (selectedMessage.contains(model)) {
                    holderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
                } else {
                    holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                }
                holderChat.tv_msg_chat.setContent(model.getMsgData());
                holderChat.cardReplyView.setVisibility(View.GONE);
                holderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                holderChat.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));

                // Incoming bubbles never show delivery ticks.
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                // When an incoming message is still marked sent, binding it reports it to the host
                // through readData. This happens on every bind until the status changes, so the
                // host may receive the same message more than once.
                if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                    if (chatInterFace != null) {
                        chatInterFace.readData(model);
                    }
                }
            }
        } else if (holder instanceof MyImageHolderChat) {
            // The user's own image message: optional caption, image, ticks and time.
            MyImageHolderChat holderChat = (MyImageHolderChat) holder;
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                holderChat.tv_msg_chat.setContent("You deleted this message");
                // The caption view may have been hidden by a previous normal bind without caption,
                // so it is made visible for the placeholder.
                holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                holderChat.tv_time_chat.setVisibility(View.GONE);
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                // Hides the image and its progress bar so that only the placeholder text remains.
                holderChat.ps_bar.setVisibility(View.GONE);
                holderChat.iv_img_chat.setVisibility(View.GONE);
                holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holderChat.rootView.setOnLongClickListener(null);
                return;
            } else {
                holderChat.tv_time_chat.setVisibility(View.VISIBLE);
                if (selectedMessage.contains(model)) {
                    holderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
                } else {
                    holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                }
                // A caption shows only when msgData has non-whitespace text. A null or blank
                // caption hides the view so no empty bubble appears.
                if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                    holderChat.tv_msg_chat.setContent(model.getMsgData());
                    holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                } else {
                    holderChat.tv_msg_chat.setVisibility(View.GONE);
                }
                if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                    holderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    holderChat.imgDoubleTick.setVisibility(View.GONE);
                } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                    holderChat.imgSingleTick.setVisibility(View.GONE);
                    holderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                } else {
                    holderChat.imgSingleTick.setVisibility(View.GONE);
                    holderChat.imgDoubleTick.setVisibility(View.GONE);
                }
                holderChat.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));

                // The progress bar is hidden before the load starts; loading progress is left to
                // Tools.displayImage.
                holderChat.ps_bar.setVisibility(View.GONE);
                holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                // Loads the image from msgImg into the row through the application context.
                Tools.displayImage(AppLevel.getInstance(), holderChat.iv_img_chat, model.getMsgImg());
                // The image tap opens the picture through onImageClick, while taps elsewhere on
                // rootView go to onClick.
                holderChat.iv_img_chat.setOnClickListener(view -> {
                    handleMyImageClick(model, view);
                });

                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatInterFace != null) {
                            chatInterFace.onClick(model);
                        }
                    }
                });

                holderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (chatInterFace != null) {
                            chatInterFace.deleteChat(model);
                        }
                        return false;
                    }
                });
            }
        } else if (holder instanceof OtherImageHolderChat) {
            // Incoming image message. It reports reads like the incoming text bubble and has no
            // progress bar.
            OtherImageHolderChat holderChat = (OtherImageHolderChat) holder;
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                holderChat.tv_msg_chat.setContent("You deleted this message");
                holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                holderChat.tv_time_chat.setVisibility(View.GONE);
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);

                holderChat.iv_img_chat.setVisibility(View.GONE);
                holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Hides the sender name on the placeholder, matching the incoming text bubble.
                holderChat.tv_msg_from.setVisibility(View.GONE);
                return;
            } else {
                holderChat.tv_msg_from.setVisibility(View.VISIBLE);
                holderChat.tv_msg_from.setTextWithMarquee("" + model.getSenderName());
                holderChat.tv_time_chat.setVisibility(View.VISIBLE);
                // Restores the image view the deleted branch may have hidden on this holder.
                holderChat.iv_img_chat.setVisibility(View.VISIBLE);

                // Loads the image before the caption is set; the two do not depend on each other.
                Tools.displayImage(AppLevel.getInstance(), holderChat.iv_img_chat, model.getMsgImg());

                if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                    holderChat.tv_msg_chat.setContent(model.getMsgData());
                    holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                } else {
                    holderChat.tv_msg_chat.setVisibility(View.GONE);
                }
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                // Relative time from PrettyTime.
                holderChat.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));

                // Only the image itself opens the viewer; no rootView click or long-click listener
                // is attached in this branch.
                holderChat.iv_img_chat.setOnClickListener(view -> {
                    handleOtherImageClick(model, view);
                });
                // Same read reporting as the incoming text bubble: each bind of a message still
                // marked sent calls readData.
                if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                    if (chatInterFace != null) {
                        chatInterFace.readData(model);
                    }

                }
            }
        } else if (holder instanceof MyDocHolderView) {
            // The user's own document message. It shows a local copy when one exists and otherwise
            // downloads it into the shared document folder.
            MyDocHolderView holderChat = (MyDocHolderView) holder;
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                holderChat.tv_msg_chat.setContent("You deleted this message");
                holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                holderChat.tv_time_chat.setVisibility(View.GONE);
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                holderChat.ps_bar.setVisibility(View.GONE);
                holderChat.iv_img_chat.setVisibility(View.GONE);
                holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holderChat.rootView.setOnLongClickListener(null);
                return;
            } else {
                holderChat.tv_time_chat.setVisibility(View.VISIBLE);
                if (selectedMessage.contains(model)) {
                    holderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
                } else {
                    holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                }
                if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                    holderChat.tv_msg_chat.setContent(model.getMsgData());
                    holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                } else {
                    holderChat.tv_msg_chat.setVisibility(View.GONE);
                }
                if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                    holderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    holderChat.imgDoubleTick.setVisibility(View.GONE);
                } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                    holderChat.imgSingleTick.setVisibility(View.GONE);
                    holderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                } else {
                    holderChat.imgSingleTick.setVisibility(View.GONE);
                    holderChat.imgDoubleTick.setVisibility(View.GONE);
                }
                holderChat.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));
                holderChat.ps_bar.setVisibility(View.GONE);
                holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                // Reset the VM policy to an empty one
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // The extension comes from Tools.getUrlExtenssion applied to the msgImg URL and is
                // trimmed when the path is built.
                String fileExtenssion = Tools.getUrlExtenssion(model.getMsgImg());
                // The local name is the message's chatId plus the extension, inside
                // AppData/Document on external storage. Example: chatId "m1" and extension ".pdf"
                // give AppData/Document/m1.pdf. The name depends only on chatId, so a later bind
                // of the same message finds the file.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "AppData/Document/" + model.getChatId() + fileExtenssion.trim());
                // The file check runs on the UI thread during every bind of this row.
                if (file.exists()) {
                    holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                    // Shows the shared document icon from getDocTypeImage.
                    Tools.displayImageOriginal(AppLevel.getInstance(), holderChat.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                    holderChat.lin_to_download.setVisibility(View.GONE);
                    // Size and name come from the local file, not from the message data.
                    long fileSizeInBytes = file.length();
                    // Integer division rounds down: 1536 bytes shows "1 KB", and any file under
                    // 1024 bytes shows "0 KB".
                    long fileSizeInKB = fileSizeInBytes / 1024;
                    // Once the file exists, a tap passes its local path to onDocClick.
                    holderChat.iv_img_chat.setOnClickListener(view -> handleMyDocFileClick(file, view));
                    holderChat.tv_file_name.setText(file.getName());
                    holderChat.tv_file_size.setText(fileSizeInKB + " KB");
                } else {
                    // Shows the download row with a spinner in place of the download icon while
                    // the file is fetched.
                    holderChat.lin_to_download.setVisibility(View.VISIBLE);
                    holderChat.iv_download.setVisibility(View.GONE);
                    holderChat.ps_bar.setVisibility(View.VISIBLE);
                    // Uses the untrimmed extension for the download name, while the existence
                    // checks use the trimmed one.
                    String file_name = model.getChatId() + fileExtenssion;
                    String dir_path = Environment.getExternalStorageDirectory() + File.separator + "AppData/Document/";
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    // Starts a PRDownloader request from the msgImg URL into the document folder.
                    // Each bind that finds no local file starts a request. Results arrive later
                    // through the OnDownloadListener passed to start.
                    PRDownloader.download(model.getMsgImg(), dir_path, file_name).build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                }
                            })
                            .setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {
                                }
                            })
                            .setOnCancelListener(new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                }
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    // Rebuilds the path to confirm the file really landed before
                                    // the row is changed.
                                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "AppData/Document/" + model.getChatId() + fileExtenssion.trim());
                                    // The holder may have been recycled for another message while
                                    // the download ran. isBoundTo prevents this file's name, size
                                    // and tap action from being written onto a different row.
                                    if (file.exists() && isBoundTo(holderChat, model)) {
                                        holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                                        Tools.displayImageOriginal(AppLevel.getInstance(), holderChat.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                                        holderChat.lin_to_download.setVisibility(View.GONE);
                                        long fileSizeInBytes = file.length();
                                        long fileSizeInKB = fileSizeInBytes / 1024;
                                        holderChat.iv_img_chat.setOnClickListener(view -> handleMyDocFileClick(file, view));
                                        holderChat.tv_file_name.setText(file.getName());
                                        holderChat.tv_file_size.setText(fileSizeInKB + " KB");
                                    }
                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    // A failed download is only logged with the server message.
                                    // The row keeps its spinner until it is bound again, and that
                                    // bind starts a new download.
                                    Tools.log("@@@@", "onError: " + error.getServerErrorMessage());
                                }
                            });

                }


                // rootView handles selection taps and delete long presses, separately from the
                // icon tap that opens the file.
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatInterFace != null) {
                            chatInterFace.onClick(model);
                        }
                    }
                });

                holderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (chatInterFace != null) {
                            chatInterFace.deleteChat(model);
                        }
                        return false;
                    }
                });
            }
        } else if (holder instanceof OtherDocHolderView) {
            // Incoming document message. The file lookup and download match the user's own rows,
            // but the tap action depends on whether the file exists.
            OtherDocHolderView holderChat = (OtherDocHolderView) holder;

            // The placeholder hides the icon and ticks but leaves the download row as it was.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                holderChat.tv_msg_chat.setContent("You deleted this message");
                holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                holderChat.tv_time_chat.setVisibility(View.GONE);
                holderChat.imgSingleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                holderChat.iv_img_chat.setVisibility(View.GONE);
                holderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                holderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holderChat.tv_msg_from.setVisibility(View.GONE);
                return;
            } else {
                // Sender name and icon are restored for this recycled holder.
                holderChat.tv_msg_from.setVisibility(View.VISIBLE);
                holderChat.tv_msg_from.setTextWithMarquee("" + model.getSenderName());
                holderChat.tv_time_chat.setVisibility(View.VISIBLE);
                holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                    holderChat.tv_msg_chat.setContent(model.getMsgData());
                    holderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                } else {
                    holderChat.tv_msg_chat.setVisibility(View.GONE);
                }
                // Reset the VM policy to an empty one
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                // Same naming rule as the user's own documents: chatId plus the trimmed URL
                // extension inside AppData/Document.
                String fileExtenssion = Tools.getUrlExtenssion(model.getMsgImg());
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "AppData/Document/" + model.getChatId() + fileExtenssion.trim());

                // A local copy shows the icon, file name and size in whole kilobytes, rounded
                // down.
                if (file.exists()){
                    holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                    Tools.displayImageOriginal(AppLevel.getInstance(), holderChat.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                    holderChat.lin_to_download.setVisibility(View.GONE);
                    long fileSizeInBytes = file.length();
                    long fileSizeInKB = fileSizeInBytes / 1024;
                    // A tap with a local file passes the file path; the check below installs a
                    // different action when the file is missing.
                    holderChat.iv_img_chat.setOnClickListener(view -> handleOtherDocFileClick(file, view));
                    holderChat.tv_file_name.setText(file.getName());
                    holderChat.tv_file_size.setText(fileSizeInKB + " KB");
                }
                else {
                    // Shows the spinner and starts the download, as for the user's own documents.
                    holderChat.lin_to_download.setVisibility(View.VISIBLE);
                    holderChat.iv_download.setVisibility(View.GONE);
                    holderChat.ps_bar.setVisibility(View.VISIBLE);
                    String file_name = model.getChatId() + fileExtenssion;
                    String dir_path = Environment.getExternalStorageDirectory() + File.separator + "AppData/Document/";
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    PRDownloader.download(model.getMsgImg(), dir_path, file_name).build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                }
                            })
                            .setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {
                                }
                            })
                            .setOnCancelListener(new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                }
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    // Runs when the download finishes. The file is checked again
                                    // here because onDownloadComplete can come long after the
                                    // bind.
                                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "AppData/Document/" + model.getChatId() + fileExtenssion.trim());
                                    // Only a holder still bound to this chatId is updated. On
                                    // success the icon tap changes from passing msgImg to passing
                                    // the local path.
                                    if (file.exists() && isBoundTo(holderChat, model)) {
                                        holderChat.iv_img_chat.setVisibility(View.VISIBLE);
                                        Tools.displayImageOriginal(AppLevel.getInstance(), holderChat.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                                        holderChat.lin_to_download.setVisibility(View.GONE);
                                        long fileSizeInBytes = file.length();
                                        long fileSizeInKB = fileSizeInBytes / 1024;
                                        holderChat.iv_img_chat.setOnClickListener(view -> handleOtherDocFileClick(file, view));
                                        holderChat.tv_file_name.setText(file.getName());
                                        holderChat.tv_file_size.setText(fileSizeInKB + " KB");
                                    }
                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    Tools.log("@@@@", "onError: " + error.getServerErrorMessage());
                                }
                            });
                }

                holderChat.imgDoubleTick.setVisibility(View.GONE);
                holderChat.imgDoubleTick.setVisibility(View.GONE);
                // While the file is missing, a tap passes the msgImg value to onDocClick. A later
                // onDownloadComplete sets the path listener.
                if (!file.exists()) {
                    holderChat.iv_img_chat.setOnClickListener(view -> {
                        handleDocClick(model, view);
                    });
                }
                // Relative time is set last, after the file handling.
                holderChat.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));
            }
        }else if (holder instanceof MyContactHolderView){
            // The user's own shared contact. msgData holds the name and number separated by the
            // first '@'.
            MyContactHolderView myContactHolderView = (MyContactHolderView) holder;

            // The placeholder hides the number and the add button as well as the time and ticks.
            // There is no early return; the else branch holds all normal setup.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                myContactHolderView.tv_msg_chat.setText("You deleted this message");
                myContactHolderView.tv_msg_number.setVisibility(View.GONE);
                myContactHolderView.tv_add_contact.setVisibility(View.GONE);
                myContactHolderView.tv_time_chat.setVisibility(View.GONE);
                myContactHolderView.imgSingleTick.setVisibility(View.GONE);
                myContactHolderView.imgDoubleTick.setVisibility(View.GONE);
                myContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                // A no-op tap listener replaces any left on the recycled row.
                myContactHolderView.rootView.setOnClickListener(view -> {

                });
                // Removing the long-click listener keeps deleteChat from being offered for a
                // deleted contact.
                myContactHolderView.rootView.setOnLongClickListener(null);
            } else {
               // Restores every view the deleted branch hides, because this holder may have shown
               // a placeholder before.
               myContactHolderView.tv_time_chat.setVisibility(View.VISIBLE);
               myContactHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
               myContactHolderView.tv_msg_number.setVisibility(View.VISIBLE);
               myContactHolderView.tv_add_contact.setVisibility(View.VISIBLE);

               // getMsgData must be non-null here. Without an '@' the name and number views are
               // not updated.
               if (model.getMsgData().contains("@")){
                  // With limit 2 only the first '@' splits: "Ann@555" gives name "Ann" and number
                  // "555", and "a@b@c" gives "a" and "b@c". Because the text contains '@',
                  // split[1] always exists.
                  String [] split = model.getMsgData().split("@" , 2);
                  myContactHolderView.tv_msg_chat.setText(""+ split[0]);
                  // The add-contact button is hidden on the user's own contacts, even though it
                  // was made visible just above.
                  myContactHolderView.tv_add_contact.setVisibility(View.GONE);
                  myContactHolderView.tv_msg_number.setText(""+ split[1]);
                  myContactHolderView.cardReplyView.setVisibility(View.GONE);
               }
               // Highlight follows membership in selectedMessage, as in the other row types.
               if (selectedMessage.contains(model)) {
                   myContactHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
               }
               else {
                   myContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
               }

               // Relative time from PrettyTime.
               myContactHolderView.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));

               if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                   myContactHolderView.imgSingleTick.setVisibility(View.VISIBLE);
                   myContactHolderView.imgDoubleTick.setVisibility(View.GONE);
               }
               else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                   myContactHolderView.imgSingleTick.setVisibility(View.GONE);
                   myContactHolderView.imgDoubleTick.setVisibility(View.VISIBLE);
               }
               else {
                   myContactHolderView.imgSingleTick.setVisibility(View.GONE);
                   myContactHolderView.imgDoubleTick.setVisibility(View.GONE);
               }

               myContactHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (chatInterFace != null) {
                           chatInterFace.onClick(model);
                       }
                   }
               });

               myContactHolderView.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                   @Override
                   public boolean onLongClick(View v) {
                       if (chatInterFace != null) {
                           chatInterFace.deleteChat(model);
                       }
                       return false;
                   }
               });
            }

       }else if (holder instanceof OtherContactHolderView){
            // Incoming shared contact. It is parsed like the user's own contact but offers an add
            // action.
            OtherContactHolderView otherContactHolderView = (OtherContactHolderView) holder;

            // Deleted-by-me placeholder for an incoming contact. The long-click listener is left
            // as it is here.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                otherContactHolderView.tv_msg_chat.setText("You deleted this message");
                otherContactHolderView.tv_msg_number.setVisibility(View.GONE);
                otherContactHolderView.tv_add_contact.setVisibility(View.GONE);
                otherContactHolderView.tv_time_chat.setVisibility(View.GONE);
                otherContactHolderView.imgSingleTick.setVisibility(View.GONE);
                otherContactHolderView.imgDoubleTick.setVisibility(View.GONE);
                otherContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                otherContactHolderView.rootView.setOnClickListener(view -> {

                });
                // The sender label is hidden on the placeholder.
                otherContactHolderView.tv_msg_from.setVisibility(View.GONE);
            } else {
               otherContactHolderView.tv_msg_from.setVisibility(View.VISIBLE);
               otherContactHolderView.tv_msg_from.setTextWithMarquee("" + model.getSenderName());
               otherContactHolderView.tv_time_chat.setVisibility(View.VISIBLE);
               otherContactHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
               otherContactHolderView.tv_msg_number.setVisibility(View.VISIBLE);
               otherContactHolderView.tv_add_contact.setVisibility(View.VISIBLE);

               if (model.getMsgData().contains("@")){
                   String [] split = model.getMsgData().split("@" , 2);
                   otherContactHolderView.tv_msg_chat.setText(""+ split[0]);
                   // The add button stays visible on contacts from other members.
                   otherContactHolderView.tv_add_contact.setVisibility(View.VISIBLE);
                   otherContactHolderView.tv_msg_number.setText(""+ split[1]);
                   otherContactHolderView.cardReplyView.setVisibility(View.GONE);
                   // The add button passes the whole message to ContactAdd. It is attached only
                   // when msgData contains '@', that is, when a number was parsed.
                   otherContactHolderView.tv_add_contact.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           if (chatInterFace != null) {
                               chatInterFace.ContactAdd(model);
                           }
                       }
                   });
               }
               if (selectedMessage.contains(model)) {
                   otherContactHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
               }
               else {
                   otherContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
               }

               otherContactHolderView.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));

               // Incoming contacts never show ticks, and this branch makes no readData call.
               otherContactHolderView.imgSingleTick.setVisibility(View.GONE);
               otherContactHolderView.imgDoubleTick.setVisibility(View.GONE);
           }

       }else if (holder instanceof MyLocationHolderView){
            // The user's own location message: optional caption plus a map image built from the
            // stored coordinates.
            MyLocationHolderView myLocationHolderView = (MyLocationHolderView) holder;

            // Deleted placeholder for a location. Like the contact rows, it ends in an else branch
            // instead of returning early.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())){
                myLocationHolderView.tv_msg_chat.setContent("You deleted this message");
                myLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                myLocationHolderView.tv_time_chat.setVisibility(View.GONE);
                myLocationHolderView.imgSingleTick.setVisibility(View.GONE);
                myLocationHolderView.imgDoubleTick.setVisibility(View.GONE);
                // Hides the map image so only the placeholder text remains.
                myLocationHolderView.iv_img_chat.setVisibility(View.GONE);
                myLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                myLocationHolderView.rootView.setOnClickListener(view -> {

                });
                // Removing the long-click listener keeps deletion from being offered again.
                myLocationHolderView.rootView.setOnLongClickListener(null);
           }else {
               myLocationHolderView.tv_time_chat.setVisibility(View.VISIBLE);

               if (selectedMessage.contains(model)){
                   myLocationHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
               }
               else{
                   myLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);
               }
               if (model.getMsgData() != null && model.getMsgData().trim().length() > 0){
                   myLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                   myLocationHolderView.tv_msg_chat.setContent(model.getMsgData());
               }
               else {
                   myLocationHolderView.tv_msg_chat.setVisibility(View.GONE);
               }
               // This row's progress bar is always hidden; the map image is shown right away.
               myLocationHolderView.ps_bar.setVisibility(View.GONE);
               myLocationHolderView.iv_img_chat.setVisibility(View.VISIBLE);

               // Tools.viewImageFromLatLong draws the map image from the message's
               // location_lat_long value.
               Tools.viewImageFromLatLong(AppLevel.getInstance() , myLocationHolderView.iv_img_chat , model.getLocation_lat_long());

               myLocationHolderView.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));

               if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                   myLocationHolderView.imgSingleTick.setVisibility(View.VISIBLE);
                   myLocationHolderView.imgDoubleTick.setVisibility(View.GONE);
               } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                   myLocationHolderView.imgSingleTick.setVisibility(View.GONE);
                   myLocationHolderView.imgDoubleTick.setVisibility(View.VISIBLE);
               } else {
                   myLocationHolderView.imgSingleTick.setVisibility(View.GONE);
                   myLocationHolderView.imgDoubleTick.setVisibility(View.GONE);
               }
               myLocationHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if (chatInterFace != null) {
                           chatInterFace.onClick(model);
                       }
                   }
               });

               myLocationHolderView.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                   @Override
                   public boolean onLongClick(View v) {
                       if (chatInterFace != null)
                           chatInterFace.deleteChat(model);
                       return false;
                   }
               });
           }

       }else if (holder instanceof OtherLocationHolderView){
            // Incoming location message. It reports reads like the incoming text and image rows.
            OtherLocationHolderView otherLocationHolderView = (OtherLocationHolderView) holder;

            // Placeholder for an incoming location the current user deleted. Its long-click
            // listener is not cleared here.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())){
               otherLocationHolderView.tv_msg_chat.setContent("You deleted this message");
               otherLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
               otherLocationHolderView.tv_time_chat.setVisibility(View.GONE);
               otherLocationHolderView.imgSingleTick.setVisibility(View.GONE);
               otherLocationHolderView.imgDoubleTick.setVisibility(View.GONE);
               otherLocationHolderView.iv_img_chat.setVisibility(View.GONE);
               otherLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);
               selectedMessage.remove(model);
               otherLocationHolderView.rootView.setOnClickListener(view -> {

               });
               otherLocationHolderView.tv_msg_from.setVisibility(View.GONE);
           }else {
               // Sender name is shown and restored on every normal bind.
               otherLocationHolderView.tv_msg_from.setVisibility(View.VISIBLE);
               otherLocationHolderView.tv_msg_from.setTextWithMarquee("" + model.getSenderName());
               otherLocationHolderView.tv_time_chat.setVisibility(View.VISIBLE);

               if (selectedMessage.contains(model)){
                   otherLocationHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
               }
               else{
                   otherLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);
               }
               if (model.getMsgData() != null && model.getMsgData().trim().length() > 0){
                   otherLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                   otherLocationHolderView.tv_msg_chat.setContent(model.getMsgData());
               }
               else {
                   otherLocationHolderView.tv_msg_chat.setVisibility(View.GONE);

               }
               otherLocationHolderView.iv_img_chat.setVisibility(View.VISIBLE);
               // Draws the map image from location_lat_long, as for the user's own locations.
               Tools.viewImageFromLatLong(AppLevel.getInstance() , otherLocationHolderView.iv_img_chat  ,model.getLocation_lat_long());
               otherLocationHolderView.tv_time_chat.setText(prettyTime.format(model.getTimeStamp()));
               // Ticks are hidden on incoming locations.
               otherLocationHolderView.imgSingleTick.setVisibility(View.GONE);
               otherLocationHolderView.imgDoubleTick.setVisibility(View.GONE);

               // Each bind of a message still marked sent calls readData, as in the other incoming
               // rows.
               if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)){
                   if (chatInterFace != null){
                       chatInterFace.readData(model);
                   }
               }
           }
       }
    }

    /**
     * FirebaseUI reports listener failures here. The base handler runs first, then a short toast
     * shows the localized message, then the host is told.
     */
    @Override
    public void onError(@NonNull FirebaseFirestoreException e) {
        // Keeps FirestoreRecyclerAdapter's own error handling ahead of the toast and host
        // callback.
        super.onError(e);
        Toast.makeText(AppLevel.getInstance(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        // The error callback carries no details; the exception text appears only in the toast.
        if (chatInterFace != null)
            chatInterFace.error();
    }

    /**
     * Callbacks from the adapter to its host, set through setUp. Every call from the adapter is
     * made only when a host is set.
     */
    public interface ChatInterFace {
        /**
         * Sent on a tap on rootView of non-deleted rows, except incoming image and document rows.
         */
        void onClick(ChatData model);

        /**
         * Sent on a long press on rootView of non-deleted rows from the current user. The adapter
         * deletes nothing itself.
         */
        void deleteChat(ChatData model);

        /**
         * Sent while binding an incoming message whose status is still sent. It repeats on every
         * bind until the status changes.
         */
        void readData(ChatData model);

        /**
         * Sent on a tap on the image in own or incoming image rows.
         */
        void onImageClick(ChatData model);

        /**
         * Receives a local file path when the document is downloaded, or the message's msgImg
         * value when an incoming document has no local copy yet.
         */
        void onDocClick(String msgImg);

        /**
         * Sent after every FirebaseUI data update, once the base adapter has applied it.
         */
        void dataChanged();

        /**
         * Sent after a Firestore listener error has been toasted.
         */
        void error();

        /**
         * Sent from the add button on incoming contact rows that contain '@'.
         */
        void ContactAdd(ChatData model);
    }

    /**
     * Holder for view type 0, the user's own text bubble from my_silde_chat_view. ButterKnife
     * fills its fields in onCreateViewHolder.
     */
    public static class MyTextHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;

        /**
         * Row root that carries the selection background and the tap and long-press listeners.
         */
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        /**
         * Reply card. Binding always hides it and sets its listener to a no-op.
         */
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.linAudio)
        LinearLayout linAudio;
        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        public MyTextHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for view type 1, another member's text bubble from otther_side_chat_view. It also has
     * a sender label.
     */
    public static class OtherTextHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;

        /**
         * Sender name, bound here to R.id.tv_msg_from; the other incoming holders bind the same
         * field to R.id.tv_user_name.
         */
        @BindView(R.id.tv_msg_from)
        FincasysTextView tv_msg_from;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;

        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.linAudio)
        LinearLayout linAudio;
        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        public OtherTextHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for view type 2, the user's own image bubble, with caption, image, progress bar and
     * ticks.
     */
    public static class MyImageHolderChat extends RecyclerView.ViewHolder {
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
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        /**
         * Progress bar that binding always hides.
         */
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public MyImageHolderChat(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * ButterKnife binds annotated fields wherever they are declared, so this field placed
         * after the constructor is filled too.
         */
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
    }

    /**
     * Holder for view type 3, another member's image bubble. It has no progress bar or reply card.
     */
    public static class OtherImageHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        /**
         * The sender-name field is bound to R.id.tv_user_name in this layout.
         */
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_msg_from;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public OtherImageHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for view type 4, the user's own document bubble, with icon, download row, spinner,
     * file name and size.
     */
    public static class MyDocHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;

        @BindView(R.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;

        /**
         * Container shown while a download is pending and hidden once the local file exists.
         */
        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public MyDocHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for view type 5, another member's document bubble, with the same download views plus
     * a sender label.
     */
    public static class OtherDocHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        /**
         * The sender-name field is bound to R.id.tv_user_name in this layout.
         */
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_msg_from;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;
        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public OtherDocHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 6, the user's own shared contact. It uses plain TextViews because
     * setText is called on them rather than setContent.
     */
    public static class MyContactHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;
        /**
         * Receives the text after the first '@' in msgData.
         */
        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;
        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        public MyContactHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 7, another member's shared contact, with a sender label and an add
     * button.
     */
    public static class OtherContactHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_msg_from;
        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;
        /**
         * Add button. Its listener calls ContactAdd and is attached only when msgData contains
         * '@'.
         */
        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        public OtherContactHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for view type 8, the user's own location bubble, with caption, map image, ticks and
     * time.
     */
    public static class MyLocationHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        /**
         * Progress bar that binding always hides.
         */
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;



        public MyLocationHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 9, another member's location bubble. It has a sender label and no
     * progress bar.
     */
    public static class OtherLocationHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        SeeMoreTextView tv_msg_chat;
        /**
         * The sender-name field is bound to R.id.tv_user_name in this layout.
         */
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_msg_from;
        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;
        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        @BindView(R.id.iv_img_chat)
        ImageView iv_img_chat;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public OtherLocationHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }



}
