/*
 * Opens a group chat from the RecentChat passed in the intent, and finishes at once when it or its
 * id is missing. ChatDataGroupAdapter listens to the group's Messages collection between onStart
 * and onStop. Each sent message is written there first, and only when that write succeeds does
 * updateRecent rewrite the Recent document's last message and unread counts. Attachments come
 * through pickers launched from permission handlers, and their results land in the handle methods.
 * filePathstemp is the shared list of picked paths that the preview and uploads read, and
 * recentChat is the in-memory copy of the group that the unread, mute and profile steps update
 * alongside Firestore.
 */
package com.daldalix.fireChat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.FailureLogListener;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.chat.view.recorder.RecordButton;
import com.daldalix.fireChat.adapter.ChatDataGroupAdapter;
import com.daldalix.fireChat.fragment.AttachmentPickFragment;
import com.daldalix.fireChat.fragment.ChatImagesPrevFragment;
import com.daldalix.fireChat.model.ChatData;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.fireChat.model.UnReadData;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * A group chat kept in Firestore: the messages of Society/{society}/Chat/{recentId}/Messages are listed
 * live by ChatDataGroupAdapter; each message sent also updates the group's Recent entry (last message,
 * unread counts). Pictures and documents are uploaded to the backend first and sent as their URLs.
 */
public class FireChatGroupViewActivity extends AppCompatActivity {

    RecyclerView recy_chat_quotation;
    SwipeRefreshLayout swipeRefreshChat;
    FincasysEditText et_msg_chat;
    TextView user_name, user_status, tv_type, tv_block_date, tv_stat_chat;
    CircularImageView cir_user_pic;
    ImageView imgArrow, btn_more, btn_audio_call, iv_btn_send, imgAttachment, iv_keyboard_icon;
    ProgressBar progress_bar_chat;
    RelativeLayout rel_emojikey, relLayNewMessage, rlReplyLayout;
    TabLayout tabLayoutSticker;
    ViewPager viewPagerSticker;
    RecordButton recordButton;

    Tools tools;
    PreferenceManager preferenceManager;
    RestCall restCall;
    FirebaseFirestore db;
    /**
     * In-memory copy of the group; updateRecent, resetMyUnread, onMuted, onUnmuted and
     * onGroupProfileResult change it, and later steps read those changes.
     */
    RecentChat recentChat;
    /**
     * Used as the document id of both the group's Recent entry and its Chat document.
     */
    String recentId;
    MembersData userMyData;
    ChatDataGroupAdapter adapter;
    /**
     * Read by ChatScreenCallback, which dismisses it on each sheet choice, and by onBackPress; it
     * stays null until a sheet is assigned to it.
     */
    AttachmentPickFragment bottomSheetDialog;
    /**
     * Paths of the pictures or files picked for the next send. The list object never changes, only
     * its contents: handlePhotoResult clears it, while onGalleryResult and onFileResult append to
     * it.
     */
    final ArrayList<String> filePathstemp = new ArrayList<>();
    ActivityResultLauncher<Intent> waitResultForGallery, waitResultForFile, waitResultForPlace, waitResultForContact,
            waitResultForGroupProfile, waitResultForPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_chat_view);
        recy_chat_quotation = findViewById(R.id.recy_chat_quotation);
        swipeRefreshChat = findViewById(R.id.swipeRefreshChat);
        et_msg_chat = findViewById(R.id.et_msg_chat);
        user_name = findViewById(R.id.user_name);
        user_status = findViewById(R.id.user_status);
        tv_type = findViewById(R.id.tv_type);
        tv_block_date = findViewById(R.id.tv_block_date);
        tv_stat_chat = findViewById(R.id.tv_stat_chat);
        cir_user_pic = findViewById(R.id.cir_user_pic);
        imgArrow = findViewById(R.id.back);
        btn_more = findViewById(R.id.btn_more);
        btn_audio_call = findViewById(R.id.btn_audio_call);
        iv_btn_send = findViewById(R.id.iv_btn_send);
        imgAttachment = findViewById(R.id.imgAttachment);
        iv_keyboard_icon = findViewById(R.id.iv_keyboard_icon);
        progress_bar_chat = findViewById(R.id.progress_bar_chat);
        rel_emojikey = findViewById(R.id.rel_emojikey);
        relLayNewMessage = findViewById(R.id.relLayNewMessage);
        rlReplyLayout = findViewById(R.id.rlReplyLayout);
        tabLayoutSticker = findViewById(R.id.tabLayoutSticker);
        viewPagerSticker = findViewById(R.id.viewPagerSticker);
        recordButton = findViewById(R.id.fabAudio);

        // Static Delegate fields expose this screen and its date view to other code while it
        // lives. onDestroy clears them only if they still point here, so an earlier instance's
        // destroy does not unhook a later one.
        Delegate.fireChatGroupViewActivity = this;
        Delegate.tv_block_date = tv_block_date;
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(this);
        db = FirebaseFirestore.getInstance();
        // The client carries the stored base URL, API key and user id, plus a password that
        // Tools.getCurrentPassword derives from the society id, user id and saved mobile.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        userMyData = preferenceManager.getObject("userData", MembersData.class);

        Bundle extras = getIntent().getExtras();
        recentChat = extras == null ? null : (RecentChat) extras.getSerializable("RecentChat");
        // Everything below relies on recentId; finishing inside onCreate sends the activity
        // straight to onDestroy, so none of the screen is set up.
        if (recentChat == null || recentChat.getRecentId() == null) {
            finish();
            return;
        }
        recentId = recentChat.getRecentId();

        // One launcher per picker; each result goes to its handler through the shared callback class.
        waitResultForGallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GroupChatResultCallback(this, 0));
        // All six launchers are registered during onCreate, because the Activity Result API
        // requires registration before the activity is started; registering later throws
        // IllegalStateException.
        waitResultForFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GroupChatResultCallback(this, 1));
        waitResultForPlace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GroupChatResultCallback(this, 2));
        waitResultForContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GroupChatResultCallback(this, 3));
        waitResultForGroupProfile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GroupChatResultCallback(this, 4));
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GroupChatResultCallback(this, 5));

        setHeader();
        // The call, voice-record, reply and new-message views are hidden on this screen, and the
        // progress bar shows until onMessagesChanged hides it.
        btn_audio_call.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        rlReplyLayout.setVisibility(View.GONE);
        relLayNewMessage.setVisibility(View.GONE);
        tv_type.setVisibility(View.GONE);
        progress_bar_chat.setVisibility(View.VISIBLE);
        imgArrow.setOnClickListener(new GroupChatHeaderClickListener(this, 0));
        cir_user_pic.setOnClickListener(new GroupChatHeaderClickListener(this, 1));
        user_name.setOnClickListener(new GroupChatHeaderClickListener(this, 1));
        iv_btn_send.setOnClickListener(v -> chatSend());
        imgAttachment.setOnClickListener(v -> imgAttachment());
        btn_more.setOnClickListener(v -> btn_more());
        findViewById(R.id.iv_delete_char).setOnClickListener(v -> iv_delete_char());
        relLayNewMessage.setOnClickListener(v -> new GroupChatUiRunnable(this, 0).run());
        // Pull-to-refresh goes to ChatScreenCallback kind 1, which shows the spinner and posts its
        // stop 2500 ms later; the listener does not query the messages again, since they update
        // live.
        swipeRefreshChat.setOnRefreshListener(new ChatScreenCallback(new GroupChatRefreshOwner(this), 1));
        initEmojiView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Fills the list from the bottom, as a chat view does.
        layoutManager.setStackFromEnd(true);
        recy_chat_quotation.setLayoutManager(layoutManager);
        // The query has no orderBy or limit, so every message document is loaded, in Firestore's
        // default order by document id.
        FirestoreRecyclerOptions<ChatData> options = new FirestoreRecyclerOptions.Builder<ChatData>()
                .setQuery(messages(), ChatData.class).build();
        adapter = new ChatDataGroupAdapter(options);
        recy_chat_quotation.setAdapter(adapter);
        adapter.setUp(new ChatDataGroupAdapter.ChatInterFace() {
            @Override
            public void onClick(ChatData model) {
            }

            @Override
            public void deleteChat(ChatData model) {
                confirmDelete(model);
            }

            @Override
            public void readData(ChatData model) {
            }

            @Override
            public void onImageClick(ChatData model) {
                openUrl(model.getMsgImg());
            }

            @Override
            public void onDocClick(String msgImg) {
                openUrl(msgImg);
            }

            @Override
            public void dataChanged() {
                // Posted through runOnUiThread, which runs at once when already on the UI thread
                // and queues the work otherwise.
                runOnUiThread(new GroupChatUiRunnable(FireChatGroupViewActivity.this, 4));
            }

            @Override
            public void error() {
                Tools.log("FireChatGroup", "messages could not be read");
            }

            @Override
            public void ContactAdd(ChatData model) {
                addContact(model.getMsgData());
            }
        });

        // An enabled callback takes over the system back action, so back always goes through
        // onBackPress.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adapter != null) {
            // Listening starts at each onStart and stops at each onStop, so no snapshot updates
            // reach the list while the screen is hidden.
            adapter.startListening();
        }
        // Runs on every start, so returning to the screen clears this user's unread count again.
        resetMyUnread();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Delegate.fireChatGroupViewActivity == this) {
            Delegate.fireChatGroupViewActivity = null;
            Delegate.tv_block_date = null;
        }
    }

    private DocumentReference recentDoc() {
        // The Recent entry lives at Society/{society}/Recent/{recentId}, in the same society
        // document as the Chat collection and under the same id.
        return db.collection("Society").document(preferenceManager.getSocietyId()).collection("Recent").document(recentId);
    }

    private CollectionReference messages() {
        return db.collection("Society").document(preferenceManager.getSocietyId()).collection("Chat")
                .document(recentId).collection("Messages");
    }

    private void setHeader() {
        user_name.setText(recentChat.getRecentGroupName());
        // A null member list counts as zero; five entries give "5 Members".
        int members = recentChat.getUserDataList() == null ? 0 : recentChat.getUserDataList().size();
        user_status.setText(members + " Members");
        Tools.displayImageURLGroup(this, cir_user_pic, recentChat.getRecentGroupProfile());
    }

    public void onBackPress() {
        // Back first closes an open attachment sheet. Next it closes the emoji panel through
        // GroupChatUiRunnable 3, the same step the emoji toggle uses while the panel is open. Only
        // then does it finish the activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        } else if (rel_emojikey.getVisibility() == View.VISIBLE) {
            new GroupChatUiRunnable(this, 3).run();
        } else {
            finish();
        }
    }

    final void initEmojiView() {
        List<EmojiHelper> listEmoji = null;
        try {
            // A read failure is logged and handled like an empty list: the panel stays hidden, its
            // toggle icon is removed, and the pager is never set up.
            listEmoji = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");
        } catch (Exception e) {
            Tools.log("FireChatGroup", "emoji list: " + e.getLocalizedMessage());
        }
        rel_emojikey.setVisibility(View.GONE);
        if (listEmoji == null || listEmoji.isEmpty()) {
            iv_keyboard_icon.setVisibility(View.GONE);
            return;
        }
        viewPagerSticker.setAdapter(new EmojiFragmentPagerAdapter(getSupportFragmentManager(), listEmoji, true, false, false, false));
        tabLayoutSticker.setupWithViewPager(viewPagerSticker);
        iv_keyboard_icon.setOnClickListener(view -> {
            if (rel_emojikey.getVisibility() == View.VISIBLE) {
                new GroupChatUiRunnable(this, 3).run();
            } else {
                new GroupChatUiRunnable(this, 2).run();
            }
        });
    }

    public void setEmoji(String emoji) {
        // Selection bounds are -1 when there is no cursor, so both are clamped to 0, and min and
        // max order them because a selection can run backwards. With the cursor at 4, the emoji is
        // inserted there; with a selection from 7 back to 3, characters 3 to 7 are replaced.
        int start = Math.max(et_msg_chat.getSelectionStart(), 0);
        int end = Math.max(et_msg_chat.getSelectionEnd(), 0);
        et_msg_chat.getText().replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());
    }

    public void iv_delete_char() {
        // Only a key-down DEL is sent, which the field handles like one press of the keyboard's
        // backspace.
        et_msg_chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void chatSend() {
        // Whitespace is trimmed and a blank message is ignored; the field is cleared before the
        // write starts, not after it succeeds.
        String msg = et_msg_chat.getText() == null ? "" : et_msg_chat.getText().toString().trim();
        if (msg.isEmpty()) {
            return;
        }
        et_msg_chat.setText("");
        addMsgFirebase(msg, "", VariableBag.MSG_TYPE_TEXT, "");
    }

    public void imgAttachment() {
        // Storage permission comes first; GroupAttachmentPermissionHandler takes over once it is
        // granted.
        Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.storege_per), null, new GroupAttachmentPermissionHandler(this));
    }

    /** The more menu: mute or unmute this group's notifications for this user. */
    public void btn_more() {
        // The user counts as muted when their chat id is in the group's silent list; the single
        // menu item's title then offers the opposite action.
        boolean muted = recentChat.getUserSilentSetting() != null
                && recentChat.getUserSilentSetting().contains(preferenceManager.getChatUserId());
        PopupMenu popup = new PopupMenu(this, btn_more);
        popup.getMenu().add(muted ? "Unmute notifications" : "Mute notifications");
        popup.setOnMenuItemClickListener(item -> {
            FincasysDialog dialog = new FincasysDialog(this, 3);
            dialog.setTitleText(item.getTitle().toString() + "?");
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog.setCancelClickListener(FincasysDialog::dismiss);
            // Id 0 unmutes (topic and silent list), any other id mutes.
            dialog.setConfirmClickListener(new GroupMuteDialogListener(new GroupMuteDialogOwner(this), muted ? 0 : 1));
            dialog.show();
            return true;
        });
        popup.show();
    }

    public void subscribeToTopic(String topic) {
        // The topic call is posted to the UI thread through GroupTopicRunnable, with index 0 here
        // and 1 for unsubscribe.
        runOnUiThread(new GroupTopicRunnable(topic, 0));
    }

    public void unSubscribeToTopic(String topic) {
        runOnUiThread(new GroupTopicRunnable(topic, 1));
    }

    public void addIdToSilentArrayFCM(String userChatId) {
        // The full silent list is written back: a copy of the local list with this id added once.
        // recentChat itself changes only in onMuted, after Firestore reports success.
        List<String> silent = recentChat.getUserSilentSetting() == null ? new ArrayList<>() : new ArrayList<>(recentChat.getUserSilentSetting());
        if (!silent.contains(userChatId)) {
            silent.add(userChatId);
        }
        Map<String, Object> update = new HashMap<>();
        update.put("userSilentSetting", silent);
        recentDoc().update(update)
                .addOnSuccessListener(new GroupMuteSuccessListener(this, userChatId, 0))
                .addOnFailureListener(new FailureLogListener(5));
    }

    public void removeIdToSilentArrayFCM(String userChatId) {
        Map<String, Object> update = new HashMap<>();
        // FieldValue.arrayRemove drops every copy of the id on the server without reading the list
        // first.
        update.put("userSilentSetting", FieldValue.arrayRemove(userChatId));
        recentDoc().update(update)
                .addOnSuccessListener(new GroupMuteSuccessListener(this, userChatId, 1))
                .addOnFailureListener(new FailureLogListener(6));
    }

    /** A text, contact or location message. */
    void addMsgFirebase(String msg, String msgImg, String msgType, String latLong) {
        // document() makes a new id on the device before any write, so the ChatData stores its own
        // id; confirmDelete later uses that id to find the document.
        DocumentReference doc = messages().document();
        // The timestamp is the device clock at send time.
        ChatData chat = new ChatData(doc.getId(), preferenceManager.getChatUserId(), preferenceManager.getUserName(),
                msgType, msg, msgImg, latLong, new Date());
        // The Recent entry is touched only after this write succeeds: ChatWriteSuccessListener
        // kind 1 calls onMessageStored, which calls updateRecent with the summary text.
        doc.set(chat)
                .addOnSuccessListener(new ChatWriteSuccessListener(this, recentText(msg, msgType), chat, 1))
                .addOnFailureListener(new MessageAddFailureListener());
    }

    /** A picture or document message: url is where the backend keeps the uploaded file. */
    void addDocMsgFirebase(String msg, String url, String msgType) {
        // The upload URL goes into the msgImg field, and latLong is empty for files.
        addMsgFirebase(msg, url, msgType, "");
    }

    private static String recentText(String msg, String msgType) {
        // Attachments get a fixed label for the Recent entry, for example "Photo" for an image,
        // while a text message shows its own words.
        if (VariableBag.MSG_TYPE_IMAGE.equals(msgType)) {
            return "Photo";
        } else if (VariableBag.MSG_TYPE_FILE.equals(msgType)) {
            return "Document";
        } else if (VariableBag.MSG_TYPE_LOCATION.equals(msgType)) {
            return "Location";
        } else if (VariableBag.MSG_TYPE_CONTACT.equals(msgType)) {
            return "Contact";
        }
        return msg;
    }

    /** After a message is stored: the Recent entry shows it, and every other member has one more unread. */
    void updateRecent(String recentMsg, ChatData chat) {
        // Each entry keeps its user id. The sender's count becomes "0" and every other member's
        // count goes up by one, so "3" becomes "4" and an unparsable count becomes "1". Members
        // without an entry get none.
        List<UnReadData> unread = new ArrayList<>();
        if (recentChat.getUnReadData() != null) {
            for (UnReadData data : recentChat.getUnReadData()) {
                boolean mine = preferenceManager.getChatUserId().equalsIgnoreCase(data.getUserChatId());
                unread.add(new UnReadData(data.getUserChatId(), mine ? "0" : String.valueOf(count(data.getUnreadCount()) + 1)));
            }
        }
        // The local copy is updated before the write, so the next send counts from these values
        // even before Firestore confirms.
        recentChat.setUnReadData(unread);
        Map<String, Object> update = new HashMap<>();
        update.put("recentMsg", recentMsg);
        // The Recent date is a fresh Tools.getCurrentDateTime string, not the message's Date.
        update.put("recentMsgDate", Tools.getCurrentDateTime());
        update.put("recentMsgSenderId", chat.getMsgBy());
        update.put("recentMsgSenderName", chat.getSenderName());
        update.put("unReadData", unread);
        recentDoc().update(update)
                .addOnSuccessListener(new GroupChatSuccessListener(chat, 2))
                .addOnFailureListener(new FailureLogListener(7));
    }

    /**
     * Null or non-numeric counts are treated as 0.
     */
    private static int count(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opening the group clears this user's unread count. */
    private void resetMyUnread() {
        // Nothing is written when the group has no unread list.
        if (recentChat == null || recentChat.getUnReadData() == null) {
            return;
        }
        List<UnReadData> unread = new ArrayList<>();
        for (UnReadData data : recentChat.getUnReadData()) {
            boolean mine = preferenceManager.getChatUserId().equalsIgnoreCase(data.getUserChatId());
            // Only this user's entry is replaced with "0"; other entries are reused as they are,
            // and the list is written even when the count was already 0.
            unread.add(mine ? new UnReadData(data.getUserChatId(), "0") : data);
        }
        recentChat.setUnReadData(unread);
        Map<String, Object> update = new HashMap<>();
        update.put("unReadData", unread);
        recentDoc().update(update).addOnFailureListener(new FailureLogListener(8));
    }

    /** Delete for me marks the message with this user's id; the sender may also delete it for everyone. */
    private void confirmDelete(ChatData chat) {
        // The cancel button always deletes for this user. The confirm button deletes the document
        // for everyone only when this user sent the message; otherwise it just closes the dialog.
        boolean mine = preferenceManager.getChatUserId().equalsIgnoreCase(chat.getMsgBy());
        FincasysDialog dialog = new FincasysDialog(this, 3);
        dialog.setTitleText("Delete message?");
        dialog.setCancelText("Delete for me");
        dialog.setConfirmText(mine ? "Delete for everyone" : preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setCancelClickListener(fincasysDialog -> {
            fincasysDialog.dismiss();
            Map<String, Object> update = new HashMap<>();
            // msgDelete is set to this user's chat id, replacing any value already in that field;
            // the document itself stays.
            update.put("msgDelete", preferenceManager.getChatUserId());
            messages().document(chat.getChatId()).update(update)
                    .addOnSuccessListener(new DeleteForMeSuccessListener(chat))
                    .addOnFailureListener(new FailureLogListener(9));
        });
        dialog.setConfirmClickListener(fincasysDialog -> {
            fincasysDialog.dismiss();
            if (mine) {
                messages().document(chat.getChatId()).delete()
                        .addOnSuccessListener(new DeleteChatSuccessListener(chat))
                        .addOnFailureListener(new FailureLogListener(10));
            }
        });
        dialog.show();
    }

    private void openUrl(String url) {
        // Blank URLs are ignored; when no app handles the link, startActivity throws and a toast
        // is shown instead.
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Tools.toast(this, "No app can open this file", VariableBag.ERROR);
        }
    }

    /** A contact message reads "name@digits". */
    private void addContact(String msgData) {
        if (msgData == null) {
            return;
        }
        // The split is at the last '@', so a name that contains '@' keeps it: "Office@98765" gives
        // name "Office" and phone "98765". With no '@', the whole text is the name and no phone is
        // set.
        int at = msgData.lastIndexOf('@');
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, at < 0 ? msgData : msgData.substring(0, at));
        if (at >= 0) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, msgData.substring(at + 1));
        }
        startActivity(intent);
    }

    /** Shows the picked pictures for captions; the preview sends them back through postImagesToServer. */
    void showImagePreview() {
        // Each picked path goes to the preview with an empty caption.
        if (filePathstemp.isEmpty()) {
            return;
        }
        ArrayList<ChatImageHelper> images = new ArrayList<>();
        for (String path : filePathstemp) {
            images.add(new ChatImageHelper(path, ""));
        }
        ChatImagesPrevFragment.newInstance(images).show(getSupportFragmentManager(), "DialogViewImages");
    }

    public void postImagesToServer(List<ChatImageHelper> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // Each picture is compressed by Tools.compressImage before upload, and the parts are
            // named chat_doc[0], chat_doc[1] and so on in list order.
            File file = new File(Tools.compressImage(this, paths.get(i).getImgPath()));
            parts.add(MultipartBody.Part.createFormData("chat_doc[" + i + "]", file.getName(),
                    RequestBody.create(file, MediaType.get("multipart/form-data"))));
        }
        // The subscriber receives the original list of picked paths.
        upload(parts).subscribe(new GroupImageUploadSubscriber(this, paths));
    }

    void postDocToServer() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A part already prepared in VariableBag.partsFilePick is sent alone; the paths in
        // filePathstemp are uploaded only when there is none.
        if (VariableBag.partsFilePick != null) {
            parts.add(VariableBag.partsFilePick);
        } else {
            for (int i = 0; i < filePathstemp.size(); i++) {
                File file = new File(filePathstemp.get(i));
                parts.add(MultipartBody.Part.createFormData("chat_doc[" + i + "]", file.getName(),
                        RequestBody.create(file, MediaType.get("multipart/form-data"))));
            }
        }
        upload(parts).subscribe(new GroupDocUploadSubscriber(this, VariableBag.MSG_TYPE_FILE));
    }

    /** Uploads the files; the subscriber turns each URL the backend returns into one message. */
    private Observable<String> upload(List<MultipartBody.Part> parts) {
        // The loading indicator is shown before the request is built.
        tools.showLoading();
        MediaType text = MediaType.get("text/plain");
        // The action name, society id and user id go as plain-text parts alongside the file parts.
        // Results are observed on a new background thread, not the main thread, so subscribers
        // must switch threads before touching views.
        return restCall.uploadFireChatFile(RequestBody.create("uploadFireChatFile", text),
                        RequestBody.create(preferenceManager.getSocietyId(), text),
                        RequestBody.create(preferenceManager.getRegisteredUserId(), text), parts)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread());
    }

    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String photo = result.getData().getStringExtra("onPhotoTaken");
            ArrayList<String> list = result.getData().getStringArrayListExtra("listPic");
            // A camera shot arrives as onPhotoTaken and gallery picks as listPic; both are
            // appended to whatever filePathstemp already holds before the preview opens.
            if (photo != null) {
                filePathstemp.add(photo);
            }
            if (list != null) {
                filePathstemp.addAll(list);
            }
            showImagePreview();
        }
    }

    private void onFileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The picked path is appended and the upload starts at once, with no preview.
            filePathstemp.add(result.getData().getStringExtra("filePath"));
            postDocToServer();
        }
    }

    private void onPlaceResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // Latitude and longitude are joined with a comma, for example "12.9,77.5", and the
            // address text becomes the message body.
            String latLong = data.getStringExtra("latitude") + "," + data.getStringExtra("longitude");
            addMsgFirebase(data.getStringExtra("addressStr"), "", VariableBag.MSG_TYPE_LOCATION, latLong);
        }
    }

    private void onContactResult(ActivityResult result) {
        // A cancelled pick, missing data or a missing contact uri ends the handler quietly.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        try (Cursor cursor = getContentResolver().query(result.getData().getData(), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // The picked contact's id is used to query its phone numbers, and only the first row
            // is taken.
            String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            String number = "";
            try (Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                if (phones != null && phones.moveToFirst()) {
                    // The number is reduced with Tools.getOnlyDigits; with no phone row it stays
                    // empty, and the message ends in "@".
                    number = Tools.getOnlyDigits(phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                }
            }
            // Sent as "name@number", the form that addContact splits on the last '@'.
            addMsgFirebase(name + "@" + number, "", VariableBag.MSG_TYPE_CONTACT, "");
        }
    }

    private void onGroupProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getExtras() != null) {
            // An edited group replaces the local copy and the header is redrawn; without the
            // recentChatEdit extra nothing changes.
            RecentChat edited = (RecentChat) result.getData().getExtras().getSerializable("recentChatEdit");
            if (edited != null) {
                recentChat = edited;
                setHeader();
            }
        }
    }

    private void openGroupProfile() {
        Intent intent = new Intent(this, GroupProfileActivity.class);
        Bundle bundle = new Bundle();
        // The profile screen gets the current group and this user's member data; an edited group
        // comes back under recentChatEdit.
        bundle.putSerializable("RecentChat", recentChat);
        bundle.putSerializable("userMyData", userMyData);
        intent.putExtras(bundle);
        waitResultForGroupProfile.launch(intent);
    }

    // Handlers reached through the shared synthetic callback classes.

    public static void handleGalleryResult(FireChatGroupViewActivity activity, ActivityResult result) {
        activity.onGalleryResult(result);
    }

    public static void handleFileResult(FireChatGroupViewActivity activity, ActivityResult result) {
        activity.onFileResult(result);
    }

    public static void handlePlaceResult(FireChatGroupViewActivity activity, ActivityResult result) {
        activity.onPlaceResult(result);
    }

    public static void handleContactResult(FireChatGroupViewActivity activity, ActivityResult result) {
        activity.onContactResult(result);
    }

    public static void handleGroupProfileResult(FireChatGroupViewActivity activity, ActivityResult result) {
        activity.onGroupProfileResult(result);
    }

    public static void handlePhotoResult(FireChatGroupViewActivity activity, ActivityResult result) {
        // Unlike the gallery path, a photo result clears earlier paths first, so the preview shows
        // only the new pictures.
        activity.filePathstemp.clear();
        activity.onGalleryResult(result);
    }

    /** Scrolls to the newest message and hides the new-message banner. */
    public static void scrollToNewest(FireChatGroupViewActivity activity) {
        activity.relLayNewMessage.setVisibility(View.GONE);
        // Scrolls only when there is at least one item; with 12 messages the last position is 11.
        if (activity.adapter != null && activity.adapter.getItemCount() > 0) {
            activity.recy_chat_quotation.scrollToPosition(activity.adapter.getItemCount() - 1);
        }
    }

    /** Stops the pull-to-refresh spinner. */
    public static void stopRefreshing(FireChatGroupViewActivity activity) {
        activity.swipeRefreshChat.setRefreshing(false);
    }

    /** Shows the emoji panel in place of the keyboard. */
    public static void showEmojiPanel(FireChatGroupViewActivity activity) {
        // The keyboard is hidden before the panel shows, and the toggle icon switches to the
        // keyboard picture for the way back.
        Tools.hideSoftKeyboard(activity);
        activity.rel_emojikey.setVisibility(View.VISIBLE);
        activity.iv_keyboard_icon.setImageResource(R.drawable.keyboard);
    }

    /** Hides the emoji panel and brings the keyboard back. */
    public static void hideEmojiPanel(FireChatGroupViewActivity activity) {
        activity.rel_emojikey.setVisibility(View.GONE);
        activity.iv_keyboard_icon.setImageResource(R.drawable.emoji);
        Tools.showSoftKeyboard(activity, activity.et_msg_chat);
    }

    /** After the message list changed: the list or the empty text shows, at the newest message. */
    public static void onMessagesChanged(FireChatGroupViewActivity activity) {
        activity.progress_bar_chat.setVisibility(View.GONE);
        // The empty text shows when the adapter is missing or has no items.
        boolean empty = activity.adapter == null || activity.adapter.getItemCount() == 0;
        activity.tv_stat_chat.setVisibility(empty ? View.VISIBLE : View.GONE);
        scrollToNewest(activity);
    }

    public static void onBackClick(FireChatGroupViewActivity activity, View view) {
        activity.onBackPress();
    }

    public static void onHeaderClick(FireChatGroupViewActivity activity, View view) {
        activity.openGroupProfile();
    }

    public static void subscribeToGroupTopic(String topic) {
        // Only a success listener is attached to the topic call.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnSuccessListener(new GroupChatSuccessListener(topic, 0));
    }

    public static void unsubscribeFromGroupTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnSuccessListener(new GroupChatSuccessListener(topic, 1));
    }

    public static void onTopicSubscribed(String topic, Void unused) {
        Tools.log("FireChatGroup", "subscribed to " + topic);
    }

    public static void onTopicUnsubscribed(String topic, Void unused) {
        Tools.log("FireChatGroup", "unsubscribed from " + topic);
    }

    /** The user's id was added to the silent list: notifications of this group are muted for them. */
    public static void onMuted(FireChatGroupViewActivity activity, String userChatId, Void unused) {
        // A new list with the id added once is set on recentChat, mirroring what
        // addIdToSilentArrayFCM wrote.
        List<String> silent = activity.recentChat.getUserSilentSetting() == null
                ? new ArrayList<>() : new ArrayList<>(activity.recentChat.getUserSilentSetting());
        if (!silent.contains(userChatId)) {
            silent.add(userChatId);
        }
        activity.recentChat.setUserSilentSetting(silent);
        Tools.toast(activity, "Notifications muted", VariableBag.SUCCESS);
    }

    /** The user's id was removed from the silent list. */
    public static void onUnmuted(FireChatGroupViewActivity activity, String userChatId, Void unused) {
        List<String> silent = activity.recentChat.getUserSilentSetting() == null
                ? new ArrayList<>() : new ArrayList<>(activity.recentChat.getUserSilentSetting());
        // List.remove(Object) drops the first occurrence of the id from the local copy.
        silent.remove(userChatId);
        activity.recentChat.setUserSilentSetting(silent);
        Tools.toast(activity, "Notifications unmuted", VariableBag.SUCCESS);
    }

    /** A message was stored: the group's Recent entry follows. */
    public static void onMessageStored(FireChatGroupViewActivity activity, String recentMsg, ChatData chat, Void unused) {
        activity.updateRecent(recentMsg, chat);
    }

    public static void logMuteFailure(Exception e) {
        // Each of these logs the exception's localized message under the FireChatGroup tag.
        Tools.log("FireChatGroup", "mute failed: " + e.getLocalizedMessage());
    }

    public static void logUnmuteFailure(Exception e) {
        Tools.log("FireChatGroup", "unmute failed: " + e.getLocalizedMessage());
    }

    public static void logRecentUpdateFailure(Exception e) {
        Tools.log("FireChatGroup", "recent update failed: " + e.getLocalizedMessage());
    }

    public static void logUnreadResetFailure(Exception e) {
        Tools.log("FireChatGroup", "unread reset failed: " + e.getLocalizedMessage());
    }

    public static void logDeleteForMeFailure(Exception e) {
        Tools.log("FireChatGroup", "delete for me failed: " + e.getLocalizedMessage());
    }

    public static void logDeleteFailure(Exception e) {
        Tools.log("FireChatGroup", "delete failed: " + e.getLocalizedMessage());
    }
}
