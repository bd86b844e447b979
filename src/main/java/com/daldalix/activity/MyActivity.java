/*
 * Shows the registered user's activity log for the current society and lets the user clear it.
 * onViewReady installs the toolbar, sets the localized labels and starts the first fetch, and the
 * swipe gesture repeats that fetch. Network calls run on an IO scheduler. Each result or error is
 * wrapped in MyActivityTask (kinds 0 and 7) or MyActivityDialogTask (kinds 0 and 2) and posted
 * with runOnUiThread, because those tasks change views. The clear button opens a confirm dialog,
 * and its listener calls back in through handleConfirmClick.
 */
package com.daldalix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.adapter.MyActivityAdapter;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyActivity extends BaseActivityClass implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until the first successful load. MyActivityTask then builds a new adapter on
     * every successful load and stores it here.
     */
    MyActivityAdapter myActivityAdapter;

    /**
     * The bound views are package-private because MyActivityTask reads them directly to switch
     * visibility and the refresh state.
     */
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.swipeActivity)
    SwipeRefreshLayout swipeActivity;
    @BindView(R.id.rvMyActivity)
    RecyclerView rvMyActivity;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.relLayData)
    RelativeLayout relLayData;
    @BindView(R.id.progressActivity)
    LinearLayout progressActivity;
    @BindView(R.id.btnClearActivity)
    Button btnClearActivity;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Lets MyActivityListener with kind 0 reach the private deleteAllActivities once the user
     * confirms in the dialog.
     */
    public static void handleConfirmClick(MyActivity activity, FincasysDialog dialog) {
        activity.deleteAllActivities(dialog);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // The toolbar must be installed before getSupportActionBar is called. requireNonNull turns
        // a missing bar into an immediate NullPointerException.
        setSupportActionBar(toolBar);
        swipeActivity.setOnRefreshListener(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Labels are looked up by key in the localized JSON strings that preferenceManager holds.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("my_activities"));
        btnClearActivity.setText(preferenceManager.getJSONKeyStringObject("clear_activities"));
        tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_activity_found"));

        rvMyActivity.setHasFixedSize(true);
        rvMyActivity.setLayoutManager(new LinearLayoutManager(MyActivity.this));

        // This is the first load. The progress view stays visible until MyActivityTask hides it on
        // either outcome.
        getActivity();
    }

    private void getActivity() {

        // Requests the list with the society, user and language ids. Callbacks arrive on a new
        // thread, so they only post tasks and never touch views themselves.
        getCallSociety().getActivity("getAcitivity",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Kind 7 shows the no-data panel, hides the clear button and shows the
                        // offline toast.
                        MyActivityTask myActivityTask = new MyActivityTask(7, MyActivity.this, e);
                        runOnUiThread(myActivityTask);
                    }

                    @Override
                    public void onNext(String response) {
                        // Kind 0 decrypts and parses the response, then either fills the list or
                        // shows the empty state.
                        MyActivityTask myActivityTask = new MyActivityTask(0, MyActivity.this, response);
                        runOnUiThread(myActivityTask);
                    }
                });
    }

    @OnClick(R.id.btnClearActivity)
    public void btnClearActivity() {

        // setCancelable(false) leaves the two buttons as the only way to close the dialog. Confirm
        // goes to MyActivityListener with kind 0.
        FincasysDialog dialog = new FincasysDialog(MyActivity.this, 4);
        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("delete_all_activity"));
        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        dialog.setConfirmClickListener(new MyActivityListener(this, 0));
        dialog.show();
    }

    private void deleteAllActivities(FincasysDialog dialog) {
        // The progress dialog is handed to MyActivityDialogTask, which dismisses it on success, on
        // a parse failure and on a network error.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(preferenceManager.getJSONKeyStringObject("deleting"));
        progressDialog.show();
        getCallSociety().deleteAcitivity("deleteAcitivity",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Kind 2 closes the progress dialog and shows the offline message.
                        MyActivityDialogTask myActivityDialogTask = new MyActivityDialogTask(MyActivity.this, progressDialog, e, 2);
                        runOnUiThread(myActivityDialogTask);
                    }

                    @Override
                    public void onNext(String response) {
                        // Kind 0 reloads the list when the status is 200. Otherwise it shows the
                        // server's message.
                        MyActivityDialogTask myActivityDialogTask = new MyActivityDialogTask(MyActivity.this, progressDialog, response, 0);
                        runOnUiThread(myActivityDialogTask);
                    }
                });
        // The confirm dialog closes as soon as the request is sent, without waiting for the reply.
        // The progress dialog covers the wait.
        dialog.dismiss();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here for calls that don't come from the gesture, such as the
        // reload after a successful delete. MyActivityTask switches it off.
        swipeActivity.setRefreshing(true);
        getActivity();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow hides the keyboard and closes the screen. super still runs for every item,
        // including this one.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(MyActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
