/*
 * Shows the list of past games. onCreate binds views, builds a REST service from stored
 * preferences and sets the stored labels, then getInfoData requests the results. The reply string
 * goes through GzipUtils.decrypt and Gson, and when its status matches the success code the game
 * list is handed to a HousieWinnerRecyclerAdapter; otherwise the no-data panel replaces the list.
 * The subscription is kept so onDestroy can unsubscribe.
 */
package com.daldalix.housie;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.HousieHistoryResultResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Silences lint checks for ignored call results and for text set on views without resources.
 */
@SuppressLint({"CheckResult", "SetTextI18n"})
public class WinnerHistory extends AppCompatActivity {
    @BindView(R.id.layoutData)
    RecyclerView layoutData;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.progressGameList)
    ProgressBar progressGameList;
    PreferenceManager preferenceManager;
    RestCall call;
    @BindView(R.id.tvhisotyTitle)
    TextView tvhisotyTitle;
    @BindView(R.id.tv_no_Event)
    TextView tv_no_Event;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    HousieWinnerRecyclerAdapter housieWinnerRecyclerAdapter;
    // Set by getInfoData and read by onDestroy to stop delivery; it stays null until the request
    // is made.
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_history);
        // bind must follow setContentView, because it looks up the @BindView ids in the inflated
        // layout; the bound fields are null before this call.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // The service carries the base URL, API key, user id and a password derived by
        // Tools.getCurrentPassword from the society id, user id and stored mobile; it must exist
        // before getInfoData uses call.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        layoutData.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that item changes do not alter the list view's own size.
        layoutData.setHasFixedSize(true);
        // Both labels are read from stored JSON strings by key, not from string resources.
        tvhisotyTitle.setText(preferenceManager.getJSONKeyStringObject("game_history"));
        tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_game_available"));
        ivBack.setOnClickListener(v -> finish());
        getInfoData();
    }



    // Requests run on the io scheduler and results are handled on the main thread. The progress
    // bar is hidden on success, on non-success status and on error.
    private void getInfoData() {
        // Sends the "getResult" action with the society, user and language ids.
        subscription = call.getResultHousie("getResult", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows the same fixed toast text and switches to the no-data
                        // panel.
                        runOnUiThread(() -> {
                            Log.e("##", "" + e);
                            Tools.toast(WinnerHistory.this, "No Internet Connection", VariableBag.ERROR);
                            progressGameList.setVisibility(View.GONE);
                            layoutData.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted item is treated as the raw response string and cast before
                        // the UI work is posted.
                        String response = (String) o;
                        runOnUiThread(() -> {
                            try {
                                // Decoding and parsing both run inside the try, so a payload that
                                // cannot be decoded or parsed falls to the catch.
                                HousieHistoryResultResponse housieHistoryResultResponse = new Gson().fromJson(GzipUtils.decrypt(response), HousieHistoryResultResponse.class);
                                // The status is compared case-insensitively with SUCCESS_CODE. A
                                // null status throws, and the catch below shows the no-data panel.
                                if (housieHistoryResultResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    layoutData.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    progressGameList.setVisibility(View.GONE);
                                    // A new adapter is built for each successful reply and
                                    // replaces any earlier one; the game list is passed as
                                    // returned.
                                    housieWinnerRecyclerAdapter =new HousieWinnerRecyclerAdapter(WinnerHistory.this,housieHistoryResultResponse.getGameList());
                                    layoutData.setAdapter(housieWinnerRecyclerAdapter);
                                } else {
                                    progressGameList.setVisibility(View.GONE);
                                    layoutData.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Log.e("##", "" + e);
                                progressGameList.setVisibility(View.GONE);
                                layoutData.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stopping the subscription keeps late callbacks from touching this destroyed screen's
        // views; the check covers a subscription that was never assigned.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}
