/*
 * Shows one chat group's members, lets the viewer search them and open a one-to-one chat, and
 * offers actions that depend on whether the registered user matches the group's userId extra. That
 * owner can rename the group, change its icon, add or remove members and delete it; anyone else
 * can only leave. onCreate reads the group extras and wires the listeners, and every onResume
 * calls initCode to refetch the members, which rebuilds the adapter and re-binds its callbacks
 * through setUpInterface. Leave, edit and delete send multipart requests through RestCall on the
 * io scheduler, then post UI work with runOnUiThread. Back navigation, self-leave and delete
 * report to the caller through the shared returnIntent.
 */
package com.daldalix.chat.groupSelector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.adaptor.ChatGroupDetailsAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class ChatGroupDetailsActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView imgArrow;
    @BindView(R.id.btn_edit)
    ImageView btn_edit;
    @BindView(R.id.btn_audio_call)
    ImageView btn_audio_call;
    @BindView(R.id.cir_user_pic)
    CircularImageView cir_user_pic;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_size)
    TextView user_size;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.bt_clear)
    ImageButton bt_clear;
    @BindView(R.id.recyclermember)
    RecyclerView recyclermember;
    @BindView(R.id.fab_create)
    FloatingActionButton fab_create;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    // Reads base URL, API key, ids, user name and language id, which are sent with every request
    // built here.
    PreferenceManager preferenceManager;
    // Last parsed member response, which the search watcher filters in memory. It stays null until
    // the first successful fetch, and initCode's onError uses that to decide whether to show the
    // empty view.
    MemberListResponse memberList;
    // Replaced by a new adapter on every fetch that returns at least one member. While it is null,
    // the search watcher and setUpInterface do nothing.
    ChatGroupDetailsAdapter newChatAdaptor;
    // Created in onCreate before any listener can run, because click and back callbacks only fire
    // after onCreate returns. Every exit path that sets a result writes isFinish and memberCount
    // into this one intent.
    Intent returnIntent;
    RestCall restCall;
    Tools tools;

    // Set only when the picker returns a photo, and cleared when the edit dialog is cancelled.
    // editGroup attaches an icon only while this is true and filePathstemp is not empty.
    boolean flgPic = false;
    // Holds at most one path: the result callback clears the list before adding the path returned
    // under "onPhotoTaken".
    final List<String> filePathstemp = new ArrayList<>();
    // userId is the group's userId extra (default "0"), compared without regard to case against
    // the registered user id to choose the owner or member UI; strGrouName is the name editGroup
    // sends, seeded from group_name and overwritten by the dialog text.
    String group_id,group_name,userId,group_icon,strGrouName;
    // Parsed once from the string extra in onCreate and never updated here, so memberCount is
    // returned exactly as it was received.
    int member_count;
    // Icon view inside the edit dialog. It is null until btn_edit first opens the dialog, which is
    // why the photo callback checks it before previewing.
    CircularImageView cir_group_icon;
    // Registered in onCreate because an activity result launcher must be registered before the
    // activity reaches STARTED.
    ActivityResultLauncher<Intent> waitResultForPhoto;

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_details);
        ButterKnife.bind(this);
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(this);
        // The service is built with the base URL, API key and registered user id, plus a password
        // derived from society id, user id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),preferenceManager.getApiKey()
                ,preferenceManager.getRegisteredUserId(),Tools.getCurrentPassword(preferenceManager.getSocietyId()
                ,preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Filtering runs on every keystroke; see the watcher below.
        et_search.addTextChangedListener(textWatcher);
        recyclermember.setHasFixedSize(true);
        recyclermember.setLayoutManager(new LinearLayoutManager(this));

        bt_clear.setVisibility(View.GONE);
        // Setting empty text fires the watcher with length 0, which restores the full cached list.
        bt_clear.setOnClickListener(v -> {
            et_search.setText("");
            hideKeyboard();
        });
        // Does the same as onBackPress: RESULT_OK with isFinish false and the unchanged member
        // count.
        imgArrow.setOnClickListener(v -> {
            returnIntent.putExtra("isFinish", false);
            returnIntent.putExtra("memberCount", member_count);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        });
        // The search key only hides the keyboard, because the watcher has already filtered;
        // returning true consumes the action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // Forces the soft keyboard to show on touch; returning false lets the EditText still
        // handle focus and the cursor.
        et_search.setOnTouchListener((v, event) -> {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return false;
        });
        // Without extras, group_id and the header stay unset, yet onResume still calls initCode,
        // which sends group_id as null.
        Bundle bundle = getIntent().getExtras();
        returnIntent = new Intent();
        if (bundle != null) {
            progress_bar.setVisibility(View.VISIBLE);
            recyclermember.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);
            group_id = bundle.getString("group_id");
            group_name = bundle.getString("group_name");
            group_icon = bundle.getString("group_icon");
            member_count = Integer.parseInt(bundle.getString("member_count","0"));
            userId = bundle.getString("userId","0");
            user_name.setText(group_name);
            strGrouName = group_name;
            // The count includes the viewer, so a "member_count" of "5" shows "You & 4 Members".
            user_size.setText("You & "+(member_count-1)+" Members");
            Tools.displayImageURLGroup(ChatGroupDetailsActivity.this,cir_user_pic,group_icon);
            // The owner check: only the group's userId gets the edit icon and the add-member
            // button.
            if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(userId)){
                btn_edit.setVisibility(View.VISIBLE);
                fab_create.show();
            }else {
                btn_edit.setVisibility(View.GONE);
                fab_create.hide();
            }
        }
        // Keeps only the newest photo path, previews it in the edit dialog's icon if that dialog
        // has been built, and sets flgPic so the next Update uploads it.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String onCapturedImageAvailable  = data.getStringExtra("onPhotoTaken");
                    filePathstemp.clear();
                    filePathstemp.add(onCapturedImageAvailable);
                    if (filePathstemp.size() > 0) {
                        if (cir_group_icon!=null)
                            Tools.displayImageViewURI(ChatGroupDetailsActivity.this, cir_group_icon, Uri.parse(filePathstemp.get(0)));
                        flgPic = true;
                    }
                }
            }
        });

        // Sends system back through onBackPress so the caller always gets RESULT_OK with isFinish
        // false.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
               onBackPress();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    // Must run after each new adapter is created, because initCode replaces the adapter and the
    // callbacks are attached to that instance.
    final void setUpInterface(){
        if (newChatAdaptor != null){
            newChatAdaptor.setUpInterface(new ChatGroupDetailsAdapter.NewChatInterface() {
                @Override
                public void click(MemberListResponse.Member member) {
                    Context context=ChatGroupDetailsActivity.this;
                    Intent i;
                    // Opens a resident chat with this member. userId and recidentId both carry the
                    // member id, and the two name extras are first and last name joined by a
                    // space; block "A" with unit "101" gives block_name "A-101".
                    i = new Intent(ChatGroupDetailsActivity.this, ChatViewActivity.class);
                    i.putExtra("userType", "Resident");
                    i.putExtra("userId", member.getUserId());
                    i.putExtra("recidentId", member.getUserId());
                    i.putExtra("userProfile", member.getUserProfilePic());
                    i.putExtra("userName", member.getUserFirstName() + " " + member.getUserLastName());
                    i.putExtra("recidentName", member.getUserFirstName() + " " + member.getUserLastName());
                    i.putExtra("from", "1");
                    i.putExtra("sentTo", "0");
                    i.putExtra("block_name", member.getBlockName() + "-" + member.getUnitName());
                    i.putExtra("recidentMobile", member.getUser_mobile());
                    i.putExtra("publicMobile", member.getPublicMobile());
                    context.startActivity(i);
                }

                @Override
                public void clickLong(MemberListResponse.Member member) {
                    // Long press does nothing unless the registered user is the group's userId.
                    if (userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId())){
                        FincasysDialog dialog = new FincasysDialog(ChatGroupDetailsActivity.this, 4);
                        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("remove_user_group"));
                        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("remove"));
                        dialog.setCancelable(false);
                        dialog.setCancelClickListener(FincasysDialog::dismiss);
                        dialog.setConfirmClickListener(dialog1 -> {
                            dialog1.dismiss();
                            // isDelete false makes leaveGroup also send the owner's name and
                            // refetch the list on success instead of finishing.
                            leaveGroup(member.getUserId(),false,member.getUserFirstName());
                        });
                        dialog.show();
                    }
                }
            });
        }
    }

    @SuppressLint({})
    @OnClick(R.id.btn_edit)
    public void btn_edit() {
        // A new dialog is built on every tap, pre-filled with the current name and icon, and
        // cir_group_icon is repointed to this dialog's image view.
        Dialog dialog = new Dialog(ChatGroupDetailsActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_group_name);
        EditText et_group_name = dialog.findViewById(R.id.et_g_name);
        et_group_name.setText(group_name);
        cir_group_icon = dialog.findViewById(R.id.cir_group_icon);
        Tools.displayImageURLGroup(ChatGroupDetailsActivity.this,cir_group_icon,group_icon);
        Button dialogButtonNo = dialog.findViewById(R.id.btn_no);
        dialogButtonNo.setOnClickListener(v -> {
            // Cancel resets flgPic, so a photo picked earlier is not uploaded by a later Update
            // even though its path stays in filePathstemp.
            flgPic = false;
            dialog.dismiss();
        });
        Button dialogButtonYes = dialog.findViewById(R.id.btn_yes);
        dialogButtonYes.setText("Update");
        et_group_name.setSelectAllOnFocus(true);
        // The dialog text is stored in strGrouName before the check. A name such as "  " trims to
        // length 0, so it shows a toast and leaves the dialog open; otherwise the dialog closes
        // and editGroup sends the name.
        dialogButtonYes.setOnClickListener(view -> {
            strGrouName = et_group_name.getText().toString();
            if (strGrouName.trim().length()>0){
                dialog.dismiss();
                editGroup();
            }else Tools.toast(ChatGroupDetailsActivity.this, preferenceManager.getJSONKeyStringObject("please")+" "+preferenceManager.getJSONKeyStringObject("enter_group_name"),Toast.LENGTH_SHORT);
        });

        // The chosen option is found by comparing its localized label, so the labels here must
        // match the ones used in the branches below.
        cir_group_icon.setOnClickListener(view -> {
            final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"),preferenceManager.getJSONKeyStringObject("cancel")};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
            builder.setItems(items, (dialog1, item) -> {
                if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                    // Asks for camera permission, then for both storage permissions, and only when
                    // all are granted opens ClickImageActivity for one picture taken with the
                    // camera.
                    Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Permissions.check(ChatGroupDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    dialog1.dismiss();
                                    filePathstemp.clear();
                                    Intent intent = new Intent(ChatGroupDetailsActivity.this, ClickImageActivity.class);
                                    intent.putExtra("picCount", 1);
                                    intent.putExtra("isGallery", false);
                                    waitResultForPhoto.launch(intent);
                                }
                            });
                        }
                    });
                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                    // Runs the same permission chain as the camera option, but launches the picker
                    // with isGallery true.
                    Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Permissions.check(ChatGroupDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    dialog1.dismiss();
                                    filePathstemp.clear();
                                    Intent intent = new Intent(ChatGroupDetailsActivity.this, ClickImageActivity.class);
                                    intent.putExtra("picCount", 1);
                                    intent.putExtra("isGallery", true);
                                    waitResultForPhoto.launch(intent);
                                }
                            });
                        }
                    });
                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                    dialog1.dismiss();
                }
            });
            builder.show();
        });
        dialog.show();
    }

    @OnClick(R.id.fab_create)
    public void fab_create() {
        // Clearing the search first restores the full list before the member picker opens.
        et_search.setText("");
        hideKeyboard();
        addNewMember();
    }

    private void addNewMember(){
        // Started without a result callback; new members show up because onResume refetches when
        // this activity returns to the front.
        Intent intent = new Intent(this, SelectMemberActivity.class);
        intent.putExtra("fromFlg",2);
        intent.putExtra("group_id",group_id);
        startActivity(intent);
    }

    @OnClick(R.id.btn_audio_call)
    public void btn_audio_call() {
        // The button bound as btn_audio_call opens a popup menu. The owner gets delete-group and
        // add-member items, and everyone else gets a single leave item.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(userId)){
            PopupMenu popup = new PopupMenu(ChatGroupDetailsActivity.this,btn_audio_call );
            Menu menu = popup.getMenu();
            menu.add(1, R.id.delete_group, 1,preferenceManager.getJSONKeyStringObject("delete")+" "+preferenceManager.getJSONKeyStringObject("chat_group"));
            popup.getMenu().add(2, R.id.add_new_member, 2,preferenceManager.getJSONKeyStringObject("add_new_member"));
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.add_new_member) {
                    addNewMember();
                }else if (item.getItemId() == R.id.delete_group) {
                    FincasysDialog dialog = new FincasysDialog(this, 4);
                    dialog.setTitleText(this.preferenceManager.getJSONKeyStringObject("sure_to_delete")+"?");
                    dialog.setCancelText(this.preferenceManager.getJSONKeyStringObject("cancel"));
                    dialog.setConfirmText(this.preferenceManager.getJSONKeyStringObject("delete"));
                    dialog.setCancelable(false);
                    dialog.setCancelClickListener(FincasysDialog::dismiss);
                    // After confirmation, deleteGroup sends the request and closes the screen once
                    // a response arrives.
                    dialog.setConfirmClickListener(dialog1 -> {
                        dialog1.dismiss();
                        deleteGroup();
                    });
                    dialog.show();
                }
                return true;
            });
            popup.show();
        }else {
            PopupMenu popup = new PopupMenu(ChatGroupDetailsActivity.this,btn_audio_call );
            Menu menu = popup.getMenu();
            menu.add(1, R.id.leave_group, 1,preferenceManager.getJSONKeyStringObject("leave"));
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.leave_group) {
                    FincasysDialog dialog = new FincasysDialog(this, 4);
                    dialog.setTitleText(this.preferenceManager.getJSONKeyStringObject("leave_group")+"?");
                    dialog.setCancelText(this.preferenceManager.getJSONKeyStringObject("cancel"));
                    dialog.setConfirmText(this.preferenceManager.getJSONKeyStringObject("leave"));
                    dialog.setCancelable(false);
                    dialog.setCancelClickListener(FincasysDialog::dismiss);
                    dialog.setConfirmClickListener(dialog1 -> {
                        dialog1.dismiss();
                        // Leaves with the registered user's own id and name; isDelete true makes a
                        // successful response finish with isFinish true.
                        leaveGroup(preferenceManager.getRegisteredUserId(),true,preferenceManager.getUserName());
                    });
                    dialog.show();
                }
                return true;
            });
            popup.show();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptiness is tested on trimmed text, so whitespace alone restores the full list.
            // That happens only after a fetch has created the adapter.
            int len = s.toString().trim().length();
            if (len==0){
                bt_clear.setVisibility(View.GONE);
                if (memberList!=null) if (newChatAdaptor!=null) {
                    newChatAdaptor.upDateData(memberList.getMember());
                    recyclermember.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }else {
                bt_clear.setVisibility(View.VISIBLE);
                if (memberList != null) {
                    if (newChatAdaptor != null) {
                        if (memberList.getMember() != null){
                        if (memberList.getMember().size()>0){
                            int i;
                            int isLength = 0;
                            // The query is lowercased but not trimmed, so surrounding spaces are
                            // part of the substring test.
                            String query = s.toString().toLowerCase();
                            ArrayList<MemberListResponse.Member> temp = new ArrayList<>();
                            for (i = 0; i < memberList.getMember().size(); i++) {
                                // A member matches on block, unit or full name, or on "block-unit"
                                // together. For example, the query "a-1" matches block "A" with
                                // unit "101" through "a-101".
                                if ((memberList.getMember().get(i).getBlockName().toLowerCase().contains(query))
                                        || (memberList.getMember().get(i).getUnitName().toLowerCase().contains(query))
                                        || (memberList.getMember().get(i).getUserFullName().toLowerCase().contains(query))
                                        || ((memberList.getMember().get(i).getBlockName().toLowerCase()+"-"+memberList.getMember().get(i).getUnitName().toLowerCase()).contains(query))) {
                                    // Set whenever a member matches, so it is non-zero exactly
                                    // when temp is not empty.
                                    isLength = 1;
                                    temp.add(memberList.getMember().get(i));
                                }
                            }
                            if (isLength != 0) {
                                newChatAdaptor.upDateData(temp);
                                recyclermember.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                            } else {
                                // With no match, the adapter keeps its previous rows and is only
                                // hidden behind the no-data text.
                                recyclermember.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }

    final void hideKeyboard(){
        // Uses the focused view's window token; if nothing has focus, the keyboard is left as it
        // is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void onBackPress(){
        returnIntent.putExtra("isFinish", false);
        returnIntent.putExtra("memberCount", member_count);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    // Fetches the group's members with action "getMemberListGroup". The raw String response is
    // parsed by Gson directly, with no decrypt step. Results arrive on a new thread, so each view
    // change is posted with runOnUiThread.
    final void initCode() {
        tools.showLoading();
        restCall.GetMemberList("getMemberListGroup",preferenceManager.getSocietyId(),preferenceManager.getUnitId(),group_id,preferenceManager.getKeyValueString("userType"),preferenceManager.getRegisteredUserId(),"0",preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            progress_bar.setVisibility(View.GONE);
                            // The empty view appears only when no list was ever loaded, so an
                            // earlier list stays visible after a failed refresh.
                            if (memberList == null) tv_no_data.setVisibility(View.VISIBLE);
                        });
                        Log.e("retrofitCall", "onError: "+e);
                    }

                    @SuppressLint({})
                    @Override
                    public void onNext(Object o) {
                        String responce = (String) o;
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            memberList = new Gson().fromJson(responce, MemberListResponse.class);
                            if (memberList.getMember() != null){
                                if (memberList.getMember().size()>0){
                                    // A new adapter gets the full member list even if search text
                                    // is present, along with the owner flag and the group's
                                    // userId.
                                    newChatAdaptor = new ChatGroupDetailsAdapter(ChatGroupDetailsActivity.this, memberList.getMember(), preferenceManager.getRegisteredUserId().equalsIgnoreCase(userId), userId);
                                    recyclermember.setAdapter(newChatAdaptor);
                                    setUpInterface();
                                    recyclermember.setVisibility(View.VISIBLE);
                                    tv_no_data.setVisibility(View.GONE);
                                }else {
                                    // While a search is active (clear button visible), the empty
                                    // text changes to the no-matching message before it is shown.
                                    if (bt_clear.getVisibility() == View.VISIBLE) tv_no_data.setText(R.string.no_matching_data_found);
                                    recyclermember.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (bt_clear.getVisibility() == View.VISIBLE) tv_no_data.setText(R.string.no_matching_data_found);
                                recyclermember.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                            progress_bar.setVisibility(View.GONE);
                        });
                    }
                });
    }

    // userID is the member to remove and strUserName that member's name. isDelete true means the
    // registered user is leaving: a successful response then finishes the screen, while false
    // refreshes the list.
    final void leaveGroup(String userID,boolean isDelete,String strUserName){
        tools.showLoading();
        // Every field goes as a separate form-data part; the order of arguments to
        // restCall.leaveGroup decides which part maps to which parameter.
        RequestBody action = RequestBody.create("leaveGroup", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody user_id = RequestBody.create(userID, MediaType.get("multipart/form-data"));
        RequestBody group_Id = RequestBody.create(group_id, MediaType.get("multipart/form-data"));
        RequestBody userName = RequestBody.create(strUserName, MediaType.get("multipart/form-data"));
        RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
        RequestBody uName;
        // The owner's name is added only when removing someone else; when leaving oneself this
        // part is null.
        if (!isDelete){
            uName = RequestBody.create(preferenceManager.getUserName(), MediaType.parse("multipart/form-data"));
        }else uName = null;
        restCall.leaveGroup(action,society_id,group_Id,user_id,userName,uName,languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network failure only stops the loading indicator; no message is shown.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String responce = (String) o;
                        runOnUiThread(() -> {
                            try {
                                // Any failure decrypting or parsing stops loading and is logged.
                                // A non-200 status only shows the server message.
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responce), CommonResponse.class);
                                tools.stopLoading();
                                if(commonResponse.getStatus().equalsIgnoreCase("200")){
                                    // Self-leave shows the server message and finishes with
                                    // isFinish true. Removing a member clears the search so the
                                    // refetched list is not left filtered.
                                    if (isDelete){
                                        Tools.toast(ChatGroupDetailsActivity.this,commonResponse.getMessage(), Toast.LENGTH_LONG);
                                        returnIntent.putExtra("isFinish", true);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }else {
                                        et_search.setText("");
                                        hideKeyboard();
                                        initCode();
                                    }
                                }else {
                                    Tools.toast(ChatGroupDetailsActivity.this,commonResponse.getMessage(), Toast.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                tools.stopLoading();
                                Log.e("retrofitCall", "leaveGroup: "+e);
                            }
                        });
                    }
                });
    }

    private void editGroup(){
        // The part named unit_id carries the registered user id, not a unit id.
        RequestBody action = RequestBody.create("editGroup", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody unit_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        RequestBody group_name = RequestBody.create(strGrouName, MediaType.get("multipart/form-data"));
        RequestBody group_Id = RequestBody.create(group_id, MediaType.get("multipart/form-data"));
        RequestBody senderName = RequestBody.create(preferenceManager.getUserName(), MediaType.get("multipart/form-data"));
        RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));

        File file;
        RequestBody fileBody ;
        MultipartBody.Part multiPart  = null;
        // The icon is attached only after a photo was picked since the dialog last opened. The
        // compressed copy's path is uploaded as form field "group_icon" under its own file name.
        if (flgPic && !filePathstemp.isEmpty()){
            file = new File(Tools.compressImage(this,filePathstemp.get(0)));
            fileBody =  RequestBody.create(file, MediaType.parse("multipart/form-data"));
            multiPart = MultipartBody.Part.createFormData("group_icon",file.getName(), fileBody);
        }
        tools.showLoading();
        // multiPart is null when no new icon was chosen, so only the text fields describe the
        // change.
        restCall.editGroupChat(action,society_id,unit_id,group_name,group_Id,multiPart,senderName,languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String responce = (String) o;
                        // Any response closes the screen without reading it and without calling
                        // setResult here.
                        tools.stopLoading();
                        runOnUiThread(() -> {
                            finish();
                        });
                    }
                });
    }

    // Sends deleteGroup for this group as the registered user and finishes on any response,
    // returning RESULT_OK with isFinish true.
    private void deleteGroup(){
        // Sends action "deleteGroup" with society, group, registered user and language id as
        // form-data parts.
        RequestBody action = RequestBody.create("deleteGroup", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        RequestBody group_Id = RequestBody.create(group_id, MediaType.get("multipart/form-data"));
        RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
        // The loading indicator shown here is stopped by both onError and onNext.
        tools.showLoading();
        restCall.deleteGroup(action,society_id,group_Id,user_id,languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    // On error, the stack trace is printed and loading stops.
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            e.printStackTrace();
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String responce = (String) o;
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            returnIntent.putExtra("isFinish", true);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        });
                    }
                });
    }

}
