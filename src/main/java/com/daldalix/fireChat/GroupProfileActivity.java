/*
 * Shows a chat group's profile with its name, icon and member list. The user can filter the
 * members by name or block name, and the group's creator can rename the group, change its icon,
 * add members and remove members. The group arrives as a serialized RecentChat in the launching
 * intent, and that one object is the shared state: the filter, the adapter, member removal, the
 * add-member result and the edit flow all read or change it. An edit goes through a multipart
 * server request when a new picture was chosen, then to the group's Firestore "Recent" document,
 * and finally into the activity result. Leaving through the back arrow or the back action returns
 * the current RecentChat under "recentChatEdit".
 */
package com.daldalix.fireChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fireChat.adapter.GroupDetailsMemberListAdapter;
import com.daldalix.fireChat.createGroup.AddMoreMemberGroupActivity;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.fireChat.network.MySingleton;
import com.daldalix.fireChat.network.Sender;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class GroupProfileActivity extends AppCompatActivity {
    // Views bound by ButterKnife.bind in onCreate; they stay null until that call, so nothing
    // below may touch them before it.
    @BindView(R.id.back)
    ImageView imgArrow;
    @BindView(R.id.cir_user_pic)
    CircularImageView cir_user_pic;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_size)
    TextView user_size;
    @BindView(R.id.recyclermember)
    RecyclerView recyclermember;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.bt_clear)
    ImageButton bt_clear;
    @BindView(R.id.fab_create)
    FloatingActionButton fab_create;
    @BindView(R.id.btn_edit)
    ImageView btn_edit;
    @BindView(R.id.btn_audio_call)
    ImageView btn_audio_call;

    Tools tools;
    PreferenceManager preferenceManager;
    RestCall restCall;
    Intent returnIntent;
    MembersData userMyData;
    // The group being shown; its user data list is the full, unfiltered member list that the
    // search filters from and that the adapter is reset to.
    RecentChat recentChat;
    // Created once in initCode; every later refresh goes through upDateData on this same instance.
    GroupDetailsMemberListAdapter newChatAdaptor;


    // Filters members on every keystroke by swapping the adapter's data; the full list in
    // recentChat is never changed by filtering.
    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The trimmed length picks the mode, so text made only of spaces counts as empty and
            // restores the full list.
            int len = s.toString().trim().length();
            if (len == 0) {
                bt_clear.setVisibility(View.GONE);
                // If the adapter does not exist yet, the keystroke has no effect on the list.
                if (recentChat.getUserDataList() != null) {
                    if (newChatAdaptor != null) {
                        newChatAdaptor.upDateData(recentChat.getUserDataList());
                        recyclermember.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            } else {
                bt_clear.setVisibility(View.VISIBLE);
                if (recentChat.getUserDataList() != null) {
                    if (newChatAdaptor != null) {
                        if (recentChat.getUserDataList() != null && recentChat.getUserDataList().size() > 0) {
                            List<MembersData> searchRecentChatList = new ArrayList<>();
                            boolean isItemFound = false;
                            for (int i = 0; i < recentChat.getUserDataList().size(); i++) {
                                // The match is a case-insensitive substring test of the untrimmed
                                // query against user name or block name; for example "ra" matches
                                // a user "Ravi" and also one whose block is "Terrace".
                                if (recentChat.getUserDataList().get(i).getUserName().toLowerCase().contains(s.toString().toLowerCase()) ||
                                        recentChat.getUserDataList().get(i).getUserBlockName().toLowerCase().contains(s.toString().toLowerCase())) {
                                    searchRecentChatList.add(recentChat.getUserDataList().get(i));
                                    isItemFound = true;
                                }
                            }

                            // When nothing matches, the list is hidden and the empty text is
                            // shown, but the adapter keeps the data it had before.
                            if (isItemFound) {
                                newChatAdaptor.upDateData(searchRecentChatList);
                                recyclermember.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                            } else {
                                recyclermember.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }
        }

        public void afterTextChanged(Editable s) {

        }


    };
    // Icon view inside the edit dialog; it is set each time the dialog opens and is null before
    // the first time, which onPhotoResult checks.
    CircularImageView cir_group_icon;
    // Registered in onCreate because a result launcher has to be registered before the activity is
    // started, not from inside a click handler.
    ActivityResultLauncher<Intent> waitResultForPhoto;
    // Name sent by editGroup; it is overwritten with the dialog text when Update is pressed.
    String strGrouName;
    // Set once a new picture comes back; editGroup uses it to choose the upload path, and the
    // dialog's Cancel resets it.
    private boolean flgPic = false;
    // Holds the path of at most one picture, the last one returned by the picker.
    private final List<String> filePathstemp = new ArrayList<>();
    private FirebaseFirestore db;

    @Override
    @SuppressLint({})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_profile);
        ButterKnife.bind(this);

        tools = new Tools(this);
        db = FirebaseFirestore.getInstance();
        preferenceManager = new PreferenceManager(this);
        // REST client built from the stored base URL, API key and user id, plus a password that
        // Tools derives from society id, user id and mobile; editGroup is its only user here.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        et_search.addTextChangedListener(textWatcher);
        recyclermember.setHasFixedSize(true);
        recyclermember.setLayoutManager(new LinearLayoutManager(this));
        bt_clear.setVisibility(View.GONE);
        // Setting empty text fires the watcher, which restores the full member list.
        bt_clear.setOnClickListener(view -> {
            et_search.setText("");
            hideKeyboard();
        });
        imgArrow.setOnClickListener(view -> onBackPress());

        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });

        // Returning false lets the touch continue to the EditText's normal handling, so focus and
        // the cursor still work.
        et_search.setOnTouchListener((v, event) -> {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return false;
        });


        // Without extras, no group is loaded and initCode does not run.
        Bundle extras = getIntent().getExtras();
        returnIntent = new Intent();
        if (extras != null) {
            progress_bar.setVisibility(View.VISIBLE);
            recyclermember.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);

            // The extras must hold a RecentChat and a MembersData under these keys, or the casts
            // throw ClassCastException.
            recentChat = (RecentChat) extras.getSerializable("RecentChat");
            userMyData = (MembersData) extras.getSerializable("userMyData");
            user_name.setText(recentChat.getRecentGroupName());
            strGrouName = recentChat.getRecentGroupName();

            // The shown count leaves out the current user: a list of 5 members reads "You & 4
            // Members".
            user_size.setText("You & " + (recentChat.getUserDataList().size() - 1) + " Members");
            Tools.displayImageURLGroup(GroupProfileActivity.this, cir_user_pic, recentChat.getRecentGroupProfile());

            // The edit and add-member buttons appear only when the chat user id equals the group's
            // creator id, ignoring case.
            if (preferenceManager.getChatUserId().equalsIgnoreCase(recentChat.getRecentCreatedById())) {
                btn_edit.setVisibility(View.VISIBLE);
                fab_create.show();
            } else {
                btn_edit.setVisibility(View.GONE);
                fab_create.hide();
            }

            initCode();
        }
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);

        // The system back action and the back arrow both go through onBackPress, so the result is
        // set before the activity finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    // Collects the ids of the current members and passes them, with the group, to
    // AddMoreMemberGroupActivity.
    private void addNewMember() {
        List<String> userIds = new ArrayList<>();
        for (MembersData membersData : recentChat.getUserDataList()) {
            userIds.add(membersData.getUserId());
        }

        Intent intent = new Intent(this, AddMoreMemberGroupActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("recentChat", recentChat);
        extras.putSerializable("userIds", (Serializable) userIds);
        intent.putExtras(extras);
        // Started with request code 987 through the older API, so its result arrives in
        // onActivityResult, not in the photo launcher.
        startActivityForResult(intent, 987);
    }

    // Opens a non-cancelable dialog filled with the current name and icon; Update checks the name,
    // closes the dialog and calls editGroup, while tapping the icon starts picking a new picture.
    @OnClick(R.id.btn_edit)
    @SuppressLint({})
    public void btn_edit() {
        final Dialog cProfile = new Dialog(GroupProfileActivity.this);
        cProfile.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cProfile.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close the dialog, so it closes only through Cancel or a
        // valid Update.
        cProfile.setCancelable(false);
        cProfile.setContentView(R.layout.dialog_group_name);

        EditText et_g_name = cProfile.findViewById(R.id.et_g_name);
        et_g_name.setText(recentChat.getRecentGroupName());
        cir_group_icon = cProfile.findViewById(R.id.cir_group_icon);
        Tools.displayImageURLGroup(GroupProfileActivity.this, cir_group_icon, recentChat.getRecentGroupProfile());

        Button btn_no = cProfile.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(view -> {
            // Cancel drops the flag for any picture picked in this dialog, so a later Update keeps
            // the existing profile value instead of uploading that picture.
            flgPic = false;
            cProfile.dismiss();
        });
        Button btn_yes = cProfile.findViewById(R.id.btn_yes);
        btn_yes.setText("Update");
        et_g_name.setSelectAllOnFocus(true);
        btn_yes.setOnClickListener(view -> {
            strGrouName = et_g_name.getText().toString();
            // A name made only of spaces is rejected, but a valid name is sent untrimmed.
            if (strGrouName.trim().length() > 0) {
                cProfile.dismiss();
                editGroup();
            } else {
                Tools.toast(GroupProfileActivity.this, "Please enter group name", 0);
            }
        });

        cir_group_icon.setOnClickListener(view -> {
            // The option labels come from localized strings in preferences, and the click handler
            // finds the chosen option by comparing its text with those same strings.
            final CharSequence[] items = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"),
                    preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                    preferenceManager.getJSONKeyStringObject("cancel")};
            AlertDialog.Builder builder = new AlertDialog.Builder(GroupProfileActivity.this);
            builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
            builder.setItems(items, (dialog, item) -> {
                if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                    // The camera permission is requested first and the storage permissions after
                    // it, so the camera picker starts only when all of them are granted.
                    Permissions.check(GroupProfileActivity.this, "android.permission.CAMERA", getString(R.string.camera_per), new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Permissions.check(GroupProfileActivity.this,
                                    new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                                    getString(R.string.storege_per),
                                    null,
                                    new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                            dialog.dismiss();
                                            if (filePathstemp != null) {
                                                filePathstemp.clear();
                                            }
                                            Intent intent = new Intent(GroupProfileActivity.this, ClickImageActivity.class);
                                            Bundle extras = new Bundle();
                                            // Asks ClickImageActivity for one picture with
                                            // isGallery false; the gallery branch below passes
                                            // true instead.
                                            extras.putInt("picCount", 1);
                                            extras.putBoolean("isGallery", false);
                                            intent.putExtras(extras);
                                            waitResultForPhoto.launch(intent);
                                        }
                                    });

                        }
                    });

                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                    Permissions.check(GroupProfileActivity.this,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                            getString(R.string.storege_per),
                            null,
                            new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    dialog.dismiss();
                                    if (filePathstemp != null) {
                                        filePathstemp.clear();
                                    }
                                    Intent intent = new Intent(GroupProfileActivity.this, ClickImageActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putInt("picCount", 1);
                                    extras.putBoolean("isGallery", true);
                                    intent.putExtras(extras);
                                    waitResultForPhoto.launch(intent);
                                }
                            });
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        });

        cProfile.show();
    }

    // Takes the path returned under "onPhotoTaken", makes it the only entry in filePathstemp,
    // previews it in the dialog icon and sets flgPic; any other result code changes nothing.
    void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String onPhotoTaken = result.getData().getStringExtra("onPhotoTaken");
            filePathstemp.clear();
            filePathstemp.add(onPhotoTaken);
            if (filePathstemp.size() > 0) {
                if (cir_group_icon != null) {
                    Tools.displayImageBanner(this, cir_group_icon, filePathstemp.get(0));
                }
                flgPic = true;
            }
        }
    }

    // Clears the search before leaving, so the member list is unfiltered when the add-member
    // result refreshes it.
    @OnClick(R.id.fab_create)
    public void fab_create() {
        et_search.setText("");
        hideKeyboard();
        addNewMember();
    }

    @Override
    @SuppressLint({})
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the add-member result (request 987, RESULT_OK, with data) is handled; it replaces
        // both the member list and the chat id list with the returned ones.
        if (requestCode == 987 && resultCode == RESULT_OK && data != null) {
            try {
                Bundle extras = data.getExtras();
                recentChat.setUserDataList((List<MembersData>) extras.getSerializable("recentChatNewMember"));
                recentChat.setUserChatIds((List<String>) extras.getSerializable("userIdsNew"));
                user_size.setText("You & " + (recentChat.getUserDataList().size() - 1) + " Members");
                initCode();

            } catch (Exception e) {
                Tools.log("@@", "Selected Exception " + e.getMessage());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Shows the list, refreshes or creates the adapter from recentChat, sets the long-press
    // handler again and restores the scroll position taken before the refresh.
    private void initCode() {
        progress_bar.setVisibility(View.GONE);
        recyclermember.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);

        int pos = 0;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclermember.getLayoutManager());
        if (layoutManager != null) {
            // Takes the first visible row: if row 7 was at the top, the list scrolls back to row 7
            // afterwards as long as there are more than 7 members.
            pos = layoutManager.findFirstVisibleItemPosition();
            Tools.log("@@", "initView: pos " + pos);
        }

        if (newChatAdaptor != null) {
            newChatAdaptor.upDateData(recentChat.getUserDataList());
        } else {
            //Adapter with List
            if (preferenceManager.getChatUserId().equalsIgnoreCase(recentChat.getRecentCreatedById())) {
                newChatAdaptor = new GroupDetailsMemberListAdapter(this,
                        recentChat.getUserDataList(),
                        true,
                        preferenceManager.getChatUserId());
            } else {
                newChatAdaptor = new GroupDetailsMemberListAdapter(this,
                        recentChat.getUserDataList(),
                        false,
                        preferenceManager.getChatUserId());
            }

            recyclermember.setAdapter(newChatAdaptor);

        }

        setUpInterface();

        try {
            if (recentChat.getUserDataList().size() > pos) {
                Tools.log("@@", "initView: scroll " + pos);
                recyclermember.scrollToPosition(pos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Tools.log("@@", "initView: " + ex.getMessage());
        }

    }

    // Removes one member from the group document: the member's chat id leaves userChatIds and the
    // member object leaves userDataList, and only after the server accepts does the local list
    // change and the removed user get a notification.
    @SuppressLint({})
    final void leaveGroup(MembersData membersData, boolean isDialog, int postion) {
        Map<String, Object> updateMember = new HashMap<>();
        updateMember.put("userChatIds", FieldValue.arrayRemove(membersData.getUserChatId()));
        // Firestore's arrayRemove deletes only elements equal to the given value, so the
        // serialized MembersData has to match the stored entry field for field to be removed.
        updateMember.put("userDataList", FieldValue.arrayRemove(membersData));

        // The document path is Society/{society id}/Recent/{recent id}, the same document that
        // updateGroupToFirebase writes.
        db.collection("Society").document(preferenceManager.getSocietyId())
                .collection("Recent")
                .document(recentChat.getRecentId())
                .update(updateMember).addOnSuccessListener(aVoid -> {
                    //Remove Record
                    recentChat.getUserDataList().remove(membersData);
                    newChatAdaptor.notifyDataSetChanged();
                    sendFcmToUser(membersData.getUserToken(), recentChat.getRecentId());
                    recentChat.getRecentId();

                });
    }

    // Builds a Sender payload for the removed member's token: the title names the group, the
    // message id is the current time as yyyyMMddHHmmss, the click action is the group id and the
    // menu value is UNSUBSCRIBE.
    private void sendFcmToUser(String userToken, String recentId) {
        Sender sender = new Sender();
        sender.setTo(userToken);
        Sender.Data data = new Sender.Data();
        data.setTitle("You were removed from " + recentChat.getRecentGroupName());
        data.setMessage("removed by admin");
        data.setMsg_id(Tools.getCurrentDateTime("yyyyMMddHHmmss"));
        data.setClick_action(recentId);
        data.setMenuClick(VariableBag.UNSUBSCRIBE);
        sender.setData(data);
        JSONObject json;
        try {
            // Gson turns the Sender fields into JSON text, which org.json parses so Volley can
            // post it as a JSONObject.
            json = new JSONObject(new Gson().toJson(sender));
            sendNotification(json);
        } catch (JSONException e) {
            e.printStackTrace();
            String error = e.getLocalizedMessage();
        }
    }

    private void sendNotification(JSONObject json) {
        // The Authorization header value is "key=" followed by the key returned by
        // Tools.getServerKey.
        final String serverKey = "key=" + Tools.getServerKey(this);
        // Posts the JSON to the Firebase Cloud Messaging HTTP send endpoint.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", json,
                response -> {
                    response.toString();
                }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", serverKey);
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        // Queued on the shared Volley queue from MySingleton, which is given the application
        // context rather than the activity.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    // Wires the member-row callbacks: a plain click does nothing, and a long press asks for
    // confirmation before removing that member through leaveGroup.
    private void setUpInterface() {
        if (newChatAdaptor != null)
            newChatAdaptor.setUpInterface(new GroupDetailsMemberListAdapter.NewChatInterface() {
                @Override
                public void click(MembersData membersData, int pos) {

                }

                @Override
                public void clickLong(MembersData membersData, int postion) {
                    FincasysDialog dialog = new FincasysDialog(GroupProfileActivity.this, 4);
                    dialog.setTitleText("Remove user from group");

                    dialog.setCancelText("Cancel");
                    dialog.setConfirmText("Remove");
                    dialog.setCancelable(false);

                    dialog.setCancelClickListener(sweetAlertDialog -> {

                    });
                    // The dialog is dismissed before the removal starts; leaveGroup then updates
                    // the list when Firestore succeeds.
                    dialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        leaveGroup(membersData, false, postion);
                    });
                    dialog.show();
                }
            });
    }

    // Returns the group, possibly edited, under "recentChatEdit" with RESULT_OK, so the caller
    // sees renames, icon changes and member changes.
    public void onBackPress() {
        Intent dataIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("recentChatEdit", recentChat);
        dataIntent.putExtras(extras);
        setResult(RESULT_OK, dataIntent);

        finish();
    }

    // With a new picture, compresses it, uploads the name and icon as multipart parts through
    // createGroupProfile, and stores the server's response string as the new profile value;
    // without one, writes the name and the current profile value straight to Firestore.
    private void editGroup() {
        RequestBody service = RequestBody.create("editGroup", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody flat_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        RequestBody group_name = RequestBody.create(strGrouName, MediaType.get("multipart/form-data"));
        RequestBody platform = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));


        if (flgPic) {
            // The path returned by Tools.compressImage is the file that gets uploaded, and its
            // file name becomes the file name of the "group_icon" part.
            File file1 = new File(Tools.compressImage(this, filePathstemp.get(0)));
            RequestBody requestBodyFile1 = RequestBody.create(file1, MediaType.parse("multipart/form-data"));
            MultipartBody.Part group_icon = MultipartBody.Part.createFormData("group_icon", file1.getName(), requestBodyFile1);
            tools.showLoading();

            Observable<String> observable = restCall.createGroupProfile(service, society_id, flat_id, group_name, group_icon, platform);
            // The request runs on the io scheduler and its results arrive on a new thread, so the
            // UI work in onError and onNext is posted with runOnUiThread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.stopLoading();
                                Tools.toast(GroupProfileActivity.this, "Unable to update group", 0);
                            });

                        }

                        @Override
                        public void onNext(Object _json) {
                            // The raw response string goes to Firestore unchanged as the group's
                            // profile value.
                            String json = (String) _json;
                            tools.stopLoading();

                            runOnUiThread(() -> {
                                try {
                                    updateGroupToFirebase(strGrouName, json);

                                } catch (Exception ex) {
                                }
                            });
                        }
                    });

        } else {
            updateGroupToFirebase(strGrouName, recentChat.getRecentGroupProfile());
        }

    }

    // Writes only recentGroupName and recentGroupProfile to the group document; local state
    // changes only in onGroupUpdated after success, and a failure shows a toast.
    final void updateGroupToFirebase(String groupName, String groupProfilePic) {
        Map<String, Object> updateMember = new HashMap<>();
        updateMember.put("recentGroupName", groupName);
        updateMember.put("recentGroupProfile", groupProfilePic);

        db.collection("Society").document(preferenceManager.getSocietyId())
                .collection("Recent")
                .document(recentChat.getRecentId())
                .update(updateMember).addOnSuccessListener(aVoid -> onGroupUpdated(groupName, groupProfilePic, aVoid))
                .addOnFailureListener(e -> {
                    String error = e.getLocalizedMessage();
                    Tools.toast(GroupProfileActivity.this, "Unable to update group", 0);
                });
    }

    // Copies the saved values into recentChat, updates the header name and image, and sets the
    // result right away, so the change is also returned if the activity ends without onBackPress.
    void onGroupUpdated(String groupName, String groupProfilePic, Void aVoid) {
        recentChat.setRecentGroupName(groupName);
        recentChat.setRecentGroupProfile(groupProfilePic);
        user_name.setText(groupName);
        Tools.displayImageURLGroup(GroupProfileActivity.this, cir_user_pic, groupProfilePic);

        Intent dataIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("recentChatEdit", recentChat);
        dataIntent.putExtras(extras);
        setResult(RESULT_OK, dataIntent);
    }


    // Hides the soft keyboard through the focused view's window token; when no view has focus
    // there is no token and nothing happens.
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
