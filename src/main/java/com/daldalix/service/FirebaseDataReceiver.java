/*
 * Receives cloud-messaging broadcasts and turns each data payload into an action: refreshing open
 * screens, posting a system notification, switching or dropping a society login, or raising an SOS
 * alert. onReceive sets up the shared notification manager, vibrator and preference store, drops
 * any message whose numeric msg_id is not newer than the last one kept, and passes the rest to
 * nextStep. nextStep chooses a path from the body's click_action and menuClick keys and may
 * download an image on a worker thread into the bitmap fields. It then calls checkConditions,
 * which routes to sendNotification, sendNotificationFireChat or sendNotificationSOS. The
 * notification senders play their tones through playNotificationSound, which applies the stored
 * do-not-disturb rules, and open screens are reached through static references held in Delegate.
 */
package com.daldalix.service;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.activity.CustomNotificationActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.SOSAlertActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.birthdaywishes.ViewBirthDayWishesActivity;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.fireChat.ChatRecentMainActivity;
import com.daldalix.fireChat.FireChatGroupViewActivity;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.housie.HosieInfoPageActivity;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.restaurant.order.OrderHistoryActivity;
import com.daldalix.timeline.SingleFeedActivity;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-message working state lives in plain fields. onReceive fills notificationManager,
 * preferenceManager and vibe before any other method runs, and nextStep fills sound.
 * getBitmapFromUrl fills bitmap or bitmapSmall, which the sender methods read to choose a
 * notification layout.
 */
public class FirebaseDataReceiver extends BroadcastReceiver {
    /**
     * Picture downloaded from the payload's image key. When it is non-null, sendNotification and
     * sendNotificationFireChat show it as a big-picture notification. It is written on the
     * download thread and read later on that same thread, because checkConditions is called from
     * there.
     */
    Bitmap bitmap = null;
    /**
     * Icon downloaded from the small_icon key, shown as the notification's large icon when no big
     * picture is set.
     */
    Bitmap bitmapSmall = null;
    String TAG = FirebaseDataReceiver.class.getSimpleName();
    /**
     * Raw value of the payload's sound key. In sendNotification and sendNotificationFireChat, any
     * non-empty value lets a tone play in normal ringer mode; the value is never used as the tone
     * itself.
     */
    String sound;
    NotificationManager notificationManager;
    Vibrator vibe;
    private PreferenceManager preferenceManager;

    /**
     * Hour-minute format that playNotificationSound uses to compare the current time with the
     * custom do-not-disturb start and end. Parsing gives times on one fixed day, so only the time
     * of day counts.
     */
    @SuppressLint({"SimpleDateFormat", "simpledateformat"})
    SimpleDateFormat sdfCustome = new SimpleDateFormat("HH:mm");
    /**
     * Hour-minute-second format for the SOS age check. The payload time and the device's current
     * time are both parsed with it, so their difference is measured within a single day.
     */
    @SuppressLint({"SimpleDateFormat", "simpledateformat"})
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    /**
     * Runs for every delivered broadcast, but only the cloud-messaging receive action is
     * processed. The three shared services are fetched first because every later method reads
     * them. The foreground check is stored in VariableBag.isBackground inside its own try, so a
     * failure there does not stop the message.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        preferenceManager = new PreferenceManager(context);
        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        System.gc();
        try {
            VariableBag.isBackground = AppLevel.isAppInForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            Bundle bundleTmp = intent.getExtras();
            final Bundle bundle;
            if (bundleTmp == null) {
                // A missing extras bundle becomes an empty one, so RemoteMessage still builds. Its
                // data map is then empty, and nextStep falls through to its notification-payload
                // check.
                bundle = new Bundle();
            } else bundle = bundleTmp;
            // Removed before wrapping so the wake-lock id extra does not appear among the data
            // keys. A leftover key would make getData non-empty and send a notification-only
            // message down the data branch of nextStep.
            bundle.remove("android.support.content.wakelockid");
            final RemoteMessage remoteMessage = new RemoteMessage(bundle);

            // Only handle messages newer than the last handled one
            if (remoteMessage.getData().containsKey("msg_id") && remoteMessage.getData().get("msg_id") != null) {
                try {
                    // Example: stored last id 41 and incoming 42 gives 41 < 42, so "42" is saved
                    // before nextStep runs. A redelivered 42, or an incoming 40, is then dropped
                    // with no output. The id is saved before processing, so a message that fails
                    // later still counts as handled.
                    long new_msg_id = Long.parseLong(remoteMessage.getData().get("msg_id"));
                    long last_msg_id = Long.parseLong(preferenceManager.getKeyValueStringWithZero(VariableBag.LAST_NOTIFICATION_ID));
                    if (last_msg_id < new_msg_id) {
                        preferenceManager.setKeyValueString(VariableBag.LAST_NOTIFICATION_ID, remoteMessage.getData().get("msg_id"));
                        nextStep(context, remoteMessage);
                    }
                } catch (Exception e) {
                    // If either the incoming or the stored id is not a number, the parse throws.
                    // The message is then processed anyway without updating the stored id, so such
                    // messages are never deduplicated.
                    e.printStackTrace();
                    e.getLocalizedMessage();
                    nextStep(context, remoteMessage);
                }
            } else {
                // Messages with no msg_id skip deduplication entirely.
                nextStep(context, remoteMessage);
            }
        }
    }

    /**
     * Splits on payload kind. A non-empty data map goes through the keyed routing below. Otherwise
     * the title and body of the notification block are shown with no click data, so tapping opens
     * the dashboard. Each value is read by a fixed key and may be null.
     */
    private void nextStep(Context context, RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().isEmpty()) {
            final String title = remoteMessage.getData().get("title");
            final String message = remoteMessage.getData().get("body");
            final String clickAction = remoteMessage.getData().get("click_action");
            final String society_id = remoteMessage.getData().get("society_id");
            final String menuClick = remoteMessage.getData().get("menuClick");
            try {
                // Kept in a field because the sender methods run later, possibly on the download
                // thread, and read it there.
                sound = remoteMessage.getData().get("sound");
            } catch (Exception e) {

            }
            Tools.log(TAG, "title!!! " + title);
            Tools.log(TAG, "message!!! " + message);
            Tools.log(TAG, "clickAction!!! " + clickAction);
            Tools.log(TAG, "menuClick!!! " + menuClick);
            Tools.log(TAG, "society_id!!! " + society_id);
            Tools.log(TAG, "sound!!! " + sound);
            // myMsgRead is a silent read receipt. If a chat web view is open, its messages are
            // marked read, and no notification is posted in either case.
            if (clickAction != null && clickAction.length() > 0 && clickAction.equalsIgnoreCase("myMsgRead")) {
                if (Delegate.chatWebView != null && !Delegate.chatWebView.isDestroyed()) {
                    Delegate.chatWebView.updateReadAll();
                }
            } else if (menuClick != null && menuClick.length() > 0 && menuClick.equalsIgnoreCase(VariableBag.SUBSCRIBE)) {
                // clickAction carries the topic name here. The subscription runs asynchronously
                // and its result is ignored, while the notification is posted at once with an
                // empty menuClick, so a tap opens the recent-chat list in
                // sendNotificationFireChat.
                if (clickAction != null) {
                    FirebaseMessaging.getInstance().subscribeToTopic(clickAction).addOnSuccessListener(aVoid -> {

                    });
                }
                sendNotificationFireChat(context, title, message, clickAction, society_id, null, "", remoteMessage.getData().get("jsonDataRecent"), remoteMessage.getData().get("jsonDataMyUser"));
            } else if (menuClick != null && menuClick.length() > 0 && menuClick.equalsIgnoreCase(VariableBag.UNSUBSCRIBE)) {
                // Mirrors the subscribe branch but leaves the topic named by clickAction; the
                // notification is posted the same way.
                if (clickAction != null) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(clickAction).addOnSuccessListener(aVoid -> {

                    });
                }
                sendNotificationFireChat(context, title, message, clickAction, society_id, null, "", remoteMessage.getData().get("jsonDataRecent"), remoteMessage.getData().get("jsonDataMyUser"));
            } else {
                String imgUrl = remoteMessage.getData().get("image");
                String small_icon = remoteMessage.getData().get("small_icon");
                Tools.log(TAG, "image!!! " + imgUrl);
                Tools.log(TAG, "small_icon!!! " + small_icon);
                // An image link must be longer than five characters to count. A link containing
                // logo.png is not downloaded: the big picture is cleared and imgUrl is passed on
                // as null, so the default layout is used.
                if (imgUrl != null && imgUrl.length() > 5) {
                    if (imgUrl.contains("logo.png")) {
                        bitmap = null;
                        checkConditions(context, title, message, clickAction, society_id, null, menuClick, remoteMessage);
                    } else {
                        // Other image links are fetched on a worker thread, and checkConditions
                        // runs only after the download ends, from that thread.
                        getBitmapFromUrl(context, title, message, clickAction, society_id, imgUrl, menuClick, remoteMessage, true);
                    }
                } else if (small_icon != null && small_icon.length() > 5) {
                    // With no usable image link, a small_icon link is fetched instead and used as
                    // the large icon.
                    getBitmapFromUrl(context, title, message, clickAction, society_id, small_icon, menuClick, remoteMessage, false);
                } else {
                    // No image at all, so routing starts at once. imgUrl here is null or five
                    // characters or fewer, and is passed through unchanged.
                    checkConditions(context, title, message, clickAction, society_id, imgUrl, menuClick, remoteMessage);
                }
            }
        } else {
            if (remoteMessage.getNotification() != null) {
                final String title = remoteMessage.getNotification().getTitle();
                final String message = remoteMessage.getNotification().getBody();
                Tools.log(TAG, "title!!! " + title);
                Tools.log(TAG, "message!!! " + message);
                // A notification-only message carries no menuClick, so sendNotification points the
                // tap at the dashboard.
                sendNotification(context, title, message, null, null, null, null);
            }
        }
    }

    /**
     * Central router for data messages, called either on the receiving thread or on the download
     * thread. When the app is in the foreground, it first updates the dashboard's new-notification
     * marker and list. It then dispatches by title (null, logout, sos) and after that by menuClick
     * and clickAction. Any exception escaping the dispatch ends in a plain sendNotification as a
     * fallback.
     */
    private void checkConditions(Context context, String title, String message, String clickAction, String society_id, String imgUrl, String menuClick, RemoteMessage remoteMessage) {
        try {
            // Each dashboard update sits in its own try, so a failure in one blocks neither the
            // other nor the dispatch below. menuClick tells the dashboard which section has new
            // content, and an empty string is passed when the payload has none.
            if (AppLevel.isAppInForeground() && Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                if (menuClick != null) {
                    Delegate.dashBoardActivity.setIsNewNotification(menuClick);
                } else {
                    Delegate.dashBoardActivity.setIsNewNotification("");
                }
            }
        } catch (Exception e) {
            Tools.log(TAG, e.getLocalizedMessage());
        }
        // The dashboard reloads its notification list only while it is registered and not
        // destroyed.
        try {
            if (AppLevel.isAppInForeground() && Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                Delegate.dashBoardActivity.refreshNotification();
            }
        } catch (Exception e) {
            Tools.log(TAG, e.getLocalizedMessage());
            e.printStackTrace();
        }
        try {
            // sendNotification ignores a null title apart from stopping VariableBag.mediaPlayer,
            // so a data message with no title posts nothing visible.
            if (title == null) {
                sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
            } else if (title.trim().equalsIgnoreCase("logout")) {
                // A logout message shows its notification first and then removes the named society
                // from the stored login list. Only this title test trims surrounding spaces; the
                // later title checks compare as given.
                sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);

                // In the foreground, a remaining society is switched to in place. In the
                // background, the splash screen is always launched.
                if (AppLevel.isAppInForeground()) {
                    ArrayList<String> societyIds = preferenceManager.getArrayList("societyIds");
                    ArrayList<String> societyNames = preferenceManager.getArrayList("societyNames");
                    // With more than one stored society, only the named one is dropped. Example:
                    // ids [12, 15], names [A, B] and society_id 15: at i = 1 the id matches,
                    // giving ids [12], names [A] and current society 12. Names are removed by
                    // index, so both lists must stay aligned.
                    if (societyIds != null && societyIds.size() > 1) {
                        for (int i = 0; i < societyIds.size(); i++) {
                            if (societyIds.get(i).equalsIgnoreCase(society_id)) {
                                societyIds.remove(society_id);
                                societyNames.remove(i);
                            }
                        }

                        preferenceManager.setArrayList("societyIds", societyIds);
                        preferenceManager.setArrayList("societyNames", societyNames);
                        // The list held more than one entry, so after the named society is removed
                        // the first remaining one becomes current.
                        preferenceManager.setCurrentSociety("currentSociety", societyIds.get(0));
                        try {
                            // The login object saved under the removed society's id is overwritten
                            // with an empty string; a failure here does not stop the switch.
                            preferenceManager.setObject(society_id, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The open dashboard is re-initialised for the new current society instead
                        // of restarting the app.
                        if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                            Delegate.dashBoardActivity.init();
                        }
                    } else {
                        // With one stored society or none, the saved object is blanked, the whole
                        // session and all preferences are cleared, and the splash screen opens as
                        // a new task. That flag is needed because a receiver context has no task
                        // of its own.
                        try {
                            preferenceManager.setObject(society_id, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        preferenceManager.deleteLoginSession();
                        preferenceManager.clearPreferences();
                        Intent intentSplash = new Intent(context, SplashScreen.class);
                        intentSplash.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentSplash);
                    }
                } else {
                    // Same removal as the foreground branch. Afterwards the splash screen is
                    // launched in both cases, so the app restarts from its entry screen even when
                    // other societies remain.
                    ArrayList<String> societyIds = preferenceManager.getArrayList("societyIds");
                    ArrayList<String> societyNames = preferenceManager.getArrayList("societyNames");
                    if (societyIds != null && societyIds.size() > 1) {
                        for (int i = 0; i < societyIds.size(); i++) {
                            if (societyIds.get(i).equalsIgnoreCase(society_id)) {
                                societyIds.remove(society_id);
                                societyNames.remove(i);
                            }
                        }
                        preferenceManager.setArrayList("societyIds", societyIds);
                        preferenceManager.setArrayList("societyNames", societyNames);
                        preferenceManager.setCurrentSociety("currentSociety",
                                societyIds.get(0));
                        try {
                            preferenceManager.setObject(society_id, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            preferenceManager.setObject(society_id, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        preferenceManager.deleteLoginSession();
                        preferenceManager.clearPreferences();
                    }
                    Intent intentSplash = new Intent(context, SplashScreen.class);
                    intentSplash.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentSplash);
                }
            } else if (title.equalsIgnoreCase("sos")) {
                // An SOS payload carries a JSON object in clickAction; without one, the message is
                // dropped.
                try {
                    if (clickAction == null) {
                        return;
                    }

                    JSONObject mainObject = new JSONObject(clickAction);
                    // The parsed SOS object is also stored in VariableBag.mainObjectJSON.
                    VariableBag.mainObjectJSON = mainObject;
                    // A missing time key throws JSONException, which is caught at the end of this
                    // branch, so neither an alert nor a missed entry appears.
                    String utc_time = mainObject.getString("time");
                    String local_time = sdf.format(new Date());
                    String society_name = "";

                    // ti is the age limit in minutes. It stays 10 unless minimumMin holds a
                    // non-zero integer; a blank, zero or non-numeric value keeps 10.
                    int ti = 10;

                    try {


                        if (mainObject.has("minimumMin")) {
                            final String tii = mainObject.getString("minimumMin");

                            try {
                                if (tii != null && tii.trim().length() > 0 && !tii.equalsIgnoreCase("0")) {
                                    ti = Integer.parseInt(tii);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }

                    Tools.log(TAG, "ti: " + ti);

                    try {
                        if (mainObject.has("society_name")) {
                            society_name = mainObject.getString("society_name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Both times are parsed onto the same day, so elapsed is a difference of times
                    // of day. Example: time 10:00:00 received at 10:04:30 gives 270000 ms, below
                    // 600000 for ti 10, so the alert is raised; with minimumMin 3 the limit is
                    // 180000 and the SOS shows as missed. A time just before midnight received
                    // just after it gives a negative elapsed, which counts as recent.
                    Date date_local = sdf.parse(utc_time);
                    Date date_local2 = sdf.parse(local_time);

                    if (date_local2 != null && date_local != null) {
                        long elapsed = date_local2.getTime() - date_local.getTime();
                        Tools.log(TAG, "elapsed: " + elapsed);
                        // A recent SOS raises the alert, an older one is reported as missed
                        if (elapsed < (60000 * ti)) {
                            sendNotificationSOS(context, title, message, clickAction, society_id, imgUrl);
                        } else {
                            // Missed SOS: an open dashboard shows it directly. Otherwise the
                            // dashboard is started with callVid 4 and the SOS fields as extras.
                            // The catch repeats that launch, so a failure in the live dashboard
                            // still brings up the missed SOS. A key missing from the object
                            // escapes to the outer catch of this branch.
                            try {
                                if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                    Delegate.dashBoardActivity.showMissedSos(mainObject.getString("otime"), mainObject.getString("sos_by"), mainObject.getString("sos_title"));
                                } else {
                                    Intent intentCall = new Intent(context, DashBoardActivity.class);
                                    intentCall.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                    intentCall.putExtra("callVid", "4");
                                    intentCall.putExtra("society_id", mainObject.getString("society_id"));
                                    intentCall.putExtra("sos_title", mainObject.getString("sos_title"));
                                    intentCall.putExtra("sos_for", mainObject.getString("sos_for"));
                                    intentCall.putExtra("sos_by", mainObject.getString("sos_by"));
                                    intentCall.putExtra("otime", mainObject.getString("otime"));
                                    intentCall.putExtra("sos_image", mainObject.getString("sos_image"));
                                    intentCall.putExtra("societyName", society_name);
                                    intentCall.putExtra("foregroud", AppLevel.isAppInForeground());
                                    context.startActivity(intentCall);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intentCall = new Intent(context, DashBoardActivity.class);
                                intentCall.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intentCall.putExtra("callVid", "4");
                                intentCall.putExtra("society_id", mainObject.getString("society_id"));
                                intentCall.putExtra("sos_title", mainObject.getString("sos_title"));
                                intentCall.putExtra("sos_for", mainObject.getString("sos_for"));
                                intentCall.putExtra("sos_by", mainObject.getString("sos_by"));
                                intentCall.putExtra("otime", mainObject.getString("otime"));
                                intentCall.putExtra("sos_image", mainObject.getString("sos_image"));
                                intentCall.putExtra("societyName", society_name);
                                intentCall.putExtra("foregroud", AppLevel.isAppInForeground());
                                context.startActivity(intentCall);
                            }
                        }
                    } else {
                        // A null result from either parse is handled as a missed SOS in the same
                        // two ways.
                        try {
                            if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                Delegate.dashBoardActivity.showMissedSos(mainObject.getString("otime"), mainObject.getString("sos_by"), mainObject.getString("sos_title"));
                            } else {
                                Intent intentCall = new Intent(context, DashBoardActivity.class);
                                intentCall.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intentCall.putExtra("callVid", "4");
                                intentCall.putExtra("society_id", mainObject.getString("society_id"));
                                intentCall.putExtra("sos_title", mainObject.getString("sos_title"));
                                intentCall.putExtra("sos_for", mainObject.getString("sos_for"));
                                intentCall.putExtra("sos_by", mainObject.getString("sos_by"));
                                intentCall.putExtra("otime", mainObject.getString("otime"));
                                intentCall.putExtra("societyName", society_name);
                                intentCall.putExtra("sos_image", mainObject.getString("sos_image"));
                                intentCall.putExtra("foregroud", AppLevel.isAppInForeground());
                                context.startActivity(intentCall);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intentCall = new Intent(context, DashBoardActivity.class);
                            intentCall.setFlags(FLAG_ACTIVITY_NEW_TASK);
                            intentCall.putExtra("callVid", "4");
                            intentCall.putExtra("society_id", mainObject.getString("society_id"));
                            intentCall.putExtra("sos_title", mainObject.getString("sos_title"));
                            intentCall.putExtra("sos_for", mainObject.getString("sos_for"));
                            intentCall.putExtra("sos_by", mainObject.getString("sos_by"));
                            intentCall.putExtra("otime", mainObject.getString("otime"));
                            intentCall.putExtra("societyName", society_name);
                            intentCall.putExtra("sos_image", mainObject.getString("sos_image"));
                            intentCall.putExtra("foregroud", AppLevel.isAppInForeground());
                            context.startActivity(intentCall);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // One-to-one chat: an open chat web view reloads instead of posting. Otherwise, or
                // if the reload throws, a notification is posted. The chat list screen is
                // refreshed in every case.
                if (menuClick != null && menuClick.equalsIgnoreCase("chatMsg")) {
                    try {
                        if (Delegate.chatWebView != null && !Delegate.chatWebView.isDestroyed()) {
                            Delegate.chatWebView.refreshFcm();
                        } else {
                            sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                    }
                    try {
                        if (Delegate.chatMainActivity != null && !Delegate.chatMainActivity.isDestroyed()) {
                            Delegate.chatMainActivity.refesh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase("custom_notification")) {
                    // Custom notifications are always posted; their tap target is built from
                    // clickAction in sendNotification.
                    try {
                        sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase("chatMsgGroup")) {
                    // Group chat follows the one-to-one rules, using the group web view registered
                    // in Delegate.
                    try {
                        if (Delegate.chatWebViewgroup != null && !Delegate.chatWebViewgroup.isDestroyed()) {
                            Delegate.chatWebViewgroup.refreshFcm();
                        } else {
                            sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                    }
                    try {
                        if (Delegate.chatMainActivity != null && !Delegate.chatMainActivity.isDestroyed()) {
                            Delegate.chatMainActivity.refesh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // clickAction carries the new base address for the named society; no
                    // notification is shown.
                    if (menuClick != null && menuClick.equalsIgnoreCase("changeBaseURL")) {
                        changeBaseUrlCurrentSociety(society_id, clickAction, context);
                    } else if (menuClick != null && menuClick.equalsIgnoreCase("clearCache")) {
                        // Only overwrites versionCall with a single space; nothing is shown.
                        try {
                            preferenceManager.setKeyValueString("versionCall", " ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The checks below alternate between clickAction and menuClick and the
                        // first match wins, so a payload matching two branches takes the earlier
                        // one.
                        String action = clickAction;
                        // Document uploads only refresh an open dashboard; no notification is
                        // posted.
                        if (action != null && action.equalsIgnoreCase("docUpload")) {
                            try {
                                if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                    Delegate.dashBoardActivity.refreshDoc();
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                ee.getLocalizedMessage();
                            }
                        } else if (menuClick != null && menuClick.equalsIgnoreCase("accessCardFragment")) {
                            // Access-card updates refresh an open dashboard and also post the
                            // notification, even if the refresh threw.
                            try {
                                if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                    Delegate.dashBoardActivity.refreshAcccessCard();
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                ee.getLocalizedMessage();
                            }
                            sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                        } else if (action != null && action.equalsIgnoreCase("eventClose")) {
                            // A closed event reloads the payment and detail screens when they are
                            // open, each in its own try, and then posts.
                            try {
                                if (Delegate.eventPaymentActivity != null && !Delegate.eventPaymentActivity.isDestroyed()) {
                                    Delegate.eventPaymentActivity.backRefresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (Delegate.eventDetailsActivity != null && !Delegate.eventDetailsActivity.isDestroyed()) {
                                    Delegate.eventDetailsActivity.getDataServer();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                        } else if (action != null && action.equalsIgnoreCase("lostfound")) {
                            // The refresh and the post share one try, so if the refresh throws,
                            // the notification is skipped.
                            try {
                                if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                    Delegate.dashBoardActivity.refreshLostFound();
                                }
                                sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        } else if (action != null && action.equalsIgnoreCase("approved")) {
                            // Approval reloads the user's units on an open dashboard with true as
                            // its flag, then posts.
                            try {
                                if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                    Delegate.dashBoardActivity.getMyUnits(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                        } else if (action != null && action.equalsIgnoreCase("scannedQR")) {
                            // A scanned pass in the foreground only reloads the event pass screen
                            // and posts nothing; in the background, it only posts.
                            if (AppLevel.isAppInForeground()) {
                                try {
                                    if (Delegate.myEventPassActivity != null && !Delegate.myEventPassActivity.isDestroyed()) {
                                        Delegate.myEventPassActivity.initCode();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                            }
                        } else if (title.equalsIgnoreCase("Game Over")) {
                            // Game results are matched by title. Game Over and Rule Claim only
                            // update an open ticket screen and post nothing. title cannot be null
                            // here because the null case took the first branch.
                            try {
                                if (Delegate.ticketViewActivity != null && !Delegate.ticketViewActivity.isDestroyed()) {
                                    Delegate.ticketViewActivity.gameoverScreen();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (title.equalsIgnoreCase("Rule Claim")) {
                            try {
                                if (Delegate.ticketViewActivity != null && !Delegate.ticketViewActivity.isDestroyed()) {
                                    Delegate.ticketViewActivity.ToastClaimWinnerName(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!menuClick.equalsIgnoreCase(VariableBag.FIRE_CHAT) && !menuClick.equalsIgnoreCase(VariableBag.FIRE_CHAT_GROUP)) {
                            // A null menuClick reaching this test throws NullPointerException,
                            // which the outer catch turns into a plain notification. A join
                            // message shows as a toast on an open ticket screen and is posted only
                            // when none is open.
                            if (menuClick.equalsIgnoreCase("HousieJoinGame")) {
                                try {
                                    if (Delegate.ticketViewActivity != null && !Delegate.ticketViewActivity.isDestroyed()) {
                                        Delegate.ticketViewActivity.ToastJoinName(title + " " + message);
                                    } else {
                                        sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
                            }
                        } else {
                            // Firebase chat messages post only when no view of that chat type is
                            // registered in Delegate; while one is registered, nothing is posted.
                            if (menuClick.equalsIgnoreCase(VariableBag.FIRE_CHAT) && Delegate.fireChatViewActivity == null) {
                                sendNotificationFireChat(context, title, message, clickAction, society_id, imgUrl, menuClick, remoteMessage.getData().get("jsonDataRecent"), remoteMessage.getData().get("jsonDataMyUser"));
                            } else if (menuClick.equalsIgnoreCase(VariableBag.FIRE_CHAT_GROUP) && Delegate.fireChatGroupViewActivity == null) {
                                sendNotificationFireChat(context, title, message, clickAction, society_id, imgUrl, menuClick, remoteMessage.getData().get("jsonDataRecent"), remoteMessage.getData().get("jsonDataMyUser"));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Fallback for any failure in the routing above: the message is still posted as a
            // regular notification.
            e.printStackTrace();
            Tools.log(TAG, e.getLocalizedMessage());
            sendNotification(context, title, message, clickAction, society_id, imgUrl, menuClick);
        }
    }

    /**
     * Builds and posts a regular notification on channel-1, with the tap target chosen from
     * menuClick and clickAction. A title that is null, empty or sos posts nothing, although
     * VariableBag.mediaPlayer is stopped first in every case. The channel is silent, and a tone is
     * played separately afterwards according to ringer mode, the user's sound setting and
     * do-not-disturb rules.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void sendNotification(Context context, String title, String message, String clickAction, String society_id, String imgUrl, String menuClick) {
        Tools.log(TAG, "I'm in!!! sendNotification");
        if (VariableBag.mediaPlayer != null) {
            VariableBag.mediaPlayer.stop();
        }
        if (title != null && title.length() > 0 && !title.equalsIgnoreCase("sos")) {
            try {
                int notificationLedColor = context.getResources().getColor(R.color.colorPrimary);
                long[] notificationLedDuration = new long[]{0, 500};
                // High importance applies from API 24. The value only takes effect through the
                // channel created on API 26 and above.
                int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_HIGH : 0;


                // Since Android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel that already exists changes only its name and
                    // description, so this runs for every post. Its sound is cleared so that only
                    // the tone chosen below is heard.
                    NotificationChannel notificationChannelLed = new NotificationChannel("channel-1",
                            context.getString(R.string.app_name), importance);
                    notificationChannelLed.enableLights(true);
                    notificationChannelLed.setSound(null, null);
                    notificationChannelLed.setDescription(title);
                    notificationChannelLed.setLightColor(notificationLedColor);
                    notificationChannelLed.setVibrationPattern(notificationLedDuration);
                    notificationChannelLed.enableVibration(true);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannelLed);
                    }
                }

                // Tap target by menuClick. chatMsg, chatMsgGroup and custom_notification read
                // their extras from a JSON object in clickAction. A missing key throws
                // JSONException, and the outer catch drops the whole notification.
                Intent intent = null;
                if (menuClick != null) {
                    if (menuClick.equalsIgnoreCase("chatMsg")) {
                        intent = new Intent(context, ChatViewActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);

                        // The one-to-one chat extras all come from clickAction. society_id comes
                        // from the payload, and short_name is sent empty.
                        JSONObject jSONClickAction = new JSONObject(clickAction);

                        intent.putExtra("userType", jSONClickAction.getString("userType"));
                        intent.putExtra("userId", jSONClickAction.getString("userId"));
                        intent.putExtra("userProfile", jSONClickAction.getString("userProfile"));
                        intent.putExtra("userName", jSONClickAction.getString("userName"));
                        intent.putExtra("from", jSONClickAction.getString("from"));
                        intent.putExtra("sentTo", jSONClickAction.getString("sentTo"));
                        intent.putExtra("block_name", jSONClickAction.getString("block_name"));
                        intent.putExtra("recidentMobile", jSONClickAction.getString("recidentMobile"));
                        intent.putExtra("publicMobile", jSONClickAction.getString("publicMobile"));

                        intent.putExtra("society_id", society_id);
                        intent.putExtra("short_name", "");

                    } else if (menuClick.equalsIgnoreCase("chatMsgGroup")) {
                        intent = new Intent(context, ChatViewGroupActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);

                        // The group chat's id, name, icon and counts are copied from clickAction
                        // as strings.
                        JSONObject jSONClickAction = new JSONObject(clickAction);

                        intent.putExtra("group_id", jSONClickAction.getString("group_id"));
                        intent.putExtra("userId", jSONClickAction.getString("userId"));
                        intent.putExtra("group_name", jSONClickAction.getString("group_name"));
                        intent.putExtra("group_icon", jSONClickAction.getString("group_icon"));
                        intent.putExtra("member_count", jSONClickAction.getString("member_count"));
                        intent.putExtra("unread_count", jSONClickAction.getString("unread_count"));

                        intent.putExtra("society_id", society_id);

                    } else if (menuClick.equalsIgnoreCase("custom_notification")) {
                        intent = new Intent(context, CustomNotificationActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        // A custom notification without clickAction still opens the custom screen,
                        // only without its extras.
                        if (clickAction != null && clickAction.length() > 0) {

                            JSONObject jSONClickAction = new JSONObject(clickAction);

                            intent.putExtra("img", jSONClickAction.getString("img_url"));
                            intent.putExtra("title", jSONClickAction.getString("title"));
                            intent.putExtra("desc", jSONClickAction.getString("description"));
                            intent.putExtra("time", jSONClickAction.getString("notification_time"));
                            intent.putExtra("society_id", society_id);
                        }
                    } else if (menuClick.equalsIgnoreCase("timeline")) {
                        // clickAction holds the feed id here, and isFromFCM tells the feed screen
                        // where it was opened from.
                        intent = new Intent(context, SingleFeedActivity.class);
                        intent.putExtra("feedId", clickAction);
                        intent.putExtra("isFromFCM", true);
                        intent.putExtra("society_id", society_id);
                    } else if (menuClick.equalsIgnoreCase("AnnouncementFragment")) {
                        // clickAction holds the notice id passed to the dashboard's announcement
                        // section.
                        intent = new Intent(context, DashBoardActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("AnnouncementFragment", "AnnouncementFragment");
                        intent.putExtra("NoticeBoardId", clickAction);
                    } else if (menuClick.equalsIgnoreCase("birthaday_wish")) {
                        intent = new Intent(context, ViewBirthDayWishesActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    } else if (menuClick.equalsIgnoreCase("restaurantfragment")) {
                        // The restaurant label comes from stored preferences, and the message
                        // title is passed separately as fcm_title.
                        intent = new Intent(context, OrderHistoryActivity.class);
                        intent.putExtra("title", preferenceManager.getJSONKeyStringObject("restaurant"));
                        intent.putExtra("fcm_title", title);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        // Any other menuClick opens the dashboard, or the housie info page for
                        // HousieJoinGame. A non-empty menuClick adds the new-task flag, callVid 6,
                        // menuClick and clickAction; an empty one carries only society_id.
                        if (menuClick.equalsIgnoreCase("HousieJoinGame")) {
                            intent = new Intent(context, HosieInfoPageActivity.class);
                        } else {
                            intent = new Intent(context, DashBoardActivity.class);
                        }
                        intent.putExtra("society_id", society_id);
                        if (menuClick.length() > 0) {
                            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("callVid", "6");
                            intent.putExtra("society_id", society_id);
                            intent.putExtra("menuClick", menuClick);
                            intent.putExtra("clickAction", clickAction);
                        }
                    }
                } else {
                    // With no menuClick at all, the tap opens the dashboard.
                    intent = new Intent(context, DashBoardActivity.class);
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                }

                // Intents that differ only in extras compare equal, so a shared request code would
                // reuse the first PendingIntent. A random code from getRandomNumber makes such a
                // match unlikely.
                int requestId = getRandomNumber(1, 10000);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, intent,
                        PendingIntent.FLAG_IMMUTABLE);
                // bigTextStyle carries no text of its own. It is applied only to messages longer
                // than 40 characters, so the expanded view can show the whole message.
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                // Layout order: a downloaded big picture first, then a downloaded small icon as
                // the large icon, then the bundled logo. Notification ids are random too, so each
                // post normally adds a new entry instead of replacing one.
                if (bitmap != null) {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-1");
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);
                    // Below API 26 there are no channels, so the builder itself is kept silent as
                    // well.
                    notificationBuilder.setSound(null);

                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                    notificationBuilder.setLights(Color.RED, 1000, 1000);

                    notificationBuilder.setVibrate(new long[]{0, 400, 250, 400});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);

                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), notificationBuilder.build());
                    }
                } else if (bitmapSmall != null) {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-1");
                    // bitmapSmall is shown beside the text rather than expanded, so the long-text
                    // style can still apply.
                    notificationBuilder.setLargeIcon(bitmapSmall);
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setSound(null);
                    notificationBuilder.setContentText(message);
                    notificationBuilder.setLights(Color.RED, 1000, 1000);
                    notificationBuilder.setVibrate(new long[]{0, 400, 250, 400});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);
                    if (message.length() > 40) {
                        notificationBuilder.setStyle(bigTextStyle);
                    }
                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), notificationBuilder.build());
                    }
                } else {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-1");
                    // The bundled logo is decoded on every call as the fallback large icon.
                    Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_finca);
                    notificationBuilder.setLargeIcon(largeIconBitmap);
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);
                    notificationBuilder.setSound(null);

                    notificationBuilder.setLights(Color.RED, 1000, 1000);
                    notificationBuilder.setVibrate(new long[]{0, 400, 250, 400});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);
                    if (message.length() > 40) {
                        notificationBuilder.setStyle(bigTextStyle);
                    }

                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), notificationBuilder.build());
                    }
                }

                // Sound after posting: vibrate mode gives a 30 ms pulse, normal mode may play a
                // tone, and silent mode does nothing. Nothing happens at all when notifications
                // are disabled for the app.
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (am != null && getNotificationPermission()) {
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_VIBRATE:
                            vibe.vibrate(30);
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            if (preferenceManager.getNotificationSoundSetting()) {
                                try {
                                    if (sound != null && !sound.isEmpty() && sound.length() > 0) {
                                        // A tone plays only with the sound setting on and a
                                        // non-empty sound value. A stored ringtone is used only if
                                        // its string form is longer than two characters; otherwise
                                        // the bundled just_saying tone plays.
                                        if (preferenceManager.getRingtoneNotification() != null && preferenceManager.getRingtoneNotification().toString().length() > 2) {
                                            playNotificationSound(context, preferenceManager.getRingtoneNotification(), false, false, false);
                                        } else {
                                            Uri notificationSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/just_saying");
                                            playNotificationSound(context, notificationSound, false, false, false);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case AudioManager.RINGER_MODE_SILENT:
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts Firebase chat notifications on channel-2, which, unlike channel-1, does not clear its
     * sound. The tap target is the chat thread rebuilt from the jsonDataRecent and jsonDataMyUser
     * strings, or the recent-chat list for any other menuClick. A null menuClick throws inside the
     * try, and nothing is posted.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void sendNotificationFireChat(Context context, String title, String message, String clickAction, String society_id, String imgUrl, String menuClick, String jsonDataRecentChat, String jsonDataMyUser) {
        if (title != null && title.length() > 0) {
            try {
                int notificationLedColor = context.getResources().getColor(R.color.colorPrimary);
                long[] notificationLedDuration = new long[]{0, 500};
                int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_HIGH : 0;


                // Since Android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannelLed = new NotificationChannel("channel-2",
                            context.getString(R.string.app_name), importance);
                    notificationChannelLed.enableLights(true);
                    notificationChannelLed.setDescription(title);
                    notificationChannelLed.setLightColor(notificationLedColor);
                    notificationChannelLed.setVibrationPattern(notificationLedDuration);
                    notificationChannelLed.enableVibration(true);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannelLed);
                    }
                }

                Intent intent = null;
                // For a direct chat, the user's type picks the sentTo value: gatekeeper, service
                // provider, or resident for any other type.
                if (menuClick.equalsIgnoreCase(VariableBag.FIRE_CHAT)) {
                    intent = new Intent(context, FireChatViewActivity.class);
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    // Both strings are parsed with Gson. A null jsonDataMyUser gives a null
                    // myUser, whose type check throws, and the catch then drops the notification.
                    RecentChat recentChat = new Gson().fromJson(jsonDataRecentChat, RecentChat.class);
                    MembersData myUser = new Gson().fromJson(jsonDataMyUser, MembersData.class);
                    if (myUser.getUserType().equalsIgnoreCase(VariableBag.GATEKEEPER)) {
                        intent.putExtra("sentTo", VariableBag.CHAT_WITH_GATEKEEPER);
                    } else if (myUser.getUserType().equalsIgnoreCase("ServiceProvider")) {
                        intent.putExtra("sentTo", VariableBag.CHAT_WITH_SERVICE_PROVIDER);
                    } else {
                        intent.putExtra("sentTo", VariableBag.CHAT_WITH_RESIDENT);
                    }
                    // Both objects travel as Serializable extras, so their classes must stay
                    // Serializable.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserData", myUser);
                    bundle.putSerializable("RecentChat", recentChat);
                    intent.putExtras(bundle);
                } else if (menuClick.equalsIgnoreCase(VariableBag.FIRE_CHAT_GROUP)) {
                    intent = new Intent(context, FireChatGroupViewActivity.class);
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    RecentChat recentChat = new Gson().fromJson(jsonDataRecentChat, RecentChat.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RecentChat", recentChat);
                    intent.putExtras(bundle);
                } else {
                    // Subscribe, unsubscribe and unknown menuClick values open the recent-chat
                    // list.
                    intent = new Intent(context, ChatRecentMainActivity.class);
                }

                int requestId = getRandomNumber(1, 10000);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, intent,
                        PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                // Here a big picture needs both an image link and a downloaded bitmap, so a
                // small-icon download alone takes the large-icon layout.
                if (imgUrl != null && bitmap != null) {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-2");
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);

                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                    notificationBuilder.setLights(Color.RED, 1000, 1000);

                    notificationBuilder.setVibrate(new long[]{0, 400, 250, 400});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);

                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), notificationBuilder.build());
                    }
                } else if (bitmapSmall != null) {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-2");
                    notificationBuilder.setLargeIcon(bitmapSmall);
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);
                    notificationBuilder.setLights(Color.RED, 1000, 1000);
                    notificationBuilder.setVibrate(new long[]{0, 400, 250, 400});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);
                    if (message.length() > 40) {
                        notificationBuilder.setStyle(bigTextStyle);
                    }
                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), notificationBuilder.build());
                    }
                } else {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-2");
                    Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_finca);
                    notificationBuilder.setLargeIcon(largeIconBitmap);
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);

                    notificationBuilder.setLights(Color.RED, 1000, 1000);
                    notificationBuilder.setVibrate(new long[]{0, 400, 250, 400});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);
                    if (message.length() > 40) {
                        notificationBuilder.setStyle(bigTextStyle);
                    }

                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), notificationBuilder.build());
                    }
                }

                // Same sound rules as sendNotification, except that the bundled just_saying tone
                // is always used and no stored ringtone is consulted.
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (am != null && getNotificationPermission()) {
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_VIBRATE:
                            vibe.vibrate(30);
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            if (preferenceManager.getNotificationSoundSetting()) {
                                try {
                                    if (sound != null && !sound.isEmpty() && sound.length() > 0) {
                                        Uri notificationSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/just_saying");
                                        playNotificationSound(context, notificationSound, false, false, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case AudioManager.RINGER_MODE_SILENT:
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Raises the SOS alert. It clears all of the app's notifications, starts SosSoundService,
     * opens SOSAlertActivity and posts an ongoing notification under the fixed id
     * VariableBag.SOS_NOTIFICATION_ID, so a newer SOS replaces the older one. A null or empty
     * title does nothing.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void sendNotificationSOS(Context context, String title, String message, String clickAction, String society_id, String imgUrl) {
        Tools.log(TAG, "I'm in!!! sendNotificationSOS");
        if (title != null && title.length() > 0) {
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }

            if (VariableBag.mediaPlayer != null) {
                VariableBag.mediaPlayer.stop();
            }
            try {

                // Falls back to the app icon, so bitmap is non-null below and the layout choice
                // depends on imgUrl alone.
                if (bitmap == null)
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fcm_icon);

                int notificationLedColor = context.getResources().getColor(R.color.colorPrimary);
                long[] notificationLedDuration = new long[]{0, 500};
                Tools.log("###", "" + society_id);
                int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_HIGH : 0;
                // The channel's sound is cleared, as is the builder's, so any sound comes from the
                // service and the tone started in this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannelLed = new NotificationChannel("channel-05",
                            context.getString(R.string.app_name), importance);
                    notificationChannelLed.enableLights(true);
                    notificationChannelLed.setSound(null, null);
                    notificationChannelLed.setLightColor(notificationLedColor);
                    notificationChannelLed.setVibrationPattern(notificationLedDuration);
                    notificationChannelLed.enableVibration(true);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannelLed);
                    }
                }

                try {
                    // The service is started only when notifications are enabled, and its intent
                    // is kept in VariableBag.svc.
                    if (getNotificationPermission()) {
                        VariableBag.svc = new Intent(context, SosSoundService.class);
                        context.startService(VariableBag.svc);
                        Tools.log(TAG, "onReceive: 2");
                    } else Tools.log(TAG, "onReceive: 3");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The alert screen is launched when none is registered. If launching throws, an
                // open dashboard is asked to start it instead.
                try {
                    if (Delegate.sosAlertActivity == null) {
                        Intent mainActivityintent = new Intent(context, SOSAlertActivity.class);
                        mainActivityintent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        mainActivityintent.putExtra("society_id", society_id);
                        context.startActivity(mainActivityintent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.startActivitySOS(society_id);
                    }
                }
                // This second check also covers a screen that is registered but already destroyed.
                try {
                    if (Delegate.sosAlertActivity == null || Delegate.sosAlertActivity.isDestroyed()) {
                        Intent mainActivityintent = new Intent(context, SOSAlertActivity.class);
                        mainActivityintent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        mainActivityintent.putExtra("society_id", society_id);
                        context.startActivity(mainActivityintent);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                // Tap target of the ongoing notification, carrying the same society_id as the
                // screens launched above.
                Intent intent = new Intent(context, SOSAlertActivity.class);
                intent.putExtra("society_id", society_id);
                intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK);
                int requestId = getRandomNumber(1, 10000);
                PendingIntent pendingIntent = null;
                // From API 31, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // used there and FLAG_ONE_SHOT below it.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(context, requestId, intent,
                            PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, requestId, intent,
                            PendingIntent.FLAG_ONE_SHOT);
                }

                // The two layouts differ only in the vibration pattern: five 2000 ms steps with an
                // image link and ten without. setOngoing keeps the entry from being swiped away.
                if (imgUrl != null && bitmap != null) {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-05");
                    Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_finca);
                    notificationBuilder.setLargeIcon(largeIconBitmap);
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);

                    notificationBuilder.setLights(Color.RED, 1000, 1000);
                    notificationBuilder.setVibrate(new long[]{2000, 2000, 2000, 2000, 2000});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setOngoing(true);
                    notificationBuilder.setSound(null);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);

                    // The manager that posted the SOS entry is also stored in
                    // VariableBag.visitorNotificationNM.
                    if (notificationManager != null) {
                        notificationManager.notify(VariableBag.SOS_NOTIFICATION_ID, notificationBuilder.build());
                        VariableBag.visitorNotificationNM = notificationManager;
                    }

                } else {
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, "channel-05");
                    Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_finca);
                    notificationBuilder.setLargeIcon(largeIconBitmap);
                    notificationBuilder.setSmallIcon(R.drawable.ic_fcm_icon);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);

                    notificationBuilder.setLights(Color.RED, 1000, 1000);
                    notificationBuilder.setVibrate(new long[]{2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000});
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setOngoing(true);
                    notificationBuilder.setSound(null);
                    notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    notificationBuilder.setContentIntent(pendingIntent);

                    if (notificationManager != null) {
                        notificationManager.notify(VariableBag.SOS_NOTIFICATION_ID, notificationBuilder.build());
                        VariableBag.visitorNotificationNM = notificationManager;
                    }
                }
                // When no alert screen is registered, a short vibration and the beep_beep_beep
                // tone follow. Passing isRing as true makes playNotificationSound skip every
                // do-not-disturb check.
                if (Delegate.sosAlertActivity == null && getNotificationPermission()) {
                    vibe.vibrate(120);
                    try {
                        Uri notificationSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/beep_beep_beep");
                        playNotificationSound(context, notificationSound, true, false, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the stored base address of one society and makes that society current. The id must
     * be in the stored societyIds list, and the LoginResponse saved under it must have a society
     * id other than 0. In the foreground, an open dashboard then switches to that society. A null
     * or empty url does nothing, and a null id list throws and is caught.
     */
    public void changeBaseUrlCurrentSociety(String societyId, String url, Context context) {
        if (url != null && url.length() > 0) {
            try {
                ArrayList<String> societyIds = preferenceManager.getArrayList("societyIds");
                if (societyIds.size() > 0) {
                    for (int k = 0; k < societyIds.size(); k++) {
                        if (societyIds.get(k).equalsIgnoreCase(societyId)) {
                            LoginResponse loginResponse = preferenceManager.getObject(societyId, LoginResponse.class);
                            // Example: ids [12, 15] and societyId 15: the loop matches at k = 1,
                            // and the response saved under 15 gets the new base address and is
                            // saved back under 15.
                            if (loginResponse != null && loginResponse.getSocietyId() != null && !loginResponse.getSocietyId().equalsIgnoreCase("0")) {
                                loginResponse.setBaseUrl(url); // base url has been updated
                                preferenceManager.setCurrentSociety("currentSociety", loginResponse.getSocietyId());
                                preferenceManager.setObject(loginResponse.getSocietyId(), loginResponse);
                                if (AppLevel.isAppInForeground()) {
                                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                        Delegate.dashBoardActivity.changeSociety(loginResponse.getSocietyId());
                                    }
                                }
                            }
                            // The loop stops at the first matching id, whether or not that society
                            // was updated.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads imgUrl on a new thread and decodes it into bitmap when isLarge is true, or into
     * bitmapSmall otherwise. It then runs checkConditions on that same thread, so for image
     * messages every routing step, including activity launches and Delegate calls, runs off the
     * main thread. A failed download clears the target field and still routes the message, so it
     * is shown without the image.
     */
    public void getBitmapFromUrl(Context context, String title, String message, String clickAction, String society_id, String imgUrl, String menuClick, RemoteMessage remoteMessage, boolean isLarge) {
        new Thread(() -> {
            try {
                URL url = new URL(imgUrl);
                // The connection is wrapped by Firebase Performance Monitoring so the request is
                // recorded.
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // An undecodable response gives a null bitmap, which simply sends the sender to
                // its next layout.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                if (isLarge) {
                    bitmap = myBitmap;
                } else {
                    bitmapSmall = myBitmap;
                }
                checkConditions(context, title, message, clickAction, society_id, imgUrl, menuClick, remoteMessage);
            } catch (Exception e) {
                // The failure path still routes the message; only an exception thrown again by
                // checkConditions is swallowed here.
                try {
                    e.printStackTrace();
                    if (isLarge) {
                        bitmap = null;
                    } else {
                        bitmapSmall = null;
                    }
                    checkConditions(context, title, message, clickAction, society_id, imgUrl, menuClick, remoteMessage);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reports whether notifications are enabled for the app as a whole, using the application
     * instance from AppLevel instead of a passed context. Sounds, vibrations and the SOS service
     * start in the senders depend on this result.
     */
    public boolean getNotificationPermission() {
        boolean isNotificationEnable = false;
        AppLevel appLevel = AppLevel.getInstance();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(appLevel);
        if (notificationManagerCompat.areNotificationsEnabled()) {
            Tools.log(TAG, "Have Notification access");
            isNotificationEnable = true;
        } else {
            Tools.log(TAG, "Don't Have Notification access");
            isNotificationEnable = false;
        }
        return isNotificationEnable;
    }

    /**
     * Returns a value from min up to max minus one, because nextInt(max - min) gives 0 to max -
     * min - 1. Example: (1, 10000) gives 1 to 9999. max must exceed min, or nextInt throws. Ids
     * are drawn independently, so two posts share one only by chance.
     */
    public int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min)) + min;
    }

    /**
     * Plays notificationSound as a ringtone unless the user's do-not-disturb settings block it.
     * isRing bypasses every check, and isVisitor or isChild let their own include switches allow
     * sound during a quiet period. Any exception, such as an unreadable stored time or date, makes
     * the catch play the sound anyway.
     */
    public void playNotificationSound(Context context, Uri notificationSound, boolean isRing, boolean isVisitor, boolean isChild) {
        try {
            if (isRing) {
                RingtoneManager.getRingtone(context, notificationSound).play();
            } else {
                // With do-not-disturb off, the sound plays at once in the final else.
                if (preferenceManager.getDNDStatus()) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date());
                    if (preferenceManager.getDNDIsCustom()) {
                        // Custom mode applies only on the selected weekdays, stored in
                        // arrayWeekDays as a comma-separated list. Days are numbered 0 for Sunday
                        // through 6 for Saturday, which is DAY_OF_WEEK minus one. On any other
                        // day, the sound plays.
                        int currentDate = c.get(Calendar.DAY_OF_WEEK) - 1;
                        boolean isInArray = false;
                        String selectedDaysString = preferenceManager.getKeyValueString("arrayWeekDays");
                        String[] selectedDays = selectedDaysString.split(",");
                        for (String day : selectedDays) {
                            if (day.equalsIgnoreCase(String.valueOf(currentDate))) {
                                isInArray = true;
                                break;
                            }
                        }
                        // The current time, start and end are all parsed as HH:mm on the same day.
                        // The sound plays when the current time is before the start, or at or
                        // after the end. Example: start 13:00 and end 15:00: at 14:00 neither
                        // holds, so it stays silent unless the visitor or child switch applies; at
                        // 15:00 it plays.
                        String system_local_current_time = sdfCustome.format(new Date());
                        Date date_local_time = sdfCustome.parse(system_local_current_time);
                        Date date_common = sdfCustome.parse(preferenceManager.getDNDStartTime());
                        Date date_common_local_time = sdfCustome.parse(preferenceManager.getDNDEndTime());

                        if (isInArray) {
                            if (date_common != null && date_common_local_time != null && date_local_time != null) {
                                if (isVisitor) {
                                    if (date_common.getTime() > date_local_time.getTime() || date_local_time.getTime() >= date_common_local_time.getTime()) {
                                        RingtoneManager.getRingtone(context, notificationSound).play();
                                    } else {
                                        if (preferenceManager.isVisitorDNDInclude()) {
                                            RingtoneManager.getRingtone(context, notificationSound).play();
                                        }
                                    }
                                } else if (isChild) {
                                    if (date_common.getTime() > date_local_time.getTime() || date_local_time.getTime() >= date_common_local_time.getTime()) {
                                        RingtoneManager.getRingtone(context, notificationSound).play();
                                    } else {
                                        if (preferenceManager.isChildDNDInclude()) {
                                            RingtoneManager.getRingtone(context, notificationSound).play();
                                        }
                                    }
                                } else {
                                    if (date_common.getTime() > date_local_time.getTime() || date_local_time.getTime() >= date_common_local_time.getTime()) {
                                        RingtoneManager.getRingtone(context, notificationSound).play();
                                    }
                                }
                            } else {
                                // If any of the three parsed times is null, the sound plays.
                                RingtoneManager.getRingtone(context, notificationSound).play();
                            }
                        } else {
                            RingtoneManager.getRingtone(context, notificationSound).play();
                        }
                    } else {
                        // Non-custom mode is a quiet period lasting until a stored end date,
                        // written in the Date.toString layout with English names. Once that date
                        // has passed, the sound plays and do-not-disturb is switched off in
                        // preferences. Until then, only an enabled visitor or child switch lets
                        // the sound through, and doing so does not end the quiet period.
                        @SuppressLint("SimpleDateFormat") DateFormat myDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                        Calendar dateCalendarEnd = Calendar.getInstance();
                        Date dateEnd = myDateFormat.parse(preferenceManager.getDNDEndDate());
                        Objects.requireNonNull(dateEnd);
                        dateCalendarEnd.setTime(dateEnd);

                        String endDate = dateCalendarEnd.getTime().toString();
                        String localDate = c.getTime().toString();

                        if (isVisitor) {
                            if (preferenceManager.isVisitorDNDInclude()) {
                                RingtoneManager.getRingtone(context, notificationSound).play();
                            } else {
                                if (dateCalendarEnd.before(c)) {
                                    RingtoneManager.getRingtone(context, notificationSound).play();
                                    preferenceManager.setDNDStatus(false);
                                    preferenceManager.setDNDIsCustom(false);
                                }
                            }
                        } else if (isChild) {
                            if (preferenceManager.isChildDNDInclude()) {
                                RingtoneManager.getRingtone(context, notificationSound).play();
                            } else {
                                if (dateCalendarEnd.before(c)) {
                                    RingtoneManager.getRingtone(context, notificationSound).play();
                                    preferenceManager.setDNDStatus(false);
                                    preferenceManager.setDNDIsCustom(false);
                                }
                            }
                        } else {
                            // Ordinary messages stay silent until the end date passes.
                            if (dateCalendarEnd.before(c)) {
                                RingtoneManager.getRingtone(context, notificationSound).play();
                                preferenceManager.setDNDStatus(false);
                                preferenceManager.setDNDIsCustom(false);
                            }
                        }
                    }
                } else {
                    RingtoneManager.getRingtone(context, notificationSound).play();
                }
            }
        } catch (Exception e) {
            // Any failure above falls back to playing the sound.
            RingtoneManager.getRingtone(context, notificationSound).play();
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }
}
