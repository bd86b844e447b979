/*
 * Loads a list of wishes from the server with the "ViewWishes" call and shows it in a RecyclerView
 * with swipe-to-refresh, switching between a loading panel, a no-data panel and the list. Each
 * response string is passed through GzipUtils.decrypt and parsed with Gson, and view work is
 * posted back with runOnUiThread. A tap on an item is routed by its click action: it opens a
 * screen, asks for location permission first, or returns a result to the caller and finishes.
 * Deleting one item or all items goes through a confirmation dialog and then a delete call. The
 * inner classes form a chain, WishesSubscriber → NotificationClickHandler → DeleteConfirmListener
 * → DeleteSubscriber → DeleteResponseTask, and each one reaches the activity, its
 * notificationAdapter and its fincasysDialog through the link before it.
 */
package com.daldalix.birthdaywishes;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.CustomNotificationActivity;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ViewBirthDayWishesActivity extends BaseActivityClass {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_Data)
    TextView tv_no_Data;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.lin_nodata)
    LinearLayout lin_nodata;
    @BindView(R.id.recycler_notification)
    RecyclerView recyclerView;
    /**
     * Created on the first successful load and reused afterwards through updateData.
     * DeleteResponseTask removes rows from it, so a single delete needs a load to have succeeded
     * first.
     */
    NotificationAdapter notificationAdapter;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Shared by both confirmation flows. Each new dialog, for delete-all or for a single item,
     * replaces the one held here.
     */
    FincasysDialog fincasysDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_view_birth_day_wishes;
    }

    /**
     * Hides the dashboard's save-post icon before closing, so Delegate.dashBoardActivity must not
     * be null when this runs.
     */
    @OnClick(R.id.iv_home)
    public void home() {

        Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_delete)
    public void imgDelete() {
        // Confirm hands the dialog to deleteAllNotifications, which dismisses it itself. Cancel
        // only dismisses it.
        fincasysDialog = new FincasysDialog(this, 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_delete_all_notification"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(fincasysDialog -> fincasysDialog.dismiss());
        fincasysDialog.setConfirmClickListener(this::deleteAllNotifications);
        fincasysDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toolbar up arrow: hides the keyboard and the dashboard icon, then finishes. The super
        // result is still returned for every item.
        if (id == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewReady(Bundle instance, Intent intent) {
        super.onViewReady(instance, intent);
        setSupportActionBar(toolbar);
        tv_title.setText(preferenceManager.getJSONKeyStringObject("view_wishes"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipe.setOnRefreshListener(this::reloadWishes);

        // Starts in the loading state. The WishesSubscriber created by initCode later swaps in
        // either the list or the no-data panel.
        lin_ps_load.setVisibility(View.VISIBLE);
        lin_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        initCode();
        // Unlike home(), the back arrow only finishes and leaves the dashboard icon as it is.
        iv_back.setOnClickListener(v -> {
            close(v);
        });
    }

    private void close(View v) {
        finish();
    }

    private void reloadWishes() {
        // The spinner is stopped by a fixed 2500 ms timer, not by the response. It can disappear
        // before the new data arrives, or stay up after it has arrived.
        swipe.setRefreshing(true);
        initCode();
        new Handler(Looper.getMainLooper()).postDelayed(this::hideRefreshing, 2500);
    }

    private void hideRefreshing() {
        swipe.setRefreshing(false);
    }

    /**
     * Every call subscribes a fresh WishesSubscriber. Results are observed on a new background
     * thread, not the main thread, which is why the subscriber switches to the UI thread before
     * touching views. It is called on start, on refresh, after delete-all, and after a failed
     * single-delete parse.
     */
    final void initCode() {
        getCallSociety().ViewWishes("ViewWishes",
                        preferenceManager.getRegisteredUserId(), "1", preferenceManager.getSocietyId(), preferenceManager.getUnitId(),
                        preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new WishesSubscriber(this));
    }

    /**
     * Dismisses the confirmation dialog first, then shows the loading overlay until the delete-all
     * response or error arrives.
     */
    private void deleteAllNotifications(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
        tools.showLoading();
        getCallSociety().deleteAllNotification("DeleteUserNotificationAll",
                        preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(),
                        preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the overlay is stopped and the error is logged. The list is
                        // left as it was and no toast is shown.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Log.e("error", "onError: " + e.getMessage());
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String res = (String) o;
                        runOnUiThread(() -> {
                            try {
                                // Whether parsing succeeds or fails, loading stops and initCode
                                // reloads the whole list. On success the server's message is also
                                // toasted.
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(res), CommonResponse.class);
                                tools.stopLoading();
                                Tools.toast(ViewBirthDayWishesActivity.this, "" + commonResponse.getMessage(), 0);
                                initCode();
                            } catch (Exception e) {
                                tools.stopLoading();
                                Log.e("error", "onNext: " + e.getMessage());
                                initCode();
                            }

                        });
                    }
                });
    }

    /**
     * Handles the list response. The activity reference it holds is the one that every later
     * handler in the chain reaches through it.
     */
    class WishesSubscriber extends Subscriber {
        private final ViewBirthDayWishesActivity activity;

        public WishesSubscriber(ViewBirthDayWishesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Any error, not only a lost connection, shows the no-data panel and the
            // "no_internet_connection" toast.
            this.activity.runOnUiThread(() -> {
                WishesSubscriber.this.activity.lin_ps_load.setVisibility(View.GONE);
                WishesSubscriber.this.activity.lin_nodata.setVisibility(View.VISIBLE);
                WishesSubscriber.this.activity.recyclerView.setVisibility(View.GONE);
                WishesSubscriber.this.activity.tv_no_Data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(WishesSubscriber.this.activity,
                        "" + activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                        VariableBag.ERROR);
                Log.e("error", "onError: " + e.getMessage());
            });
        }

        @Override
        public void onNext(Object o) {
            String res = (String) o;
            activity.runOnUiThread(() -> {
                try {
                    NotificationResponse notificationResponse = new Gson().fromJson(GzipUtils.decrypt(res), NotificationResponse.class);
                    // The parsed response is saved to preferences before its status is checked, so
                    // non-200 responses are stored too.
                    activity.preferenceManager.setObject("notificationResponce", notificationResponse);
                    // Status is compared as a string, ignoring case. Any other value shows no
                    // data. A null status throws and ends in the catch below with the same no-data
                    // result.
                    if (notificationResponse.getStatus().equalsIgnoreCase("200")) {
                        activity.lin_nodata.setVisibility(View.GONE);
                        activity.lin_ps_load.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        // Keeps the existing adapter when there is one, so a refresh updates the
                        // data in place instead of building a new adapter.
                        if (activity.notificationAdapter != null) {
                            activity.notificationAdapter.updateData(notificationResponse);
                        } else {
                            activity.notificationAdapter = new NotificationAdapter(notificationResponse, activity, false);
                            activity.recyclerView.setAdapter(activity.notificationAdapter);
                        }
                        // Each successful load installs a new NotificationClickHandler bound to
                        // this subscriber, replacing the previous one.
                        activity.notificationAdapter.setUpInterFace(clickHandler());
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        activity.recyclerView.setAdapter(activity.notificationAdapter);
                    } else {
                        activity.tv_no_Data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                        activity.lin_nodata.setVisibility(View.VISIBLE);
                        activity.lin_ps_load.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A decode or parse failure shows the same no-data panel as a non-200 status.
                    activity.tv_no_Data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                    activity.lin_nodata.setVisibility(View.VISIBLE);
                    activity.lin_ps_load.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.GONE);
                }

            });
        }

        private NotificationAdapter.RecyclerOnclickInterFace clickHandler() {
            return new NotificationClickHandler(this);
        }
    }

    /**
     * Routes taps and delete requests from the adapter. It reaches the activity through the
     * WishesSubscriber that created it.
     */
    class NotificationClickHandler implements NotificationAdapter.RecyclerOnclickInterFace {
        private final WishesSubscriber subscriber;

        public NotificationClickHandler(WishesSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void ClickAction(int id, String clickAction, String feedId, NotificationResponse.Notification notification) {
            // A null or empty click action does nothing.
            if (clickAction != null) {
                if (!clickAction.isEmpty()) {
                    // "custom_notification" opens a detail screen with the item's logo, title,
                    // description and date as extras. This activity stays open.
                    if (clickAction.equalsIgnoreCase("custom_notification")) {
                        Intent i = new Intent(subscriber.activity, CustomNotificationActivity.class);
                        i.putExtra("img", notification.getNotificationLogo());
                        i.putExtra("title", notification.getNotificationTitle());
                        i.putExtra("desc", notification.getNotificationDesc());
                        i.putExtra("time", notification.getNotificationDate());
                        subscriber.activity.startActivity(i);
                    } else if (clickAction.equalsIgnoreCase("vendor")) {
                        if (notification.getFeedId() != null && notification.getFeedId().length() > 0) {
                            Permissions.check(subscriber.activity, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                                    subscriber.activity.getString(R.string.location_per), null, new ProviderPermissionHandler(this, notification));
                        } else {
                            // Saves the logo as the no-data icon and returns RESULT_OK with the
                            // item's logo, checkNoti "1" and the click action, then finishes, so
                            // the caller decides what to open.
                            Intent resultIntent = new Intent();
                            subscriber.activity.preferenceManager.setNoDataIcon(notification.getNotificationLogo());
                            resultIntent.putExtra("img", notification.getNotificationLogo());
                            resultIntent.putExtra("checkNoti", "1");
                            resultIntent.putExtra("clickAction", clickAction);
                            subscriber.activity.setResult(RESULT_OK, resultIntent);
                            subscriber.activity.finish();
                        }
                    } else {
                        // Every other non-empty action is returned to the caller the same way. For
                        // example, an action "poll" finishes this screen with extras
                        // clickAction="poll" and checkNoti="1".
                        Intent resultIntent = new Intent();
                        subscriber.activity.preferenceManager.setNoDataIcon(notification.getNotificationLogo());
                        resultIntent.putExtra("img", notification.getNotificationLogo());
                        resultIntent.putExtra("checkNoti", "1");
                        resultIntent.putExtra("clickAction", clickAction);
                        subscriber.activity.setResult(RESULT_OK, resultIntent);
                        subscriber.activity.finish();
                    }
                }
            }
        }

        /**
         * Opens a per-item delete confirmation. Confirm passes the item's feedId and adapter
         * position to DeleteConfirmListener.
         */
        @Override
        public void ClickNext(int position, String feedId) {

            subscriber.activity.fincasysDialog = new FincasysDialog(subscriber.activity, 4);
            subscriber.activity.fincasysDialog.setTitleText(subscriber.activity.preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
            subscriber.activity.fincasysDialog.setCancelText(subscriber.activity.preferenceManager.getJSONKeyStringObject("cancel"));
            subscriber.activity.fincasysDialog.setConfirmText(subscriber.activity.preferenceManager.getJSONKeyStringObject("delete"));
            subscriber.activity.fincasysDialog.setCancelable(false);
            subscriber.activity.fincasysDialog.setCancelClickListener(fincasysDialog1 -> fincasysDialog1.dismiss());
            subscriber.activity.fincasysDialog.setConfirmClickListener(new DeleteConfirmListener(this, feedId, position));
            subscriber.activity.fincasysDialog.show();
        }
    }

    /**
     * Keeps the adapter position captured when the dialog was opened, so the matching row can be
     * removed once the server confirms.
     */
    class DeleteSubscriber extends Subscriber {
        private final NotificationClickHandler clickHandler;
        private final int position;

        public DeleteSubscriber(NotificationClickHandler clickHandler, int position) {
            this.clickHandler = clickHandler;
            this.position = position;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed delete stops the overlay, shows the connection toast and leaves the row in
            // place.
            clickHandler.subscriber.activity.runOnUiThread(() -> {
                clickHandler.subscriber.activity.tools.stopLoading();
                Tools.toast(clickHandler.subscriber.activity,
                        clickHandler.subscriber.activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                        VariableBag.ERROR);
                Log.e("error", "onError: " + e.getMessage());
            });
        }

        @Override
        public void onNext(Object o) {
            String res = (String) o;
            // This call is already observed on the main thread (see DeleteConfirmListener), so
            // runOnUiThread runs the task at once.
            clickHandler.subscriber.activity.runOnUiThread(new DeleteResponseTask(this, res, position));
        }
    }

    /**
     * Only the granted case is handled here. It opens the service provider screen with the
     * notification's feed id as "sp_id".
     */
    class ProviderPermissionHandler extends PermissionHandler {
        private final NotificationClickHandler clickHandler;
        private final NotificationResponse.Notification notification;

        public ProviderPermissionHandler(NotificationClickHandler clickHandler, NotificationResponse.Notification notification) {
            this.clickHandler = clickHandler;
            this.notification = notification;
        }

        @Override
        public void onGranted() {
            Intent i = new Intent(clickHandler.subscriber.activity, ServiceProviderMoreDetailActivity.class);
            i.putExtra("sp_id", notification.getFeedId());
            clickHandler.subscriber.activity.startActivity(i);
        }
    }

    /**
     * Runs the single-item delete once the user confirms.
     */
    class DeleteConfirmListener implements FincasysDialog.FincasysDialogListener {
        private final NotificationClickHandler clickHandler;
        private final String feedId;
        private final int position;

        public DeleteConfirmListener(NotificationClickHandler clickHandler, String feedId, int position) {
            this.clickHandler = clickHandler;
            this.feedId = feedId;
            this.position = position;
        }

        @Override
        public void onClick(FincasysDialog fincasysDialog) {
            fincasysDialog.dismiss();
            clickHandler.subscriber.activity.tools.showLoading();
            RestCall callSociety = clickHandler.subscriber.activity.getCallSociety();
            // The feedId from the adapter is sent as the identifier of the item to delete. Unlike
            // the other calls, results are observed on the Android main thread.
            callSociety.getDeleteNotification("DeleteUserNotification",
                    feedId, clickHandler.subscriber.activity.preferenceManager.getSocietyId(),
                    clickHandler.subscriber.activity.preferenceManager.getLanguageId()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeleteSubscriber(clickHandler, position));
        }
    }

    /**
     * Applies a single-delete response to the list on the UI thread.
     */
    class DeleteResponseTask implements Runnable {
        private final DeleteSubscriber subscriber;
        private final String res;
        private final int position;

        public DeleteResponseTask(DeleteSubscriber subscriber, String res, int position) {
            this.subscriber = subscriber;
            this.res = res;
            this.position = position;
        }

        @Override
        public void run() {
            try {
                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(res), CommonResponse.class);
                // The overlay is stopped before the status check, so it closes on both success and
                // server refusal.
                subscriber.clickHandler.subscriber.activity.tools.stopLoading();
                if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                    ViewBirthDayWishesActivity activity = subscriber.clickHandler.subscriber.activity;
                    ViewBirthDayWishesActivity birthDayWishesActivity = subscriber.clickHandler.subscriber.activity;
                    // Both local variables refer to the same activity. The row at the captured
                    // position is removed from the adapter.
                    activity.notificationAdapter.deleteNotification(position);
                    try {
                        // When the last row has been removed the count is 0, so the no-data panel
                        // replaces the list. Its text is not set here; it keeps whatever
                        // tv_no_Data already held.
                        if (birthDayWishesActivity.notificationAdapter.getItemCount() < 1) {
                            birthDayWishesActivity.lin_nodata.setVisibility(View.VISIBLE);
                            birthDayWishesActivity.lin_ps_load.setVisibility(View.GONE);
                            birthDayWishesActivity.recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a non-200 status the server's message is shown and the list is left
                    // unchanged.
                    Tools.toast(subscriber.clickHandler.subscriber.activity, commonResponse.getMessage(), VariableBag.INFO);
                }
            } catch (Exception e) {
                // If the response can't be decoded or parsed, the whole list is reloaded so it
                // matches the server again.
                subscriber.clickHandler.subscriber.activity.tools.stopLoading();
                Log.e("error", "run: " + e.getMessage());
                subscriber.clickHandler.subscriber.activity.initCode();
            }
        }
    }
}
