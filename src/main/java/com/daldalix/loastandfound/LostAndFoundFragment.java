/*
 * Shows a two-column grid of lost-and-found items, first from a cached response and then from the
 * server, with text search and All/Lost/Found chips that narrow what the adapter shows.
 * onCreateView binds the views, onViewCreated shows any non-empty cached list, and each onResume
 * rebuilds the REST service and calls callNetwork; swipe-to-refresh calls it too. callNetwork's
 * reply caches the response, stores the list in data and feeds the adapter. The search watcher,
 * the All chip and the filter button all read data, so they act only after a server reply.
 * callNetwork needs call and preferenceManager, which are first set in onResume.
 */
package com.daldalix.loastandfound;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.LostFoundAdapter;
import com.daldalix.chat.PushSendLogListener;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.LostFoundResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LostAndFoundFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife fills these views in onCreateView and again in onResume, so they are null before
     * the view exists.
     */
    @BindView(R.id.fragment_add_and_lost_etSearch)
    EditText etSearch;
    @BindView(R.id.fragment_add_and_lost_swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.fragment_add_and_lost_imgClose)
    ImageView imgClose;
    /**
     * The row holding the All, Lost and Found chips. imgFilter shows and hides it, and every
     * successful load or error hides it.
     */
    @BindView(R.id.fragment_add_and_lost_relativeFoundLost)
    LinearLayout relativeFoundLost;
    @BindView(R.id.fragment_add_and_lost_rel_nodata)
    RelativeLayout rel_nodata;
    @BindView(R.id.fragment_add_and_lost_recy_list)
    RecyclerView recy_list;
    @BindView(R.id.fragment_add_and_lost_lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.fragment_add_and_lost_linearLost)
    LinearLayout linearLost;
    @BindView(R.id.fragment_add_and_lost_linearFound)
    LinearLayout linearFound;
    @BindView(R.id.fragment_add_and_lost_linearAll)
    LinearLayout linearAll;
    @BindView(R.id.addlostandfound_tvLost)
    TextView tvLost;
    @BindView(R.id.addlostandfound_tvFound)
    TextView tvFound;
    @BindView(R.id.fragment_add_and_lost_tvAll)
    TextView tvAll;
    @BindView(R.id.fragment_add_and_lost_no_data)
    TextView fragment_add_and_lost_no_data;

    @BindView(R.id.fragment_add_and_lost_rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.fragment_add_and_lost_relativeSearchCart)
    RelativeLayout relativeSearchCart;

    @BindView(R.id.fragment_add_and_lost_fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.fragment_add_and_lost_imgFilter)
    ImageView imgFilter;

    @BindView(R.id.fragment_add_and_lost_imgIcon)
    ImageView imgIcon;

    /**
     * true while the chip row is hidden; imgFilter flips it on each tap.
     */
    private Boolean flag = true;
    /**
     * Created on the first non-empty list and reused after that through upDateData. It is set to
     * null when the server returns an empty or non-200 result, so the next non-empty reply builds
     * a new adapter and attaches it again.
     */
    LostFoundAdapter lostFoundAdapter;
    /**
     * The last non-empty list from the server. It is set only in onNext, never from the cache.
     */
    List<LostFoundResponse.Lostfound> data;
    PreferenceManager preferenceManager;
    /**
     * Built in onResume; callNetwork dereferences it, so a refresh can only work after the first
     * onResume.
     */
    private RestCall call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_lost_and_found, container, false);
        ButterKnife.bind(this, root);
        // The refresh listener is registered here so a swipe runs onRefresh, which reloads through
        // callNetwork.
        swipe.setOnRefreshListener(this);
        return root;
    }

    @Override
    public void onRefresh() {
        // A reload brings back the full list, so the chips go back to All to match.
        linearAll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner_fill));
        tvAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        linearLost.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));
        linearFound.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));
        // The spinner stops after a fixed 2500 ms whatever the request does; the response handlers
        // never touch swipe.
        new Handler(Looper.getMainLooper()).postDelayed(() -> swipe.setRefreshing(false), 2500);
        callNetwork();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds again against the current view so the fields point at live views after a resume.
        ButterKnife.bind(this, requireView());

        preferenceManager = new PreferenceManager(requireActivity());
        // Rebuilt on every resume from stored base URL, API key and user id, plus a password from
        // Tools.getCurrentPassword(society id, user id, mobile), so changed preferences take
        // effect on the next resume.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        recy_list.setLayoutManager(new GridLayoutManager(requireActivity(), 2));


        // Chip labels and the empty text come from stored JSON keys, so they follow the stored
        // language each time the screen resumes.
        tvAll.setText(preferenceManager.getJSONKeyStringObject("all"));
        tvLost.setText(preferenceManager.getJSONKeyStringObject("lost_filter"));
        tvLost.setText(preferenceManager.getJSONKeyStringObject("lost_filter"));
        tvFound.setText(preferenceManager.getJSONKeyStringObject("found_filter"));
        fragment_add_and_lost_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        // Each resume reloads the list, for example after returning from AddLostAndFoundActivity.
        callNetwork();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Starts in the loading state; the cache below or the network reply replaces it.
        lin_ps_load.setVisibility(View.VISIBLE);
        rel_nodata.setVisibility(View.GONE);
        recy_list.setVisibility(View.GONE);

        try {
            // On first creation onViewCreated runs before onResume, so the manager may not exist
            // yet.
            if (preferenceManager == null) {
                preferenceManager = new PreferenceManager(requireActivity());
            }
            // Reads the response saved under "lostFoundResponse" by onNext, giving the list to
            // show before the network answers.
            com.daldalix.networkResponce.LostFoundResponse data1 = preferenceManager.getObject("lostFoundResponse", LostFoundResponse.class);

            // Only a non-empty cached list is shown; otherwise the spinner stays until callNetwork
            // finishes.
            if (data1 != null && data1.getLostfound() != null && data1.getLostfound().size() > 0) {
                lin_ps_load.setVisibility(View.GONE);
                rel_nodata.setVisibility(View.GONE);
                recy_list.setVisibility(View.VISIBLE);
                relativeSearchCart.setVisibility(View.VISIBLE);
                imgFilter.setVisibility(View.VISIBLE);

                if (lostFoundAdapter != null) {
                    lostFoundAdapter.upDateData(data1.getLostfound());
                } else {
                    lostFoundAdapter = new LostFoundAdapter(requireActivity(), data1.getLostfound());
                    recy_list.setAdapter(lostFoundAdapter);
                }
            }
        } catch (Exception e) {
            // A cache that fails to load is only logged, and the screen stays in the loading
            // state.
            e.printStackTrace();
        }

        etSearch.setHint(getString(R.string.search));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // count is the number of characters just inserted, so any typed text returns the
                // chips to All and search covers both types.
                if (count > 0) {
                    linearLost.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
                    tvLost.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));
                    linearFound.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
                    tvFound.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));
                    linearAll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner_fill));
                    tvAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                }


                // Nothing is filtered until a server reply has set data, even when the cached list
                // is on screen.
                if (lostFoundAdapter != null && data != null) {

                    imgClose.setVisibility(View.VISIBLE);


                    // Becomes true once any item matches, which decides whether the list or the
                    // no-data view is shown.
                    boolean check = false;
                    ArrayList<LostFoundResponse.Lostfound> arrayList = new ArrayList<>();
                    // Title and type are lowercased before being passed with the query to
                    // PushSendLogListener.containsQuery.
                    for (LostFoundResponse.Lostfound s : data) {
                        // An item matches on its title or its type, so typing the type name lists
                        // every item of that type.
                        if (PushSendLogListener.containsQuery(charSequence, s.getLostFoundTitle().toLowerCase())
                                || PushSendLogListener.containsQuery(charSequence, s.getLostFoundType().toLowerCase())) {
                            arrayList.add(s);
                            check = true;
                        }

                    }

                    // With no match the adapter keeps its previous contents; only the visibility
                    // changes to the no-data view.
                    if (check) {
                        recy_list.setVisibility(View.VISIBLE);
                        rel_nodata.setVisibility(View.GONE);
                        lostFoundAdapter.search(arrayList);
                    } else {
                        recy_list.setVisibility(View.GONE);
                        rel_nodata.setVisibility(View.VISIBLE);
                    }
                }


                // count is 0 for any deletion, so removing one character from "key" hides the
                // close icon while "ke" remains.
                if (count < 1) {
                    imgClose.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        recy_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
    }

    @OnClick(R.id.fragment_add_and_lost_fab_add)
    public void add() {
        // When this activity closes, onResume runs again and reloads the list.
        startActivity(new Intent(requireActivity(), AddLostAndFoundActivity.class));
    }

    @OnClick(R.id.fragment_add_and_lost_imgClose)
    public void imgClose() {
        // Clearing the text fires onTextChanged with count 0, so the list is filtered again by the
        // empty query when data exists.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
    }

    @OnClick(R.id.fragment_add_and_lost_imgFilter)
    public void imgFilter() {
        // Opening or closing the filter row always resets the chips to All.
        linearLost.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        linearFound.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        linearAll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner_fill));
        tvAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));


        if (flag) {
            relativeFoundLost.setVisibility(View.VISIBLE);
            flag = false;

            // When the row opens, the adapter gets the full server list back, undoing any Lost or
            // Found narrowing.
            if (lostFoundAdapter != null && data != null && data.size() > 0) {
                lostFoundAdapter.upDateData(data);
            }
        } else {
            relativeFoundLost.setVisibility(View.GONE);
            flag = true;
        }
    }

    @OnClick(R.id.fragment_add_and_lost_linearLost)
    public void linearLost() {
        linearLost.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner_fill));
        tvLost.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

        linearFound.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        linearAll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        // The search is cleared first because setText("") runs the text watcher, which pushes its
        // own results into the adapter; searchNew then runs last, so the type filter is what stays
        // on screen.
        if (lostFoundAdapter != null) {
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
            // searchNew also receives the no-data and list views so it can switch their visibility
            // itself.
            lostFoundAdapter.searchNew("Lost",rel_nodata,recy_list);
        }

    }

    @OnClick(R.id.fragment_add_and_lost_linearFound)
    public void linearFound() {
        linearFound.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner_fill));
        tvFound.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

        linearLost.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        linearAll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        if (lostFoundAdapter != null) {
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
            // Same order as the Lost chip: clear the search, then narrow to "Found".
            lostFoundAdapter.searchNew("Found",rel_nodata,recy_list);
        }
    }

    @OnClick(R.id.fragment_add_and_lost_linearAll)
    public void linearAll() {
        linearAll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner_fill));
        tvAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

        linearLost.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        linearFound.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_60));

        // All restores the list only when a server reply has set a non-empty data.
        if (lostFoundAdapter != null && data != null && data.size() > 0) {
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
            lostFoundAdapter.upDateData(data);
        }
    }

    /**
     * Requests "getListNew" for the stored society, user and language, running on an io thread and
     * delivering on the main thread. Every result path checks isVisible first, so a reply that
     * arrives after the fragment is hidden or detached changes nothing.
     */
    public void callNetwork() {

        // A hidden fragment sends no request at all, so a refresh asked for while off screen is
        // dropped.
        if (isVisible()) {
            call.getLostFoundList("getListNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId()
                    , preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            if (isVisible()) {
                                // The work is posted to the UI thread and isVisible is checked
                                // again inside, since the fragment may stop being visible between
                                // posting and running.
                                requireActivity().runOnUiThread(() -> {
                                    if (isVisible()) {
                                        // Any error, whatever its cause, is shown as the
                                        // no-internet message and the empty view.
                                        Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                        lin_ps_load.setVisibility(View.GONE);
                                        rel_nodata.setVisibility(View.VISIBLE);
                                        recy_list.setVisibility(View.GONE);
                                        relativeFoundLost.setVisibility(View.GONE);
                                        fragment_add_and_lost_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    }
                                });
                            }

                        }

                        @Override
                        public void onNext(Object o) {

                            // The raw Subscriber hands over Object; the body arrives as a String.
                            String json = (String) o;

                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> {
                                    if (isVisible()) {
                                        try {
                                            LostFoundResponse response;

                                            Gson gson = new Gson();
                                            // The body goes through GzipUtils.decrypt and is then
                                            // parsed by Gson into LostFoundResponse.
                                            response = (LostFoundResponse) gson.fromJson(GzipUtils.decrypt(json), LostFoundResponse.class);
                                            // Every parsed response is cached, including empty and
                                            // non-200 ones; onViewCreated shows the cache only
                                            // when its list is non-empty.
                                            preferenceManager.setObject("lostFoundResponse", response);

                                            if (response.getStatus().equalsIgnoreCase("200")) {

                                                if (response.getLostfound() != null && response.getLostfound().size() > 0) {
                                                    // A successful load closes the chip row, but flag is
                                                    // not reset here.
                                                    relativeFoundLost.setVisibility(View.GONE);
                                                    lin_ps_load.setVisibility(View.GONE);
                                                    rel_nodata.setVisibility(View.GONE);
                                                    recy_list.setVisibility(View.VISIBLE);
                                                    relativeSearchCart.setVisibility(View.VISIBLE);
                                                    imgFilter.setVisibility(View.VISIBLE);

                                                    data = response.getLostfound();
                                                    if (lostFoundAdapter != null) {
                                                        lostFoundAdapter.upDateData(data);
                                                    } else {
                                                        lostFoundAdapter = new LostFoundAdapter(requireActivity(), data);
                                                        recy_list.setAdapter(lostFoundAdapter);
                                                    }
                                                    // Clearing the search runs the text watcher with
                                                    // count 0 against the new data.
                                                    etSearch.setText("");
                                                    imgClose.setVisibility(View.GONE);
                                                } else {
                                                    // Dropping the adapter makes the next non-empty
                                                    // reply create and attach a fresh one.
                                                    lostFoundAdapter = null;
                                                    lin_ps_load.setVisibility(View.GONE);
                                                    rel_nodata.setVisibility(View.VISIBLE);
                                                    recy_list.setVisibility(View.GONE);
                                                    relativeSearchCart.setVisibility(View.GONE);
                                                    relativeFoundLost.setVisibility(View.GONE);
                                                    fragment_add_and_lost_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                                }
                                            } else {
                                                lostFoundAdapter = null;
                                                lin_ps_load.setVisibility(View.GONE);
                                                rel_nodata.setVisibility(View.VISIBLE);
                                                recy_list.setVisibility(View.GONE);
                                                relativeSearchCart.setVisibility(View.GONE);
                                                relativeFoundLost.setVisibility(View.GONE);
                                                fragment_add_and_lost_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                            }

                                        } catch (Exception e) {
                                            // A decoding or parsing failure, or a missing status,
                                            // ends in the empty view and leaves the adapter as it
                                            // was.
                                            e.printStackTrace();
                                            lin_ps_load.setVisibility(View.GONE);
                                            rel_nodata.setVisibility(View.VISIBLE);
                                            recy_list.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }


                        }
                    });
        }
    }
}
