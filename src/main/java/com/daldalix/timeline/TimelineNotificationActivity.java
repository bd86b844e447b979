/*
 * Shows the user's timeline notifications in a pull-to-refresh list and lets the user delete one
 * entry or all of them. onCreate builds the REST service and then calls initCode. initCode fetches
 * the list on an io thread, moves to the UI thread to parse it, and builds a new adapter with its
 * click callbacks. Tapping an item opens SingleFeedActivity through waitResultForEditTimeLine.
 * Deleting an item, or tapping the toolbar delete icon, asks for confirmation in a FincasysDialog,
 * sends the delete request and, on success, reloads through initCode. Results arrive on a new
 * background thread, so each subscriber posts its view work with runOnUiThread.
 */
package com.daldalix.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.utils.DismissDialogListener;
import com.daldalix.R;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.DeleteCommonResponse;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class TimelineNotificationActivity extends AppCompatActivity {

    @BindView(R.id.lin_nodata)
    LinearLayout lin_nodata;
    @BindView(R.id.recycler_notification)
    RecyclerView recyclerView;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.TvNoNotificationAvailable)
    TextView TvNoNotificationAvailable;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    NotificationAdapter notificationAdapter;
    PreferenceManager preferenceManager;
    /**
     * Built once in onCreate. It must exist before the first initCode call, and both delete paths
     * use it too.
     */
    RestCall call;
    Tools tools;
    /**
     * Holds whichever confirmation dialog was built last. The per-item delete callbacks dismiss
     * the dialog through this field, not through their listener argument.
     */
    FincasysDialog fincasysDialog;
    /**
     * Keeps only the latest list fetch so that onDestroy can unsubscribe it. Delete requests are
     * not stored here, so onDestroy does not cancel them.
     */
    Subscription timelineSubscription;

    public TimelineNotificationActivity() {
    }



    /**
     * Requests the timeline list for the stored user, society, unit and language, and stores the
     * new request in timelineSubscription. It runs from onCreate, from a pull-to-refresh and after
     * each successful delete. Each success replaces the adapter rather than updating the old one.
     */
    final void initCode() {
        timelineSubscription = call.getNotificationTimeline("getNotificationTimeline", preferenceManager.getRegisteredUserId(), "1", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            // A failed fetch hides the list and the loader and shows the empty text. It also stops
            // the swipe spinner, so a reload started by a pull or by delete-all does not keep
            // spinning.
            public void onError(Throwable e) {
                TimelineNotificationActivity.this.runOnUiThread(() -> {
                    tools.dismissLoading();
                    stopRefreshing();
                    recyclerView.setVisibility(View.GONE);
                    lin_ps_load.setVisibility(View.GONE);
                    TvNoNotificationAvailable.setVisibility(View.VISIBLE);

                });
            }

            public void onNext(String response) {
                TimelineNotificationActivity.this.runOnUiThread(() -> {
                    tools.dismissLoading();
                    Gson gson = new Gson();
                    // List responses go through GzipUtils.decrypt before Gson parses them. The
                    // delete responses below are parsed as received.
                    final NotificationResponse responseModel = gson.fromJson(GzipUtils.decrypt(response), NotificationResponse.class);
                    final boolean isSuccess = responseModel.success;
                    // When success is false, the no-data views are shown and the swipe spinner is
                    // stopped.
                    if (isSuccess) {
                        stopRefreshing();
                        lin_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built on every successful load, so the click interface
                        // has to be set again on each one.
                        notificationAdapter = new NotificationAdapter(responseModel, TimelineNotificationActivity.this, true);
                        recyclerView.setAdapter(notificationAdapter);
                        notificationAdapter.setUpInterFace(new NotificationAdapter.RecyclerOnclickInterFace() {
                            @Override
                            public void ClickAction(int position, String type, String ItemId, NotificationResponse.Notification action) {
                                // Opens the single feed for the tapped item. Its result comes back
                                // through the launcher registered in onCreate.
                                Intent intent = new Intent(TimelineNotificationActivity.this, SingleFeedActivity.class);
                                intent.putExtra("feedId", ItemId);
                                intent.putExtra("isFromFCM", false);
                                waitResultForEditTimeLine.launch(intent);
                            }

                            @Override
                            public void ClickNext(int position, String timeline_id) {

                                // Builds a fresh confirmation dialog in the shared field each
                                // time, with texts looked up in preferenceManager by key.
                                fincasysDialog = new FincasysDialog(TimelineNotificationActivity.this, 4);
                                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                                fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                fincasysDialog.setCancelable(false);
                                // Cancel only dismisses the dialog. Only confirm sends the delete
                                // request.
                                fincasysDialog.setCancelClickListener(new DismissDialogListener());
                                fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                    tools.showLoading();
                                    // Deletes one timeline entry by its id with the type
                                    // "TimeLine". The loading overlay stays up until onNext or
                                    // onError dismisses it.
                                    call.getNotificationTimelineDelete("getNotificationTimelineDelete", preferenceManager.getRegisteredUserId(), timeline_id, "TimeLine", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            TimelineNotificationActivity.this.runOnUiThread(() -> {
                                                // On failure the dialog and the loader close and an
                                                // error toast appears. The list is left as it was.
                                                fincasysDialog.dismiss();
                                                tools.dismissLoading();
                                                Toast.makeText(TimelineNotificationActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                                            });
                                        }

                                        @Override
                                        public void onNext(String response) {
                                            TimelineNotificationActivity.this.runOnUiThread(() -> {
                                                fincasysDialog.dismiss();
                                                tools.dismissLoading();
                                                Gson gson = new Gson();
                                                final DeleteCommonResponse responseModelDelete = gson.fromJson(response, DeleteCommonResponse.class);
                                                boolean isSuccess1 = responseModelDelete.success;
                                                if (isSuccess1) {
                                                    // On success the whole list is fetched again instead
                                                    // of the row being removed locally. If a dashboard
                                                    // is registered in Delegate, it also refreshes its
                                                    // notification and timeline counts.
                                                    initCode();
                                                    if (Delegate.dashBoardActivity != null) {
                                                        Delegate.dashBoardActivity.loadNotificationCount();
                                                        Delegate.dashBoardActivity.getSocityTimelineCount();
                                                    }

                                                } else {
                                                    Toast.makeText(TimelineNotificationActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                });
                                fincasysDialog.show();

                            }
                        });
                    } else {
                        stopRefreshing();
                        lin_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        TvNoNotificationAvailable.setVisibility(View.VISIBLE);
                    }

                });

            }
        });
    }

    // The delayed end of a pull-to-refresh, as TimelineStateRunnable runs it.
    static void endRefresh(TimelineNotificationActivity activity) {
        activity.stopRefreshing();
    }

    /**
     * Called from both result paths of the list fetch, from endRefresh, and from the 2500 ms
     * fallback in the refresh listener.
     */
    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels a list fetch that is still running, so its callbacks are not delivered after the
        // activity is destroyed.
        if (timelineSubscription != null) {
            timelineSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.imgBack)
    public void imgBack() {
        finish();
    }

    @OnClick(R.id.imgDelete)
    public void imgDelete() {

        // Asks before deleting all timeline notifications. Unlike the per-item delete, this dialog
        // dismisses itself before the request starts.
        fincasysDialog = new FincasysDialog(TimelineNotificationActivity.this, 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_delete_all_notification"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(new DismissDialogListener());
        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            tools.showLoading();
            // Sends the user, society and language ids. Unlike the per-item calls, no unit id is
            // included here.
            call.DeleteUserNotificationAllTimline("DeleteUserNotificationAllTimline", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure the list stays as it is and an error toast is shown.
                    TimelineNotificationActivity.this.runOnUiThread(() -> {
                        tools.dismissLoading();
                        Toast.makeText(TimelineNotificationActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onNext(String response) {

                    TimelineNotificationActivity.this.runOnUiThread(() -> {
                        tools.dismissLoading();
                        Gson gson = new Gson();
                        final DeleteCommonResponse responseModelDelete = gson.fromJson(response, DeleteCommonResponse.class);
                        boolean isSuccess1 = responseModelDelete.success;
                        if (isSuccess1) {
                            // Show the spinner while the list reloads. initCode clears it.
                            swipe.setRefreshing(true);
                            initCode();
                        } else {
                            Toast.makeText(TimelineNotificationActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        });
        fincasysDialog.show();

    }

    /**
     * Registered in onCreate. A result launcher has to be registered before the activity starts,
     * so it cannot be created lazily in the click handler.
     */
    ActivityResultLauncher<Intent> waitResultForEditTimeLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_notification);
        ButterKnife.bind(this);
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(this);
        tv_title.setText(preferenceManager.getJSONKeyStringObject("timeline_notifications"));
        // A pull reloads through initCode and also schedules stopRefreshing after 2500 ms. The
        // spinner therefore ends even if the request has not answered by then.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopRefreshing(), 2500L);
        });
        // The service carries the base URL, the API key, the user id, and a password from
        // Tools.getCurrentPassword, which is given the society id, user id and stored mobile
        // number. It has to be built before the initCode call below.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initCode();
        // When a dashboard is registered in Delegate, opening this screen hides its timeline
        // notification badge.
        if (Delegate.dashBoardActivity != null) {
            Delegate.dashBoardActivity.tv_noti_count_timeline.setVisibility(View.GONE);
        }
        // Pass a successful edit from the opened feed back to this activity's caller
        waitResultForEditTimeLine = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is passed on, with an empty Intent. Any other result code
                        // leaves this activity's result unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                        }
                    }
                });


    }


}
