/*
 * Shows a searchable list of elections fetched from the server for the current user, unit and
 * language. Views are bound in onCreateView, where the preference store is also created.
 * onViewCreated then wires pull-to-refresh, the search box and a scroll listener. Every onResume
 * or refresh calls initCode, which requests on an I/O thread, moves each result to the UI thread,
 * decodes and parses it, then shows a fresh ElectionAdapter or the no-data panel. Search filters
 * through whatever adapter the last successful load created.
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

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ElectionResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NotifyDataSetChanged,SetTextI18n"})
public class CompletedElectionFragment extends Fragment {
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
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    // Created in onCreateView and read by onViewCreated and initCode, so nothing may use it before
    // the view is built.
    PreferenceManager preferenceManager;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    // Null until the first load returns a non-empty list; the search listener checks for null, so
    // typing before then does no filtering.
    ElectionAdapter electionAdapter;

    public CompletedElectionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Builds a service from the stored base URL, API key and user ID, plus a value from
    // Tools.getCurrentPassword over the society ID, user ID and stored mobile number. It then
    // requests the election list filtered by society, user type, user, unit, block, floor, the
    // memberSub setting and language. Each call starts a new request.
    private void initCode() {
        RestCall service = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Tools.log("##", preferenceManager.getKeyValueString("userType"));
        service.GetElectionDetails("getElectionListNew", preferenceManager.getSocietyId(),
                preferenceManager.getKeyValueString("userType"), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(),
                preferenceManager.getKeyValueString("memberSub"), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Responses that arrive while the fragment is not visible are dropped
                        // without touching the views.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                swipeRefreshLayout.setRefreshing(false);
                                lin_ps_load.setVisibility(View.GONE);
                                // Any failure, whatever its cause, stops the refresh spinner,
                                // hides the loading panel and shows the no-connection message.
                                Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            });
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to String and passed through GzipUtils.decrypt
                        // before Gson parses it.
                        String strResponse = (String) o;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                swipeRefreshLayout.setRefreshing(false);
                                Tools.log("strResponse", strResponse);
                                lin_ps_load.setVisibility(View.GONE);
                                Response_Election response_election;
                                try {
                                    response_election = new Gson().fromJson(com.daldalix.utils.GzipUtils.decrypt(strResponse), Response_Election.class);
                                } catch (Exception e) {
                                    Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                    return;
                                }
                                // A false response flag shows the server message in a dialog and
                                // likewise keeps the current list.
                                if (!response_election.getResponse()) {
                                    Tools.Messagedialog(requireActivity(), response_election.getMessage());
                                } else {
                                    // Copies the returned items into a new list handed to the
                                    // adapter; with zero items the no-data panel is shown with the
                                    // server's message instead.
                                    ArrayList<ElectionResponse.Election> electionArrayList = new ArrayList<>();
                                    for (int i = 0; i < response_election.getData().size(); i++) {
                                        electionArrayList.add(response_election.getData().get(i));
                                    }
                                    if (electionArrayList.size() > 0) {
                                        linLayNoData.setVisibility(View.GONE);
                                        ReVoting.setVisibility(View.VISIBLE);
                                        // Each load makes a new adapter, so search starts again
                                        // from the fresh data. Text already in etSearch is
                                        // applied to it.
                                        electionAdapter = new ElectionAdapter(requireActivity(), electionArrayList, getChildFragmentManager());
                                        ReVoting.setAdapter(electionAdapter);
                                        if (etSearch.getText().length() > 0) {
                                            electionAdapter.search(etSearch.getText(), linLayNoData, ReVoting);
                                        }
                                        // The keyboard is hidden after each successful non-empty
                                        // load, even if the user was typing a search.
                                        Tools.hideSoftKeyboard(requireActivity(), rel_root);
                                    } else {
                                        ReVoting.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        Nodata.setText(response_election.getMessage());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any @BindView field is used; it fills them through
        // CompletedElectionFragment_ViewBinding.
        View view = inflater.inflate(R.layout.fragment_completed_election, container, false);
        ButterKnife.bind(this, view);
        ReVoting.setLayoutManager(new LinearLayoutManager(requireActivity()));
        preferenceManager = new PreferenceManager(requireActivity());
        ReVoting.setLayoutManager(new LinearLayoutManager(requireActivity()));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        return view;
    }

    // Pull-to-refresh entry point: it shows the spinner before fetching, and the callbacks in
    // initCode turn it off when they run.
    private void refreshData() {
        swipeRefreshLayout.setRefreshing(true);
        initCode();
    }

    // Fetching here rather than once in onCreateView reloads the list every time the fragment
    // returns to the foreground.
    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }

    // Clearing the text fires onTextChanged with an empty string, so the adapter is searched with
    // no filter before the icon is hidden and the keyboard closed.
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_election"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (electionAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    electionAdapter.search(s, linLayNoData, ReVoting);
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
        // Any change of scroll state, including the start of a drag, closes the keyboard.
        ReVoting.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
    }
}
