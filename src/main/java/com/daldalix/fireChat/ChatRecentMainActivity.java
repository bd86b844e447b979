/*
 * Shows the signed-in user's recent one-to-one and group chats for their society and lets the user
 * open, start, create or delete them, all through Firestore. onCreate first saves the user's own
 * profile to preferences, then attaches a snapshot listener. That listener keeps one list in step
 * with added, modified and removed Recent documents and rebinds the list to a new adapter after
 * every snapshot. Adapter taps open a chat screen, while a long press enters an action mode in
 * which taps toggle selection and the delete action runs deleteMessage on each selected chat. The
 * listener registration is kept in a field and detached on back, home and destroy.
 */
package com.daldalix.fireChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.daldalix.R;
import com.daldalix.fireChat.adapter.RecentChatListAdapterWithQuery;
import com.daldalix.fireChat.createGroup.CreateGroupSelectMemberActivity;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.videoplay.FullscreenVideoActivity;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own ActionMode callback, so the multi-select state fields below are set and cleared
 * both from the adapter callbacks and from the action mode lifecycle methods.
 */
@SuppressLint({})
public class ChatRecentMainActivity extends AppCompatActivity implements ActionMode.Callback {

    @BindView(R.id.fab_new_messsage)
    FloatingActionButton fab_new_message;
    // Replaced by a new instance on every snapshot in setUpAdapter, so code that touches it must
    // run after the first snapshot has arrived.
    RecentChatListAdapterWithQuery adapter;
    PreferenceManager preferenceManager;
    Tools tools;
    // The copy of this user's profile that checkLoginFireBase stores. FieldValue.arrayRemove uses
    // it to drop this user from a group's userDataList, so it can only remove an element that
    // matches this stored copy.
    private MembersData userMyData;

    @BindView(R.id.tool_bar_chat)
    Toolbar toolbar;
    @BindView(R.id.recy_recent_chat_data)
    RecyclerView recy_recent_chat_data;
    @BindView(R.id.tvTitleChat)
    FincasysTextView tvTitleChat;
    @BindView(R.id.tv_no_recent)
    FincasysTextView tv_no_recent;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ps_bar_load)
    ProgressBar ps_bar_load;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    // Handle of the Firestore snapshot listener; removing it stops further callbacks that would
    // rebuild the adapter.
    ListenerRegistration registerUserRecent;
    // True while the selection action mode is active; it decides whether an adapter tap opens a
    // chat or toggles its selection.
    private boolean isMultiSelect = false;
    private ActionMode actionMode;

    private FirebaseFirestore db;
    // Chats picked in the action mode; it is reset to a new list whenever the mode starts, ends or
    // completes a delete.
    private ArrayList<RecentChat> selectedMessage = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_recent_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The list starts hidden behind the progress bar until checkSizeData runs after the first
        // snapshot.
        recy_recent_chat_data.setVisibility(View.GONE);
        ps_bar_load.setVisibility(View.VISIBLE);
        tv_no_recent.setVisibility(View.GONE);
        db = FirebaseFirestore.getInstance();
        preferenceManager = new PreferenceManager(ChatRecentMainActivity.this);
        tools = new Tools(ChatRecentMainActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recy_recent_chat_data.setLayoutManager(layoutManager);
        checkLoginFireBase();
        setUpChat();
        userMyData = preferenceManager.getObject("userData", MembersData.class);

        tvTitleChat.setText(preferenceManager.getJSONKeyStringObject("chat"));
        tv_no_recent.setText(preferenceManager.getJSONKeyStringObject("no_recent_chat"));

        fab_new_message.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(ChatRecentMainActivity.this, StartNewChatActivity.class);
                tools.activity_anim(ChatRecentMainActivity.this);
                startActivity(intent);

            }
        });

        // The new-group menu button is shown only when the CREATE_GROUP preference is true.
        if (preferenceManager.getKeyValueBoolean(VariableBag.CREATE_GROUP)) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }

        // Back and home both detach the snapshot listener before finishing, so no callback
        // rebuilds the adapter while the screen closes.
        iv_back.setOnClickListener(view -> {

            if (registerUserRecent != null) {
                registerUserRecent.remove();
            }

            finish();
        });
        iv_home.setOnClickListener(view -> {

            if (registerUserRecent != null) {
                registerUserRecent.remove();
            }
            finish();
        });

        // A tutorial video counts as present only when it is non-null, not "0" and longer than
        // three characters; for example "abcd" passes but "abc" does not.
        if (VariableBag.chatVideo != null && !VariableBag.chatVideo.equalsIgnoreCase("0") && VariableBag.chatVideo.length() > 3) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (VariableBag.chatVideo != null && !VariableBag.chatVideo.equalsIgnoreCase("0") && VariableBag.chatVideo.length() > 3) {

                    if (VariableBag.chatVideo.startsWith("https://")) {
                        intent = new Intent(ChatRecentMainActivity.this, FullscreenVideoActivity.class);
                        intent.putExtra("url", VariableBag.chatVideo);
                    } else {
                        intent = new Intent(ChatRecentMainActivity.this, YoutubeIframeActivity.class);
                        intent.putExtra("youtube_id", VariableBag.chatVideo);
                    }
                    tools.activity_anim(ChatRecentMainActivity.this);
                    startActivity(intent);

                } else {
                    Tools.toast(ChatRecentMainActivity.this, "No Tutorial Available", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Runs synchronously inside startSupportActionMode, so the action mode and its delete menu
        // exist before longClick goes on to multiSelect.
        mode.getMenuInflater().inflate(R.menu.chat_select_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, so it is not redrawn.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Each selected chat gets its own asynchronous Firestore write. The list is not edited
        // here; the snapshot listener drops the chats once the writes land.
        if (item.getItemId() == R.id.action_delete) {
            for (RecentChat recentChat : selectedMessage
            ) {
                deleteMessage(recentChat);
            }
            // Finishing the mode also triggers onDestroyActionMode, which resets the same state as
            // the following lines.
            actionMode.finish();
            isMultiSelect = false;
            selectedMessage = new ArrayList<>();
            adapter.setSelectedIds(new ArrayList<>());
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode lets the next long press start a fresh mode, and clearing the
        // adapter's ids removes the selection highlight.
        actionMode = null;
        isMultiSelect = false;
        selectedMessage = new ArrayList<>();
        adapter.setSelectedIds(new ArrayList<>());
    }


    // Handle the back toolbar button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The soft keyboard is hidden before the screen closes; the item is still passed
                // on to the superclass.
                Tools.hideSoftKeyboard(this);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Builds this user's MembersData from stored preferences, always typed as RESIDENT, and saves
    // it under "userData". onCreate reads it back into userMyData, and deleteMessage uses it as
    // the element to remove from a group's member data.
    private void checkLoginFireBase() {
        MembersData userList = new MembersData();
        userList.setUserChatId(preferenceManager.getChatUserId());
        userList.setUserId(preferenceManager.getRegisteredUserId());
        userList.setPublicMobile(preferenceManager.getKeyValueString(VariableBag.USER_PUBLIC_MOBILE));
        userList.setUserMobile(preferenceManager.getKeyValueString(VariableBag.USER_Mobile));
        userList.setUserProfile(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
        userList.setUserType(VariableBag.RESIDENT);
        userList.setGender(preferenceManager.getUserGender());
        userList.setUserBlockName(preferenceManager.getBlockUnitName());
        userList.setUserName(preferenceManager.getUserName());
        userList.setUserToken(preferenceManager.getKeyValueString("token"));
        preferenceManager.setObject("userData", userList);
    }

    // Called after every adapter rebuild. The progress bar is hidden in both branches, and the
    // empty-state text appears only when the adapter reports no items.
    private void checkSizeData() {
        if (adapter.getItemCount() > 0) {
            recy_recent_chat_data.setVisibility(View.VISIBLE);
            ps_bar_load.setVisibility(View.GONE);
            tv_no_recent.setVisibility(View.GONE);
        } else {
            recy_recent_chat_data.setVisibility(View.GONE);
            ps_bar_load.setVisibility(View.GONE);
            tv_no_recent.setVisibility(View.VISIBLE);
        }
    }

    // If another member already removed the chat, delete it completely; otherwise only hide it for this user
    private void deleteMessage(RecentChat recentChat) {
        // A deleter id of six characters or fewer is treated as unset. Example for a one-to-one
        // chat: A deletes first, so recentMsgDeletedById becomes A and only A's list drops it.
        // When B later deletes, the id is A, not B, and both documents are removed.
        if (recentChat.getRecentMsgDeletedById() != null && recentChat.getRecentMsgDeletedById().length() > 6) {
            if (!recentChat.getRecentMsgDeletedById().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                // A group or a one-to-one chat is always fully deleted here, whoever created it.
                // Both the Recent entry and the Chat document share the recent id. Deleting
                // only one of them would leave the other behind.
                db.collection("Society").document(preferenceManager.getUserSocietyDomainName()).collection("Recent").document(recentChat.getRecentId()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {

                        recentChat.getRecentId();
                    }
                });
                db.collection("Society").document(preferenceManager.getUserSocietyDomainName()).collection("Chat").document(recentChat.getRecentId()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        recentChat.getRecentId();
                    }
                });
            } else {

                // Reached when this user is already the recorded deleter; a one-to-one chat just
                // gets the same id written again.
                if (recentChat.isSingle()) {
                    HashMap<String, Object> updateChat = new HashMap<>();
                    updateChat.put("recentMsgDeletedById", preferenceManager.getChatUserId());
                    db.collection("Society").document(preferenceManager.getUserSocietyDomainName()).collection("Recent").document(recentChat.getRecentId()).update(updateChat).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {

                            recentChat.getRecentId();
                        }
                    });

                } else if (!recentChat.isSingle() || !preferenceManager.getChatUserId().equalsIgnoreCase(recentChat.getRecentCreatedById())) {

                    HashMap<String, Object> updateChat = new HashMap<>();
                    updateChat.put("userChatIds", FieldValue.arrayRemove(preferenceManager.getChatUserId()));
                    updateChat.put("userDataList", FieldValue.arrayRemove(userMyData));

                    db.collection("Society").document(preferenceManager.getUserSocietyDomainName()).collection("Recent").document(recentChat.getRecentId()).update(updateChat).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            // The chat's FCM topic is its recent id, which is also the topic
                            // subscribeToTopic joins when a group is opened.
                            String topic = recentChat.getRecentId();
                            unSubscribeToTopic(topic);

                            recentChat.getRecentId();
                        }
                    });
                }
            }
        } else {
            // No prior deleter: a one-to-one chat is hidden only for this user by recording their
            // id. The listener's MODIFIED branch then removes it from this user's list while the
            // other member still sees it.
            if (recentChat.isSingle()) {
                HashMap<String, Object> updateChat = new HashMap<>();
                updateChat.put("recentMsgDeletedById", preferenceManager.getChatUserId());
                db.collection("Society").document(preferenceManager.getUserSocietyDomainName()).collection("Recent").document(recentChat.getRecentId()).update(updateChat).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {

                        recentChat.getRecentId();

                    }
                });


            } else if (!recentChat.isSingle() || !preferenceManager.getChatUserId().equalsIgnoreCase(recentChat.getRecentCreatedById())) {

                HashMap<String, Object> updateChat = new HashMap<>();
                updateChat.put("userChatIds", FieldValue.arrayRemove(preferenceManager.getChatUserId()));
                updateChat.put("userDataList", FieldValue.arrayRemove(userMyData));

                db.collection("Society").document(preferenceManager.getUserSocietyDomainName()).collection("Recent").document(recentChat.getRecentId()).update(updateChat).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        String topic = recentChat.getRecentId();
                        unSubscribeToTopic(topic);

                        recentChat.getRecentId();
                    }
                });
            }
        }
    }

    // Toggles a chat in or out of the selection and shows the count as the mode title. For
    // example, selecting two chats shows "2", and deselecting the last one finishes the mode. It
    // does nothing when no action mode is active.
    private void multiSelect(RecentChat recentChat) {
        if (recentChat != null && actionMode != null) {
            if (selectedMessage.contains(recentChat)) {
                selectedMessage.remove(recentChat);
            } else {
                selectedMessage.add(recentChat);
            }
            if (selectedMessage.size() > 0) {
                actionMode.setTitle(String.valueOf(selectedMessage.size()));
            } else {
                actionMode.setTitle("");
                actionMode.finish();
            }
            adapter.setSelectedIds(selectedMessage);
        }
    }


    // Runs for every snapshot with the same growing list. A new adapter and a new callback
    // interface are attached each time, and then the empty or loaded view is chosen.
    private void setUpAdapter(List<RecentChat> recentChatList) {
        adapter = new RecentChatListAdapterWithQuery(recentChatList);
        recy_recent_chat_data.setAdapter(adapter);
        checkSizeData();
        adapter.setUpInterface(new RecentChatListAdapterWithQuery.RecentChatInterFace() {
            @Override
            public void click(RecentChat list, MembersData userData, boolean flag) {

                // During multi-select a tap only toggles selection and never opens a chat.
                if (ChatRecentMainActivity.this.isMultiSelect) {
                    multiSelect(list);
                } else {
                    // When flag is true, a one-to-one chat screen opens with the other member's
                    // data and the chat. When it is false, the user joins the group's topic before
                    // the group screen opens.
                    if (flag) {
                        Intent intent = new Intent(ChatRecentMainActivity.this, FireChatViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserData", userData);
                        bundle.putSerializable("RecentChat", list);
                        intent.putExtra("sentTo", list.getSentTo());
                        intent.putExtras(bundle);
                        tools.activity_anim(ChatRecentMainActivity.this);

                        startActivity(intent);
                    } else {
                        subscribeToTopic(list.getRecentId());
                        Intent intent = new Intent(ChatRecentMainActivity.this, FireChatGroupViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RecentChat", list);
                        intent.putExtras(bundle);
                        tools.activity_anim(ChatRecentMainActivity.this);

                        startActivity(intent);
                    }
                }

            }

            @Override
            public void longClick(RecentChat recentChat) {
                // The first long press starts a clean selection and the action mode. Later long
                // presses during the mode only toggle selection, like taps.
                if (!isMultiSelect) {
                    selectedMessage = new ArrayList<>();
                    isMultiSelect = true;
                    if (actionMode == null) {
                        actionMode = startSupportActionMode(ChatRecentMainActivity.this); //show ActionMode.
                    }
                }

                multiSelect(recentChat);

            }

            @Override
            public void dataChanged() {
            }

            @Override
            public void deleteChat(com.daldalix.fireChat.model.RecentChat ModelForList) {
            }

            @Override
            public void error() {

            }
        });
    }


    private void setUpChat() {
        // set Up Chat with Adapter
        withQuery();
    }

    private void withQuery() {

        // Lives across callbacks because the lambda captures it. Each snapshot's document changes
        // are applied to this same list instead of rebuilding it.
        List<RecentChat> chatList = new ArrayList<>();
        // Listens to the society's Recent documents whose userChatIds contain this user. A chat
        // this user leaves therefore arrives as REMOVED, and a new chat arrives as ADDED.
        registerUserRecent = db.collection("Society").document(preferenceManager.getUserSocietyDomainName())
                .collection("Recent")
                .whereArrayContains("userChatIds", preferenceManager.getChatUserId())
                .addSnapshotListener((value, e) -> {

                    // On a listener error the snapshot is ignored and the list keeps its last
                    // state. The progress bar is hidden and the error message is shown.
                    if (e != null) {
                        ps_bar_load.setVisibility(View.GONE);
                        Tools.toast(ChatRecentMainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                        return;
                    }

                    for (DocumentChange dc : value.getDocumentChanges()) {
                        // An added chat is kept unless it is already in the list or this user is
                        // its recorded deleter, compared without regard to case. Both branches
                        // apply the same filter.
                        if (dc.getType() == DocumentChange.Type.ADDED) {
                            RecentChat chat = dc.getDocument().toObject(RecentChat.class);
                            String changeData = String.valueOf(dc.getDocument().getData());
                            if (chatList.size() > 0) {
                                if (!chatList.contains(chat)) {
                                    if (chat.getRecentMsgDeletedById() == null) {
                                        chatList.add(chat);
                                    } else if (!chat.getRecentMsgDeletedById().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                                        chatList.add(chat);
                                    }
                                }
                            } else {
                                if (chat.getRecentMsgDeletedById() == null) {
                                    chatList.add(chat);
                                } else if (!chat.getRecentMsgDeletedById().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                                    chatList.add(chat);
                                }
                            }
                        }
                        // An existing entry is updated in place field by field, so the list keeps
                        // the same object. If the chat is now hidden by this user, the entry is
                        // dropped instead. A change for a chat not in the list is handled like an
                        // add.
                        if (dc.getType() == DocumentChange.Type.MODIFIED) {
                            RecentChat chat = dc.getDocument().toObject(RecentChat.class);
                            String changeData = String.valueOf(dc.getDocument().getData());
                            if (chatList.size() > 0) {
                                boolean found = false;
                                for (int i = 0; i < chatList.size(); i++) {
                                    // Entries are matched by recent id without regard to case.
                                    // Unlike the add filter, the hide check here also needs the
                                    // deleter id to be longer than two characters.
                                    if (chatList.get(i).getRecentId().equalsIgnoreCase(chat.getRecentId())) {
                                        found = true;
                                        if (chat.getRecentMsgDeletedById() != null && chat.getRecentMsgDeletedById().length() > 2 && chat.getRecentMsgDeletedById().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                                            chatList.remove(i);
                                        } else {
                                            chatList.get(i).setTypeData(chat.getTypeData());
                                            chatList.get(i).setUnReadData(chat.getUnReadData());
                                            chatList.get(i).setUserChatIds(chat.getUserChatIds());
                                            chatList.get(i).setUserDataList(chat.getUserDataList());
                                            chatList.get(i).setSingle(chat.isSingle());
                                            chatList.get(i).setRecentId(chat.getRecentId());
                                            chatList.get(i).setRecentMsgDate(chat.getRecentMsgDate());
                                            chatList.get(i).setRecentMsgSenderId(chat.getRecentMsgSenderId());
                                            chatList.get(i).setRecentMsgSenderName(chat.getRecentMsgSenderName());
                                            chatList.get(i).setRecentMsg(chat.getRecentMsg());
                                            chatList.get(i).setRecentCreatedById(chat.getRecentCreatedById());
                                            chatList.get(i).setRecentGroupProfile(chat.getRecentGroupProfile());
                                            chatList.get(i).setRecentGroupName(chat.getRecentGroupName());
                                            chatList.get(i).setRecentMsgDeletedById(chat.getRecentMsgDeletedById());

                                        }
                                    }
                                }
                                // A modified chat that was not in the list, for example one hidden
                                // earlier and now marked by a different deleter, is added if this
                                // user did not hide it.
                                if (!found && (chat.getRecentMsgDeletedById() == null || !chat.getRecentMsgDeletedById().equalsIgnoreCase(preferenceManager.getChatUserId()))) {
                                    chatList.add(chat);
                                }
                            } else {
                                if (chat.getRecentMsgDeletedById() == null) {
                                    chatList.add(chat);
                                } else if (!chat.getRecentMsgDeletedById().equalsIgnoreCase(preferenceManager.getChatUserId())) {
                                    chatList.add(chat);
                                }
                            }
                        }
                        // Fires when a document is deleted or stops matching the query, for
                        // example after this user leaves a group. Every entry with that recent id
                        // is dropped.
                        if (dc.getType() == DocumentChange.Type.REMOVED) {
                            RecentChat chat = dc.getDocument().toObject(RecentChat.class);
                            String changeData = String.valueOf(dc.getDocument().getData());
                            for (int i = 0; i < chatList.size(); i++) {
                                if (chatList.get(i).getRecentId().equalsIgnoreCase(chat.getRecentId())) {
                                    chatList.remove(i);
                                }
                            }
                        }
                    }

                    // Rebuilding after every snapshot also runs checkSizeData, so the first empty
                    // snapshot turns the progress bar into the no-chats message.
                    setUpAdapter(chatList);
                });

    }

    // Called only through unSubscribeToTopic, which posts it to the UI thread; the success
    // listener takes no action.
    private void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener so later snapshots do not rebuild the adapter of a destroyed
        // activity.
        if (registerUserRecent != null) {
            registerUserRecent.remove();
        }
    }

    @OnClick(R.id.iv_more)
    public void iv_more() {
        PopupMenu popup = new PopupMenu(ChatRecentMainActivity.this, iv_more);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.group_menu, popup.getMenu());
        // Any item in the popup opens group member selection with fromFlg 1.
        popup.setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(ChatRecentMainActivity.this, CreateGroupSelectMemberActivity.class);
            intent.putExtra("fromFlg", 1);
            tools.activity_anim(ChatRecentMainActivity.this);
            startActivity(intent);
            return true;
        });
        popup.show();
        // The item title is replaced with the localized "new_group" text after the popup is built
        // from its menu resource.
        MenuItem menuItem1 = popup.getMenu().findItem(R.id.one);
        menuItem1.setTitle(preferenceManager.getJSONKeyStringObject("new_group"));
    }

    // Joins the FCM topic named by the group's recent id. It is called each time a group is opened
    // from this list and posted to the UI thread.
    public void subscribeToTopic(String topic) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                String msg = topic;
                            }
                        });
            }
        });
    }

    // Leaves the topic of a group this user has just left; deleteMessage calls it from Firestore
    // success callbacks.
    public void unSubscribeToTopic(String topic) {
        this.runOnUiThread(() -> unsubscribeFromTopic(topic));
    }

}
