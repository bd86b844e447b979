/*
 * Renders a live Firestore query of ChatData messages as a RecyclerView chat list with ten row
 * layouts. getItemViewType picks a layout from the sender and the message type, onCreateViewHolder
 * inflates it and fills the holder's fields with ButterKnife, and onBindViewHolder fills those
 * views, downloading document files into app storage when no local copy exists. Taps, long
 * presses, read reports, data refreshes and query errors go to the one ChatInterFace given to
 * setUp. A selection list passed to setSelectedIds is shared with bind, which highlights selected
 * rows and removes deleted ones from it.
 */
package com.daldalix.fireChat.adapter;

import android.annotation.SuppressLint;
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

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.fireChat.model.ChatData;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * The superclass keeps the rows in step with the query in the options once it is listening, and
 * calls back into onDataChanged and onError; each row's ChatData arrives in onBindViewHolder as
 * model.
 */
public class ChatDataAdapter extends FirestoreRecyclerAdapter<ChatData, RecyclerView.ViewHolder> {

    /**
     * One PrettyTime formatter is shared by every bind to turn message timestamps into relative
     * text such as 5 minutes ago.
     */
    PrettyTime p = new PrettyTime();
    /**
     * Optional callback target; every use is null-checked, so without a setUp call taps, read
     * reports and errors are dropped.
     */
    ChatInterFace chatInterFace;
    /**
     * Supplies the current user's chat id, which decides own versus other rows and whether a
     * deletion counts as yours; built once from the application instance when the adapter is
     * created.
     */
    PreferenceManager preferenceManager = new PreferenceManager(AppLevel.getInstance());
    /**
     * Messages currently highlighted. setSelectedIds replaces this reference with the caller's
     * list, so the remove calls made while binding deleted messages change that same list;
     * contains and remove use ChatData equality.
     */
    private List<ChatData> selectedMessage = new ArrayList<>();

    /**
     * The options carry the query and how snapshots become ChatData; no callback is attached until
     * setUp is called.
     */
    public ChatDataAdapter(@NonNull FirestoreRecyclerOptions<ChatData> options) {
        super(options);
    }

    /**
     * Maps a message to one of ten view types: even numbers when msgBy matches the current user's
     * chat id, odd for everyone else, with text 0/1, image 2/3, file 4/5, contact 6/7 and location
     * 8/9. Both comparisons ignore case. For example an image sent by the current user gives 2,
     * and the same image from another user gives 3.
     */
    @Override
    public int getItemViewType(int position) {

        // msgBy and msgType are read without null checks, so both must be set on every message in
        // the query.
        if (getItem(position).getMsgBy().equalsIgnoreCase(preferenceManager.getChatUserId())) {
            if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_TEXT)) { // my card
                return 0;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                return 2;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                return 4;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                return 6;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                return 8;
            }
            // A message type matching none of the constants falls back to the own text layout.
            return 0;
        } else {
            if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_TEXT)) { // other card
                return 1;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_IMAGE)) {
                return 3;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_FILE)) {
                return 5;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_CONTACT)) {
                return 7;
            } else if (getItem(position).getMsgType().equalsIgnoreCase(VariableBag.MSG_TYPE_LOCATION)) {
                return 9;
            }
            // Unknown types from other users fall back to the received text layout.
            return 1;
        }
    }

    /**
     * Inflates the layout for the view type from getItemViewType and fills the holder's annotated
     * fields with ButterKnife before returning it, so onBindViewHolder can use them straight away.
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The branches mirror getItemViewType in pairs, own side first: text, image, document,
        // contact, location.
        if (viewType == 0) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_chat_view, parent, false);
            MyTextHolderChat myTextHolder = new MyTextHolderChat(mView);
            ButterKnife.bind(myTextHolder, mView);
            return myTextHolder;
        } else if (viewType == 1) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_chat_view, parent, false);
            OtherTextHolderChat otherTextHolder = new OtherTextHolderChat(mView);
            ButterKnife.bind(otherTextHolder, mView);
            return otherTextHolder;
        } else if (viewType == 2) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_img_chat_view, parent, false);
            MyImageHolderChat myImageHolderChat = new MyImageHolderChat(mView);
            ButterKnife.bind(myImageHolderChat, mView);
            return myImageHolderChat;
        } else if (viewType == 3) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_img_chat_view, parent, false);
            OtherImageHolderChat otherTextHolder = new OtherImageHolderChat(mView);
            ButterKnife.bind(otherTextHolder, mView);
            return otherTextHolder;
        } else if (viewType == 4) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_doc_chat_view, parent, false);
            MyDocHolderView myDocHolderView = new MyDocHolderView(mView);
            ButterKnife.bind(myDocHolderView, mView);
            return myDocHolderView;
        } else if (viewType == 5) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_doc_chat_view, parent, false);
            OtherDocHolderView otherDocHolderView = new OtherDocHolderView(mView);
            ButterKnife.bind(otherDocHolderView, mView);
            return otherDocHolderView;
        } else if (viewType == 6) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_contact, parent, false);
            MyContactHolderView myContactHolderView = new MyContactHolderView(mView);
            ButterKnife.bind(myContactHolderView, mView);
            return myContactHolderView;
        } else if (viewType == 7) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_contact, parent, false);
            OtherContactHolderView otherContactHolderView = new OtherContactHolderView(mView);
            ButterKnife.bind(otherContactHolderView, mView);
            return otherContactHolderView;
        } else if (viewType == 8) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_right_location, parent, false);
            MyLocationHolderView myContactHolderView = new MyLocationHolderView(mView);
            ButterKnife.bind(myContactHolderView, mView);
            return myContactHolderView;
        } else if (viewType == 9) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_chat_bubble_left_location, parent, false);
            OtherLocationHolderView otherLocationHolderView = new OtherLocationHolderView(mView);
            ButterKnife.bind(otherLocationHolderView, mView);
            return otherLocationHolderView;
        }
        // getItemViewType only returns 0 through 9, so this is reached only for a type that did
        // not come from it.
        return null;
    }

    /**
     * Called by the Firestore adapter after a snapshot has been applied; super runs first so the
     * listener sees the updated item list.
     */
    @Override
    public void onDataChanged() {
        super.onDataChanged();
        if (chatInterFace != null)
            chatInterFace.dataChanged();
    }

    /**
     * Stores the caller's list as the selection and rebinds every row so highlights are redrawn.
     * The list is held, not copied, so changes made by either side are shared but only show after
     * the next rebind.
     */
    public void setSelectedIds(List<ChatData> selected) {
        this.selectedMessage = selected;
        notifyDataSetChanged();
    }

    /**
     * Registers the single listener; a second call replaces the first, and passing null silences
     * every callback.
     */
    public void setUp(ChatInterFace chatInterFace) {
        this.chatInterFace = chatInterFace;
    }

    /**
     * Fills one recycled holder for model. The branch is chosen by holder class, which follows
     * from the view type. Each branch first checks whether msgDelete equals the current user's
     * chat id; if so it shows a placeholder, hides time and ticks, clears highlight and selection,
     * neutralises clicks and returns. Otherwise it restores every view the deleted branch could
     * have hidden, because this holder may have shown a deleted message before, then fills text,
     * media, time and ticks and wires callbacks.
     */
    @SuppressLint({"NotifyDataSetChanged", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull ChatData model) {

        // Runs for every bound row, so the shared date label ends up with the date of whichever
        // row was bound last; nothing changes when the label or the timestamp is null.
        if (Delegate.tv_block_date != null && model.getTimeStamp() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            // The timestamp is printed as two-digit day, two-digit month and four-digit year,
            // joined by dashes.
            String myDate = sdf.format(model.getTimeStamp());
            Delegate.tv_block_date.setText(myDate);
            Delegate.tv_block_date.setVisibility(View.VISIBLE);
        }

        // The instanceof chain follows the holder class created in onCreateViewHolder, so each
        // view type reaches exactly one branch.
        if (holder instanceof MyTextHolderChat) {
            MyTextHolderChat myTextHolderChat = (MyTextHolderChat) holder;
            // A message counts as deleted here only when msgDelete holds the current user's id; a
            // message whose msgDelete is null or holds another id is drawn normally.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                myTextHolderChat.tv_msg_chat.setContent("You deleted this message");
                myTextHolderChat.tv_time_chat.setVisibility(View.GONE);
                myTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                myTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                myTextHolderChat.rootView.setBackgroundResource(android.R.color.transparent);
                // Deleted messages leave the selection, so they are no longer highlighted or
                // treated as selected.
                selectedMessage.remove(model);
                // An empty listener replaces any listener left on this recycled root by an earlier
                // message, so tapping the placeholder does nothing.
                myTextHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Long press is removed so a deleted message cannot reach deleteChat.
                myTextHolderChat.rootView.setOnLongClickListener(null);
                return;
            }
            // The time label may have been hidden by a deleted message bound to this holder
            // earlier, so it is shown again first.
            myTextHolderChat.tv_time_chat.setVisibility(View.VISIBLE);

            // Selected rows get a dark overlay; every other row is set back to transparent so a
            // recycled holder does not keep an old highlight.
            if (selectedMessage.contains(model)) {
                myTextHolderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
            } else {
                myTextHolderChat.rootView.setBackgroundResource(android.R.color.transparent);

            }
            // SeeMoreTextView takes its text through setContent rather than setText.
            myTextHolderChat.tv_msg_chat.setContent(model.getMsgData());

            // Card Reply View
            myTextHolderChat.cardReplyView.setVisibility(View.GONE);
            // The reply card is hidden and given a no-op listener, replacing any listener from an
            // earlier bind of this holder.
            myTextHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // PrettyTime renders the timestamp relative to now, so the label reads like 5 minutes
            // ago and changes only when the row is rebound.
            myTextHolderChat.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // MSG_SENDED shows one tick, MSG_READED shows two, any other status shows none;
            // msgStatus must be non-null here. Both ticks are set in every case so a recycled
            // holder never shows both at once.
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                myTextHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                myTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
            } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                myTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                myTextHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
            } else {
                myTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                myTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
            }

            // A tap reports the whole message to the listener.
            myTextHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.onClick(model);
                }
            });
            // A long press asks the listener to delete this message; returning false reports the
            // press as not consumed.
            myTextHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.deleteChat(model);
                    return false;
                }
            });

        } else if (holder instanceof OtherTextHolderChat) {

            OtherTextHolderChat otherTextHolderChat = (OtherTextHolderChat) holder;

            // Rows from other users never get a long-press handler, so only the click listener
            // needs replacing here.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                otherTextHolderChat.tv_msg_chat.setContent("You deleted this message");
                otherTextHolderChat.tv_time_chat.setVisibility(View.GONE);
                otherTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                otherTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                otherTextHolderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                otherTextHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return;
            }
            // Restores the time label possibly hidden by a deleted message shown earlier in this
            // holder.
            otherTextHolderChat.tv_time_chat.setVisibility(View.VISIBLE);

            if (selectedMessage.contains(model)) {
                otherTextHolderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
            } else {
                otherTextHolderChat.rootView.setBackgroundResource(android.R.color.transparent);
            }
            // The full message text goes to the view; no caption check is made for text rows.
            otherTextHolderChat.tv_msg_chat.setContent(model.getMsgData());

            // Card Reply View
            otherTextHolderChat.cardReplyView.setVisibility(View.GONE);
            otherTextHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            otherTextHolderChat.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // Ticks are never shown on messages from other users.
            otherTextHolderChat.imgSingleTick.setVisibility(View.GONE);
            otherTextHolderChat.imgDoubleTick.setVisibility(View.GONE);

            // Binding a received message still marked sent reports it through readData. Nothing
            // here records that the report was made, so it repeats on every rebind until the
            // stored status changes.
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                if (chatInterFace != null)
                    chatInterFace.readData(model);
            }
        } else if (holder instanceof MyImageHolderChat) {

            MyImageHolderChat myImageHolderChat = (MyImageHolderChat) holder;

            // Image deletion also hides the picture and progress bar, and shows the caption view
            // again since a caption-less image may have hidden it.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                myImageHolderChat.tv_msg_chat.setContent("You deleted this message");
                myImageHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                myImageHolderChat.tv_time_chat.setVisibility(View.GONE);
                myImageHolderChat.imgSingleTick.setVisibility(View.GONE);
                myImageHolderChat.imgDoubleTick.setVisibility(View.GONE);
                myImageHolderChat.ps_bar.setVisibility(View.GONE);
                myImageHolderChat.iv_img_chat.setVisibility(View.GONE);
                myImageHolderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                myImageHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                myImageHolderChat.rootView.setOnLongClickListener(null);
                return;
            }
            // Time label re-shown for a holder that may have shown a deleted message.
            myImageHolderChat.tv_time_chat.setVisibility(View.VISIBLE);

            if (selectedMessage.contains(model)) {
                myImageHolderChat.rootView.setBackgroundResource(R.color.overlay_dark_30);
            } else {
                myImageHolderChat.rootView.setBackgroundResource(android.R.color.transparent);
            }
            // The caption is shown only when msgData has non-whitespace text; a caption of three
            // spaces trims to length 0 and is hidden.
            if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                myImageHolderChat.tv_msg_chat.setContent(model.getMsgData());
                myImageHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                myImageHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                myImageHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                myImageHolderChat.imgDoubleTick.setVisibility(View.GONE);
            } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                myImageHolderChat.imgSingleTick.setVisibility(View.GONE);
                myImageHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
            } else {
                myImageHolderChat.imgSingleTick.setVisibility(View.GONE);
                myImageHolderChat.imgDoubleTick.setVisibility(View.GONE);
            }
            myImageHolderChat.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // The progress bar is hidden and the image view shown before loading, undoing the
            // deleted branch on a reused holder.
            myImageHolderChat.ps_bar.setVisibility(View.GONE);
            myImageHolderChat.iv_img_chat.setVisibility(View.VISIBLE);
            // Tools.displayImage loads the image addressed by msgImg into the view, using the
            // application instance as context.
            Tools.displayImage(AppLevel.getInstance(), myImageHolderChat.iv_img_chat, model.getMsgImg());
            // Tapping the picture goes to onImageClick, separate from the root's onClick.
            myImageHolderChat.iv_img_chat.setOnClickListener(view -> {
                if (chatInterFace != null)
                    chatInterFace.onImageClick(model);
            });
            myImageHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.onClick(model);
                }
            });
            myImageHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.deleteChat(model);
                    return false;
                }
            });

        } else if (holder instanceof OtherImageHolderChat) {

            OtherImageHolderChat otherImageHolderChat = (OtherImageHolderChat) holder;
            // Same deleted handling as own images, except this layout has no progress bar and no
            // long press to clear.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                otherImageHolderChat.tv_msg_chat.setContent("You deleted this message");
                otherImageHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                otherImageHolderChat.tv_time_chat.setVisibility(View.GONE);
                otherImageHolderChat.imgSingleTick.setVisibility(View.GONE);
                otherImageHolderChat.imgDoubleTick.setVisibility(View.GONE);
                otherImageHolderChat.iv_img_chat.setVisibility(View.GONE);
                otherImageHolderChat.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                otherImageHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return;
            }
            // Time and image are made visible again before loading, since a deleted message may
            // have hidden them in this holder.
            otherImageHolderChat.tv_time_chat.setVisibility(View.VISIBLE);
            otherImageHolderChat.iv_img_chat.setVisibility(View.VISIBLE);
            Tools.displayImage(AppLevel.getInstance(), otherImageHolderChat.iv_img_chat, model.getMsgImg());
            if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                otherImageHolderChat.tv_msg_chat.setContent(model.getMsgData());
                otherImageHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                otherImageHolderChat.tv_msg_chat.setVisibility(View.GONE);
            }
            otherImageHolderChat.imgDoubleTick.setVisibility(View.GONE);
            otherImageHolderChat.imgDoubleTick.setVisibility(View.GONE);
            otherImageHolderChat.tv_time_chat.setText(p.format(model.getTimeStamp()));
            otherImageHolderChat.iv_img_chat.setOnClickListener(view -> {
                if (chatInterFace != null)
                    chatInterFace.onImageClick(model);
            });
            // As with received text, a received image still marked sent is reported through
            // readData on each bind.
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                if (chatInterFace != null)
                    chatInterFace.readData(model);
            }
        } else if (holder instanceof MyDocHolderView) {
            // Document rows look for a local copy named from the chat id and the URL's extension.
            // If it exists they show a file icon, name and size; otherwise they show the download
            // row and start a download into that folder, updating the row on completion.
            MyDocHolderView myDocHolderView = (MyDocHolderView) holder;

            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                myDocHolderView.tv_msg_chat.setContent("You deleted this message");
                myDocHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                myDocHolderView.tv_time_chat.setVisibility(View.GONE);
                myDocHolderView.imgSingleTick.setVisibility(View.GONE);
                myDocHolderView.imgDoubleTick.setVisibility(View.GONE);
                myDocHolderView.ps_bar.setVisibility(View.GONE);
                myDocHolderView.iv_img_chat.setVisibility(View.GONE);
                myDocHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                myDocHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                myDocHolderView.rootView.setOnLongClickListener(null);
                return;
            }
            // Time label re-shown for a holder that may have shown a deleted message.
            myDocHolderView.tv_time_chat.setVisibility(View.VISIBLE);

            if (selectedMessage.contains(model)) {
                myDocHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
            } else {
                myDocHolderView.rootView.setBackgroundResource(android.R.color.transparent);
            }
            if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                myDocHolderView.tv_msg_chat.setContent(model.getMsgData());
                myDocHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                myDocHolderView.tv_msg_chat.setVisibility(View.GONE);
            }

            // Same tick rules as own text rows.
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                myDocHolderView.imgSingleTick.setVisibility(View.VISIBLE);
                myDocHolderView.imgDoubleTick.setVisibility(View.GONE);
            } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                myDocHolderView.imgSingleTick.setVisibility(View.GONE);
                myDocHolderView.imgDoubleTick.setVisibility(View.VISIBLE);
            } else {
                myDocHolderView.imgSingleTick.setVisibility(View.GONE);
                myDocHolderView.imgDoubleTick.setVisibility(View.GONE);
            }

            myDocHolderView.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // Starting state: progress bar hidden and icon shown; the missing-file branch below
            // shows the progress bar again.
            myDocHolderView.ps_bar.setVisibility(View.GONE);
            myDocHolderView.iv_img_chat.setVisibility(View.VISIBLE);
            // set Document
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            // The extension comes from msgImg through Tools.getUrlExtenssion and is appended to
            // the chat id, so one message always maps to the same local file name.
            String urlwithextension = Tools.getUrlExtenssion(model.getMsgImg());

            String SavePath;
            File DownloadPath;
            // getExternalFilesDir(null) is the app's own external files folder; with chat id abc
            // and extension .pdf the path is that folder plus /Chatbox/Document/abc.pdf.
            SavePath = AppLevel.getInstance().getExternalFilesDir(null) + "/Chatbox/Document/";
            DownloadPath = new File(SavePath + model.getChatId() + urlwithextension.trim());
            // An existing file means the document was fetched earlier, so no network request is
            // made.
            if (DownloadPath.exists()) {
                myDocHolderView.iv_img_chat.setVisibility(View.VISIBLE);
                // getDocTypeImage supplies a drawable id, so the icon does not depend on the
                // file's content.
                Tools.displayImageOriginal(AppLevel.getInstance(), myDocHolderView.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                myDocHolderView.lin_to_download.setVisibility(View.GONE);
                // Tapping the icon hands the local path, not the URL, to onDocClick.
                myDocHolderView.iv_img_chat.setOnClickListener(view -> {
                    if (chatInterFace != null)
                        chatInterFace.onDocClick(DownloadPath.getPath());
                });
                // Size is in whole kilobytes by integer division: 2,560 bytes shows 2 KB and
                // anything under 1,024 bytes shows 0 KB.
                long file_size = DownloadPath.length() / 1024;
                // getName shows the stored name, chat id plus extension, not any name the sender
                // gave the file.
                myDocHolderView.tv_file_name.setText(DownloadPath.getName());
                myDocHolderView.tv_file_size.setText(file_size + " KB");
            } else {
                // No local copy: the download row appears with the progress bar in place of the
                // download icon while the file is fetched.
                myDocHolderView.lin_to_download.setVisibility(View.VISIBLE);
                myDocHolderView.iv_download.setVisibility(View.GONE);
                myDocHolderView.ps_bar.setVisibility(View.VISIBLE);
                // The downloader's file name is built from the same chat id and extension used for
                // the lookup.
                String file_name = model.getChatId() + urlwithextension;
                String file_Path;
                File sd_pathTest;
                // Creates the Chatbox folder in app storage if needed; mkdirs also creates missing
                // parents, and its result is not checked.
                sd_pathTest = new File(AppLevel.getInstance().getExternalFilesDir(null) + "/Chatbox/");
                if (!sd_pathTest.exists()) {
                    sd_pathTest.mkdirs();
                }
                // Target folder for the downloader, the same Chatbox/Document folder the lookup
                // checks, so later binds find the finished file.
                file_Path = sd_pathTest.getPath() + File.separator + "Document/";
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // PRDownloader saves msgImg as file_name inside file_Path. The start, pause,
                // cancel and progress hooks are empty, so only completion and error have effect. A
                // download is started on every bind that finds no local file.
                PRDownloader.download(model.getMsgImg(), file_Path, file_name).build()
                        .setOnStartOrResumeListener(() -> {

                        })
                        .setOnPauseListener(() -> {

                        })
                        .setOnCancelListener(() -> {

                        })
                        .setOnProgressListener(progress -> {

                        })
                        .start(new OnDownloadListener() {
                            // The path is rebuilt and checked again before touching the row.
                            // isBoundTo confirms the holder still shows this message, because the
                            // holder may have been recycled for another row while the download
                            // ran.
                            @Override
                            public void onDownloadComplete() {
                                String SavePath;
                                File DownloadPath;
                                SavePath = AppLevel.getInstance().getExternalFilesDir(null) + "/Chatbox/Document/";
                                DownloadPath = new File(SavePath + model.getChatId() + urlwithextension.trim());
                                if (DownloadPath.exists() && isBoundTo(myDocHolderView, model)) {
                                    myDocHolderView.iv_img_chat.setVisibility(View.VISIBLE);
                                    Tools.displayImageOriginal(AppLevel.getInstance(), myDocHolderView.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                                    myDocHolderView.lin_to_download.setVisibility(View.GONE);
                                    myDocHolderView.iv_img_chat.setOnClickListener(view -> {
                                        String filePath = DownloadPath.getPath();
                                    });
                                    // Same rounding down to whole kilobytes as for a file found at
                                    // bind time.
                                    long file_size = DownloadPath.length() / 1024;
                                    myDocHolderView.tv_file_name.setText(DownloadPath.getName());
                                    myDocHolderView.tv_file_size.setText(file_size + " KB");
                                }
                            }

                            // A failed download is only logged with the server's message; the row
                            // keeps its download state until it is bound again, which starts
                            // another attempt.
                            @Override
                            public void onError(com.downloader.Error error) {
                                Tools.log("@@@@", "onError: " + error.getServerErrorMessage());
                            }
                        });


            }
            // Root tap and long press behave as on own text rows.
            myDocHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.onClick(model);
                }
            });
            myDocHolderView.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.deleteChat(model);
                    return false;
                }
            });
        } else if (holder instanceof OtherDocHolderView) {

            OtherDocHolderView otherDocHolderView = (OtherDocHolderView) holder;
            // Received documents share the deleted handling of received images, with no long press
            // to clear.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                otherDocHolderView.tv_msg_chat.setContent("You deleted this message");
                otherDocHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                otherDocHolderView.tv_time_chat.setVisibility(View.GONE);
                otherDocHolderView.imgSingleTick.setVisibility(View.GONE);
                otherDocHolderView.imgDoubleTick.setVisibility(View.GONE);
                otherDocHolderView.iv_img_chat.setVisibility(View.GONE);
                otherDocHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                otherDocHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return;
            }
            // Time and icon are re-shown for a holder that may have displayed a deleted message.
            otherDocHolderView.tv_time_chat.setVisibility(View.VISIBLE);
            otherDocHolderView.iv_img_chat.setVisibility(View.VISIBLE);
            if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                otherDocHolderView.tv_msg_chat.setContent(model.getMsgData());
                otherDocHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                otherDocHolderView.tv_msg_chat.setVisibility(View.GONE);
            }

            // set Document
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            // Same local naming as own documents: chat id followed by the extension taken from
            // msgImg.
            String urlwithextension = Tools.getUrlExtenssion(model.getMsgImg());
            String SavePath;
            File DownloadPath;
            SavePath = AppLevel.getInstance().getExternalFilesDir(null) + "/Chatbox/Document/";
            DownloadPath = new File(SavePath + model.getChatId() + urlwithextension.trim());
            // With a local copy the row shows the document icon, file name and size straight away.
            if (DownloadPath.exists()) {
                otherDocHolderView.iv_img_chat.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(AppLevel.getInstance(), otherDocHolderView.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                otherDocHolderView.lin_to_download.setVisibility(View.GONE);
                otherDocHolderView.iv_img_chat.setOnClickListener(view -> {
                    if (chatInterFace != null)
                        chatInterFace.onDocClick(DownloadPath.getPath());
                });
                // File size in whole kilobytes, rounded down.
                long file_size = DownloadPath.length() / 1024;
                otherDocHolderView.tv_file_name.setText(DownloadPath.getName());
                otherDocHolderView.tv_file_size.setText(file_size + " KB");
            } else {
                // Without a local copy, the progress bar replaces the download icon while
                // PRDownloader fetches the file.
                otherDocHolderView.lin_to_download.setVisibility(View.VISIBLE);
                otherDocHolderView.iv_download.setVisibility(View.GONE);
                otherDocHolderView.ps_bar.setVisibility(View.VISIBLE);
                String file_name = model.getChatId() + urlwithextension;
                String file_Path;
                File sd_pathTest;
                sd_pathTest = new File(AppLevel.getInstance().getExternalFilesDir(null) + "/Chatbox/");
                if (!sd_pathTest.exists()) {
                    sd_pathTest.mkdirs();
                }
                file_Path = sd_pathTest.getPath() + File.separator + "Document/";
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // Writes into the folder the lookup checks, under chat id plus extension; only
                // completion and error have handlers.
                PRDownloader.download(model.getMsgImg(), file_Path, file_name).build()
                        .setOnStartOrResumeListener(() -> {

                        })
                        .setOnPauseListener(() -> {

                        })
                        .setOnCancelListener(() -> {

                        })
                        .setOnProgressListener(progress -> {

                        })
                        .start(new OnDownloadListener() {
                            // Re-checks that the file exists and, through isBoundTo, that this
                            // holder still shows the same message before updating it, since the
                            // holder may have been recycled during the download.
                            @Override
                            public void onDownloadComplete() {
                                String SavePath;
                                File DownloadPath;
                                SavePath = AppLevel.getInstance().getExternalFilesDir(null) + "/Chatbox/Document/";
                                DownloadPath = new File(SavePath + model.getChatId() + urlwithextension.trim());
                                if (DownloadPath.exists() && isBoundTo(otherDocHolderView, model)) {
                                    otherDocHolderView.iv_img_chat.setVisibility(View.VISIBLE);
                                    Tools.displayImageOriginal(AppLevel.getInstance(), otherDocHolderView.iv_img_chat, getDocTypeImage(model.getMsgImg()));
                                    otherDocHolderView.lin_to_download.setVisibility(View.GONE);
                                    // On this path onDocClick receives the downloaded file's local
                                    // path.
                                    otherDocHolderView.iv_img_chat.setOnClickListener(view -> {
                                        if (chatInterFace != null)
                                            chatInterFace.onDocClick(DownloadPath.getPath());
                                    });
                                    long file_size = DownloadPath.length() / 1024;
                                    otherDocHolderView.tv_file_name.setText(DownloadPath.getName());
                                    otherDocHolderView.tv_file_size.setText(file_size + " KB");
                                }
                            }

                            // Errors are only logged with the server message.
                            @Override
                            public void onError(com.downloader.Error error) {
                                Tools.log("@@@@", "onError: " + error.getServerErrorMessage());
                            }
                        });

            }
            // Ticks are never shown on received documents.
            otherDocHolderView.imgDoubleTick.setVisibility(View.GONE);
            otherDocHolderView.imgDoubleTick.setVisibility(View.GONE);
            // This listener is set after the download branch, so it replaces any iv_img_chat
            // listener set above, and onDocClick receives the local path when the file exists,
            // otherwise msgImg.
            otherDocHolderView.iv_img_chat.setOnClickListener(view -> {
                if (chatInterFace != null)
                    chatInterFace.onDocClick(DownloadPath.exists() ? DownloadPath.getPath() : model.getMsgImg());
            });

            // The relative time is set after the document handling.
            otherDocHolderView.tv_time_chat.setText(p.format(model.getTimeStamp()));

        } else if (holder instanceof MyContactHolderView) {
            // Contact rows carry the contact in msgData as a name and a number joined by @.
            MyContactHolderView myContactHolderView = (MyContactHolderView) holder;

            // Hides number, add-contact button, time and ticks, and writes the placeholder with
            // setText because contact rows use a plain TextView.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                myContactHolderView.tv_msg_chat.setText("You deleted this message");
                myContactHolderView.tv_msg_number.setVisibility(View.GONE);
                myContactHolderView.tv_add_contact.setVisibility(View.GONE);
                myContactHolderView.tv_time_chat.setVisibility(View.GONE);
                myContactHolderView.imgSingleTick.setVisibility(View.GONE);
                myContactHolderView.imgDoubleTick.setVisibility(View.GONE);
                myContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                myContactHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                myContactHolderView.rootView.setOnLongClickListener(null);
                return;
            }
            // Re-shows every view the deleted branch could hide before the contact is parsed.
            myContactHolderView.tv_time_chat.setVisibility(View.VISIBLE);
            myContactHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
            myContactHolderView.tv_msg_number.setVisibility(View.VISIBLE);
            myContactHolderView.tv_add_contact.setVisibility(View.VISIBLE);

            // Only text containing @ is parsed, and msgData must be non-null. split with limit 2
            // cuts at the first @ only: Home@12345 gives Home and 12345, while a@b@c gives a and
            // b@c. Text without @ leaves the name and number views holding whatever this holder
            // showed before.
            if (model.getMsgData().contains("@")) {
                String[] parts = model.getMsgData().split("@", 2); // split into 2 parts
                myContactHolderView.tv_msg_chat.setText("" + parts[0]);//Name
                // The add button is hidden on own contacts, so only received contacts offer it.
                myContactHolderView.tv_add_contact.setVisibility(View.GONE);
                myContactHolderView.tv_msg_number.setText("" + parts[1]);//Number
                myContactHolderView.cardReplyView.setVisibility(View.GONE);
            }
            // Highlight follows the shared selection, as on the other rows.
            if (selectedMessage.contains(model))
                myContactHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
            else
                myContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);

            myContactHolderView.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // Same tick rules as own text rows.
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                myContactHolderView.imgSingleTick.setVisibility(View.VISIBLE);
                myContactHolderView.imgDoubleTick.setVisibility(View.GONE);
            } else if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_READED)) {
                myContactHolderView.imgSingleTick.setVisibility(View.GONE);
                myContactHolderView.imgDoubleTick.setVisibility(View.VISIBLE);
            } else {
                myContactHolderView.imgSingleTick.setVisibility(View.GONE);
                myContactHolderView.imgDoubleTick.setVisibility(View.GONE);
            }

            // Root tap and long press behave as on own text rows.
            myContactHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.onClick(model);
                }
            });
            myContactHolderView.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.deleteChat(model);
                    return false;
                }
            });


        } else if (holder instanceof OtherContactHolderView) {
            OtherContactHolderView otherContactHolderView = (OtherContactHolderView) holder;

            // Deleted handling for received contacts; these rows never get a long press.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                otherContactHolderView.tv_msg_chat.setText("You deleted this message");
                otherContactHolderView.tv_msg_number.setVisibility(View.GONE);
                otherContactHolderView.tv_add_contact.setVisibility(View.GONE);
                otherContactHolderView.tv_time_chat.setVisibility(View.GONE);
                otherContactHolderView.imgSingleTick.setVisibility(View.GONE);
                otherContactHolderView.imgDoubleTick.setVisibility(View.GONE);
                otherContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                otherContactHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return;
            }
            otherContactHolderView.tv_time_chat.setVisibility(View.VISIBLE);
            otherContactHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
            otherContactHolderView.tv_msg_number.setVisibility(View.VISIBLE);
            otherContactHolderView.tv_add_contact.setVisibility(View.VISIBLE);

            // Same split at the first @ as own contacts; here the add button stays visible and
            // reports the message to ContactAdd when tapped.
            if (model.getMsgData().contains("@")) {
                String[] parts = model.getMsgData().split("@", 2); // split into 2 parts
                otherContactHolderView.tv_msg_chat.setText("" + parts[0]);//Name
                otherContactHolderView.tv_add_contact.setVisibility(View.VISIBLE);
                otherContactHolderView.tv_msg_number.setText("" + parts[1]);//Number
                otherContactHolderView.cardReplyView.setVisibility(View.GONE);
                // The listener is attached only when @ is present, so a contact without @ keeps
                // any listener this holder had from an earlier bind.
                otherContactHolderView.tv_add_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatInterFace != null)
                            chatInterFace.ContactAdd(model);
                    }
                });
            }
            if (selectedMessage.contains(model))
                otherContactHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
            else
                otherContactHolderView.rootView.setBackgroundResource(android.R.color.transparent);
            otherContactHolderView.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // No ticks on received contacts, and unlike received text, images and locations, no
            // readData report is made for them.
            otherContactHolderView.imgSingleTick.setVisibility(View.GONE);
            otherContactHolderView.imgDoubleTick.setVisibility(View.GONE);

        } else if (holder instanceof MyLocationHolderView) {
            // Location rows show a map image built from location_lat_long plus an optional caption
            // from msgData.
            MyLocationHolderView myLocationHolderView = (MyLocationHolderView) holder;
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                myLocationHolderView.tv_msg_chat.setContent("You deleted this message");
                myLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                myLocationHolderView.tv_time_chat.setVisibility(View.GONE);
                myLocationHolderView.imgSingleTick.setVisibility(View.GONE);
                myLocationHolderView.imgDoubleTick.setVisibility(View.GONE);
                myLocationHolderView.iv_img_chat.setVisibility(View.GONE);
                myLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                myLocationHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                myLocationHolderView.rootView.setOnLongClickListener(null);
                return;
            }
            // Time label re-shown for a holder that may have shown a deleted message.
            myLocationHolderView.tv_time_chat.setVisibility(View.VISIBLE);
            if (selectedMessage.contains(model))
                myLocationHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
            else
                myLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);

            // The caption appears only for non-blank msgData, as with images.
            if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                myLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                myLocationHolderView.tv_msg_chat.setContent(model.getMsgData());
            } else {
                myLocationHolderView.tv_msg_chat.setVisibility(View.GONE);
            }
            myLocationHolderView.ps_bar.setVisibility(View.GONE);
            myLocationHolderView.iv_img_chat.setVisibility(View.VISIBLE);
            // Tools.viewImageFromLatLong fills the image view from the stored location string.
            Tools.viewImageFromLatLong(AppLevel.getInstance(), myLocationHolderView.iv_img_chat, model.getLocation_lat_long());
            myLocationHolderView.tv_time_chat.setText(p.format(model.getTimeStamp()));
            // Same tick rules as own text rows.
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
                public void onClick(View v) {
                    if (chatInterFace != null)
                        chatInterFace.onClick(model);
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

        } else if (holder instanceof OtherLocationHolderView) {

            OtherLocationHolderView otherLocationHolderView = (OtherLocationHolderView) holder;
            // Deleted received location: placeholder text, with no time, ticks or map.
            if (model.getMsgDelete() != null && model.getMsgDelete().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                otherLocationHolderView.tv_msg_chat.setContent("You deleted this message");
                otherLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                otherLocationHolderView.tv_time_chat.setVisibility(View.GONE);
                otherLocationHolderView.imgSingleTick.setVisibility(View.GONE);
                otherLocationHolderView.imgDoubleTick.setVisibility(View.GONE);
                otherLocationHolderView.iv_img_chat.setVisibility(View.GONE);
                otherLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);
                selectedMessage.remove(model);
                otherLocationHolderView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return;
            }
            otherLocationHolderView.tv_time_chat.setVisibility(View.VISIBLE);
            if (selectedMessage.contains(model))
                otherLocationHolderView.rootView.setBackgroundResource(R.color.overlay_dark_30);
            else
                otherLocationHolderView.rootView.setBackgroundResource(android.R.color.transparent);

            if (model.getMsgData() != null && model.getMsgData().trim().length() > 0) {
                otherLocationHolderView.tv_msg_chat.setVisibility(View.VISIBLE);
                otherLocationHolderView.tv_msg_chat.setContent(model.getMsgData());
            } else {
                otherLocationHolderView.tv_msg_chat.setVisibility(View.GONE);
            }
            // Map image re-shown for a holder reused after a deleted message.
            otherLocationHolderView.iv_img_chat.setVisibility(View.VISIBLE);
            Tools.viewImageFromLatLong(AppLevel.getInstance(), otherLocationHolderView.iv_img_chat, model.getLocation_lat_long());
            otherLocationHolderView.tv_time_chat.setText(p.format(model.getTimeStamp()));
            otherLocationHolderView.imgSingleTick.setVisibility(View.GONE);
            otherLocationHolderView.imgDoubleTick.setVisibility(View.GONE);

            // A received location still marked sent is reported through readData on each bind.
            if (model.getMsgStatus().equalsIgnoreCase(VariableBag.MSG_SENDED)) {
                if (chatInterFace != null)
                    chatInterFace.readData(model);
            }
        }
    }

    /**
     * Returns one document icon for every input, so all document rows share the same picture
     * whatever msgImg points to.
     */
    private int getDocTypeImage(String msgImg) {
        return R.drawable.document_new;
    }

    /**
     * Tells whether holder still shows model. getAdapterPosition is NO_POSITION while the holder
     * is detached or its position is pending, the size check guards against a list that shrank,
     * and the chat ids must match. If a holder began a download for message A and was then rebound
     * to message B at position 7, getItem(7) has B's id, so A's completion leaves the row alone. A
     * null chat id always gives false.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, ChatData model) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < getItemCount()
                && model.getChatId() != null && model.getChatId().equals(getItem(pos).getChatId());
    }

    /**
     * Called by the Firestore adapter when the query fails; shows the error as a short toast, then
     * notifies the listener. The concatenation turns a null message into the text null rather than
     * passing null.
     */
    @Override
    public void onError(@NonNull FirebaseFirestoreException e) {
        super.onError(e);
        Toast.makeText(AppLevel.getInstance(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        if (chatInterFace != null)
            chatInterFace.error();
    }

    /**
     * Holder for own text messages; ButterKnife fills each field from the row layout, and binding
     * fails if the layout lacks any of these ids. Bind uses the message, time, ticks, root and
     * reply card.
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
         * Its background carries the selection highlight, and it receives tap and long press.
         */
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        /**
         * Hidden on every bind, with a no-op listener.
         */
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;
        @BindView(R.id.linAudio)
        LinearLayout linAudio;


        public MyTextHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for received text; same views as the own text holder, though bind always hides the
     * ticks.
     */
    public static class OtherTextHolderChat extends RecyclerView.ViewHolder {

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
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.rlIvReplyMsg)
        RelativeLayout rlIvReplyMsg;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.linAudio)
        LinearLayout linAudio;
        @BindView(R.id.tvRplyImgName)
        TextView tvRplyImgName;

        public OtherTextHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for own images: picture, caption, time, ticks and a progress bar that bind keeps
     * hidden.
     */
    public static class MyImageHolderChat extends RecyclerView.ViewHolder {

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
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.cardReplyView)
        CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;

        public MyImageHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for received images; the layout has no progress bar, so the deleted branch hides only
     * picture, time and ticks.
     */
    public static class OtherImageHolderChat extends RecyclerView.ViewHolder {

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
        @BindView(R.id.rootView)
        RelativeLayout rootView;


        public OtherImageHolderChat(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for own documents: icon, caption, time, ticks, progress bar, the download row with
     * its icon, and file name and size labels filled from the local file.
     */
    public static class MyDocHolderView extends RecyclerView.ViewHolder {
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
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        /**
         * Hidden whenever a download starts, leaving the progress bar in its place.
         */
        @BindView(R.id.iv_download)
        ImageView iv_download;

        /**
         * Shown while no local copy exists, hidden once the file is found.
         */
        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;

        @BindView(R.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;

        public MyDocHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for received documents, with the same views as the own document holder.
     */
    public static class OtherDocHolderView extends RecyclerView.ViewHolder {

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
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        @BindView(R.id.lin_to_download)
        LinearLayout lin_to_download;

        @BindView(R.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;


        public OtherDocHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for own contacts; tv_msg_chat is a plain TextView here and shows the name part,
     * tv_msg_number the number part.
     */
    public static class MyContactHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;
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
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        /**
         * Hidden for own contacts, shown for received ones.
         */
        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;
        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;

        public MyContactHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for received contacts; tv_add_contact triggers ContactAdd when the text contains @.
     */
    public static class OtherContactHolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;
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
        @BindView(R.id.ivReplyImage)
        ImageView ivReplyImage;
        @BindView(R.id.tvReplyMessage)
        TextView tvReplyMessage;
        @BindView(R.id.tv_add_contact)
        TextView tv_add_contact;
        @BindView(R.id.tv_msg_number)
        TextView tv_msg_number;

        public OtherContactHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for own locations: map image, caption, time, ticks and a progress bar kept hidden.
     */
    public static class MyLocationHolderView extends RecyclerView.ViewHolder {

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
        @BindView(R.id.ps_bar)
        ProgressBar ps_bar;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public MyLocationHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for received locations; no progress bar, and bind always hides the ticks.
     */
    public static class OtherLocationHolderView extends RecyclerView.ViewHolder {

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
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public OtherLocationHolderView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks from the adapter to its screen; each call is skipped when no listener is set.
     */
    public interface ChatInterFace {
        /**
         * Called after a Firestore query error, once the toast is shown.
         */
        void error();

        /**
         * Called after each snapshot has been applied to the list.
         */
        void dataChanged();

        /**
         * Tap on the root of an own text, image, document, contact or location row that is not
         * deleted.
         */
        void onClick(ChatData chatData);

        /**
         * Long press on an own row that is not deleted.
         */
        void deleteChat(ChatData chatData);

        /**
         * Tap on the picture of an image row on either side.
         */
        void onImageClick(ChatData chatData);

        /**
         * Bind of a received text, image or location still marked sent; may be called repeatedly
         * for the same message.
         */
        void readData(ChatData chatData);

        /**
         * Receives a local path when the document file exists; a received document's icon passes
         * msgImg instead when the file is missing.
         */
        void onDocClick(String Url);

        /**
         * Tap on the add button of a received contact whose text contains @.
         */
        void ContactAdd(ChatData chatData);

    }

}
