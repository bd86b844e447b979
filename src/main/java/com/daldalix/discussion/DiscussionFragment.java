/*
 * Shows the community's discussion list, lets the user narrow it by a start and end date, search
 * it, mute all discussions, and act on single items through network calls. Every request goes
 * through the RestCall built in onViewCreated, subscribes on the io scheduler and delivers on the
 * main thread. Reply bodies arrive as strings that GzipUtils decrypts and Gson parses. The list
 * load is handed to InitCodeResponseRunnable, which rebuilds the adapter and sets the mute-all
 * toggle. DiscussionItemCallbacks and DialogClickListener call back into the package-private
 * methods here for block, unblock, mute and delete, and filterDate, filterDateTo and mute are the
 * state these paths share.
 */
package com.daldalix.discussion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscussionFragment extends Fragment {

    @BindView(R.id.tvSelectedDate)
    TextView tvSelectedDate;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.recyDiscussion)
    RecyclerView recyDiscussion;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    /**
     * Built in onViewCreated from the stored base URL, API key and user id, plus a password
     * derived from society, user and mobile. onResume relies on it being set, which holds because
     * the fragment lifecycle runs onViewCreated before onResume.
     */
    private RestCall call;
    @BindView(R.id.rel_nodata)
    RelativeLayout rel_nodata;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private Tools tools;
    /**
     * Package-private because DiscussionItemCallbacks and InitCodeResponseRunnable read localized
     * strings through it.
     */
    PreferenceManager preferenceManager;
    @BindView(R.id.tvAddDiscussion)
    TextView tvAddDiscussion;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.relativeAddDiscussion)
    RelativeLayout relativeAddDiscussion;

    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.lin_view_filter_date)
    LinearLayout lin_view_filter_date;
    @BindView(R.id.lin_view_filter_date_to)
    LinearLayout lin_view_filter_date_to;
    @BindView(R.id.tvSelectedDateTo)
    TextView tvSelectedDateTo;
    @BindView(R.id.tvClearFilter)
    TextView tvClearFilter;
    @BindView(R.id.imgMuteAll)
    ImageView imgMuteAll;
    /**
     * Replaced by InitCodeResponseRunnable on every successful load, so row positions passed to
     * the block and mute methods refer to the current adapter's lists. It stays null until the
     * first successful load, which the search watcher checks for.
     */
    DiscussionAdapter discussionAdapter;
    /**
     * Holds the value the next mute-all tap sends, kept opposite to the current server state. When
     * a load reports discussionMute "1", the runnable sets this to "0", and a tap then sends "0".
     * On success callMuteAll flips it back to "1" and shows the unmute icon.
     */
    String mute = "1";
    /**
     * Both start empty, meaning no date filter is sent. They keep their values across onResume
     * reloads and are emptied only by clearFilterAction.
     */
    private String filterDate = "", filterDateTo = "";

    public DiscussionFragment() {
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing is handled by the click listener set in onViewCreated
    }

    @OnClick(R.id.imgFilter)
    public void imgFilter() {
        // Opening the panel always hides the clear link, even when dates are already set. A new
        // date pick shows it again.
        if (llFilter.getVisibility() == View.VISIBLE) {
            llFilter.setVisibility(View.GONE);
        } else {
            llFilter.setVisibility(View.VISIBLE);
            tvClearFilter.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvClearFilter)
    public void tvClearFilter() {
        clearFilterAction();
    }

    @OnClick(R.id.imgMuteAll)
    public void imgMuteAll() {
        // Sends the current value of mute. That field only changes after the server confirms.
        callMuteAll(mute);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_discussion, container, false);
        // Binding here makes every @BindView field and @OnClick handler live before onViewCreated
        // touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tvAddDiscussion)
    public void tvAddDiscussion() {
        // The list is fetched again when the user comes back, because onResume reloads it.
        startActivity(new Intent(getActivity(), AddDiscussionActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the stored dates. Passing true makes the response handler
        // reset the date labels and hide the filter panel, while filterDate and filterDateTo keep
        // their values.
        initCode(filterDate, filterDateTo, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = new PreferenceManager(requireActivity());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(getActivity());
        // Until the first response decides, only the progress layout is shown. The list, no-data
        // view, search bar and add button stay hidden.
        lin_ps_load.setVisibility(View.VISIBLE);
        recyDiscussion.setVisibility(View.GONE);
        rel_nodata.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        relativeAddDiscussion.setVisibility(View.GONE);
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        recyDiscussion.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyDiscussion.setHasFixedSize(true);
        tvAddDiscussion.setText(preferenceManager.getJSONKeyStringObject("start_discussion"));
        // Pull-to-refresh reuses the clear-filter handler, so refreshing always drops both dates
        // and reloads without a date range.
        swipe.setOnRefreshListener(this::tvClearFilter);
        // Emptying the text also fires the watcher below with a count of 0, which hides the icon
        // again.
        imgClose.setOnClickListener(view1 -> clearSearchText());
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering only runs once a load has produced an adapter with at least one item.
                // The adapter receives the no-data layout and the list view along with the query.
                if (discussionAdapter != null && discussionAdapter.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    discussionAdapter.search(charSequence, rel_nodata, recyDiscussion);
                }
                // count is the number of characters this change inserted. Any pure deletion therefore
                // hides the clear icon, even if text remains.
                if (count < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        recyDiscussion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, closes the soft
                // keyboard.
                Tools.hideSoftKeyboard(getActivity(), rel_root);
            }
        });

    }

    @OnClick(R.id.lin_view_filter_date)
    public void lin_view_filter_date() {

        // Both branches open the same picker with an empty first argument.
        if (filterDate != null && filterDate.length() > 0) {
            DateSelectDialogFragment newFragment = new DateSelectDialogFragment(
                    "",
                    false, false, true,
                    new DateSelectDialogFragment.OnDateSelectListener() {
                        @Override
                        public void onDateSelect(String date) {
                            filterDate = date;
                            tvSelectedDate.setText(Tools.getFormattedDate(date));
                            tvClearFilter.setVisibility(View.VISIBLE);
                            lin_view_filter_date.setVisibility(View.VISIBLE);

                            // Picking a start date after an end date is already set reloads at
                            // once, without turning on the refresh spinner. Otherwise the user
                            // must still pick an end date before anything reloads.
                            if (filterDateTo != null && filterDateTo.length() > 0) {
                                initCode(filterDate, filterDateTo, false);
                            }

                        }

                    });
            newFragment.show(getChildFragmentManager(), "Select Date");
        } else {
            DateSelectDialogFragment newFragment = new DateSelectDialogFragment("",
                    false, false, true,
                    new DateSelectDialogFragment.OnDateSelectListener() {
                        @Override
                        public void onDateSelect(String date) {
                            filterDate = date;
                            tvSelectedDate.setText(Tools.getFormattedDate(date));
                            tvClearFilter.setVisibility(View.VISIBLE);
                            lin_view_filter_date.setVisibility(View.VISIBLE);

                            if (filterDateTo != null && filterDateTo.length() > 0) {
                                initCode(filterDate, filterDateTo, false);
                            }

                        }

                    });
            newFragment.show(getChildFragmentManager(), "Select Date");
        }

    }

    @OnClick(R.id.lin_view_filter_date_to)
    public void lin_view_filter_date_to() {
        // An end date can only be picked after a start date, which is passed to the picker as its
        // first argument. Picking an end date always reloads, with loaderEnable false, so the
        // chosen labels and the open panel stay as they are.
        if (filterDate.trim().length() > 0) {
            DateSelectDialogFragment newFragment = new DateSelectDialogFragment(filterDate,
                    false, false, true,
                    new DateSelectDialogFragment.OnDateSelectListener() {
                        @Override
                        public void onDateSelect(String date) {
                            filterDateTo = date;
                            tvSelectedDateTo.setText(Tools.getFormattedDate(date));
                            tvClearFilter.setVisibility(View.VISIBLE);
                            // The spinner stays on until InitCodeResponseRunnable turns it off on
                            // a handled response, or the request's error does.
                            swipe.setRefreshing(true);
                            initCode(filterDate, filterDateTo, false);
                        }

                    });
            newFragment.show(getChildFragmentManager(), "Select Date");

        } else {
            Tools.toast(getContext(), "Please select start date", VariableBag.ERROR);
        }
    }

    /**
     * Fetches the discussions for the user's society, block and floor, sending the two dates as
     * given; empty strings are sent when no filter is set. loaderEnable is only forwarded to
     * InitCodeResponseRunnable, where true resets the filter labels and panel.
     */
    private void initCode(String startDate, String endDate, boolean loaderEnable) {

        call.getDiscussion("getDiscussionFast", preferenceManager.getSocietyId(),
                preferenceManager.getBlockId(), preferenceManager.getFloorId(),
                preferenceManager.getRegisteredUserId(),
                startDate, endDate, preferenceManager.getKeyValueString("userType"),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),
                preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive after the fragment is hidden or detached are ignored.
                        // The isVisible check also guards requireActivity, which throws once the
                        // fragment is detached.
                        if (isVisible()) {
                            // observeOn already delivers on the main thread, so runOnUiThread runs
                            // this block immediately.
                            requireActivity().runOnUiThread(() -> {
                                lin_ps_load.setVisibility(View.GONE);
                                swipe.setRefreshing(false);
                                // If an earlier load already filled the list, it stays on screen.
                                // The no-data view appears only when nothing is shown.
                                if (recyDiscussion.getVisibility() != View.VISIBLE) {
                                    rel_nodata.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        if (isVisible()) {
                            // The body is cast to String, so the service must deliver the raw
                            // encrypted text. Parsing and view updates happen in the runnable, and
                            // replies that arrive while the fragment is not visible are dropped.
                            requireActivity().runOnUiThread(new InitCodeResponseRunnable(DiscussionFragment.this, (String) responseBody, loaderEnable));
                        }
                    }
                });
    }

    private void clearSearchText() {
        // Clearing fires onTextChanged, which runs the adapter search again with an empty query.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    /**
     * Sets the labels to fixed English text. The reload passes true, so InitCodeResponseRunnable
     * replaces them with the localized start_date and end_date strings if the load succeeds.
     */
    private void clearFilterAction() {
        tvClearFilter.setVisibility(View.GONE);
        filterDate = "";
        filterDateTo = "";
        tvSelectedDate.setText("Start Date");
        tvSelectedDateTo.setText("End Date");
        swipe.setRefreshing(true);
        initCode(filterDate, filterDateTo, true);
        llFilter.setVisibility(View.GONE);
    }

    private void callMuteAll(String isMute) {
        // Shows the blocking loader and asks the server to set the mute-all state to isMute.
        // onError only stops the loader while the fragment is still visible.
        tools.showLoading();
        call.muteAllDiscussion("muteAllDiscussion", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),
                isMute,
                preferenceManager.getLanguageId()
                        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            tools.stopLoading();
                        }
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        if (isVisible()) {
                            try {
                                String response = (String) responseBody;
                                String json = GzipUtils.decrypt(response);
                                CommonResponse result = new Gson().fromJson(json, CommonResponse.class);
                                tools.stopLoading();
                                // isMute is the value just sent. After sending "1", the next tap
                                // sends "0" and ic_mute is shown, and the reverse holds after
                                // sending "0". This matches what a later load sets.
                                if (result.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    if (isMute.equalsIgnoreCase("1")) {
                                        mute = "0";
                                        imgMuteAll.setImageResource(R.drawable.ic_mute);
                                    } else {
                                        mute = "1";
                                        imgMuteAll.setImageResource(R.drawable.ic_unmute);
                                    }
                                    Tools.toast(getActivity(), result.getMessage(), VariableBag.SUCCESS);
                                } else {
                                    Tools.toast(getActivity(), result.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                // A decrypt or parse failure is rethrown unchecked from onNext
                                // rather than shown as a toast.
                                throw new RuntimeException(e);
                            }
                        }
                    }

                });
    }

    /**
     * Unblocks the author of localDiscussion. On success, row adapterPosition of the adapter's
     * searchDiscussion list gets block_status "0".
     */
    void callNetworkUnBlock(DiscussionResponse.Discussion localDiscussion, int adapterPosition) {
        tools.showLoading();
        call.unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId(), localDiscussion.getUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        try {
                            String response = (String) responseBody;
                            CommonResponse result = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                            tools.stopLoading();
                            if (result.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                // The position is the one the row had when tapped, indexed into
                                // the searched list. The whole list is then redrawn.
                                discussionAdapter.searchDiscussion.get(adapterPosition).setBlock_status("0");
                                discussionAdapter.notifyDataSetChanged();
                                Tools.toast(getActivity(), result.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(getActivity(), result.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Sets block_status "1" on success. Here the loader is stopped before decrypting, so it is
     * cleared even when parsing then throws.
     */
    void callNetworkBlock(DiscussionResponse.Discussion localDiscussion, int adapterPosition) {
        tools.showLoading();
        call.blockChatUser("chatBlock", preferenceManager.getRegisteredUserId(), localDiscussion.getUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        String response = (String) responseBody;
                        tools.stopLoading();
                        try {
                            String json = GzipUtils.decrypt(response);
                            final CommonResponse result = new Gson().fromJson(json, CommonResponse.class);
                            if (result.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                discussionAdapter.searchDiscussion.get(adapterPosition).setBlock_status("1");
                                discussionAdapter.notifyDataSetChanged();
                                Tools.toast(getActivity(), result.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(getActivity(), result.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Sends one discussion's mute status to the server. clickHide has already flipped the local
     * mute flags before calling, and the reply only produces a toast.
     */
    void callStatus(String status, DiscussionResponse.Discussion discussion) {
        tools.showLoading();
        call.addMute("addMute", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), discussion.getDiscussionForumId(), status, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            tools.stopLoading();
                        }
                    }

                    @Override
                    public void onNext(Object responseBody1) {
                        if (isVisible()) {
                            try {
                                String response1 = (String) responseBody1;
                                String json = GzipUtils.decrypt(response1);

                                CommonResponse result1 = new Gson().fromJson(json, CommonResponse.class);
                                tools.stopLoading();
                                if (result1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.toast(getActivity(), result1.getMessage(), VariableBag.SUCCESS);
                                } else {
                                    Tools.toast(getActivity(), result1.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });

    }

    /**
     * Called from DialogClickListener after the user confirms in the dialog built by clickHide.
     */
    void deleteDiscussion(DiscussionResponse.Discussion localDiscussion) {
        tools.showLoading();
        call.deleteDiscussion("deleteDiscussion", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), localDiscussion.getDiscussionForumId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            tools.stopLoading();
                        }
                    }

                    @Override
                    public void onNext(Object responseBody1) {
                        if (isVisible()) {
                            try {
                                String response1 = (String) responseBody1;
                                String json = GzipUtils.decrypt(response1);
                                final CommonResponse result1 = new Gson().fromJson(json, CommonResponse.class);
                                tools.stopLoading();
                                if (result1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    // Reloads with the current date filter and loaderEnable false,
                                    // so the filter panel and labels are left as they are.
                                    initCode(filterDate, filterDateTo, false);
                                    Tools.toast(getActivity(), result1.getMessage(), VariableBag.SUCCESS);
                                } else {
                                    Tools.toast(getActivity(), result1.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });

    }
}
