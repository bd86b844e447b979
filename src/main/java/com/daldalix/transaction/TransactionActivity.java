/*
 * Loads the user's transactions from the backend and shows them in a list, or shows a "no data"
 * message. Both the first load and each pull-to-refresh call getTransactions. Its Rx callbacks run
 * on a background thread and pass the result to showTransactions on the UI thread. That method
 * hides the loaders and picks the list or the empty message.
 */
package com.daldalix.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.WalletResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.wallet.WalletHomeAdapter;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The user's transactions in this society and unit, newest as the backend orders them; pull to
 * reload.
 */
public class TransactionActivity extends BaseActivityClass {

    private RecyclerView recy_transection;
    private SwipeRefreshLayout swipe;
    private ProgressBar ps_bar;
    private TextView tv_no_data;

    @Override
    public int getContentView() {
        return R.layout.activity_transaction;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        recy_transection = findViewById(R.id.recy_transection);
        swipe = findViewById(R.id.swipe);
        ps_bar = findViewById(R.id.ps_bar);
        tv_no_data = findViewById(R.id.tv_no_data);
        TextView tv_title = findViewById(R.id.tv_title);
        // The title comes from the stored language strings by key. If that string is missing or
        // empty, the layout's own text stays.
        String title = preferenceManager.getJSONKeyStringObject("my_transaction");
        if (title != null && !title.isEmpty()) {
            tv_title.setText(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recy_transection.setLayoutManager(new LinearLayoutManager(this));
        // Pulling down reruns the same request. showTransactions ends the refresh spinner.
        swipe.setOnRefreshListener(this::getTransactions);
        getTransactions();
    }

    private void getTransactions() {
        // The request is keyed by society, user, country code, mobile and unit, all read from
        // preferences at call time.
        getCallSociety().getMyTransaction("getTransaction", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getKeyValueString(VariableBag.USER_Mobile),
                        preferenceManager.getUnitId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    // Nothing is needed here, because onNext and onError already update the
                    // screen.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // observeOn(newThread) delivers callbacks off the main thread, so every
                        // view change is posted with runOnUiThread.
                        runOnUiThread(() -> {
                            // Passing null routes a failure through the same path as empty data:
                            // the loaders stop and the "no data" view appears.
                            showTransactions(null);
                            Tools.toast(TransactionActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String encData) {
                        WalletResponse response = null;
                        // The payload is gzip/encrypted text that GzipUtils.decrypt turns into
                        // JSON. Any failure in that step or in parsing leaves response null, which
                        // shows the empty state.
                        try {
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), WalletResponse.class);
                        } catch (Exception e) {
                            Tools.log("TransactionActivity", "transactions: " + e.getLocalizedMessage());
                        }
                        // A final copy, because the lambda cannot capture response after it has
                        // been reassigned.
                        WalletResponse result = response;
                        runOnUiThread(() -> showTransactions(result));
                    }
                });
    }

    private void showTransactions(WalletResponse response) {
        ps_bar.setVisibility(View.GONE);
        swipe.setRefreshing(false);
        // The list is shown only when the status matches SUCCESS_CODE (case ignored) and the list
        // is non-null and non-empty. For example, a success status with an empty list still shows
        // "no data".
        boolean any = response != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())
                && response.getTansaction() != null && !response.getTansaction().isEmpty();
        recy_transection.setVisibility(any ? View.VISIBLE : View.GONE);
        tv_no_data.setVisibility(any ? View.GONE : View.VISIBLE);
        if (any) {
            // Each load sets a new adapter, which replaces the previous rows.
            recy_transection.setAdapter(new WalletHomeAdapter(response.getTansaction()));
        } else {
            tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        }
    }
}
