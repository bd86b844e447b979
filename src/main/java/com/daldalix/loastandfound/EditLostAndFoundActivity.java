/*
 * Lets a user edit an existing lost-or-found post. onCreate fills the title, description, image
 * and lost/found choice from the launching intent's extras, and the two toggle labels keep the
 * chosen kind in the shared type field. Picking "change image" opens a camera or gallery chooser
 * through ClickImageActivity; the returned path is stored in filePathstemp and flagged by flgPic.
 * Submit runs the Saripaar validator. On success the form fields become multipart text parts, the
 * image is compressed and attached if one was picked, and UpdateLostFound is started with the
 * shared notification builder and manager before the screen closes.
 */
package com.daldalix.loastandfound;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.daldalix.utils.UpdateLostFound;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements Saripaar's listener, so the validator set up in onCreate calls back
 * onValidationSucceeded or onValidationFailed after each submit.
 */
@SuppressLint({})
public class EditLostAndFoundActivity extends AppCompatActivity implements Validator.ValidationListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.addlostandfound_iv_add_pic)
    PorterShapeImageView iv_add_pic;
    // @NotEmpty makes this field and et_where the only inputs the validator checks.
    @BindView(R.id.addlostandfound_et_what)
    @NotEmpty
    EditText et_what;
    @BindView(R.id.addlostandfound_et_where)
    @NotEmpty
    EditText et_where;
    @BindView(R.id.addlostandfound_tvLost)
    TextView addlostandfound_tvLost;
    @BindView(R.id.addlostandfound_tvFound)
    TextView addlostandfound_tvFound;
    @BindView(R.id.addlostandfound_tvOR)
    TextView addlostandfound_tvOR;
    @BindView(R.id.addlostandfound_btn_sub_mit)
    Button btn_sub_mit;
    @BindView(R.id.addlostandfound_llDetails)
    LinearLayout addlostandfound_llDetails;
    @BindView(R.id.addlostandfound_tvChangeImage)
    TextView tvChangeImage;
    // Server id of the post being edited, taken from the "id" extra and sent as the id part of the
    // update.
    String lostFoundId;
    Validator validator;
    RestCall call;
    // Registered in onCreate, before the activity starts, as registerForActivityResult requires;
    // both image sources launch through it and results land in onPhotoResult.
    ActivityResultLauncher<Intent> waitResultForPhoto;

    // Notification id for the upload notice. Submit refers to it as
    // EditLostAndFoundActivity.this.id because a local RequestBody named id shadows it there.
    int id = 1;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    Tools tools;
    PreferenceManager preferenceManager;

    // Holds at most one path at a time, since each photo result clears it before adding; it is
    // read only when flgPic is true.
    private final List<String> filePathstemp = new ArrayList<>();
    // "0" means found, "1" means lost, and null means neither label is selected, which blocks
    // submission with a toast.
    private String type = null;
    // Becomes true only once a photo comes back, so an edit without a new image sends a null photo
    // part and posts no upload notification.
    private boolean flgPic = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lost_and_found);
        ButterKnife.bind(this);

        // A builder with nothing enabled yields a VM policy with no checks, and it replaces
        // whatever VM policy was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        preferenceManager = new PreferenceManager(this);

        // The REST client is built from the stored base URL, API key and user id, plus a password
        // that Tools derives from society id, user id and stored mobile number; it is handed to
        // UpdateLostFound on submit.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        tools = new Tools(this);
        setSupportActionBar(toolBar);
        validator = new Validator(this);
        validator.setValidationListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btn_sub_mit.setEnabled(true);
        // A bundle must include a "type" string, since it is dereferenced directly; "found" in any
        // letter case selects found and every other value selects lost.
        if (getIntent().getExtras() != null) {
            tvChangeImage.setVisibility(View.VISIBLE);

            lostFoundId = getIntent().getStringExtra("id");
            et_what.setText(getIntent().getStringExtra("title"));
            et_where.setText(getIntent().getStringExtra("desc"));
            Tools.displayImage(this, iv_add_pic, getIntent().getStringExtra("image"));

            if (getIntent().getStringExtra("type").equalsIgnoreCase("found")) {
                // Tag "1" marks the selected label and "0" the unselected one; the click handlers
                // read the tag to decide whether a tap selects or clears. Text colour -1 is opaque
                // white, shown on the solid background.
                addlostandfound_tvFound.setTag("1");

                type = "0";
                addlostandfound_tvFound.setTextColor(-1);
                addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green));

                addlostandfound_tvLost.setTag("0");
                addlostandfound_tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
                addlostandfound_tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));

            } else {
                addlostandfound_tvLost.setTag("1");
                addlostandfound_tvLost.setTextColor(-1);
                addlostandfound_tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red));

                type = "1";
                addlostandfound_tvFound.setTag("0");
                addlostandfound_tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
                addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));
            }
        }

        // Screen texts come from the preference manager's localized JSON strings, looked up by
        // key.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("edit_lost_or_found"));

        addlostandfound_tvLost.setText(preferenceManager.getJSONKeyStringObject("lost"));
        addlostandfound_tvFound.setText(preferenceManager.getJSONKeyStringObject("found"));
        addlostandfound_tvOR.setText(preferenceManager.getJSONKeyStringObject("or"));

        // The manager and builder are created once here and reused by every submit and by
        // killTasks.
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);
        // Notification channels exist only from API 26, so older versions skip creating one; the
        // upload notice is posted on this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID, "", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
        String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
        String flat = Settings.Secure.getString(this.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        String pkgName = this.getPackageName();
        if (flat != null) {
            flat.contains(pkgName);
        }
        // The receiver listens for the "com.example.utils" action; from API 26 it is registered
        // with the exported flag, so broadcasts from other apps can reach it.
        nReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.utils");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(nReceiver, filter, RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(nReceiver, filter);
        }

        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate always assigns nReceiver, so this unregisters the receiver registered there.
        if (nReceiver != null) {
            this.unregisterReceiver(nReceiver);
        }
    }

    private NotificationReceiver nReceiver;

    // A broadcast whose "not_key" extra trims to "REMOVED" cancels every notification from this
    // app, including an upload in progress. A broadcast without the extra is ignored.
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String temp = intent.getStringExtra("not_key");
            if (temp != null && temp.trim().contentEquals("REMOVED")) {
                killTasks();
            }
        }
    }

    // Cancels every notification this manager has posted for the app, not only the upload notice
    // with id 1.
    private void killTasks() {
        mNotifyManager.cancelAll();
    }

    // The photo picker's result, as LostFoundPhotoResultCallback forwards it.
    static void handlePhotoResult(EditLostAndFoundActivity activity, ActivityResult result) {
        activity.onPhotoResult(result);
    }

    // A cancelled or empty result leaves the current image and flgPic unchanged. Otherwise the
    // "onPhotoTaken" path replaces any earlier pick and is shown in place of the server image.
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String photo = data.getStringExtra("onPhotoTaken");
                filePathstemp.clear();
                filePathstemp.add(photo);
                if (filePathstemp.size() > 0) {
                    Tools.displayImageBanner(EditLostAndFoundActivity.this, iv_add_pic, filePathstemp.get(0));
                    flgPic = true;
                }
            }
        }
    }

    // Tapping an unselected found label selects it, sets type to "0" and forces lost to
    // unselected. Tapping it while selected clears it and sets type to null, leaving lost as it
    // was, so at most one label carries tag "1". Example: with lost selected, a tap on found gives
    // found "1", lost "0", type "0"; a second tap gives both "0" and type null.
    @OnClick(R.id.addlostandfound_tvFound)
    public void addlostandfound_tvFound() {
        addlostandfound_llDetails.setVisibility(View.VISIBLE);
        if (addlostandfound_tvFound.getTag().toString().equalsIgnoreCase("0")) {
            addlostandfound_tvFound.setTag("1");

            type = "0";
            addlostandfound_tvFound.setTextColor(-1);
            addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green));

            addlostandfound_tvLost.setTag("0");
            addlostandfound_tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            addlostandfound_tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));

        } else {
            type = null;
            addlostandfound_tvFound.setTag("0");
            addlostandfound_tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));
        }
    }


    // Mirrors the found handler: an unselected lost label becomes selected with type "1" and found
    // is cleared; a selected one is cleared and type goes to null.
    @OnClick(R.id.addlostandfound_tvLost)
    public void addlostandfound_tvLost() {
        addlostandfound_llDetails.setVisibility(View.VISIBLE);
        if (addlostandfound_tvLost.getTag().toString().equalsIgnoreCase("0")) {
            addlostandfound_tvLost.setTag("1");
            addlostandfound_tvLost.setTextColor(-1);
            addlostandfound_tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red));
            type = "1";
            addlostandfound_tvFound.setTag("0");
            addlostandfound_tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            addlostandfound_tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));

        } else {
            addlostandfound_tvLost.setTag("0");
            type = null;
            addlostandfound_tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            addlostandfound_tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));
        }
    }

    // Called when UpdateLostFound reports back. It reloads the list only when the visible fragment
    // is a LostAndFoundFragment, whatever success and message hold, and any exception from the
    // reload is printed rather than thrown.
    private static void refreshLostAndFoundList(boolean success, String message) {
        Fragment myFragment = Tools.getVisibleFragment();
        if (myFragment != null) {
            try {
                if (myFragment instanceof LostAndFoundFragment) {
                    ((LostAndFoundFragment) myFragment).callNetwork();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Submission goes through the validator, which then calls onValidationSucceeded or
    // onValidationFailed.
    @OnClick(R.id.addlostandfound_btn_sub_mit)
    public void btn_sub_mit() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {

        // Trimming here rejects text made only of whitespace. The first blank field, what before
        // where, gets the error and nothing is sent.
        if (et_what.getText().toString().trim().isEmpty() || et_what.getText().toString().trim().length() <= 0) {
            et_what.setError(preferenceManager.getJSONKeyStringObject("Please_enter_valid_text"));
        } else if (et_where.getText().toString().trim().isEmpty() || et_where.getText().toString().trim().length() <= 0) {
            et_where.setError(preferenceManager.getJSONKeyStringObject("Please_enter_valid_text"));
        } else {
            if (type != null) {
                // Disabling the button keeps repeated taps from starting a second update before
                // the screen closes.
                btn_sub_mit.setEnabled(false);

                // Each field becomes a plain-text part. is_data_save names the server action, and
                // title and description are sent untrimmed, as typed.
                RequestBody is_data_save = RequestBody.create("updateLostFound", MediaType.get("text/plain"));
                RequestBody id = RequestBody.create(lostFoundId, MediaType.get("text/plain"));
                RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                RequestBody title = RequestBody.create(et_what.getText().toString(), MediaType.get("text/plain"));
                RequestBody description = RequestBody.create(et_where.getText().toString(), MediaType.get("text/plain"));
                RequestBody block_id = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
                RequestBody found_lost = RequestBody.create(type, MediaType.get("text/plain"));
                RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
                RequestBody soceity_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                // The user name is sent joined to the stored company name by a hyphen; name A and
                // company B give "A-B".
                RequestBody user_name = RequestBody.create(preferenceManager.getUserName() + "-" + preferenceManager.getKeyValueString(VariableBag.Company_Name), MediaType.get("text/plain"));
                RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

                MultipartBody.Part photo = null;
                if (flgPic) {
                    // Only the compressed copy is uploaded, under the form field
                    // "lost_found_image" with the compressed file's name.
                    File compressedImageFile = new File(Tools.compressImage(this, filePathstemp.get(0)));
                    RequestBody f = RequestBody.create(compressedImageFile, MediaType.get("multipart/form-data"));
                    photo = MultipartBody.Part.createFormData("lost_found_image", compressedImageFile.getName(), f);
                    mBuilder.setContentTitle(getString(R.string.app_name));
                    mBuilder.setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"));
                    mBuilder.setAutoCancel(false);
                    // With indeterminate set to true, the bar animates without a value, so the
                    // 100/100 figures are not shown. setAutoCancel(false) keeps the notice in
                    // place when it is tapped.
                    mBuilder.setProgress(100, 100, true);
                    mBuilder.setLights(Color.RED, 1000, 300);
                    mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    mBuilder.setSmallIcon(R.drawable.logo);
                    mNotifyManager.notify(EditLostAndFoundActivity.this.id, mBuilder.build());
                }
                // UpdateLostFound receives the builder and manager so it can update the same
                // upload notice. The activity finishes at once without waiting for the result,
                // which is why the callback goes to the static refreshLostAndFoundList and touches
                // no fields of this activity.
                UpdateLostFound updateLostFound = new UpdateLostFound(is_data_save, soceity_id, user_id, unit_id, block_id, title, description, found_lost, user_name, id, photo, mBuilder, mNotifyManager, call, languageId);
                updateLostFound.execute((Void) null);
                updateLostFound.setUpInterface((success, message) -> refreshLostAndFoundList(success, message));
                finish();
            } else
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("Please_select_lost_or_found"), VariableBag.ERROR);
        }
    }

    @OnClick(R.id.addlostandfound_tvChangeImage)
    public void tvChangeImage() {
        // Offers camera, gallery or cancel. onImageSourceChosen maps the chosen entry back to an
        // action by comparing label text.
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"),
                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, item) -> onImageSourceChosen(items, dialog, item));
        builder.show();
    }

    // An image source pick, as LostFoundImageOptionListener forwards it.
    static void handleImageSource(EditLostAndFoundActivity activity, CharSequence[] items, DialogInterface dialog, int item) {
        activity.onImageSourceChosen(items, dialog, item);
    }

    // The pick is matched by label text, not by position, so the branches test the same localized
    // strings used to build the list. The dialog is dismissed only after permissions are granted,
    // or on cancel. Camera needs camera plus storage permissions; gallery needs storage only.
    private void onImageSourceChosen(CharSequence[] items, DialogInterface dialog, int item) {
        if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            Permissions.check(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getString(R.string.camera_storege_per),
                    null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            // The earlier selection stays until a new photo replaces it. picCount 1
                            // asks for a single image, and isGallery chooses gallery over camera.
                            Intent intent = new Intent(EditLostAndFoundActivity.this, ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            intent.putExtra("isGallery", false);
                            waitResultForPhoto.launch(intent);
                        }
                    });
        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getString(R.string.storege_per),
                    null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            Intent intent = new Intent(EditLostAndFoundActivity.this, ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            // Same single-image request as the camera branch, with isGallery set
                            // to true.
                            intent.putExtra("isGallery", true);
                            waitResultForPhoto.launch(intent);
                        }
                    });
        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field is reported on its own view. EditText fields get an inline error, a
        // Spinner's selected row gets the "upload_photo" message, and any other view falls back to
        // a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof Spinner) {
                ((TextView) ((Spinner) view).getSelectedView()).setError(preferenceManager.getJSONKeyStringObject("upload_photo"));
            } else {
                Tools.toast(this, message, VariableBag.ERROR);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the field and holds the menu item id. Only the Up button is
        // handled, closing the screen after hiding the keyboard, and the superclass still receives
        // every item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
