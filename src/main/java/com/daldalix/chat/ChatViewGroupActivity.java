/*
 * Runs one group chat screen: it loads the group's messages from the server into a RecyclerView,
 * sends text, contact, location, image and document messages, and lets the user delete their own
 * messages through a contextual action mode. Server calls go through RestCall as Rx subscriptions
 * on io threads, and each result is handed back to the main thread with runOnUiThread before any
 * view is touched. Files go through UploadGroupChatFile with a progress notification, and each
 * successful send either appends the server's rows to chatRespData or calls getChats again.
 * chatRespData and chatViewAdapter are created by the first successful getChats and then shared by
 * the send, delete and reply paths. Reply state (chatReplyId, chatReplyMessage, isImageReply) is
 * set by swiping a message and reset after sends. Pickers report back through
 * ActivityResultLaunchers registered in onCreate, and an emoji panel takes the soft keyboard's
 * place using heights measured by a layout listener.
 */
package com.daldalix.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.chat.adaptor.ChatViewGroupAdapter;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.chat.fragment.ChatImagesFragment;
import com.daldalix.chat.groupSelector.ChatGroupDetailsActivity;
import com.daldalix.chat.groupSelector.SelectMemberActivity;
import com.daldalix.chat.messageSwipe.MessageSwipeController;
import com.daldalix.chat.view.recorder.RecordButton;
import com.daldalix.chat.view.recorder.RecordView;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.NoGifEditText;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UploadGroupChatFile;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The activity is its own ActionMode.Callback, so the selection toolbar used for deleting messages
 * calls back into onCreateActionMode, onActionItemClicked and onDestroyActionMode below. Those
 * callbacks, multiSelect and the selectedMessage list together keep the selection state.
 */
@SuppressLint({})
public class ChatViewGroupActivity extends AppCompatActivity implements ActionMode.Callback {

    // The fields bound from here down to rlReplyLayout form the reply preview above the input box.
    // showQuotedMessage makes one of its six sub-panels visible (contact, location, image,
    // document, audio or plain text) and hides the other five. Closing the preview or sending a
    // message hides rlReplyLayout again.
    @BindView(R.id.tvContactSenderName)
    TextView tvContactSenderName;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.linContact)
    LinearLayout linContact;
    @BindView(R.id.tvLocSenderName)
    TextView tvLocSenderName;
    @BindView(R.id.tvLocName)
    TextView tvLocName;
    @BindView(R.id.linLocation)
    LinearLayout linLocation;
    @BindView(R.id.ivReplyImage)
    ImageView ivReplyImage;
    @BindView(R.id.tvDocSenderName)
    TextView tvDocSenderName;
    @BindView(R.id.tvRplyImgName)
    TextView tvRplyImgName;
    @BindView(R.id.llReplyImgData)
    LinearLayout llReplyImgData;
    @BindView(R.id.tvAudioSenderName)
    TextView tvAudioSenderName;
    @BindView(R.id.linAudio)
    LinearLayout linAudio;
    @BindView(R.id.ivReplyClose)
    ImageView ivReplyClose;
    @BindView(R.id.tvDocName)
    TextView tvDocName;
    @BindView(R.id.linDocument)
    LinearLayout linDocument;
    @BindView(R.id.tvReplyMessageName)
    TextView tvReplyMessageName;
    @BindView(R.id.tvReplyMessage)
    TextView tvReplyMessage;
    @BindView(R.id.llReplyMsgData)
    LinearLayout llReplyMsgData;
    @BindView(R.id.rlReplyLayout)
    RelativeLayout rlReplyLayout;
    // There is one manager and one builder for every upload. postImagesToServer and
    // postDocToServer reconfigure this same builder, post it under a new random id and pass both
    // objects on to UploadGroupChatFile. The success callbacks cancel the notification by that id.
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    // Switches between the soft keyboard and the emoji panel. Its tag is "0" while the icon shows
    // the emoji image (panel hidden) and "1" while it shows the keyboard image (panel up). The
    // click handler in initEmojiView reads the tag, so the view must carry a String tag before the
    // first click.
    @BindView(R.id.iv_keyboard_icon)
    ImageView iv_keyboard_icon;

    @BindView(R.id.cir_user_pic)
    CircularImageView cir_user_pic;
    @BindView(R.id.Lin_mainLayout)
    LinearLayout mainLayout;

    // Stays null until the first successful getChats builds it. The send and delete callbacks and
    // multiSelect then call it without a null check, so they rely on that load having finished.
    ChatViewGroupAdapter chatViewAdapter;

    @BindView(R.id.recy_chat_quotation)
    RecyclerView recy_chat_quotation;

    @BindView(R.id.tv_stat_chat)
    TextView tv_stat_chat;

    @BindView(R.id.tv_block_date)
    TextView tv_block_date;

    @BindView(R.id.viewPagerSticker)
    ViewPager viewPagerSticker;

    @BindView(R.id.tabLayoutSticker)
    TabLayout tabLayoutSticker;

    @BindView(R.id.back)
    ImageView imgArrow;

    @BindView(R.id.iv_btn_send)
    ImageView iv_btn_send;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    // onCreate gives the recorder its output folder but hides recordButton, so the send icon is
    // the only visible input action.
    @BindView(R.id.record_view)
    RecordView recordView;
    @BindView(R.id.fabAudio)
    RecordButton recordButton;

    @BindView(R.id.rel_emojikey)
    RelativeLayout rel_emojikey;

    @BindView(R.id.user_size)
    TextView user_size;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.lin_type_msg)
    LinearLayout lin_type_msg;

    @BindView(R.id.llNoChat)
    LinearLayout llNoChat;

    @BindView(R.id.txt_disable_chat)
    FincasysTextView txt_disable_chat;

    @BindView(R.id.swipeRefreshChat)
    SwipeRefreshLayout swipeRefreshChat;

    @BindView(R.id.rel_chat)
    RelativeLayout root;

    @BindView(R.id.linLayMessage)
    LinearLayout linLayMessage;

    // Filled from the launching intent in onCreate and copied into every send and upload request
    // so the server can tell which group a message belongs to. member_count is updated when the
    // group details screen returns a new count.
    String group_id;
    String group_name;
    String group_icon;
    String member_count, userId;
    // Sent to getPrvChatGroup together with flag_read. Each successful upload adds one, and
    // getChats resets it to 1 when a response arrives while it equals 9. For example, 8 becomes 9
    // after an upload, and the next response turns it back into 1.
    int unread_Count;
    // Sent to getPrvChatGroup as a string. It is "1" when the screen first loads, and the upload
    // callbacks overwrite it.
    String flag_read = "1";

    Tools tools;
    PreferenceManager preferenceManager;
    RestCall call;
    // Holds every row the list shows; the adapter gets this same object, and UpdateData is called
    // after each append. Outgoing messages append placeholder rows here with chat id "0" and
    // uploading true until the server answers.
    ChatResponse chatRespData;
    // onBackPress and postImagesToServer check this, so an open sheet is dismissed first.
    BottomSheetMenuPickFragment bottomSheetDialog;

    // Visible window heights measured by the layout listener in initEmojiView: mainHeight while
    // the keyboard is closed, afterHeight while it is open. Their difference is used as the emoji
    // panel height.
    int mainHeight = 0;
    int afterHeight = 0;
    private static final int PLACE_PICKER_REQUEST = 111;

    // Sends a DEL key-down to the input box, which removes text like a backspace press at the
    // cursor or over the current selection.
    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        et_msg_chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    // Fetches the emoji set from the common endpoint, using a client built here rather than the
    // per-user call field. Code 0 means success on this endpoint, unlike the 200 that the chat
    // calls check. A non-empty list is cached in preferences and initEmojiView runs again.
    private void getEmojies() {

        RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY)
                .getEmoji("getEmoji")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<EmojiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged; no toast is shown and nothing is
                        // retried.
                        runOnUiThread(() -> Tools.log("Fail:", "Retrofit Error: " + e));
                    }

                    @Override
                    public void onNext(EmojiResponse emojiResponse) {
                        runOnUiThread(() -> {
                            if (emojiResponse.getCode() == 0) {
                                List<EmojiResponse.DataEmoji> emojiHelperList = emojiResponse.getData();
                                if (emojiHelperList != null && !emojiHelperList.isEmpty()) {
                                    // The list is stored before initEmojiView runs, because
                                    // initEmojiView reads the emoji data from preferences, not
                                    // from this response.
                                    preferenceManager.putArrayListModelEmojiResponse(Constants.emojiResponseList, emojiHelperList);
                                    initEmojiView();
                                }
                            } else {
                                Tools.toast(ChatViewGroupActivity.this, emojiResponse.getMessage(), VariableBag.ERROR);
                            }

                        });
                    }
                });

    }

    // Sends the trimmed text when it isn't empty, so blank or whitespace-only input posts nothing.
    // The reply state and the input box are reset in both cases, which also drops a pending reply
    // when nothing was sent.
    @OnClick(R.id.iv_btn_send)
    public void chatSend() {
        String msg = Objects.requireNonNull(et_msg_chat.getText()).toString().trim();
        if (!msg.isEmpty()) {
            addTextMsg(msg, VariableBag.MSG_TYPE_TEXT);

        }
        // "0" and an empty message mean "not a reply" for the next send. This matches the field
        // defaults and what ivReplyClose sets.
        chatReplyId = "0";
        chatReplyMessage = "";
        isImageReply = false;
        et_msg_chat.setText("");


    }

    // chatReplyId is sent as the reply target with every text, contact, location and image
    // message. "0" means the message is not a reply. showQuotedMessage sets it to the swiped row's
    // chat id.
    String chatReplyId = "0", chatReplyMessage = "";
    @BindView(R.id.et_msg_chat)
    NoGifEditText et_msg_chat;


    // Builds the emoji pager and the keyboard/emoji switch from the cached emoji list. If the list
    // can't be read or is empty, it asks the server instead. The panel height comes from
    // measurements that the layout listener registered here keeps current.
    final void initEmojiView() {


        List<EmojiHelper> emojiHelperList = null;
        try {
            // Any exception from reading the cache is printed and treated like an empty list, so
            // the code falls through to getEmojies.
            emojiHelperList = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (emojiHelperList != null && !emojiHelperList.isEmpty()) {
            // The four booleans are passed through to EmojiFragmentPagerAdapter as they stand;
            // tabLayoutSticker then shows one tab per pager page.
            EmojiFragmentPagerAdapter pagerAdapter = new EmojiFragmentPagerAdapter(getSupportFragmentManager(), emojiHelperList, true, false, false, false);
            viewPagerSticker.setAdapter(pagerAdapter);
            tabLayoutSticker.setupWithViewPager(viewPagerSticker);

            // Clearing focus here keeps the input box from claiming focus while the emoji views
            // are being set up.
            et_msg_chat.clearFocus();

            // Runs on every layout pass of mainLayout and keeps mainHeight and afterHeight
            // current, so the panel can later be sized to the keyboard height last seen. The null
            // check covers a pass that arrives after the views are gone.
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            if (mainLayout != null) {
                                // The root view's height minus mainLayout's height grows by about
                                // the keyboard height while the keyboard is open, because the
                                // window is resized to make room for it.
                                int heightDiff =
                                        mainLayout.getRootView().getHeight() - mainLayout.getHeight();

                                // A gap of more than 200 dp counts as an open keyboard. For
                                // example, on a 3x-density screen the threshold is 600 px, so a
                                // 900 px gap hides the emoji panel, shows the switch icon and
                                // records the shrunken frame as afterHeight.
                                if (heightDiff > Tools.dpToPx(ChatViewGroupActivity.this, 200)) {
                                    iv_keyboard_icon.setVisibility(View.VISIBLE);
                                    rel_emojikey.setVisibility(View.GONE);
                                    Rect r = new Rect();
                                    mainLayout.getWindowVisibleDisplayFrame(r);
                                    afterHeight = r.bottom - r.top;
                                } else {
                                    Rect r = new Rect();
                                    mainLayout.getWindowVisibleDisplayFrame(r);
                                    mainHeight = r.bottom - r.top;
                                    // With the keyboard closed, the switch icon stays visible only
                                    // while the emoji panel is up, so it disappears after the user
                                    // closes both.
                                    if (rel_emojikey.getVisibility() != View.VISIBLE) {
                                        iv_keyboard_icon.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });

            iv_keyboard_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tag "0" means keyboard mode: hide the keyboard and show the panel. Any other
                    // tag means panel mode: hide the panel and bring the keyboard back. getTag
                    // must be non-null here.
                    if (iv_keyboard_icon.getTag().equals("0")) {
                        Tools.hideSoftKeyboard(ChatViewGroupActivity.this);
                        iv_keyboard_icon.setTag("1");
                        iv_keyboard_icon.setImageResource(R.drawable.keyboard);
                        // The panel is revealed 180 ms after hideSoftKeyboard is called and sized
                        // to mainHeight - afterHeight, the keyboard height the listener measured.
                        // For example, 1800 - 1000 gives an 800 px panel. If the keyboard was
                        // never measured open, afterHeight is still 0 and the panel takes the full
                        // mainHeight.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rel_emojikey.setVisibility(View.VISIBLE);
                                rel_emojikey.getLayoutParams().height = mainHeight - afterHeight;
                                iv_keyboard_icon.setVisibility(View.VISIBLE);

                                // Scrolls to the last row so the newest message stays visible
                                // above the panel. Both null checks cover a click made before the
                                // first getChats has created the adapter.
                                if (recy_chat_quotation != null && chatViewAdapter != null)
                                    recy_chat_quotation.scrollToPosition(chatViewAdapter.getItemCount() - 1);


                            }
                        }, 180);

                    } else {
                        // The panel is hidden first and the keyboard requested; 200 ms later the
                        // emoji icon is set again and the list is scrolled to the end.
                        rel_emojikey.setVisibility(View.GONE);
                        iv_keyboard_icon.setImageResource(R.drawable.emoji);
                        iv_keyboard_icon.setTag("0");
                        Tools.showSoftKeyboard(ChatViewGroupActivity.this, et_msg_chat);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv_keyboard_icon.setImageResource(R.drawable.emoji);
                                iv_keyboard_icon.setVisibility(View.VISIBLE);


                                if (recy_chat_quotation != null && chatViewAdapter != null)
                                    recy_chat_quotation.scrollToPosition(chatViewAdapter.getItemCount() - 1);


                            }
                        }, 200);

                    }
                }
            });
        } else {
            // Nothing is bound yet, so the pager and the switch icon stay without handlers until
            // getEmojies stores a non-empty list and calls back in here.
            getEmojies();
        }
    }

    // Reset to false whenever the action mode ends or a delete is started.
    boolean isMultiSelect = false;

    // Non-null only while the selection toolbar is open. multiSelect ignores taps while it is
    // null, and onDestroyActionMode clears it.
    ActionMode actionMode;

    // Inflates the delete menu; returning true is what lets the action mode start.
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.chat_select_menu, menu);
        return true;
    }

    // Returning false tells the framework the menu was not changed, so the one inflated in
    // onCreateActionMode stays as it is.
    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    // Only the delete item is handled: it sends the selected ids to deleteMessage, closes the mode
    // and clears the selection. Any other item returns false so the framework handles it.
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_delete) {
            // Builds a comma-joined id list that ends in a comma, for example "12,15," for two
            // selected rows, before it is passed through Tools.removeLastCharacter.
            StringBuilder chatIds = new StringBuilder();
            for (int i = 0; i < selectedMessage.size(); i++) {
                chatIds.append(selectedMessage.get(i).getChatId() + ",");
            }
            // The delete request is sent before the mode is finished. finish also triggers
            // onDestroyActionMode, which clears the same state again, so the extra reset below
            // does no harm.
            deleteMessage(Tools.removeLastCharacter(chatIds.toString()));
            this.actionMode.finish();
            isMultiSelect = false;
            selectedMessage = new ArrayList<>();
            chatViewAdapter.setSelectedIds(new ArrayList<>());
            return true;
        }
        return false;
    }

    // Runs however the mode ends (back, done button or finish) and clears both the local selection
    // and the highlight state in the adapter.
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        isMultiSelect = false;
        selectedMessage = new ArrayList<>();
        chatViewAdapter.setSelectedIds(new ArrayList<>());
    }

    // The rows picked in selection mode. It is checked with contains/remove, so equality of
    // ChatResponse.Chat decides whether a second tap unselects a row.
    ArrayList<ChatResponse.Chat> selectedMessage = new ArrayList<>();

    // Toggles the row at position in the selection when selection mode is active and the row has a
    // sender. Only rows sent by the registered user can be selected; other taps show an error
    // toast but still refresh the title. The toolbar title shows the count, for example "3", and
    // the mode closes itself when the count reaches 0.
    final void multiSelect(int position) {
        ChatResponse.Chat data = chatViewAdapter.getItem(position);
        if (data != null && actionMode != null) {
            if (data.getMsgBy() != null) {
                // The sender id is compared without regard to case against the logged-in user's
                // id.
                if (data.getMsgBy().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                    if (selectedMessage.contains(data)) {
                        selectedMessage.remove(data);
                    } else {
                        selectedMessage.add(data);
                    }

                } else {
                    Tools.toast(this, "You can only delete your own messages", VariableBag.ERROR);
                }


                // An empty selection ends the mode, so unselecting the last row behaves like
                // pressing done.
                if (!selectedMessage.isEmpty()) {
                    actionMode.setTitle(String.valueOf(selectedMessage.size()));
                } else {
                    actionMode.setTitle("");
                    actionMode.finish();
                }

                // The adapter gets the same list object, so its highlight state follows every
                // later change to selectedMessage.
                chatViewAdapter.setSelectedIds(selectedMessage);
            }
        }

    }

    // Posts getChats to the main thread, so callers on other threads can ask for a reload; the
    // group details result also goes through here.
    public void refreshFcm() {
        runOnUiThread(this::getChats);
    }

    // Shared by the network callbacks: each response is parsed into one of these before its code
    // is checked.
    ChatResponse chatResponse = null;
    CommonResponse commonResponse = null;


    // Shows the location right away as a placeholder row (chat id "0", uploading, "Just now"),
    // then posts it. On a 200 reply the server's rows are appended after that placeholder.
    // chatRespData must already be loaded, because its list is used directly.
    void addLocationChat(double latitude, double longitude, String location) {
        List<ChatResponse.Chat> chatList = chatRespData.getChat();
        ChatResponse.Chat objList = new ChatResponse.Chat();
        objList.setChatId("0");
        objList.setDate(false);
        objList.setMsgBy(preferenceManager.getRegisteredUserId());
        objList.setMsgType(VariableBag.MSG_TYPE_LOCATION);
        objList.setMyMsg("1");
        objList.setMsgDate("Just now");
        objList.setMsgStatus("0");
        objList.setUploading(true);
        objList.setMsgDateView("");
        objList.setMsgData(location);
        objList.setMsgImg("");
        // Coordinates travel as "lat,long" text. For example, 19.07 and 72.87 become
        // "19.07,72.87", both for the local row and for the request.
        objList.setLocation_lat_long(latitude + "," + longitude);
        chatList.add(objList);
        chatViewAdapter.UpdateData(chatRespData);
        recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);

        // The "privecy" preference is turned around for the request: true sends "0" and false
        // sends "1". The same mapping is used in every send path in this class.
        call.addChatMsgGroup("addChatNew",
                        preferenceManager.getSocietyId(), chatReplyId, preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUserName(), location, "", preferenceManager.getUnitId()
                        , group_id, group_name, group_icon, member_count, VariableBag.MSG_TYPE_LOCATION,
                        latitude + "," + longitude, (preferenceManager.getKeyValueBoolean("privecy")) ? "0" : "1",
                        preferenceManager.getUserName()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> Tools.log("Fail:", "Retrofit Error: " + e));
                    }

                    @Override
                    public void onNext(String messageResponse) {
                        runOnUiThread(() -> {
                            isImageReply = false;

                            chatResponse = Tools.checkResponseObject(ChatViewGroupActivity.this, messageResponse);
                            if (chatResponse != null) {
                                if (chatResponse.getCode() == 200) {
                                    // Only code 200 changes the list, and it is also the only case
                                    // that vibrates for 300 ms and plays the sample sound. Other
                                    // codes and a null parse leave the placeholder on screen with
                                    // no message.
                                    chatRespData.getChat().addAll(chatResponse.getChat());
                                    chatViewAdapter.UpdateData(chatRespData);
                                    recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
                                    Tools.vibrator(ChatViewGroupActivity.this, 300);
                                    Tools.playSampleAudio(ChatViewGroupActivity.this);
                                }
                            }
                        });
                    }
                });

    }


    // Opens the group details screen with the group's extras. Its answer comes back through
    // waitResultForChatGroup, which either closes this screen or reloads and updates the member
    // count.
    @OnClick(R.id.lin_group_div)
    public void lin_group_div() {
        Intent intent = new Intent(this, ChatGroupDetailsActivity.class);
        intent.putExtra("fromFlg", 2);
        intent.putExtra("group_id", group_id);
        intent.putExtra("userId", userId);
        intent.putExtra("group_name", group_name);
        intent.putExtra("group_icon", group_icon);
        intent.putExtra("member_count", member_count);
        waitResultForChatGroup.launch(intent);

    }

    // All of these are registered in onCreate. Only waitResultForChatGroup is launched in the code
    // shown; the rest are launched by code that holds a reference to this activity.
    ActivityResultLauncher<Intent> waitResultForChatGroup;
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForPlace;
    ActivityResultLauncher<Intent> waitResultForContact;
    ActivityResultLauncher<Intent> waitResultForGallery;
    ActivityResultLauncher<Intent> waitResultForFile;


    // One path list shared by the photo, gallery and file result callbacks, each of which appends
    // to it before handing the whole list on.
    final ArrayList<String> filePathstemp = new ArrayList<>();

    private NotificationReceiver nReceiver;

    // Asks for storage permission first. The attachment bottom sheet opens only from onGranted and
    // receives the chat-group trigger URI under the key "IMAGECHOOSERTRIGGER".
    @OnClick(R.id.imgAttachment)
    @SuppressLint({})
    public void imgAttachment() {

        Permissions.check(this/*context*/, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        BottomSheetMenuFragment fragment = new BottomSheetMenuFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("IMAGECHOOSERTRIGGER", Uri.parse(VariableBag.IMAGECHOOSERCHATGROUPTRIGGER));
                        fragment.setArguments(bundle);
                        fragment.show(getSupportFragmentManager(), "addPhotoBottomDialogFragment");

                    }
                });


    }


    // Hides the reply preview and puts the reply state back to "no reply", so the next send
    // carries chat reply id "0".
    @OnClick(R.id.ivReplyClose)
    @SuppressLint({})
    public void ivReplyClose() {
        rlReplyLayout.setVisibility(View.GONE);
        chatReplyId = "0";
        chatReplyMessage = "";
        isImageReply = false;
    }

    // Sets up views, the REST client, swipe-to-reply, the recorder folder, the notification
    // channel, a broadcast receiver and every result launcher, then loads the chat once storage
    // permission is granted. A missing intent bundle or the CHAT_ACCESS flag calls finish, but the
    // setup below still runs, because finish only schedules the close.
    @Override
    @SuppressLint({})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the input box asks for
        // focus near the end of onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_chat_view_group);
        // Must come after setContentView, because ButterKnife looks up every @BindView id in the
        // layout set there.
        ButterKnife.bind(this);
        // Publishes this instance through Delegate, so code holding that reference can reach
        // refreshFcm, upload and download methods from outside the activity.
        Delegate.chatWebViewgroup = this;
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        // With stackFromEnd, the list fills from the bottom, so a short chat sits just above the
        // input row as in a messenger. setHasFixedSize tells RecyclerView that adapter changes
        // don't alter its own size.
        recy_chat_quotation.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        recy_chat_quotation.setLayoutManager(linearLayoutManager);
        // The client is built from the stored base URL, API key, user id and a password that Tools
        // derives from society id, user id and mobile number. It has to exist before the
        // permission callback calls getChats.
        call = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // When group chat is switched off, the typing row is replaced by the stored admin message,
        // so the user can read but not send.
        if (preferenceManager.getKeyValueBoolean(VariableBag.GROUP_CHAT_STATUS)) {
            llNoChat.setVisibility(View.VISIBLE);
            lin_type_msg.setVisibility(View.GONE);
            txt_disable_chat.setText(preferenceManager.getJSONKeyStringObject("group_chat_is_disable_by_association_admin"));

        } else {
            llNoChat.setVisibility(View.GONE);
            lin_type_msg.setVisibility(View.VISIBLE);
        }

        // Swiping a message opens the reply panel for it
        MessageSwipeController messageSwipeController = new MessageSwipeController(this, position -> showQuotedMessage(position));


        // Attaching the swipe controller to the list is what lets a sideways swipe on a row call
        // showQuotedMessage with that row's position.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(messageSwipeController);
        itemTouchhelper.attachToRecyclerView(recy_chat_quotation);

        // Creates a "Recorder" folder at the external storage root if it is missing; mkdir makes
        // only that last folder, not any missing parents.
        File file = new File(Environment.getExternalStorageDirectory(), "Recorder");
        if (!file.exists()) {
            file.mkdir();
        }
        recordView.setAudioDirectory(file);
        recordButton.setVisibility(View.GONE);
        iv_btn_send.setVisibility(View.VISIBLE);
        // The bundle is read before the access check, but only the else branch below uses it.
        Bundle bundle = getIntent().getExtras();

        // A CHAT_ACCESS flag set to true blocks the screen: a toast appears, the dashboard is
        // started only when Delegate holds none, and the activity finishes.
        if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
            Tools.toast(this, "Access Denied", Toast.LENGTH_LONG);
            if (Delegate.dashBoardActivity == null) {
                Intent in1 = new Intent(this, DashBoardActivity.class);
                in1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in1);
            }

            finish();
        } else {
            if (bundle != null) {
                // Only group_id, member_count and userId have defaults ("0"); group_name and
                // group_icon can be null if the extras are missing.
                group_id = bundle.getString("group_id", "0");
                group_name = bundle.getString("group_name");
                group_icon = bundle.getString("group_icon");
                member_count = bundle.getString("member_count", "0");
                userId = bundle.getString("userId", "0");
                // A missing unread_count falls back to "0", but a value that isn't a plain integer
                // makes Integer.parseInt throw here.
                unread_Count = Integer.parseInt(bundle.getString("unread_count", "0"));
                // Loading waits for storage permission. Granting shows the spinner, hides the list
                // and calls getChats; denying finishes the screen.
                Permissions.check(this/*context*/, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getString(R.string.storege_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                progressBar.setVisibility(View.VISIBLE);
                                recy_chat_quotation.setVisibility(View.GONE);
                                tv_stat_chat.setVisibility(View.GONE);
                                flag_read = "1";
                                getChats();
                                user_name.setText(group_name);
                                user_size.setText(member_count + " Members");
                                Tools.displayImageURLGroup(ChatViewGroupActivity.this, cir_user_pic, group_icon);
                                // Pull-to-refresh does not reload anything; it shows a toast and
                                // stops the spinner right away.
                                swipeRefreshChat.setOnRefreshListener(() -> {

                                    Tools.toast(ChatViewGroupActivity.this, "Loading wait please", VariableBag.ERROR);
                                    swipeRefreshChat.setRefreshing(false);
                                });
                            }

                            @Override
                            public void onDenied(Context context, ArrayList<String> deniedPermissions) {

                                super.onDenied(context, deniedPermissions);
                                finish();
                            }
                        });

            } else {
                // With no bundle there is no group to show, so the screen finishes, opening the
                // dashboard as a fresh task when Delegate holds none.
                if (Delegate.dashBoardActivity == null) {
                    Intent in1 = new Intent(this, DashBoardActivity.class);
                    in1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in1);
                }

                finish();
            }
        }

        imgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Builds the emoji panel from the cache, or asks the server for it.
        initEmojiView();
        et_msg_chat.requestFocus();

        iv_btn_send.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);


        // The builder is created with the channel id, and on Android 8.0 and later the channel is
        // created too, since notifications there must name one. Calling createNotificationChannel
        // again with the same id on a later onCreate doesn't add a second channel.
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID,
                    "acmegroup",
                    NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            channel.setDescription("acmegroup Upload");
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(channel);
        }

        String notificationListenerString = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        String packageName = this.getPackageName();
        if (notificationListenerString != null) {
            notificationListenerString.contains(packageName);
        }

        // Listens for one custom action. From Android 13 on, registerReceiver must be told whether
        // the receiver is exported, hence the RECEIVER_EXPORTED branch. The receiver is registered
        // here for every visit to the screen.
        nReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.acmegroup.utils");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(nReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(nReceiver, filter);
        }

        // All launchers are registered inside onCreate because AndroidX only accepts registrations
        // before the activity reaches STARTED; registering later throws IllegalStateException.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                            String filePathsString = result.getData().getStringExtra("onPhotoTaken");
                            // A single camera path is appended to the shared list, and the whole
                            // list goes to setHandelImage for preview before upload.
                            filePathstemp.add(filePathsString);


                            if (!filePathstemp.isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The callback already runs on the main thread;
                                        // runOnUiThread then just runs the block at once.
                                        setHandelImage(filePathstemp);
                                        Tools.toast(ChatViewGroupActivity.this, "Loading wait please", VariableBag.ERROR);
                                    }
                                });

                            }
                        }
                    }
                });

        waitResultForGallery = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                            // The gallery returns its picks under "listPic"; all of them are
                            // appended to the shared list in the order given.
                            ArrayList<String> filePaths = result.getData().getStringArrayListExtra("listPic");
                            filePathstemp.addAll(filePaths);


                            if (!filePathstemp.isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setHandelImage(filePathstemp);
                                        Tools.toast(ChatViewGroupActivity.this, "Loading wait please", VariableBag.ERROR);
                                    }
                                });

                            }
                        }
                    }
                });

        waitResultForPlace = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK with data continues. The coordinates are parsed from text
                        // and passed with the address to addLocationChat, and a value that isn't
                        // numeric makes parseDouble throw.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                            // SelectPlaceActivity sends the coordinates as text, e.g. "19.07".
                            double latitude = Double.parseDouble(result.getData().getStringExtra("latitude"));
                            double longitude = Double.parseDouble(result.getData().getStringExtra("longitude"));
                            String addressStr = result.getData().getStringExtra("addressStr");

                            addLocationChat(latitude, longitude, addressStr);
                        }
                    }
                });

        // The picked document path is appended to the shared list and uploaded as a file message.
        waitResultForFile = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                            String resultFilePath = result.getData().getStringExtra("filePath");

                            filePathstemp.add(resultFilePath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // VariableBag.partsFilePick goes in as singleFile, so when it
                                    // is non-null postDocToServer sends that same part for every
                                    // path in the list instead of building one per path.
                                    postDocToServer(filePathstemp, VariableBag.MSG_TYPE_FILE, VariableBag.partsFilePick);
                                    Tools.toast(ChatViewGroupActivity.this, "Loading wait please", VariableBag.ERROR);
                                }
                            });
                        }
                    }
                });

        // The details screen either asks this screen to close ("isFinish" true) or returns the new
        // member count, which updates the header and member_count and triggers a reload.
        waitResultForChatGroup = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                            boolean updateStatus = result.getData().getBooleanExtra("isFinish", false);
                            if (updateStatus) {
                                finish();
                            } else {
                                refreshFcm();
                                // A missing "memberCount" extra reads as 0, so the header would
                                // show "0 Members".
                                user_size.setText(result.getData().getIntExtra("memberCount", 0) + " Members");
                                member_count = String.valueOf(result.getData().getIntExtra("memberCount", 0));
                            }
                        }
                    }
                });


        // Turns a picked contact into a contact message. The contact row's _ID (kept in
        // contactName) is used to look up its phone numbers, and the first number is sent as the
        // display name and the digits-only number joined by "@".
        waitResultForContact = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                            Uri uri = result.getData().getData();
                            String contactName = "";

                            if (uri != null) {
                                // A null cursor or an empty result sends nothing; both cursors are
                                // closed after use whichever branch ran.
                                Cursor cursor = getContentResolver().query(uri, null,
                                        null, null, null);

                                if (cursor != null)
                                    if (cursor.moveToFirst()) {
                                        int columnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                                        contactName = cursor.getString(columnIndex);
                                        String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;
                                        // HAS_PHONE_NUMBER is stored as text, so "1" means the
                                        // contact has at least one number; contacts without one
                                        // send nothing.
                                        if (cursor.getString(
                                                cursor.getColumnIndex(HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                                            Cursor phones = getContentResolver().query(
                                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactName}, null);
                                            if (phones != null)
                                                if (phones.moveToFirst()) {
                                                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                    addTextMsg(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) + "@" + Tools.getOnlyDigits(phoneNumber), VariableBag.MSG_TYPE_CONTACT);
                                                }
                                            if (phones != null) {
                                                phones.close();
                                            }
                                        }
                                    }

                                if (cursor != null) {
                                    cursor.close();
                                }

                            }
                        }
                    }
                });

        // The callback is always enabled, so the system back action never does its default here;
        // onBackPress decides what back means.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });

    }

    // Only calls super; picker results for this screen come through the ActivityResultLaunchers
    // registered in onCreate.
    @SuppressLint({})
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Back closes the innermost layer first: an open bottom sheet, then the emoji panel, and only
    // then the screen. When the screen closes and Delegate holds no dashboard, a fresh dashboard
    // task is started so the app doesn't close outright.
    public void onBackPress() {
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        } else if (rel_emojikey != null && rel_emojikey.getVisibility() == View.VISIBLE) {
            rel_emojikey.setVisibility(View.GONE);
        } else {
            if (Delegate.dashBoardActivity == null) {
                Intent in1 = new Intent(this, DashBoardActivity.class);
                in1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in1);
            }
            finish();
        }

    }

    // Uploads captioned images as a single multipart request after adding one placeholder row per
    // image. Nothing happens if no chat has loaded yet (chatRespData or the adapter is null), but
    // the reply state is reset either way.
    public void postImagesToServer(List<ChatImageHelper> groupUserData) {
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        }

        if (chatRespData != null) {
            if (chatViewAdapter != null) {
                List<ChatResponse.Chat> chatList = chatRespData.getChat();
                ArrayList<MultipartBody.Part> partList = new ArrayList<>();
                ArrayList<RequestBody> parts = new ArrayList<>();
                StringBuilder fileNotificationText = new StringBuilder();
                int index = 0;
                rlReplyLayout.setVisibility(View.GONE);
                // Each image gets a placeholder row with type "1", its caption and its local path,
                // plus a caption part and a compressed file part. Parts are named by index, so two
                // images produce "chat_doc[0]" and "chat_doc[1]", and the notification title
                // becomes both file names, each followed by a newline.
                for (ChatImageHelper fileData : groupUserData) {
                    ChatResponse.Chat objList = new ChatResponse.Chat();
                    objList.setChatId("0");
                    objList.setDate(false);
                    objList.setMsgType("1");
                    objList.setMyMsg("1");
                    objList.setMsgDate("Just now");
                    objList.setMsgStatus("0");
                    objList.setUploading(true);
                    objList.setMsgDateView("");
                    objList.setMsgData("" + fileData.getImgeMsg());
                    objList.setMsgImg(fileData.getImgPath());
                    chatList.add(objList);

                    parts.add(RequestBody.create(fileData.getImgeMsg(), MediaType.parse("text/plain")));
                    partList.add(prepareFilePart("chat_doc[" + index + "]", fileData.getImgPath(), true));
                    index++;
                    fileNotificationText.append(getFileName(fileData.getImgPath())).append("\n");
                }

                // The list is refreshed once, after all placeholders are added, and scrolled to
                // the last one.
                chatViewAdapter.UpdateData(chatRespData);
                recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);

                RequestBody api = RequestBody.create("addChatWithDoc", MediaType.get("text/plain"));
                RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                RequestBody sender_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
                RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
                RequestBody flag = RequestBody.create("0", MediaType.get("text/plain"));
                RequestBody msg = RequestBody.create("", MediaType.get("text/plain"));
                // The current chatReplyId goes into the request here, before the reply state is
                // reset at the end of this method.
                RequestBody reply_chatId = RequestBody.create(chatReplyId, MediaType.get("text/plain"));
                RequestBody bodyParam = RequestBody.create(group_id, MediaType.get("text/plain"));
                RequestBody bodyParamName = RequestBody.create(group_name, MediaType.get("text/plain"));
                RequestBody bodyParamIcon = RequestBody.create(group_icon, MediaType.get("text/plain"));
                RequestBody bodyParamCount = RequestBody.create(member_count, MediaType.get("text/plain"));
                RequestBody userName = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
                RequestBody user_pic = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), MediaType.get("text/plain"));
                RequestBody duration1 = RequestBody.create(("00:00"), MediaType.get("text/plain"));
                RequestBody flt_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
                RequestBody type = RequestBody.create(VariableBag.MSG_TYPE_IMAGE, MediaType.get("text/plain"));
                RequestBody block_name = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), MediaType.get("text/plain"));
                RequestBody last_seen = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
                RequestBody privacy = RequestBody.create((preferenceManager.getKeyValueBoolean("privecy")) ? "0" : "1", MediaType.get("text/plain"));

                // The builder shows an indeterminate bar (the final true), so the 100/100 values
                // aren't drawn as a percentage. The id is a random number from 0 to 999, which the
                // completion callback later uses to cancel this notification.
                mBuilder.setContentTitle(fileNotificationText);
                mBuilder.setContentText("Upload in progress");
                mBuilder.setAutoCancel(false);
                mBuilder.setProgress(100, 100, true);
                mBuilder.setLights(Color.RED, 1000, 300);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                mBuilder.setSmallIcon(R.drawable.logo);
                int id = getRandomNumber(0, 1000);
                mNotifyManager.notify(id, mBuilder.build());

                // The upload runs in UploadGroupChatFile with every part built above. Its callback
                // hands the status to onImagesUploaded together with this notification's id.
                new UploadGroupChatFile(id, mBuilder, mNotifyManager,
                        user_pic, duration1, flt_name, type, block_name, unit_id,
                        last_seen, privacy, api, society_id, user_id,
                        sender_name, flag, userName, msg, reply_chatId, bodyParam,
                        bodyParamName, bodyParamIcon, bodyParamCount, partList, parts,
                        call, (status, response) -> onImagesUploaded(id, status, response)).execute();
            }
        }
        chatReplyId = "0";
        chatReplyMessage = "";
        isImageReply = false;
    }


    // Only a successful upload changes anything: it bumps unread_Count, sets flag_read, hides the
    // reply preview, reloads the chat and cancels the upload notification. On the main thread
    // because the callback may arrive on another thread.
    void onImagesUploaded(int id, boolean status, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    unread_Count = unread_Count + 1;
                    flag_read = "1 ";
                    rlReplyLayout.setVisibility(View.GONE);
                    getChats();
                    // Removes the progress bar
                    mNotifyManager.cancel(id);
                }
            }
        });
    }

    // Uploads documents, audio or video: a placeholder row per path, then one multipart request
    // through UploadGroupChatFile with a notification like the image upload. With singleFile null,
    // each path becomes its own "chat_doc[i]" part; otherwise that one part is repeated for every
    // path. chatRespData and the adapter must already exist.
    public void postDocToServer(List<String> docData, String file_type, MultipartBody.Part singleFile) {
        RequestBody user_pic = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), MediaType.get("text/plain"));
        RequestBody flt_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody type = RequestBody.create(file_type, MediaType.get("text/plain"));
        RequestBody block_name = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), MediaType.get("text/plain"));
        RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
        RequestBody last_seen = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        RequestBody privacy = RequestBody.create((preferenceManager.getKeyValueBoolean("privecy")) ? "0" : "1", MediaType.get("text/plain"));
        // For audio and video, the duration part is Tools.getDuration of the first path only;
        // every other type sends "00:00". docData must not be empty for those two types.
        RequestBody duration = (file_type.equalsIgnoreCase(VariableBag.MSG_TYPE_AUDIO) || file_type.equalsIgnoreCase(VariableBag.MSG_TYPE_VIDEO)) ? RequestBody.create(Tools.getDuration(new File(docData.get(0))), MediaType.get("text/plain")) : RequestBody.create(("00:00"), MediaType.get("text/plain"));

        List<ChatResponse.Chat> chatList = chatRespData.getChat();
        ArrayList<MultipartBody.Part> partList = new ArrayList<>();
        ArrayList<RequestBody> parts = new ArrayList<>();
        StringBuilder fileNotificationText = new StringBuilder();
        int index = 0;
        for (String fileData : docData) {
            ChatResponse.Chat objList = new ChatResponse.Chat();
            objList.setChatId("0");
            objList.setDate(false);
            objList.setMsgType(file_type);
            objList.setFile_original_name(getFileName(fileData));
            // The size is in whole kilobytes through integer division, so a 5000-byte file shows
            // as 4 and anything under 1024 bytes shows as 0.
            objList.setFile_size(String.valueOf(Integer.parseInt(String.valueOf(new File(fileData).length() / 1024))));
            objList.setMyMsg("1");
            objList.setMsgDate("Just now");
            objList.setMsgStatus("0");
            objList.setUploading(true);
            objList.setMsgDateView("");
            objList.setMsgData("");
            objList.setMsgImg(fileData);
            chatList.add(objList);

            Tools.log("@@@", "postDocToServer: " + fileData);
            parts.add(RequestBody.create("", MediaType.parse("text/plain")));
            if (singleFile == null) {
                partList.add(prepareFilePart("chat_doc[" + index + "]", fileData, false));
            } else {
                partList.add(singleFile);
            }
            index++;
            fileNotificationText.append(getFileName(fileData)).append("\n");
        }

        // The placeholders are shown and scrolled to before the request is built, so the rows
        // appear while the upload runs.
        chatViewAdapter.UpdateData(chatRespData);
        recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);

        RequestBody api = RequestBody.create("addChatWithDoc", MediaType.get("text/plain"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody sender_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody unit_id1 = RequestBody.create("0", MediaType.get("text/plain"));
        RequestBody flag = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody msg = RequestBody.create("", MediaType.get("text/plain"));
        RequestBody reply_chatId = RequestBody.create("", MediaType.get("text/plain"));
        RequestBody bodyParam = RequestBody.create(group_id, MediaType.get("text/plain"));
        RequestBody bodyParamName = RequestBody.create(group_name, MediaType.get("text/plain"));
        RequestBody bodyParamIcon = RequestBody.create(group_icon, MediaType.get("text/plain"));
        RequestBody bodyParamCount = RequestBody.create(member_count, MediaType.get("text/plain"));
        // The title lists every file name, each on its own line; the builder is set up the same
        // way as in postImagesToServer and posted under a random id from 0 to 999.
        mBuilder.setContentTitle(fileNotificationText);
        mBuilder.setContentText("Upload in progress");
        mBuilder.setAutoCancel(false);
        mBuilder.setProgress(100, 100, true);
        mBuilder.setLights(Color.RED, 1000, 300);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setSmallIcon(R.drawable.logo);
        int id = getRandomNumber(0, 1000);
        mNotifyManager.notify(id, mBuilder.build());
        new UploadGroupChatFile(id, mBuilder, mNotifyManager,
                user_pic, duration, flt_name, type, block_name, unit_id,
                last_seen, privacy, api, society_id, user_id,
                sender_name, unit_id1, flag, msg, reply_chatId, bodyParam,
                bodyParamName, bodyParamIcon, bodyParamCount, partList, parts,
                call, (status, response) -> onDocsUploaded(id, status, response)).execute();
    }

    // Same completion steps as onImagesUploaded: on success, reload the chat and cancel this
    // upload's notification by id; a failed status changes nothing.
    void onDocsUploaded(int id, boolean status, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    unread_Count = unread_Count + 1;
                    flag_read = "1 ";
                    rlReplyLayout.setVisibility(View.GONE);
                    getChats();
                    // Removes the progress bar
                    mNotifyManager.cancel(id);
                }
            }
        });
    }

    // Receives the custom action registered in onCreate and reads the "not_key" extra from the
    // broadcast.
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String notificationTitle = intent.getExtras().getString("not_key");
        }
    }

    int palyView = -1;

    // Builds the form-data part for one file. With compare true, the file is first replaced by the
    // path that Tools.compressImage returns. The part's filename is the file's last path segment,
    // so "chat_doc[0]" with "/x/a.jpg" uploads as a.jpg.
    private MultipartBody.Part prepareFilePart(String partName, String fileUri, boolean compare) {
        File file;
        if (compare) {
            file = new File(Tools.compressImage(this, fileUri));
        } else {
            file = new File(fileUri);
        }

        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // Asks the server for the group's messages and merges them. The first successful load, or one
    // that arrives while the list is empty, replaces chatRespData and builds a new adapter; later
    // loads append the returned rows to the existing list. Code 401 logs the user out, any other
    // code shows the server message, and an unreadable response shows "Response empty".
    public void getChats() {
        // The request carries flag_read and unread_Count as they are at call time, so the upload
        // callbacks change them before calling this method.
        call.getPrvChatGroup("getPrvChatNewDesc",
                        preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                        preferenceManager.getSocietyId(),"", group_id,
                        flag_read, unread_Count, 0
                ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            Tools.onThrowableHandle(ChatViewGroupActivity.this, "Group Chat:", e, null);
                            Tools.log("Fail:", "Retrofit Error: " + e);
                        });
                    }

                    @Override
                    public void onNext(String messageResponse) {
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            recy_chat_quotation.setVisibility(View.VISIBLE);
                            isImageReply = false;
                            // This scroll uses the adapter as it stands before the new rows are
                            // merged; the append branch scrolls again after updating.
                            if (recy_chat_quotation.getAdapter() != null)
                                recy_chat_quotation.scrollToPosition(recy_chat_quotation.getAdapter().getItemCount() - 1);
                            // Resets the counter to 1 once it reaches 9, before the response is
                            // parsed, so the next request starts from 1 again.
                            if (unread_Count == 9)
                                unread_Count = 1;
                            chatResponse = Tools.checkResponseObject(ChatViewGroupActivity.this, messageResponse);
                            if (chatResponse != null) {
                                if (chatResponse.getCode() == 200) {
                                    // A new adapter is built when no data has loaded yet or the
                                    // loaded list is empty; otherwise the returned rows are
                                    // appended to the existing list.
                                    if (chatRespData != null) {
                                        if (chatRespData.getChat().isEmpty()) {
                                            chatRespData = chatResponse;
                                            chatViewAdapter = new ChatViewGroupAdapter(ChatViewGroupActivity.this, chatRespData, tv_block_date);
                                            recy_chat_quotation.setAdapter(chatViewAdapter);
                                            chatViewAdapter.setUpInterface(new ChatViewGroupActivityMessageActions(new ChatViewGroupActivityLoadCallback(ChatViewGroupActivity.this)));

                                            // Warns when the stored reading size, read as a
                                            // number, is below 20 for each unread message. For
                                            // example, 3 unread gives 60, so a stored 50 shows the
                                            // warning for 10 seconds, with a Cancel action that
                                            // dismisses it.
                                            if (Double.valueOf(preferenceManager.getReadingSize()) < Double.valueOf(Float.valueOf((float) (chatResponse.getTotal_unread_msg() * 20)))) {
                                                Snackbar snackbar = Snackbar.make(recy_chat_quotation, "Unread messages <font color='#FF0000'>" + chatResponse.getTotal_unread_msg() + "</font>, Settings-> Under Preference -> <font color='#FF0000'>File Scan Size</font> Update value ≥ " + chatResponse.getTotal_unread_msg() * 20 + " MB to make it active.", 10000);
                                                snackbar.setAction("Cancel", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view1) {
                                                        snackbar.dismiss();
                                                    }
                                                });
                                                snackbar.show();
                                            }

                                        } else {
                                            // Returned rows are appended to the rows already held,
                                            // and the list scrolls to the new end.
                                            chatRespData.getChat().addAll(chatResponse.getChat());
                                            chatViewAdapter.UpdateData(chatRespData);
                                            recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
                                        }

                                    } else {
                                        chatRespData = chatResponse;
                                        chatViewAdapter = new ChatViewGroupAdapter(ChatViewGroupActivity.this, chatRespData, tv_block_date);
                                        recy_chat_quotation.setAdapter(chatViewAdapter);
                                        chatViewAdapter.setUpInterface(new ChatViewGroupActivityMessageActions(new ChatViewGroupActivityLoadCallback(ChatViewGroupActivity.this)));

                                        if (Double.valueOf(preferenceManager.getReadingSize()) < Double.valueOf(Float.valueOf(chatResponse.getTotal_unread_msg() * 20))) {
                                            Snackbar snackbar = Snackbar.make(recy_chat_quotation, "Unread messages <font color='#FF0000'>" + chatResponse.getTotal_unread_msg() + "</font>, Settings-> Under Preference -> <font color='#FF0000'>File Scan Size</font> Update value ≥ " + chatResponse.getTotal_unread_msg() * 20 + " MB to make it active.", 10000);
                                            snackbar.setAction("Cancel", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view1) {
                                                    snackbar.dismiss();
                                                }
                                            });
                                            snackbar.show();
                                        }

                                    }

                                    // The status date text is shown with tv_stat_chat only when
                                    // the response has a non-empty date; otherwise both views are
                                    // hidden.
                                    if (chatRespData != null) {
                                        tv_block_date.setText(chatRespData.getGoong_request_date());
                                        if (chatRespData.getGoong_request_date() != null && !chatRespData.getGoong_request_date().isEmpty()) {
                                            tv_block_date.setVisibility(View.VISIBLE);
                                            tv_stat_chat.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_block_date.setVisibility(View.GONE);
                                            tv_stat_chat.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (chatResponse.getCode() == 401) {

                                    // A 401 signs the user out through Tools.logout.
                                    Tools.logout(ChatViewGroupActivity.this, true);
                                } else {
                                    Tools.toast(ChatViewGroupActivity.this, chatResponse.getMessage(), VariableBag.ERROR);
                                }
                            } else {
                                Tools.toast(ChatViewGroupActivity.this, "Response empty", VariableBag.ERROR);
                            }
                        });
                    }
                });

    }

    // Returns the last path segment, for example "a.pdf" for "/x/y/a.pdf"; the file doesn't need
    // to exist.
    public String getFileName(String pathname) {
        File file = new File(pathname);
        return file.getName();
    }


    // Wraps each chosen path with an empty caption and opens ChatImagesFragment as a dialog to
    // preview them.
    public void setHandelImage(ArrayList<String> imagesSelect) {
        ArrayList<ChatImageHelper> imgListThumb = new ArrayList<>();
        for (String path : imagesSelect) {
            ChatImageHelper chatImageHelper = new ChatImageHelper(path, "");
            imgListThumb.add(chatImageHelper);
        }

        ChatImagesFragment chatImagesFragment = new ChatImagesFragment(imgListThumb, true);
        chatImagesFragment.show(getSupportFragmentManager(), "DialogView");
    }

    // Redraws every row whose chat id matches file_name, ignoring case. downloadFile passes its
    // fileName here, so a row refreshes after its download only when the file was named after that
    // row's chat id.
    private void notifyAdapter(String file_name) {
        if (chatViewAdapter != null) {
            if (chatRespData != null) {
                if (file_name != null) {
                    for (int i = 0; i < chatRespData.getChat().size(); i++) {
                        if (chatRespData.getChat().get(i).getChatId() != null && chatRespData.getChat().get(i).getChatId().equalsIgnoreCase(file_name)) {
                            chatViewAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    // Downloads a chat attachment into the app's external files folder, under
    // "Association/<file_type>/<fileName><ext>". For example, fileName "42", ext ".pdf" and
    // file_type "Docs" give ".../Association/Docs/42.pdf". On completion the matching row is
    // redrawn; errors are only logged.
    public void downloadFile(int position, String urlPath, String fileName, ChatResponse.Chat data, String file_type, String ext) {
        Tools.log("@@@", "downloadfile: url " + urlPath);
        Tools.log("@@@", "downloadfile: filename " + fileName);

        String finalFileName = fileName + ext;

        // mkdirs creates the "Association" folder together with any missing parents. PRDownloader
        // receives the file_type subfolder as its target directory.
        File directory = new File(getExternalFilesDir(null) + "/Association/");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        String dirPath = directory.getPath() + File.separator + file_type;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        PRDownloader.download(urlPath, dirPath, finalFileName)
                .build()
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
                        // Called from PRDownloader's completion callback; only rows whose chat id
                        // equals fileName are redrawn.
                        notifyAdapter(fileName);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Tools.log("@@@@", "onError: " + error.getServerErrorMessage());
                    }
                });
    }

    // Opens a file URI in another app, picking the MIME type by substring matches on the path,
    // checked in order. ".docx" already matches ".doc" and ".pptx" matches ".ppt". ".mp3" is
    // tested before the video types, so it opens as audio. If no app takes the typed intent, it
    // retries with the URI alone, and a second failure shows a toast.
    public void openFile(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Pick the MIME type from the file extension in the path
            if (uri.getPath().contains(".doc") || uri.getPath().contains(".docx")) {
                // The first matching branch wins, so a folder name containing ".pdf" would also
                // choose the PDF type for any file inside it.
                intent.setDataAndType(uri, "application/msword");
            } else if (uri.getPath().contains(".pdf")) {
                intent.setDataAndType(uri, "application/pdf");
            } else if (uri.getPath().contains(".ppt") || uri.getPath().contains(".pptx")) {
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (uri.getPath().contains(".xls") || uri.getPath().contains(".xlsx")) {
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (uri.getPath().contains(".zip") || uri.getPath().contains(".rar")) {
                // Within this branch, ".zip" picks the zip type and any other match picks the rar
                // type.
                intent.setDataAndType(uri, uri.getPath().contains(".zip") ? "application/zip" : "application/x-rar-compressed");
            } else if (uri.getPath().contains(".rtf")) {
                intent.setDataAndType(uri, "application/rtf");
            } else if (uri.getPath().contains(".wav") || uri.getPath().contains(".mp3")) {
                intent.setDataAndType(uri, "audio/x-wav");
            } else if (uri.getPath().contains(".gif")) {
                intent.setDataAndType(uri, "image/gif");
            } else if (uri.getPath().contains(".jpg") || uri.getPath().contains(".jpeg") || uri.getPath().contains(".png")) {
                intent.setDataAndType(uri, "image/jpeg");
            } else if (uri.getPath().contains(".txt")) {
                intent.setDataAndType(uri, "text/plain");
            } else if (uri.getPath().contains(".3gp") || uri.getPath().contains(".mpg") || uri.getPath().contains(".mpeg")
                    || uri.getPath().contains(".mpe") || uri.getPath().contains(".mp4") || uri.getPath().contains(".avi")) {
                intent.setDataAndType(uri, "video/*");
            } else {
                intent.setDataAndType(uri, "*/*");
            }
            // NEW_TASK starts the viewer in its own task; the retry below leaves it out.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached through ActivityNotFoundException when nothing handles the typed intent, and
            // also through a NullPointerException when the URI has no path.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Tools.toast(this, "No any document viewer found", Toast.LENGTH_LONG);
            }
        }
    }

    // Returns a value in [startindex, endIndex). The upload ids use (0, 1000), giving 0 to 999.
    // endIndex must be greater than startindex, or nextInt throws.
    public int getRandomNumber(int startindex, int endIndex) {
        Random rand = new Random();
        return rand.nextInt(endIndex - startindex) + startindex;
    }

    @SuppressLint({})
    public void setEmoji(String emojiIcon) {
        // A negative selection index is clamped to 0, and min/max puts the range in order, so a
        // backward selection from 4 to 2 replaces characters 2 to 4 with the emoji. With no
        // selection, the emoji is inserted at the cursor.
        int start = Math.max(et_msg_chat.getSelectionStart(), 0);
        int end = Math.max(et_msg_chat.getSelectionEnd(), 0);
        et_msg_chat.getText().replace(Math.min(start, end), Math.max(start, end),
                emojiIcon, 0, emojiIcon.length());
    }

    // Opens member selection for this group with fromFlg 2; no result is read back.
    private void addNewMember() {
        Intent intent = new Intent(this, SelectMemberActivity.class);
        intent.putExtra("fromFlg", 2);
        intent.putExtra("group_id", group_id);
        startActivity(intent);

    }

    // Sends a text or contact message with the current chatReplyId and hides the reply preview.
    // Unlike addLocationChat, it adds no placeholder: the message appears only when a 200 reply
    // appends the server's rows. chatRespData must already be loaded.
    void addTextMsg(String message, String msg_type) {
        rlReplyLayout.setVisibility(View.GONE);
        // The location field is a single space for text and contact messages.
        call.addChatMsgGroup("addChatNew",
                        preferenceManager.getSocietyId(), chatReplyId, preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUserName(), message, "", preferenceManager.getUnitId()
                        , group_id, group_name, group_icon, member_count, msg_type, " ",
                        (preferenceManager.getKeyValueBoolean("privecy")) ? "0" : "1",
                        preferenceManager.getUserName()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> Tools.log("Fail:", "Retrofit Error: " + e));
                    }

                    @Override
                    public void onNext(String messageResponse) {
                        runOnUiThread(() -> {
                            isImageReply = false;

                            chatResponse = Tools.checkResponseObject(ChatViewGroupActivity.this, messageResponse);
                            if (chatResponse != null) {
                                if (chatResponse.getCode() == 200) {
                                    // Only code 200 appends the server rows, vibrates and plays
                                    // the sound; any other outcome leaves the list unchanged, and
                                    // network errors are only logged.
                                    chatRespData.getChat().addAll(chatResponse.getChat());
                                    chatViewAdapter.UpdateData(chatRespData);
                                    recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
                                    Tools.vibrator(ChatViewGroupActivity.this, 300);
                                    Tools.playSampleAudio(ChatViewGroupActivity.this);
                                }
                            }
                        });
                    }
                });

    }

    // Deletes the given comma-joined chat ids with a blocking loading dialog, which is closed on
    // both the error and the success path. A 200 reloads the chat and a 401 logs out; other codes
    // change nothing.
    private void deleteMessage(String chatIds) {


        tools.showLoading();
        call.deleteChatMultiGroup("deleteChatMulti", preferenceManager.getRegisteredUserId(), chatIds, preferenceManager.getSocietyId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.closeDialog();
                            Tools.onThrowableHandle(ChatViewGroupActivity.this, getString(R.string.msg_delete_chat), e, null);
                            Tools.log(getString(R.string.msg_internet), "Retrofit Error: " + e);
                        });
                    }

                    @Override
                    public void onNext(String messageResponse) {
                        runOnUiThread(() -> {
                            tools.closeDialog();

                            commonResponse = Tools.checkResponseObject(ChatViewGroupActivity.this,
                                    messageResponse);
                            if (commonResponse != null) {
                                if (commonResponse.getCode() == 200) {

                                    getChats();

                                } else if (commonResponse.getCode() == 401) {
                                    Tools.logout(ChatViewGroupActivity.this, true);
                                }

                            }
                        });
                    }
                });

    }

    // Set by showQuotedMessage only for image replies. Every send and reload path sets it back to
    // false.
    boolean isImageReply = false;

    // Fills the reply preview for a swiped row and records it as the reply target. Date separators
    // and the user's own messages (myMsg other than "0") are ignored. Message types "1" to "5"
    // choose the image, document, audio, location or contact panel; any other type, or none, shows
    // the text panel. The position must be inside the list.
    @SuppressLint({})
    public void showQuotedMessage(int position) {
        if (!chatRespData.getChat().get(position).isDate()) {
            if (chatRespData.getChat().get(position).getMyMsg().equalsIgnoreCase("0")) {
                rlReplyLayout.setVisibility(View.VISIBLE);
                et_msg_chat.requestFocus();
                final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_msg_chat, InputMethodManager.SHOW_IMPLICIT);
                // Each type check also guards against a null type, which falls through to the text
                // panel.
                if (chatRespData.getChat().get(position).getMsgType() != null
                        && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("1")) {
                    llReplyImgData.setVisibility(View.VISIBLE);
                    llReplyMsgData.setVisibility(View.GONE);
                    tvRplyImgName.setText(chatRespData.getChat().get(position).getMsgFor());
                    linAudio.setVisibility(View.GONE);
                    linLocation.setVisibility(View.GONE);
                    Tools.displayImage(this, ivReplyImage, chatRespData.getChat().get(position).getMsgImg());
                    linDocument.setVisibility(View.GONE);
                    linContact.setVisibility(View.GONE);
                    isImageReply = true;
                } else if (chatRespData.getChat().get(position).getMsgType() != null
                        && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("2")) {
                    linDocument.setVisibility(View.VISIBLE);
                    linAudio.setVisibility(View.GONE);
                    tvDocSenderName.setText(chatRespData.getChat().get(position).getMsgFor());
                    linLocation.setVisibility(View.GONE);
                    tvDocName.setText(chatRespData.getChat().get(position).getFile_original_name());
                    llReplyImgData.setVisibility(View.GONE);
                    llReplyMsgData.setVisibility(View.GONE);
                    isImageReply = false;
                    linContact.setVisibility(View.GONE);
                } else if (chatRespData.getChat().get(position).getMsgType() != null
                        && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("3")) {
                    llReplyImgData.setVisibility(View.GONE);
                    llReplyMsgData.setVisibility(View.GONE);
                    linDocument.setVisibility(View.GONE);
                    linLocation.setVisibility(View.GONE);
                    linAudio.setVisibility(View.VISIBLE);
                    tvAudioSenderName.setText(chatRespData.getChat().get(position).getMsgFor());
                    isImageReply = false;
                    linContact.setVisibility(View.GONE);
                } else if (chatRespData.getChat().get(position).getMsgType() != null
                        && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("4")) {
                    linDocument.setVisibility(View.GONE);
                    llReplyImgData.setVisibility(View.GONE);
                    llReplyMsgData.setVisibility(View.GONE);
                    linAudio.setVisibility(View.GONE);
                    linLocation.setVisibility(View.VISIBLE);
                    tvLocSenderName.setText(chatRespData.getChat().get(position).getMsgFor());
                    linContact.setVisibility(View.GONE);
                    tvLocName.setText(chatRespData.getChat().get(position).getMsgData());
                    isImageReply = false;
                } else if (chatRespData.getChat().get(position).getMsgType() != null
                        && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("5")) {
                    linDocument.setVisibility(View.GONE);
                    llReplyImgData.setVisibility(View.GONE);
                    llReplyMsgData.setVisibility(View.GONE);
                    linAudio.setVisibility(View.GONE);
                    linLocation.setVisibility(View.GONE);
                    linContact.setVisibility(View.VISIBLE);
                    tvContactSenderName.setText(chatRespData.getChat().get(position).getMsgFor());
                    tvContactName.setText(chatRespData.getChat().get(position).getMsgData());
                    isImageReply = false;
                } else {
                    isImageReply = false;
                    linLocation.setVisibility(View.GONE);
                    linDocument.setVisibility(View.GONE);
                    linContact.setVisibility(View.GONE);
                    linAudio.setVisibility(View.GONE);
                    llReplyImgData.setVisibility(View.GONE);
                    llReplyMsgData.setVisibility(View.VISIBLE);
                    tvReplyMessage.setText(chatRespData.getChat().get(position).getMsgData());
                    tvReplyMessageName.setText(chatRespData.getChat().get(position).getMsgFor());
                }
                // The swiped row's id becomes the reply id sent with the next message.
                // ivReplyClose or a finished send sets it back to "0".
                chatReplyId = chatRespData.getChat().get(position).getChatId();
                chatReplyMessage = chatRespData.getChat().get(position).getMsgData();
            }
        }
    }

}
