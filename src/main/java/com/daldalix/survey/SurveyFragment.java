/*
 * Shows a refreshable, searchable list of surveys. Each onResume and each pull-to-refresh resets
 * the screen to its loading state and calls initCode, which builds a RestCall from
 * PreferenceManager values and requests "getSurvey" on an io thread. While the fragment is
 * visible, a reply or error is posted to the UI thread as a
 * ResultActivity$1$$ExternalSyntheticLambda0 built with a SurveyListSubscriber and the id 6 or 7.
 * Text typed into etSearch goes to votingAdapter.search along with linLayNoData and ReVoting, and
 * imgClose clears that text. The view fields are filled by ButterKnife.bind in onCreateView, so
 * every other method needs that call to have run first.
 */
package com.daldalix.survey;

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

public class SurveyFragment extends Fragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.Re_Voting)
    RecyclerView ReVoting;

    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;

    @BindView(R.id.rel_root)
    RelativeLayout rel_root;

    @BindView(R.id.fragmentSurvey_noData)
    TextView fragmentSurvey_noData;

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

    /**
     * Filter target for the search box; while it is null, typing neither searches nor shows the
     * close icon.
     */
    SurveyAdapterList votingAdapter;
    /**
     * Set in onCreateView and again in each initCode; onViewCreated reads the search hint from it,
     * so it must already exist by then.
     */
    PreferenceManager preferenceManager;

    public SurveyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        // Fills the @BindView fields from the inflated view and hooks imgClose to its click
        // handler; any view field read before this is null.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        fragmentSurvey_noData.setText(preferenceManager.getJSONKeyStringObject("no_survey_available"));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from the loading state: spinner shown, and list, search bar and empty
        // message hidden, before initCode fetches again.
        lin_ps_load.setVisibility(View.VISIBLE);
        ReVoting.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        initCode();
        // If the text was not empty, clearing it fires onTextChanged with an empty string, which
        // runs votingAdapter.search on it and hides imgClose; the explicit GONE below covers text
        // that was already empty.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // preferenceManager is already set here because onCreateView runs before onViewCreated.
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_survey"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is shown on every change and the check below hides it again for empty
                // text, so typing "ab" and deleting both letters leaves it hidden while search
                // still runs with the empty string.
                if (votingAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    votingAdapter.search(s, linLayNoData, ReVoting);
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
        // Vertical list layout, set once per view; only the data is reloaded by initCode.
        ReVoting.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh resets the search and reloads; setRefreshing(true) keeps the spinner
        // showing while the request is in flight.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            etSearch.getText().clear();
            Tools.hideSoftKeyboard(requireActivity());
            imgClose.setVisibility(View.GONE);
            initCode();
        });

        // Same loading state that onResume sets; onResume then starts the fetch.
        lin_ps_load.setVisibility(View.VISIBLE);
        ReVoting.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        // Any scroll state change, including the start of a drag, hides the keyboard.
        ReVoting.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
    }

    /**
     * Builds a fresh RestCall from the stored base URL, API key, user id and
     * Tools.getCurrentPassword of the society id, user id and mobile, then requests the survey
     * list for the user's society, user type, unit, block, floor and language.
     */
    private void initCode() {
        preferenceManager = new PreferenceManager(requireActivity());
        RestCall cr = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId()
                , Tools.getCurrentPassword(
                        preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The request runs on an io thread and results arrive on a new thread, so the handlers do
        // not touch views and post to the UI thread instead.
        cr.getSurveyList(
                        "getSurvey",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getKeyValueString("userType"),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(),
                        preferenceManager.getBlockId(),
                        preferenceManager.getFloorId(),
                        preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isVisible is false once the fragment is hidden or detached, so a late
                        // result is dropped, and requireActivity is only reached while an activity
                        // is attached.
                        if (SurveyFragment.this.isVisible()) {
                            // The error path passes the Throwable with id 7, alongside a
                            // SurveyListSubscriber wrapping this fragment.
                            requireActivity().runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(new SurveyListSubscriber(SurveyFragment.this), e, 7));
                        }
                    }

                    @Override
                    public void onNext(Object objRetrofit) {
                        // The raw Subscriber receives Object, so the body is cast to String before
                        // it is passed on with id 6.
                        String responseBody = (String) objRetrofit;
                        if (SurveyFragment.this.isVisible()) {
                            requireActivity().runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(
                                    new SurveyListSubscriber(SurveyFragment.this), responseBody, 6));
                        }
                    }
                });
    }

    // The pull-to-refresh, as ResultActivity$$ExternalSyntheticLambda1 forwards it: the same steps
    // as the listener set in onCreateView.
    static void refreshSurveys(SurveyFragment fragment) {
        // The fragment must have its views bound and be attached, since its fields are
        // dereferenced and requireActivity throws when detached.
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.etSearch.getText().clear();
        Tools.hideSoftKeyboard(fragment.requireActivity());
        fragment.imgClose.setVisibility(View.GONE);
        fragment.initCode();
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }

    /** The survey list subscriber: reply (id 6) and error (id 7) go to ResultActivity$1$$ExternalSyntheticLambda0 on the UI thread. */
    static class SurveyListSubscriber extends Subscriber<String> {
        /**
         * Fragment whose visibility gates each callback and whose activity receives the posted
         * runnable.
         */
        final SurveyFragment fragment;

        SurveyListSubscriber(SurveyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Same visibility gate as the anonymous subscriber in initCode.
            if (fragment.isVisible()) {
                fragment.requireActivity().runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(this, e, 7));
            }
        }

        @Override
        public void onNext(String response) {
            if (fragment.isVisible()) {
                fragment.requireActivity().runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(this, response, 6));
            }
        }
    }
}
