/*
 * Shows the members a user can open a resident chat with, filters them as the user types, and
 * opens a chat screen when one is tapped. onViewCreated binds the views, starts the network
 * request, and then shows any valid cached list. Because the request's result is posted to the
 * main thread as a MemberLoadRunnable, it always runs after onViewCreated returns, so a cached
 * list appears first and is replaced later. memberList holds the full list and the adapter shows
 * either all of it or a filtered subset. MemberLoadRunnable writes these package-private fields
 * directly.
 */
package com.daldalix.fireChat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.fireChat.adapter.MemberListNewChatAdapter;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Lists members to start a chat with a resident. A cached list from preferences is shown at once
 * when valid, then replaced by the network result that MemberLoadRunnable delivers with kind 0.
 */
public class StartChatWithResidentFragment extends Fragment {

    /**
     * These views are injected by ButterKnife.bind in onCreateView and are package-private so
     * MemberLoadRunnable and the generated binding class can reach them.
     */
    @BindView(R.id.recyclermember)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.bt_clear)
    ImageButton bt_clear;

    /**
     * Created in onViewCreated. MemberLoadRunnable also uses it to cache the fetched list.
     */
    PreferenceManager preferenceManager;

    /**
     * Null until the first list arrives. On a recreated view the field can still hold the earlier
     * adapter, which is then attached to the new RecyclerView.
     */
    MemberListNewChatAdapter newChatAdaptor;

    /**
     * The unfiltered list. Search filters from it and an empty query restores it, so it must never
     * be replaced by a filtered subset.
     */
    MemberListResponse memberList;

    /**
     * Built in onViewCreated with the base URL and credentials from preferences, and used only by
     * initCode.
     */
    RestCall restCall;

    public StartChatWithResidentFragment() {
        // Required empty public constructor
    }

    public static StartChatWithResidentFragment newInstance() {
        StartChatWithResidentFragment fragment = new StartChatWithResidentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_chat_with_resident, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: the hint, REST client and cache below all read preferences.
        preferenceManager = new PreferenceManager(requireActivity());

        et_search.addTextChangedListener(textWatcher);
        et_search.setHint(preferenceManager.getJSONKeyStringObject("search_member"));
        recyclerview.setHasFixedSize(true);
        // MemberLoadRunnable casts the layout manager to LinearLayoutManager, so this must stay a
        // LinearLayoutManager or a subclass.
        recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // The password argument is derived by Tools.getCurrentPassword from the society id, user
        // id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        bt_clear.setVisibility(View.GONE);
        bt_clear.setOnClickListener(this::clearSearch);

        et_search.setOnEditorActionListener(this::onSearchEditorAction);

        // Loading state. The spinner stays up until a cached or fetched list with success status
        // arrives, or the request fails.
        progress_bar.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);

        // Starting the request before reading the cache is harmless, because the result cannot be
        // applied until this method has returned.
        initCode();

        MemberListResponse memberListchatResponce = null;
        // A stored object that fails to load is treated like no cache at all.
        try {
            memberListchatResponce = preferenceManager.getObject("memberListchatResponce", MemberListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cache is used only when it has a success status and at least one member; otherwise
        // the spinner stays until the network result arrives.
        if (memberListchatResponce != null && memberListchatResponce.getStatus() != null && memberListchatResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            if (memberListchatResponce.getMember() != null && memberListchatResponce.getMember().size() > 0) {
                try {
                    memberList = memberListchatResponce;
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);

                    if (newChatAdaptor != null) {
                        newChatAdaptor.upDateData(memberListchatResponce.getMember());
                        recyclerview.setAdapter(newChatAdaptor);
                    } else {
                        newChatAdaptor = new MemberListNewChatAdapter(requireActivity(), memberListchatResponce.getMember());
                        recyclerview.setAdapter(newChatAdaptor);
                    }

                    setUpInterface();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A cached entry that fails to display is overwritten with a fresh
                    // MemberListResponse instead of being shown.
                    preferenceManager.setObject("memberListchatResponce", new MemberListResponse());
                }
            }
        }

    }

    private void initCode(){
        // The request is sent once per view creation. Its result goes to onNext as raw text, or to
        // onError.
        restCall.GetMemberList("getMemberList",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getUnitId(),
                        "",
                        preferenceManager.getKeyValueString("userType"),
                        preferenceManager.getRegisteredUserId(), "0",
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs, and without any list replaces the spinner with the no-data text.
                        CommonSteps.logWithError(new StringBuilder("onError: "), e, "retrofitCall");
                        // getActivity is null once the fragment is detached; the late error is
                        // then only logged.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                // If a cached or earlier list is already shown, an error leaves it
                                // in place.
                                if (memberList == null) {
                                    progress_bar.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(Object response) {
                        String outPutResponce = (String) response;
                        // requireActivity throws IllegalStateException if the response arrives
                        // after the fragment has been detached.
                        requireActivity().runOnUiThread(new MemberLoadRunnable(StartChatWithResidentFragment.this, outPutResponce, 0));
                    }
                });
    }



    /**
     * Runs on every edit of the search box, including the edit made by clearSearch.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore this
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input counts as empty and restores the full list.
            int nu = s.toString().trim().length();

            if (nu == 0) {
                bt_clear.setVisibility(View.GONE);
                if (memberList != null && newChatAdaptor != null) {
                    newChatAdaptor.upDateData(memberList.getMember());
                    recyclerview.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }

            } else {
                bt_clear.setVisibility(View.VISIBLE);
                if (memberList != null && newChatAdaptor != null) {

                    if (memberList.getMember() != null && memberList.getMember().size() > 0) {
                        boolean showData = false;
                        // This local list shadows the field, so the loop reaches the full list
                        // through StartChatWithResidentFragment.this.
                        ArrayList<MemberListResponse.Member> memberList = new ArrayList<>();

                        for (int i = 0; i < StartChatWithResidentFragment.this.memberList.getMember().size(); i++) {
                            // Case-insensitive substring match on block, unit, full name, or
                            // "block-unit". For example, block "A" and unit "101" give "a-101",
                            // which matches the query "A-10". The query is matched untrimmed.
                            if (StartChatWithResidentFragment.this.memberList.getMember().get(i).getBlockName().toLowerCase().contains(s.toString().toLowerCase())
                                    || StartChatWithResidentFragment.this.memberList.getMember().get(i).getUnitName().toLowerCase().contains(s.toString().toLowerCase())
                                    || StartChatWithResidentFragment.this.memberList.getMember().get(i).getUserFullName().toLowerCase().contains(s.toString().toLowerCase())
                                    || (StartChatWithResidentFragment.this.memberList.getMember().get(i).getBlockName().toLowerCase() + "-" + StartChatWithResidentFragment.this.memberList.getMember().get(i).getUnitName().toLowerCase()).contains(s.toString().toLowerCase())) {
                                showData = true;
                                memberList.add(StartChatWithResidentFragment.this.memberList.getMember().get(i));
                            }
                        }
                        // When nothing matches, the adapter keeps its previous items and only the
                        // visibility switches to the no-data text.
                        if (showData) {
                            newChatAdaptor.upDateData(memberList);
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_no_data.setVisibility(View.GONE);
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // ignore this
        }
    };


    private void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Consumes only the search action, just to close the keyboard; filtering has already happened
     * as the user typed.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    private void clearSearch(View v) {
        // Clearing the text fires the text watcher, which hides the clear button and restores the
        // full list.
        et_search.setText("");
        hideKeyboard();
    }


    /**
     * Called again each time a list is applied, so the adapter that is currently attached always
     * has the click handler.
     */
    final void setUpInterface() {
        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(new MemberListNewChatAdapter.NewChatInterface() {
                @Override
                public void click(MemberListResponse.Member member) {

                    Tools.hideSoftKeyboard(requireActivity());

                    Intent intent = new Intent(requireActivity(), FireChatViewActivity.class);
                    Bundle bundle = new Bundle();
                    MembersData membersData = new MembersData();
                    // The chat id is the society id joined to the member's mobile number; for
                    // example, "12" and "9876" give "129876".
                    membersData.setUserChatId(preferenceManager.getSocietyId() + member.getUser_mobile());
                    membersData.setUserId(member.getUserId());
                    membersData.setPublicMobile(member.getPublicMobile());
                    membersData.setUserMobile(member.getUser_mobile());
                    membersData.setUserProfile(member.getUserProfilePic());
                    membersData.setUserType(VariableBag.RESIDENT);
                    membersData.setGender(member.getGender());
                    membersData.setUserBlockName(member.getBlockName() + "-" + member.getUnitName());
                    membersData.setUserName(member.getUserFullName());
                    membersData.setUserToken(member.getToken());
                    bundle.putSerializable("UserData", membersData);
                    intent.putExtra("sentTo", VariableBag.CHAT_WITH_RESIDENT);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void clickLong(MemberListResponse.Member member) {

                }
            });
        }
    }
}
