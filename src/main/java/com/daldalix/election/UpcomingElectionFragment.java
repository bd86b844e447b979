/*
 * Shows a searchable list of elections that is fetched again on each resume and on each
 * swipe-to-refresh. initCode builds a REST service from stored credentials and requests the list
 * with the society, user, unit and language values held in PreferenceManager. The request runs off
 * the main thread, and each response string or error is passed to an ElectionListUpdater wrapping
 * an UpcomingElectionListSubscriber for this fragment, run on the UI thread and tagged 8 or 9. The
 * search box forwards text to electionAdapter.search once that field is set. onCreateView must run
 * first, because it binds the views and creates the preference manager that later callbacks read.
 */
package com.daldalix.election;

import android.annotation.SuppressLint;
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

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class UpcomingElectionFragment extends Fragment {
    @BindView(R.id.Re_Election)
    RecyclerView ReVoting;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.nodata)
    TextView Nodata;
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
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreateView and null before that. onViewCreated and initCode both read it.
     */
    PreferenceManager preferenceManager;
    ElectionAdapter electionAdapter;

    public UpcomingElectionFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_election, container, false);
        ButterKnife.bind(this, view);
        ReVoting.setLayoutManager(new LinearLayoutManager(getActivity()));
        preferenceManager = new PreferenceManager(requireActivity());
        ReVoting.setLayoutManager(new LinearLayoutManager(getActivity()));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment always starts a new fetch.
        initCode();
    }

    private void initCode() {

        // A fresh service is built for each fetch from the stored base URL, API key and user id,
        // plus a password that Tools derives from the society id, user id and stored mobile
        // number.
        RestCall restService = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        Tools.log("##", preferenceManager.getKeyValueString("userType"));

        // The request runs on an io thread and its callbacks arrive on a new thread, which is why
        // the results below are posted with runOnUiThread.
        restService.GetElectionDetails("getElectionListNew", preferenceManager.getSocietyId(), preferenceManager.getKeyValueString("userType"), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getKeyValueString("memberSub"), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // The visibility check skips UI work once the fragment is hidden or
                        // detached, where requireActivity would otherwise throw.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new ElectionListUpdater(new UpcomingElectionListSubscriber(UpcomingElectionFragment.this), e, 9));
                        }
                    }

                    @Override
                    public final void onNext(Object t) {
                        // The service's emission is cast to String, so any other type throws
                        // ClassCastException here.
                        String s = (String) t;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new ElectionListUpdater(new UpcomingElectionListSubscriber(UpcomingElectionFragment.this), s, 8));
                        }
                    }
                });
    }

    private void refreshElections() {
        // Shows the refresh spinner, then runs the same fetch that onResume uses.
        swipeRefreshLayout.setRefreshing(true);
        initCode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        swipeRefreshLayout.setOnRefreshListener(this::refreshElections);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_election"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until an adapter exists, typing does not filter anything, and the only effect is
                // hiding the close icon when the box is empty.
                if (electionAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    electionAdapter.search(s, linLayNoData, ReVoting);
                }
                // Checked after the search so that an emptied box hides the close icon the branch
                // above may just have shown.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ReVoting.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the keyboard, passing rel_root to the helper.
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
        Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));

    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text fires onTextChanged with empty text, so the adapter search runs again
        // over the empty query.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }


}
