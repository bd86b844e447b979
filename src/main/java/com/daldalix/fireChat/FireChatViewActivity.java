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
import android.widget.LinearLayout;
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

import butterknife.ButterKnife;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.FailureLogListener;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.chat.view.recorder.RecordButton;
import com.daldalix.chat.view.recorder.RecordView;
import com.daldalix.fireChat.adapter.ChatDataAdapter;
import com.daldalix.fireChat.fragment.AttachmentPickFragment;
import com.daldalix.fireChat.fragment.ChatImagesPrevFragment;
import com.daldalix.fireChat.model.ChatData;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.fireChat.model.TypeData;
import com.daldalix.fireChat.model.UnReadData;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.UploadResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * A one-to-one chat kept in Firestore with a resident, a gatekeeper or a service provider ("UserData").
 * The messages of Society/{society}/Chat/{recentId}/Messages are listed live by ChatDataAdapter; the first
 * message creates the pair's Recent entry, and each message updates it (last message, unread count).
 * A chat opened without a Recent entry gets the id made of both chat ids in sorted order, so both sides
 * reach the same chat.
 */
public class FireChatViewActivity extends AppCompatActivity {

    RecyclerView recy_chat_quotation;
    RelativeLayout mainLayout;
    TextView tv_stat_chat;
    ImageView imgArrow;
    ImageView btn_audio_call;
    ImageView ivReplyImage;
    FincasysEditText et_msg_chat;
    RelativeLayout rel_chat;
    ProgressBar progress_bar_chat;
    RelativeLayout relLayNewMessage;
    LinearLayout linLayMessage;
    TextView tv_block_text;
    LinearLayout linAudio;
    LinearLayout linContact;
    TextView tvContactName;
    LinearLayout linDocument;
    LinearLayout linLocation;
    CircularImageView cir_user_pic;
    ImageView btn_more;
    SwipeRefreshLayout swipeRefreshChat;
    TextView user_name;
    TextView tv_block_data;
    TextView tv_block_date;
    TextView tvLocName;
    TextView tvDocName;
    TextView tvReplyMessage;
    RelativeLayout rlReplyLayout;
    ImageView iv_btn_send;
    ImageView ivReplyClose;
    ImageView iv_keyboard_icon;
    RelativeLayout rel_emojikey;
    TabLayout tabLayoutSticker;
    ViewPager viewPagerSticker;
    RecordView recordView;
    RecordButton recordButton;
    ImageView imgAttachment;
    TextView user_status;
    TextView tv_type;

    Tools tools;
    PreferenceManager preferenceManager;
    RestCall restCall;
    FirebaseFirestore db;
    MembersData userData;
    MembersData userMyData;
    RecentChat recentChat;
    String recentId;
    String sentTo;
    ChatDataAdapter adapter;
    AttachmentPickFragment bottomSheetDialog;
    final ArrayList<String> filePathstemp = new ArrayList<>();
    ActivityResultLauncher<Intent> waitResultForGallery, waitResultForFile, waitResultForPlace, waitResultForContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_chat_view);
        ButterKnife.bind(this);
        Delegate.fireChatViewActivity = this;
        Delegate.tv_block_date = tv_block_date;
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(this);
        db = FirebaseFirestore.getInstance();
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        userMyData = preferenceManager.getObject("userData", MembersData.class);

        Bundle extras = getIntent().getExtras();
        userData = extras == null ? null : (MembersData) extras.getSerializable("UserData");
        if (userData == null || userData.getUserChatId() == null) {
            finish();
            return;
        }
        recentChat = (RecentChat) extras.getSerializable("RecentChat");
        sentTo = extras.getString("sentTo", VariableBag.CHAT_WITH_RESIDENT);
        recentId = recentChat != null && recentChat.getRecentId() != null ? recentChat.getRecentId() : pairId();

        waitResultForGallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGalleryResult);
        waitResultForFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFileResult);
        waitResultForPlace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPlaceResult);
        waitResultForContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactResult);

        user_name.setText(userData.getUserName());
        user_status.setText(userData.getUserBlockName());
        Tools.displayImageProfile(this, cir_user_pic, userData.getUserProfile());
        // A public mobile of "1", or none, keeps the number private: no call button.
        String publicMobile = userData.getPublicMobile();
        boolean callable = publicMobile != null && !publicMobile.trim().isEmpty() && !publicMobile.equalsIgnoreCase("1")
                && userData.getUserMobile() != null && !userData.getUserMobile().isEmpty();
        btn_audio_call.setVisibility(callable ? View.VISIBLE : View.GONE);
        recordButton.setVisibility(View.GONE);
        rlReplyLayout.setVisibility(View.GONE);
        relLayNewMessage.setVisibility(View.GONE);
        tv_type.setVisibility(View.GONE);
        progress_bar_chat.setVisibility(View.VISIBLE);
        imgArrow.setOnClickListener(v -> onBackPress());
        swipeRefreshChat.setOnRefreshListener(new ChatScreenCallback(new ChatRefreshOwner(this), 0));
        initEmojiView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        recy_chat_quotation.setLayoutManager(layoutManager);
        FirestoreRecyclerOptions<ChatData> options = new FirestoreRecyclerOptions.Builder<ChatData>()
                .setQuery(messages(), ChatData.class).build();
        adapter = new ChatDataAdapter(options);
        recy_chat_quotation.setAdapter(adapter);
        adapter.setUp(new ChatDataAdapter.ChatInterFace() {
            @Override
            public void error() {
                Tools.log("FireChat", "messages could not be read");
            }

            @Override
            public void dataChanged() {
                onMessagesChanged();
            }

            @Override
            public void onClick(ChatData chatData) {
            }

            @Override
            public void deleteChat(ChatData chatData) {
                confirmDelete(chatData);
            }

            @Override
            public void onImageClick(ChatData chatData) {
                openUrl(chatData.getMsgImg());
            }

            @Override
            public void readData(ChatData chatData) {
                markRead(chatData);
            }

            @Override
            public void onDocClick(String Url) {
                openUrl(Url);
            }

            @Override
            public void ContactAdd(ChatData chatData) {
                addContact(chatData.getMsgData());
            }
        });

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
            adapter.startListening();
        }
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
        if (Delegate.fireChatViewActivity == this) {
            Delegate.fireChatViewActivity = null;
            Delegate.tv_block_date = null;
        }
    }

    /** Both chat ids in sorted order, so either member builds the same id. */
    private String pairId() {
        String me = preferenceManager.getChatUserId();
        String other = userData.getUserChatId();
        return me.compareTo(other) <= 0 ? me + other : other + me;
    }

    private DocumentReference recentDoc() {
        return db.collection("Society").document(preferenceManager.getSocietyId()).collection("Recent").document(recentId);
    }

    private CollectionReference messages() {
        return db.collection("Society").document(preferenceManager.getSocietyId()).collection("Chat")
                .document(recentId).collection("Messages");
    }

    private void onMessagesChanged() {
        progress_bar_chat.setVisibility(View.GONE);
        tv_stat_chat.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (adapter.getItemCount() > 0) {
            recy_chat_quotation.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void onBackPress() {
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        } else if (rel_emojikey.getVisibility() == View.VISIBLE) {
            hideEmojiPanel();
        } else {
            finish();
        }
    }

    final void initEmojiView() {
        List<EmojiHelper> listEmoji = null;
        try {
            listEmoji = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");
        } catch (Exception e) {
            Tools.log("FireChat", "emoji list: " + e.getLocalizedMessage());
        }
        rel_emojikey.setVisibility(View.GONE);
        if (listEmoji == null || listEmoji.isEmpty()) {
            iv_keyboard_icon.setVisibility(View.GONE);
            return;
        }
        viewPagerSticker.setAdapter(new EmojiFragmentPagerAdapter(getSupportFragmentManager(), listEmoji, false, false, false, false));
        tabLayoutSticker.setupWithViewPager(viewPagerSticker);
        iv_keyboard_icon.setOnClickListener(view -> {
            if (rel_emojikey.getVisibility() == View.VISIBLE) {
                hideEmojiPanel();
            } else {
                Tools.hideSoftKeyboard(this);
                rel_emojikey.setVisibility(View.VISIBLE);
                iv_keyboard_icon.setImageResource(R.drawable.keyboard);
            }
        });
    }

    private void hideEmojiPanel() {
        rel_emojikey.setVisibility(View.GONE);
        iv_keyboard_icon.setImageResource(R.drawable.emoji);
        Tools.showSoftKeyboard(this, et_msg_chat);
    }

    public void setEmoji(String emoji) {
        int start = Math.max(et_msg_chat.getSelectionStart(), 0);
        int end = Math.max(et_msg_chat.getSelectionEnd(), 0);
        et_msg_chat.getText().replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());
    }

    public void AudioCall() {
        Tools.callDialer(this, userData.getUserMobile());
    }

    public void relLayNewMessage() {
        relLayNewMessage.setVisibility(View.GONE);
        if (adapter != null && adapter.getItemCount() > 0) {
            recy_chat_quotation.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** The more menu: delete this chat from this user's recent list. */
    public void btn_more() {
        PopupMenu popup = new PopupMenu(this, btn_more);
        popup.getMenu().add("Delete chat");
        popup.setOnMenuItemClickListener(item -> {
            FincasysDialog dialog = new FincasysDialog(this, 3);
            dialog.setTitleText("Delete chat?");
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
            dialog.setCancelClickListener(FincasysDialog::dismiss);
            dialog.setConfirmClickListener(fincasysDialog -> {
                fincasysDialog.dismiss();
                Map<String, Object> update = new HashMap<>();
                update.put("recentMsgDeletedById", preferenceManager.getChatUserId());
                recentDoc().update(update)
                        .addOnSuccessListener(unused -> finish())
                        .addOnFailureListener(new FailureLogListener(11));
            });
            dialog.show();
            return true;
        });
        popup.show();
    }

    public void chatSend() {
        String msg = et_msg_chat.getText() == null ? "" : et_msg_chat.getText().toString().trim();
        if (msg.isEmpty()) {
            return;
        }
        et_msg_chat.setText("");
        addMsgFirebase(msg, "", VariableBag.MSG_TYPE_TEXT, "");
    }

    public void ivReplyClose() {
        rlReplyLayout.setVisibility(View.GONE);
    }

    public void iv_delete_char() {
        et_msg_chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** The attachment sheet: camera, document, location or contact, each behind its permission. */
    public void imgAttachment() {
        Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.storege_per), null, new ChatAttachmentPermissionHandler(this));
    }

    /** A text, contact or location message; msgImg is the URL of an uploaded picture or document. */
    void addMsgFirebase(String msg, String msgImg, String msgType, String latLong) {
        DocumentReference doc = messages().document();
        ChatData chat = new ChatData(doc.getId(), preferenceManager.getChatUserId(), preferenceManager.getUserName(),
                msgType, msg, msgImg, latLong, new Date());
        doc.set(chat)
                .addOnSuccessListener(unused -> updateRecent(recentText(msg, msgType), chat))
                .addOnFailureListener(new FailureLogListener(12));
    }

    private static String recentText(String msg, String msgType) {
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

    /**
     * After a message is stored: the Recent entry shows it, the other member has one more unread, and a
     * chat either member had deleted shows again. Without a Recent entry yet, the first message makes it.
     */
    private void updateRecent(String recentMsg, ChatData chat) {
        String other = userData.getUserChatId();
        int otherUnread = 0;
        if (recentChat != null && recentChat.getUnReadData() != null) {
            for (UnReadData data : recentChat.getUnReadData()) {
                if (other.equalsIgnoreCase(data.getUserChatId())) {
                    otherUnread = count(data.getUnreadCount());
                }
            }
        }
        List<UnReadData> unread = new ArrayList<>(Arrays.asList(new UnReadData(preferenceManager.getChatUserId(), "0"),
                new UnReadData(other, String.valueOf(otherUnread + 1))));
        Map<String, Object> update = new HashMap<>();
        update.put("recentMsg", recentMsg);
        update.put("recentMsgDate", Tools.getCurrentDateTime());
        update.put("recentMsgSenderId", chat.getMsgBy());
        update.put("recentMsgSenderName", chat.getSenderName());
        update.put("recentMsgDeletedById", "");
        update.put("unReadData", unread);
        recentDoc().update(update)
                .addOnSuccessListener(unused -> {
                    if (recentChat != null) {
                        recentChat.setUnReadData(unread);
                    }
                })
                .addOnFailureListener(e -> createRecent(recentMsg, chat, unread));
    }

    private void createRecent(String recentMsg, ChatData chat, List<UnReadData> unread) {
        RecentChat recent = new RecentChat();
        recent.setRecentId(recentId);
        recent.setRecentMsg(recentMsg);
        recent.setRecentMsgDate(Tools.getCurrentDateTime());
        recent.setRecentMsgSenderId(chat.getMsgBy());
        recent.setRecentMsgSenderName(chat.getSenderName());
        recent.setRecentCreatedById(preferenceManager.getChatUserId());
        recent.setSingle(true);
        recent.setSentTo(sentTo);
        recent.setWithChat("Single");
        recent.setUserChatIds(new ArrayList<>(Arrays.asList(preferenceManager.getChatUserId(), userData.getUserChatId())));
        List<MembersData> members = new ArrayList<>();
        if (userMyData != null) {
            members.add(userMyData);
        }
        members.add(userData);
        recent.setUserDataList(members);
        recent.setUnReadData(unread);
        recent.setTypeData(new ArrayList<>(Arrays.asList(new TypeData(preferenceManager.getChatUserId(), false),
                new TypeData(userData.getUserChatId(), false))));
        recent.setUserSilentSetting(new ArrayList<>());
        recentDoc().set(recent)
                .addOnSuccessListener(unused -> recentChat = recent)
                .addOnFailureListener(new FailureLogListener(13));
    }

    private static int count(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opening the chat clears this user's unread count. */
    private void resetMyUnread() {
        if (recentChat == null || recentChat.getUnReadData() == null) {
            return;
        }
        List<UnReadData> unread = new ArrayList<>();
        for (UnReadData data : recentChat.getUnReadData()) {
            boolean mine = preferenceManager.getChatUserId().equalsIgnoreCase(data.getUserChatId());
            unread.add(mine ? new UnReadData(data.getUserChatId(), "0") : data);
        }
        recentChat.setUnReadData(unread);
        Map<String, Object> update = new HashMap<>();
        update.put("unReadData", unread);
        recentDoc().update(update).addOnFailureListener(new FailureLogListener(14));
    }

    /** An incoming message shown on screen is marked read, so the sender sees two ticks. */
    private void markRead(ChatData chat) {
        Map<String, Object> update = new HashMap<>();
        update.put("msgStatus", VariableBag.MSG_READED);
        messages().document(chat.getChatId()).update(update).addOnFailureListener(new FailureLogListener(15));
    }

    /** Delete for me marks the message with this user's id; the sender may also delete it for both. */
    private void confirmDelete(ChatData chat) {
        boolean mine = preferenceManager.getChatUserId().equalsIgnoreCase(chat.getMsgBy());
        FincasysDialog dialog = new FincasysDialog(this, 3);
        dialog.setTitleText("Delete message?");
        dialog.setCancelText("Delete for me");
        dialog.setConfirmText(mine ? "Delete for everyone" : preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setCancelClickListener(fincasysDialog -> {
            fincasysDialog.dismiss();
            Map<String, Object> update = new HashMap<>();
            update.put("msgDelete", preferenceManager.getChatUserId());
            messages().document(chat.getChatId()).update(update).addOnFailureListener(new FailureLogListener(16));
        });
        dialog.setConfirmClickListener(fincasysDialog -> {
            fincasysDialog.dismiss();
            if (mine) {
                messages().document(chat.getChatId()).delete().addOnFailureListener(new FailureLogListener(17));
            }
        });
        dialog.show();
    }

    private void openUrl(String url) {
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
        int at = msgData.lastIndexOf('@');
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, at < 0 ? msgData : msgData.substring(0, at));
        if (at >= 0) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, msgData.substring(at + 1));
        }
        startActivity(intent);
    }

    public void postImagesToServer(List<ChatImageHelper> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(Tools.compressImage(this, paths.get(i).getImgPath()));
            parts.add(MultipartBody.Part.createFormData("chat_doc[" + i + "]", file.getName(),
                    RequestBody.create(file, MediaType.get("multipart/form-data"))));
        }
        upload(parts, paths, VariableBag.MSG_TYPE_IMAGE);
    }

    private void postDocToServer() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (VariableBag.partsFilePick != null) {
            parts.add(VariableBag.partsFilePick);
        } else {
            for (int i = 0; i < filePathstemp.size(); i++) {
                File file = new File(filePathstemp.get(i));
                parts.add(MultipartBody.Part.createFormData("chat_doc[" + i + "]", file.getName(),
                        RequestBody.create(file, MediaType.get("multipart/form-data"))));
            }
        }
        upload(parts, null, VariableBag.MSG_TYPE_FILE);
    }

    /** Uploads the files; each URL the backend returns becomes one message, with its caption when given. */
    private void upload(List<MultipartBody.Part> parts, List<ChatImageHelper> captions, String msgType) {
        if (parts.isEmpty()) {
            return;
        }
        tools.showLoading();
        MediaType text = MediaType.get("text/plain");
        restCall.uploadFireChatFile(RequestBody.create("uploadFireChatFile", text),
                        RequestBody.create(preferenceManager.getSocietyId(), text),
                        RequestBody.create(preferenceManager.getRegisteredUserId(), text), parts)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.toast(FireChatViewActivity.this, e, VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String encData) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            try {
                                UploadResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), UploadResponse.class);
                                if (response == null || response.getImageArray() == null) {
                                    return;
                                }
                                for (int i = 0; i < response.getImageArray().size(); i++) {
                                    String caption = captions != null && i < captions.size() ? captions.get(i).getImgeMsg() : "";
                                    addMsgFirebase(caption, response.getImageArray().get(i), msgType, "");
                                }
                            } catch (Exception e) {
                                Tools.log("FireChat", "upload reply: " + e.getLocalizedMessage());
                            }
                        });
                    }
                });
    }

    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String photo = result.getData().getStringExtra("onPhotoTaken");
            ArrayList<String> list = result.getData().getStringArrayListExtra("listPic");
            if (photo != null) {
                filePathstemp.add(photo);
            }
            if (list != null) {
                filePathstemp.addAll(list);
            }
            if (!filePathstemp.isEmpty()) {
                ArrayList<ChatImageHelper> images = new ArrayList<>();
                for (String path : filePathstemp) {
                    images.add(new ChatImageHelper(path, ""));
                }
                ChatImagesPrevFragment.newInstance(images).show(getSupportFragmentManager(), "DialogViewImages");
            }
        }
    }

    private void onFileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            filePathstemp.add(result.getData().getStringExtra("filePath"));
            postDocToServer();
        }
    }

    private void onPlaceResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            String latLong = data.getStringExtra("latitude") + "," + data.getStringExtra("longitude");
            addMsgFirebase(data.getStringExtra("addressStr"), "", VariableBag.MSG_TYPE_LOCATION, latLong);
        }
    }

    private void onContactResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        try (Cursor cursor = getContentResolver().query(result.getData().getData(), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            String number = "";
            try (Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                if (phones != null && phones.moveToFirst()) {
                    number = Tools.getOnlyDigits(phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                }
            }
            addMsgFirebase(name + "@" + number, "", VariableBag.MSG_TYPE_CONTACT, "");
        }
    }

    // Failure handlers of the Firestore writes, reached through FailureLogListener.

    public static void logDeleteChatFailure(Exception e) {
        Tools.log("FireChat", "delete chat failed: " + e.getLocalizedMessage());
    }

    public static void logSendFailure(Exception e) {
        Tools.log("FireChat", "message not sent: " + e.getLocalizedMessage());
    }

    public static void logRecentCreateFailure(Exception e) {
        Tools.log("FireChat", "recent chat not created: " + e.getLocalizedMessage());
    }

    public static void logUnreadResetFailure(Exception e) {
        Tools.log("FireChat", "unread reset failed: " + e.getLocalizedMessage());
    }

    public static void logReadMarkFailure(Exception e) {
        Tools.log("FireChat", "read mark failed: " + e.getLocalizedMessage());
    }

    public static void logDeleteForMeFailure(Exception e) {
        Tools.log("FireChat", "delete for me failed: " + e.getLocalizedMessage());
    }

    public static void logDeleteForEveryoneFailure(Exception e) {
        Tools.log("FireChat", "delete for everyone failed: " + e.getLocalizedMessage());
    }

    public static void logFailureMessage18(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage19(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage20(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage21(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage22(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage23(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage24(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage25(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage26(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage27(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }

    public static void logFailureMessage28(Exception e) {
        Tools.log("FireChat", e.getLocalizedMessage());
    }
}
