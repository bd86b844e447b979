/*
 * Lets the user pick members from a searchable list fetched from the server, then either creates a
 * new chat group from them or adds them to an existing group. onCreate reads fromFlg from the
 * intent extras: 2 means adding to the group named by group_id, and any other value means creating
 * a group. initCode loads memberList into GroupNewChatAdaptor; row taps, Select all and Unselect
 * all keep listSelected, the horizontal selected strip, the count and the create button in step.
 * The create button then sends addGroupMember, or opens a name dialog with an optional icon from
 * ClickImageActivity before createGroup sends a multipart request. The listener classes of this
 * package call back into the private steps through the static handler methods.
 */
package com.daldalix.chat.groupSelector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.GroupNewChatAdaptor;
import com.daldalix.chat.adaptor.SelectedMemberAdaptor;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SelectMemberActivity extends AppCompatActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recyclermember)
    RecyclerView recyclermember;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * 2 selects the add-to-existing-group flow (group_id, a different list tag, addGroupMember).
     * With extras but no "fromFlg" key it becomes 1; with no extras at all it stays 0. Both of
     * those take the create-group path.
     */
    int fromFlg;
    /**
     * Read from the extras only when fromFlg is 2. Otherwise it stays null and is still passed to
     * GetMemberList.
     */
    String group_id;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Request name passed first to GetMemberList: "getMemberList" for a new group,
     * "getMemberListGroupAddMember" when adding to group_id.
     */
    String tag;
    GroupNewChatAdaptor newChatAdaptor;
    SelectedMemberAdaptor selectedMemberAdaptor;
    @BindView(R.id.recy_selected_user)
    RecyclerView recy_selected_user;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.bt_clear)
    ImageButton bt_clear;
    @BindView(R.id.selectedCard)
    CardView selectedCard;
    @BindView(R.id.search_bar)
    CardView search_bar;
    @BindView(R.id.llBtnsSelection)
    LinearLayout llBtnsSelection;
    @BindView(R.id.rel_fab)
    RelativeLayout rel_fab;
    Tools tools;
    PreferenceManager preferenceManager;
    RestCall restCall;
    /**
     * Last successfully loaded member list, null until the first load finishes. The search filter
     * only reads it and builds separate lists from it. Selection flags are set on its elements, so
     * the main list, the filter results and listSelected all hold the same Member objects.
     */
    List<MemberListResponse.Member> memberList;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvUnselectAll)
    TextView tvUnselectAll;
    /**
     * Icon view inside the group-name dialog that fab_create opens. It stays null until that
     * dialog has been shown, which is why onShowCamera checks it before drawing.
     */
    CircularImageView cir_group_icon;
    /**
     * Launches ClickImageActivity for the group icon. The result comes back to onPhotoResult
     * through SelectMemberResultListener.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;

    /**
     * Set once onShowCamera has stored a picked path. createGroup attaches an icon only while it
     * is true, and Cancel in the name dialog sets it back to false.
     */
    private boolean flgPic = false;
    /**
     * Holds at most one path because onShowCamera clears it before adding. createGroup reads index
     * 0.
     */
    private final List<String> filePathstemp = new ArrayList<>();

    /**
     * Filters the visible rows on every edit of the search box. It never changes memberList
     * itself, only what the adaptor shows.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that is empty or only whitespace restores the full memberList and hides the
            // clear button. Nothing happens to the list while memberList or the adaptor is still
            // null.
            if (s.toString().trim().length() == 0) {
                bt_clear.setVisibility(View.GONE);
                if (memberList != null && newChatAdaptor != null) {
                    newChatAdaptor.upDateData(memberList);
                    recyclermember.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            } else {
                bt_clear.setVisibility(View.VISIBLE);
                if (memberList != null && newChatAdaptor != null) {
                    // An empty memberList skips filtering entirely, so the list and the no-data
                    // text keep their current visibility.
                    if (memberList.size() > 0) {
                        boolean isFound = false;
                        List<MemberListResponse.Member> list = new ArrayList<>();
                        for (int i = 0; i < memberList.size(); i++) {
                            // Case-insensitive substring match on block name, unit name or full
                            // name. For example, typing "a-1" keeps a member whose unit name is
                            // "A-101". The untrimmed text is matched, so a trailing space becomes
                            // part of the search.
                            if (memberList.get(i).getBlockName().toLowerCase().contains(s.toString().toLowerCase())
                                    || memberList.get(i).getUnitName().toLowerCase().contains(s.toString().toLowerCase())
                                    || memberList.get(i).getUserFullName().toLowerCase().contains(s.toString().toLowerCase())) {
                                isFound = true;
                                list.add(memberList.get(i));
                            }
                        }
                        // With no match, the adaptor keeps its previous rows, but the list is
                        // hidden behind the no-data text. Any later match makes it visible again
                        // with fresh data.
                        if (isFound) {
                            newChatAdaptor.upDateData(list);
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

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Members chosen so far, in the order they were tapped. That order sets the order of ids and
     * names in the create and add requests. This list object is the one handed to
     * SelectedMemberAdaptor and later refreshed in it.
     */
    private final List<MemberListResponse.Member> listSelected = new ArrayList<>();

    // Entry points used by the listener classes of this package
    public static void clearSearchHandler(SelectMemberActivity activity, View view) {
        activity.clearSearch(view);
    }

    public static void showPhotoOptionsHandler(SelectMemberActivity activity, View view) {
        activity.showPhotoOptions(view);
    }

    public static void resetPictureHandler(SelectMemberActivity activity, Dialog dialog, View view) {
        activity.resetPicture(dialog, view);
    }

    public static void photoOptionSelectedHandler(SelectMemberActivity activity, CharSequence[] sequences,
            DialogInterface dialog, int item) {
        activity.onPhotoOptionSelected(sequences, dialog, item);
    }

    /**
     * Reached from SelectMemberResultListener.click when a member in the selected strip is tapped.
     */
    public static void selectedMemberRemovedHandler(SelectMemberActivity activity, MemberListResponse.Member item,
            int pos) {
        activity.onSelectedMemberRemoved(item, pos);
    }

    /**
     * Reached from SelectMemberResultListener.onActivityResult with the ClickImageActivity result.
     */
    public static void photoResultHandler(SelectMemberActivity activity, ActivityResult result) {
        activity.onPhotoResult(result);
    }

    /**
     * Binds views, builds the REST client from stored login values, prepares both lists and starts
     * the load. Search listeners and the photo launcher are attached afterwards on every start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("select_group_members"));
        tools = new Tools(SelectMemberActivity.this);
        // The client is built from the stored base URL, API key and user id. A password is derived
        // by Tools.getCurrentPassword from the society id, user id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey()
                , preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId()
                        , preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        recyclermember.setHasFixedSize(true);
        recyclermember.setLayoutManager(new LinearLayoutManager(this));
        recy_selected_user.setHasFixedSize(true);
        // The selected strip scrolls horizontally, left to right, while the member list is
        // vertical.
        recy_selected_user.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Without extras nothing is loaded, so the views keep their layout defaults and memberList
        // stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            progress_bar.setVisibility(View.VISIBLE);
            recyclermember.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);
            // The create button stays hidden until the first member is selected, and hides again
            // when the selection empties.
            rel_fab.setVisibility(View.GONE);
            // Clears the selection before a fresh load.
            listSelected.clear();
            tag = "getMemberList";
            fromFlg = b.getInt("fromFlg", 1);
            if (fromFlg == 2) {
                group_id = b.getString("group_id");
                tag = "getMemberListGroupAddMember";
            }
            initCode();

        }
        bt_clear.setVisibility(View.GONE);
        // kind 0 makes SelectMemberClickListener call clearSearch.
        bt_clear.setOnClickListener(new SelectMemberClickListener(this, 0));
        et_search.setOnEditorActionListener(this::onSearchEditorAction);
        // onSearchTouch forces the keyboard to stay visible once the search box is touched.
        et_search.setOnTouchListener(this::onSearchTouch);
        et_search.addTextChangedListener(textWatcher);
        et_search.setHint(preferenceManager.getJSONKeyStringObject("search_member"));
        tvSelectAll.setText(preferenceManager.getJSONKeyStringObject("select_all"));
        tvUnselectAll.setText(preferenceManager.getJSONKeyStringObject("unselect_all"));

        // Registration happens in onCreate because the activity-result API needs callbacks
        // registered before the activity starts. The contract is StartActivityForResult, so the
        // listener receives an ActivityResult.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SelectMemberResultListener(this));
    }

    /**
     * Requests the member list on an IO thread and observes the response on a new thread. Each
     * view change is therefore posted back with runOnUiThread. A failure hides the list and shows
     * the no-data text.
     */
    private void initCode() {
        restCall.GetMemberList(tag, preferenceManager.getSocietyId(), preferenceManager.getUnitId()
                , group_id
                , preferenceManager.getKeyValueString("userType")
                , preferenceManager.getRegisteredUserId(), "0", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            progress_bar.setVisibility(View.GONE);
                            recyclermember.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                        });
                        Tools.log("retrofitCall", "onError: " + e);
                    }

                    @Override
                    public void onNext(String responce) {
                        runOnUiThread(() -> {
                            try {
                                // The response string passes through GzipUtils.decrypt before Gson
                                // maps it onto MemberListResponse.
                                MemberListResponse pojoMemberChat = new Gson().fromJson(GzipUtils.decrypt(responce), MemberListResponse.class);
                                llBtnsSelection.setVisibility(View.VISIBLE);
                                // The whole parsed response is stored before the status check, so
                                // a non-success response also replaces the saved copy.
                                preferenceManager.setObject("memberListchatResponce", pojoMemberChat);
                                if (pojoMemberChat.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                    for (MemberListResponse.Member member : pojoMemberChat.getMember()) {
                                        if (member.isBlockStatus()) {
                                            Tools.log("eee", "onNext: " + member.getUserFullName());
                                        }
                                    }
                                    memberList = pojoMemberChat.getMember();
                                    progress_bar.setVisibility(View.GONE);
                                    recyclermember.setVisibility(View.VISIBLE);
                                    tv_no_data.setVisibility(View.GONE);
                                    // Records the first visible row before the adaptor is filled
                                    // or refreshed and scrolls back to it afterwards, so a reload
                                    // keeps the user's place. It stays 0 if the list has no layout
                                    // manager.
                                    int pos = 0;
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclermember.getLayoutManager();
                                    if (layoutManager != null) {
                                        pos = layoutManager.findFirstVisibleItemPosition();
                                        Tools.log("@@", "initView: pos " + pos);
                                    }

                                    // The first load creates and attaches the adaptor. Later loads
                                    // only swap its data.
                                    if (newChatAdaptor != null) {
                                        newChatAdaptor.upDateData(memberList);
                                    } else {
                                        newChatAdaptor = new GroupNewChatAdaptor(SelectMemberActivity.this, memberList);
                                        recyclermember.setAdapter(newChatAdaptor);
                                    }

                                    // Must run after the adaptor exists, because setUpInterface
                                    // does nothing while newChatAdaptor is null.
                                    setUpInterface();

                                    try {
                                        if (pojoMemberChat.getMember().size() > pos) {
                                            Tools.log("@@", "initView: scroll " + pos);
                                            recyclermember.scrollToPosition(pos);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Tools.log("@@", "initView: " + e.getMessage());
                                    }
                                } else {
                                    llBtnsSelection.setVisibility(View.GONE);
                                    progress_bar.setVisibility(View.GONE);
                                    recyclermember.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    Tools.toast(SelectMemberActivity.this, pojoMemberChat.getMessage(), Toast.LENGTH_SHORT);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    /**
     * Consumes only the keyboard's search action, which just hides the keyboard because filtering
     * already happens as the user types. Other actions return false so the default handling runs.
     */
    private boolean onSearchEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Uses the focused view's window token. If no view has focus, nothing is hidden.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (keyboard != null)
                keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns false so the touch still reaches the EditText for focus and cursor placement.
     */
    private boolean onSearchTouch(View view, MotionEvent motionEvent) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.create_group, menu);
        return true;
    }

    /**
     * Only the toolbar's up arrow is handled here, and it closes the screen. Other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adding to a group goes straight to the request, which needs one or more selected members.
     * Creating a group needs at least two: with one selected, the "two or more" toast shows and no
     * dialog opens.
     */
    @OnClick(R.id.fab_create)
    public void fab_create() {
        if (fromFlg == 2) {
            addGroupMember();
        } else if (listSelected.size() > 1) {
            Dialog dialogCommon = new Dialog(SelectMemberActivity.this);
            Objects.requireNonNull(dialogCommon.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCommon.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside taps cannot close the dialog. Only Cancel, or Create with a
            // non-blank name, dismisses it.
            dialogCommon.setCancelable(false);
            dialogCommon.setContentView(R.layout.dialog_group_name);
            EditText et_name = dialogCommon.findViewById(R.id.et_g_name);
            TextInputLayout textInputLayout = dialogCommon.findViewById(R.id.ti_hint);
            // Kept in a field so that a picture returned later by ClickImageActivity can be drawn
            // into this dialog's icon.
            cir_group_icon = dialogCommon.findViewById(R.id.cir_group_icon);
            textInputLayout.setHint(preferenceManager.getJSONKeyStringObject("enter_group_name"));
            Button btn_no = dialogCommon.findViewById(R.id.btn_no);
            btn_no.setText(preferenceManager.getJSONKeyStringObject("cancel"));
            // kind 0 routes Cancel to resetPicture, which also clears flgPic.
            btn_no.setOnClickListener(new SelectMemberDialogButtonListener(this, dialogCommon, 0));

            Button btn_yes = dialogCommon.findViewById(R.id.btn_yes);
            btn_yes.setText(preferenceManager.getJSONKeyStringObject("create"));
            btn_yes.setOnClickListener(v -> onCreateGroupClicked(et_name, dialogCommon, v));

            // Tapping the icon opens the camera, gallery and cancel choice.
            cir_group_icon.setOnClickListener(v -> showPhotoOptions(v));

            dialogCommon.show();
        } else {
            Tools.toast(SelectMemberActivity.this, preferenceManager.getJSONKeyStringObject("please_select_two_or_more_members"), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Stores the typed name for createGroup and closes the dialog before the request. A blank or
     * whitespace-only name keeps the dialog open with a toast. The untrimmed text is what gets
     * sent.
     */
    public void onCreateGroupClicked(EditText et_name, Dialog dialogCommon, View v) {
        strGrouName = et_name.getText().toString();
        if (strGrouName.trim().length() > 0) {
            dialogCommon.dismiss();
            createGroup();
        } else {
            Tools.toast(SelectMemberActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_group_name"), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Written only by onCreateGroupClicked, just before createGroup reads it.
     */
    String strGrouName;

    /**
     * Builds every text field as a multipart/form-data part and sends createGroupChat. The
     * two-member rule is checked again here before the members are joined.
     */
    private void createGroup() {
        if (listSelected.size() > 1) {
            RequestBody requestApi = RequestBody.create("createGroup", MediaType.get("multipart/form-data"));
            RequestBody requestSociety = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
            RequestBody requestuserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
            RequestBody requestgroup_name = RequestBody.create(strGrouName, MediaType.get("multipart/form-data"));
            RequestBody requestuser_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("multipart/form-data"));
            RequestBody requestblockId = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("multipart/form-data"));
            RequestBody requestuser_name2 = RequestBody.create(preferenceManager.getUserName(), MediaType.get("multipart/form-data"));
            // Ids are joined with "~" and first names with ",". Each pass adds a trailing
            // separator that the substring calls below cut off. For example, ids 12 and 34 give
            // "12~34", and first names A and B give "A,B". The size check guarantees the builders
            // are never empty.
            StringBuilder member_id = new StringBuilder();
            StringBuilder member_name = new StringBuilder();
            for (int i = 0; i < listSelected.size(); i++) {
                member_id.append(listSelected.get(i).getUserId());
                member_id.append("~");
                member_name.append(listSelected.get(i).getUserFirstName());
                member_name.append(",");
            }
            // Stays null when no picture was chosen. Only with flgPic set is the compressed first
            // path added as the "group_icon" part, named after the compressed file.
            MultipartBody.Part title_image = null;
            if (flgPic) {
                File file = new File(Tools.compressImage(this, filePathstemp.get(0)));
                RequestBody requestBody = RequestBody.create(file, MediaType.get("multipart/form-data"));
                title_image = MultipartBody.Part.createFormData("group_icon", file.getName(), requestBody);
            }
            RequestBody requestmember_id = RequestBody.create(member_id.substring(0, member_id.length() - 1)
                    , MediaType.get("multipart/form-data"));
            RequestBody requestmember_name = RequestBody.create(member_name.substring(0, member_name.length() - 1)
                    , MediaType.get("multipart/form-data"));
            RequestBody requestlanguageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
            // The loading indicator is stopped in both the error and the response path.
            tools.showLoading();
            restCall.createGroupChat(requestApi, requestSociety, requestuserId, requestgroup_name
                            , requestuser_name, requestblockId, requestmember_id, title_image
                            , requestmember_name, requestuser_name2, requestlanguageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                Tools.log("retrofitCall", "onError: " + e);
                                tools.stopLoading();
                                Tools.toast(SelectMemberActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong_please_try_again_later"), Toast.LENGTH_SHORT);
                            });
                        }

                        @Override
                        public void onNext(String s) {
                            runOnUiThread(() -> {
                                try {
                                    CommonResponse respose = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                    tools.stopLoading();
                                    // The status is compared as the string "200", ignoring case.
                                    // Success shows the message and closes the screen; any other
                                    // status only shows the message, so the selection stays for
                                    // another try.
                                    if (respose.getStatus().equalsIgnoreCase("200")) {
                                        Tools.toast(SelectMemberActivity.this, respose.getMessage(), Toast.LENGTH_LONG);
                                        finish();
                                    } else {
                                        Tools.toast(SelectMemberActivity.this, respose.getMessage(), Toast.LENGTH_LONG);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    });

        } else {
            Tools.toast(SelectMemberActivity.this, "Please select two or more members", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends addMoreMember for group_id with the same member joining as createGroup, but without a
     * group name or icon. One selected member is enough here.
     */
    private void addGroupMember() {
        if (listSelected.size() > 0) {
            RequestBody requestapi = RequestBody.create("addMoreMember", MediaType.get("multipart/form-data"));
            RequestBody requestgroup_id = RequestBody.create(group_id, MediaType.get("multipart/form-data"));
            RequestBody requestsocietyid = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
            RequestBody requestRegisterUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
            RequestBody requestblockId = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("multipart/form-data"));
            RequestBody requestOwnerName = RequestBody.create(preferenceManager.getUserName(), MediaType.get("multipart/form-data"));
            StringBuilder member_id = new StringBuilder();
            StringBuilder member_name = new StringBuilder();
            for (int i = 0; i < listSelected.size(); i++) {
                member_id.append(listSelected.get(i).getUserId());
                member_id.append("~");
                member_name.append(listSelected.get(i).getUserFirstName());
                member_name.append(",");
            }
            // Trailing "~" and "," are cut off as in createGroup; the size check above keeps both
            // builders non-empty.
            RequestBody requestmember_id = RequestBody.create(member_id.substring(0, member_id.length() - 1), MediaType.get("multipart/form-data"));
            RequestBody requestmember_name = RequestBody.create(member_name.substring(0, member_name.length() - 1), MediaType.get("multipart/form-data"));
            RequestBody requestLang = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
            tools.showLoading();
            restCall.addMemberGroupChat(requestapi, requestsocietyid, requestRegisterUserId
                            , requestblockId, requestgroup_id, requestmember_id, requestOwnerName, requestmember_name
                            , requestLang)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                Tools.log("retrofitCall", "onError: " + e);
                                tools.stopLoading();
                                Tools.toast(SelectMemberActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong_please_try_again_later"), Toast.LENGTH_SHORT);
                            });
                        }

                        @Override
                        public void onNext(String s) {
                            runOnUiThread(() -> {
                                try {
                                    CommonResponse respose = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                    tools.stopLoading();
                                    // As in createGroup, only status "200" closes the screen.
                                    if (respose.getStatus().equalsIgnoreCase("200")) {
                                        Tools.toast(SelectMemberActivity.this, respose.getMessage(), Toast.LENGTH_LONG);
                                        finish();
                                    } else {
                                        Tools.toast(SelectMemberActivity.this, respose.getMessage(), Toast.LENGTH_LONG);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    });

        } else {
            Tools.toast(SelectMemberActivity.this, "Please select members", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The labels come from the same preference keys that onPhotoOptionSelected compares against. A
     * tap is therefore resolved by label text, not by position.
     */
    private void showPhotoOptions(View v) {
        CharSequence[] sequences = {
                preferenceManager.getJSONKeyStringObject("take_photo")
                , preferenceManager.getJSONKeyStringObject("choose_from_gallery")
                , preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        // kind 0 makes SelectMemberDialogClickListener call onPhotoOptionSelected with these
        // labels.
        builder.setItems(sequences, new SelectMemberDialogClickListener(this, sequences, 0));
        builder.show();
    }

    /**
     * Setting empty text fires the text watcher, which restores the full list and hides the clear
     * button.
     */
    private void clearSearch(View view) {
        et_search.setText("");
        hideKeyboard();
    }

    /**
     * Runs when a member is tapped in the selected strip. It drops the member from listSelected,
     * clears its flag in memberList so the main list unticks it, and updates the count. When the
     * last one goes, the strip and create button hide.
     */
    private void onSelectedMemberRemoved(MemberListResponse.Member item, int pos) {
        listSelected.remove(item);
        reMoveSelectorFromList(item.getUserId());
        tv_count.setText(listSelected.size() + "");
        if (listSelected.size() > 0) {
            selectedMemberAdaptor.upDateData(listSelected);
        } else {
            selectedCard.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every member except the logged-in user, whose id is compared ignoring case, and
     * appends each member not yet in listSelected. Each newly added member refreshes the strip,
     * count and main list and clears the search. This walks memberList, so it relies on a finished
     * load.
     */
    @OnClick(R.id.tvSelectAll)
    public void tvSelectAll() {
        for (int i = 0; i < memberList.size(); i++) {
            if (!memberList.get(i).getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                memberList.get(i).setSelected(true);
                if (memberList.get(i).isSelected()) {
                    if (!listSelected.contains(memberList.get(i))) {
                        listSelected.add(memberList.get(i));
                        selectedCard.setVisibility(View.VISIBLE);
                        rel_fab.setVisibility(View.VISIBLE);
                        tv_count.setText(listSelected.size() + "");
                        newChatAdaptor.notifyDataSetChanged();
                        if (selectedMemberAdaptor != null) {
                            selectedMemberAdaptor.upDateData(listSelected);
                        } else {
                            // The strip's adaptor is created on the first selection and reused
                            // afterwards.
                            selectedMemberAdaptor = new SelectedMemberAdaptor(this, listSelected);
                            recy_selected_user.setAdapter(selectedMemberAdaptor);
                        }
                        // Clearing the search fires the text watcher, which shows the full
                        // memberList again.
                        et_search.getText().clear();
                        hideKeyboard();
                        setSelectedInterFace();
                    }
                } else {
                    reMoveFromList(memberList.get(i).getUserId());
                }
            }
        }
    }

    /**
     * Clears the selected flag on every loaded member, then empties listSelected and hides the
     * strip and create button.
     */
    @OnClick(R.id.tvUnselectAll)
    public void tvUnselectAll() {
        for (int i = 0; i < memberList.size(); i++) {
            reMoveSelectorFromList(memberList.get(i).getUserId());
        }
        listSelected.clear();
        tv_count.setText(listSelected.size() + "");
        if (listSelected.size() > 0) {
            selectedMemberAdaptor.upDateData(listSelected);
        } else {
            selectedCard.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
        }
    }

    /**
     * Wires row taps of the main list. click branches on the member's isSelected flag: a selected
     * member is appended once and refreshes the strip, count and list; an unselected one is
     * removed through reMoveFromList.
     */
    void setUpInterface() {
        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(new GroupNewChatAdaptor.NewChatInterface() {
                @Override
                public void click(MemberListResponse.Member item, int pos) {
                    if (item.isSelected()) {
                        if (!listSelected.contains(item)) {
                            listSelected.add(item);
                            selectedCard.setVisibility(View.VISIBLE);
                            rel_fab.setVisibility(View.VISIBLE);
                            tv_count.setText(listSelected.size() + "");
                            newChatAdaptor.notifyDataSetChanged();

                            if (selectedMemberAdaptor != null) {
                                selectedMemberAdaptor.upDateData(listSelected);
                            } else {
                                selectedMemberAdaptor = new SelectedMemberAdaptor(SelectMemberActivity.this, listSelected);
                                recy_selected_user.setAdapter(selectedMemberAdaptor);
                            }
                            et_search.getText().clear();
                            hideKeyboard();
                            // Called after the strip adaptor exists, so taps in the strip reach
                            // onSelectedMemberRemoved.
                            setSelectedInterFace();
                        }
                    } else {
                        reMoveFromList(item.getUserId());
                    }
                }

                @Override
                public void isBlock(MemberListResponse.Member item, int pos) {
                }
            });
        }
    }

    /**
     * Removes each selected entry whose id matches, ignoring case, and refreshes the strip. When
     * nothing is left, the strip and create button hide. On API 24 (N) and later it uses removeIf,
     * and below that an index loop. The final setText always rewrites the count with the current
     * size, for example "0" after the last removal.
     */
    @SuppressLint("NewApi")
    private void reMoveFromList(String id) {
        if (listSelected != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boolean isRemove = listSelected.removeIf(c -> c.getUserId().equalsIgnoreCase(id));
                if (isRemove) {
                    selectedMemberAdaptor.notifyDataSetChanged();
                    if (listSelected.size() < 1) {
                        selectedCard.setVisibility(View.GONE);
                        rel_fab.setVisibility(View.GONE);
                        tv_count.setText("");
                    }
                }
            }
            else {
                for (int i = 0; i < listSelected.size(); i++) {
                    if (listSelected.get(i).getUserId().equalsIgnoreCase(id)) {
                        listSelected.remove(i);
                        selectedMemberAdaptor.notifyDataSetChanged();
                        if (listSelected.size() < 1) {
                            selectedCard.setVisibility(View.GONE);
                            rel_fab.setVisibility(View.GONE);
                            tv_count.setText("");
                        }
                    }
                }
            }
            tv_count.setText(listSelected.size() + "");
        }
    }

    /**
     * Clears the selected flag on each loaded member with this id, ignoring case, so the main list
     * unticks it. Before the first load it does nothing.
     */
    private void reMoveSelectorFromList(String id) {

        if (memberList != null) {
            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).getUserId().equalsIgnoreCase(id)) {
                    memberList.get(i).setSelected(false);
                    newChatAdaptor.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Gives the strip adaptor a new SelectMemberResultListener, whose click leads to
     * onSelectedMemberRemoved.
     */
    private void setSelectedInterFace() {
        if (selectedMemberAdaptor != null) {
            selectedMemberAdaptor.setUpInterface(new SelectMemberResultListener(this));
        }
    }

    /**
     * Cancel in the name dialog: clearing flgPic means a later createGroup sends no icon even
     * though filePathstemp keeps the old path.
     */
    private void resetPicture(Dialog dialog, View view) {
        flgPic = false;
        dialog.dismiss();
    }

    /**
     * Keeps only the newest path, draws it into the dialog icon when the dialog has been opened,
     * and marks a picture as chosen for createGroup.
     */
    private void onShowCamera(String temPicPath) {
        filePathstemp.clear();
        filePathstemp.add(temPicPath);
        if (filePathstemp.size() > 0) {
            if (cir_group_icon != null)
                Tools.displayImageBanner(this, cir_group_icon, filePathstemp.get(0));
            flgPic = true;
        } else {
            Tools.displayImage(this, cir_group_icon, R.drawable.addphotos);
        }
    }

    /**
     * Both picture options ask for CAMERA first and then both storage permissions. The option list
     * is dismissed only once all are granted, and the two options differ only in the isGallery
     * extra. Cancel just closes the list.
     */
    private void onPhotoOptionSelected(CharSequence[] sequences, DialogInterface dialog, int item) {
        if (sequences[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                @Override
                public void onGranted() {
                    Permissions.check(SelectMemberActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            Intent i = new Intent(SelectMemberActivity.this, ClickImageActivity.class);
                            // picCount 1 is sent to ClickImageActivity for both picture options.
                            i.putExtra("picCount", 1);
                            i.putExtra("isGallery", false);
                            waitResultForPhoto.launch(i);
                        }
                    });

                }
            });
        } else if (sequences[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                @Override
                public void onGranted() {
                    Permissions.check(SelectMemberActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            Intent i = new Intent(SelectMemberActivity.this, ClickImageActivity.class);
                            i.putExtra("picCount", 1);
                            i.putExtra("isGallery", true);
                            waitResultForPhoto.launch(i);
                        }
                    });
                }
            });

        } else if (sequences[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }

    /**
     * Only a RESULT_OK result that carries data is used. The picked path is read from the
     * "onPhotoTaken" extra and passed to onShowCamera.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent i = result.getData();
            if (i != null) {
                String selectImagePath = i.getStringExtra("onPhotoTaken");
                onShowCamera(selectImagePath);
            }
        }
    }
}
