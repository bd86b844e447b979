/*
 * Shows a notice board in one of two modes: a searchable list of notices with date filters,
 * fetched from the server, or the full text of a single notice. onViewCreated picks the mode from
 * NoticeBoardId, which comes from the constructor or the "NoticeBoardId" argument. An empty id
 * enters list mode through RecentDay; any other id fetches one notice in GetDetails, which falls
 * back to the list when the notice is flagged not to be shown. The filter buttons set FilterType,
 * fromDate and toDate, which Load sends along with the user's ids from PreferenceManager. Both
 * requests return a string that is decoded with GzipUtils and parsed by Gson, and tapping a list
 * item opens a new instance of this fragment in single-notice mode through ActivityHome.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.NoticeBoardAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.NoticeBoardResponse;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({"ResourceType", "SetTextI18n"})
public class NoticeBoardFragment extends Fragment {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.etv_serach)
    FincasysEditText etv_serach;
    @BindView(R.id.web_notice)
    WebView web_notice;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.recy_notice)
    RecyclerView recy_notice;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    NoticeBoardAdapter noticeBoardAdapter;
    PreferenceManager preferenceManager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    // Holds the single-notice detail: title, time, the WebView body and the attachment row. List
    // results hide it, and a shown single notice makes it visible.
    @BindView(R.id.nestedScroll)
    NestedScrollView card;

    @BindView(R.id.llAttachment)
    LinearLayout llAttachment;
    @BindView(R.id.imgAttachment)
    ImageView imgAttachment;
    @BindView(R.id.viewAttachment)
    TextView viewAttachment;

    @BindView(R.id.lyt_recent_days)
    LinearLayout lyt_recent_days;
    @BindView(R.id.lyt_this_month)
    LinearLayout lyt_this_month;
    @BindView(R.id.lyt_last_month)
    LinearLayout lyt_last_month;
    @BindView(R.id.txt_recent_days)
    FincasysTextView txt_recent_days;
    @BindView(R.id.txt_this_month)
    FincasysTextView txt_this_month;
    @BindView(R.id.txt_last_month)
    FincasysTextView txt_last_month;

    @BindView(R.id.lyt_from_to)
    LinearLayout lyt_from_to;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;


    @BindView(R.id.noticeFragRelativeSearchbar)
    RelativeLayout noticeFragRelativeSearchbar;

    @BindView(R.id.lyt_custom)
    LinearLayout lyt_custom;
    @BindView(R.id.txt_custom)
    FincasysTextView txt_custom;
    // Sent to the server as a string. 0 is the recent filter, 1 this month, 2 last month and 3 the
    // custom date range, as set by the four filter click handlers below.
    int FilterType = 0;

    // Replaced by the server's list on each successful Load. The item listener reads the tapped
    // notice's id from this field, so it always reflects the latest load.
    List<NoticeBoardResponse.Notice> noticeBoardList = new ArrayList<>();
    // Built in onCreateView; Load and GetDetails both need it, so neither may run before the view
    // is created.
    RestCall call;
    Tools tools;
    // Filled from the date pickers through Tools.getFormattedDate. The three preset filters reset
    // both to an empty string before loading.
    String fromDate;
    String toDate;
    // Position handed to updateDataPos when a reload asks to keep the position; nothing in this
    // file changes it from 0.
    int ps = 0;
    // Empty selects list mode in onViewCreated; any other value makes it fetch that single notice.
    String NoticeBoardId = "";

    public NoticeBoardFragment() {
    }

    // Sets the id that onViewCreated checks to pick single-notice mode. The list's item listener
    // uses the no-argument constructor plus a "NoticeBoardId" argument bundle instead.
    public NoticeBoardFragment(String NoticeBoardId) {
        this.NoticeBoardId = NoticeBoardId;
    }

    /**
     * Loads the notice list for the selected filter from the server
     */
    final void Load(boolean isPos) {
        // The request runs on the io scheduler and the result arrives on a new thread, not the
        // main thread. That is why each view change below is posted with runOnUiThread, and the
        // isVisible checks drop results that arrive after the fragment has left the screen.
        call.getNoticeBoard(
                "getNoticeFilter",
                preferenceManager.getUnitId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getFloorId(),
                preferenceManager.getBlockId(),
                preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId(),
                "" + FilterType,
                fromDate,
                toDate
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                //Show error dialog
                                DisplayDialogFragmentWhite.newInstance(preferenceManager.getJSONKeyString(VariableBag.JKEY_ERROR_MSG), preferenceManager.getJSONKeyString(VariableBag.JKEY_ERROR), preferenceManager.getJSONKeyString(VariableBag.JKEY_OK)).show(getChildFragmentManager(), "");
                                // Stops the pull-to-refresh spinner so the user can pull again
                                // after a failure.
                                swipeRefreshLayout.setRefreshing(false);
                            });
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    // Parse the notice list response
                                    NoticeBoardResponse responseBoard = new Gson().fromJson(GzipUtils.decrypt(response), NoticeBoardResponse.class);
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Only a success status with at least one notice shows the
                                    // list. A success with a null or empty list falls into the
                                    // no-data branch, the same as a failed status.
                                    if (responseBoard.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && responseBoard.getNotice() != null && responseBoard.getNotice().size() > 0) {
                                        lin_ps_load.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.GONE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                                        card.setVisibility(View.GONE);
                                        recy_notice.setVisibility(View.VISIBLE);
                                        noticeFragRelativeSearchbar.setVisibility(View.VISIBLE);
                                        noticeBoardList = responseBoard.getNotice();
                                        // The adapter is created once, on the first non-empty
                                        // result. Later loads hand it the new list: updateDataPos
                                        // with ps when isPos is true (the activity-result path),
                                        // otherwise updateData.
                                        if (noticeBoardAdapter == null) {
                                            noticeBoardAdapter = new NoticeBoardAdapter(getActivity(), noticeBoardList, getChildFragmentManager());
                                            recy_notice.setAdapter(noticeBoardAdapter);
                                        } else {
                                            if (isPos) {
                                                noticeBoardAdapter.updateDataPos(noticeBoardList, ps);
                                            } else {
                                                noticeBoardAdapter.updateData(noticeBoardList);
                                            }
                                        }
                                        // The listener is set again after every load. The new
                                        // fragment gets the notice id in an argument bundle, which
                                        // its onViewCreated reads to enter single-notice mode.
                                        noticeBoardAdapter.setListener((notice, position) -> {
                                            NoticeBoardFragment noticeBoardFragment = new NoticeBoardFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("NoticeBoardId", noticeBoardList.get(position).getId());
                                            noticeBoardFragment.setArguments(bundle);
                                            // Skips navigation if the fragment has already been
                                            // detached from its activity.
                                            if (getActivity() != null)
                                                ((ActivityHome) getActivity()).addFragment(noticeBoardFragment, preferenceManager.getJSONKeyString(VariableBag.JKEY_NOTICE_BOARD));

                                        });
                                    } else {
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                                        lin_ps_load.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        tv_no_data.setVisibility(View.VISIBLE);
                                        recy_notice.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // Decode or parse failures are rethrown as a RuntimeException
                                    // on the main thread.
                                    throw new RuntimeException(e);
                                }
                            });
                    }
                });
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notice_board, container, false);

        // Must run right after inflation, since every field annotated with @BindView is null until
        // it does.
        ButterKnife.bind(this, rootView);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(requireActivity());
        // The service is built with the base URL, the API key, the user id and a password from
        // Tools.getCurrentPassword(society id, user id, mobile). It is created here because
        // onViewCreated can call Load or GetDetails at once.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        return rootView;
    }

    @SuppressLint({"Range", "NotifyDataSetChanged"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-data icon and the texts below come from preference-stored values keyed by name,
        // not from string resources.
        Tools.displayImage(getContext(),imgIcon,preferenceManager.getNoDataIcon());
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        etv_serach.setHint(preferenceManager.getJSONKeyStringObject("search"));
        etv_serach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search runs only when there is a non-empty adapter and the text is not empty.
                // Emptying the text only hides the close icon and does not call search.
                if (noticeBoardAdapter != null && noticeBoardAdapter.getItemCount() > 0 && s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                    noticeBoardAdapter.search(s, linLayNoData, recy_notice);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The loader stays visible and the list hidden until the first response decides which
        // views to show.
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_notice.setVisibility(View.GONE);
        recy_notice.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh reloads with the current FilterType and dates, and without keeping a
        // position.
        swipeRefreshLayout.setOnRefreshListener(() -> Load(false));
        txt_recent_days.setText(preferenceManager.getJSONKeyStringObject("recent_fifteen"));
        from_date.setHint(preferenceManager.getJSONKeyStringObject("from"));
        to_date.setHint(preferenceManager.getJSONKeyStringObject("to"));
        try {
            // Any failure here, such as a missing or short month array, is rethrown and ends view
            // setup.
            String[] months = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("month_arry"));
            Date now = new Date();
            Calendar mycal = Calendar.getInstance();
            mycal.setTime(now);
            // Current month as a 0-based index
            int month = mycal.get(Calendar.MONTH);

            if (months != null && months.length > 0) {
                // The array is read at month + 1, so its index 0 is not used for a month name. In
                // March, MONTH is 2: this month reads months[3] and last month months[2]. In
                // January, MONTH is 0: this month reads months[1] and last month wraps to
                // months[12], so the array needs at least 13 entries.
                txt_this_month.setText("" + months[month + 1]);

                if (month == 0) {
                    txt_last_month.setText("" + months[12]);
                } else {
                    txt_last_month.setText("" + months[month]);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);

        }

        txt_custom.setText(preferenceManager.getJSONKeyStringObject("custom"));
        // An argument overrides the constructor value; when the key is absent, the default keeps
        // the constructor's id.
        if (getArguments() != null) NoticeBoardId = getArguments().getString("NoticeBoardId", NoticeBoardId);
        // An empty id selects the recent-days filter, which also triggers the first Load. Any
        // other id, or a null passed to the constructor, goes to GetDetails.
        if (NoticeBoardId != null && NoticeBoardId.equalsIgnoreCase("")) {
            RecentDay();
        } else {
            GetDetails();
        }
        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Clearing the search reloads the full list for the current filter, replacing any
                // search results in the adapter.
                etv_serach.getText().clear();
                iv_close.setVisibility(View.GONE);
                Load(false);
            }
        });

        // When a launched activity returns RESULT_OK, the list reloads with isPos true, so the
        // adapter is updated through updateDataPos.
        waitResultForRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Load(true);
                    }
                }
        );

        from_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The from-date picker only stores and shows the date, with an empty minimum date.
                // It does not load; loading waits for the to date.
                DateSelectDialogFragment dialog = new DateSelectDialogFragment("", false, false, true, (date, month, year, date1) -> {
                    fromDate = Tools.getFormattedDate(date1);
                    from_date.setText(fromDate);
                });
                dialog.show(getChildFragmentManager(), "Select Date");
            }
        });
        to_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The to-date picker takes the chosen from-date, converted to year-month-day, as
                // its minimum date. Picking the to date loads the custom range.
                String minDate = Tools.getFormattedDateYMD(Objects.requireNonNull(from_date.getText()).toString());
                DateSelectDialogFragment dialog = new DateSelectDialogFragment(minDate, false, false, true, (date, month, year, date1) -> {
                    toDate = Tools.getFormattedDate(date1);
                    to_date.setText(toDate);
                    Load(false);
                });

                dialog.show(getChildFragmentManager(), "Select Date");
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void GetDetails() {
        // Unlike Load, this request is observed on the main thread, so views are changed directly
        // without runOnUiThread.
        lin_ps_load.setVisibility(View.VISIBLE);
        call.getNoticeSingle(
                "getNoticeSingle",
                preferenceManager.getUnitId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getFloorId(),
                preferenceManager.getBlockId(),
                preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId(),
                NoticeBoardId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;
                        try {
                            NoticeBoardResponse responseBoard = new Gson().fromJson(GzipUtils.decrypt(response), NoticeBoardResponse.class);
                            // Any status other than success leaves the views as they are.
                            if (responseBoard.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                tools.stopLoading();
                                // The first notice's show_this_notice flag decides the mode. When
                                // it is false, the fragment switches to the recent-days list
                                // instead.
                                if (responseBoard.getNotice().get(0).isShow_this_notice()) {
                                    card.setVisibility(View.VISIBLE);
                                    lin_ps_load.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.GONE);
                                    recy_notice.setVisibility(View.GONE);
                                    List<NoticeBoardResponse.Notice> noticeBoardResponses = new ArrayList<>();
                                    noticeBoardResponses = responseBoard.getNotice();

                                    // JavaScript is enabled so that any scripts in the notice's
                                    // HTML body can run in the WebView.
                                    web_notice.getSettings().setJavaScriptEnabled(true);

                                    // The two branches differ only in the Html.fromHtml overload.
                                    // API 24 and above pass FROM_HTML_MODE_LEGACY, and older
                                    // versions use the one-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        try {
                                            // URLEncoder turns spaces into '+' and a literal '+'
                                            // into %2B, so replacing '+' with a space gives back
                                            // the spaces. For example, "a b+c" becomes "a+b%2Bc"
                                            // and then "a b%2Bc", which the WebView decodes to "a
                                            // b+c".
                                            web_notice.loadData(URLEncoder.encode(noticeBoardResponses.get(0).getNoticeDescription(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        tv_time.setText(Html.fromHtml(noticeBoardResponses.get(0).getNoticeTime(), Html.FROM_HTML_MODE_LEGACY));
                                        tv_title.setText(Html.fromHtml(noticeBoardResponses.get(0).getNoticeTitle(), Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        try {
                                            web_notice.loadData(URLEncoder.encode(noticeBoardResponses.get(0).getNoticeDescription(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        tv_time.setText(Html.fromHtml(noticeBoardResponses.get(0).getNoticeTime()));
                                        tv_title.setText(Html.fromHtml(noticeBoardResponses.get(0).getNoticeTitle()));
                                    }

                                    // The attachment row appears only when the trimmed value is
                                    // longer than 2 characters; a null, empty or blank value hides
                                    // it.
                                    if (noticeBoardResponses.get(0).getNoticeAttachment() != null && (noticeBoardResponses.get(0).getNoticeAttachment().trim().length() > 2)) {
                                        llAttachment.setVisibility(View.VISIBLE);
                                    } else {
                                        llAttachment.setVisibility(View.GONE);
                                    }

                                    if (noticeBoardResponses.get(0).getNoticeAttachment() != null) {
                                        // The lowercased value is tested for each extension in
                                        // order, and the first match wins. "Report.DOCX" matches
                                        // ".doc" and gets the doc icon; a name that matches
                                        // nothing gets the generic document icon.
                                        if (noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".pdf")) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pdf));
                                        } else if (noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".doc") || noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".docx")) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.doc));
                                        } else if (noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".ppt") || noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".pptx")) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ppt));
                                        } else if (noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".xls") || noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".xlsx") || noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".csv")) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.xls));
                                        } else if (noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".jpg") || noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".jpeg")) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.jpg));
                                        } else if (noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".png")) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.png));
                                        } else if ((noticeBoardResponses.get(0).getNoticeAttachment().toLowerCase().contains(".zip"))) {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zip));
                                        } else {
                                            imgAttachment.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.document_new));
                                        }
                                    }

                                    String finalAttachment = noticeBoardResponses.get(0).getNoticeAttachment();
                                    viewAttachment.setOnClickListener(view -> {
                                        // These checks look for jpg, jpeg or png without a dot, in
                                        // lowercase. Matches open in the ImageViewFragment dialog,
                                        // and everything else goes to openFile.
                                        if (!finalAttachment.toLowerCase().contains("jpg") && !finalAttachment.toLowerCase().contains("jpeg") && !finalAttachment.toLowerCase().contains("png"))
                                            openFile(finalAttachment);
                                        else {
                                            new ImageViewFragment(finalAttachment, false, true).show(getChildFragmentManager(), "dialogPop");
                                        }
                                    });
                                } else {
                                    RecentDay();
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                });
    }
    @OnClick(R.id.lyt_this_month)
    public void ThisMonth() {
        // The chosen button is filled and the other three are outlined, so only one filter looks
        // selected at a time.
        FilterSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_custom, txt_custom);
        // Preset filters hide the date-range row and clear both dates, so Load sends empty dates
        // with FilterType 1.
        FilterType = 1;
        lyt_from_to.setVisibility(View.GONE);
        fromDate = "";
        toDate = "";
        Load(false);
    }

    @OnClick(R.id.lyt_last_month)
    public void LastMonth() {
        FilterSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_custom, txt_custom);
        // Same pattern as ThisMonth, with FilterType 2.
        FilterType = 2;
        lyt_from_to.setVisibility(View.GONE);
        fromDate = "";
        toDate = "";
        Load(false);
    }

    @OnClick(R.id.lyt_recent_days)
    public void RecentDay() {
        FilterSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_custom, txt_custom);
        FilterType = 0;
        lyt_from_to.setVisibility(View.GONE);
        fromDate = "";
        toDate = "";
        Load(false);
    }

    // Custom does not call Load. It empties both date fields and shows the empty state with the
    // date range row visible; picking the to date loads the range.
    @OnClick(R.id.lyt_custom)
    public void Custom() {
        // Only fromDate is reset here; toDate keeps its last value until the to-date picker sets
        // it.
        from_date.setText("");
        fromDate = "";
        to_date.setText("");
        FilterSeleted(lyt_custom, txt_custom);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterType = 3;
        lyt_from_to.setVisibility(View.VISIBLE);
        lin_ps_load.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
        recy_notice.setVisibility(View.GONE);
    }

    public void FilterSeleted(LinearLayout layout, FincasysTextView Textview) {
        // Selected style: primary-colored capsule background with white text.
        layout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.capsule_shape_colorprimery));
        Textview.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    }

    public void FilterUnSeleted(LinearLayout layout, FincasysTextView Textview) {
        // Unselected style: white capsule with a border and primary-colored text.
        layout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.capsule_white_border));
        Textview.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
    }

    // Registered in onViewCreated; a RESULT_OK result reloads the list with the position kept.
    ActivityResultLauncher<Intent> waitResultForRequest;

    public void openFile(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //Set MIME type
            if (url.contains(".doc") || url.contains(".docx")) {
                intent.setDataAndType(uri, "application/msword");
            } else if (url.contains(".pdf")) {
                intent.setDataAndType(uri, "application/pdf");
            } else if (url.contains(".ppt") || url.contains(".pptx")) {
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (url.contains(".xls") || url.contains(".xlsx") || url.contains(".csv")) {
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (url.contains(".zip") || url.contains(".rar")) {
                // The zip-or-rar branch picks the zip type whenever ".zip" appears, and the rar
                // type otherwise.
                intent.setDataAndType(uri, url.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
            } else if (url.contains(".rtf")) {
                intent.setDataAndType(uri, "application/rtf");
            } else if (url.contains(".wav") || url.contains(".mp3")) {
                intent.setDataAndType(uri, "audio/x-wav");
            } else if (url.contains(".gif")) {
                intent.setDataAndType(uri, "image/gif");
            } else if (url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png")) {
                intent.setDataAndType(uri, "image/jpeg");
            } else if (url.contains(".txt")) {
                intent.setDataAndType(uri, "text/plain");
            } else if (url.contains(".3gp") || url.contains(".mpg") || url.contains(".mpeg") || url.contains(".mpe") || url.contains(".mp4") || url.contains(".avi")) {
                intent.setDataAndType(uri, "video/*");
            } else {
                intent.setDataAndType(uri, "*/*");
            }

            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // If the typed intent cannot be started, for example when no installed app handles
            // that type, the intent is retried with only the URI and no type. If that fails too,
            // the user sees a toast.
            e.printStackTrace();
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
                Tools.toast(getActivity(), "No any document viewer found", Toast.LENGTH_LONG);
            }
        }
    }
}
