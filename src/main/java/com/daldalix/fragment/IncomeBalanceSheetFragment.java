/*
 * Loads balance sheet records for one bId, month and year from the server and lists them in a
 * RecyclerView with pull-to-refresh. onCreateView binds the views and creates the preference
 * manager. onViewCreated then builds the REST service from stored credentials and makes the first
 * request, so initCode relies on both call and preferenceManager already being set. Responses
 * arrive off the main thread and are moved onto the UI thread before any view is touched. Each
 * handled outcome hides the progress bar and shows either the list or the no-data text.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.adapter.TranscationAdapter;
import com.daldalix.networkResponce.BalanceSheetRecodeResponse;
import com.google.gson.Gson;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Shows balance sheet records for one bId, month and year. These three values arrive only through
 * the argument constructor, which keeps them in the arguments too, so a recreated fragment has them.
 */
@SuppressLint("all")
public class IncomeBalanceSheetFragment extends Fragment {

    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recy_mb_bsheet)
    RecyclerView recy_mb_bsheet;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    TranscationAdapter transcationAdapter;
    PreferenceManager preferenceManager;
    RestCall call;
    private String bId, month, year;

    @SuppressLint("all")
    public IncomeBalanceSheetFragment(String year, String month, String bId) {
        this.bId = bId;
        this.month = month;
        this.year = year;
        Bundle args = new Bundle();
        args.putString("bId", bId);
        args.putString("month", month);
        args.putString("year", year);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the arguments replace the fields, so an instance rebuilt through the empty
        // constructor gets the same three values. Without arguments all three stay null.
        if (getArguments() != null) {
            bId = getArguments().getString("bId");
            month = getArguments().getString("month");
            year = getArguments().getString("year");
        }
    }

    /**
     * Sends the records request and fills the list. It runs on first display and on every
     * pull-to-refresh, and sends bId, month and year plus the society and language ids from
     * preferences.
     */
    private void initCode() {

        Observable<String> observable = call.getBalanceSheetRecode("balancesheet_recode",
                bId,
                month,
                year,
                preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId());
        // The request runs on an IO thread and results come back on a new thread, which is why
        // each callback posts its view work to the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callbacks that arrive while the fragment is not visible are dropped,
                        // leaving the views as they were.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                ps_bar.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            });
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                ps_bar.setVisibility(View.GONE);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A missing or empty ss_data value shows the no-data text.
                                    // Anything else goes through the list path below.
                                    if (jsonObject.optString("ss_data").length() > 0) {
                                        JSONArray jsonArray_ss_data = jsonObject.optJSONArray("ss_data");
                                        // An empty array shows the no-data text and leaves the
                                        // list hidden, but an adapter is still attached below.
                                        if (jsonArray_ss_data != null && jsonArray_ss_data.length() != 0) {
                                            recy_mb_bsheet.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_no_data.setVisibility(View.VISIBLE);
                                        }
                                        // The array is wrapped as {"balancesheet": [...]} so Gson
                                        // can map it onto BalanceSheetRecodeResponse. For example,
                                        // a two-element ss_data gives a response holding two
                                        // records. If ss_data was not an array, the wrapped value
                                        // is null.
                                        transcationAdapter = new TranscationAdapter(requireActivity(), new Gson().fromJson("{\"balancesheet\":" + jsonArray_ss_data + "}", BalanceSheetRecodeResponse.class));
                                        recy_mb_bsheet.setHasFixedSize(true);
                                        recy_mb_bsheet.setLayoutManager(new LinearLayoutManager(requireActivity()));
                                        recy_mb_bsheet.setAdapter(transcationAdapter);
                                    } else {
                                        tv_no_data.setVisibility(View.VISIBLE);
                                    }

                                } catch (JSONException e) {
                                    // Unparseable JSON is treated the same as no data.
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    e.printStackTrace();
                                }
                            });
                        }

                    }
                });
    }

    private void hideRefresh() {
        swipe.setRefreshing(false);
    }

    /**
     * Pull-to-refresh handler: it shows the spinner and requests again. It does not hide the list
     * or the no-data text first, so their earlier visibility remains until the new response
     * changes it.
     */
    private void refreshAndLoad() {
        swipe.setRefreshing(true);
        initCode();

        // Stop the refresh indicator after a fixed delay
        Handler handler = new Handler(Looper.getMainLooper());
        // The spinner is hidden 2500 ms later whether or not the response has arrived. Neither
        // callback of initCode stops it.
        handler.postDelayed(() -> {

            hideRefresh();

        }, 2500);
    }

    public IncomeBalanceSheetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_income_balance_sheet, container, false);
        ButterKnife.bind(this, view);
        // Throws if the fragment has no activity. preferenceManager must exist before
        // onViewCreated builds the service.
        preferenceManager = new PreferenceManager(Objects.requireNonNull(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is built from the stored base URL, API key and user id, plus a value from
        // Tools.getCurrentPassword computed from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // Start state: the progress bar shows, and the list and no-data text stay hidden until a
        // response or error arrives.
        ps_bar.setVisibility(View.VISIBLE);
        recy_mb_bsheet.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);

        swipe.setOnRefreshListener(this::refreshAndLoad);

        initCode();

    }
}
