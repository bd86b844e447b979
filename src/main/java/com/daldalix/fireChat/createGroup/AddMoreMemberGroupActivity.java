/*
 * Lets the user pick more people to add to an existing group chat and writes them into that
 * group's Firestore record. onCreate reads the group (recentChat) and the ids of its current users
 * (userIds) from the intent, and initCode then fetches the member list from the REST service on a
 * background thread. Taps in the main list, select-all and unselect-all change both each member's
 * selected flag and listSelected, which backs the horizontal chip strip. The search box filters a
 * copy of memberList and leaves memberList itself intact. The add button turns the selection into
 * MembersData, merges it into the group document, pushes a notification to the new members and
 * returns the merged lists to the caller.
 */
package com.daldalix.fireChat.createGroup;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.adaptor.GroupNewChatAdaptor;
import com.daldalix.chat.adaptor.SelectedMemberAdaptor;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.fireChat.network.MySingleton;
import com.daldalix.fireChat.network.SenderReg;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({}) public class AddMoreMemberGroupActivity extends AppCompatActivity
{
    @BindView(R.id.et_search)
    EditText                 et_search;
    PreferenceManager        preferenceManager;
    @BindView(R.id.recyclermember)
    RecyclerView             recyclerview;
    @BindView(R.id.bt_clear)
    ImageButton              bt_clear;
    @BindView(R.id.selectedCard)
    CardView                 selectedCard;
    @BindView(R.id.tv_count)
    TextView                 tv_count;
    @BindView(R.id.recy_selected_user)
    RecyclerView             recy_selected_user;
    @BindView(R.id.progress_bar)
    ProgressBar              progress_bar;
    @BindView(R.id.tv_no_data)
    TextView                 tv_no_data;
    GroupNewChatAdaptor      newChatAdaptor;
    @BindView(R.id.rel_fab)
    RelativeLayout           rel_fab;
    @BindView(R.id.search_bar)
    CardView                 search_bar;
    // Full member list from the last successful response; search builds filtered copies and never
    // shrinks this list, and select-all and unselect-all walk it.
    List<MemberListResponse.Member> memberList;
    // Selected members in tap order, passed by reference into SelectedMemberAdaptor, so changing
    // this list changes what the chip strip shows; duplicates are kept out by contains checks,
    // which rely on Member.equals.
    private final List<MemberListResponse.Member> listSelected = new ArrayList<>();
    SelectedMemberAdaptor selectedMemberAdaptor;
    @BindView(R.id.llBtnsSelection)
    LinearLayout             llBtnsSelection;
    RecentChat               recentChat;
    @BindView(R.id.tvSelectAll)
    TextView                 tvSelectAll;
    @BindView(R.id.tvUnselectAll)
    TextView                 tvUnselectAll;
    // Ids of the group's current users, taken from the intent and sent with the member-list
    // request.
    List<String>             userIds;
    Tools                    tools;
    String                   tag;
    RestCall                 restCall;
    private FirebaseFirestore db;
    // Rebuilt from listSelected on each add-button tap and read by createGroupRecentOnFireBase
    // when it builds the Firestore update.
    private final List<MembersData> membersDataList = new ArrayList<>();
    String recentId = null;

    private static void onSendError(VolleyError volleyError)
    {
    }

    // Hands the merged member data and chat ids back to the caller under the keys
    // "recentChatNewMember" and "userIdsNew", then stops the loader and closes; the Serializable
    // casts succeed because both lists are built as ArrayList in createGroupRecentOnFireBase.
    private void setResultAndFinish(List newMembers, List newUserIds, Void unused) {
        Intent data = new Intent();
        Bundle dataParam = new Bundle();
        dataParam.putSerializable("recentChatNewMember", (Serializable) newMembers);
        dataParam.putSerializable("userIdsNew", (Serializable) newUserIds);
        data.putExtras(dataParam);
        setResult(RESULT_OK, data);
        tools.stopLoading();
        finish();
    }

    public static void logUpdateFailure(Exception e) {
        e.getLocalizedMessage();
    }

    // Merges the group's existing chat ids and member data with the new members and writes only
    // those two fields to Society/{societyId}/Recent/{recentId}. Example: a group with 3 chat ids
    // and 2 selected members gets 5 ids written, and the token list holds only the 2 new tokens.
    // The writes use copies, so recentChat is left as it was if the update fails.
    private void createGroupRecentOnFireBase() {
        recentId = recentChat.getRecentId();
        List<String> allUserTokenId = new ArrayList<>();
        List<String> allUserChatIds = new ArrayList<>(recentChat.getUserChatIds());
        List<MembersData> allUserDataList = new ArrayList<>(recentChat.getUserDataList());
        for (MembersData memberData : membersDataList) {
            allUserChatIds.add(memberData.getUserChatId());
            allUserDataList.add(memberData);
            allUserTokenId.add(memberData.getUserToken());
        }
        Map<String, Object> groupMap = new HashMap<>();
        groupMap.put("userChatIds", allUserChatIds);
        groupMap.put("userDataList", allUserDataList);
        CollectionReference addGroup = db.collection("Society").document(preferenceManager.getSocietyId()).collection("Recent");
        addGroup.document(recentId).update(groupMap)
                .addOnSuccessListener(unused -> {
                    (recentChat.getUserDataList()).addAll(membersDataList);
                    // The notification goes only to the newly added members, and it is queued
                    // before the activity finishes.
                    sendFcmToUser(allUserTokenId, recentId);
                    setResultAndFinish(allUserDataList, allUserChatIds, unused);
                }).addOnFailureListener(e -> {
                    logUpdateFailure(e);
                    // On failure the activity stays open with the selection intact, so the user
                    // can tap add again; fab_create clears membersDataList before rebuilding it.
                    tools.stopLoading();
                    Tools.toast(AddMoreMemberGroupActivity.this, String.valueOf(e.getLocalizedMessage()), 0);
                });
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // Requests the members that can still be added, using society, unit, user type, user and
    // language from preferences plus the current userIds. Results arrive on a new thread, so every
    // view change inside is wrapped in runOnUiThread. It runs from onCreate and again from each
    // onResume.
    private void initCode() {
        String userType = preferenceManager.getKeyValueString(VariableBag.USER_TYPE);
        restCall.getMemberListGroupAdd(tag, preferenceManager.getSocietyId(),
                        preferenceManager.getUnitId(), userIds,
                        preferenceManager.getKeyValueString(VariableBag.USER_TYPE),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only the spinner is hidden; the list keeps its
                        // previous state.
                        Tools.log("##", String.valueOf(e.getMessage()));
                        runOnUiThread(() -> progress_bar.setVisibility(View.GONE));
                    }

                    @Override
                    public void onNext(Object result) {

                        String response = (String) result;
                        runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                // The raw string is passed through GzipUtils.decrypt before Gson
                                // maps it onto MemberListResponse.
                                MemberListResponse mesResponce = gson.fromJson(GzipUtils.decrypt(response), MemberListResponse.class);
                                llBtnsSelection.setVisibility(View.VISIBLE);
                                // The whole parsed response is cached in preferences under
                                // "memberListchatResponce", whatever its status.
                                preferenceManager.setObject("memberListchatResponce", mesResponce);
                                if (mesResponce.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                    // Blocked members are only logged here and stay in the list
                                    // shown.
                                    for (MemberListResponse.Member memberData : mesResponce.getMember()) {
                                        if (memberData.isBlockStatus()) {
                                            Tools.log("eee", "onNext: " + memberData.getUserFullName());
                                        }
                                    }
                                    memberList = mesResponce.getMember();
                                    progress_bar.setVisibility(View.GONE);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tv_no_data.setVisibility(View.GONE);
                                    // The first visible row is read before the data is swapped, so
                                    // that a refresh from onResume can keep the user's place; pos
                                    // stays 0 when there is no layout manager.
                                    int pos = 0;
                                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                                    if (mLayoutManager != null) {

                                        pos = mLayoutManager.findFirstVisibleItemPosition();
                                        Tools.log("@@", "initView: pos " + pos);

                                    }

                                    // On a refresh the existing adaptor gets the new list instead
                                    // of a new adaptor, which keeps the RecyclerView's own state.
                                    if (newChatAdaptor != null) {
                                        newChatAdaptor.upDateData(memberList);
                                    } else {
                                        newChatAdaptor = new GroupNewChatAdaptor(AddMoreMemberGroupActivity.this,
                                                memberList);
                                        recyclerview.setAdapter(newChatAdaptor);
                                    }
                                    // Must come after the adaptor exists, because setUpInterface
                                    // does nothing while newChatAdaptor is null.
                                    setUpInterface();
                                    try {
                                        // Scrolls back only if the old position still fits.
                                        // Example: pos 12 with a new list of 20 scrolls to row 12,
                                        // but a new list of 5 leaves the view where it is.
                                        if (mesResponce.getMember().size() > pos) {
                                            Tools.log("@@", "initView: scroll " + pos);
                                            recyclerview.scrollToPosition(pos);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Tools.log("@@", "initView: " + e.getMessage());
                                    }
                                } else {
                                    // A non-success status hides the list and the select buttons
                                    // and shows the empty text and the server's message.
                                    llBtnsSelection.setVisibility(View.GONE);
                                    progress_bar.setVisibility(View.GONE);
                                    recyclerview.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    Tools.toast(AddMoreMemberGroupActivity.this, mesResponce.getMessage(), 0);
                                }
                            } catch (Exception e) {
                                // Any decode or parse failure is rethrown unchecked on the main
                                // thread instead of being shown to the user.
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    // Consumes only the keyboard's search action, which just closes the keyboard because filtering
    // already happens as the user types; any other action returns false and gets the default
    // handling.
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    // Asks for the keyboard to stay visible once the field is touched; returning false lets the
    // EditText still handle the touch itself (focus, cursor).
    private boolean onSearchTouch(View v, MotionEvent event) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return false;
    }

    private static boolean matchesUserId(String userId, MemberListResponse.Member m) {
        return m.getUserId().equalsIgnoreCase(userId);
    }

    // Refilters the list on every text change; the before and after hooks are not needed.
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that is empty or only whitespace restores the full memberList and hides the
            // clear button.
            if (s.toString().trim().length() == 0) {
                bt_clear.setVisibility(View.GONE);
                if (memberList != null && newChatAdaptor != null) {
                    newChatAdaptor.upDateData(memberList);
                    recyclerview.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            } else {
                bt_clear.setVisibility(View.VISIBLE);
                // Filtering needs a loaded, non-empty list and an adaptor; otherwise only the
                // clear button changes.
                if (memberList != null && newChatAdaptor != null && memberList.size() > 0) {

                    List<MemberListResponse.Member> filteredList = new ArrayList<>();
                    boolean isData = false;
                    for (int i = 0; i < memberList.size(); i++) {
                        // Case-insensitive substring match on block name, unit name or full name.
                        // Example: "ram" matches a member named "Ramesh" because both sides are
                        // lowercased first.
                        if (memberList.get(i).getBlockName().toLowerCase().contains(
                                s.toString().toLowerCase()) ||
                                memberList.get(i).getUnitName().toLowerCase().contains(
                                        s.toString().toLowerCase()) || memberList.get(i).getUserFullName().toLowerCase().contains(
                                s.toString().toLowerCase())) {
                            isData = true;
                            filteredList.add(memberList.get(i));
                        }
                    }
                    // isData is true exactly when filteredList is non-empty. On no match the
                    // adaptor keeps its last data and the list is just hidden behind the empty
                    // text.
                    if (isData) {
                        newChatAdaptor.upDateData(filteredList);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Setting empty text fires textWatcher, which restores the full list.
    private void clearSearchText(View view) {
        et_search.setText("");
        hideKeyboard();
    }

    // Called when a chip is removed. It drops the member from listSelected, clears the member's
    // flag in the main list and updates the count, and it hides the chip card and the add button
    // once nothing is selected.
    private void onSelectedMemberRemoved(MemberListResponse.Member selectedMember, int position) {
        listSelected.remove(selectedMember);
        reMoveSelectorFromList(selectedMember.getUserId());
        tv_count.setText("" + listSelected.size());
        if (listSelected.size() > 0) {
            selectedMemberAdaptor.upDateData(listSelected);
        } else {
            selectedCard.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
        }
    }

    // Removes every selected member whose user id matches, ignoring case. API 24 and above use
    // removeIf, and older versions walk the list by index.
    @SuppressLint({})
    private void reMoveFromList(String id) {
        if (listSelected != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (listSelected.removeIf(m -> matchesUserId(id, m))) {
                    selectedMemberAdaptor.notifyDataSetChanged();
                    if (listSelected.size() < 1) {
                        selectedCard.setVisibility(View.GONE);
                        rel_fab.setVisibility(View.GONE);
                        tv_count.setText("");
                    }
                }
            } else {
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
            // Runs after either branch, so the counter ends up showing the remaining size, 0 when
            // empty, even after the blank text set above.
            tv_count.setText("" + (listSelected.size()));
        }
    }

    // Clears the selected flag on matching members of the main list without touching listSelected.
    // It expects newChatAdaptor to be set whenever memberList is, which holds because onNext
    // assigns both together.
    @SuppressLint({})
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

    // Builds the push payload. The registration ids are the new members' tokens, click_action
    // carries the group's recentId, and msg_id is the current time as a 14-digit yyyyMMddHHmmss
    // string. The payload is serialised with Gson and reparsed into a JSONObject for Volley, and a
    // JSONException is only logged.
    private void sendFcmToUser(List<String> recipientIds, String recentId) {
        SenderReg notificationJson = new SenderReg();
        String[] stringArray = new String[recipientIds.size()];
        notificationJson.setRegistration_ids(recipientIds.toArray(stringArray));
        SenderReg.Data dataJson = new SenderReg.Data();
        dataJson.setTitle("You were added in to group ");
        dataJson.setMessage("Welcome to " + recentChat.getRecentGroupName());
        dataJson.setClick_action(recentId);
        dataJson.setMenuClick(VariableBag.SUBSCRIBE);
        dataJson.setMsg_id(Tools.getCurrentDateTime("yyyyMMddHHmmss"));
        notificationJson.setData(dataJson);
        Gson gson = new Gson();
        gson.toJson(notificationJson);
        // Send the notification
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(notificationJson));
            sendNotification(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    // Queues a request to Firebase Cloud Messaging on the shared Volley queue. Because a body is
    // given, Volley's JsonObjectRequest sends it as a POST. Nothing waits for the reply, and the
    // response and error handlers do nothing with their arguments.
    private void sendNotification(JSONObject params) {
        String urlPath = "https://fcm.googleapis.com/fcm/send";
        String key = "key=" + Tools.getServerKey(this);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                urlPath,
                params,
                AddMoreMemberGroupActivity::onSendResponse,
                AddMoreMemberGroupActivity::onSendError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", key);
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
    }

    private static void onSendResponse(JSONObject response) {
        response.toString();
    }

    // Re-registers the chip removal callback; it is called after each addition because the chip
    // adaptor may just have been created.
    @SuppressLint({})
    private void setSelectedInterFace() {
        if (selectedMemberAdaptor != null) {
            selectedMemberAdaptor.setUpInterface((model, pos) -> onSelectedMemberRemoved(model, pos));
        }
    }

    // Connects list taps to the selection. It is re-registered on every successful fetch, and the
    // block callback does nothing.
    @SuppressLint({})
    final void setUpInterface() {
        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(new GroupNewChatAdaptor.NewChatInterface() {
                @SuppressLint({})
                @Override
                public void isBlock(MemberListResponse.Member model, int postion) {

                }

                @SuppressLint({"NotifyDataSetChanged", })
                @Override
                public void click(MemberListResponse.Member model, int postion) {
                    // The member's selected flag decides the path: a newly selected member is
                    // appended to listSelected and shown in the chip strip, and a deselected one
                    // is removed by user id.
                    if (model.isSelected()) {
                        if (!listSelected.contains(model)) {
                            listSelected.add(model);
                            selectedCard.setVisibility(View.VISIBLE);
                            rel_fab.setVisibility(View.VISIBLE);
                            tv_count.setText("" + (listSelected.size()));
                            newChatAdaptor.notifyDataSetChanged();
                            if (selectedMemberAdaptor != null) {
                                selectedMemberAdaptor.upDateData(listSelected);
                            } else {
                                // The chip adaptor is created lazily on the first selection,
                                // backed by listSelected itself.
                                selectedMemberAdaptor = new SelectedMemberAdaptor(AddMoreMemberGroupActivity.this,
                                        listSelected);
                                recy_selected_user.setAdapter(selectedMemberAdaptor);
                            }
                            // Clearing the search fires textWatcher, so the full list comes back
                            // after each pick.
                            et_search.getText().clear();
                            hideKeyboard();
                            setSelectedInterFace();
                        }
                    } else {
                        reMoveFromList(model.getUserId());
                    }
                }
            });
        }
    }


    // Does nothing when nothing is selected. Otherwise it converts each selected member to
    // MembersData, shows the loader and starts the Firestore update, which stops the loader on
    // both success and failure.
    @OnClick(R.id.rel_fab)
    public void fab_create()
    {
        if(listSelected.size() >0)
        {

            membersDataList.clear();
            for(int i =0;i<listSelected.size();i++)
            {
                MembersData membersData = new MembersData();
                // The chat id is the society id joined directly to the member's mobile. Example:
                // society "12" and mobile "9876" give "129876".
                membersData.setUserChatId(preferenceManager.getSocietyId()+listSelected.get(i).getUser_mobile());
                membersData.setUserId(listSelected.get(i).getUserId());
                membersData.setPublicMobile(listSelected.get(i).getPublicMobile());
                membersData.setUserMobile(listSelected.get(i).getUser_mobile());
                membersData.setUserProfile(listSelected.get(i).getUserProfilePic());
                membersData.setUserType(VariableBag.RESIDENT);
                membersData.setGender(listSelected.get(i).getGender());
                // The block label is the block name and unit name joined by a hyphen, such as
                // "A-101".
                membersData.setUserBlockName(listSelected.get(i).getBlockName()+"-"+listSelected.get(i).getUnitName());
                membersData.setUserName(listSelected.get(i).getUserFullName());
                membersDataList.add(membersData);
            }
            tools.showLoading();
            createGroupRecentOnFireBase();
        }
    }

    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setContentView must come before ButterKnife.bind, and preferences must be loaded before
        // restCall, which is built from their values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_more_member_group);
        Bundle intent = getIntent().getExtras();
        // requireNonNull throws at once if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        getSupportActionBar().setTitle((preferenceManager.getJSONKeyStringObject("add_new_member")));


        tools = new Tools(this);
        // The REST service is built from the stored base URL, API key and user id, and a password
        // that Tools derives from the society id, user id and mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        db = FirebaseFirestore.getInstance();
        recyclerview.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        recy_selected_user.setHasFixedSize(true);
        // The selected-member strip scrolls horizontally.
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recy_selected_user.setLayoutManager(mLayoutManager2);

        // Without extras, recentChat and userIds stay null and no fetch starts here, although
        // onResume still calls initCode.
        if (intent != null) {
            recentChat = (RecentChat) intent.getSerializable("recentChat");
            userIds = (List<String>) intent.getSerializable("userIds");
            progress_bar.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
            listSelected.clear();
            tag = "getMemberListGroup";
            initCode();
        }
        bt_clear.setVisibility(View.GONE);
        bt_clear.setOnClickListener(view -> clearSearchText(view));
        et_search.setOnEditorActionListener(this::onSearchEditorAction);
        et_search.setOnTouchListener(this::onSearchTouch);
        et_search.addTextChangedListener(textWatcher);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.create_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes without setting a result, so the caller receives RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }

    // Marks every loaded member as selected and appends the ones not already in listSelected,
    // updating the count, chip strip and list each time. It needs memberList to be loaded, since
    // memberList is null before the first successful response.
    @OnClick(R.id.tvSelectAll)
    @SuppressLint({})
    public void tvSelectAll()
    {
        for(int i =0;i<memberList.size();i++)
        {
            memberList.get(i).setSelected(true);
            if (memberList.get(i).isSelected()) {
                if (!listSelected.contains(memberList.get(i))) {
                    listSelected.add(memberList.get(i));
                    selectedCard.setVisibility(View.VISIBLE);
                    rel_fab.setVisibility(View.VISIBLE);
                    tv_count.setText("" + (listSelected.size()));
                    newChatAdaptor.notifyDataSetChanged();
                    if (selectedMemberAdaptor != null) {
                        selectedMemberAdaptor.upDateData(listSelected);
                    } else {
                        selectedMemberAdaptor = new SelectedMemberAdaptor(AddMoreMemberGroupActivity.this,
                                listSelected);
                        recy_selected_user.setAdapter(selectedMemberAdaptor);
                    }
                    et_search.getText().clear();
                    hideKeyboard();
                    setSelectedInterFace();
                }
            } else {
                reMoveFromList(memberList.get(i).getUserId());
            }
        }
    }

    // Clears the flag of every loaded member, then empties listSelected, sets the count to 0 and
    // hides the chip card and the add button.
    @OnClick(R.id.tvUnselectAll)
    @SuppressLint({})
    public void tvUnselectedAll()
    {
        for (int i = 0; i < memberList.size(); i++) {
            reMoveSelectorFromList(memberList.get(i).getUserId());
        }
        listSelected.clear();
        tv_count.setText("" + (listSelected.size()));
        if (listSelected.size() > 0) {
            selectedMemberAdaptor.upDateData(listSelected);
        } else {
            selectedCard.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
        }
    }
}
