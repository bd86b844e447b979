/*
 * Shows a searchable list of members for the current society and unit, and opens a chat screen for
 * the member tapped. onCreate builds the REST client, shows a spinner and starts the network
 * request. It then shows any member list cached in preferences at once. The network result later
 * replaces that list and refreshes the cache. memberList keeps the full unfiltered list,
 * newChatAdaptor is created once and then fed new lists, and the text watcher filters memberList
 * into the adapter on each edit. setUpInterface must run after the adapter exists, since it only
 * attaches the click handler to an existing adapter.
 */
package com.daldalix.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.adaptor.CraeteNewChatAdaptor;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class NewMessageListActivity extends AppCompatActivity {

    // Built in onCreate before initCode calls it, so initCode must not run earlier.
    RestCall restCall;
    PreferenceManager preferenceManager;
    // Created once, by whichever of the cache load or the network result first supplies a list;
    // later lists go through upDateData, so the RecyclerView keeps the same adapter.
    CraeteNewChatAdaptor newChatAdaptor;
    // Holds the full unfiltered list from the cache or the latest accepted response. It is
    // assigned only when the response has success status and at least one member. The search
    // filter and the error handler read it.
    MemberListResponse memberList = null;

    @BindView(R.id.recyclermember)
    RecyclerView recyclermember;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.progress_bar)
    LinearLayout progress_bar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.bt_clear)
    ImageButton bt_clear;
    @BindView(R.id.bt_back)
    ImageButton bt_back;


    // Needs the focused view's window token; with nothing focused the keyboard is left as it is.
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Requests the member list with ids taken from preferences. Because of observeOn a new thread,
    // every callback runs off the UI thread, which is why each one posts its view changes with
    // runOnUiThread.
    private void initCode() {

        restCall.GetMemberList(
                "getMemberList",
                preferenceManager.getSocietyId(),
                preferenceManager.getUnitId(),
                "",
                preferenceManager.getKeyValueString("userType"),
                preferenceManager.getRegisteredUserId(),
                "0",
                preferenceManager.getLanguageId()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the spinner is hidden; a list already on screen is kept.
                        Log.d("retrofitCall", "onError: " + e);
                        runOnUiThread(() -> {
                            progress_bar.setVisibility(View.GONE);
                            if (memberList == null) {
                                recyclermember.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        // filterApiResponse gets the raw string and two callbacks: the first shows
                        // the empty state, and the second receives a result string to parse as a
                        // member list.
                        runOnUiThread(() -> Tools.filterApiResponse(s, NewMessageListActivity.this, () -> {
                            progress_bar.setVisibility(View.GONE);
                            recyclermember.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                        }, result -> {
                            try {
                                MemberListResponse memberListResponse = new Gson().fromJson(result, MemberListResponse.class);
                                // Accepts the response only when its status matches SUCCESS_CODE,
                                // ignoring case, and it holds at least one member. For example, a
                                // success status with an empty member array falls to the else
                                // branch and shows the no-data text.
                                if (memberListResponse != null && memberListResponse.getStatus() != null &&
                                        memberListResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)
                                        && memberListResponse.getMember() != null && memberListResponse.getMember().size() > 0) {

                                    try {
                                        Log.e("MemberData", "memberlist");
                                        Log.e("MemberData", "memberlist 1");

                                        // Caching before display lets the next onCreate show this
                                        // list at once, before its own request returns.
                                        preferenceManager.setObject("memberListchatResponce",memberListResponse);

                                        memberList = memberListResponse;



                                        progress_bar.setVisibility(View.GONE);
                                        recyclermember.setVisibility(View.VISIBLE);
                                        tv_no_data.setVisibility(View.GONE);

                                        // When onCreate has already built the adapter from the
                                        // cache, only its data is swapped.
                                        if (newChatAdaptor != null) {
                                            newChatAdaptor.upDateData(memberList.getMember());
                                        } else {
                                            newChatAdaptor = new CraeteNewChatAdaptor(NewMessageListActivity.this, memberListResponse.getMember());
                                            recyclermember.setAdapter(newChatAdaptor);
                                        }
                                        // Runs on each accepted response, so the click handler is
                                        // attached again to the same adapter.
                                        setUpInterface();

                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                } else {

                                    // Unlike onError, this branch hides the list even when a
                                    // cached one is on screen.
                                    progress_bar.setVisibility(View.GONE);
                                    recyclermember.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                // A parse failure overwrites the cache with a fresh
                                // MemberListResponse and hides the current list.
                                preferenceManager.setObject("memberListchatResponce",new MemberListResponse());
                                progress_bar.setVisibility(View.GONE);
                                recyclermember.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }

                        }));

                    }
                });


    }

    // Does nothing while newChatAdaptor is null, so it has to follow adapter creation.
    final void setUpInterface() {
        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(new CraeteNewChatAdaptor.NewChatInterface() {
                @Override
                public void click(MemberListResponse.Member member) {
                    Tools.hideSoftKeyboard(NewMessageListActivity.this);
                    // Opens the chat with the tapped member. userName joins first and last name
                    // with a space, and block_name joins block and unit with a dash; for example,
                    // block A and unit 101 give A-101.
                    Intent iv = new Intent(NewMessageListActivity.this, ChatViewActivity.class);
                    iv.putExtra("userType", "Resident");
                    iv.putExtra("userId", member.getUserId());
                    iv.putExtra("userProfile", member.getUserProfilePic());
                    iv.putExtra("userName", member.getUserFirstName() + " " + member.getUserLastName());
                    iv.putExtra("from", "1");
                    iv.putExtra("sentTo", "0");
                    iv.putExtra("block_name", member.getBlockName()+"-"+member.getUnitName());
                    iv.putExtra("recidentMobile", member.getUser_mobile());
                    iv.putExtra("publicMobile", member.getPublicMobile());
                    iv.putExtra("short_name", member.getShort_name());
                    startActivity(iv);
                }

                @Override
                public void clickLong(MemberListResponse.Member member) {

                }
            });
        }

    }

    // Registered in onCreate; it filters memberList on every edit rather than waiting for the
    // search key.
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only this emptiness test trims. Text made only of spaces restores the full list,
            // while the matching below uses the text as typed.
            if (s.toString().trim().length() == 0) {
                bt_clear.setVisibility(View.GONE);

                // Restoring needs both a loaded list and an adapter; before the first list
                // arrives, typing changes only the clear button.
                if (memberList != null) {

                    if (newChatAdaptor != null) {
                        newChatAdaptor.upDateData(memberList.getMember());
                        recyclermember.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }

                }
            } else {
                bt_clear.setVisibility(View.VISIBLE);
                if (memberList != null) {
                    if (newChatAdaptor != null) {
                        if (memberList.getMember() != null && memberList.getMember().size() > 0) {
                            ArrayList<MemberListResponse.Member> list = new ArrayList<>();
                            boolean isFound = false;
                            // Match on block, company (when set), unit, full name or "block-unit"
                            for (int i = 0; i < memberList.getMember().size(); i++) {
                                // Each test lowercases both sides, so matching ignores case. For
                                // instance, typing a-10 matches a member in block A, unit 101,
                                // through the joined a-101, even though neither field alone
                                // contains it.
                                if (
                                        memberList.getMember().get(i).getBlockName().toLowerCase().contains(
                                                s.toString().toLowerCase()
                                        ) ||
                                                (memberList.getMember().get(i).getCompany_name() != null && memberList.getMember().get(i).getCompany_name().toLowerCase().contains(
                                                        s.toString().toLowerCase()

                                                )) ||
                                                memberList.getMember().get(i).getUnitName().toLowerCase().contains(s.toString().toLowerCase()) ||
                                                memberList.getMember().get(i).getUserFullName().toLowerCase().contains(s.toString().toLowerCase()) ||
                                                (
                                                        memberList.getMember().get(i).getBlockName().toLowerCase() +
                                                                "-" +
                                                                memberList.getMember().get(i).getUnitName().toLowerCase()
                                                ).contains(s.toString().toLowerCase())
                                ) {
                                    isFound = true;
                                    list.add(memberList.getMember().get(i));
                                }
                            }
                            // isFound is true exactly when list is non-empty. With no match, the
                            // adapter keeps its previous rows but the RecyclerView is hidden
                            // behind the no-data text.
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
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_list);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // The client carries the base URL, API key and user id, plus a password that
        // Tools.getCurrentPassword builds from the society id, user id and stored mobile number.
        restCall = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                )
        );
        et_search.addTextChangedListener(textWatcher);
        et_search.setHint(preferenceManager.getJSONKeyStringObject("search_member"));
        recyclermember.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclermember.setLayoutManager(layoutManager);

        bt_clear.setVisibility(View.GONE);
        // Setting empty text fires the watcher, which hides this button and restores the full
        // list.
        bt_clear.setOnClickListener(v -> {
            et_search.setText("");
            hideKeyboard();
        });

        bt_back.setOnClickListener(v -> finish());

        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Results already follow each keystroke, so the search key only closes the keyboard
            // and is consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });

        et_search.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch to the EditText, so focus and cursor placement
            // still happen after the keyboard mode is set.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return false;
        });


        progress_bar.setVisibility(View.VISIBLE);
        recyclermember.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        // The request starts before the cache read. Its view changes are posted to the UI thread
        // and cannot run until onCreate returns, so a cached list shows first and the network
        // result then replaces it.
        initCode();

        MemberListResponse memberListResponse = null;

        try {
            // A failed read leaves memberListResponse null, which skips the cache branch.
            memberListResponse = preferenceManager.getObject("memberListchatResponce",MemberListResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }



        // Uses the same acceptance test as the network result: success status and at least one
        // member.
        if (memberListResponse != null &&
                memberListResponse.getStatus() != null &&
                memberListResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)
                && memberListResponse.getMember() != null && memberListResponse.getMember().size() > 0) {

            try {
                memberList = memberListResponse;
                progress_bar.setVisibility(View.GONE);
                recyclermember.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);

                if (newChatAdaptor != null) {
                    newChatAdaptor.upDateData(memberListResponse.getMember());
                } else {
                    newChatAdaptor = new CraeteNewChatAdaptor(NewMessageListActivity.this, memberListResponse.getMember());
                    recyclermember.setAdapter(newChatAdaptor);
                }
                setUpInterface();

            }catch (Exception ex){
                ex.printStackTrace();
                // A failure while showing the cached list replaces the cache with a fresh
                // MemberListResponse.
                preferenceManager.setObject("memberListchatResponce",new MemberListResponse());
            }
        }



    }
}
