/*
 * Runs a one-to-one chat screen. Once storage permission is granted it loads the conversation
 * through getChats, keeps it in chatRespData and shows it with a ChatViewAdapter that is built
 * anew on each successful load. Text, contact and location messages go out through addChatMsg,
 * while images and files go through UploadSingleChatFile as multipart uploads tracked by a
 * notification. When a list is loaded, each send appends a provisional row to chatRespData first.
 * Successful uploads, block, unblock and delete all end by calling getChats again, so the server's
 * list replaces or extends the local one.
 */
package com.daldalix.chat;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.chat.adaptor.ChatViewAdapter;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.chat.fragment.ChatImagesFragment;
import com.daldalix.chat.messageSwipe.MessageSwipeController;
import com.daldalix.chat.view.recorder.RecordButton;
import com.daldalix.chat.view.recorder.RecordView;
import com.daldalix.exoplayer.ExoPlayerView;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.timeline.ReportPostFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UploadSingleChatFile;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatViewActivity extends AppCompatActivity implements ActionMode.Callback {
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.imgAttachment)
    ImageView imgAttachment;
    @BindView(R.id.et_msg_chat)
    FincasysEditText et_msg_chat;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.iv_btn_send)
    ImageView iv_btn_send;
    @BindView(R.id.recy_chat_quotation)
    RecyclerView recy_chat_quotation;
    @BindView(R.id.cir_user_pic)
    CircularImageView cir_user_pic;
    @BindView(R.id.back)
    ImageView imgArrow;
    @BindView(R.id.rlReplyLayout)
    RelativeLayout rlReplyLayout;
    @BindView(R.id.tvReplyMessage)
    TextView tvReplyMessage;
    @BindView(R.id.fabAudio)
    RecordButton recordButton;
    @BindView(R.id.record_view)
    RecordView recordView;
    @BindView(R.id.ivReplyClose)
    ImageView ivReplyClose;
    @BindView(R.id.ivReplyImage)
    ImageView ivReplyImage;
    @BindView(R.id.linAudio)
    LinearLayout linAudio;
    @BindView(R.id.linContact)
    LinearLayout linContact;
    @BindView(R.id.linDocument)
    LinearLayout linDocument;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvDocName)
    TextView tvDocName;
    @BindView(R.id.swipeRefreshChat)
    SwipeRefreshLayout swipeRefreshChat;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.linLocation)
    LinearLayout linLocation;
    @BindView(R.id.tvLocName)
    TextView tvLocName;
    @BindView(R.id.relLayNewMessage)
    RelativeLayout relLayNewMessage;
    /**
     * Buffer of local paths picked for sending. The photo, gallery and file results append to it,
     * openContactPicker clears it, and setHandelImage and postDocToServer read the whole buffer.
     */
    final ArrayList<String> filePathstemp = new ArrayList<>();
    Tools tools;
    @BindView(R.id.iv_keyboard_icon)
    ImageView iv_keyboard_icon;
    @BindView(R.id.viewPagerSticker)
    ViewPager viewPagerSticker;
    @BindView(R.id.tabLayoutSticker)
    TabLayout tabLayoutSticker;
    @BindView(R.id.rel_emojikey)
    RelativeLayout rel_emojikey;
    @BindView(R.id.btn_audio_call)
    ImageView btn_audio_call;
    @BindView(R.id.tv_stat_chat)
    TextView tv_stat_chat;
    @BindView(R.id.tv_block_date)
    TextView tv_block_date;

    ExoPlayerView viewPlay;
    @BindView(R.id.tv_block_data)
    TextView tv_block_data;
    @BindView(R.id.rlt_char)
    RelativeLayout rlt_char;
    @BindView(R.id.linLayMessage)
    LinearLayout linLayMessage;
    @BindView(R.id.btn_more)
    ImageView btn_more;
    /**
     * Built once in onCreate and anchored to btn_more. showMenu attaches the click handler that
     * routes items to onBlockMenuItemSelected.
     */
    PopupMenu popupMenu;
    String[] animals;

    @BindView(R.id.rel_chat)
    RelativeLayout root;
    @BindView(R.id.txtChar)
    FincasysTextView txtChar;
    /**
     * Retrofit service built in onCreate with the stored base URL, API key, user id and derived
     * password. Every chat, read, block and delete request goes through it; getEmojies builds its
     * own client.
     */
    RestCall call;
    String userName = "", userProfile, userId, userType;
    String publicMobile, recidentMobile;
    String sentTo;
    /**
     * Shown in the block confirmation dialog. In onBlockDialogConfirmed it chooses
     * callNetworkBlock for "Block" and callNetworkUnBlock for "Unblock", compared ignoring case.
     */
    String strBlockUnBlock = "Block";
    ChatViewAdapter chatViewAdapter;
    String block_name;

    /**
     * Set from each successful getChats response and cleared when an unblock succeeds. While true,
     * chatSend and imgAttachment show an unblock dialog instead of sending.
     */
    boolean selfBlock = false;

    String short_name = "";
    /**
     * "0" means no quoted message. showQuotedMessage sets it to the swiped row's chat id, and
     * addTextMsg and addLocationChat pass it with the message they send.
     */
    String chatReplyId = "0";
    /**
     * True only when the quoted row has message type "1". That makes addTextMsg store the quote in
     * the reply-image field rather than the reply-text field.
     */
    boolean isImageReply = false;
    String chatReplyMessage = "";

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so all five launchers are registered in onCreate. Each lambda reads the extras set
     * by the screen it launched.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto, waitResultForGallery, waitResultForFile, waitResultForPlace, waitResultForContact;
    private final static int PERMISSION_REQUEST_READ_CONTACTS = 100;

    PreferenceManager preferenceManager;
    /**
     * The list the adapter shows. getChats replaces it for loading types "0" and "1" and puts new
     * rows at its front for "2". The send methods append provisional rows to it.
     */
    ChatResponse chatRespData;
    /**
     * One notification builder is shared by all uploads. Each upload rewrites its title and text
     * before posting under its own random id.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Adapter position passed to notifyItemChanged on back and on the arrow. It starts at -1.
     */
    int palyView = -1;

    /**
     * Multi select Related Code
     **/
    boolean isMultiSelect = false;
    /**
     * Messages picked in action mode; multiSelect only adds the current user's own rows. It is
     * replaced with a new empty list whenever the mode ends or a delete is issued.
     */
    ArrayList<ChatResponse.Chat> selectedMessage = new ArrayList<>();
    ActionMode actionMode;
    int lastCount = 0;
    ChatResponse chatResponse = null;

    /**
     * Only the default state is saved, so after recreation every field here starts fresh. onCreate
     * then reads the chat partner again from the launching intent's extras.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Objects.requireNonNull makes a broadcast that carries no extras throw
            // NullPointerException here.
            Objects.requireNonNull(intent.getExtras()).getString("not_key");
        }

    }

    /**
     * Pixel heights kept by the global layout listener in initEmojiView. mainHeight is the visible
     * frame height with the keyboard closed and afterHeight with it open; showEmojiPanel sizes the
     * emoji panel from their difference.
     */
    int heightDiff = 0, mainHeight = 0, afterHeight = 0;

    /**
     * Builds the screen in a fixed order: view binding, list setup, then the REST service. Next it
     * either leaves (chat access flag set or no extras) or reads the partner from the extras and
     * waits for storage permission before loading. The notification channel, broadcast receiver,
     * result launchers and back handler are set up after that branch on every path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_view);
        // The soft keyboard starts hidden. et_msg_chat still takes focus later, but the keyboard
        // does not open on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Binding must come before any bound view is touched. Delegate.chatWebView then holds a
        // static reference to this activity.
        ButterKnife.bind(this);
        Delegate.chatWebView = this;
        preferenceManager = new PreferenceManager(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom of the list, next to the
        // input bar, with the newest row last.
        layoutManager.setStackFromEnd(true);
        recy_chat_quotation.setLayoutManager(layoutManager);
        recy_chat_quotation.setHasFixedSize(true);
        popupMenu = new PopupMenu(this, btn_more);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.chat_menu, popupMenu.getMenu());
        // Item index 1 of chat_menu is retitled from the "report_user" string held in preferences,
        // so the menu needs at least two items.
        MenuItem item1 = popupMenu.getMenu().getItem(1);
        item1.setTitle(preferenceManager.getJSONKeyStringObject("report_user") + "");
        // Swiping a row hands its adapter position to showQuotedMessage, which opens the reply bar
        // for that message.
        MessageSwipeController swipeController = new MessageSwipeController(this, this::showQuotedMessage);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(recy_chat_quotation);
        // The password given to the client comes from Tools.getCurrentPassword, built from the
        // society id, the user id and the stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Bundle bundle = getIntent().getExtras();
        tools = new Tools(this);
        // Recorded audio goes to a "Recorder" folder at the root of external storage. The boolean
        // result of mkdir is not checked.
        final File path = new File(Environment.getExternalStorageDirectory(), "Recorder");
        //noinspection ResultOfMethodCallIgnored
        if (!path.exists())
            path.mkdir();
        recordView.setAudioDirectory(path);
        iv_btn_send.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        // Send and attachment stay disabled until storage permission is granted in the callback
        // below.
        iv_btn_send.setClickable(false);
        iv_btn_send.setEnabled(false);
        imgAttachment.setEnabled(false);
        // A true CHAT_ACCESS flag shuts the screen with a toast. If no dashboard is registered in
        // Delegate, DashBoardActivity is first started in a cleared task, so finishing still
        // leaves a screen to return to.
        if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
            Tools.toast(this, "Access Denied", VariableBag.ERROR);
            if (Delegate.dashBoardActivity == null) {
                Intent intent = new Intent(this, DashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
            finish();
        } else if (bundle != null) {
            et_msg_chat.requestFocus();
            userName = bundle.getString("userName");
            userType = bundle.getString("userType");
            userId = bundle.getString("userId");
            userProfile = bundle.getString("userProfile");
            sentTo = bundle.getString("sentTo");
            block_name = bundle.getString("block_name");
            recidentMobile = bundle.getString("recidentMobile");
            publicMobile = bundle.getString("publicMobile");
            // A missing short_name becomes "", so txtChar never receives null when the profile
            // uses the default picture.
            if (bundle.getString("short_name") != null) {
                short_name = bundle.getString("short_name");
            } else {
                short_name = "";
            }
            // Denying storage permission closes the chat. Granting it enables send and attachment,
            // then decides whether the chat may load.
            Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                @Override
                public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                    super.onDenied(context, deniedPermissions);
                    finish();
                }

                @Override
                public void onGranted() {
                    iv_btn_send.setEnabled(true);
                    imgAttachment.setEnabled(true);
                    // Self-chat is detected either by the same user id or by the resident mobile
                    // equalling the stored "mobile" value. It is allowed only when userType is
                    // "gaurd"; any other type gets a warning toast and the screen finishes.
                    if (userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId()) || recidentMobile.equalsIgnoreCase(preferenceManager.getKeyValueString("mobile"))) {
                        if (userType.equalsIgnoreCase("gaurd")) {
                            initCodeData();
                        } else {
                            Tools.toast(ChatViewActivity.this, "Self chat disabled", VariableBag.WARNING);
                            finish();
                        }


                    } else {
                        initCodeData();
                    }
                    // The emoji panel and pull-to-refresh are wired only after permission is
                    // granted.
                    initEmojiView();
                    // Pull-to-refresh asks for loading type "2", which puts the returned rows at
                    // the front of the list. When offline it only stops the spinner.
                    swipeRefreshChat.setOnRefreshListener(() -> {
                        if (RestClient.isNetworkConnected(ChatViewActivity.this)) {
                            swipeRefreshChat.setRefreshing(true);
                            getChats("2");
                        } else {
                            swipeRefreshChat.setRefreshing(false);
                        }

                    });
                }

            });

        } else {
            finish();
        }
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);
        // On Android O and later a notification channel must exist before the upload notifications
        // can appear, and the builder is tied to the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Creating notification channel
            NotificationChannel channel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID, "Upload_file", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(channel);
        }
        String enabledListeners = Settings.Secure.getString(this.getContentResolver(),
                "enabled_notification_listeners");
        String packageName = getPackageName();
        if (enabledListeners != null) {
            enabledListeners.contains(packageName);
        }

        NotificationReceiver receiver = new NotificationReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ravalandtrivediassociate.utils");

        // A failure while registering the receiver is printed, and onCreate carries on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.registerReceiver(receiver, filter, 4);
            } else {
                this.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A taken photo comes back as one path under "onPhotoTaken". It is added to the buffer,
        // and the preview dialog opens for the whole buffer.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String photoPath = data.getStringExtra("onPhotoTaken");
                            filePathstemp.add(photoPath);
                            if (filePathstemp.size() > 0)
                                runOnUiThread(this::onCreateImagesReady);
                        }
                    }

                });
        // The gallery returns a list under "listPic". The whole list is appended, and the preview
        // opens for everything in the buffer.
        waitResultForGallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            filePathstemp.addAll(data.getStringArrayListExtra("listPic"));
                            if (filePathstemp.size() > 0)
                                runOnUiThread(this::onGalleryImagesReady);
                        }
                    }

                });

        // A picked document's path arrives in "filePath". onFilePickDocs then uploads every path
        // in the buffer as file messages.
        waitResultForFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            filePathstemp.add(data.getStringExtra("filePath"));
                            runOnUiThread(this::onFilePickDocs);
                        }
                    }

                });
        // Coordinates go through Double.parseDouble, so a missing or non-numeric extra throws
        // before addLocationChat runs.
        waitResultForPlace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // SelectPlaceActivity sends the coordinates as text, e.g. "19.07".
                        double latitude = Double.parseDouble(data.getStringExtra("latitude"));
                        double longitude = Double.parseDouble(data.getStringExtra("longitude"));
                        String addressStr = data.getStringExtra("addressStr");
                        addLocationChat(latitude, longitude, addressStr);
                    }

                });

        waitResultForContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri contactUri = data.getData();
                            Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                // The contact's _ID is kept because phone numbers live in a
                                // separate table; they are looked up by CONTACT_ID below.
                                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                                // HAS_PHONE_NUMBER is read as text and compared with "1". Only
                                // then are the phone rows queried, and the first row's number is
                                // kept after Tools.getOnlyDigits.
                                if (hasPhone != null && hasPhone.equalsIgnoreCase("1")) {
                                    Cursor phones = getContentResolver().query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                            new String[]{contactId}, null);
                                    if (phones != null && phones.moveToFirst()) {
                                        ContactNumber = Tools.getOnlyDigits(phones.getString(phones.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.NUMBER)));
                                    }
                                    if (phones != null) {
                                        phones.close();
                                    }
                                }

                                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                // The contact is sent as one text, "name@number", with the contact
                                // message type.
                                addTextMsg(contactName + "@" + ContactNumber, VariableBag.MSG_TYPE_CONTACT);


                            }
                            // The outer cursor is closed whether or not a row was read; the phone
                            // cursor is closed above.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }

                });
        // While the activity is at least started, back presses go to onBackPress instead of the
        // default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    private String ContactNumber;


    /**
     * Back closes one layer at a time: first the attachment sheet, then the emoji panel, and only
     * then the chat itself. The adapter row at palyView is refreshed first in every case. When
     * leaving, DashBoardActivity is started in a cleared task if none is registered in Delegate.
     */
    public void onBackPress() {
        if (chatViewAdapter != null) {
            chatViewAdapter.notifyItemChanged(palyView);
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        } else if (rel_emojikey != null && rel_emojikey.getVisibility() == View.VISIBLE) {
            rel_emojikey.setVisibility(View.GONE);

        } else {
            if (Delegate.dashBoardActivity == null) {
                Intent intent = new Intent(this, DashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Empties the shared path buffer, then opens the system contact list. The pick comes back to
     * waitResultForContact.
     */
    private void openContactPicker() {
        filePathstemp.clear();
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        waitResultForContact.launch(intent);
    }

    /**
     * Opens the image preview for every path in the buffer. onGalleryImagesReady below does the
     * same.
     */
    private void onCreateImagesReady() {
        setHandelImage(filePathstemp);
    }

    private void onGalleryImagesReady() {
        setHandelImage(filePathstemp);
    }

    /**
     * Uploads the buffer as file messages. VariableBag.partsFilePick is passed as a ready part, so
     * when it is non-null postDocToServer adds it once per path instead of building its own parts.
     */
    private void onFilePickDocs() {
        postDocToServer(filePathstemp, VariableBag.MSG_TYPE_FILE, VariableBag.partsFilePick);
    }

    /**
     * Each upload callback is reposted with runOnUiThread, so the reload and the notification
     * cancel run on the main thread. The message argument is not passed on.
     */
    private void onDocUploaded(int notifyId, boolean success, String message) {
        runOnUiThread(() -> onDocUploadFinished(success, notifyId));
    }

    private void onDocUploadedAlt(int notifyId, boolean success, String message) {
        runOnUiThread(() -> onDocUploadFinishedAlt(success, notifyId));
    }

    private void onImagesUploaded(int notifyId, boolean success, String message) {
        runOnUiThread(() -> onImagesUploadCancelFirst(success, notifyId));
    }

    private void onImagesUploadedAlt(int notifyId, boolean success, String message) {
        runOnUiThread(() -> onImagesUploadFinishedAlt(success, notifyId));
    }

    /**
     * On success the conversation reloads as type "0" and the upload's notification is removed; on
     * failure the notification stays as posted. The three siblings below behave the same way and
     * differ only in the order of reload and cancel.
     */
    private void onDocUploadFinished(boolean success, int notifyId) {
        if (success) {
            getChats("0");
            mNotifyManager.cancel(notifyId);
        }
    }

    private void onImagesUploadCancelFirst(boolean success, int notifyId) {
        if (success) {
            mNotifyManager.cancel(notifyId);
            getChats("0");
        }
    }

    private void onDocUploadFinishedAlt(boolean success, int notifyId) {
        if (success) {
            getChats("0");
            mNotifyManager.cancel(notifyId);
        }
    }

    private void onImagesUploadFinishedAlt(boolean success, int notifyId) {
        if (success) {
            getChats("0");
            mNotifyManager.cancel(notifyId);
        }
    }

    /**
     * Returns a value from min inclusive to max exclusive, so getRandomNumber(0, 1000) gives 0 to
     * 999. max must exceed min, because Random.nextInt throws for a bound of zero or less.
     */
    public int getRandomNumber(int min, int max) {
        return new Random().nextInt(max - min) + min;
    }

    /**
     * Contacts permission is requested only when it is missing. The answer comes back to
     * onRequestPermissionsResult under request code 100, and a grant opens the picker.
     */
    final void checkAndRequestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_REQUEST_READ_CONTACTS);
        } else {
            openContactPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request is handled here. An empty grant array, as after a cancelled
        // request, counts as denied.
        if (requestCode == PERMISSION_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactPicker();
            } else {
                Toast.makeText(this, "Permission denied to read contacts",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    BottomSheetMenuPickFragment bottomSheetDialog;

    /**
     * After storage permission, opens the attachment sheet and keeps it in bottomSheetDialog so
     * back and uploads can dismiss it. While blocked, an unblock dialog appears instead, and
     * confirming it runs callNetworkUnBlock.
     */
    @OnClick(R.id.imgAttachment)
    public void imgAttachment() {
        if (!selfBlock) {
            Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    bottomSheetDialog = new BottomSheetMenuPickFragment();
                    bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
                }
            });

        } else {
            FincasysDialog pDialog = new FincasysDialog(ChatViewActivity.this, 3);
            pDialog.setTitleText(userName + " " + preferenceManager.getJSONKeyStringObject("block_chat_msg"));
            pDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("unblock"));
            pDialog.setCancelable(false);
            pDialog.setCancelClickListener(fincasysDialog -> {
                fincasysDialog.dismiss();
            });
            pDialog.setConfirmClickListener(fincasysDialog -> {
                unblockFromAttachment(fincasysDialog);
            });
            pDialog.show();
        }

    }

    private void unblockFromAttachment(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
        callNetworkUnBlock();
    }

    /**
     * Wraps each path with an empty caption and shows ChatImagesFragment 500 ms later on the main
     * looper. Any exception while building or showing the dialog is swallowed.
     */
    public void setHandelImage(ArrayList<String> mListPicture) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                ArrayList<ChatImageHelper> listChatImages = new ArrayList<>();
                for (String picture : mListPicture) {
                    listChatImages.add(new ChatImageHelper(picture, ""));
                }
                ChatImagesFragment chatImagesFragment = new ChatImagesFragment(listChatImages, false);
                chatImagesFragment.show(getSupportFragmentManager(), "DialogViewImages");
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }, 500);
    }

    /**
     * Fetches the conversation and merges it by loadingType. "1" (first load) and "0" (after
     * upload, block or unblock) replace chatRespData, while "2" (pull-to-refresh, push refresh,
     * delete) puts the returned rows at the front of the current list. Results are observed on a
     * new thread, so each callback posts its view work to the UI thread.
     */
    public void getChats(String loadingType) {
        Observable<ChatResponse> responseObservable = call.getPrvChat("getPrvChatNew", preferenceManager.getRegisteredUserId(), userId
                , preferenceManager.getSocietyId(), sentTo, loadingType, 0);
        responseObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<ChatResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // On failure the spinner hides and the list is shown again. Connectivity decides
                // the text: HTTP errors show the error body, timeouts and InternalError get fixed
                // texts, and any other error also writes CHAT_ERROR into tv_stat_chat.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    recy_chat_quotation.setVisibility(View.VISIBLE);
                    if (loadingType.equalsIgnoreCase("1")) tools.stopLoading();
                    if (RestClient.isNetworkConnected(ChatViewActivity.this)) {
                        if (e instanceof HttpException) {
                            HttpException response = (HttpException) e;
                            Tools.toast(ChatViewActivity.this, response.response().errorBody().toString(), VariableBag.SUCCESS);
                        } else if (e instanceof SocketTimeoutException) {
                            Tools.toast(ChatViewActivity.this, VariableBag.TIME_OUT, VariableBag.ERROR);

                        } else {
                            if (e instanceof InternalError) {
                                Tools.toast(ChatViewActivity.this, VariableBag.Internal_ERROR, 0);

                            } else {
                                tv_stat_chat.setVisibility(View.VISIBLE);
                                tv_stat_chat.setText(VariableBag.CHAT_ERROR);
                                Tools.toast(ChatViewActivity.this, VariableBag.CHAT_ERROR, 0);

                            }

                        }
                    } else {
                        Tools.toast(ChatViewActivity.this, VariableBag.NO_INTERNET, VariableBag.ERROR);

                    }
                });
            }

            @Override
            public void onNext(ChatResponse chatResponse) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    recy_chat_quotation.setVisibility(View.VISIBLE);

                    swipeRefreshChat.setRefreshing(false);
                    if (loadingType.equalsIgnoreCase("1")) tools.stopLoading();
                    switch (chatResponse.getStatus()) {
                        case VariableBag.SUCCESS_CODE: {

                            // Block state is refreshed on each successful response. When set, the
                            // banner shows getBlock_by with the block text and getBlock_date_time;
                            // otherwise both labels are hidden.
                            selfBlock = chatResponse.getSlef_block();
                            if (selfBlock) {
                                tv_block_date.setVisibility(View.VISIBLE);
                                tv_block_data.setVisibility(View.VISIBLE);
                                tv_block_data.setText(chatResponse.getBlock_by() + " " + preferenceManager.getJSONKeyStringObject("block_chat_msg"));
                                tv_block_date.setText(chatResponse.getBlock_date_time());
                            } else {
                                tv_block_date.setVisibility(View.GONE);
                                tv_block_data.setVisibility(View.GONE);
                            }
                            // When the response carries a delete flag on a type "0" load, it is
                            // not used; a full type "1" reload runs instead.
                            if (chatResponse.isDelete() && loadingType.equalsIgnoreCase("0")) {
                                getChats("1");
                            } else {
                                // For type "0" the old list is emptied before chatRespData is
                                // pointed at the new response.
                                if (loadingType.equalsIgnoreCase("0")) {
                                    chatRespData.setChat(new ArrayList<>());
                                }
                                // Example for type "2": with 20 rows shown and 5 returned, the new
                                // rows take positions 0 to 4 and the list grows to 25. The jump
                                // below then goes to position 24.
                                if (loadingType.equalsIgnoreCase("0") || loadingType.equalsIgnoreCase("1"))
                                    chatRespData = chatResponse;
                                else
                                    chatRespData.getChat().addAll(0, chatResponse.getChat());

                                // A fresh adapter is attached on each success that reaches here.
                                // Its callbacks are built from this activity and the loadingType
                                // of this load.
                                chatViewAdapter = new ChatViewAdapter(ChatViewActivity.this, chatRespData, tv_block_date);
                                recy_chat_quotation.setAdapter(chatViewAdapter);
                                chatViewAdapter.setUpInterface(new ChatViewActivityMessageActions(new ChatViewActivityLoadCallback(ChatViewActivity.this, loadingType)));
                                recordButton.setEnabled(true);
                                if (!chatRespData.getChat().isEmpty()) {
                                    // Types "1" and "2" jump to the last row. Type "0"
                                    // smooth-scrolls to the position stored under
                                    // PREV_SCROLL_POSITION.
                                    if (loadingType.equalsIgnoreCase("1") || loadingType.equalsIgnoreCase("2")) {
                                        chatViewAdapter.notifyDataSetChanged();
                                        recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
                                    } else {

                                        recy_chat_quotation.smoothScrollToPosition(preferenceManager.getKeyValueInt(VariableBag.PREV_SCROLL_POSITION));
                                    }
                                    // Pull-to-refresh is turned on only once at least
                                    // CHAT_PAGE_LIMIT rows are loaded.
                                    if (chatRespData.getChat().size() >= VariableBag.CHAT_PAGE_LIMIT) {
                                        swipeRefreshChat.setEnabled(true);
                                    }
                                    // Only types "1" and "2" report the messages as read through
                                    // callReadToUser.
                                    if (loadingType.equalsIgnoreCase("1") || loadingType.equalsIgnoreCase("2")) {
                                        callReadToUser();
                                    }
                                } else {
                                    // When no rows are returned, tv_stat_chat invites the user to
                                    // start a conversation with userName.
                                    iv_btn_send.setVisibility(View.VISIBLE);
                                    recordButton.setVisibility(View.GONE);
                                    tv_stat_chat.setVisibility(View.VISIBLE);
                                    tv_stat_chat.setText("Send message to start a conversation with " + userName + ".");
                                }

                            }


                            break;

                        }
                        // An error status changes nothing beyond the spinner and refresh resets
                        // done above.
                        case VariableBag.ERROR_CODE: {

                            break;
                        }
                        // Status "105" turns pull-to-refresh off and toasts the server message.
                        // The message is also written to tv_stat_chat when the attached list is
                        // empty.
                        case "105":
                            swipeRefreshChat.setEnabled(false);
                            swipeRefreshChat.setRefreshing(false);

                            Tools.toast(ChatViewActivity.this, chatResponse.getMessage(), VariableBag.ERROR);
                            if (recy_chat_quotation != null && recy_chat_quotation.getAdapter() != null && recy_chat_quotation.getAdapter().getItemCount() == 0) {
                                tv_stat_chat.setVisibility(View.VISIBLE);
                                tv_stat_chat.setText(chatResponse.getMessage());
                            }
                            break;
                    }
                });
            }
        });
    }

    /**
     * Marks this chat's messages as read on the server, keyed by partner id, sentTo and society.
     * Both success and failure are only logged, so nothing on screen waits for it.
     */
    final void callReadToUser() {

        call.readChatMsg("readMyMessage", userId, sentTo, preferenceManager.getSocietyId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Tools.log("@@", e.getLocalizedMessage());
            }

            @Override
            public void onNext(String s) {
                Tools.log("@@@", "onNext: " + s);
            }
        });
    }

    /**
     * Builds the emoji pager from the list cached in preferences; a failed cache read counts as
     * empty. With nothing cached it calls getEmojies, whose success stores the list and calls this
     * method again, so the panel appears after one network round trip.
     */
    final void initEmojiView() {
        List<EmojiHelper> listEmoji = null;
        try {
            listEmoji = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listEmoji != null && listEmoji.size() > 0) {
            viewPagerSticker.setAdapter(new EmojiFragmentPagerAdapter(getSupportFragmentManager(), listEmoji, false, false, false, false));
            tabLayoutSticker.setupWithViewPager(viewPagerSticker);
            et_msg_chat.clearFocus();
            // The keyboard counts as open when the root view is more than 200 dp taller than
            // mainLayout. Example at density 3: root 2000 px and layout 1200 px differ by 800 px,
            // above 600 px, so afterHeight takes the visible frame height and the emoji panel
            // hides.
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (mainLayout == null) {
                    return;
                }
                heightDiff = mainLayout.getRootView().getHeight() - mainLayout.getHeight();
                if (heightDiff > Tools.dpToPx(ChatViewActivity.this, 200)) {
                    //keyboard opened
                    Rect r = new Rect();
                    mainLayout.getWindowVisibleDisplayFrame(r);
                    afterHeight = (r.bottom - r.top);
                    iv_keyboard_icon.setVisibility(View.VISIBLE);
                    rel_emojikey.setVisibility(View.GONE);
                } else {
                    Rect r = new Rect();
                    mainLayout.getWindowVisibleDisplayFrame(r);
                    mainHeight = (r.bottom - r.top);

                    // With the keyboard closed, the emoji button hides unless the emoji panel is
                    // open, because it then switches back to the keyboard.
                    if (this.rel_emojikey.getVisibility() != View.VISIBLE) {
                        iv_keyboard_icon.setVisibility(View.GONE);
                    }
                }

            });
            // Tag "0" means the emoji icon is showing and a tap opens the panel; tag "1" means the
            // keyboard icon is showing and a tap returns to typing. The 180 ms wait after hiding
            // the keyboard gives the layout listener a pass to record mainHeight before
            // showEmojiPanel sizes the panel.
            iv_keyboard_icon.setOnClickListener(view -> {
                if (iv_keyboard_icon.getTag().equals("0")) {
                    Tools.hideSoftKeyboard(this);
                    iv_keyboard_icon.setTag("1");
                    iv_keyboard_icon.setImageResource(R.drawable.keyboard);
                    new Handler(Looper.getMainLooper()).postDelayed(this::showEmojiPanel, 180);
                } else {
                    rel_emojikey.setVisibility(View.GONE);
                    iv_keyboard_icon.setImageResource(R.drawable.emoji);
                    iv_keyboard_icon.setTag("0");
                    Tools.showSoftKeyboard(this, et_msg_chat);
                    new Handler(Looper.getMainLooper()).postDelayed(this::showEmojiIcon, 200);
                }
            });
        } else {
            getEmojies();
        }
    }


    /**
     * Gives the panel the keyboard's height. With a visible frame of 1800 px closed and 1100 px
     * open, the panel becomes 700 px tall, so the input bar stays where the keyboard left it; the
     * list then jumps to its last row.
     */
    private void showEmojiPanel() {
        rel_emojikey.getLayoutParams().height = (mainHeight - afterHeight);
        rel_emojikey.setVisibility(View.VISIBLE);
        iv_keyboard_icon.setVisibility(View.VISIBLE);
        if (recy_chat_quotation != null && chatViewAdapter != null)
            recy_chat_quotation.scrollToPosition(chatViewAdapter.getItemCount() - 1);
    }

    private void showEmojiIcon() {
        iv_keyboard_icon.setImageResource(R.drawable.emoji);
        iv_keyboard_icon.setVisibility(View.VISIBLE);
        if (recy_chat_quotation != null && chatViewAdapter != null)
            recy_chat_quotation.scrollToPosition(chatViewAdapter.getItemCount() - 1);
    }

    /**
     * Sends the trimmed input as a text message, and blank input does nothing. While blocked, the
     * same unblock dialog as the attachment button appears.
     */
    @OnClick(R.id.iv_btn_send)
    public void chatSend() {
        String msg = Objects.requireNonNull(et_msg_chat.getText()).toString().trim();
        if (msg.length() > 0) {
            if (!selfBlock) {
                addTextMsg(msg, VariableBag.MSG_TYPE_TEXT);
            } else {
                FincasysDialog pDialog = new FincasysDialog(ChatViewActivity.this, 3);
                pDialog.setTitleText(userName + " " + preferenceManager.getJSONKeyStringObject("block_chat_msg"));
                pDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("unblock"));
                pDialog.setCancelable(false);
                pDialog.setCancelClickListener(fincasysDialog -> {
                    fincasysDialog.dismiss();
                });
                pDialog.setConfirmClickListener(fincasysDialog -> {
                    unblockFromChatSend(fincasysDialog);
                });
                pDialog.show();
            }
        }
    }

    private void unblockFromChatSend(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
        callNetworkUnBlock();
    }

    /**
     * Downloads url into app-specific external storage under
     * Association/<folder>/<fileName><extension>, creating the base folder first. On completion
     * notifyAdapter gets fileName and refreshes only rows whose chat id equals it, ignoring case.
     * Errors are only logged.
     */
    public void downloadFile(String url, String fileName, ChatResponse.Chat chat, String folder, String extension) {
        Tools.log("@@@", "downloadfile: url " + url);
        Tools.log("@@@", "downloadfile: filename " + fileName);
        String fullName = fileName + extension;
        File dir = new File(getExternalFilesDir(null) + "/Association/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dirPath = dir.getPath() + File.separator + folder;
        // Installs an empty VM policy, so StrictMode's VM checks stay off for the rest of the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        PRDownloader.download(url, dirPath, fullName).build()
                .setOnStartOrResumeListener(() -> {
                })
                .setOnPauseListener(() -> {
                })
                .setOnCancelListener(() -> {
                })
                .setOnProgressListener(progress -> {
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        notifyAdapter(fileName);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Tools.log("@@@@", "onError: " + error.getServerErrorMessage());
                    }
                });
    }

    /**
     * Chooses a MIME type from substrings of the URI path, and the first match wins, so order
     * matters. "notes.txt.zip" is sent as zip because the zip test comes before the txt test, and
     * ".docx" is already caught by ".doc". If no app takes the typed intent, it retries with no
     * type, then toasts.
     */
    public void openFile(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (uri.getPath().contains(".doc") || uri.getPath().contains(".docx")) {
                intent.setDataAndType(uri, "application/msword");
            } else if (uri.getPath().contains(".pdf")) {
                intent.setDataAndType(uri, "application/pdf");
            } else if (uri.getPath().contains(".ppt") || uri.getPath().contains(".pptx")) {
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (uri.getPath().contains(".xls") || uri.getPath().contains(".xlsx")) {
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (uri.getPath().contains(".zip") || uri.getPath().contains(".rar")) {
                intent.setDataAndType(uri, uri.getPath().contains(".zip") ? "application/zip" : "application/x-rar-compressed");
            } else if (uri.getPath().contains(".rtf")) {
                intent.setDataAndType(uri, "application/rtf");
            } else if (uri.getPath().contains(".wav") || uri.getPath().contains(".mp3")) {
                intent.setDataAndType(uri, "audio/x-wav");
            } else if (uri.getPath().contains(".gif")) {
                intent.setDataAndType(uri, "image/gif");
            } else if (uri.getPath().contains(".jpg") || uri.getPath().contains(".jpeg") || uri.getPath().contains(".png")) {
                // JPG, JPEG and PNG all go out as image/jpeg, just as MP3 above goes out as
                // audio/x-wav.
                intent.setDataAndType(uri, "image/jpeg");
            } else if (uri.getPath().contains(".txt")) {
                intent.setDataAndType(uri, "text/plain");
            } else if (uri.getPath().contains(".3gp") || uri.getPath().contains(".mpg") || uri.getPath().contains(".mpeg")
                    || uri.getPath().contains(".mpe") || uri.getPath().contains(".mp4") || uri.getPath().contains(".avi")) {
                intent.setDataAndType(uri, "video/*");
            } else {
                intent.setDataAndType(uri, "*/*");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Tools.toast(this, "No any document viewer found", VariableBag.ERROR);
            }
        }
    }


    /**
     * Uploads the picked images with their captions as one multipart request. When a list is on
     * screen, each image first appears as an uploading row; otherwise it is only sent. Both
     * branches post an upload notification under a random id, and its callback reloads the chat.
     */
    public void postImagesToServer(List<ChatImageHelper> filePathsWithGallery) {
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        }
        // These fields are shared by both branches. Images always carry duration "00:00", and the
        // mobile-private flag is "0" when the "privecy" preference is true and "1" otherwise.
        RequestBody duration = RequestBody.create("00:00", MediaType.get("text/plain"));
        RequestBody chat_user_profile = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), MediaType.get("text/plain"));
        RequestBody chat_user_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody chat_block_name = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), MediaType.get("text/plain"));
        RequestBody textChatUserMobile = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        RequestBody textChatUserMobilePrivate = RequestBody.create(preferenceManager.getKeyValueBoolean("privecy") ? "0" : "1", MediaType.get("text/plain"));
        RequestBody textPathBody = RequestBody.create("", MediaType.get("text/plain"));
        RequestBody chat_type = RequestBody.create(VariableBag.MSG_TYPE_IMAGE, MediaType.get("text/plain"));


        if (chatRespData != null && chatViewAdapter != null) {
            List<ChatResponse.Chat> chatList = chatRespData.getChat();
            ArrayList<MultipartBody.Part> filesPart = new ArrayList<>();
            ArrayList<RequestBody> textPath = new ArrayList<>();
            StringBuilder strFiles = new StringBuilder();
            int count = 0;
            for (ChatImageHelper chatImageHelper : filePathsWithGallery) {
                // Provisional row: chat id "0", own message, status "0", uploading, with the local
                // image path as its picture, so the adapter can draw it before the server answers.
                ChatResponse.Chat chat = new ChatResponse.Chat();
                chat.setChatId("0");
                chat.setDate(false);
                chat.setMsgType(VariableBag.MSG_TYPE_IMAGE);
                chat.setMyMsg("1");
                chat.setMsgDate("Just now");
                chat.setMsgStatus("0");
                chat.setUploading(true);
                chat.setMsgDateView("");
                chat.setMsgData(chatImageHelper.getImgeMsg() + "");
                chat.setMsgImg(chatImageHelper.getImgPath());
                chatList.add(chat);
                textPath.add(RequestBody.create(chatImageHelper.getImgeMsg(), MediaType.get("text/plain")));
                // Parts are named chat_doc[0], chat_doc[1] and so on, and textPath holds each
                // caption in the same order.
                String docPart = "chat_doc[" + count + "]";
                // Images are compressed before upload, because prepareFilePart is called with
                // imageCompress true.
                filesPart.add(prepareFilePart(docPart, chatImageHelper.getImgPath(), true));
                count++;
                strFiles.append(getFileName(chatImageHelper.getImgPath())).append("\n");
            }
            // Redrawing and jumping to the last row puts the new uploading rows in view at the
            // bottom.
            chatViewAdapter.UpdateData(chatRespData);
            recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
            RequestBody action = RequestBody.create("addChatWithDoc", MediaType.get("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody registredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody chatUserId = RequestBody.create(userId, MediaType.get("text/plain"));
            RequestBody single_member_chat = RequestBody.create(sentTo, MediaType.get("text/plain"));
            // Here the sender label adds the designation in parentheses, as "Name(Designation)".
            // The branch without a list sends the name alone.
            RequestBody chat_message = RequestBody.create(preferenceManager.getUserName() + "("
                    + preferenceManager.getKeyValueString(VariableBag.Designation) + ")", MediaType.get("text/plain"));
            // The title lists each file name on its own line. With the indeterminate flag set, the
            // bar animates whatever the 100-of-100 values.
            mBuilder.setContentTitle(strFiles);
            mBuilder.setContentText("Upload in progress");
            mBuilder.setAutoCancel(false);
            mBuilder.setProgress(100, 100, true);
            mBuilder.setLights(Color.RED, 1000, 300);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setSmallIcon(R.drawable.logo);
            // An id from 0 to 999 names this notification, so the upload callback can cancel
            // exactly it.
            int notifyId = getRandomNumber(0, 1000);
            mNotifyManager.notify(notifyId, mBuilder.build());

            // The task receives the notification id, builder and manager together with every form
            // field, the parts and the captions. Its result goes to onImagesUploaded.
            UploadSingleChatFile uploadSingleChatFile = new UploadSingleChatFile(notifyId, mBuilder, mNotifyManager, chat_user_profile,
                    duration,
                    chat_user_name,
                    chat_type,
                    chat_block_name,
                    textChatUserMobile,
                    textChatUserMobilePrivate,
                    action,
                    societyId,
                    registredUserId,
                    chatUserId,
                    single_member_chat,
                    chat_message, textPathBody, filesPart, textPath, call, (success, message) -> onImagesUploaded(notifyId, success, message));
            uploadSingleChatFile.execute(null);
        } else {
            // With no list on screen yet, images are sent without provisional rows, and completion
            // goes to onImagesUploadedAlt.
            ArrayList<MultipartBody.Part> filesPart = new ArrayList<>();
            ArrayList<RequestBody> textPath = new ArrayList<>();
            StringBuilder strFiles = new StringBuilder();
            int count = 0;
            for (ChatImageHelper chatImageHelper : filePathsWithGallery) {
                textPath.add(RequestBody.create(chatImageHelper.getImgeMsg(), MediaType.get("text/plain")));
                String docPart = "chat_doc[" + count + "]";
                filesPart.add(prepareFilePart(docPart, chatImageHelper.getImgPath(), true));
                count++;
                strFiles.append(getFileName(chatImageHelper.getImgPath())).append("\n");
            }
            RequestBody action = RequestBody.create("addChatWithDoc", MediaType.get("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody registredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody chatUserId = RequestBody.create(userId, MediaType.get("text/plain"));
            RequestBody single_member_chat = RequestBody.create(sentTo, MediaType.get("text/plain"));
            RequestBody chat_message = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            mBuilder.setContentTitle(strFiles);
            mBuilder.setContentText("Upload in progress");
            mBuilder.setAutoCancel(false);
            mBuilder.setProgress(100, 100, true);
            mBuilder.setLights(Color.RED, 1000, 300);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setSmallIcon(R.drawable.logo);

            int notifyId = getRandomNumber(0, 1000);
            mNotifyManager.notify(notifyId, mBuilder.build());

            UploadSingleChatFile uploadSingleChatFile = new UploadSingleChatFile(notifyId, mBuilder, mNotifyManager, chat_user_profile,
                    duration,
                    chat_user_name,
                    chat_type,
                    chat_block_name,
                    textChatUserMobile,
                    textChatUserMobilePrivate,
                    action,
                    societyId,
                    registredUserId,
                    chatUserId,
                    single_member_chat,
                    chat_message, textPathBody, filesPart, textPath, call, (success, message) -> onImagesUploadedAlt(notifyId, success, message));
            uploadSingleChatFile.execute(null);

        }
    }

    /**
     * Uploads local files of one message type with the same form fields as images. Files are never
     * compressed, captions are empty, and each provisional row also gets its file name and size. A
     * non-null multipartBody replaces the per-file parts and is added once for each path.
     */
    public void postDocToServer(List<String> filePathstemp, String chatType, MultipartBody.Part multipartBody) {
        // Audio and video take their duration from the first path through Tools.getDuration; other
        // types send "00:00". For those two types an empty path list makes get(0) throw.
        RequestBody duration = RequestBody.create(VariableBag.MSG_TYPE_AUDIO.equalsIgnoreCase(chatType) || VariableBag.MSG_TYPE_VIDEO.equalsIgnoreCase(chatType) ? Tools.getDuration(new File(filePathstemp.get(0))) : "00:00", MediaType.get("text/plain"));
        RequestBody chat_user_profile = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), MediaType.get("text/plain"));
        RequestBody chat_user_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody chat_block_name = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), MediaType.get("text/plain"));
        RequestBody textChatUserMobile = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        RequestBody textChatUserMobilePrivate = RequestBody.create(preferenceManager.getKeyValueBoolean("privecy") ? "0" : "1", MediaType.get("text/plain"));
        RequestBody textPathBody = RequestBody.create("", MediaType.get("text/plain"));
        RequestBody chat_type = RequestBody.create(chatType, MediaType.get("text/plain"));


        // This branch is like the image one: provisional rows first, completion to onDocUploaded.
        // The branch below only sends, and reports to onDocUploadedAlt.
        if (chatRespData != null && chatViewAdapter != null) {
            List<ChatResponse.Chat> chatList = chatRespData.getChat();
            ArrayList<MultipartBody.Part> filesPart = new ArrayList<>();
            ArrayList<RequestBody> textPath = new ArrayList<>();
            StringBuilder strFiles = new StringBuilder();
            int count = 0;
            for (String path : filePathstemp) {
                ChatResponse.Chat chat = new ChatResponse.Chat();
                chat.setChatId("0");
                chat.setDate(false);
                chat.setMsgType(chatType);
                chat.setFile_original_name(getFileName(path));
                // Size is kept in whole kilobytes by integer division: a 2,560,000-byte file gives
                // 2500, and any file under 1024 bytes gives 0.
                chat.setFile_size(Integer.parseInt(String.valueOf(new File(path).length() / 1024)) + "");
                chat.setMyMsg("1");
                chat.setMsgDate("Just now");
                chat.setMsgStatus("0");
                chat.setUploading(true);
                chat.setMsgDateView("");
                chat.setMsgData("");
                chat.setMsgImg(path);
                chatList.add(chat);
                Tools.log("@@@","postDocToServer: " + path);
                textPath.add(RequestBody.create("", MediaType.parse("text/plain")));
                if (multipartBody == null) {
                    String docPart = "chat_doc[" + count + "]";
                    filesPart.add(prepareFilePart(docPart, path, false));
                } else {
                    filesPart.add(multipartBody);
                }
                count++;
                strFiles.append(getFileName(path)).append("\n");
            }
            chatViewAdapter.UpdateData(chatRespData);
            recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
            RequestBody action = RequestBody.create("addChatWithDoc", MediaType.get("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody registredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody chatUserId = RequestBody.create(userId, MediaType.get("text/plain"));
            RequestBody single_member_chat = RequestBody.create(sentTo, MediaType.get("text/plain"));
            RequestBody chat_message = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            mBuilder.setContentTitle(strFiles);
            mBuilder.setContentText("Upload in progress");
            mBuilder.setAutoCancel(false);
            mBuilder.setProgress(100, 100, true);
            mBuilder.setLights(Color.RED, 1000, 300);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setSmallIcon(R.drawable.logo);

            // The notification id again runs from 0 to 999, and the upload callback uses it to
            // cancel the notification on success.
            int notifyId = getRandomNumber(0, 1000);
            mNotifyManager.notify(notifyId, mBuilder.build());

            UploadSingleChatFile uploadSingleChatFile = new UploadSingleChatFile(notifyId, mBuilder, mNotifyManager, chat_user_profile,
                    duration,
                    chat_user_name,
                    chat_type,
                    chat_block_name,
                    textChatUserMobile,
                    textChatUserMobilePrivate,
                    action,
                    societyId,
                    registredUserId,
                    chatUserId,
                    single_member_chat,
                    chat_message, textPathBody, filesPart, textPath, call, (success, message) -> onDocUploaded(notifyId, success, message));
            uploadSingleChatFile.execute(null);
        } else {
            ArrayList<MultipartBody.Part> filesPart = new ArrayList<>();
            ArrayList<RequestBody> textPath = new ArrayList<>();
            StringBuilder strFiles = new StringBuilder();
            int count = 0;
            for (String path : filePathstemp) {
                textPath.add(RequestBody.create("", MediaType.get("text/plain")));
                if (multipartBody == null) {
                    String docPart = "chat_doc[" + count + "]";
                    filesPart.add(prepareFilePart(docPart, path, false));
                } else {
                    filesPart.add(multipartBody);
                }
                count++;
                strFiles.append(getFileName(path)).append("\n");
            }

            RequestBody action = RequestBody.create("addChatWithDoc", MediaType.get("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody registredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody chatUserId = RequestBody.create(userId, MediaType.get("text/plain"));
            RequestBody single_member_chat = RequestBody.create(sentTo, MediaType.get("text/plain"));
            RequestBody chat_message = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            mBuilder.setContentTitle(strFiles);
            mBuilder.setContentText("Upload in progress");
            mBuilder.setAutoCancel(false);
            mBuilder.setProgress(100, 100, true);
            mBuilder.setLights(Color.RED, 1000, 300);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setSmallIcon(R.drawable.logo);

            int notifyId = getRandomNumber(0, 1000);
            mNotifyManager.notify(notifyId, mBuilder.build());

            UploadSingleChatFile uploadSingleChatFile = new UploadSingleChatFile(notifyId, mBuilder, mNotifyManager, chat_user_profile,
                    duration,
                    chat_user_name,
                    chat_type,
                    chat_block_name,
                    textChatUserMobile,
                    textChatUserMobilePrivate,
                    action,
                    societyId,
                    registredUserId,
                    chatUserId,
                    single_member_chat,
                    chat_message, textPathBody, filesPart, textPath, call, (success, message) -> onDocUploadedAlt(notifyId, success, message));
            uploadSingleChatFile.execute(null);

        }

    }


    /**
     * Builds a form-data part named partName, with the file's own name as filename. For images,
     * the copy returned by Tools.compressImage is sent instead of the original.
     */
    private MultipartBody.Part prepareFilePart(String partName, String fileUri, boolean imageCompress) {
        File file;
        if (imageCompress) {
            String uri = Tools.compressImage(ChatViewActivity.this, fileUri);
            file = new File(uri);
        } else {
            file = new File(fileUri);
        }
        RequestBody requestFile =
                RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Returns the last path segment: "/storage/docs/report.pdf" gives "report.pdf", and a path
     * with no separator comes back unchanged.
     */
    public String getFileName(String path) {
        File file = new File(path);
        return file.getName();
    }

    /**
     * Starts the first load (type "1") with the list hidden behind the spinner, then fills the
     * header. The call button shows when publicMobile is non-empty and not "1", and always when
     * sentTo is "1", which also hides the attachment button. Tapping the name or picture opens
     * member details unless userType is "gaurd".
     */
    public void initCodeData() {
        Tools.log("@@", userProfile);
        progressBar.setVisibility(View.VISIBLE);
        recy_chat_quotation.setVisibility(View.GONE);
        tv_stat_chat.setVisibility(View.GONE);

        if (publicMobile != null && publicMobile.trim().length() > 0) {
            if (publicMobile.equalsIgnoreCase("1")) {
                btn_audio_call.setVisibility(View.GONE);
            } else {
                btn_audio_call.setVisibility(View.VISIBLE);
            }
        } else {
            btn_audio_call.setVisibility(View.GONE);
        }
        if (sentTo.equalsIgnoreCase("1")) {
            btn_audio_call.setVisibility(View.VISIBLE);
        }
        // The record button stays disabled until getChats succeeds and turns it back on.
        recordButton.setEnabled(false);
        getChats("1");

        user_name.setText(Tools.capitalize(userName));
        user_name.setSelected(true);
        // A profile URL containing "user.png" shows the short_name initials in place of the
        // picture.
        if (userProfile.contains("user.png")) {
            rlt_char.setVisibility(View.VISIBLE);
            cir_user_pic.setVisibility(View.GONE);
            txtChar.setText(short_name);
        } else {
            rlt_char.setVisibility(View.GONE);
            cir_user_pic.setVisibility(View.VISIBLE);
            Tools.displayImageURL(this, cir_user_pic, userProfile);
        }
        Tools.hideSoftKeyboard(this, mainLayout);

        // The arrow refreshes the palyView row and finishes directly, without the dashboard check
        // that onBackPress makes.
        imgArrow.setOnClickListener(v -> {
            if (chatViewAdapter != null) {
                chatViewAdapter.notifyItemChanged(palyView);
            }
            finish();
        });
        if (!userType.equalsIgnoreCase("gaurd")) {
            cir_user_pic.setOnClickListener(v -> {
                Intent registerIntent = new Intent(ChatViewActivity.this, NewMemberDetailsActivity.class);
                registerIntent.putExtra("recidentId", userId);
                startActivity(registerIntent);
            });
            user_name.setOnClickListener(v -> {
                Intent registerIntent = new Intent(ChatViewActivity.this, NewMemberDetailsActivity.class);
                registerIntent.putExtra("recidentId", userId);
                startActivity(registerIntent);
            });
        }
        et_msg_chat.requestFocus();
        if (sentTo.equalsIgnoreCase("1")) {
            iv_btn_send.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            imgAttachment.setVisibility(View.GONE);
        } else {
            imgAttachment.setVisibility(View.VISIBLE);
            iv_btn_send.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes each row whose chat id equals fileName, ignoring case; more than one match
     * refreshes each of them. It does nothing before the adapter and list exist, or when fileName
     * is null.
     */
    private void notifyAdapter(String fileName) {
        if (chatViewAdapter != null && chatRespData != null && fileName != null) {
            for (int i = 0; i < chatRespData.getChat().size(); i++) {
                if (chatRespData.getChat().get(i).getChatId() != null && chatRespData.getChat().get(i).getChatId().equalsIgnoreCase(fileName)) {
                    chatViewAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Fetches the emoji set from a separate JSON client built with COMMON_URL and MAIN_KEY. Only a
     * result equal to SUCCESS_CODE_Emoji with a non-empty list is cached and shown; any other
     * answer is dropped without a message.
     */
    public void getEmojies() {
        RestCall callController = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        Observable<EmojiResponse> responseObservable = callController.getEmoji("getEmoji");
        responseObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<EmojiResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    if (RestClient.isNetworkConnected(ChatViewActivity.this)) {
                        // SocketTimeoutException is tested before IOException because it is a
                        // subclass of it, so timeouts get their own text.
                        if (e instanceof SocketTimeoutException) {
                            Tools.toast(ChatViewActivity.this, VariableBag.TIME_OUT, VariableBag.ERROR);
                        } else if (e instanceof IOException) {
                            Tools.toast(ChatViewActivity.this, VariableBag.Internal_ERROR, VariableBag.ERROR);
                        } else {
                            Tools.toast(ChatViewActivity.this, "" + e.getLocalizedMessage(), VariableBag.SUCCESS);
                        }
                    } else {
                        Tools.toast(ChatViewActivity.this, VariableBag.NO_INTERNET, VariableBag.ERROR);
                    }
                });
            }

            @Override
            public void onNext(EmojiResponse emojiResponse) {
                runOnUiThread(() -> {
                    if (emojiResponse != null && emojiResponse.getResult() != null && emojiResponse.getResult().equalsIgnoreCase(VariableBag.SUCCESS_CODE_Emoji) && emojiResponse.getEmojiHelpers() != null && emojiResponse.getEmojiHelpers().size() > 0) {
                        preferenceManager.setKeyValueModelEmojiHelper("emojiHelperList", emojiResponse.getEmojiHelpers());
                        initEmojiView();
                    }
                });

            }
        });


    }

    /**
     * Marks each loaded message as status "1" and redraws the list. The work is posted to the UI
     * thread, so callers on any thread may use it.
     */
    public void updateReadAll() {
        runOnUiThread(() -> {
            if (chatRespData != null && chatViewAdapter != null) {
                for (ChatResponse.Chat chat : chatRespData.getChat()) {
                    chat.setMsgStatus("1");
                }
                chatViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Inserts the emoji at the cursor or over the selection. A negative selection becomes 0, and
     * start and end are put in order. A selection dragged from 7 back to 3 replaces characters 3
     * to 6, and a cursor at 5 inserts at 5.
     */
    public void setEmoji(String emoji) {
        int start = Math.max(et_msg_chat.getSelectionStart(), 0);
        int end = Math.max(et_msg_chat.getSelectionEnd(), 0);
        et_msg_chat.getText().replace(Math.min(start, end), Math.max(start, end),
                emoji, 0, emoji.length());
    }

    /**
     * Reloads as type "2" on the UI thread, so callers on any thread can trigger a refresh.
     */
    public void refreshFcm() {
        runOnUiThread(() -> {
            getChats("2");
        });

    }

    @OnClick(R.id.btn_more)
    public void btn_more() {
        showMenu(btn_more);
    }

    @OnClick(R.id.btn_audio_call)
    public void AudioCall() {
        // Opens the dialer with the partner's resident mobile taken from the launching extras.
        Tools.callDialer(this, ChatViewActivity.this.recidentMobile);
    }

    public void showMenu(View v) {
        // The click listener is set again before each show.
        popupMenu.setOnMenuItemClickListener(this::onBlockMenuItemSelected);
        popupMenu.show();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.chat_select_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the action menu needs no update.
        return false;
    }

    /**
     * Delete joins the selected ids with commas and drops the trailing one: ids 12 and 15 give
     * "12,15". Selection state is then reset here, and again in onDestroyActionMode.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedMessage.size(); i++) {
                stringBuilder.append(selectedMessage.get(i).getChatId()).append(",");
            }
            deleteMessage(Tools.removeLastCharacter(stringBuilder.toString()));
            actionMode.finish();
            isMultiSelect = false;
            selectedMessage = new ArrayList<>();
            chatViewAdapter.setSelectedIds(new ArrayList<>());
            return true;
        }
        return false;
    }

    /**
     * Runs whenever the mode closes, by any route, and clears the selection and the adapter's
     * highlights. chatViewAdapter must exist by then.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        isMultiSelect = false;
        selectedMessage = new ArrayList<>();
        chatViewAdapter.setSelectedIds(new ArrayList<>());
    }

    /**
     * Toggles a row in the selection while action mode is active. Rows with no sender are ignored,
     * and other people's rows only raise a toast. The title shows the count, and the mode closes
     * when the selection empties.
     */
    final void multiSelect(int position) {
        ChatResponse.Chat data = chatViewAdapter.getItem(position);
        if (data != null) {
            if (actionMode != null) {
                if (data.getMsgBy() != null) {
                    if (data.getMsgBy().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                        if (selectedMessage.contains(data)) selectedMessage.remove(data);
                        else selectedMessage.add(data);
                    } else {
                        Tools.toast(this, "You can only delete your own messages", 0);
                    }
                    if (selectedMessage.size() > 0) actionMode.setTitle(String.valueOf(selectedMessage.size()));
                    else {
                        actionMode.setTitle("");
                        actionMode.finish();
                    }
                    chatViewAdapter.setSelectedIds(selectedMessage);
                }
            }
        }
    }

    /**
     * The dialog is dismissed first, then the action chosen by strBlockUnBlock runs; any other
     * value does nothing.
     */
    private void onBlockDialogConfirmed(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
        if (strBlockUnBlock.equalsIgnoreCase("Block")) {
            callNetworkBlock();
        } else if (strBlockUnBlock.equalsIgnoreCase("Unblock")) {
            callNetworkUnBlock();
        }
    }

    // The more-menu click, as ChatMenuItemClickListener forwards it.
    public static boolean onPopupMenuItemClicked(ChatViewActivity activity, MenuItem item) {
        return activity.onBlockMenuItemSelected(item);
    }

    /**
     * Block shows a confirmation worded with strBlockUnBlock and returns true. Report opens
     * ReportPostFragment for this user with type "3", then returns false like any other item.
     */
    private boolean onBlockMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_block) {
            FincasysDialog pDialogBlock = new FincasysDialog(this, 3);
            pDialogBlock.setTitleText("Are you sure to " + strBlockUnBlock + " this user?");
            pDialogBlock.setCancelText("Cancel");
            pDialogBlock.setConfirmText(strBlockUnBlock);
            pDialogBlock.setCancelable(false);
            pDialogBlock.setCancelClickListener(fincasysDialog -> fincasysDialog.dismiss());
            pDialogBlock.setConfirmClickListener(fincasysDialog -> onBlockDialogConfirmed(fincasysDialog));
            pDialogBlock.show();
            return true;
        } else if (item.getItemId() == R.id.action_report) {
            ReportPostFragment reportPostFragment = new ReportPostFragment(userId, "3");
            reportPostFragment.show(getSupportFragmentManager(), "reportDialog");
        }
        return false;
    }

    /**
     * Sends the unblock request and observes it on the main thread, so views are touched directly.
     * The string answer is passed through GzipUtils.decrypt and parsed as CommonResponse. On
     * success selfBlock is cleared and the chat reloads as type "0"; otherwise the server message
     * is toasted. Decode or parse errors are rethrown.
     */
    private void callNetworkUnBlock() {
        tools.showLoading();

        Observable<String> observable = call.unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId(),
                userId, preferenceManager.getSocietyId(), preferenceManager.getLanguageId());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Tools.log("retrofitCall", "onError: " + e);
                tools.stopLoading();
            }

            @Override
            public void onNext(String s) {
                try {
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                    tools.stopLoading();
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        selfBlock = false;
                        getChats("0");
                    } else {
                        Tools.toast(ChatViewActivity.this, response.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Works like unblock with the chatBlock action, but does not set selfBlock itself; the type
     * "0" reload reads the new state from the response.
     */
    private void callNetworkBlock() {
        tools.showLoading();

        Observable<String> observable = call.blockChatUser("chatBlock", preferenceManager.getRegisteredUserId(),
                userId, preferenceManager.getSocietyId(), preferenceManager.getLanguageId());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Tools.log("retrofitCall", "onError: " + e);
                tools.stopLoading();
            }

            @Override
            public void onNext(String s) {
                tools.stopLoading();
                try {
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        getChats("0");
                    } else {
                        Tools.toast(ChatViewActivity.this, response.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Opens the reply bar for the swiped row, except for date separator rows. The message type
     * picks the preview: "1" image, "2" document name, "3" audio row, "4" location text, "5"
     * contact text, and anything else the message text. The soft keyboard is requested for the
     * input field.
     */
    public void showQuotedMessage(int position) {
        if (!chatRespData.getChat().get(position).isDate()) {
            rlReplyLayout.setVisibility(View.VISIBLE);
            et_msg_chat.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_msg_chat, InputMethodManager.SHOW_IMPLICIT);
            if (chatRespData.getChat().get(position).getMsgType() != null && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("1")) {
                ivReplyImage.setVisibility(View.VISIBLE);
                tvReplyMessage.setVisibility(View.GONE);
                linAudio.setVisibility(View.GONE);
                linLocation.setVisibility(View.GONE);
                Tools.displayImage(this, ivReplyImage, chatRespData.getChat().get(position).getMsgImg());
                linDocument.setVisibility(View.GONE);
                isImageReply = true;
                linContact.setVisibility(View.GONE);
            } else if (chatRespData.getChat().get(position).getMsgType() != null && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("2")) {
                ivReplyImage.setVisibility(View.GONE);
                linDocument.setVisibility(View.VISIBLE);
                linAudio.setVisibility(View.GONE);
                linLocation.setVisibility(View.GONE);
                tvDocName.setText(chatRespData.getChat().get(position).getFile_original_name());
                tvReplyMessage.setVisibility(View.GONE);
                isImageReply = false;
                linContact.setVisibility(View.GONE);
            } else if (chatRespData.getChat().get(position).getMsgType() != null && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("3")) {
                ivReplyImage.setVisibility(View.GONE);
                linDocument.setVisibility(View.GONE);
                linLocation.setVisibility(View.GONE);
                linAudio.setVisibility(View.VISIBLE);
                tvReplyMessage.setVisibility(View.GONE);
                isImageReply = false;
                linContact.setVisibility(View.GONE);
            } else if (chatRespData.getChat().get(position).getMsgType() != null && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("4")) {
                linDocument.setVisibility(View.GONE);
                ivReplyImage.setVisibility(View.GONE);
                linAudio.setVisibility(View.GONE);
                linLocation.setVisibility(View.VISIBLE);
                tvReplyMessage.setVisibility(View.GONE);
                linContact.setVisibility(View.GONE);
                tvLocName.setText(chatRespData.getChat().get(position).getMsgData());
                isImageReply = false;
            } else if (chatRespData.getChat().get(position).getMsgType() != null && chatRespData.getChat().get(position).getMsgType().equalsIgnoreCase("5")) {
                linDocument.setVisibility(View.GONE);
                ivReplyImage.setVisibility(View.GONE);
                linAudio.setVisibility(View.GONE);
                linLocation.setVisibility(View.GONE);
                linContact.setVisibility(View.VISIBLE);
                tvReplyMessage.setVisibility(View.GONE);
                tvContactName.setText(chatRespData.getChat().get(position).getMsgData());
                isImageReply = false;
            } else {
                linLocation.setVisibility(View.GONE);
                isImageReply = false;
                linContact.setVisibility(View.GONE);
                linAudio.setVisibility(View.GONE);
                ivReplyImage.setVisibility(View.GONE);
                tvReplyMessage.setVisibility(View.VISIBLE);
                tvReplyMessage.setText("" + chatRespData.getChat().get(position).getMsgData());
            }
            // The quoted id and text stay set until ivReplyClose clears them, on close or once a text or contact is sent.
            chatReplyId = chatRespData.getChat().get(position).getChatId();
            chatReplyMessage = chatRespData.getChat().get(position).getMsgData();
        }
    }

    @OnClick(R.id.ivReplyClose)
    public void ivReplyClose() {
        rlReplyLayout.setVisibility(View.GONE);
        chatReplyId = "0";
        chatReplyMessage = "";
        isImageReply = false;
    }

    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        // Sends one delete key press, so the character before the cursor, or the selection, is
        // removed as by backspace.
        et_msg_chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Clears the input and reply bar, appends a provisional row when a list exists, then sends.
     * The request is built while chatReplyId still holds the quote. The server answer is only
     * decoded and logged, so the row keeps status "0" until the next load.
     */
    private void addTextMsg(String msg, String chatType) {
        et_msg_chat.setText("");
        rlReplyLayout.setVisibility(View.GONE);
        if (chatRespData != null) {
            ChatResponse.Chat chat = new ChatResponse.Chat();
            chat.setMyMsg("1");
            chat.setMsgData(msg);
            chat.setMsgDate("Just Now");
            chat.setMsgStatus("0");
            chat.setMsgType(chatType);
            chat.setChatIdReply(chatReplyId);
            // An image quote stores the quoted message text in the reply-image field with an empty
            // reply text; any other quote goes to the reply text.
            if (isImageReply) {
                chat.setReplyMsgType("1");
                chat.setReplyMsgImg(chatReplyMessage);
                chat.setReplyMsg("");
            } else {
                chat.setReplyMsgType("0");
                chat.setReplyMsgImg("");
                chat.setReplyMsg(chatReplyMessage);
            }
            chatRespData.getChat().add(chat);

            if (chatViewAdapter != null) {
                chatViewAdapter.notifyDataSetChanged();
                recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
            }
        }
        Observable<String> responseObservable = call.addChatMsg("addChatNew", preferenceManager.getSocietyId(), chatReplyId, preferenceManager.getRegisteredUserId(), userId,
                msg, sentTo, preferenceManager.getUserName(), preferenceManager.getKeyValueString(VariableBag.USER_PROFILE),
                preferenceManager.getUserName(), preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"), chatType, "", preferenceManager.getKeyValueBoolean("privecy") ? "0" : "1");
        // The quote goes with this message alone: the reply id and text are cleared as the bar is.
        ivReplyClose();
        responseObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    Tools.log("retrofitCall", "onError: " + e.getLocalizedMessage());
                });
            }


            @Override
            public void onNext(String s) {
                runOnUiThread(() -> {
                    String finalJson = null;
                    try {
                        finalJson = GzipUtils.decrypt(s);
                    } catch (Exception e) {
                        Tools.log("retrofitCall", "onNext-In: " + e.getLocalizedMessage());
                        throw new RuntimeException(e);
                    }
                    Tools.log("retrofitCall", "onNext: " + finalJson);
                });
            }
        });
    }

    /**
     * Sends a location, joining lat and lon as "lat,lon": 12.5 and 77.25 become "12.5,77.25". This
     * text is stored on the row and sent as an extra field, with the address as the message text.
     * With a list shown, an uploading row is added first; both branches send the same request,
     * chatReplyId included.
     */
    private void addLocationChat(double lat, double lon, String address) {
        if (chatRespData != null && chatViewAdapter != null) {
            List<ChatResponse.Chat> chatList = chatRespData.getChat();
            ChatResponse.Chat chat = new ChatResponse.Chat();
            chat.setChatId("0");
            chat.setDate(false);
            chat.setMsgType(VariableBag.MSG_TYPE_LOCATION);
            chat.setMyMsg("1");
            chat.setMsgBy(preferenceManager.getRegisteredUserId());
            chat.setMsgDate("Just now");
            chat.setMsgStatus("0");
            chat.setUploading(true);
            chat.setMsgDateView("");
            chat.setMsgData(address);
            chat.setMsgImg("");
            chat.setLocation_lat_long(lat + "," + lon);
            chatList.add(chat);
            chatViewAdapter.UpdateData(chatRespData);
            recy_chat_quotation.scrollToPosition(chatRespData.getChat().size() - 1);
            Observable<String> responseObservable = call.addChatMsg("addChatNew", preferenceManager.getSocietyId(), chatReplyId, preferenceManager.getRegisteredUserId(), userId, address, sentTo, preferenceManager.getUserName(), preferenceManager.getKeyValueString(VariableBag.USER_PROFILE),
                    preferenceManager.getUserName(), preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"), VariableBag.MSG_TYPE_LOCATION, lat + "," + lon, preferenceManager.getKeyValueBoolean("privecy") ? "0" : "1");
            responseObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        Tools.log("retrofitCall", "onError: " + e.getLocalizedMessage());
                    });
                }


                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        String finalJson = null;
                        try {
                            finalJson = GzipUtils.decrypt(s);
                        } catch (Exception e) {
                            Tools.log("retrofitCall", "onNext-In: " + e.getLocalizedMessage());
                            throw new RuntimeException(e);
                        }
                        Tools.log("retrofitCall", "onNext: " + finalJson);
                    });
                }
            });
        } else {
            Observable<String> responseObservable = call.addChatMsg("addChatNew", preferenceManager.getSocietyId(), chatReplyId, preferenceManager.getRegisteredUserId(), userId, address, sentTo, preferenceManager.getUserName(), preferenceManager.getKeyValueString(VariableBag.USER_PROFILE),
                    preferenceManager.getUserName(), preferenceManager.getKeyValueString(VariableBag.BLOCK_NAME), preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"), VariableBag.MSG_TYPE_LOCATION, lat + "," + lon, preferenceManager.getKeyValueBoolean("privecy") ? "0" : "1");
            responseObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        Tools.log("retrofitCall", "onError: " + e.getLocalizedMessage());
                    });
                }


                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        String finalJson = null;
                        try {
                            finalJson = GzipUtils.decrypt(s);
                        } catch (Exception e) {
                            Tools.log("retrofitCall", "onNext-In: " + e.getLocalizedMessage());
                            throw new RuntimeException(e);
                        }
                        Tools.log("retrofitCall", "onNext: " + finalJson);
                    });
                }
            });
        }
    }

    @OnClick(R.id.relLayNewMessage)
    public void relLayNewMessage() {
        relLayNewMessage.setVisibility(View.GONE);
        if (recy_chat_quotation != null && chatViewAdapter != null)
            recy_chat_quotation.scrollToPosition(chatViewAdapter.getItemCount() - 1);
    }

    /**
     * Deletes the messages whose ids are given comma-separated. On success the list reloads as
     * type "2" if an adapter is attached; on failure a retry toast shows. Decode or parse errors
     * are rethrown.
     */
    private void deleteMessage(String msgId) {
        tools.showLoading();
        Observable<String> responseObservable = call.deleteChatMulti("deleteChatMulti", preferenceManager.getRegisteredUserId(), msgId, preferenceManager.getSocietyId());
        responseObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    tools.stopLoading();
                    Tools.toast(ChatViewActivity.this, "Please try again", 0);
                });
            }

            @Override
            public void onNext(String s) {
                runOnUiThread(() -> {
                    try {
                        Gson gson = new Gson();
                        CommonResponse response = gson.fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                        tools.stopLoading();
                        if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            if (recy_chat_quotation != null && recy_chat_quotation.getAdapter() != null) {
                                getChats("2");
                            }
                        } else {
                            Tools.toast(ChatViewActivity.this, response.getMessage(), VariableBag.ERROR);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        });
    }


}
