/*
 * Requests the poll list from the server, running the call on the io scheduler with callbacks
 * delivered on a new thread. Each reply or error is handed to PollResponseRunnable on the UI
 * thread, tagged 1 for a reply and 2 for an error, and results are dropped while the fragment is
 * not visible. The view starts with only the loader shown. Search filtering goes through
 * votingAdapter, which this class never assigns, so typing does nothing until it has been set. The
 * first load and every pull to refresh send the same request.
 */
package com.daldalix.poll;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The finished polls, the second page of PollFragment. It loads the same poll list as
 * CurrentPollFragment and shows its completed part (PollResponseRunnable fills the views);
 * the search box filters it and a pull reloads it.
 */
public class CompletedPollFragment extends Fragment {

    RecyclerView ReVoting;
    LinearLayout lin_ps_load;
    TextView textView;
    LinearLayout linLayNoData;
    RelativeLayout relativeSearchCart;
    EditText etSearch;
    ImageView imgClose;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not assigned in this class; the search watcher skips filtering while it is still null.
     */
    PollingAdapter votingAdapter;
    PreferenceManager preferenceManager;

    private void initCode() {
        // The service is built with the base URL, API key, user id and a password that
        // Tools.getCurrentPassword derives from the society id, user id and stored mobile number.
        // A new service is built on every load.
        RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The action name together with the society, user, unit, block, floor and language ids
        // selects which polls come back.
        restCall.getVotingList("getVotingListNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                        preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Callbacks arrive on a background thread, so views are touched only
                        // through runOnUiThread. A reply that lands after the fragment is hidden
                        // or detached is dropped here, before requireActivity, which throws once
                        // the fragment is detached.
                        if (isVisible()) {
                            // Tag 2 marks the error case for PollResponseRunnable; tag 1 below
                            // marks a reply.
                            requireActivity().runOnUiThread(new PollResponseRunnable(CompletedPollFragment.this, error, 2));
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new PollResponseRunnable(CompletedPollFragment.this, response, 1));
                        }
                    }
                });
    }

    /** Pull to refresh: clears the search and reloads the list. */
    static void onRefreshPolls(CompletedPollFragment fragment) {
        fragment.swipeRefreshLayout.setRefreshing(true);
        // Clearing the text fires the search watcher with an empty query, which resets the
        // adapter's filter if the adapter exists, before the reload starts.
        fragment.etSearch.getText().clear();
        Tools.hideSoftKeyboard(fragment.requireActivity());
        // Hidden directly as well, because the watcher leaves the icon alone while votingAdapter
        // is null.
        fragment.imgClose.setVisibility(View.GONE);
        fragment.initCode();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the current-poll layout, so both pages share the same view ids.
        View view = inflater.inflate(R.layout.fragment_current_poll, container, false);
        ReVoting = view.findViewById(R.id.Re_Voting);
        lin_ps_load = view.findViewById(R.id.lin_ps_load);
        textView = view.findViewById(R.id.noData);
        linLayNoData = view.findViewById(R.id.linLayNoData);
        relativeSearchCart = view.findViewById(R.id.relativeSearchCart);
        etSearch = view.findViewById(R.id.etSearch);
        imgClose = view.findViewById(R.id.imgClose);
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        preferenceManager = new PreferenceManager(requireActivity());
        // The no-data icon is loaded once, from the value held in preferences.
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_poll"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the adapter exists, typing neither filters the list nor shows the clear
                // icon.
                if (votingAdapter != null) {
                    imgClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    // The adapter receives the empty-state view and the list so it can switch
                    // between them based on the filtered result.
                    votingAdapter.search(s, linLayNoData, ReVoting);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imgClose.setOnClickListener(v -> {
            // Setting empty text fires the watcher, which refilters with an empty query if the
            // adapter exists.
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
            Tools.hideSoftKeyboard(requireActivity());
        });
        ReVoting.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The static helper is given this fragment, and through it reaches the views and initCode.
        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshPolls(this));

        // Until PollResponseRunnable handles the first result, only the loader is visible.
        lin_ps_load.setVisibility(View.VISIBLE);
        ReVoting.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        // First load; any later load comes from pull to refresh.
        initCode();
    }
}
