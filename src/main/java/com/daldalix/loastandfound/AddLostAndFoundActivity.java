/*
 * Collects a lost-or-found report (item name, detail text, a lost/found choice and an optional
 * photo) and hands it to UploadLostFound for a multipart upload. Tapping the image opens a
 * three-option dialog whose clicks return through LostFoundImageOptionListener to
 * handlePickOption, which checks permissions and launches ClickImageActivity. Its result comes
 * back through LostFoundPhotoResultCallback to handlePhotoResult, which stores the path and sets
 * flgPic. Submit runs the Saripaar validator; only on success with a choice made is the upload
 * started, a progress notification shown if a photo is attached, and the screen finished.
 */
package com.daldalix.loastandfound;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UploadLostFound;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Add Lost&Found activity
 */
public class AddLostAndFoundActivity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * Lost toggle. Its tag is read as "0" (unselected) or "1" (selected) in tvLost(), and
     * addlostandfound_tvFound() resets it to "0".
     */
    @BindView(R.id.addlostandfound_tvLost)
    TextView tvLost;
    @BindView(R.id.addlostandfound_tvFound)
    TextView addlostandfound_tvFound;
    @BindView(R.id.addlostandfound_tvOR)
    TextView addlostandfound_tvOR;
    /**
     * Made visible by a click on either toggle, including a click that deselects.
     */
    @BindView(R.id.addlostandfound_llDetails)
    LinearLayout addlostandfound_llDetails;
    @BindView(R.id.addlostandfound_iv_add_pic)
    PorterShapeImageView iv_add_pic;
    @BindView(R.id.addlostandfound_et_what)
    @NotEmpty
    EditText et_what;
    @BindView(R.id.addlostandfound_et_where)
    @NotEmpty
    EditText et_where;
    @BindView(R.id.addlostandfound_btn_sub_mit)
    Button btn_sub_mit;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    PreferenceManager preferenceManager;
    Tools tools;
    Validator validator;
    /**
     * Built once in onCreate and passed to UploadLostFound, which performs the request.
     */
    RestCall call;
    /**
     * Never changes, so each photo upload notifies under the same id and replaces the previous
     * notification.
     */
    int id = 1;
    /**
     * Registered in onCreate because AndroidX requires launchers to be registered before the
     * activity is started, not at click time.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;
    /**
     * Holds at most one image path. It is replaced on each result, and only index 0 is read.
     */
    private final List<String> filePathstemp = new ArrayList<>();
    /**
     * Status sent to the server: "1" when Lost is selected, "0" when Found is selected, null when
     * neither; submit refuses null.
     */
    private String type = null;
    /**
     * The builder and manager are both handed to UploadLostFound, so the task can keep updating
     * the notification posted here.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private NotificationReceiver nReceiver;

    /**
     * Set only by a successful photo result; it decides whether filePathstemp.get(0) is compressed
     * and attached on submit.
     */
    private boolean flgPic = false;

    /**
     * Entry point for the pick-option dialog listener when its kind is 0.
     */
    public static void onPickOptionClick(AddLostAndFoundActivity activity, CharSequence[] items,
            DialogInterface dialog, int item) {
        activity.handlePickOption(items, dialog, item);
    }

    /**
     * Entry point for the photo result callback when its kind is 0.
     */
    public static void onPhotoResult(AddLostAndFoundActivity activity, ActivityResult result) {
        activity.handlePhotoResult(result);
    }

    /**
     * Cancels every notification this app has posted, not only the one with id.
     */
    private void killTasks() {
        mNotifyManager.cancelAll();
    }

    private void handlePickOption(CharSequence[] items, DialogInterface dialog, int item) {
        // Matches by text against the same localized keys addPic used to build the items, so both
        // places must read the same keys.
        if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            // On grant, ClickImageActivity is asked for one camera picture (isGallery false); its
            // result reaches handlePhotoResult via waitResultForPhoto.
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            String rationale = getString(R.string.camera_storege_per);
            Permissions.check(AddLostAndFoundActivity.this, permissions, rationale, null, new PermissionHandler() {

                @Override
                public void onGranted() {
                    dialog.dismiss();
                    Intent in = new Intent(AddLostAndFoundActivity.this, ClickImageActivity.class);
                    in.putExtra("picCount", 1);
                    in.putExtra("isGallery", false);
                    waitResultForPhoto.launch(in);
                }

            });

        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            // The gallery path needs no camera permission, only storage.
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            String rationale = getString(R.string.storege_per);
            Permissions.check(AddLostAndFoundActivity.this, permissions, rationale, null, new PermissionHandler() {

                @Override
                public void onGranted() {
                    dialog.dismiss();
                    Intent in = new Intent(AddLostAndFoundActivity.this, ClickImageActivity.class);
                    in.putExtra("picCount", 1);
                    in.putExtra("isGallery", true);
                    waitResultForPhoto.launch(in);
                }

            });
        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();

        }
    }

    /**
     * Only RESULT_OK with data is used, and the path is read from the "onPhotoTaken" extra. A
     * cancelled result leaves any earlier photo and flgPic as they were.
     */
    private void handlePhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String imgPath = data.getStringExtra("onPhotoTaken");
                // Clearing first keeps one entry, so index 0 is always the latest photo.
                filePathstemp.clear();
                filePathstemp.add(imgPath);
                if (filePathstemp.size() > 0) {
                    Tools.displayImageBanner(this, iv_add_pic, filePathstemp.get(0));
                    flgPic = true;
                }
            }
        }
    }

    /**
     * Uses no instance state, since this activity finishes right after starting the upload. It
     * finds whatever fragment is visible and reloads it only if it is a LostAndFoundFragment. Any
     * exception from callNetwork is printed and swallowed.
     */
    private static void refreshLostFoundFragment(boolean flagForRefresh, String lostNfound) {
        Fragment currentFragment = Tools.getVisibleFragment();
        if (currentFragment != null) {
            try {
                if (currentFragment instanceof LostAndFoundFragment) {
                    LostAndFoundFragment llc = (LostAndFoundFragment) currentFragment;
                    llc.callNetwork();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * All labels and hints come from localized strings stored in preferences, not from string
     * resources.
     */
    private void setData() {
        btn_sub_mit.setText(preferenceManager.getJSONKeyStringObject("submit"));
        tvLost.setText(preferenceManager.getJSONKeyStringObject("lost"));
        addlostandfound_tvFound.setText(preferenceManager.getJSONKeyStringObject("found"));
        addlostandfound_tvOR.setText(preferenceManager.getJSONKeyStringObject("or"));
        et_what.setHint(preferenceManager.getJSONKeyStringObject("item_name"));
        et_where.setHint(preferenceManager.getJSONKeyStringObject("about_item"));
    }

    @OnClick(R.id.addlostandfound_iv_add_pic)
    public void addPic() {
        // Order is take photo, gallery, cancel; handlePickOption tells them apart by text, not by
        // index.
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(AddLostAndFoundActivity.this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        // kind 0 routes clicks to onPickOptionClick with the same items array.
        builder.setItems(items, new LostFoundImageOptionListener(this, items, 0));
        builder.show();
    }

    /**
     * If Found's tag is "0", it becomes selected (tag "1", type "0"), and Lost is reset to tag "0"
     * with its unselected look. Otherwise Found is deselected and type cleared. The two are thus
     * exclusive, and tapping the selected one leaves neither chosen.
     */
    @OnClick(R.id.addlostandfound_tvFound)
    public void addlostandfound_tvFound() {
        addlostandfound_llDetails.setVisibility(View.VISIBLE);

        if (addlostandfound_tvFound.getTag().toString().equalsIgnoreCase("0")) {
            addlostandfound_tvFound.setTag("1");
            type = "0";
            addlostandfound_tvFound.setTextColor(Color.WHITE);
            addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green));
            tvLost.setTag("0");
            tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));
        } else {
            type = null;
            addlostandfound_tvFound.setTag("0");
            addlostandfound_tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));
        }


    }

    /**
     * Only starts validation; the outcome arrives in onValidationSucceeded or onValidationFailed.
     */
    @OnClick(R.id.addlostandfound_btn_sub_mit)
    public void btn_sub_mit() {
        validator.validate();
    }


    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lost_and_found);
        // Must run before any bound view is used, as in setData and setSupportActionBar below.
        ButterKnife.bind(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolBar);
        String url = preferenceManager.getBaseUrl();
        // Credentials are the stored API key and user id plus a password Tools derives from
        // society id, user id and mobile number.
        call = RestClient.createService(RestCall.class, url, preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        setData();
        validator = new Validator(this);
        validator.setValidationListener(this);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran earlier.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btn_sub_mit.setEnabled(true);
        getSupportActionBar().setTitle(Tools.capitalize(preferenceManager.getJSONKeyStringObject("lost_and_found_title")));
        //creates object for notification
        mNotifyManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The builder and the channel created below share one channel id, which Android 8 and
        // later need for the notification to be shown.
        mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);

        // Channels exist only from Android 8. Creating one that already exists keeps the
        // importance and vibration settings it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
        String flat = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        final String name = getPackageName();
        boolean enabled = flat != null && flat.contains(name);
        nReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ravalandtrivediassociate.utils");
        // RECEIVER_NOT_EXPORTED lets only this app's own broadcasts reach nReceiver. onDestroy
        // unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(nReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(nReceiver, filter);
        }

        // Kind 0 sends results to onPhotoResult for this activity.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new LostFoundPhotoResultCallback(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unregisters broadcast reciever
        if (nReceiver != null)
            unregisterReceiver(nReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the keyboard before finishing so it does not stay over the previous screen.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each error is shown where it fits: inline on an EditText, a fixed category message on a
     * Spinner's selected view, otherwise a toast.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof Spinner) {
                TextView spinnerTextView = (TextView) ((Spinner) view).getSelectedView();
                spinnerTextView.setError(preferenceManager.getJSONKeyStringObject("please_select_category"));
            } else {
                Tools.toast(this, message, VariableBag.ERROR);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Checks trimmed text, so input of only spaces is rejected here with an inline error.
        // Checks go item name, then detail, then type, and only the first failure is reported.
        if (!et_what.getText().toString().trim().isEmpty() && et_what.getText().toString().trim().length() > 0) {
            if (!et_where.getText().toString().trim().isEmpty() && et_where.getText().toString().trim().length() > 0) {
                if (type != null) {
                    // Disabled so a second tap cannot start another upload before finish() below.
                    btn_sub_mit.setEnabled(false);
                    // Each form field is a text/plain part. action names the server operation and
                    // status carries type.
                    RequestBody action = RequestBody.create("addLostFound", MediaType.get("text/plain"));
                    RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                    RequestBody item_name = RequestBody.create(et_what.getText().toString(), MediaType.get("text/plain"));
                    RequestBody more_detail = RequestBody.create(et_where.getText().toString(), MediaType.get("text/plain"));
                    RequestBody block_id = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
                    RequestBody status = RequestBody.create(type, MediaType.get("text/plain"));
                    RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
                    RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                    // Joins user name and stored company name with a dash, e.g. "name" and
                    // "company" give "name-company".
                    RequestBody company_name = RequestBody.create(preferenceManager.getUserName() + "-" + preferenceManager.getKeyValueString(VariableBag.Company_Name), MediaType.get("text/plain"));
                    RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
                    // Stays null without a photo, and UploadLostFound receives the null.
                    MultipartBody.Part body = null;
                    if (flgPic) {
                        // A compressed copy of the latest photo is sent under the
                        // "lost_found_image" field with its own file name.
                        File img = new File(Tools.compressImage(AddLostAndFoundActivity.this, filePathstemp.get(0)));
                        RequestBody requestFile = RequestBody.create(img, MediaType.get("multipart/form-data"));
                        body = MultipartBody.Part.createFormData("lost_found_image", img.getName(), requestFile);
                        // Indeterminate progress (third argument true), not auto-cancelled. It is
                        // posted only when a photo is attached.
                        mBuilder.setContentTitle(preferenceManager.getJSONKeyStringObject("app"))
                                .setContentText(preferenceManager.getJSONKeyStringObject("lost_and_found_upload_progress"))
                                .setAutoCancel(false)
                                .setProgress(100, 100, true)
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setSmallIcon(R.drawable.logo);
                        //Builds the notification
                        //issue the Notification to the notification manager. notification id allow to update it later on
                        mNotifyManager.notify(id, mBuilder.build());
                    }
                    // finish() returns to the previous screen at once; the list refreshes later
                    // through refreshLostFoundFragment when the task reports back.
                    UploadLostFound task = new UploadLostFound(action, society_id, user_id, unit_id, block_id, item_name, more_detail, status, company_name, body, mBuilder, mNotifyManager, call, language_id);
                    task.execute((Void) null);
                    task.setUpInterface((succesOfUnsuccess, msgUpdateServer) -> refreshLostFoundFragment(succesOfUnsuccess, msgUpdateServer));
                    finish();
                } else {
                    // Without a lost/found choice nothing is sent, and the button stays enabled.
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("Please_select_lost_or_found"), VariableBag.ERROR);
                }
            } else {
                et_where.setError(preferenceManager.getJSONKeyStringObject("Please_enter_valid_text"));
            }
        } else {
            et_what.setError(preferenceManager.getJSONKeyStringObject("Please_enter_valid_text"));
        }
    }

    /**
     * Mirrors addlostandfound_tvFound() with type "1": selecting Lost resets Found to tag "0", and
     * tapping a selected Lost clears type.
     */
    @OnClick(R.id.addlostandfound_tvLost)
    public void tvLost() {
        addlostandfound_llDetails.setVisibility(View.VISIBLE);

        if (tvLost.getTag().toString().equalsIgnoreCase("0")) {
            tvLost.setTag("1");
            tvLost.setTextColor(Color.WHITE);
            tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red));
            type = "1";
            addlostandfound_tvFound.setTag("0");
            addlostandfound_tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));
        } else {
            tvLost.setTag("0");
            type = null;
            tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));
        }

    }


    //Reciever For Checking Notification Delete Action
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra is ignored. Only "REMOVED", after trimming, cancels the
            // notifications.
            String keyValue = intent.getStringExtra("not_key");
            if (keyValue != null && keyValue.trim().contentEquals("REMOVED")) {
                killTasks();
            }
        }
    }
}
