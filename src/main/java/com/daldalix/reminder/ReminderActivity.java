/*
 * Shows the signed-in user's reminders from the server in a swipe-to-refresh list and lets the
 * user add, complete or delete them. onCreate builds the RestCall client and runs the notification
 * and overlay permission flow. onResume then loads the list through getMyReminder, which uses the
 * decrypted reply to choose between the loading, empty, error and list views, and attaches the row
 * handlers. Those handlers ask for confirmation in a dialog and then call completeReminder or
 * deleteReminder. On success, those methods cancel the reminder's local alarm through
 * cancelReminder and reload the list. Every method that touches a view relies on the ButterKnife
 * bind in onCreate having run first.
 */
package com.daldalix.reminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fields below are filled in onCreate and read later by the request callbacks, which reach
 * them through this instance on the UI thread.
 */
@SuppressLint({})
public class ReminderActivity extends AppCompatActivity {

    @BindView(R.id.rvMyReminder)
    RecyclerView rvMyReminder;
    // A new adapter replaces this one on each successful load in getMyReminder, so the row
    // listener is set again after every reload.
    ReminderAdapter reminderAdapter;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    // Supplies the base URL, key and ids sent with every request. It also supplies the localized
    // texts looked up by key through getJSONKeyStringObject.
    PreferenceManager preferenceManager;
    // Shows and stops the loader that is on screen while a complete or delete request is in
    // flight.
    Tools tools;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    // This progress view is used only for a non-swipe load; a swipe load shows the refresh spinner
    // instead.
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.swipeReminder)
    SwipeRefreshLayout swipeReminder;
    // Service proxy created once in onCreate; every request in this class goes through it.
    RestCall call;
    @BindView(R.id.fabAddReminder)
    FloatingActionButton fabAddReminder;

    // Opens the system overlay-permission screen and, on return, checks Settings.canDrawOverlays
    // again to report the result in a toast.
    ActivityResultLauncher<Intent> waitResultForPermission;

    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // The annotated fields stay null until this bind runs, so it must come before every view
        // access below.
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);
        // The client is built from the stored base URL, key and user id, plus a password that
        // Tools.getCurrentPassword derives from the society id, user id and stored mobile number.
        // It is built once, so a change to any of these only takes effect when the activity is
        // created again.
        call = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        // The title, like most texts here, is a localized string looked up by key rather than an
        // Android resource.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("my_reminders"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvMyReminder.setHasFixedSize(true);
        rvMyReminder.setLayoutManager(new LinearLayoutManager(this));
        // A pull-to-refresh reloads with isSwipe true, which keeps the current list on screen
        // under the spinner instead of switching to the progress view.
        swipeReminder.setOnRefreshListener(() -> getMyReminder(true));
        // Registered here in onCreate because an activity result launcher must be registered
        // before the activity reaches STARTED.
        waitResultForPermission = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (Settings.canDrawOverlays(ReminderActivity.this)) {
                        // ✅ Permission granted
                        Toast.makeText(ReminderActivity.this, "Overlay permission granted", Toast.LENGTH_SHORT).show();
                    } else {
                        // ❌ Permission denied
                        Toast.makeText(ReminderActivity.this, "Overlay permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        try {
            // Notification state decides the branch. With notifications on, only the overlay
            // permission is left to request. With them off, notifications are requested first, and
            // overlay is requested only after a grant.
            boolean per = getNotificationPermission();
            if (per) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(
                            this,
                            "Please Give Display Over Other App Permission To " + "'" + getString(R.string.app_name) + "'",
                            Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    waitResultForPermission.launch(intent);
                }
            } else {
                // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions
                // the user can turn notifications back on only in the app settings, so the
                // snackbar points there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Permissions.checkAsk(ReminderActivity.this
                            , new String[]{Manifest.permission.POST_NOTIFICATIONS}
                            , getString(R.string.notification_per)
                            , null
                            , new PermissionHandler() {
                                @SuppressLint({})
                                @Override
                                public void onGranted() {
                                    // After a notification grant, the overlay screen opens only if
                                    // drawing over other apps is not yet allowed.
                                    if (Settings.canDrawOverlays(ReminderActivity.this)) {

                                    } else {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getPackageName()));
                                        waitResultForPermission.launch(intent);
                                    }
                                }
                            });
                } else {
                    showNotificationPermissionDialog();
                }
            }
        } catch (Exception e) {
            // Any failure in the permission flow is only logged, so the screen still opens and
            // onResume still loads the list.
            e.printStackTrace();
        }
    }

    // Reads the app-wide notification switch through the application instance rather than this
    // activity. On API 33+ it also returns false while the runtime permission is not granted.
    public boolean getNotificationPermission() {
        AppLevel appLevel = AppLevel.getInstance();
        return NotificationManagerCompat.from(appLevel).areNotificationsEnabled();
    }

    // Shows an indefinite snackbar and appends an inflated view to it that holds a message and two
    // buttons. The first button only dismisses the snackbar. The second dismisses it and opens
    // this app's system details page, where notifications can be turned on.
    @SuppressLint({})
    private void showNotificationPermissionDialog() {

        Toast.makeText(this, "Open Notification", Toast.LENGTH_SHORT).show();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                preferenceManager.getJSONKeyStringObject("notification_request"), Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();

        // The bottom margin is 50 minus the navigation bar height, which moves the snackbar down
        // over the bar area; for a 126 px bar the margin is -76 px.
        int navBarHeight = DashBoardActivity.getNavBarHeight(this);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        params2.setMargins(0, 0, 0, -navBarHeight + 50);
        snackBarView.setLayoutParams(params2);
        snackBarView.setPadding(0, 0, 0, 0);
        snackBarView.setLayoutParams(params2);

        // Inflated with a null parent, so its root layout params are dropped and the MATCH_PARENT
        // params passed to addView below apply instead.
        View snackView = getLayoutInflater().inflate(R.layout.notification_enable_view, null);

        ((TextView) snackView.findViewById(R.id.message_text_view)).setText(preferenceManager.getJSONKeyStringObject("notification_request"));
        TextView btn_setting = snackView.findViewById(R.id.first_text_view);
        btn_setting.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        btn_setting.setOnClickListener(view -> snackbar.dismiss());
        // The same variable is reused for the second button; the first button's listener was
        // already set on its own view before this reassignment.
        btn_setting = snackView.findViewById(R.id.second_text_view);
        btn_setting.setText(preferenceManager.getJSONKeyStringObject("open_settings"));
        btn_setting.setOnClickListener(view -> {
            snackbar.dismiss();
            final Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(i);
        });

        // Appended as a child of the snackbar's layout, so it is drawn together with the
        // snackbar's own content.
        snackBarView.addView(snackView, params);
        snackbar.show();

    }

    // Opens the add screen. A new reminder appears on return because onResume reloads the list.
    @OnClick(R.id.fabAddReminder)
    public void fabAddNote() {
        Intent intent = new Intent(this, AddReminderActivity.class);
        startActivity(intent);
    }

    // With isSwipe false this is a full load: the progress view is shown and the list and empty
    // view are hidden until the reply arrives. With isSwipe true the current screen is kept and
    // the refresh spinner shows progress. Every reply path below turns the spinner off.
    @SuppressLint({})
    public void getMyReminder(boolean isSwipe) {
        if (!isSwipe) {
            lin_ps_load.setVisibility(View.VISIBLE);
            linLayNoData.setVisibility(View.GONE);
            rvMyReminder.setVisibility(View.GONE);
        }
        // The request runs on the io scheduler and its reply is delivered on the main thread, so
        // the runOnUiThread wrappers below run their bodies immediately.
        call.getReminder(
                "getReminder",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @SuppressLint({})
                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the empty view shows a server error; the list's
                        // visibility is not changed here.
                        runOnUiThread(() -> {
                            lin_ps_load.setVisibility(View.GONE);
                            swipeReminder.setRefreshing(false);
                            linLayNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(preferenceManager.getJSONKeyStringObject("server_error"));
                        });
                    }

                    @SuppressLint({})
                    @Override
                    public void onNext(Object object) {
                        runOnUiThread(() -> {
                            lin_ps_load.setVisibility(View.GONE);
                            swipeReminder.setRefreshing(false);
                            try {
                                // Each reply is an encrypted string that GzipUtils.decrypt turns
                                // into JSON before Gson maps it. A reply that is not a String
                                // fails the cast and ends up in the catch below.
                                ReminderResponse response = new Gson()
                                        .fromJson(GzipUtils.decrypt((String) object), ReminderResponse.class);
                                // Status "200" is success, "100" ends the session, and any other
                                // status shows the server's message as the empty text. A null
                                // status or a null reminder list throws and is reported as a
                                // server error.
                                if (response.getStatus().equals("200")) {
                                    // An empty reminder list is shown as the no-data view rather
                                    // than as an empty RecyclerView.
                                    if (response.getReminder().isEmpty()) {
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        rvMyReminder.setVisibility(View.GONE);
                                        tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    } else {
                                        linLayNoData.setVisibility(View.GONE);
                                        rvMyReminder.setVisibility(View.VISIBLE);
                                        reminderAdapter = new ReminderAdapter(ReminderActivity.this, response.getReminder());
                                        rvMyReminder.setAdapter(reminderAdapter);

                                        // The row actions only ask for confirmation and then
                                        // delegate; the request methods handle the loader, the
                                        // alarm and the reload.
                                        reminderAdapter.setUpInterFace(new ReminderAdapter.RecyclerOnclickInterFace() {
                                            @Override
                                            public void onDeleteClick(int position, ReminderResponse.Reminder data) {
                                                FincasysDialog dialog = new FincasysDialog(ReminderActivity.this, 4);
                                                dialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
                                                dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                                dialog.setCancelable(false);
                                                dialog.setCancelClickListener(FincasysDialog::dismiss);
                                                dialog.setConfirmClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismiss();
                                                    deleteReminder(data);
                                                });
                                                dialog.show();
                                            }

                                            @Override
                                            public void onDoneClick(int position, ReminderResponse.Reminder data) {
                                                FincasysDialog dialog = new FincasysDialog(ReminderActivity.this, 0);
                                                dialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_complete"));
                                                dialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
                                                dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
                                                dialog.setCancelable(false);
                                                dialog.setCancelClickListener(FincasysDialog::dismiss);
                                                dialog.setConfirmClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismiss();
                                                    completeReminder(data);
                                                });
                                                dialog.show();
                                            }
                                        });

                                    }
                                } else if (response.getStatus().equals("100")) {
                                    // Tools.logout handles this status, so no list or empty view
                                    // is updated.
                                    Tools.logout(ReminderActivity.this);
                                } else {
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    rvMyReminder.setVisibility(View.GONE);
                                    tvNoData.setText(response.getMessage());
                                }

                            } catch (Exception e) {
                                // Decrypt or parse failures are logged and shown as a server error
                                // in the empty view. The progress views were already hidden above.
                                e.printStackTrace();
                                linLayNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(preferenceManager.getJSONKeyStringObject("server_error"));
                            }
                        });
                    }
                });
    }


    // Marks a reminder as done on the server. The reply is observed on a new thread, so each view
    // update is posted back with runOnUiThread. On status 200 the spinner is switched on first,
    // then the local alarm is cancelled and the list is reloaded as a swipe load, so the spinner
    // stays visible until that load answers.
    final void completeReminder(ReminderResponse.Reminder reminder) {
        tools.showLoading();
        call.completeReminder(
                "completeReminder",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                reminder.getReminderId(),
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.toast(ReminderActivity.this, preferenceManager.getJSONKeyStringObject("server_error"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(Object object) {
                        runOnUiThread(() -> {
                            try {
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) object), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    Tools.toast(ReminderActivity.this, "" + response.getMessage(), 0);
                                    swipeReminder.setRefreshing(true);
                                    cancelReminder(reminder);
                                    getMyReminder(true);
                                } else {
                                    Tools.toast(ReminderActivity.this, response.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                // A decrypt or parse failure here is logged, the loader is
                                // stopped and a server error is shown.
                                e.printStackTrace();
                                tools.stopLoading();
                                Tools.toast(ReminderActivity.this, preferenceManager.getJSONKeyStringObject("server_error"), VariableBag.ERROR);
                            }
                        });
                    }
                });
    }

    // Follows the same flow as completeReminder for deletion. Differences: the request sends the
    // reminder id without the society id, and the server message is shown before the alarm is
    // cancelled.
    final void deleteReminder(ReminderResponse.Reminder reminder) {
        tools.showLoading();
        call.deleteReminder("deleteReminder",
                reminder.getReminderId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.toast(ReminderActivity.this, preferenceManager.getJSONKeyStringObject("server_error"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(Object object) {
                        runOnUiThread(() -> {
                            try {
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) object), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    swipeReminder.setRefreshing(true);
                                    Tools.toast(ReminderActivity.this, response.getMessage(), VariableBag.ERROR);
                                    cancelReminder(reminder);
                                    getMyReminder(true);
                                } else {
                                    Tools.toast(ReminderActivity.this, response.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                tools.stopLoading();
                                Tools.toast(ReminderActivity.this, preferenceManager.getJSONKeyStringObject("server_error"), VariableBag.ERROR);
                            }
                        });
                    }
                });
    }

    // Cancels a reminder's alarm by rebuilding a PendingIntent that matches the scheduled one:
    // same receiver class and same request code. Extras are not part of PendingIntent matching, so
    // the title and date only need to be present, not equal.
    public void cancelReminder(ReminderResponse.Reminder reminder)  {
        Intent alarmIntent = new Intent(this
                , ReminderNotificationBroadcastReceiver.class);
        alarmIntent.putExtra("reminderTitle", reminder.getReminderText());
        alarmIntent.putExtra("reminderDate", reminder.getReminderDateView());
        // Must match the broadcast PendingIntent (and request code) used when the alarm was scheduled
        PendingIntent pendingIntent = null;
        // The request code is the reminder id on API 31+ and its negation below that, as when the
        // alarm is set; id "42" gives 42 or -42. API 31+ requires an explicit mutability flag,
        // hence FLAG_IMMUTABLE there. A non-numeric id throws NumberFormatException before
        // anything is cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this
                    , Integer.parseInt(reminder.getReminderId())
                    , alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this
                    , -Integer.parseInt(reminder.getReminderId())
                    , alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the screen; the call still falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after onCreate and each return from the
        // add screen, and always as a full load with the progress view.
        super.onResume();
        getMyReminder(false);
    }

}
