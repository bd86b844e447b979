/*
 * Lists recent chat members, with search and pull-to-refresh; a tap opens a group or direct chat
 * or toggles the member's selection. onCreateView binds the views, and onViewCreated shows any
 * cached list and wires refresh and search. loadRecentMembers runs on each resume and on refresh.
 * It builds the REST client from stored credentials and hands the reply to enableLoading on the UI
 * thread. enableLoading decodes the reply and updates the cache, the badge and the adapter.
 * Selection state lives in ids, and tvCount is a badge view supplied by the host through
 * setTextView.
 */
package com.daldalix.chat.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.ChatMainActivity;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.chat.adaptor.NewChatAdaptor;
import com.daldalix.helper.ChatDeleteHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * The cached list is shown as soon as the view exists. Every resume requests fresh data, which
 * updates the cache under "recentChatMember", the count badge and the adapter on screen.
 */
@SuppressLint({"NewApi", "AuthLeak", "NonConstantResourceId"})
public class RecentMemberChatFragment extends Fragment {

    @BindView(R.id.recy_recent)
    RecyclerView recy_recent;

    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;

    // Set only through setTextView, so every use checks it for null.
    TextView tvCount;

    // Rebuilt on every load from the credentials then in preferences.
    private RestCall restCall;
    public NewChatAdaptor newChatAdaptor;
    PreferenceManager preferenceManager;

    // While empty, a tap opens a chat; once non-empty, taps toggle selection instead.
    public List<ChatDeleteHelper> ids = new ArrayList<>();

    public RecentMemberChatFragment() {

    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text also runs the text watcher with an empty string, which hides the icon
        // again.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
    }

    public void initCode() {
        // onResume and refresh already run on the UI thread, so the load starts at once.
        requireActivity().runOnUiThread(this::loadRecentMembers);
    }

    private void loadRecentMembers() {

        preferenceManager = new PreferenceManager(requireActivity());

        // Authenticates with the base URL, API key, user id and a password from
        // Tools.getCurrentPassword, built from society id, user id and stored mobile.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                ));
        // Sends the action "getRecentChatMember" with society, user, user type, unit and language
        // ids.
        restCall.GetMemberListRecent(
                "getRecentChatMember",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString("userType"),
                preferenceManager.getUnitId(),
                preferenceManager.getLanguageId()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the cached list stays on screen, and a refresh
                        // spinner stops through the 2500 ms timer.
                        Log.e("retrofitCall", "onError: " + e.getMessage());
                    }

                    @SuppressLint("FragmentLiveDataObserve")
                    @Override
                    public void onNext(Object o) {
                        String json = (String) o;
                        // A reply that arrives while the fragment is not visible is dropped, so
                        // the cache and badge are not updated from it.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                enableLoading(json);
                            });
                        }
                    }
                });

    }

    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    private void refreshRecentMembers() {
        initCode();
        swipe.setRefreshing(true);
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);

        // Stops the spinner after 2500 ms even if no reply came; enableLoading stops it sooner on
        // success.
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
    }

    // This stops the spinner on success. The parsed list updates the cache, the badge and the
    // adapter on screen.
    private void enableLoading(String json) {
        swipe.setRefreshing(false);
        MemberListResponse memberListResponse = new Gson()
                .fromJson(
                        GzipUtils.decrypt(json),
                        MemberListResponse.class
                );
        // This list feeds both the cache and the adapter.
        List<MemberListResponse.Member> list = memberListResponse.getMember();
        loadRecentList(list);
        ps_bar.setVisibility(View.GONE);
        recy_recent.setVisibility(View.VISIBLE);
        relativeSearchCart.setVisibility(View.VISIBLE);
        if (newChatAdaptor != null) newChatAdaptor.upDateData(list);
        else {
            newChatAdaptor = new NewChatAdaptor(getActivity(), list);
            recy_recent.setAdapter(newChatAdaptor);
            // Click handlers are set up only when the adapter is first created here; later replies
            // just swap the data.
            setUpInterface();
        }
        // A query typed before the reply arrived filters the fresh list too.
        newChatAdaptor.search(etSearch.getText(), rlNoData, recy_recent);
    }

    @SuppressLint("ParcelCreator")
    private void loadRecentList(List<MemberListResponse.Member> member) {
        // The stored count is the list size; for example, 7 members show "7" on the badge and 0
        // hides it.
        preferenceManager.setArrayListModelMemberListResponse("recentChatMember", member);
        preferenceManager.setChatMemberCurrentCount(member.size());
        try {
            if (preferenceManager.getChatMemberCurrentCount() > 0) {
                if (tvCount != null) {
                    tvCount.setText("" + preferenceManager.getChatMemberCurrentCount());
                    tvCount.setVisibility(View.VISIBLE);
                }

            } else {
                if (tvCount != null) {
                    tvCount.setText("");
                    tvCount.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If updating the badge throws, the cache is reset to an empty list.
            preferenceManager.setArrayListModelMemberListResponse("recentChatMember", new ArrayList<>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_member_chat, container, false);
        ButterKnife.bind(this, view);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Created here so onViewCreated can read the cache before any request is made.
        preferenceManager = new PreferenceManager(requireActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, asks the server for a fresh list.
        initCode();
    }

    // Clicks are wired only when an adapter exists. The adapter is created from a non-empty
    // cache or from the first response, and taps have no handler before that.
    final void setUpInterface() {

        if (newChatAdaptor != null) {
            newChatAdaptor.setUpInterface(
                    new NewChatAdaptor.NewChatInterface() {
                        @Override
                        public void click(MemberListResponse.Member member, int pos) {
                            if (ids.size() < 1) {
                                // A flag of "2" opens the group chat screen; any other value,
                                // including null, opens a direct chat.
                                if (member.getFlag() != null && member.getFlag().equalsIgnoreCase("2")) {
                                    // A group row without a chat id does nothing.
                                    if (member.getChatId() != null) {
                                        Tools.hideSoftKeyboard(requireActivity(), etSearch);
                                        Intent is = new Intent(getActivity(), ChatViewGroupActivity.class);
                                        is.putExtra("group_id", member.getChatId());
                                        is.putExtra("userId", member.getUserId());
                                        is.putExtra("group_name", member.getUserFullName());
                                        is.putExtra("group_icon", member.getUserProfilePic());
                                        is.putExtra("member_count", member.getMember_size());
                                        is.putExtra("unread_count", member.getChatCount());
                                        startActivity(is);
                                    }
                                } else {
                                    Tools.hideSoftKeyboard(requireActivity(), etSearch);
                                    Intent is = new Intent(getActivity(), ChatViewActivity.class);
                                    is.putExtra("userType", "Resident");
                                    is.putExtra("userId", member.getUserId());
                                    is.putExtra("userProfile", member.getUserProfilePic());
                                    // The name is first and last joined by a space; block_name
                                    // joins block and unit with a dash, such as "A-101".
                                    is.putExtra("userName", member.getUserFirstName() + " " + member.getUserLastName());
                                    is.putExtra("from", "1");
                                    is.putExtra("sentTo", "0");
                                    is.putExtra("block_name", member.getBlockName() + "-" + member.getUnitName());
                                    is.putExtra("recidentMobile", member.getUser_mobile());
                                    is.putExtra("publicMobile", member.getPublicMobile());
                                    is.putExtra("short_name", member.getShort_name());
                                    startActivity(is);
                                }
                            } else {
                                ((ChatMainActivity) requireActivity()).enableActionMode(pos, true);
                                boolean isGroup = member.getFlag() != null && member.getFlag().equalsIgnoreCase("2");
                                // When toggling leaves no ids selected, the adapter's highlights
                                // are cleared too.
                                if (manageIds(member.getChatId(), isGroup) < 1)
                                    newChatAdaptor.clearSelections();
                            }
                        }

                        @Override
                        public void clear() {
                            // Empties only the cached list; the ids selection is left as is.
                            preferenceManager.setArrayListModelMemberListResponse("recentChatMember", new ArrayList<>());
                        }

                        @Override
                        public void onItemLongClick(MemberListResponse.Member member, int pos) {

                        }
                    }
            );
        }
    }

    public void setTextView(TextView tvCount) {
        this.tvCount = tvCount;
    }

    // Toggles a chat id: matching entries, compared ignoring case, are removed, otherwise it is
    // added. For example, with ids holding "a", tapping "a" removes it and returns 0.
    private int manageIds(String id, boolean isGroup) {
        boolean isAdded = false;
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).id.equalsIgnoreCase(id)) {
                ids.remove(i);
                isAdded = true;
            }
        }
        if (!isAdded) {
            ids.add(new ChatDeleteHelper(isGroup, id));
        }
        return ids.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading stays visible and the list hidden until a cached list is found or fresh data
        // arrives.
        ps_bar.setVisibility(View.VISIBLE);
        recy_recent.setVisibility(View.GONE);
        recy_recent.setHasFixedSize(true);
        recy_recent.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            // Reads the list saved by the last successful load.
            List<MemberListResponse.Member> initialList = preferenceManager.getArrayListModelMemberListResponse("recentChatMember");
            if (initialList != null && initialList.size() > 0) {
                try {
                    ps_bar.setVisibility(View.GONE);
                    recy_recent.setVisibility(View.VISIBLE);
                    relativeSearchCart.setVisibility(View.VISIBLE);
                    if (newChatAdaptor != null) newChatAdaptor.upDateData(initialList);
                    else {
                        newChatAdaptor = new NewChatAdaptor(getActivity(), initialList);
                        recy_recent.setAdapter(newChatAdaptor);
                    }
                    // Uses the stored count, not this list's size, for the badge.
                    int l = preferenceManager.getChatMemberCurrentCount();
                    if (l > 0) {
                        if (tvCount != null) {
                            tvCount.setText("" + preferenceManager.getChatMemberCurrentCount());
                            tvCount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tvCount != null) {
                            tvCount.setText("");
                            tvCount.setVisibility(View.GONE);
                        }
                    }
                    setUpInterface();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while showing the cache empties the cache.
                    preferenceManager.setArrayListModelMemberListResponse("recentChatMember", new ArrayList<>());
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        swipe.setOnRefreshListener(this::refreshRecentMembers);
        // The hint is a text stored in preferences under "search_member".
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_member"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering and the close icon need an adapter that holds items; with none, typing
                // does nothing more.
                if (newChatAdaptor != null && newChatAdaptor.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    newChatAdaptor.search(s, rlNoData, recy_recent);
                }
                // The close icon hides only once the search text is empty.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
