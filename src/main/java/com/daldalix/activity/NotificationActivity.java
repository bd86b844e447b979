/*
 * Shows the user's notification list, fetched through getCallSociety() and handed to
 * NotificationListSubscriber, with pull-to-refresh that reloads and hides the spinner after a
 * fixed delay. A delete button opens a confirmation dialog that asks the server to delete all
 * notifications and posts the outcome back to the UI thread. Requests subscribe on the io
 * scheduler but are observed on a new thread, so every result handler must switch to the UI thread
 * with runOnUiThread before touching views. Bound views and notificationAdapter are
 * package-visible so the subscriber classes can update them.
 */
package com.daldalix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalix.utils.DismissDialogListener;
import com.daldalix.R;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class NotificationActivity extends BaseActivityClass {

    // Replaced by a new dialog on every delete tap.
    FincasysDialog fincasysDialog;
    // Not assigned in this class; NotificationDeleteSubscriber reads it to remove a row and check
    // whether the list is empty.
    NotificationAdapter notificationAdapter;
    @SuppressLint({})
    @BindView(R.id.recycler_notification)
    RecyclerView recyclerView;
    @SuppressLint({})
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lin_nodata)
    LinearLayout lin_nodata;

    @SuppressLint({})
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @SuppressLint({})
    @BindView(R.id.tv_no_Data)
    TextView tv_no_Data;
    @SuppressLint({})
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @SuppressLint({})
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;

    @Override
    public int getContentView() {
        return R.layout.activity_notification;
    }

    @SuppressLint({})
    @OnClick(R.id.leftIcon)
    public void home() {
        // Hides the save icon on the dashboard activity, held statically by Delegate, before
        // leaving; the same step runs in onOptionsItemSelected.
        Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
        finish();
    }


    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intentExtras) {
        super.onViewReady(savedInstanceState, intentExtras);

        setSupportActionBar(toolbar);
        tv_title.setText(preferenceManager.getJSONKeyStringObject("notifications"));


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The delete-all icon starts hidden.
        imgDelete.setVisibility(View.GONE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The spinner is stopped after 2500 ms whether or not the reload has answered by then.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopRefreshing(), 2500);
        });

        // Initial state before the first load: only the loading panel shows.
        lin_ps_load.setVisibility(View.VISIBLE);
        lin_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        initCode();
        iv_back.setOnClickListener(this::closeScreen);

    }

    // The delayed end of a pull-to-refresh, as SplashScreen$$ExternalSyntheticLambda6 runs it.
    static void endPullToRefresh(NotificationActivity activity) {
        activity.stopRefreshing();
    }

    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    private void closeScreen(View view) {
        finish();
    }

    final void initCode() {
        // Results arrive on a fresh background thread, which is why NotificationListSubscriber
        // posts its work to the UI thread.
        getCallSociety().getNotificationList("getNotification", preferenceManager.getRegisteredUserId(), "1", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new NotificationListSubscriber(this));
    }


    @SuppressLint({})
    @OnClick(R.id.imgDelete)
    public void imgDelete() {
        fincasysDialog = new FincasysDialog(this, 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_delete_all_notification"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(new DismissDialogListener());
        // Confirming dismisses the dialog and shows the loading indicator before the delete-all
        // request is sent.
        fincasysDialog.setConfirmClickListener(dialog -> {
            dialog.dismiss();
            tools.showLoading();
            getCallSociety().deleteAllNotification("DeleteUserNotificationAll", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public final void onCompleted() {
                        }

                        @Override
                        public final void onError(Throwable e) {
                            // Both callbacks run on the new-thread scheduler, so they hand the
                            // error or response to runOnUiThread.
                            MyActivity$1$$ExternalSyntheticLambda0 lambda = new MyActivity$1$$ExternalSyntheticLambda0(12, NotificationActivity.this, e);
                            NotificationActivity.this.runOnUiThread(lambda);
                        }

                        @Override
                        public final void onNext(Object o) {
                            String s = (String) o;
                            MyActivity$1$$ExternalSyntheticLambda0 lambda = new MyActivity$1$$ExternalSyntheticLambda0(11, NotificationActivity.this, s);
                            NotificationActivity.this.runOnUiThread(lambda);
                        }
                    });
        });
        fincasysDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home handling mirrors home(): hide the keyboard and the dashboard save icon, finish,
        // then still return super's result.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
