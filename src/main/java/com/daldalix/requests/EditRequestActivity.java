/*
 * Edits an existing request: it shows the request's title and description from the launching
 * intent, takes a reply message and a status, and can attach one photo and one audio recording
 * before sending everything as one multipart call. Recording runs from the record button through
 * permission checks to prepareRecording and startRecording, and stops through the pause button or
 * the recorder's max-duration event, both ending in stopRecording; mRecorder, fileUp and
 * fileToUpload carry its state between these steps. A photo is picked through a dialog, permission
 * checks and ClickImageActivity, and onPhotoResult stores its path in filePathstemp and sets
 * flgPic. Saving goes from a trimmed-text check to the validator and then to
 * onValidationSucceeded, where isApiCall blocks a second submit and the response is handled back
 * on the UI thread. onViewReady must run first, since it creates the validator, the notification
 * builder and the photo launcher that the other flows use.
 */
package com.daldalix.requests;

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
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.MyBounceInterpolator;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class EditRequestActivity extends BaseActivityClass implements Validator.ValidationListener {

    /**
     * Keeps the bounce loop in startAnim going; hideNewNotification clears it so the end callback
     * stops restarting the animation.
     */
    private boolean animStarted = true;
    @BindView(R.id.editRequestActivity_spinnerRequestStatus)
    Spinner spinnerRequestStatus;
    @BindView(R.id.editRequestActivity_iv_profile)
    PorterShapeImageView iv_profile;
    @BindView(R.id.editRequestActivity_tvFileName)
    TextView tvFileName;
    @BindView(R.id.editRequestActivity_imgBtRecord)
    ImageView imgBtRecord;
    @BindView(R.id.editRequestActivity_imgBtPause)
    ImageView imgBtPause;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.editRequestActivity_BtnRequestSave)
    Button saveRequest;
    @BindView(R.id.editRequestActivity_ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.editRequestActivity_tv_title)
    TextView tv_title;
    @BindView(R.id.editRequestActivity_tv_desc)
    TextView tv_desc;
    @BindView(R.id.editRequestActivity_et_reply_msg)
    @NotEmpty
    EditText et_reply_msg;
    @BindView(R.id.editRequestActivity_tvRecord)
    TextView editRequestActivity_tvRecord;
    @BindView(R.id.editRequestActivity_relativelayourBtn)
    RelativeLayout relativelayourBtn;
    @BindView(R.id.editRequestActivity_lineditRequest)
    LinearLayout lineditRequest;
    @BindView(R.id.editRequestActivity_linFileData)
    LinearLayout linFileData;
    @BindView(R.id.editRequestActivity_imgFileCancel)
    ImageView imgFileCancel;

    /*chronometer*/
    @BindView(R.id.editRequestActivity_chronometer)
    Chronometer chronometer;

    /**
     * Non-null only while a recording is set up or running; every stop or cancel path releases it
     * and sets it back to null.
     */
    MediaRecorder mRecorder;
    File file;
    /**
     * The file the latest recording writes to; the cancel button deletes it and stopRecording
     * shows its name.
     */
    File fileUp;
    String filestr, fileName;
    ActivityResultLauncher<Intent> waitResultForPhoto;

    String RequestId, RequestName, RequestDec, RequestPhoto, RNo;
    /**
     * fileToUpload is the audio part, built in startRecording and dropped on cancel or on a failed
     * start; fileToUploadPhoto is built only at submit time, when a photo was picked.
     */
    MultipartBody.Part fileToUpload = null, fileToUploadPhoto = null;
    Validator validator;
    private NotificationReceiver nReceiver;
    /**
     * Set to zero each time a recording starts.
     */
    int lastProgress = 0;
    NotificationManager mNotifyManager;
    NotificationCompat.Builder mBuilder;
    /**
     * Max recording length in milliseconds from the "audioDuration" extra; with no extra it is 0,
     * and MediaRecorder treats zero or less as no limit.
     */
    int audioDuration = 0;
    /**
     * One fixed id, so the progress, success and failure notifications of an upload all replace
     * the same entry.
     */
    int notificationId = 1;
    /**
     * Holds at most one photo path: both chooseFromCamera and onPhotoResult clear it before
     * anything is added.
     */
    ArrayList<String> filePathstemp = new ArrayList<>();
    @BindView(R.id.editRequestActivity_viewNewNotification)
    View viewNewNotification;
    /**
     * True only after the picker returned a photo; chooseFromCamera clears it first, so a
     * cancelled pick leaves no photo attached.
     */
    boolean flgPic = false;
    /**
     * Guards the submit: cleared when a call starts and set again when the call ends with a
     * response or an error.
     */
    boolean isApiCall = true;

    @Override
    public int getContentView() {
        return R.layout.activity_edit_request;
    }

    // The recorder's info event, as RecorderInfoListener forwards it.
    static void handleRecorderInfo(EditRequestActivity activity, MediaRecorder mr, int what, int extra) {
        // Static entry point that hands the recorder event to the private handler of the given
        // activity.
        activity.onRecorderInfo(mr, what, extra);
    }

    private void onRecorderInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration event acts; it runs the same stop sequence as the pause button, so
        // a recording that hits its limit is finished and shown as an attachment.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopAnim();
            prepareforStop();
            stopRecording();
        }
    }

    // The posted view reset of stopAnim, as RequestUiRunnable runs it.
    static void clearNewNotification(EditRequestActivity activity) {
        // Static entry point that hands the deferred view reset to the given activity.
        activity.hideNewNotification();
    }

    private void hideNewNotification() {
        // The flag is cleared before cancelling, because cancelling can fire onAnimationEnd, and
        // with the flag still set that callback would start the animation again.
        animStarted = false;
        if (viewNewNotification != null) {
            if (viewNewNotification.getAnimation() != null) {
                viewNewNotification.getAnimation().cancel();
            }
            viewNewNotification.clearAnimation();
            viewNewNotification.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.editRequestActivity_imgFileCancel)
    public void imgFileCancel() {
        // Cancels the audio attachment: it hides the file row, drops the upload part, stops and
        // releases any running recorder, and deletes the recorded file.
        linFileData.setVisibility(View.GONE);

        try {
            fileToUpload = null;
            if (mRecorder != null) {
                try {
                    // If stop throws, which happens when recording has not really started, the
                    // finally block still releases the recorder and the outer catch takes the
                    // error.
                    mRecorder.stop();
                } finally {
                    mRecorder.release();
                }
            }

            if (fileUp != null && fileUp.exists()) {
                if (fileUp.delete()) {
                    System.out.println("file Deleted :");
                } else {
                    System.out.println("file not Deleted :");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset outside the try so the recorder field and the timer are cleared even when stop,
        // release or delete failed.
        mRecorder = null;
        chronometer.setBase(SystemClock.elapsedRealtime());

    }

    @OnClick(R.id.editRequestActivity_iv_profile)
    public void iv_profile() {
        // The three options are localized strings; onPhotoOptionSelected finds the chosen one by
        // comparing its text with the same lookups.
        CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, which) -> onPhotoOptionSelected(items, dialog, which));
        builder.show();
    }

    @Override
    public void onDestroy() {
        // Balances the registerReceiver call in onViewReady, and releases a recorder still running.
        super.onDestroy();
        if (nReceiver != null) {
            unregisterReceiver(nReceiver);
        }
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the spinner text to the status code sent to the server, ignoring case: "Close" gives
     * "1", "open" gives "3", and any other text also falls back to "3".
     */
    private String getCurrentStatus(String status) {
        String strStatus = "3";
        if (status.equalsIgnoreCase("Close")) {
            strStatus = "1";
        } else if (status.equalsIgnoreCase("Open"))
            strStatus = "3";

        return strStatus;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is shown on the widget it belongs to; an error on a spinner goes on its
        // selected item view, which must be a TextView for the cast to work.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof Spinner) {
                ((TextView) ((Spinner) view).getSelectedView()).setError(preferenceManager.getJSONKeyStringObject("please_select_category"));
            } else {
                // Errors on any other kind of view are shown as a long toast.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /*Start Open Recording and Stop*/
    @OnClick(R.id.editRequestActivity_imgBtRecord)
    public void imgBtRecord() {
        // Storage permission is asked first, and only after it is granted is the microphone
        // permission asked, so recording needs both.
        Permissions.check(/*context*/ this, /*permissions*/new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                /*rationale*/getString(R.string.storege_per), /*options*/null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Permissions.check(/*context*/ EditRequestActivity.this, /*permissions*/ new String[]{Manifest.permission.RECORD_AUDIO},
                                /*rationale*/ getString(R.string.micro_per), /*options*/ null, new PermissionHandler() {
                                    @Override
                                    public void onGranted() {
                                        // Recording starts only when Tools reports the microphone
                                        // as free; otherwise a dialog tells the user, and its
                                        // confirm button only closes it.
                                        if (Tools.getMicrophoneAvailable(EditRequestActivity.this)) {
                                            // The UI switches to recording mode first, and
                                            // startRecording turns it back if the recorder fails
                                            // to start.
                                            prepareRecording();
                                            startRecording();
                                        } else {
                                            FincasysDialog fincasysDialog = new FincasysDialog(EditRequestActivity.this, 0);
                                            fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("warnning_mic"));
                                            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                            fincasysDialog.setCancelable(true);
                                            fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                            });
                                            fincasysDialog.show();
                                        }
                                    }
                                });
                    }
                });
    }

    @OnClick(R.id.editRequestActivity_imgBtPause)
    public void imgBtPause() {
        // Stop order: hide the pulsing indicator, restore the buttons, then finalize the file and
        // show it as an attachment.
        stopAnim();
        prepareforStop();
        stopRecording();
    }

    // A photo source pick, as PhotoOptionClickListener forwards it.
    static void handlePhotoOption(EditRequestActivity activity, CharSequence[] items, DialogInterface dialog, int which) {
        // Static entry point that hands the dialog choice to the given activity.
        activity.onPhotoOptionSelected(items, dialog, which);
    }

    private void onPhotoOptionSelected(CharSequence[] items, DialogInterface dialog, int which) {
        // Camera and gallery ask for the same camera and storage permissions and differ only in
        // the isGallery flag passed on; the dialog closes only after the permissions are granted.
        if (items[which].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            Permissions.check(
                    this
                    , new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , getString(R.string.camera_storege_per)
                    , null
                    , new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            chooseFromCamera(false);
                        }
                    });
        } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(
                    this
                    , new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , getString(R.string.camera_storege_per)
                    , null
                    , new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            chooseFromCamera(true);
                        }
                    });
        } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            // Cancel only closes the dialog and leaves any photo already picked unchanged.
            dialog.dismiss();
        }
    }

    private void chooseFromCamera(boolean isGallery) {
        // The old photo is cleared and the placeholder shown before the picker opens, so going
        // back from the picker leaves no photo attached.
        filePathstemp.clear();
        flgPic = false;
        iv_profile.setImageResource(R.drawable.addphotos);
        Intent intent = new Intent(this, ClickImageActivity.class);
        // Asks the picker for one image, which matches filePathstemp holding a single path.
        intent.putExtra("picCount", 1);
        intent.putExtra("isGallery", isGallery);
        // Uses the launcher registered in onViewReady; the result comes back in onPhotoResult.
        waitResultForPhoto.launch(intent);
    }

    // The photo picker's result, as RequestResultCallback forwards it.
    static void handlePhotoResult(EditRequestActivity activity, ActivityResult result) {
        // Static entry point that hands the picker result to the given activity.
        activity.onPhotoResult(result);
    }

    /*Result Called*/
    private void onPhotoResult(ActivityResult result) {
        // Only a RESULT_OK result with data counts; anything else keeps the cleared state set in
        // chooseFromCamera.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The picker returns the image path in the "onPhotoTaken" extra; that path is
                // shown in the image view and later compressed at submit time.
                String onPhotoTaken = data.getStringExtra("onPhotoTaken");
                filePathstemp.clear();
                filePathstemp.add(onPhotoTaken);

                Tools.displayImageBanner(this, iv_profile, filePathstemp.get(0));

                flgPic = true;
            }
        }
    }


    @Override
    @SuppressLint("all")
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setSupportActionBar(toolbar);
        // The generic title is replaced further down when the intent carries extras.
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("request"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts with the form visible and the progress bar hidden; onValidationSucceeded reverses
        // this while a call is running.
        ps_bar.setVisibility(View.GONE);
        relativelayourBtn.setVisibility(View.VISIBLE);
        lineditRequest.setVisibility(View.VISIBLE);

        // Resets the timer base so the display starts from zero before any recording.
        chronometer.setBase(SystemClock.elapsedRealtime());

        setData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // These extras identify the request being edited; RequestId and RequestName are sent
            // back unchanged on submit, and RNo only forms the toolbar title, such as "R12 - Edit"
            // for RNo "R12".
            RequestId = bundle.getString("RId");
            RequestName = bundle.getString("RName");
            RequestDec = bundle.getString("RDesc");
            RequestPhoto = bundle.getString("RPhoto");
            audioDuration = bundle.getInt("audioDuration");

            tv_title.setText(RequestName);
            tv_desc.setText(RequestDec);

            RNo = bundle.getString("RNo");
            Objects.requireNonNull(getSupportActionBar()).setTitle(RNo + " - " + preferenceManager.getJSONKeyStringObject("edit"));
        }

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The save button goes through onSaveRequestClicked instead of calling the validator
        // directly, so whitespace-only text is caught first.
        saveRequest.setOnClickListener(view -> onSaveRequestClicked(view));

        mNotifyManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // The builder is created once and reused for every upload notification on this screen.
        mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);

        // Notification channels exist only from API 26, so the channel is created there and older
        // versions use the builder alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID,
                    VariableBag.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(channel);
        }

        String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
        final String packageName = getPackageName();
        final String flat = Settings.Secure.getString(this.getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (flat != null) {
            final boolean enabled = flat.contains(packageName);
        }
        // Registered here and unregistered in onDestroy; from API 26 the receiver is registered as
        // not exported.
        nReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.app.utils");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(nReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(nReceiver, intentFilter);
        }


        /*Camera Result*/
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult);

    }


    /**
     * Reads the "not_key" extra of each broadcast it receives; a broadcast with no extras makes
     * requireNonNull throw.
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            Objects.requireNonNull(extras);
            String temp = extras.getString("not_key");
        }
    }

    // The save button, as SaveRequestClickListener forwards its click.
    static void handleSaveClick(EditRequestActivity activity, View view) {
        // Static entry point that hands the save click to the given activity.
        activity.onSaveRequestClicked(view);
    }

    private void onSaveRequestClicked(View view) {
        // A message that is empty or only spaces gets an error and focus and never reaches the
        // validator.
        if (et_reply_msg.getText().toString().trim().length() > 0) {
            validator.validate();
        } else {
            et_reply_msg.requestFocus();
            et_reply_msg.setError(preferenceManager.getJSONKeyStringObject("Enter_valid_message"));
        }
        /*End Of Request*/
    }/*Start Of On Validation*/

    @Override
    @SuppressLint("all")
    public void onValidationSucceeded() {
        // Checking and clearing the flag first means a second tap during a running call does
        // nothing.
        if (isApiCall) {
            isApiCall = false;
            relativelayourBtn.setVisibility(View.GONE);
            lineditRequest.setVisibility(View.GONE);
            ps_bar.setVisibility(View.VISIBLE);
            // Any running recording is stopped here so the audio file is complete before the
            // upload reads it. With no recording running, the first call on a null field throws
            // inside stopRecording and its catch absorbs it.
            prepareforStop();
            stopRecording();

            // A notification is shown only when audio or a photo is attached; setProgress with
            // indeterminate true shows a running bar without a percentage.
            if (fileToUpload != null || flgPic) {
                mBuilder.setContentTitle(preferenceManager.getSocietyName())
                        .setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"))
                        .setAutoCancel(false)
                        .setProgress(100, 100, true)
                        .setLights(Color.RED, 1000, 300)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSmallIcon(R.drawable.logo_trans);
                mNotifyManager.notify(notificationId, mBuilder.build());
            }


            // Every text field is sent as its own plain-text part, and the first part carries the
            // constant action name.
            RequestBody edit_request_val = Tools.getRequestBodyTextPain("editRequestNew");

            RequestBody request_id = Tools.getRequestBodyTextPain(RequestId);
            RequestBody society_id = Tools.getRequestBodyTextPain(preferenceManager.getSocietyId());
            RequestBody request = Tools.getRequestBodyTextPain(RequestName);
            RequestBody request_description = Tools.getRequestBodyTextPain(et_reply_msg.getText().toString());
            RequestBody block_unit_name = Tools.getRequestBodyTextPain(preferenceManager.getBlockUnitName());
            RequestBody unit_id = Tools.getRequestBodyTextPain(preferenceManager.getUnitId());
            RequestBody login_type_id = Tools.getRequestBodyTextPain(preferenceManager.getRegisteredUserId());
            RequestBody language_id = Tools.getRequestBodyTextPain(preferenceManager.getLanguageId());
            // The status code comes from the spinner's current text through getCurrentStatus, so
            // the spinner must have a selected item.
            RequestBody status = Tools.getRequestBodyTextPain(getCurrentStatus(spinnerRequestStatus
                    .getSelectedItem().toString()));

            // The photo is compressed just before sending, and the compressed file becomes the
            // "request_image" part.
            if (flgPic && filePathstemp.size() > 0) {
                File folder = new File(Tools.compressImage(this,filePathstemp.get(0)));
                RequestBody requestFile = RequestBody.create(folder,MediaType.parse("multipart/form-data"));
                fileToUploadPhoto = MultipartBody.Part.createFormData("request_image", folder.getName(), requestFile);
            }


            // Parts that are null (no photo, no audio) are passed as they are.
            Observable<String> call = getCallSociety().editRequest(
                    edit_request_val, society_id, request_id, request, request_description,
                    fileToUploadPhoto, unit_id, login_type_id, block_unit_name, status, fileToUpload, language_id);

            // The call runs on an IO thread and its results come on a new thread, so each callback
            // below switches to the UI thread before touching views or fields.
            call.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed call the guard is cleared so the user can submit again.
                            runOnUiThread(() -> {
                                viewNewNotification.setVisibility(View.GONE);
                                isApiCall = true;
                                Tools.msgDisplayFinish(EditRequestActivity.this, preferenceManager.getJSONKeyStringObject("somthing_went_wrong"), 2);

                                // The shared notification is turned into a failure message, made
                                // dismissible and taken down after 20000 ms (20 seconds).
                                if(fileToUpload != null || flgPic) {
                                    mBuilder.setContentTitle(preferenceManager.getSocietyName())
                                            .setContentText(preferenceManager.getJSONKeyStringObject("something_went_wrong"))
                                            .setOngoing(false) // Remove the non-cancelable flag
                                            .setProgress(0, 0, false)
                                            .setLights(Color.RED, 1000, 300)
                                            .setAutoCancel(true)
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setSmallIcon(R.drawable.logo_trans)
                                            .setStyle(new NotificationCompat.BigTextStyle()
                                                    .bigText(preferenceManager.getJSONKeyStringObject("something_went_wrong"))); // Full message in expanded view

                                    // Dismiss the notification after a short delay
                                    mNotifyManager.notify(notificationId, mBuilder.build());
                                    new android.os.Handler().postDelayed(() -> mNotifyManager.cancel(notificationId), 20000); // 20 seconds delay
                                }
                            });
                        }

                        @SuppressLint("all")
                        @Override
                        public void onNext(String productUploadImage) {
                            // The raw response is decoded with GzipUtils.decrypt and then parsed
                            // as JSON; a boolean "status" field tells success from failure.
                            final String response = productUploadImage;
                            runOnUiThread(() -> {
                                // Cleared first, so every branch below, including a parse failure,
                                // allows another submit.
                                isApiCall = true;
                                try {
                                    JSONObject jsonObject = new JSONObject(GzipUtils.decrypt(response));
                                    if (jsonObject.getBoolean("status")) {
                                        viewNewNotification.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.GONE);
                                        relativelayourBtn.setVisibility(View.VISIBLE);
                                        lineditRequest.setVisibility(View.VISIBLE);
                                        filePathstemp.clear();
                                        // With no "timelineCount" extra the value is 0, which sets
                                        // isTimelineRequired to true; only -1 sets it to false.
                                        final int timelineCount1 = getIntent().getIntExtra("timelineCount", 0);
                                        VariableBag.INSTANCE.isTimelineRequired = timelineCount1 != -1;


                                        // This check must come before flgPic is reset below, or a
                                        // photo-only upload would leave its progress notification
                                        // in place.
                                        if(fileToUpload != null || flgPic) {
                                            mBuilder.setContentTitle(preferenceManager.getSocietyName())
                                                    .setContentText(preferenceManager.getJSONKeyStringObject("upload_complete"))
                                                    .setOngoing(false) // Remove the non-cancelable flag
                                                    .setProgress(0, 0, false)
                                                    .setLights(Color.RED, 1000, 300)
                                                    .setAutoCancel(true)
                                                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                    .setSmallIcon(R.drawable.logo_trans)
                                                    .setStyle(new NotificationCompat.BigTextStyle()
                                                            .bigText(preferenceManager.getJSONKeyStringObject("upload_complete"))); // Full message in expanded view

                                            // Dismiss the notification after a short delay
                                            mNotifyManager.notify(notificationId, mBuilder.build());
                                            new android.os.Handler().postDelayed(() -> mNotifyManager.cancel(notificationId), 20000); // 20 seconds delay
                                        }
                                        flgPic = false;

                                        // Shows the server's own "message" text on success.
                                        Tools.msgDisplayDashboard(EditRequestActivity.this, jsonObject.getString("message"), 1);
                                    } else {
                                        // A response with status false gets the same failure
                                        // message and notification as a failed call.
                                        viewNewNotification.setVisibility(View.GONE);
                                        Tools.msgDisplayFinish(EditRequestActivity.this, preferenceManager.getJSONKeyStringObject("somthing_went_wrong"), 2);

                                        if(fileToUpload != null || flgPic) {
                                            mBuilder.setContentTitle(preferenceManager.getSocietyName())
                                                    .setContentText(preferenceManager.getJSONKeyStringObject("something_went_wrong"))
                                                    .setOngoing(false) // Remove the non-cancelable flag
                                                    .setProgress(0, 0, false)
                                                    .setLights(Color.RED, 1000, 300)
                                                    .setAutoCancel(true)
                                                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                    .setSmallIcon(R.drawable.logo_trans)
                                                    .setStyle(new NotificationCompat.BigTextStyle()
                                                            .bigText(preferenceManager.getJSONKeyStringObject("something_went_wrong"))); // Full message in expanded view

                                            // Dismiss the notification after a short delay
                                            mNotifyManager.notify(notificationId, mBuilder.build());
                                            new android.os.Handler().postDelayed(() -> mNotifyManager.cancel(notificationId), 20000); // 20 seconds delay
                                        }

                                    }
                                } catch (Exception e) {
                                    // hide the progress dialog
                                    relativelayourBtn.setVisibility(View.VISIBLE);
                                    // Reached when decoding or parsing fails; besides the failure
                                    // message and notification, the form is shown again.
                                    lineditRequest.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    viewNewNotification.setVisibility(View.GONE);
                                    Tools.msgDisplayFinish(EditRequestActivity.this, preferenceManager.getJSONKeyStringObject("somthing_went_wrong"), 2);

                                    if(fileToUpload != null || flgPic) {
                                        mBuilder.setContentTitle(preferenceManager.getSocietyName())
                                                .setContentText(preferenceManager.getJSONKeyStringObject("something_went_wrong"))
                                                .setOngoing(false) // Remove the non-cancelable flag
                                                .setProgress(0, 0, false)
                                                .setLights(Color.RED, 1000, 300)
                                                .setAutoCancel(true)
                                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                .setSmallIcon(R.drawable.logo_trans)
                                                .setStyle(new NotificationCompat.BigTextStyle()
                                                        .bigText(preferenceManager.getJSONKeyStringObject("something_went_wrong"))); // Full message in expanded view

                                        // Dismiss the notification after a short delay
                                        mNotifyManager.notify(notificationId, mBuilder.build());
                                        new android.os.Handler().postDelayed(() -> mNotifyManager.cancel(notificationId), 20000); // 20 seconds delay
                                    }


                                    // Logs the parse error under this class's simple name.
                                    Tools.displayLogisLong(EditRequestActivity.class.getSimpleName(), e.getMessage());
                                }

                            });
                        }
                    });
        }
        /*End Of Validation Succeessfully*/
    }

    private void setData() {
        // Labels and the hint come from localized strings; the asterisk marks the reply as
        // required.
        editRequestActivity_tvRecord.setText(preferenceManager.getJSONKeyStringObject("record_audio"));
        saveRequest.setText(preferenceManager.getJSONKeyStringObject("save"));
        et_reply_msg.setHint(preferenceManager.getJSONKeyStringObject("request_message_required") + "*");
    }

    private void prepareRecording() {
        // Record is swapped for pause, and photo picking is blocked while a recording runs.
        imgBtRecord.setVisibility(View.GONE);
        imgBtPause.setVisibility(View.VISIBLE);
        iv_profile.setEnabled(false);
        iv_profile.setClickable(false);
        // Set before startAnim so the loop keeps running after the first pass.
        animStarted = true;
        startAnim();
    }

    private void startAnim() {
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce_one);
        // One animation object is loaded and restarted in a loop by its own end listener; the
        // listener is added after startAnimation, which is still in time because the animation
        // only begins on a later frame.
        anim.setInterpolator(new MyBounceInterpolator(0.2, 20));
        if (viewNewNotification != null) {
            viewNewNotification.setVisibility(View.VISIBLE);
            viewNewNotification.startAnimation(anim);
        }

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Restarts only while the flag is set, so hideNewNotification ends the loop.
                if (animStarted) {
                    if (viewNewNotification != null) {
                        viewNewNotification.startAnimation(anim);
                    }
                }

            }
        });
    }

    private void startRecording() {
        // Hides any earlier attachment row; stopRecording shows it again with the new file's name.
        linFileData.setVisibility(View.GONE);

        mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, output format, encoder, then output file,
        // prepare and start.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Once this limit is reached the recorder sends MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
        // to onRecorderInfo, which stops it.
        mRecorder.setMaxDuration(audioDuration);
        mRecorder.setOnInfoListener((mr, what, extra) -> onRecorderInfo(mr, what, extra));

        file = new File(Tools.getDefaultPath(this));
        // The folder is created when missing so the recorder can write its output file there.
        if (!file.exists())
            file.mkdirs();

        // A separator is inserted after the folder path. A path "/data/audio" with time 1234 and
        // user id "42" gives "/data/audio/123442.mp3".
        fileName = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + preferenceManager.getRegisteredUserId() + ".mp3";
        mRecorder.setOutputFile(fileName);
        fileUp = new File(fileName);
        // The upload part only wraps the file, and its bytes are read when the request is sent, so
        // building it before recording is enough as long as the recording is finished first.
        RequestBody requestUpload = RequestBody.create(fileUp, MediaType.parse("*/*"));
        fileToUpload = MultipartBody.Part.createFormData("request_audio", fileUp.getName(), requestUpload);

        // If prepare or start throws, the recorder is released, the upload part is dropped and the
        // UI leaves recording mode.
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            fileToUpload = null;
            stopAnim();
            prepareforStop();
            return;
        }

        // The timer only starts after a successful start, so a failed start leaves it stopped.
        lastProgress = 0;
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopAnim() {
        // runOnUiThread runs the reset at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> hideNewNotification());
    }

    private void prepareforStop() {
        // Undoes prepareRecording: record comes back, pause hides, and photo picking is allowed
        // again.
        imgBtRecord.setVisibility(View.VISIBLE);
        imgBtPause.setVisibility(View.GONE);
        iv_profile.setEnabled(true);
        iv_profile.setClickable(true);

    }

    private void stopRecording() {
        try {
            // The attachment row and file name are set before the recorder stops, so they show
            // even if stop throws.
            linFileData.setVisibility(View.VISIBLE);
            tvFileName.setText("" + fileUp.getName());
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is still released when it exists, and the field and timer
            // are reset below in every case.
            if (mRecorder != null) {
                mRecorder.release();
            }
        }
        mRecorder = null;
        chronometer.stop();
    }
    /*End Of Open Recording*/

}
