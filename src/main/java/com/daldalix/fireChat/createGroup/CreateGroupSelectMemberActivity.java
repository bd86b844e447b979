/*
 * Lets the user pick at least two society members, name a group and optionally give it an icon,
 * then records the group as a "Recent" document in Firestore and notifies the chosen members. When
 * the launching intent carries extras, onCreate fetches the member list, which a TextWatcher
 * filters live into the adapter. Row clicks, select-all and unselect-all keep each member's
 * isSelected flag in step with listSelected, which drives the strip of chosen members, the count
 * and the create button. fab_create asks for a name, and createGroup maps listSelected into
 * membersDataList, first uploading the icon if a picture was chosen. createGroupRecentOnFireBase
 * then writes the document, sends an FCM push and subscribes this device to the group's topic.
 */
package com.daldalix.fireChat.createGroup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.GroupNewChatAdaptor;
import com.daldalix.chat.adaptor.SelectedMemberAdaptor;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.fireChat.model.TypeData;
import com.daldalix.fireChat.model.UnReadData;
import com.daldalix.fireChat.network.MySingleton;
import com.daldalix.fireChat.network.SenderReg;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Screen state is held in plain fields shared by the UI callbacks and the RxJava subscribers,
 * which hop back to the UI thread with runOnUiThread before touching views.
 */
@SuppressLint({})
public class CreateGroupSelectMemberActivity extends AppCompatActivity {

    @BindView(R.id.search_bar)
    CardView search_bar;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.selectedCard)
    CardView selectedCard;
    @BindView(R.id.recyclermember)
    RecyclerView recyclermember;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recy_selected_user)
    RecyclerView recy_selected_user;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rel_fab)
    RelativeLayout rel_fab;
    @BindView(R.id.bt_clear)
    ImageButton bt_clear;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvUnselectAll)
    TextView tvUnselectAll;
    // Full member list from the last successful fetch, null until then; search filtering only
    // hands filtered copies to the adapter and never replaces this list.
    List<MemberListResponse.Member> memberList;
    GroupNewChatAdaptor newChatAdaptor;
    SelectedMemberAdaptor selectedMemberAdaptor;
    // Only read by fab_create, which returns at once when it equals 2; no code in this class
    // assigns it, so it stays 0.
    int fromFlg = 0;
    PreferenceManager preferenceManager;
    RestCall restCall;
    Tools tools;
    // Reassigned each time the name dialog is built; the photo result callback paints the picked
    // image into it and checks for null because the dialog may never have been opened.
    CircularImageView cir_group_icon;
    private FirebaseFirestore db;
    @BindView(R.id.llBtnsSelection)
    LinearLayout llBtnsSelection;
    // Taken from the dialog just before createGroup runs; it is sent to the server as the group
    // name and written into the Firestore document.
    String strGrouName;
    // Set to true only when a photo result comes back OK; createGroup uploads an icon only when it
    // is true, and the dialog's cancel button resets it.
    private boolean flgPic = false;
    // Holds at most one image path: it is cleared before the picker launches and replaced on each
    // result, and createGroup reads element 0.
    private final List<String> filePathstemp = new ArrayList<>();
    // The current user's own member record, loaded from preferences in onCreate and placed first
    // in the group's user data list.
    MembersData userMyData;
    // Registered in onCreate and launched from the photo options once storage permission is
    // granted.
    ActivityResultLauncher<Intent> waitResultForPhoto;
    // Live search over memberList: each keystroke either restores the full list or pushes a
    // filtered copy to the adapter.
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // The trimmed text only decides whether the box counts as empty; the matching below
            // uses the untrimmed text, so spaces typed after a word take part in the comparison.
            String searchKeyword = charSequence.toString()
                    .trim();
            // Empty input hides the clear button and gives the adapter the whole memberList again.
            if (searchKeyword.length() == 0) {
                bt_clear.setVisibility(View.GONE);
                if (memberList != null) {
                    if (newChatAdaptor != null) {
                        newChatAdaptor.upDateData(memberList);
                        recyclermember.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            } else {
                bt_clear.setVisibility(View.VISIBLE);
                if (memberList != null) {
                    if (newChatAdaptor != null) {
                        // An empty memberList leaves the adapter and the views as they were.
                        if (memberList.size() > 0) {
                            ArrayList<MemberListResponse.Member> filteredAreaLists = new ArrayList<>();
                            boolean flgfoundPacket = false;
                            for (int i = 0; i < memberList.size(); i++) {
                                // Case-insensitive substring match on block name or unit name,
                                // else on full name; the else-if adds a member at most once.
                                // Typing "10" matches a member whose unit name is "A-101".
                                if (memberList.get(i).getBlockName().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                        memberList.get(i).getUnitName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    flgfoundPacket = true;
                                    filteredAreaLists.add(memberList.get(i));
                                } else if (memberList.get(i).getUserFullName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    flgfoundPacket = true;
                                    filteredAreaLists.add(memberList.get(i));
                                }
                            }
                            // With no matches the list is hidden and the no-data text shown, while
                            // the adapter keeps its previous data.
                            if (flgfoundPacket) {
                                newChatAdaptor.upDateData(filteredAreaLists);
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

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    // Members chosen so far in selection order; every add checks contains first, so no member
    // appears twice.
    private final List<MemberListResponse.Member> listSelected = new ArrayList<>();
    // Chat records built from listSelected; rebuilt from scratch on each createGroup call.
    private final List<MembersData> membersDataList = new ArrayList<>();
    // Id of the Recent document, also used as the push click action and the FCM topic name.
    String recentId = null;
    String fileStr;

    // Needs more than one selected member: with 1 or 0 only a toast is shown.
    private void createGroup() {
        if (listSelected.size() > 1) {
            // Each form field becomes a multipart part; the action name tells the server which
            // operation to run.
            RequestBody userAction = RequestBody.create("createGroupProfile", MediaType.get("multipart/form-data"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
            RequestBody UserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
            RequestBody groupName = RequestBody.create(strGrouName, MediaType.get("multipart/form-data"));
            RequestBody languageCode = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
            // Cleared so that a second attempt after an error does not add the same members twice.
            membersDataList.clear();

            for (int ik = 0; ik < listSelected.size(); ik++) {
                MembersData membersData = new MembersData();
                // Chat id is the society id followed by the member's mobile, e.g. society "S1" and
                // mobile "5550001" give "S15550001".
                membersData.setUserChatId(preferenceManager.getSocietyId() + listSelected.get(ik).getUser_mobile());
                membersData.setUserId(listSelected.get(ik).getUserId());
                membersData.setPublicMobile(listSelected.get(ik).getPublicMobile());
                membersData.setUserMobile(listSelected.get(ik).getUser_mobile());
                membersData.setUserProfile(listSelected.get(ik).getUserProfilePic());
                membersData.setUserType(VariableBag.RESIDENT);
                membersData.setUserToken(listSelected.get(ik).getToken());
                membersData.setGender(listSelected.get(ik).getGender());
                // Block and unit are joined with a dash, so block "A" and unit "101" give "A-101".
                membersData.setUserBlockName(listSelected.get(ik).getBlockName() + "-" + listSelected.get(ik).getUnitName());
                membersData.setUserName(listSelected.get(ik).getUserFullName());
                membersDataList.add(membersData);
            }
            // The loading indicator is stopped by the upload callbacks on error or a non-success
            // reply, and otherwise by the Firestore write callbacks.
            tools.showLoading();
            if (flgPic) {

                // The chosen image is compressed first and the compressed file is uploaded under
                // the form field "group_icon".
                File files = new File(Tools.compressImage(CreateGroupSelectMemberActivity.this, filePathstemp.get(0)));
                RequestBody requestFile = RequestBody.create(files, MediaType.get("multipart/form-data"));
                MultipartBody.Part body1 = MultipartBody.Part.createFormData("group_icon", files.getName(), requestFile);
                // The request runs on the io scheduler and results arrive on a new thread, which
                // is why each callback uses runOnUiThread for UI work.
                restCall.createGroupProfile(userAction, societyId, UserId, groupName, body1, languageCode).
                        subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {

                                    tools.stopLoading();
                                    Tools.log("##", "Error: " + e.getMessage());
                                    Tools.toast(CreateGroupSelectMemberActivity.this, "Error: " + e.getMessage(), 0);

                                });
                            }

                            @Override
                            public void onNext(String requestCheckHandling) {
                                tools.stopLoading();
                                runOnUiThread(() -> {
                                    Tools.log("##", "createGroupProfile: " + requestCheckHandling);
                                    try {
                                        JSONObject jsonObject = new JSONObject(requestCheckHandling);
                                        // Only a "success" status, compared ignoring case, moves
                                        // on to Firestore with the icon value the server returns;
                                        // any other status shows the server's message and stops.
                                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                            String groupIcon = jsonObject.getString("group_icon");
                                            createGroupRecentOnFireBase(groupIcon, strGrouName);


                                        } else {
                                            Tools.toast(CreateGroupSelectMemberActivity.this, jsonObject.optString("message"), 0);
                                        }
                                    } catch (Exception e) {
                                        Tools.toast(CreateGroupSelectMemberActivity.this, "Error: " + e.getMessage(), 0);
                                    }
                                });
                            }
                        });
            } else {
                // Without a picture the upload is skipped and an empty icon value is stored.
                createGroupRecentOnFireBase("", strGrouName);
            }
        } else {
            Tools.toast(CreateGroupSelectMemberActivity.this, "Please select two or more members", 0);
        }

    }


    // Builds the group's RecentChat from membersDataList and userMyData, sends the push, then
    // writes the document; it must run after createGroup has filled membersDataList.
    final void createGroupRecentOnFireBase(String grooup_icon, String groupName) {


        // document() with no argument only generates a random id locally; nothing is written here.
        DocumentReference documentRecent = db.collection("Society").document(preferenceManager.getSocietyId()).collection("Recent").document();
        // The id is the creator's chat id followed by the generated id, e.g. "S15550001" and "Xy7"
        // give "S15550001Xy7"; the same value is used below for the document path.
        recentId = preferenceManager.getChatUserId() + documentRecent.getId();

        RecentChat recentChat = new RecentChat();
        recentChat.setRecentId(recentId);
        recentChat.setRecentMsg("Created By " + preferenceManager.getUserName());
        recentChat.setRecentMsgDate(Tools.getCurrentDateTime());
        recentChat.setRecentMsgSenderId(preferenceManager.getChatUserId());

        recentChat.setRecentCreatedById(preferenceManager.getChatUserId());

        recentChat.setRecentMsgSenderName(preferenceManager.getUserName());

        recentChat.setSingle(false);

        recentChat.setRecentGroupName(groupName);
        recentChat.setRecentGroupProfile(grooup_icon);

        ArrayList<String> listUsersChatIds = new ArrayList<>();
        ArrayList<UnReadData> unReadDataList = new ArrayList<>();
        ArrayList<TypeData> typeDataList = new ArrayList<>();
        ArrayList<String> list_user_Tokens = new ArrayList<>();
        ArrayList<MembersData> userDataList = new ArrayList<>();
        // Starts with no member having silenced the group.
        recentChat.setUserSilentSetting(new ArrayList<>());
        // The creator goes only into the chat id and user data lists; the typing, unread and token
        // lists hold just the selected members, so the creator gets no unread counter and no push.
        listUsersChatIds.add(preferenceManager.getChatUserId());
        userDataList.add(userMyData);

        for (MembersData membersData : membersDataList) {
            listUsersChatIds.add(membersData.getUserChatId());
            userDataList.add(membersData);
            typeDataList.add(new TypeData(membersData.getUserChatId(), false));
            // Each member's unread count starts at the string "0".
            unReadDataList.add(new UnReadData(membersData.getUserChatId(), "0"));
            list_user_Tokens.add(membersData.getUserToken());
        }

        recentChat.setUserChatIds(listUsersChatIds);
        recentChat.setUnReadData(unReadDataList);
        recentChat.setTypeData(typeDataList);
        recentChat.setWithChat("Group");
        recentChat.setSentTo("0");
        recentChat.setUserDataList(userDataList);
        // The push and topic subscription start before the Firestore write and do not wait for its
        // result.
        sendFcmToUser(list_user_Tokens, recentId);
        // set() overwrites any document at this path; success stops loading and closes the screen,
        // failure stops loading and toasts the error.
        db.collection("Society")
                .document(preferenceManager.getSocietyId())
                .collection("Recent").document(recentId)
                .set(recentChat)
                .addOnSuccessListener(unused -> onGroupRecentSaved(unused))
                .addOnFailureListener(e -> {
                    tools.stopLoading();
                    Tools.toast(CreateGroupSelectMemberActivity.this, "Error: " + e.getMessage(), 0);
                    onGroupRecentSaveFailed(e);
                });

    }


    // Hides the soft keyboard using the focused view's window token; nothing happens when no view
    // has focus.
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // Fetches the society's member list using the tag set in onCreate; the reply is decoded with
    // GzipUtils.decrypt before it is parsed as JSON.
    private void initCode() {
        restCall.GetMemberList(tag, preferenceManager.getSocietyId(), preferenceManager.getUnitId(), "", preferenceManager.getKeyValueString("userType"), preferenceManager.getRegisteredUserId(), "0", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("##", e.getMessage());
                        runOnUiThread(() -> {
                            progress_bar.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            Tools.toast(CreateGroupSelectMemberActivity.this, "Error: " + e.getMessage(), 0);
                        });
                    }

                    @Override
                    public void onNext(String requestCheckCode) {

                        runOnUiThread(() -> {

                            try {
                                String reply = GzipUtils.decrypt(requestCheckCode);
                                JSONObject jsonObject = new JSONObject(reply);
                                progress_bar.setVisibility(View.GONE);
                                // The status is compared with the app's success code, ignoring
                                // case; anything else toasts the server message and shows the
                                // no-data text.
                                if (jsonObject.getString("status").equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Gson gson = new Gson();
                                    MemberListResponse responseMember = gson.fromJson(reply, MemberListResponse.class);
                                    memberList = responseMember.getMember();
                                    if (memberList.size() > 0) {
                                        recyclermember.setVisibility(View.VISIBLE);
                                        tv_no_data.setVisibility(View.GONE);
                                        // The adapter is created only on the first load and reused
                                        // afterwards; setUpInterface needs it to exist, so it is
                                        // called right after creation.
                                        if (newChatAdaptor == null) {
                                            newChatAdaptor = new GroupNewChatAdaptor(CreateGroupSelectMemberActivity.this, memberList);
                                            recyclermember.setAdapter(newChatAdaptor);
                                            setUpInterface();
                                        } else {
                                            newChatAdaptor.upDateData(memberList);
                                        }
                                    } else {
                                        recyclermember.setVisibility(View.GONE);
                                        tv_no_data.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Tools.toast(CreateGroupSelectMemberActivity.this, jsonObject.getString("message"), VariableBag.ERROR);
                                    recyclermember.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception ignored) {
                                progress_bar.setVisibility(View.GONE);
                                recyclermember.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);

                            }
                        });
                    }
                });
    }

    // Opens the group name dialog once at least two members are chosen; the dialog cannot be
    // cancelled, so only its two buttons close it.
    @OnClick(R.id.fab_create)
    public void fab_create() {
        if (fromFlg == 2) {
            return;
        } else if (listSelected.size() > 1) {
            Dialog dialog = new Dialog(CreateGroupSelectMemberActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_group_name);

            final EditText etDialogName = dialog.findViewById(R.id.et_g_name);
            TextInputLayout tv_hint = dialog.findViewById(R.id.ti_hint);
            tv_hint.setHint(preferenceManager.getJSONKeyStringObject("enter_group_name"));

            cir_group_icon = dialog.findViewById(R.id.cir_group_icon);
            Button btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setText(preferenceManager.getJSONKeyStringObject("cancel"));
            // Cancel clears the picture flag so a later create will not upload the earlier
            // picture, but leaves the stored path in place.
            btn_no.setOnClickListener(v -> {
                flgPic = false;
                dialog.dismiss();
            });


            Button btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setText(preferenceManager.getJSONKeyStringObject("create"));
            btn_yes.setOnClickListener(v -> {
                // Only the blank check trims; the name is stored and sent as typed, spaces
                // included.
                strGrouName = etDialogName.getText().toString();
                if (strGrouName.trim().length() > 0) {
                    dialog.dismiss();
                    createGroup();

                } else {
                    Tools.toast(CreateGroupSelectMemberActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_group_name"), 0);
                }
            });


            // Tapping the round icon in the dialog opens the take-photo or gallery choice.
            cir_group_icon.setOnClickListener(v -> {
                showPhotoOptions(v);
            });

            dialog.show();

        } else {
            Tools.toast(CreateGroupSelectMemberActivity.this, preferenceManager.getJSONKeyStringObject("please_select_two_or_more_members"), 0);
        }
    }

    // Options are recognised by comparing the tapped label with the localized strings, so the
    // labels must stay distinct; both photo choices ask for storage permission before launching
    // the picker for a single image.
    private void showPhotoOptions(View v) {


        final CharSequence[] options = {preferenceManager.getJSONKeyStringObject("take_photo"),
                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateGroupSelectMemberActivity.this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(CreateGroupSelectMemberActivity.this,
                        permissions, getString(R.string.storege_per),
                        null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                if (filePathstemp != null)
                                    filePathstemp.clear();
                                final Intent intent = new Intent(CreateGroupSelectMemberActivity.this, ClickImageActivity.class);
                                // One picture at most; isGallery tells the picker whether to open
                                // the gallery or the camera.
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", false);
                                waitResultForPhoto.launch(intent);
                            }
                        });
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(CreateGroupSelectMemberActivity.this,
                        permissions, getString(R.string.storege_per),
                        null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                if (filePathstemp != null)
                                    filePathstemp.clear();
                                final Intent intent = new Intent(CreateGroupSelectMemberActivity.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", true);
                                waitResultForPhoto.launch(intent);
                            }
                        });

            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();


    }

    // Marks every member selected and adds those not yet in listSelected; the views are refreshed
    // once for each newly added member.
    @OnClick(R.id.tvSelectAll)
    public void tvSelectAll() {
        if (memberList == null) return;
        for (int i_outerArray = 0; i_outerArray < memberList.size(); i_outerArray++) {
            memberList.get(i_outerArray).setSelected(true);
            if (memberList.get(i_outerArray).isSelected()) {

                if (!listSelected.contains(memberList.get(i_outerArray))) {
                    listSelected.add(memberList.get(i_outerArray));
                    selectedCard.setVisibility(View.VISIBLE);
                    rel_fab.setVisibility(View.VISIBLE);
                    tv_count.setText("" + listSelected.size());
                    newChatAdaptor.notifyDataSetChanged();
                    if (selectedMemberAdaptor != null) {
                        selectedMemberAdaptor.upDateData(listSelected);
                    } else {
                        selectedMemberAdaptor = new SelectedMemberAdaptor(CreateGroupSelectMemberActivity.this, listSelected);
                        recy_selected_user.setAdapter(selectedMemberAdaptor);
                    }

                    // Clearing the search box fires the TextWatcher, which puts the full list back
                    // in the adapter.
                    et_search.getText().clear();
                    hideKeyboard();
                    setSelectedInterFace();

                }
            } else {
                reMoveFromList(memberList.get(i_outerArray).getUserId());

            }
        }
    }

    // Removes every selected member whose id matches, ignoring case, and refreshes the strip; when
    // the list becomes empty the strip and create button are hidden. The count is always rewritten
    // at the end, so it shows "0" rather than blank when nothing is left.
    @SuppressLint({})
    private void reMoveFromList(String id) {
        if (listSelected != null) {
            // removeIf needs API 24 or later; older devices use the index loop below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                if (listSelected.removeIf(i -> i.getUserId().equalsIgnoreCase(id))) {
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
            tv_count.setText("" + listSelected.size());
        }
    }

    // Clears the selected flag on every member, then empties listSelected; since the list is empty
    // at the size check, the strip and create button are always hidden.
    @OnClick(R.id.tvUnselectAll)
    public void tvUnselectAll() {
        if (memberList == null) return;
        for (int i_outerArray = 0; i_outerArray < memberList.size(); i_outerArray++) {
            reMoveSelectorFromList(memberList.get(i_outerArray).getUserId());
        }
        listSelected.clear();
        tv_count.setText("" + listSelected.size());
        if (listSelected.size() > 0) {
            selectedMemberAdaptor.upDateData(listSelected);
        } else {
            selectedCard.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
        }
    }

    // Views are bound before use and preferenceManager is created before the REST client; the
    // result launcher is registered here because the Activity Result API requires registration
    // while the activity is being created.
    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);
        this.preferenceManager = new PreferenceManager(this);

        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("select_group_members"));
        tools = new Tools(this);
        // The REST client is built with the stored base URL, API key and user id, plus a password
        // that Tools derives from society id, user id and mobile.
        this.restCall = RestClient
                .createService(RestCall.class,
                        preferenceManager.getBaseUrl(), preferenceManager.getApiKey()
                        , preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        this.db = FirebaseFirestore.getInstance();
        recyclermember.setHasFixedSize(true);
        recyclermember.setLayoutManager(new LinearLayoutManager(CreateGroupSelectMemberActivity.this));
        et_search.setHint(preferenceManager.getJSONKeyStringObject("search_member"));
        tvSelectAll.setText(preferenceManager.getJSONKeyStringObject("select_all"));
        tvUnselectAll.setText(preferenceManager.getJSONKeyStringObject("unselect_all"));
        recy_selected_user.setHasFixedSize(true);
        recy_selected_user.setLayoutManager(new LinearLayoutManager(CreateGroupSelectMemberActivity.this, LinearLayoutManager.HORIZONTAL, false));
        Bundle extras = getIntent().getExtras();
        userMyData = preferenceManager.getObject("userData", MembersData.class);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("select_group_members"));

        // The member list is fetched only when the intent carries extras; otherwise memberList
        // stays null and the select-all and unselect-all buttons return at once.
        if (extras != null) {
            progress_bar.setVisibility(View.VISIBLE);
            recyclermember.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
            listSelected.clear();
            tag = "getMemberList";
            this.initCode();
        }
        bt_clear.setVisibility(View.GONE);
        bt_clear.setOnClickListener(this::clearSearch);
        et_search.setOnEditorActionListener(this::onSearchEditorAction);
        et_search.setOnTouchListener(this::onSearchTouch);
        et_search.addTextChangedListener(textWatcher);
        // An OK result replaces any earlier path with the one in "onPhotoTaken", shows it in the
        // dialog's icon and sets the flag that makes createGroup upload it.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        String photoPath = data.getStringExtra("onPhotoTaken");
                        filePathstemp.clear();
                        filePathstemp.add(photoPath);
                        if (filePathstemp.size() > 0) {
                            if (cir_group_icon != null) {
                                Tools.displayImageBanner
                                        (CreateGroupSelectMemberActivity.this, cir_group_icon, filePathstemp.get(0));
                            }
                            flgPic = true;
                        }
                    }
                });

    }

    // Emptying the text fires the TextWatcher, which restores the full list and hides the clear
    // button.
    private void clearSearch(View v) {
        et_search.setText("");
        hideKeyboard();
    }

    // Filtering is already live, so the search key only closes the keyboard and consumes the
    // action.
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            return true;
        }
        return false;
    }
    // Asks for the keyboard to stay visible and returns false so the field still handles the touch
    // for focus and cursor.
    private boolean onSearchTouch(View view, MotionEvent event) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.create_group, menu);
        return true;
    }

    // The home arrow closes the screen; other items go to the default handling.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Request tag passed to GetMemberList; onCreate sets it before calling initCode.
    String tag;

    // Called after the Recent document is saved: stops the loading indicator and closes the
    // screen.
    private void onGroupRecentSaved(Void unused) {
        tools.stopLoading();
        finish();
    }

    // The failure listener has already stopped loading and shown the error; this only reads the
    // exception's localized message.
    public static void onGroupRecentSaveFailed(Exception e) {
        e.getLocalizedMessage();
    }

    // Called by the selected-members strip when a chosen member is removed there: drops it from
    // listSelected, clears its flag in the main list and updates the count or hides the strip.
    private void onSelectedMemberRemoved(MemberListResponse.Member member, int position) {
        listSelected.remove(member);
        reMoveSelectorFromList(member.getUserId());
        tv_count.setText("" + listSelected.size());
        if (listSelected.size() > 0) {
            selectedMemberAdaptor.upDateData(listSelected);
        } else {
            selectedCard.setVisibility(View.GONE);
            rel_fab.setVisibility(View.GONE);
        }
    }

    // Clears the selected flag on every member in memberList whose id matches, ignoring case, and
    // refreshes the main list for each match.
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

    // Re-attaches the removal callback to the strip adapter, which may have just been created.
    @SuppressLint({})
    private void setSelectedInterFace() {
        if (selectedMemberAdaptor != null) {
            selectedMemberAdaptor.setUpInterface(this::onSelectedMemberRemoved);
        }
    }

    // Hooks row clicks: a member reported as selected is added once to listSelected with the
    // strip, count and button updated, while an unselected one is removed through reMoveFromList.
    @SuppressLint({})
    final void setUpInterface() {
        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(new GroupNewChatAdaptor.NewChatInterface() {
                @Override
                public void click(MemberListResponse.Member member, int position) {
                    if (member.isSelected()) {
                        if (!listSelected.contains(member)) {
                            listSelected.add(member);
                            selectedCard.setVisibility(View.VISIBLE);
                            rel_fab.setVisibility(View.VISIBLE);
                            tv_count.setText("" + listSelected.size());
                            newChatAdaptor.notifyDataSetChanged();
                            if (selectedMemberAdaptor != null) {
                                selectedMemberAdaptor.upDateData(listSelected);
                            } else {
                                selectedMemberAdaptor = new SelectedMemberAdaptor(CreateGroupSelectMemberActivity.this, listSelected);
                                recy_selected_user.setAdapter(selectedMemberAdaptor);
                            }

                            // Clearing the search box after a pick brings back the full list
                            // through the TextWatcher.
                            et_search.getText().clear();
                            hideKeyboard();
                            setSelectedInterFace();
                        }
                    } else {
                        reMoveFromList(member.getUserId());
                    }
                }

                @Override
                public void isBlock(MemberListResponse.Member member, int position) {
                }
            });
        }
    }

    // Builds an FCM payload addressed to the given tokens, with recentId as click action and a
    // timestamp message id in yyyyMMddHHmmss form, posts it, then subscribes this device to the
    // topic named by clickAction.
    private void sendFcmToUser(List<String> list, String clickAction) {
        SenderReg senderReg = new SenderReg();
        String[] usersArray = list.toArray(new String[list.size()]);
        String user = Arrays.toString(usersArray);
        senderReg.setRegistration_ids(usersArray);
        SenderReg.Data dataNew = new SenderReg.Data();
        dataNew.setTitle("You are added in to group ");
        dataNew.setMessage("New group created ");
        dataNew.setClick_action(clickAction);
        dataNew.setMenuClick(VariableBag.SUBSCRIBE);
        dataNew.setMsg_id(Tools.getCurrentDateTime("yyyyMMddHHmmss"));
        senderReg.setData(dataNew);
        Gson gson = new Gson();
        String jsonObjectZZZ = gson.toJson(senderReg);
        try {
            // The SenderReg object is turned into JSON with Gson and parsed into a JSONObject,
            // which the Volley request needs; a parse failure skips the send but still subscribes
            // to the topic.
            JSONObject   jsonObjectZS = new JSONObject(
                    new Gson()
                            .toJson(senderReg));
            sendNotification(jsonObjectZS);

        } catch (JSONException e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
        subscribeToTopic(clickAction);
    }

    // Subscribes this device to the FCM topic from the UI thread; the success callback only copies
    // the topic name into a local.
    public void subscribeToTopic(String topic) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                String sub_msg =  topic;

                             }
                        });
            }
        });
    }

    // Posts the JSON to the FCM send endpoint in FCM_API with a key-based Authorization header,
    // through the app-wide Volley queue; both the response and any error are ignored.
    private void sendNotification(JSONObject notificationObj) {

        final String FCM_API = "https://fcm.googleapis.com/fcm/send";
        String serverKey = "key=" + Tools.getServerKey(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(FCM_API, notificationObj, response -> {
            response.toString();
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", serverKey);
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }



}
