/*
 * Collects the app's shared UI and utility helpers. An instance wraps one Context and owns a
 * lazily created ProgressDialog, shown by showLoading and closed by stopLoading and its aliases.
 * Its alert helpers and the static ones go through showAlert, which records the newest alert in
 * the static shownDialog so hideDialog can close it from any caller. Server replies are passed
 * through GzipUtils.decrypt and then read with Gson or org.json; failures become toasts, and in
 * some paths the token-error status ends the session. The rest are stateless static helpers for
 * Glide images, files, text, validation, dates, keyboard and device services.
 */
package com.daldalix.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.GeneralResponse;
import com.daldalix.interfaces.DialogAlertListner;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers shared by every screen: toasts and dialogs, the loading indicator, image loading with
 * Glide, dates, files, keyboard and validation. A Tools instance belongs to one screen and owns its
 * loading indicator; the static helpers take the context they need.
 */
public class Tools {

    /**
     * Tag used by the one-argument log and by catchLog.
     */
    private static final String TAG = "Daldalix";
    /**
     * Screens use day-month-year and the server uses year-month-day; reformat converts between
     * these two patterns.
     */
    private static final String DATE_DISPLAY = "dd-MM-yyyy";
    private static final String DATE_SERVER = "yyyy-MM-dd";

    /** The alert shown last by any Tools, so hideDialog can close it from anywhere. */
    private static Dialog shownDialog;

    private final Context context;
    /**
     * Null until the first showLoading, then reused for the life of this Tools.
     */
    private ProgressDialog progressDialog;

    public Tools(Context context) {
        this.context = context;
    }

    /**
     * A one-method view of whatever alert was shown, so shownDialog can hold a method reference to
     * AlertDialog.dismiss.
     */
    private interface Dialog {
        void dismiss();
    }

    /** Answers a reply that carries a status and a CommonResponse. */
    public interface SignUpResponseListener {
        void onResponse(boolean status, CommonResponse commonResponse);
    }

    public interface ResponseListener {
        void onResponse(JSONObject responseObject);
    }

    public interface ErrorListener {
        void onError(String error);
    }

    public interface ResultListener {
        void onResult(String result);
    }

    // ---------------------------------------------------------------------------------------------
    // Loading indicator of this screen

    public void showLoading() {
        // isAlive gates the window, so nothing opens for a null context or for an Activity that is
        // finishing or destroyed.
        if (!isAlive(context)) {
            return;
        }
        // Built once per Tools with the stored please_wait text; setCancelable(false) keeps back
        // presses and outside taps from closing it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getJSONKeyStringObject("please_wait"));
            progressDialog.setCancelable(false);
        }
        // Calling showLoading twice still leaves one indicator on screen.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** The loading indicator with the given message; stopLoading closes it. */
    public void buildAndShowDialogLoading2(String message, boolean cancelable) {
        // showLoading runs first so the dialog exists; the message and cancelable flag then
        // override its defaults, and because the dialog is reused they stay for later showLoading
        // calls.
        showLoading();
        // Still null when showLoading returned early for a dead context.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
        }
    }

    public void stopLoading() {
        // Dismisses only a showing indicator of a screen that is still alive; otherwise nothing
        // happens.
        if (progressDialog != null && progressDialog.isShowing() && isAlive(context)) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        // hideLoading, dismissLoading, closeLoading, closeDialog and dismissDialog all just call
        // stopLoading; none of them closes the alerts that hideDialog handles.
        stopLoading();
    }

    public void dismissLoading() {
        stopLoading();
    }

    public void closeLoading() {
        stopLoading();
    }

    public void closeDialog() {
        stopLoading();
    }

    public void dismissDialog() {
        stopLoading();
    }

    /** Closes the alert shown last, if any. */
    public static void hideDialog() {
        // Only the newest alert is tracked, so an older one still on screen stays open.
        if (shownDialog != null) {
            try {
                shownDialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window of its screen is gone already
            }
            // Cleared even when dismiss threw, so a second call does nothing.
            shownDialog = null;
        }
    }

    private static boolean isAlive(Context context) {
        // An Activity counts as alive until it starts finishing or is destroyed; any other
        // non-null context counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public String getJSONKeyStringObject(String key) {
        // A new PreferenceManager is made on each call; the result is whatever text it holds under
        // key.
        return new PreferenceManager(context).getJSONKeyStringObject(key);
    }

    public void activity_anim(Activity activity) {
        // Swaps the platform fade-in and fade-out animations into the activity transition just
        // started or finished.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // ---------------------------------------------------------------------------------------------
    // Dialogs of this screen

    private static AlertDialog showAlert(Context context, String title, String message, String button,
                                         boolean cancelable, DialogInterface.OnClickListener onClick) {
        // Returns null and shows nothing for a dead context; the callers shown ignore the result.
        if (!isAlive(context)) {
            return null;
        }
        // Without an onClick the positive button gets a listener that only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, onClick != null ? onClick : (dialog, which) -> dialog.dismiss());
        // A null or empty title leaves the dialog without a title, which is why callers pass ""
        // for untitled alerts.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        // A dismiss reference lets hideDialog close the alert without knowing its type; each new
        // alert replaces the previous entry.
        shownDialog = dialog::dismiss;
        return dialog;
    }

    private String okText() {
        String ok = getJSONKeyStringObject("ok");
        // Falls back to the platform OK label when the stored "ok" text is empty.
        return ok.isEmpty() ? context.getString(android.R.string.ok) : ok;
    }

    public void showAlertDick(String message) {
        showAlert(context, "", message, okText(), true, null);
    }

    public void showAlertDick(String message, String title, DialogAlertListner listener) {
        if (!isAlive(context)) {
            return;
        }
        // Unlike showAlert, this dialog cannot be cancelled: OK calls listener.accept and Cancel
        // calls listener.decline.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText(), (d, which) -> listener.accept())
                .setNegativeButton(context.getString(android.R.string.cancel), (d, which) -> listener.decline())
                .show();
        // Recorded like the showAlert dialogs, so hideDialog can close it too.
        shownDialog = dialog::dismiss;
    }

    public void showSimpleAlertDialog(String title, String message, String button, int type) {
        showAlert(context, title, message, button, true, null);
    }

    public void showWarning(String message) {
        // The title is the stored "warning" text.
        showAlert(context, getJSONKeyStringObject("warning"), message, okText(), true, null);
    }

    public void showInfoDialog(String message) {
        showAlert(context, "", message, okText(), true, null);
    }

    public void showDialog(String message) {
        showAlert(context, "", message, okText(), true, null);
    }

    public void showSuccess(Activity activity, String title, String message, boolean cancelable,
                            DialogInterface.OnClickListener onOk) {
        showAlert(activity, title, message, okText(), cancelable, onOk);
    }

    public void showValidationMessage(String message) {
        // Goes through the static toast, so null or blank messages are dropped and the toast
        // length follows that method's rule for the type.
        toast(context, message, VariableBag.WARNING);
    }

    public void showToast(String message) {
        toast(context, message, VariableBag.INFO);
    }

    public void showToastLong(String message) {
        // Unlike toast, this skips only null messages; blank ones are still shown.
        if (isAlive(context) && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Tells the user the network failed; with finish set, the screen closes on OK. */
    public void showNetworkAlert(String message, Throwable error, boolean finish) {
        // The error is only logged; the alert cannot be cancelled, and finish closes the screen
        // only when context is an Activity.
        LogErrorCheck("network", String.valueOf(error));
        showAlert(context, "", message, okText(), false, (dialog, which) -> {
            dialog.dismiss();
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    public void networkErrorDialog() {
        showAlert(context, "", getJSONKeyStringObject("Network_error"), okText(), true, null);
    }

    public void somethingWentWrong(Throwable error) {
        LogErrorCheck("error", String.valueOf(error));
        // The stored generic error text is shown; toast makes ERROR toasts long.
        toast(context, getJSONKeyStringObject("somthing_went_wrong"), VariableBag.ERROR);
    }

    public void responseFailMsg(Throwable error) {
        somethingWentWrong(error);
    }

    public void handleException(Throwable error, String message) {
        LogErrorCheck("exception", String.valueOf(error));
        toast(context, message, VariableBag.ERROR);
    }

    /** The payment went through on the server even though the reply failed: say so and close. */
    public void confirmationDialogFinish() {
        // Not cancellable, so the user must press OK, which finishes an Activity context.
        showAlert(context, "", getJSONKeyStringObject("payment_confirmation_pending"), okText(), false,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
    }

    /** True when a failed call was an HTTP error with a status code (the server did answer). */
    public boolean checkErrorCode(String errorJson) {
        try {
            // Any JSON whose code is above zero counts; non-JSON text, or a code that is missing
            // or not above zero, gives false.
            JSONObject json = new JSONObject(errorJson);
            return json.optInt("code", 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when a parsed reply says status 200 (or "true"). */
    public boolean checkStatus(Object result) {
        if (result == null) {
            return false;
        }
        // Turns any reply object back into a JSON tree so one check works for every response
        // class; getAsString reads the status whether it was a number or a string.
        JsonElement tree = new Gson().toJsonTree(result);
        if (!tree.isJsonObject() || !tree.getAsJsonObject().has("status")) {
            return false;
        }
        String status = tree.getAsJsonObject().get("status").getAsString();
        // True for the success code, or for "true" in any letter case.
        return VariableBag.SUCCESS_CODE.equals(status) || "true".equalsIgnoreCase(status);
    }

    public GeneralResponse editDeleteResponse(String response) {
        return new Gson().fromJson(GzipUtils.decrypt(response), GeneralResponse.class);
    }

    public <T> T getLoadResponse(String response, Class<T> type) {
        return new Gson().fromJson(GzipUtils.decrypt(response), type);
    }

    public void getSignUpApiResponse(String response, SignUpResponseListener listener) {
        // Success needs a non-null reply whose status equals the success code; a readable failed
        // reply shows its message as an error toast first, and the listener then runs in either
        // case, with null when Gson produced nothing.
        CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
        boolean success = commonResponse != null && VariableBag.SUCCESS_CODE.equals(commonResponse.getStatus());
        if (!success && commonResponse != null) {
            toast(context, commonResponse.getMessage(), VariableBag.ERROR);
        }
        listener.onResponse(success, commonResponse);
    }

    /** Hands a 200 reply to onSuccess; any other reply shows its message and goes to onError. */
    public void responseData(String response, ResponseListener onSuccess, ErrorListener onError) {
        try {
            // An exception from decoding, parsing or onSuccess itself lands in the catch, which
            // shows the generic error toast and passes the exception message to onError.
            JSONObject json = new JSONObject(GzipUtils.decrypt(response));
            if (VariableBag.SUCCESS_CODE.equals(json.optString("status"))) {
                onSuccess.onResponse(json);
            } else {
                String message = json.optString("message");
                toast(context, message, VariableBag.ERROR);
                onError.onError(message);
            }
        } catch (Exception e) {
            toast(context, getJSONKeyStringObject("somthing_went_wrong"), VariableBag.ERROR);
            onError.onError(String.valueOf(e.getMessage()));
        }
    }

    public void logout_error(Activity activity, String message) {
        // The toast is shown before logout finishes the activity.
        toast(activity, message, VariableBag.ERROR);
        logout(activity);
    }

    public void startDashboard() {
        Intent intent = dashboardIntent(context);
        // CLEAR_TOP removes screens above an existing dashboard in the task; NEW_TASK lets a
        // non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the phone's transport settings so the user can switch a network on. */
    public void startTransportIntent() {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Two digits at least ("07"), "99+" beyond 99. */
    public String prefixZeroAndGetCountFormated(int count) {
        // 7 gives "07", 99 gives "99" and 100 gives "99+"; a negative count is printed as is, -5
        // giving "-5".
        if (count > 99) {
            return "99+";
        }
        return String.format(Locale.ENGLISH, "%02d", count);
    }

    public void LogErrorCheck(String tag, String message) {
        // Written at error level, not debug.
        Log.e(tag, String.valueOf(message));
    }

    // ---------------------------------------------------------------------------------------------
    // Toasts and logging

    public static void toast(Context context, String message, int type) {
        // A null context and null or whitespace-only messages are dropped silently.
        if (context == null || message == null || message.trim().isEmpty()) {
            return;
        }
        // ERROR, or a type equal to Toast.LENGTH_LONG, gives a long toast; every other type gives
        // a short one.
        int length = type == VariableBag.ERROR || type == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, message, length).show();
    }

    public static void toast(Context context, Throwable error, int type) {
        // A null error or one with no message becomes a null message, so no toast is shown.
        toast(context, error == null ? null : error.getMessage(), type);
    }

    public static void showToast(Context context, String message) {
        toast(context, message, VariableBag.INFO);
    }

    public static void showToastError(Context context, String message) {
        toast(context, message, VariableBag.ERROR);
    }

    public static void showToastSuccess(Context context, String message) {
        toast(context, message, VariableBag.SUCCESS);
    }

    public static void toastReadResponce(Context context, String message) {
        toast(context, message, VariableBag.INFO);
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logNetwork(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void displayLogisLong(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void catchLog(Exception e) {
        Log.e(TAG, "caught", e);
    }

    public static void snackBar(String status, String message, int code, View view) {
        if (view == null || message == null) {
            return;
        }
        // A code of 200 gives a short snackbar, any other code a long one.
        Snackbar.make(view, message, code == 200 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG).show();
    }

    public static String somethingWentWrong(String message) {
        return message;
    }

    // ---------------------------------------------------------------------------------------------
    // Static dialogs

    public static void showErrorDialog(Context context, String message) {
        // Uses the app's R.string.error title and the platform OK label, not the stored texts that
        // the instance dialogs use.
        showAlert(context, context.getString(R.string.error), message, context.getString(android.R.string.ok), true, null);
    }

    public static void showErrorSucessDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        // Not cancellable; a given onOk replaces the default dismiss-only listener.
        showAlert(context, "", message, context.getString(android.R.string.ok), false, onOk);
    }

    public static void Messagedialog(Context context, String message) {
        showAlert(context, "", message, context.getString(android.R.string.ok), true, null);
    }

    public static void showOneButtonAlertDialog(Activity activity, Tools tools, String button, String message,
                                                String title, Runnable onClick) {
        // onClick must not be null: it runs after the dialog is dismissed.
        showAlert(activity, title, message, button, false, (dialog, which) -> {
            dialog.dismiss();
            onClick.run();
        });
    }

    /** Shows the message; with finish set, the screen closes when it is dismissed. */
    public static void showLoginErrorAlert(Activity activity, String response, boolean finish) {
        // Shows the message field of the decoded reply, or "" when the reply cannot be read; the
        // alert cannot be cancelled, so only OK closes it.
        showAlert(activity, "", getMessage(response), activity.getString(android.R.string.ok), false, (dialog, which) -> {
            dialog.dismiss();
            if (finish) {
                activity.finish();
            }
        });
    }

    public static void msgDisplayDashboard(Activity activity, String message, int type) {
        // The toast is queued before the screens change.
        toast(activity, message, type);
        Intent intent = dashboardIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void msgDisplayFinish(Activity activity, String message, int type) {
        toast(activity, message, type);
        activity.finish();
    }

    public static void checkLogoutDialog(Activity activity, String message) {
        // Not cancellable, so OK is the only way out and it always logs the user out.
        showAlert(activity, "", message, activity.getString(android.R.string.ok), false, (dialog, which) -> {
            dialog.dismiss();
            logout(activity);
        });
    }

    public static void showError(Throwable error, Context context) {
        logNetwork("error", String.valueOf(error));
        // The error itself is only logged; the user sees the stored generic message.
        toast(context, new PreferenceManager(context).getJSONKeyStringObject("somthing_went_wrong"), VariableBag.ERROR);
    }

    public static void showErrorMsg(Context context, Throwable error) {
        showError(error, context);
    }

    public static void showErrorMsgs(Context context, String message) {
        toast(context, message, VariableBag.ERROR);
    }

    public static void apiErrorHandling(Throwable error, Context context) {
        showError(error, context);
    }

    public static void apiErrorHandling(String status, String message, Context context) {
        // The token-error status ends the session through onTokenFound; any other status shows
        // message as an error toast.
        if (VariableBag.TOKEN_ERROR_CODE.equals(status)) {
            onTokenFound(context);
        } else {
            toast(context, message, VariableBag.ERROR);
        }
    }

    public static void onThrowableHandle(Context context, String tag, Throwable error, Runnable after) {
        // after runs last, after the log and the toast, and is skipped when null.
        logNetwork(tag, String.valueOf(error));
        toast(context, new PreferenceManager(context).getJSONKeyStringObject("somthing_went_wrong"), VariableBag.ERROR);
        if (after != null) {
            after.run();
        }
    }

    public static String convertServerError(String response, Context context) {
        try {
            // A JSON reply with a message field yields that field; JSON without one, or text that
            // is not JSON, yields the response itself.
            return new JSONObject(response).optString("message", response);
        } catch (Exception e) {
            return response;
        }
    }

    public static String getVolleyErrorMessage(Throwable error) {
        // For a Volley error carrying a response body, the body decoded as UTF-8; otherwise its
        // message, or "null" when it has none. error must not be null.
        if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null
                && ((VolleyError) error).networkResponse.data != null) {
            return new String(((VolleyError) error).networkResponse.data, StandardCharsets.UTF_8);
        }
        return String.valueOf(error.getMessage());
    }

    // ---------------------------------------------------------------------------------------------
    // Session

    /** The home screen, named rather than referenced so that Tools does not depend on it. */
    private static Intent dashboardIntent(Context context) {
        // If no activity of that name exists, startActivity throws ActivityNotFoundException.
        return new Intent().setClassName(context, "com.daldalix.activity.DashBoardActivity");
    }

    /** The app's start screen (the splash screen), in a new task. */
    private static Intent startIntent(Context context) {
        // The launcher intent of this package comes first; the named splash class is used only
        // when the package manager returns none.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent().setClassName(context, "com.daldalix.activity.SplashScreen");
        }
        // NEW_TASK with CLEAR_TASK drops every screen of the old task, so back does not lead into
        // the signed-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** The password sent with every signed call: a SHA-256 of society id, user id and mobile. */
    public static String getCurrentPassword(String societyId, String userId, String mobile) {
        // Plain concatenation with no separator, so the parts must come in this order; a null part
        // becomes the text "null".
        return sha256(societyId + userId + mobile);
    }

    private static String sha256(String text) {
        try {
            // Each digest byte becomes two lowercase hex digits, 64 characters in all; %02x prints
            // a negative byte as its low 8 bits, -1 as ff.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** Ends the session and returns to the start screen. */
    public static void logout(Activity activity) {
        // Stored preferences are cleared first; then the start screen opens in a fresh task and
        // this screen finishes.
        new PreferenceManager(activity).clearPreferences();
        activity.startActivity(startIntent(activity));
        activity.finish();
    }

    public static void logout(Activity activity, boolean showMessage) {
        if (showMessage) {
            // The toast comes before logout so the user sees why the session ended.
            toast(activity, new PreferenceManager(activity).getJSONKeyStringObject("session_expired"), VariableBag.ERROR);
        }
        logout(activity);
    }

    public static void onTokenFound(Context context) {
        // Only an Activity context can be logged out; any other context, null included, does
        // nothing.
        if (context instanceof Activity) {
            logout((Activity) context);
        }
    }

    public static void errorTokan(PreferenceManager preferenceManager, Activity activity) {
        preferenceManager.clearPreferences();
        onTokenFound(activity);
    }

    public static void restartApp(Activity activity) {
        // Null-safe, unlike logout.
        if (activity == null) {
            return;
        }
        activity.startActivity(startIntent(activity));
        activity.finish();
    }

    public static void launchPaymentActivity(Activity activity) {
        // Ends this screen with RESULT_OK, handing control back to the screen that started it for
        // a result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public static void updateApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(activity, activity.getPackageName(), VariableBag.INFO);
        }
    }

    public static Fragment getVisibleFragment() {
        // Uses the activity AppLevel reports as current; returns the first visible fragment of its
        // support manager, or null when there is none or the activity is not a FragmentActivity.
        Activity current = AppLevel.getCurrentActivity();
        if (!(current instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Replies

    public static <T> T Desrelize(String response, Class<T> type) {
        // Static form of getLoadResponse: the decoded text is parsed into type by Gson.
        return new Gson().fromJson(GzipUtils.decrypt(response), type);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static Gson getGsonForSpecialCharacter() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * The decoded chat reply: a ChatResponse when it carries a chat list, a CommonResponse
     * otherwise. Null (after a toast) when it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T checkResponseObject(Context context, String response) {
        try {
            String json = GzipUtils.decrypt(response);
            // The reply is parsed twice, first as a raw tree only to test for a chat key, then
            // into the chosen class; the caller's T must match that class or the unchecked cast
            // fails where the result is used.
            JsonObject tree = new Gson().fromJson(json, JsonObject.class);
            Class<?> type = tree.has("chat") ? ChatResponse.class : CommonResponse.class;
            return (T) new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Any decode or parse failure, including a reply that is not a JSON object, ends here
            // with the generic toast and null.
            toast(context, new PreferenceManager(context).getJSONKeyStringObject("somthing_went_wrong"), VariableBag.ERROR);
            return null;
        }
    }

    private static JSONObject readReply(String response) {
        try {
            // Null for any exception, so the three readers below return false or "" for unreadable
            // text instead of throwing.
            return new JSONObject(GzipUtils.decrypt(response));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isValidResponse(String response) {
        JSONObject json = readReply(response);
        // A readable reply counts as valid once it has a status key, whatever its value.
        return json != null && json.has("status");
    }

    public static String getStatus(String response) {
        JSONObject json = readReply(response);
        // "" when the reply is unreadable or the key is missing.
        return json == null ? "" : json.optString("status");
    }

    public static String getMessage(String response) {
        JSONObject json = readReply(response);
        return json == null ? "" : json.optString("message");
    }

    /** Hands the decoded reply to onResult, or runs onEmpty when it has no 200 status. */
    public static void filterApiResponse(String response, Activity activity, Runnable onEmpty, ResultListener onResult) {
        // decrypt runs outside the try, so a failure there reaches the caller rather than onEmpty.
        String json = GzipUtils.decrypt(response);
        JSONObject reply;
        try {
            reply = new JSONObject(json);
        } catch (Exception e) {
            onEmpty.run();
            return;
        }
        // onResult gets the decoded text, not the parsed JSONObject.
        if (VariableBag.SUCCESS_CODE.equals(reply.optString("status"))) {
            onResult.onResult(json);
        } else {
            // A token error first ends the session when activity is an Activity, and onEmpty still
            // runs afterwards.
            if (VariableBag.TOKEN_ERROR_CODE.equals(reply.optString("status"))) {
                onTokenFound(activity);
            }
            onEmpty.run();
        }
    }

    public static <T> List<T> getArrayEvent(List<T> events, String filter, boolean keepOrder) {
        List<T> list = new ArrayList<>();
        if (events != null) {
            for (T event : events) {
                // Keeps non-null items whose Gson JSON text contains filter anywhere, field names
                // included; a null filter keeps every non-null item.
                if (event != null && (filter == null || new Gson().toJson(event).contains(filter))) {
                    list.add(event);
                }
            }
        }
        if (!keepOrder) {
            // With keepOrder false the kept items come back reversed: [a, b, c] becomes [c, b, a].
            Collections.reverse(list);
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Images

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Any non-Activity context may load; an Activity only while alive, since Glide.with
        // refuses a destroyed Activity.
        return !(context instanceof Activity) || isAlive(context);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // The logo stands in while loading and when the load fails.
        Glide.with(context).load(url).placeholder(R.drawable.logo).error(R.drawable.logo).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, int resource) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // A local resource, loaded with no placeholder or error image.
        Glide.with(context).load(resource).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, Uri uri) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // The logo is set only as the placeholder; no separate error image is given.
        Glide.with(context).load(uri).placeholder(R.drawable.logo).into(imageView);
    }

    public static void displayImageOriginal(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk, so
        // later loads of the same url can be served from there.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.logo).into(imageView);
    }

    public static void displayImageOriginal(Context context, ImageView imageView, int resource) {
        displayImage(context, imageView, resource);
    }

    public static void displayImageBanner(Context context, ImageView imageView, String url) {
        displayImageOriginal(context, imageView, url);
    }

    public static void displayImageBannerNoPlaceHolder(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // No placeholder and no error image.
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayShapeableImageViewBanner(Context context, ImageView imageView, String url) {
        displayImageOriginal(context, imageView, url);
    }

    public static void displayImageProfile(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // user_default serves as placeholder and as error image for profile pictures.
        Glide.with(context).load(url).placeholder(R.drawable.user_default).error(R.drawable.user_default).into(imageView);
    }

    public static void displayImageProfile(Context context, ImageView imageView, Uri uri) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(uri).placeholder(R.drawable.user_default).error(R.drawable.user_default).into(imageView);
    }

    public static void displayImageProfileCir(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // circleCropTransform crops the picture to a circle before it is shown.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.user_default).error(R.drawable.user_default).into(imageView);
    }

    public static void displayImageRoundUrl(Context context, ImageView imageView, String url) {
        // This and the display* methods that follow are aliases: each forwards to one of the
        // loaders above and adds nothing.
        displayImageProfileCir(context, imageView, url);
    }

    public static void displayImageURL(Context context, ImageView imageView, String url) {
        displayImageProfile(context, imageView, url);
    }

    public static void displayImageURLGroup(Context context, ImageView imageView, String url) {
        displayImageProfile(context, imageView, url);
    }

    public static void displayImageViewURL(Context context, ImageView imageView, String url) {
        displayImageOriginal(context, imageView, url);
    }

    public static void displayImageViewURI(Context context, ImageView imageView, Uri uri) {
        displayImage(context, imageView, uri);
    }

    public static void displayImageNotification(Context context, ImageView imageView, String url) {
        displayImage(context, imageView, url);
    }

    public static void displayImageSOS(Context context, ImageView imageView, String url) {
        displayImage(context, imageView, url);
    }

    public static void displayImageServiceProvider(Context context, ImageView imageView, String url) {
        displayImageProfile(context, imageView, url);
    }

    /** Shows the map picture of "lat,long" as the backend's static map image. */
    public static void viewImageFromLatLong(Context context, ImageView imageView, String latLong) {
        // latLong is URL-encoded, so its comma travels as %2C; the URL is VariableBag.BACKEND
        // followed directly by staticMap.
        displayImageOriginal(context, imageView, VariableBag.BACKEND + "staticMap?center=" + Uri.encode(latLong));
    }

    /** A round picture with the given letter, for entries without a photo; returns its file path. */
    public static String getAlphabetImage(Context context, String text) {
        // A 96-pixel square bitmap: a filled circle in the primary colour with the text drawn in
        // white at half that size.
        int size = 96;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        // The whole text is upper-cased and drawn, not just its first character; text must not be
        // null.
        String letter = text.toUpperCase(Locale.getDefault());
        paint.getTextBounds(letter, 0, letter.length(), bounds);
        // The baseline is lowered by half the text's bounds height so the glyphs sit centred: with
        // bounds height 34, the baseline is 48 + 17 = 65.
        canvas.drawText(letter, size / 2f, size / 2f + bounds.height() / 2f, paint);
        // The name comes from the text's hashCode, so the same text always writes the same cache
        // file, overwriting it.
        File file = new File(context.getCacheDir(), "alphabet_" + letter.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A write failure is only logged; the path is returned even when nothing was written.
            catchLog(e);
        }
        return file.getAbsolutePath();
    }

    /** The post's picture with the message written below it, for sharing. */
    public static Bitmap mergeBitmaps(Context context, String imageUrl, String message) {
        Bitmap image;
        try {
            // Any failure to fetch or decode the picture gives null.
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                image = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            image = null;
        }
        if (image == null) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(28f);
        String[] lines = message.trim().split("\n");
        // One 34-pixel row per line plus one more: 3 lines add (3 + 1) x 34 = 136 pixels, and the
        // first baseline sits 34 pixels below the picture.
        int textHeight = (int) ((lines.length + 1) * 34f);
        Bitmap merged = Bitmap.createBitmap(image.getWidth(), image.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, 0, 0, null);
        float y = image.getHeight() + 34f;
        for (String line : lines) {
            // Each line starts 16 pixels from the left edge and is not wrapped.
            canvas.drawText(line, 16f, y, paint);
            y += 34f;
        }
        return merged;
    }

    /** Scales the picture down to at most 1280 px and JPEG 80 %; returns the new file's path. */
    public static String compressImage(Context context, String filePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the dimensions; no pixels are decoded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most 1280: a 4000 x 3000
        // picture goes 4000, 2000, 1000, so the sample is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // An unreadable picture, like a failed write below, returns the original path unchanged.
        if (bitmap == null) {
            return filePath;
        }
        File out = getOutputMediaFileFromCacheDir(context);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            catchLog(e);
            return filePath;
        }
        return out.getAbsolutePath();
    }

    // ---------------------------------------------------------------------------------------------
    // Files

    /** The app's own files folder (on external storage when there is one), ending with "/". */
    public static String getDefaultPath(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String stamp() {
        // Millisecond precision keeps names of files made in quick succession apart.
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH).format(new Date());
    }

    public static File getOutputMediaFile(Context context) {
        File dir = new File(getDefaultPath(context), "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + stamp() + ".jpg");
    }

    public static File getOutputMediaFileFromCacheDir(Context context) {
        // Placed in the cache folder, which the system may clear, rather than in the media folder.
        return new File(context.getCacheDir(), "IMG_" + stamp() + ".jpg");
    }

    public static File getOutputMediaVideoFile(Context context) {
        File dir = new File(getDefaultPath(context), "videos");
        dir.mkdirs();
        return new File(dir, "VID_" + stamp() + ".mp4");
    }

    /** A file:// or content:// copy-free Uri for what the picker returned. */
    public static Uri getUriForFile16(Context context, Uri uri) {
        return uri;
    }

    public static String getUrlExtenssion(String url) {
        if (url == null) {
            return "";
        }
        // The query is cut first, then the extension is what follows the last dot, only when that
        // dot comes after the last slash: "a/b.JPG?x=1" gives "jpg", "a.b/c" gives "".
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    public static String getMimeTypeExtenssion(String url) {
        String extension = getUrlExtenssion(url);
        // MimeTypeMap returns null for an empty or unknown extension, which becomes "".
        String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime == null ? "" : mime;
    }

    public static boolean isImageFile(String path) {
        String extension = getUrlExtenssion(path);
        // Matches any letter case, since getUrlExtenssion lowercases the extension.
        return extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png")
                || extension.equals("gif") || extension.equals("webp") || extension.equals("bmp");
    }

    /** The media's length as mm:ss. */
    public static String getDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Milliseconds to whole seconds, then minutes and seconds: 125500 ms is 125 s, shown
            // as "02:05"; more than 99 minutes just prints more digits.
            long seconds = millis == null ? 0 : Long.parseLong(millis) / 1000;
            return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
        } catch (Exception e) {
            return "00:00";
        } finally {
            try {
                // Released in every path, and a failure of release itself is ignored.
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    public static RequestBody getRequestBodyTextPain(String value) {
        // A null value is sent as an empty text/plain body.
        return RequestBody.create(value == null ? "" : value, MediaType.get("text/plain"));
    }

    // ---------------------------------------------------------------------------------------------
    // Text

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first character changes; "hELLO" becomes "HELLO".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String capFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // The rest is lowercased: "hELLO" becomes "Hello".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase(Locale.getDefault());
    }

    public static String toCamelCase(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean upper = true;
        // Each run of characters after whitespace starts upper-case and continues lower-case,
        // whitespace kept: "hello wORLD" gives "Hello World"; null gives "", unlike capitalize.
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                upper = true;
                result.append(c);
            } else if (upper) {
                result.append(Character.toUpperCase(c));
                upper = false;
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    public static String getOnlyDigits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    public static String getOnlyStrings(String text) {
        // Keeps ASCII letters only; digits, spaces and accented letters are dropped.
        return text == null ? "" : text.replaceAll("[^A-Za-z]", "");
    }

    public static boolean isStringContainsDigits(String text, int length) {
        // True when text holds at least one digit; length only has to be above zero and is not
        // compared with the digit count.
        return text != null && length > 0 && getOnlyDigits(text).length() > 0;
    }

    public static String removeLastCharacter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, text.length() - 1);
    }

    /** The ids (the map's keys) joined with commas. */
    public static String getIds(java.util.Map<String, String> ids) {
        // Only the keys are joined, in the map's own iteration order; values are ignored.
        return TextUtils.join(",", ids.keySet());
    }

    public static String[] getStringArray(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    public static int getEditextLenthRemoveSpace(EditText editText) {
        // Length after trimming, so an all-space field counts as 0.
        return editText.getText().toString().trim().length();
    }

    /** Colours the trailing "*" of a required field's label red. */
    public static void setRequiredColor(String text, TextView textView) {
        Spannable spannable = new SpannableString(text);
        // Only the last '*' is coloured; text without one is shown plain.
        int star = text.lastIndexOf('*');
        if (star >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), star, star + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    public static String getFormattedAmount(String amount) {
        try {
            // Parses, then formats with grouping and two decimals in the default locale's symbols:
            // "1234.5" gives "1,234.50"; text that is not a number, or null, is returned as given.
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(amount));
        } catch (Exception e) {
            return amount;
        }
    }

    public static String getFormattedAmount(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    public static float round(float value, int places) {
        // BigDecimal.valueOf goes through the float's double value, then HALF_UP rounds to places
        // decimals: 1.25f with 1 place gives 1.3.
        return java.math.BigDecimal.valueOf(value).setScale(places, java.math.RoundingMode.HALF_UP).floatValue();
    }

    public static String generateRandomHexToken(int bytes) {
        // bytes random bytes from SecureRandom, each written as two hex digits, so 16 gives 32
        // characters.
        byte[] token = new byte[bytes];
        new SecureRandom().nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Validation

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean isValidGstNumber(String gst) {
        // Fifteen characters: two digits, five capital letters, four digits, a capital letter, a
        // digit 1 to 9 or a capital letter, a literal Z, then a digit or capital letter.
        return gst != null && gst.matches("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$");
    }

    public static boolean checkUPI(String upi) {
        // A name of 2 to 256 letters, digits, dots, hyphens or underscores, then @ and 2 to 64
        // letters.
        return upi != null && upi.matches("^[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}$");
    }

    public static boolean checkVehicleNumber(String number) {
        // Spaces and hyphens are removed first, then two letters, 1 to 2 digits, up to 3 letters
        // and 1 to 4 digits must follow: "AB 12-C 3456" passes as AB12C3456.
        return number != null && number.replaceAll("[\\s-]", "").matches("^[A-Za-z]{2}[0-9]{1,2}[A-Za-z]{0,3}[0-9]{1,4}$");
    }

    // ---------------------------------------------------------------------------------------------
    // Dates

    private static String reformat(String date, String from, String to) {
        // Null or blank input gives "".
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(from, Locale.ENGLISH).parse(date.trim());
            return new SimpleDateFormat(to, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            // Text that does not fit the from pattern is returned unchanged.
            return date;
        }
    }

    /** yyyy-MM-dd (as the server sends) to dd-MM-yyyy (as screens show). */
    public static String getFormattedDate(String date) {
        return reformat(date, DATE_SERVER, DATE_DISPLAY);
    }

    /** dd-MM-yyyy (as screens show) to yyyy-MM-dd (as the server takes). */
    public static String getFormattedDateYMD(String date) {
        return reformat(date, DATE_DISPLAY, DATE_SERVER);
    }

    /** The date from the pattern "from" to the pattern "to". */
    public static String getFormattedDateYMD(String date, String from, String to) {
        return reformat(date, from, to);
    }

    public static String getCurrentDateYMD() {
        // Uses the device clock and default time zone.
        return new SimpleDateFormat(DATE_SERVER, Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static long getCurrentDateTimeLong() {
        return System.currentTimeMillis();
    }

    /** The dd-MM-yyyy date plus the given days, in the same form. */
    public static String addDayInCurrentDate(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_DISPLAY, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            // An unreadable or null date leaves the calendar at now, so the result is today plus
            // days.
            calendar.setTime(format.parse(date));
        } catch (Exception e) {
            // today then
        }
        // Calendar carries over month and year ends, and days may be negative.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * True when the picked "dd-MM-yyyy HH:mm" lies in the past: on a day before today
     * ("dd-MM-yyyy"), or today at a time already gone.
     */
    public static boolean checkDateAndTime(String dateAndTime, String today) {
        try {
            // Any parse failure counts as not in the past.
            Date picked = new SimpleDateFormat(DATE_DISPLAY + " HH:mm", Locale.ENGLISH).parse(dateAndTime);
            Date todayStart = new SimpleDateFormat(DATE_DISPLAY, Locale.ENGLISH).parse(today);
            // The day part is the text before the first space.
            Date pickedDay = new SimpleDateFormat(DATE_DISPLAY, Locale.ENGLISH).parse(dateAndTime.trim().split(" ")[0]);
            // A pick on an earlier day is past; on a later day it never is; on the same day it is
            // past only when its time has already gone by the clock.
            if (pickedDay.before(todayStart)) {
                return true;
            }
            return !pickedDay.after(todayStart) && picked.before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /** Seconds from start to end, both "hh:mm a" or "HH:mm". */
    public static long getTimeDiff(String start, String end) {
        try {
            // "09:30 AM" to "05:15 PM" is 7 h 45 min, 27900 seconds; an end before the start gives
            // a negative count, unreadable text gives 0.
            return (parseTime(end).getTime() - parseTime(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Date parseTime(String time) throws ParseException {
        String t = time.trim();
        boolean twelveHour = (t.toUpperCase(Locale.ENGLISH).endsWith("AM") || t.toUpperCase(Locale.ENGLISH).endsWith("PM"))
                && !t.matches("(1[3-9]|2[0-3]):.*"); // "20:45 PM" (a 24-hour hour with its marker) reads as 20:45
        // For HH:mm the trailing marker stays in the text, but parse stops after the minutes and
        // ignores it.
        return new SimpleDateFormat(twelveHour ? "hh:mm a" : "HH:mm", Locale.ENGLISH).parse(t);
    }

    public static String timeConversion12to24(String time) {
        try {
            // Any time parseTime accepts comes out as 24-hour HH:mm, "07:05 PM" giving "19:05";
            // unreadable input is returned unchanged.
            return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(parseTime(time));
        } catch (Exception e) {
            return time;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Keyboard, views, system bars

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Without a focused view, the window's decor view supplies the window token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        // Focus comes first so the keyboard opens for this view; SHOW_IMPLICIT marks the request
        // as not explicitly asked for by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 16 dp at density 2.0 is 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void setSpinnerValue(Context context, Spinner spinner, String[] values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void setSystemBarColor(Activity activity) {
        setSystemBarColor(activity, R.color.colorPrimary);
    }

    public static void setSystemBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** colour is a colour string such as "#1E88E5". */
    public static void setButtonBackTint(Context context, View button, String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read.
        button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    public static void setImageViewTint(Context context, ImageView imageView, String color) {
        imageView.setColorFilter(Color.parseColor(color));
    }

    /** Blocks screenshots of the timeline where the society asks for it. */
    public static void triggerScreenshotDetection(Activity activity) {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; the flag is also
        // cleared when the setting is off, so the window follows the current setting.
        if (new PreferenceManager(activity).getKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Device

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNet(Context context) {
        return isConnected(context);
    }

    /** True while a VPN carries the traffic. */
    public static boolean vpn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Every permission must be granted; an empty list gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context) {
        return hasPermissions(context, Manifest.permission.CAMERA);
    }

    /** True when the microphone can be opened (no other app records). */
    public static boolean getMicrophoneAvailable(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        AudioRecord recorder = null;
        try {
            // A test recorder at 44100 Hz mono: when it fails to initialise or does not reach the
            // recording state, the microphone counts as unavailable.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_DEFAULT, 44100);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            recorder.startRecording();
            boolean available = recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            recorder.stop();
            return available;
        } catch (Exception e) {
            return false;
        } finally {
            if (recorder != null) {
                // Released on every path through the method.
                recorder.release();
            }
        }
    }

    public static void vibrator(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // From API 26 on a VibrationEffect with default amplitude is used; older versions take the
        // plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static void playSampleAudio(Context context) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        android.media.Ringtone ringtone = RingtoneManager.getRingtone(context, sound);
        // getRingtone can return null, in which case nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void callDialer(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(context, number, VariableBag.INFO);
        }
    }

    public static void openWhatsAppConversationUsingUri(Context context, String number, String message) {
        // Only the digits of number are kept, so spaces, plus signs and brackets are dropped; the
        // message is URL-encoded.
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + getOnlyDigits(number) + "&text=" + Uri.encode(message));
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            toast(context, number, VariableBag.INFO);
        }
    }

    public static void openYoutubePlayView(Context context, String videoId) {
        // Tries the YouTube app scheme first, then the web watch page; when neither opens, the id
        // is toasted.
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        try {
            context.startActivity(app);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
            } catch (ActivityNotFoundException ignored) {
                toast(context, videoId, VariableBag.INFO);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Keys and links, all settings of this installation

    public static String getServerKey(Context context) {
        // Returned as stored under "fcm_server_key" in the preferences.
        return new PreferenceManager(context).getKeyValueString("fcm_server_key");
    }

    public static String getMapKey(Context context) {
        return new PreferenceManager(context).getKeyValueString("map_key");
    }

    public static String getFeedLink() {
        // VariableBag.BACKEND followed by "feed/".
        return VariableBag.BACKEND + "feed/";
    }
}
