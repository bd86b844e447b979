/*
 * Launch screen that decides where the app opens. onCreate builds the views, the two REST clients
 * and the offline sheet, saves the messaging token, and calls checkAppPermissions, which leads
 * through an optional device-credential check to go_next. The first go_next either opens the next
 * screen after a delay or waits on connectivity, so that stateChanged can fetch the version. A
 * current version calls checkAppPermissions again, and that second go_next routes to the session's
 * screen or to initCode's society lookup. isCalled tells the first go_next call from later ones,
 * and isVersionRequested keeps one version request at a time.
 */
package com.daldalix.activity;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.addMoreSociety.AddMoreProfileSetupScreenActivity;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.selectsociety.SelectSocietyActivity;
import com.daldalix.utils.AppSignatureHelper;
import com.daldalix.utils.ConnectivityListner;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.InternetConnection;
import com.daldalix.utils.LanguagePreferenceManager;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashScreen extends AppCompatActivity implements ConnectivityListner.OnCustomStateListener {
    @BindView(R.id.txtVersion)
    FincasysTextView txtVersion;
    /**
     * Registered only in go_next's connectivity branch. onDestroy tries to unregister it whenever
     * isCalled is false, which is also the case on the delayed openNextScreen path, where it was
     * never registered. unregisterReceiver then throws IllegalArgumentException, which the catch
     * there absorbs.
     */
    private final BroadcastReceiver mybroadcast = new InternetConnection();
    boolean checkNext = true;
    /**
     * Set just before getVersion is sent, so repeated online stateChanged calls send at most one
     * request. It is reset to false on a request error, on an exception while reading the reply,
     * on no network when the reply arrives, or on an initCode error. It stays true after a reply
     * whose Status is not 1 and after a reply that moves on, so later connectivity changes then
     * only cancel the offline sheet.
     */
    boolean isVersionRequested = false;
    /**
     * Built in onCreate and used for getVersion and getSocietyList. Both replies are cast to
     * String and passed through GzipUtils.decrypt before parsing.
     */
    public RestCall callMainUrl;
    /**
     * Offline sheet, built once in onCreate and not cancelable by the user, so only stateChanged's
     * cancel on an online state hides it.
     */
    BottomSheetDialog dialog;
    /**
     * Set to 8 in onCreate and compared with the numeric code in the version reply. A server code
     * of 9 gives 8 < 9 and shows the update dialog, while 8 or less continues the startup flow.
     */
    int versionCode;
    /**
     * True until the first go_next. While it is true, go_next does its setup and
     * onRequestPermissionsResult may call go_next. Once it is false, go_next routes instead and
     * onDestroy tries to unregister mybroadcast.
     */
    boolean isCalled = true;
    /**
     * Holds the last entry returned by AppSignatureHelper. It stays empty when there is none or
     * the lookup throws, and it is sent as the last getVersion argument.
     */
    String signature = "";
    PreferenceManager preferenceManager;
    LinearLayout lin_old_data;
    RelativeLayout rel_root;
    TextView tv_text;
    ImageView logo;
    /**
     * Request code for the device-credential screen. onActivityResult treats any other code, or
     * any result but RESULT_OK, as a reason to finish.
     */
    private static final int CODE_AUTHENTICATION_VERIFICATION = 1;
    /**
     * JSON-typed client used only by downloadLanguage, whose reply object is turned back into a
     * JSON string with Gson for storage.
     */
    RestCall callCommonUrl;

    LanguagePreferenceManager languagePreferenceManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ButterKnife.bind(this);
        lin_old_data = findViewById(R.id.lin_old_data);
        rel_root = findViewById(R.id.rel_root);
        tv_text = findViewById(R.id.tv_text);
        logo = findViewById(R.id.logo);
        preferenceManager = new PreferenceManager(SplashScreen.this);

        languagePreferenceManager = new LanguagePreferenceManager(SplashScreen.this);

        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);

        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Each pass overwrites signature, so when two signatures come back only the second is
        // kept. A failure leaves the empty default.
        try {
            AppSignatureHelper appSignatureHelper = new AppSignatureHelper(SplashScreen.this);
            ArrayList<String> signatures = appSignatureHelper.getAppSignatures();
            for (String signatureTemp : signatures) {
                signature = "" + signatureTemp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getLocalizedMessage();
        }

        // Guarded so that a missing bound view does not abort onCreate.
        try {
            txtVersion.setText("V.8 ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.getString("KEY_DATA_FROM_OTHER_APP") != null) {
                String KEY_DATA = extras.getString("KEY_DATA_FROM_OTHER_APP");
            }
        }

        // A stored splash image URL switches to the custom splash: the text is hidden, the root
        // takes the stored color, and Glide loads the image with all disk caching. The stored
        // color must be a string Color.parseColor accepts, such as #RRGGBB, since no catch
        // surrounds it.
        if (preferenceManager.getBgSplashUrl().trim().length() > 0) {
            tv_text.setVisibility(View.GONE);
            rel_root.setBackgroundColor(Color.parseColor(preferenceManager.getBgSplashColorCode()));
            Glide.with(this).load(preferenceManager.getBgSplashUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(logo);
        } else {
            tv_text.setVisibility(View.VISIBLE);
        }
        // NetworkCall
        callMainUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        // In a fresh instance this field is still null here, so the sheet is built once per
        // activity instance.
        if (dialog == null) {
            dialog = new BottomSheetDialog(SplashScreen.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.my_customdialog_internet);
            dialog.setCancelable(false);
        }
        versionCode = 8;

        // Starts the permission and credential chain, which ends in the first go_next. The token
        // fetch below runs asynchronously alongside it.
        checkAppPermissions();

        // On success the token is written twice: saveToken skips null or empty strings, while the
        // completion listener writes any successful result. The failure and cancellation handlers
        // have empty bodies.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::saveToken)
                .addOnFailureListener(SplashScreen::ignoreFailure)
                .addOnCanceledListener(SplashScreen::ignoreCancel)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        preferenceManager.setKeyValueString("token", task.getResult());
                        String token = task.getResult();
                    }
                });
    }

    /**
     * Has an empty body. FailureLogListener kind 0 calls it too, so failures routed there are
     * dropped.
     */
    static void ignoreFailure(Exception e) {
    }

    static void ignoreCancel() {
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so neither overwrites a stored
     * token.
     */
    void saveToken(String s) {
        if (!TextUtils.isEmpty(s)) {
            preferenceManager.setKeyValueString("token", s);
        }
    }

    /**
     * Both outer branches end in the same lock check. With the system lock setting on and a secure
     * keyguard, the credential screen opens and onActivityResult continues; with the setting off,
     * or no secure keyguard, go_next runs at once. Permissions are requested with code 1 only when
     * they are missing and a rationale is not due for both; if a rationale is due for both, the
     * flow goes on without asking. On the second pass, after the version check, the credential
     * screen shows again when the lock setting is on.
     */
    public void checkAppPermissions() {
        if (ContextCompat.checkSelfPermission(SplashScreen.this, INTERNET) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SplashScreen.this, ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this, INTERNET) && ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this, ACCESS_NETWORK_STATE)) {
                if (preferenceManager.getSystemLockSetting()) {
                    KeyguardManager deviceSecure = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    if (deviceSecure != null) {
                        if (deviceSecure.isKeyguardSecure()) {
                            Intent authIntent = deviceSecure.createConfirmDeviceCredentialIntent("Authentication required", "password");
                            startActivityForResult(authIntent, CODE_AUTHENTICATION_VERIFICATION);
                            return;
                        } else {
                            go_next();
                        }
                    }
                } else {
                    go_next();
                }
            } else {
                ActivityCompat.requestPermissions(SplashScreen.this, new String[]{INTERNET, ACCESS_NETWORK_STATE}, 1);
            }
        } else {
            if (preferenceManager.getSystemLockSetting()) {
                KeyguardManager deviceSecure = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                if (deviceSecure != null) {
                    if (deviceSecure.isKeyguardSecure()) {
                        Intent authIntent = deviceSecure.createConfirmDeviceCredentialIntent("Authentication required", "password");
                        startActivityForResult(authIntent, CODE_AUTHENTICATION_VERIFICATION);
                        return;
                    } else {
                        go_next();
                    }
                }
            } else {
                go_next();
            }
        }
    }

    /**
     * Only grantResults[0], the INTERNET result, decides. The isCalled check stops a grant that
     * arrives after the first go_next from starting the chain again. A grant then follows the same
     * lock check as checkAppPermissions.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isCalled) {
                        if (preferenceManager.getSystemLockSetting()) {
                            KeyguardManager deviceSecure = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (deviceSecure != null) {
                                if (deviceSecure.isKeyguardSecure()) {
                                    Intent authIntent = deviceSecure.createConfirmDeviceCredentialIntent("Authentication required", "password");
                                    startActivityForResult(authIntent, CODE_AUTHENTICATION_VERIFICATION);
                                } else {
                                    go_next();
                                }
                            }
                        } else {
                            go_next();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any result other than RESULT_OK for CODE_AUTHENTICATION_VERIFICATION finishes the activity,
     * so backing out of the credential prompt closes the splash. A confirmed credential calls
     * go_next, as the first or the second pass depending on isCalled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CODE_AUTHENTICATION_VERIFICATION) {
            go_next();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // isCalled being false marks that go_next has run, which is the only place mybroadcast
            // can have been registered.
            if (!isCalled) {
                unregisterReceiver(mybroadcast);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restarts this activity with the same launch intent. Transitions are zeroed before and after
     * finish so the swap is not animated. The new instance runs onCreate again with fresh flags.
     * onRetry is its caller.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Called by ConnectivityListner after go_next registers this listener. It is ignored once the
     * activity is finishing or destroyed. Online: the offline dialog is hidden and the version is
     * requested once; a failed request, an unreadable reply, or no network when the reply comes
     * lets the next change ask again. Offline: the dialog is shown.
     */
    @Override
    public void stateChanged() {
        Tools.log("@@##", "stateChanged: 0");
        try {
            if (!isDestroyed() && !isFinishing()) {
                Tools.log("@@##", "stateChanged: 1");
                if (ConnectivityListner.getInstance().getState()) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                        if (nc != null) {
                            int htDownSpeed = nc.getLinkDownstreamBandwidthKbps();
                            int htUpSpeed = nc.getLinkUpstreamBandwidthKbps();
                        }
                    }
                    Tools.log("@@##", "stateChanged: 2");
                    // Online, the offline sheet is cancelled on every call, even when the version
                    // has already been requested.
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    System.gc();
                    if (isVersionRequested) {
                        return;
                    }
                    isVersionRequested = true;
                    // subscribeOn io and observeOn newThread deliver the callbacks on a background
                    // thread, so each callback switches to the UI thread with runOnUiThread before
                    // touching flags, dialogs or toasts.
                    callMainUrl.getVersion("1", "getVersion", "1", signature).
                            subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Subscriber() {
                                @Override
                                public final void onCompleted() {
                                }

                                @Override
                                public final void onError(Throwable throwable) {
                                    runOnUiThread(() -> {
                                        isVersionRequested = false;
                                        Tools.toast(SplashScreen.this, throwable.getLocalizedMessage(), VariableBag.ERROR);
                                    });
                                }

                                @Override
                                public final void onNext(Object object) {
                                    String response = (String) object;
                                    runOnUiThread(() -> {
                                        try {
                                            // The decrypted reply is read as JSON:
                                            // versions[0].value is the label shown in the update
                                            // dialog and versions[1].value is the numeric code.
                                            // Example: the values "1.9" and "9" with versionCode 8
                                            // show the dialog with "1.9", while a code of "8"
                                            // moves on. A non-numeric code or a missing entry
                                            // throws into the catch below.
                                            JSONObject versionResponse = new JSONObject(GzipUtils.decrypt(response));
                                            if (versionResponse.getInt("Status") == 1) {
                                                JSONObject verData = versionResponse.getJSONArray("versions").getJSONObject(0);
                                                JSONObject CodeData = versionResponse.getJSONArray("versions").getJSONObject(1);
                                                String str = verData.getString("value");
                                                String code = CodeData.getString("value");
                                                if (versionCode < Integer.parseInt(code)) {
                                                    showForceUpdateDialog(str);
                                                } else {
                                                    // Moving on means a second checkAppPermissions,
                                                    // whose go_next now routes because isCalled is
                                                    // false.
                                                    if (Tools.isNet(getApplicationContext())) {
                                                        checkAppPermissions();
                                                    } else {
                                                        isVersionRequested = false;
                                                        Tools.toast(SplashScreen.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            isVersionRequested = false;
                                            ex.printStackTrace();
                                            ex.getLocalizedMessage();
                                            Tools.toast(SplashScreen.this, ex.getLocalizedMessage(), VariableBag.ERROR);
                                        }
                                    });
                                }
                            });
                } else {
                    // Offline, the non-cancelable sheet stays until a later online state cancels
                    // it.
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a non-cancelable, untitled dialog with a transparent window and the given version
     * text. The button opens the app's store page through the market scheme, falls back to the web
     * store page when no app handles that scheme, and then cancels the dialog. show is skipped
     * once the activity is destroyed, since the reply can arrive after that.
     */
    @SuppressLint("ShowToast")
    private void updateDialog(String version) {
        final Dialog builder = new Dialog(SplashScreen.this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(builder.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setCancelable(false);
        builder.setContentView(R.layout.dialog_app_update);
        Button btnUpdate = builder.findViewById(R.id.btnUpdate);
        TextView tvVersion = builder.findViewById(R.id.tvVersion);
        tvVersion.setText(version);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                builder.cancel();
            }
        });
        if (!SplashScreen.this.isDestroyed()) {
            builder.show();
        }
    }

    /**
     * Public entry that only forwards to updateDialog, with the label taken from versions[0].
     */
    public void showForceUpdateDialog(String appCurrentVersion) {
        updateDialog(appCurrentVersion);
    }

    /**
     * Logged in with a stored base URL that passes isValidUrl: openNextScreen runs after 1000 ms
     * on the main looper. Otherwise the connectivity receiver and listener are registered, and the
     * flow continues in stateChanged. The flag-taking registerReceiver overload is used on O and
     * above. A later call, after the version check, routes: the session to its screen, else initCode.
     */
    private void go_next() {
        Tools.log("@@##", "stateChanged: 7");
        if (isCalled) {
            Tools.log("@@##", "stateChanged: 8");
            // Cleared before branching, so the next call, made after the version check, takes the
            // routing branch below.
            isCalled = false;
            if (preferenceManager.getLoginSession()) {
                Tools.log("@@##", "stateChanged: 9");
                // A stored, valid base URL skips the version check entirely. openNextScreen is
                // posted so the splash shows for about a second.
                if (preferenceManager.getBaseUrl() != null && Tools.isValidUrl(preferenceManager.getBaseUrl())) {
                    new Handler(Looper.getMainLooper()).postDelayed(this::openNextScreen, 1000);
                } else {
                    Tools.log("@@##", "stateChanged: 10");
                    ConnectivityListner.getInstance().setListener(this);
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        registerReceiver(mybroadcast, filter, RECEIVER_EXPORTED);
                    } else {
                        registerReceiver(mybroadcast, filter);
                    }
                }
            } else {
                Tools.log("@@##", "stateChanged: 10");
                ConnectivityListner.getInstance().setListener(this);
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(mybroadcast, filter, RECEIVER_EXPORTED);
                } else {
                    registerReceiver(mybroadcast, filter);
                }
            }
        } else if (preferenceManager.getLoginSession()) {
            // On later calls a session opens its screen at once; otherwise initCode asks for the
            // society list with an empty language id and country "1".
            openNextScreen();
        } else {
            initCode("", "1");
        }
    }

    /**
     * Marks the first session as done, then opens one of four screens. A completed profile with
     * USER_ROLE "1" gets the guest homepage and any other role the dashboard. An incomplete
     * profile gets the add-more or the normal profile setup, depending on isAddMore. finish
     * removes the splash from the back stack.
     */
    void openNextScreen() {
        preferenceManager.setFirstSession(false);
        if (preferenceManager.getCompleteProfile()) {
            if (preferenceManager.getKeyValueString(VariableBag.USER_ROLE).equalsIgnoreCase("1")) {
                startActivity(new Intent(SplashScreen.this, GuestUserHomepageActivity.class));
            } else {
                startActivity(new Intent(SplashScreen.this, DashBoardActivity.class));
            }
        } else {
            if (preferenceManager.getKeyValueBoolean("isAddMore")) {
                startActivity(new Intent(SplashScreen.this, AddMoreProfileSetupScreenActivity.class));
            } else {
                startActivity(new Intent(SplashScreen.this, ProfileSetupScreenActivity.class));
            }
        }
        finish();
    }

    /**
     * Falls back to the society picker with country id "101", empty state and city, and
     * isFromSetting false, and finishes the splash.
     */
    private void forwardFilter() {
        Intent intent = new Intent(SplashScreen.this, SelectSocietyActivity.class);
        intent.putExtra("countryId", "101");
        intent.putExtra("stateId", "");
        intent.putExtra("cityId", "");
        intent.putExtra("isFromSetting", false);
        startActivity(intent);
        finish();
    }

    /**
     * The language id is stored in both preference stores before the request and again on success.
     * The reply is saved as JSON under LANGUAGE plus the current society id in both stores. The
     * first society then picks PropertyMainActivity when it is a home property, else
     * LoginActivity, and its details go along as extras, so the society list must be non-empty. An
     * error is ignored and leaves the splash open.
     */
    void downloadLanguage(String languageId, boolean isSociety, SocietyResponse responseLanguage) {
        preferenceManager.setLanguageId(languageId);
        languagePreferenceManager.setLanguageId(languageId);

        callCommonUrl.getLanguageValues("getLanguageValues", preferenceManager.getSocietyId(), "", languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                    }

                    @Override
                    public final void onNext(Object object) {
                        String JSONKey = new Gson().toJson(object);
                        preferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(object));
                        preferenceManager.setLanguageId(languageId);

                        languagePreferenceManager.setJSONPref(VariableBag.LANGUAGE + preferenceManager.getSocietyId(), new Gson().toJson(object));
                        languagePreferenceManager.setLanguageId(languageId);
                        Intent intent = null;
                        if (responseLanguage.getSociety().get(0).get_is_home_property()) {
                            intent = new Intent(SplashScreen.this, PropertyMainActivity.class);
                        } else {
                            intent = new Intent(SplashScreen.this, LoginActivity.class);
                        }
                        intent.putExtra("isFromSetting", false);
                        intent.putExtra("societyId", responseLanguage.getSociety().get(0).getSocietyId());
                        intent.putExtra("countryId", responseLanguage.getSociety().get(0).getCountry_id());
                        intent.putExtra("stateId", "");
                        intent.putExtra("cityId", "");
                        intent.putExtra("sName", responseLanguage.getSociety().get(0).getSocietyName());
                        intent.putExtra("SPhone", responseLanguage.getSociety().get(0).getAssociation_phone_number());
                        intent.putExtra("SEmail", responseLanguage.getSociety().get(0).getAssociation_email());
                        intent.putExtra("SWebsite", responseLanguage.getSociety().get(0).getAssociation_website());
                        intent.putExtra("isSociety", false);
                        intent.putExtra("isFirebase", responseLanguage.getSociety().get(0).isFirebase());
                        intent.putExtra("societyAddress", responseLanguage.getSociety().get(0).getSocietyAddress());
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * The languageId argument is sent in the cId part, while lId carries the language id already
     * stored in preferences. While a VPN is detected, no request is sent and the retry button
     * reloads the activity. A status of "200" with at least one society goes to MyActivityTask's splash
     * case, which keeps the society and opens its login. An empty list, or an exception raised there,
     * leads to forwardFilter.
     * Any other status or a parse error does nothing.
     */
    void initCode(String languageId, String CountryId) {
        // Every form field is a multipart text part, and stateId, cityId and SId are always empty.
        // The parts go to getSocietyList in the order methodName, stateId, cityId, SId, cId, lId,
        // lanCountryId.
        RequestBody methodName = RequestBody.create("getSocietyNew", MediaType.get("multipart/form-data"));
        RequestBody stateId = RequestBody.create("", MediaType.get("multipart/form-data"));
        RequestBody cityId = RequestBody.create("", MediaType.get("multipart/form-data"));
        RequestBody SId = RequestBody.create("", MediaType.get("multipart/form-data"));

        RequestBody lId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));

        RequestBody cId = RequestBody.create(languageId, MediaType.get("multipart/form-data"));
        RequestBody lanCountryId = RequestBody.create(CountryId, MediaType.get("multipart/form-data"));

        // The retry button calls onRetry, which reloads the whole activity and so restarts the
        // flow from onCreate.
        if (Tools.vpn(SplashScreen.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);
            builder.setMessage(preferenceManager.getJSONKeyStringObject("vpn_connection"))
                    .setPositiveButton(preferenceManager.getJSONKeyStringObject("retry"),
                            (dialog, id) -> onRetry(dialog, id));
            builder.show();

        } else {
            callMainUrl.getSocietyList(methodName, stateId, cityId, SId, cId, lId, lanCountryId).
                    subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public final void onCompleted() {
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public final void onError(Throwable e) {
                            // An error only shows the no-connection toast, and the splash stays
                            // open.
                            runOnUiThread(() -> {
                                isVersionRequested = false;
                                Tools.toast(SplashScreen.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            });
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public final void onNext(Object object) {
                            String response = (String) object;
                            runOnUiThread(() -> {
                                try {
                                    Gson gson = new Gson();
                                    // Parsed from the decrypted text, while MyActivityTask below
                                    // is handed the raw reply string. getStatus is compared from
                                    // the SUCCESS_CODE side, so a null status simply fails the
                                    // check.
                                    SocietyResponse responseLanguage = gson.fromJson(GzipUtils.decrypt(response), SocietyResponse.class);
                                    if (VariableBag.SUCCESS_CODE.equals(responseLanguage.getStatus())) {
                                        int listSize = responseLanguage.getSociety().size();
                                        if (listSize > 0) {
                                            try {
                                                // run is called directly on the UI thread, so any
                                                // exception it throws reaches this catch and falls
                                                // back to forwardFilter.
                                                new MyActivityTask(16, SplashScreen.this, response).run();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                forwardFilter();
                                            }
                                        } else {
                                            forwardFilter();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Both arguments are ignored. The dialog click listener with kind 0 in
     * SplashScreen$$ExternalSyntheticLambda5 also calls this.
     */
    void onRetry(DialogInterface dialog, int id) {
        reload();
    }

}
