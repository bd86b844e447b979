/*
 * Shows the user's current polls in a searchable, pull-to-refresh list, using the society, unit,
 * block, floor and language stored in PreferenceManager. onCreateView binds the views and loads
 * the empty-state icon. onViewCreated wires search, refresh and scroll handling, shows the loading
 * panel and calls initCode. initCode requests the poll list on an IO thread and posts the result
 * or error back to the UI thread through PollResponseRunnable. Typing filters through
 * votingAdapter once it exists, and both the close icon and refresh reset the search. openFile
 * hands an attachment to WebViewActivity.
 */
package com.daldalix.poll;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldalix.R;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CurrentPollFragment extends Fragment {

    @BindView(R.id.Re_Voting)
    RecyclerView ReVoting;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.noData)
    TextView textView;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    /**
     * Search filtering is skipped while this is null, so typing before the list adapter is set
     * only toggles the close icon.
     */
    PollingAdapter votingAdapter;
    PreferenceManager preferenceManager;
    /**
     * Held from onCreateView until onDestroyView releases it; nulling it there keeps a second
     * onDestroyView from unbinding twice, which would throw.
     */
    private Unbinder unbinder;

    /**
     * Builds a REST client from the stored base URL, API key and user id, plus a password that
     * Tools derives from the society id, user id and mobile number, then fetches the poll list.
     * Each call rebuilds both the PreferenceManager and the client, so changed preferences take
     * effect on the next refresh.
     */
    private void initCode() {
        preferenceManager = new PreferenceManager(requireActivity());
        RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The subscriber runs on a fresh background thread, so every view change is posted to the
        // UI thread: a response goes to PollResponseRunnable with code 3 and an error with code 4.
        restCall.getVotingList("getVotingListNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                        preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable error) {
                        // isVisible() is false once the fragment is detached or hidden or its view
                        // is gone, so late results are dropped and requireActivity() is not
                        // reached when it would throw.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new PollResponseRunnable(CurrentPollFragment.this, error, 4));
                        }
                    }

                    @Override
                    public final void onNext(Object o) {
                        // The raw Subscriber hands over Object, so this cast requires each emitted
                        // item to be a String.
                        String responce = (String) o;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new PollResponseRunnable(CurrentPollFragment.this, responce, 3));
                        }
                    }
                });
    }

    // The pull-to-refresh, as PollRefreshListener forwards it.
    static void onRefreshPolls(CurrentPollFragment fragment) {
        fragment.refreshPoll();
    }

    // Pull-to-refresh: clears the search and reloads the poll list
    private void refreshPoll() {
        // Keeps the spinner showing while initCode reloads; clearing the text also fires the
        // search watcher with empty input, which re-filters any existing adapter.
        swipeRefreshLayout.setRefreshing(true);
        etSearch.getText().clear();
        Tools.hideSoftKeyboard(requireActivity());
        imgClose.setVisibility(View.GONE);
        initCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_poll, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created here as well as in initCode because onViewCreated reads the search hint from it
        // before the first request is made.
        preferenceManager = new PreferenceManager(requireActivity());
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_poll"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters with the whole current text, passing the list and no-data
                // views so the adapter can switch between them.
                if (CurrentPollFragment.this.votingAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    CurrentPollFragment.this.votingAdapter.search(s, CurrentPollFragment.this.linLayNoData, ReVoting);
                }
                // The close icon hides only once the search text is empty.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }
        });

        ReVoting.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Swiping runs the same path as onRefreshPolls.
        swipeRefreshLayout.setOnRefreshListener(this::refreshPoll);

        // Only the loading panel shows at first; the list, search bar and no-data views start
        // hidden.
        lin_ps_load.setVisibility(View.VISIBLE);
        ReVoting.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        initCode();

        ReVoting.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the keyboard.
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
    }

    /**
     * Starts WebViewActivity with the arguments mapped to extras out of parameter order: filepath
     * becomes WEBURL, download becomes DOCNAME, url becomes DOWNLOADURL and website becomes
     * ISWEBSITE.
     */
    public void openFile(String url, String download, String filepath, Boolean website) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WEBURL", filepath);
        intent.putExtra("ISWEBSITE", website);
        intent.putExtra("DOCNAME", download);
        intent.putExtra("DOWNLOADURL", url);
        startActivity(intent);
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Setting empty text runs the watcher too, so the adapter, when it exists, is searched
        // with an empty string.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }
}
