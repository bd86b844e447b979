/*
 * Loads the user's recent group chats from the server and shows them with a count badge, a search
 * box and pull-to-refresh. onResume and each swipe call initCode. initCode decrypts and parses the
 * reply off the main thread, then hands the result to showGroups on the UI thread. The ids list is
 * shared with the hosting chat screen's action mode: while it is empty a tap opens the group,
 * otherwise taps and long presses toggle ids in it.
 */
package com.daldalix.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.ChatMainActivity;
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

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The group chats tab of the chat screen: the user's groups with their unread counts, searchable. A
 * tap opens the group; once a row is selected for deletion, taps toggle the selection instead.
 */
public class ChatGroupRecentFragment extends Fragment {

    RecyclerView recy_recent;
    LinearLayout ps_bar;
    ImageView imgClose;
    EditText etSearch;
    RelativeLayout rlNoData;
    SwipeRefreshLayout swipe;
    RelativeLayout relativeSearchCart;
    TextView tvCount;
    /**
     * Null until the first reply has been shown; the search box does nothing before that.
     */
    public NewChatAdaptor newChatAdaptor;
    /** The group chat ids selected in action mode. */
    public List<ChatDeleteHelper> ids = new ArrayList<>();
    private PreferenceManager preferenceManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_member_chat, container, false);
        recy_recent = view.findViewById(R.id.recy_recent);
        ps_bar = view.findViewById(R.id.ps_bar);
        imgClose = view.findViewById(R.id.imgClose);
        etSearch = view.findViewById(R.id.etSearch);
        rlNoData = view.findViewById(R.id.rlNoData);
        swipe = view.findViewById(R.id.swipe);
        relativeSearchCart = view.findViewById(R.id.relativeSearchCart);
        preferenceManager = new PreferenceManager(requireContext());
        recy_recent.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The progress bar stays up and the list hidden until showGroups runs after the first
        // reply.
        ps_bar.setVisibility(View.VISIBLE);
        recy_recent.setVisibility(View.GONE);
        imgClose.setOnClickListener(v -> {
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
        });
        // A pull reloads the whole list from the server; showGroups stops the spinner.
        swipe.setOnRefreshListener(this::initCode);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (newChatAdaptor != null) {
                    imgClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    // The adapter filters its own rows and switches between the list and the
                    // no-data view.
                    newChatAdaptor.search(s, rlNoData, recy_recent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so unread counts and new groups appear after
        // leaving an open chat.
        initCode();
    }

    /**
     * The badge is handed in by the host and may be absent; showGroups then skips it.
     */
    public void setTextView(TextView tvCount) {
        this.tvCount = tvCount;
    }

    public void initCode() {
        RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Results are delivered on a new background thread, so every UI change below is posted
        // with runOnUiThread.
        restCall.GetMemberListRecent("getRecentChatGroup", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString("userType"), preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment may be detached by the time the call fails; requireActivity
                        // would then throw, so nothing is shown.
                        if (isAdded()) {
                            // A failed call is shown like an empty reply: the no-data view and no
                            // badge.
                            requireActivity().runOnUiThread(() -> showGroups(null));
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        MemberListResponse response = null;
                        try {
                            // A reply that cannot be decrypted or parsed leaves response null and
                            // is logged; showGroups then shows the empty state.
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), MemberListResponse.class);
                        } catch (Exception e) {
                            Tools.log("ChatGroupRecentFragment", "groups: " + e.getLocalizedMessage());
                        }
                        MemberListResponse result = response;
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showGroups(result));
                        }
                    }
                });
    }

    private void showGroups(MemberListResponse response) {
        swipe.setRefreshing(false);
        ps_bar.setVisibility(View.GONE);
        // A null reply or a null member list both become an empty list, so the checks below never
        // see null.
        List<MemberListResponse.Member> groups = response == null || response.getMember() == null ? new ArrayList<>() : response.getMember();
        recy_recent.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        rlNoData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        if (tvCount != null) {
            // The badge shows the number of groups, for example "3", and is hidden with empty text
            // when there are none.
            tvCount.setText(groups.isEmpty() ? "" : String.valueOf(groups.size()));
            tvCount.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The adapter is created once and then given fresh data, so the list and its search keep
        // the same instance across reloads.
        if (newChatAdaptor == null) {
            newChatAdaptor = new NewChatAdaptor(requireContext(), groups);
            recy_recent.setAdapter(newChatAdaptor);
        } else {
            newChatAdaptor.upDateData(groups);
        }
        // The listener is set again on each reload; the new one replaces the old.
        newChatAdaptor.setUpInterface(new NewChatAdaptor.NewChatInterface() {
            @Override
            public void click(MemberListResponse.Member member, int pos) {
                // No selection means normal mode: the tap hides the keyboard and opens the group
                // screen with its id, name, icon, member count and unread count.
                if (ids.isEmpty()) {
                    Tools.hideSoftKeyboard(requireActivity(), etSearch);
                    Intent intent = new Intent(requireContext(), ChatViewGroupActivity.class);
                    intent.putExtra("group_id", member.getChatId());
                    intent.putExtra("userId", member.getUserId());
                    intent.putExtra("group_name", member.getUserFullName());
                    intent.putExtra("group_icon", member.getUserProfilePic());
                    intent.putExtra("member_count", member.getMember_size());
                    intent.putExtra("unread_count", member.getChatCount());
                    startActivity(intent);
                } else {
                    ((ChatMainActivity) requireActivity()).enableActionMode(pos, false);
                    // A tap in selection mode toggles the id; when this removes the last one, for
                    // example ids [A] and a tap on A leaves 0, the adapter's highlights are
                    // cleared too.
                    if (toggleId(member.getChatId()) < 1) {
                        newChatAdaptor.clearSelections();
                    }
                }
            }

            @Override
            public void clear() {
                // Called through the adapter's interface to empty the selection.
                ids.clear();
            }

            @Override
            public void onItemLongClick(MemberListResponse.Member member, int pos) {
                ((ChatMainActivity) requireActivity()).enableActionMode(pos, false);
                // A long press starts selection: a new id is added, and one already in the list is
                // removed.
                toggleId(member.getChatId());
            }
        });
    }

    /** Adds the group's id to the selection, or removes it when already there; returns the new size. */
    private int toggleId(String id) {
        boolean removed = false;
        // The loop walks backwards so removing an entry does not skip the one after it; every
        // entry that matches, ignoring case, is removed.
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).id.equalsIgnoreCase(id)) {
                ids.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            // An id that was not found is added; an id that was found is not added back, so two
            // toggles of the same group cancel out.
            ids.add(new ChatDeleteHelper(true, id));
        }
        return ids.size();
    }
}
