/*
 * Shows a searchable list of gatekeepers and opens a chat with the one tapped. onViewCreated
 * prepares the views and the REST client, starts the network load, then fills the list from a copy
 * cached in preferences if there is one. The network result then overwrites both the cache and the
 * list shown. memberList holds the full list shared by the loaders and the search watcher, which
 * filters it into a single adapter. setUpInterface wires taps to open FireChatViewActivity, and
 * the request subscription is cancelled in onDestroyView.
 */
package com.daldalix.fireChat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.fireChat.adapter.MemberListNewChatAdapter;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class StartChatWithGatekeeperFragment extends Fragment {
    PreferenceManager preferenceManager;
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
     * Full, unfiltered list from the latest load. The search watcher always filters from this,
     * never from what the adapter currently holds.
     */
    MemberListResponse memberList;
    RestCall restCall;
    MemberListNewChatAdapter newChatAdaptor;
    Subscription subscription;
    /**
     * Runs on every edit, and is also called directly after a network load to apply the current
     * search to the fresh data.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The trim only decides the empty case, and matching below uses the untrimmed text. A
            // query of only spaces therefore shows the full list.
            String searchKey = s.toString().trim();

            if (searchKey.length() == 0) {
                bt_clear.setVisibility(View.GONE);
                if (memberList != null && newChatAdaptor != null) {
                    newChatAdaptor.upDateData(memberList.getMember());
                    recyclerview.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }

            } else {
                bt_clear.setVisibility(View.VISIBLE);
                // Before any list or adapter exists, a non-empty query only shows the clear button
                // and leaves the list views as they are.
                if (memberList != null && newChatAdaptor != null && memberList.getMember() != null && memberList.getMember().size() > 0) {
                    ArrayList<MemberListResponse.Member> results = new ArrayList<>();
                    boolean check = false;
                    for (int j = 0; j < memberList.getMember().size(); j++) {
                        // A member matches when its block, unit, full name or "block-unit" contains
                        // the typed text. For block "A" and unit "101" the last form is "a-101".
                        if (memberList.getMember().get(j).getBlockName().toLowerCase().contains(s.toString().toLowerCase())
                                || memberList.getMember().get(j).getUnitName().toLowerCase().contains(s.toString().toLowerCase())
                                || memberList.getMember().get(j).getUserFullName().toLowerCase().contains(s.toString().toLowerCase())
                                || (memberList.getMember().get(j).getBlockName().toLowerCase() + "-" + memberList.getMember().get(j).getUnitName().toLowerCase()).contains(s.toString().toLowerCase())
                        ) {
                            check = true;
                            results.add(memberList.getMember().get(j));
                        }
                    }
                    // check is true exactly when results is non-empty. With no match the adapter
                    // keeps its previous rows, but the list is hidden behind the no-data text.
                    if (check) {
                        newChatAdaptor.upDateData(results);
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


    /**
     * Uses the window token of whichever view has focus. With nothing focused, the keyboard is
     * left alone.
     */
    private void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            /*for hide keyboard*/
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    private void initCode() {


        // Results arrive on a new background thread, not the main thread, so each callback posts
        // its view changes with runOnUiThread.
        subscription = restCall.GetSecurityListChatNew("getekeeperListNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the message is logged and the loading state ends. A list already
                        // shown stays; otherwise the no-data text is shown.
                        Tools.log("##", e.getMessage());
                        requireActivity().runOnUiThread(() -> {
                            progress_bar.setVisibility(View.GONE);
                            if (newChatAdaptor == null) {
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        requireActivity().runOnUiThread(() -> {
                            Tools.log("getekeeperListNew", response);

                            try {
                                // The body passes through GzipUtils.decrypt before being parsed.
                                // Any failure in either step lands in the catch below.
                                memberList = new Gson().fromJson(GzipUtils.decrypt(response), MemberListResponse.class);
                                // The response is cached before its status is checked, so a failed
                                // or empty response also replaces the copy read at the next start.
                                preferenceManager.setObject("memberListchatResponce", memberList);
                                if (memberList != null && memberList.getStatus() != null && memberList.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    if (memberList.getMember() != null && memberList.getMember().size() > 0) {
                                        progress_bar.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        tv_no_data.setVisibility(View.GONE);
                                        if (newChatAdaptor != null) {
                                            // When the cached list has already installed the
                                            // adapter, the current search text is applied again so
                                            // the new data appears filtered the same way. An empty
                                            // search box restores the full new list.
                                            textWatcher.onTextChanged(et_search.getText(), 0, 0, 0);
                                        } else {
                                            newChatAdaptor = new MemberListNewChatAdapter(requireActivity(), memberList.getMember());
                                            recyclerview.setAdapter(newChatAdaptor);
                                        }
                                        // Registered after each install, so whichever adapter is
                                        // in place has the tap handler.
                                        setUpInterface();
                                    } else {
                                        // A response with no members hides any list already shown
                                        // from the cache and shows the no-data text. A non-success
                                        // status below does the same.
                                        progress_bar.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.GONE);
                                        tv_no_data.setVisibility((View.VISIBLE));
                                    }
                                } else {
                                    progress_bar.setVisibility(View.GONE);
                                    recyclerview.setVisibility(View.GONE);
                                    tv_no_data.setVisibility((View.VISIBLE));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                progress_bar.setVisibility(View.GONE);
                                if (newChatAdaptor == null) {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    public static StartChatWithGatekeeperFragment newInstance() {
        return new StartChatWithGatekeeperFragment();
    }

    /**
     * Only ordinary taps do anything, and long presses are ignored. With no adapter yet, nothing
     * is registered.
     */
    void setUpInterface() {
        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(new MemberListNewChatAdapter.NewChatInterface() {
                @Override
                public void clickLong(MemberListResponse.Member item) {

                }

                @Override
                public void click(MemberListResponse.Member item) {
                    /*Set new activity*/
                    Tools.hideSoftKeyboard(requireActivity());
                    Intent intent = new Intent(requireActivity(), FireChatViewActivity.class);
                    Bundle bundle = new Bundle();
                    MembersData membersData = new MembersData();
                    // The chat id is derived from the society id, the member's user id and the
                    // member's mobile. The same member therefore gets the same id on every open.
                    membersData.setUserChatId(preferenceManager.getSocietyId() + item.getUserId() + item.getUser_mobile());
                    membersData.setUserId(item.getUserId());
                    membersData.setPublicMobile(item.getPublicMobile());
                    membersData.setUserMobile(item.getUser_mobile());
                    membersData.setUserProfile(item.getUserProfilePic());
                    membersData.setUserType(VariableBag.GATEKEEPER);
                    membersData.setGender(item.getGender());
                    // Uses the same "block-unit" form that the search matches on.
                    membersData.setUserBlockName(item.getBlockName() + "-" + item.getUnitName());
                    membersData.setUserName(item.getUserFullName());
                    membersData.setUserToken(item.getToken());
                    // The "sentTo" extra marks this as a gatekeeper chat. The member data travels
                    // serialized under "UserData".
                    intent.putExtra("sentTo", VariableBag.CHAT_WITH_GATEKEEPER);
                    bundle.putSerializable("UserData", membersData);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    public StartChatWithGatekeeperFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_start_chat_with_gatekeeper, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before the watcher or the request can run, because both read it.
        preferenceManager = new PreferenceManager(requireActivity());
        et_search.addTextChangedListener(textWatcher);
        et_search.setHint(preferenceManager.getJSONKeyStringObject("search_gatekeeper"));
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The client carries the base URL, API key, user id and a password from
        // Tools.getCurrentPassword. It has to exist before initCode runs.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        bt_clear.setVisibility(View.GONE);

        // Clearing the text fires the watcher's empty branch, which hides this button and restores
        // the full list.
        bt_clear.setOnClickListener(view1 -> {
            et_search.setText("");
            hideKeyboard();
        });
        // Filtering already happens on each keystroke, so the search key only hides the keyboard
        // and consumes the action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                hideKeyboard();
                return true;
            } else {
                return false;
            }
        });
        // Loading state holds until the cache or the network decides what to show.
        progress_bar.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        // The request starts before the cache is read, but its callbacks post to the main thread,
        // which is busy in this method. A cached list, if any, is therefore always shown first,
        // and the network result then finds the adapter already set.
        initCode();
        MemberListResponse responce = null;
        try {
            responce = preferenceManager.getObject("memberListchatResponce", MemberListResponse.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (responce != null) {
            if (responce.getStatus() != null && responce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                if (responce.getMember() != null && responce.getMember().size() > 0) {
                    try {
                        this.memberList = responce;
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                        // The adapter field outlives the view when the fragment's view is
                        // re-created. In that case the existing adapter is refilled and attached
                        // to the new RecyclerView.
                        if (newChatAdaptor != null) {
                            newChatAdaptor.upDateData(responce.getMember());
                            recyclerview.setAdapter(newChatAdaptor);
                        } else {
                            newChatAdaptor = new MemberListNewChatAdapter(requireActivity(), responce.getMember());
                            recyclerview.setAdapter(newChatAdaptor);
                        }
                        setUpInterface();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // An unusable cached list is overwritten with an empty response object so
                        // the same copy is not reused.
                        preferenceManager.setObject("memberListchatResponce", new MemberListResponse());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops the request's callbacks from touching views after they are released.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
