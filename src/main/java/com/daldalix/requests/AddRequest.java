/*
 * Builds a new request from a title, a description, an optional microphone clip and an optional
 * photo, and sends them in one multipart call. To record, imgBtRecord runs prepareRecording and
 * then startRecording. The pause button or the recorder's maximum-duration event undoes this
 * through stopAnim, prepareforStop and stopRecording. The save button checks the two fields, then
 * the validator calls onValidationSucceeded, which stops any recording, builds the parts and posts
 * them with an upload notification. mRecorder, fileUp, fileToUpload, flgPic and filePathstemp
 * carry the attachments between these steps, and isApiCall keeps one submission in flight at a
 * time.
 */
package com.daldalix.requests;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.MyBounceInterpolator;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Receives the outcome of validator.validate() from the save button through onValidationSucceeded
 * or onValidationFailed.
 */
@SuppressLint({})
public class AddRequest extends BaseActivityClass implements Validator.ValidationListener {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    // @NotEmpty on both text fields is checked by the Saripaar validator. The save handler runs
    // the validator only after its own trimmed-length check has passed.
    @BindView(R.id.RequestActivty_etrequestname)
    @NotEmpty
    EditText request_title;
    @BindView(R.id.RequestActivty_etrequestdescription)
    @NotEmpty
    EditText request_description;
    @BindView(R.id.AddRequestActivtiy_BtnRequestSave)
    Button saveRequest;
    @BindView(R.id.AddRequestActivtiy_tvRecord)
    TextView AddRequestActivtiy_tvRecord;
    @BindView(R.id.AddRequestActivtiy_imgBtRecord)
    ImageView imgBtRecord;
    @BindView(R.id.AddRequestActivtiy_imgBtPause)
    ImageView imgBtPause;

    @BindView(R.id.AddRequestActivtiy_chronometer)
    Chronometer chronometer;
    @BindView(R.id.AddRequestActivtiy_linFileData)
    LinearLayout linFileData;
    @BindView(R.id.AddRequestActivtiy_tvFileName)
    TextView tvFileName;
    @BindView(R.id.AddRequestActivtiy_imgFileCancel)
    ImageView imgFileCancel;

    String RequestId, RequestName, RequestDec, RequestPhoto;
    Validator validator;
    // Non-null only while a recorder is set up. stopRecording, imgFileCancel, the start-failure
    // path and onDestroy each set it back to null, so a later call does not release it again.
    MediaRecorder mRecorder;
    // The file the current clip is written to; stopRecording shows its name and imgFileCancel
    // deletes it.
    File fileUp;
    String fileName;
    File file;
    // The "request_audio" part, built before recording starts; null means no audio is sent, as
    // after a failed start or a cancel.
    MultipartBody.Part fileToUpload = null;
    // The "request_image" part, built at submit time from the compressed photo when flgPic is set.
    MultipartBody.Part fileToUploadPhoto = null;

    int lastProgress = 0;
    @BindView(R.id.RequestActivty_linaddRequest)
    LinearLayout linaddRequest;
    @BindView(R.id.RequestActivty_ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.RequestActivty_relativelayourBtn)
    RelativeLayout relativelayourBtn;
    // Maximum clip length in milliseconds, passed to setMaxDuration and read from the
    // "audioDuration" extra. It stays 0 when that extra is absent, and MediaRecorder treats 0 as
    // no limit.
    int audioDuration = 0;
    String filestr;

    NotificationManager mNotifyManager;
    NotificationCompat.Builder mBuilder;
    // Shared notification id, so the completion notification replaces the upload-progress one and
    // cancel(id) removes it.
    int id = 1;
    private NotificationReceiver nReceiver;
    // Holds zero or one photo path, because it is cleared before each picker launch and before
    // each returned path is added.
    ArrayList<String> filePathstemp = new ArrayList<>();
    // Set only when a photo result arrives and cleared when a new pick starts. It decides whether
    // a photo part is built and whether the upload notification is shown.
    private boolean flgPic = false;
    // Submission guard: onValidationSucceeded clears it before calling the server and each
    // response path sets it back, so taps during an upload do nothing.
    boolean isApiCall = true;
    @BindView(R.id.AddRequestActivtiy_iv_profile)
    PorterShapeImageView iv_profile;
    // Registered in onViewReady and launched by both photo options; its callback stores the
    // returned path.
    ActivityResultLauncher<Intent> waitResultForPhoto;

    @BindView(R.id.AddRequestActivtiy_viewNewNotification)
    View viewNewNotification;
    // Keeps the bounce loop alive: onAnimationEnd restarts the animation while this is true, and
    // stopAnim clears it.
    private boolean animStarted = true;

    @Override
    public int getContentView() {
        return R.layout.activity_add_request;
    }

    // Expects the permission checks in imgBtRecord to have passed and prepareRecording to have
    // switched the UI. It hides the row of any earlier clip before a new one starts.
    private void startRecording() {
        linFileData.setVisibility(View.GONE);

        // The microphone is recorded as AAC audio in an ADTS stream.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setMaxDuration(audioDuration);
        // Stop automatically once the maximum duration is reached
        mRecorder.setOnInfoListener((mediaRecorder, i, i1) -> {
            if (i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopAnim();
                prepareforStop();
                stopRecording();
            }
        });

        // Clips go to the folder from Tools.getDefaultPath, which is created when missing.
        file = new File(Tools.getDefaultPath(AddRequest.this));
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name runs the folder, the current milliseconds and the user id together; for example
        // 1000 ms and user id 7 give ".../10007.mp3".
        fileName = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + preferenceManager.getRegisteredUserId() + ".mp3";
        mRecorder.setOutputFile(fileName);


        // The part wraps the output file before any audio is written. OkHttp reads the body only
        // when the request is sent, and by then onValidationSucceeded has stopped the recorder.
        fileUp = new File(fileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), fileUp);
        fileToUpload = MultipartBody.Part.createFormData("request_audio", fileUp.getName(), requestBody);
        // If prepare or start throws, the error is logged, the recorder is released, the upload
        // part is dropped and the UI leaves recording mode.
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

        lastProgress = 0;
        // The base is set to now so the display counts from zero for this clip.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    // Hints come from localized strings with "*" appended to mark required fields, so a hint text
    // "Title" shows as "Title*".
    private void setData() {
        String msgErr = "*";
        request_title.setHint(preferenceManager.getJSONKeyStringObject("request_title") + msgErr);
        request_description.setHint(preferenceManager.getJSONKeyStringObject("request_description") + msgErr);
        AddRequestActivtiy_tvRecord.setText(preferenceManager.getJSONKeyStringObject("record_audio"));
        saveRequest.setText(preferenceManager.getJSONKeyStringObject("save"));
        tvFileName.setText(preferenceManager.getJSONKeyStringObject("recored_file_mp3"));

    }

    // Runs the same three steps as the maximum-duration listener: end the indicator, restore the
    // buttons, then finish the file.
    @OnClick(R.id.AddRequestActivtiy_imgBtPause)
    public void imgBtPause() {
        stopAnim();
        prepareforStop();
        stopRecording();

    }

    // Exceptions from the UI update, stop or release are caught, so this can run when no clip is
    // being recorded, as onValidationSucceeded does. Either way the recorder ends null and the
    // chronometer stops.
    private void stopRecording() {
        try {
            // The file row is shown before stopping, so the clip's name is visible even if stop
            // throws.
            linFileData.setVisibility(View.VISIBLE);
            tvFileName.setText(fileUp.getName());
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
            if (mRecorder != null) {
                mRecorder.release();
            }
        }

        mRecorder = null;
        chronometer.stop();
    }

    // Asks for storage permission first and for the microphone only after storage is granted.
    // Recording starts only when Tools.getMicrophoneAvailable reports the microphone free;
    // otherwise a warning dialog is shown.
    @OnClick(R.id.AddRequestActivtiy_imgBtRecord)
    public void imgBtRecord() {

        Permissions.check(this,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                getString(R.string.storege_per), null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Permissions.check(AddRequest.this, new String[]{"android.permission.RECORD_AUDIO"},
                                getString(R.string.micro_per), null,
                                new PermissionHandler() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onGranted() {
                                        if (Tools.getMicrophoneAvailable(AddRequest.this)) {
                                            // The UI switches first, so a failed start inside
                                            // startRecording can undo it with stopAnim and
                                            // prepareforStop.
                                            prepareRecording();
                                            startRecording();
                                        } else {
                                            final FincasysDialog sweetAlertDialog = new FincasysDialog(AddRequest.this, 0);
                                            sweetAlertDialog.setTitleText(preferenceManager.getJSONKeyStringObject("warnning_mic"));
                                            sweetAlertDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                            sweetAlertDialog.setCancelable(true);
                                            sweetAlertDialog.setConfirmClickListener(new FincasysDialog.OnFincasysDialogClickListener() {
                                                @Override
                                                public void onClick(FincasysDialog sweetAlertDialog) {
                                                }
                                            });
                                            sweetAlertDialog.show();
                                        }
                                    }
                                });
                    }
                });
    }

    // Swaps the record button back in and re-enables the photo picker that prepareRecording
    // locked.
    private void prepareforStop() {
        imgBtRecord.setVisibility(View.VISIBLE);
        imgBtPause.setVisibility(View.GONE);
        // Reset UI for record
        iv_profile.setEnabled(true);
        iv_profile.setClickable(true);
    }

    // animStarted is set before startAnim so the bounce loop can restart itself. The photo picker
    // is locked while a clip is recording.
    private void prepareRecording() {

        imgBtRecord.setVisibility(View.GONE);
        imgBtPause.setVisibility(View.VISIBLE);
        animStarted = true;
        startAnim();
        // Reset UI for recording
        iv_profile.setEnabled(false);
        iv_profile.setClickable(false);
    }

    private void startAnim() {
        final Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_one);
        bounceAnim.setInterpolator(new MyBounceInterpolator(0.2, 20));
        if (viewNewNotification != null) {
            viewNewNotification.setVisibility(View.VISIBLE);
            viewNewNotification.startAnimation(bounceAnim);
        }
        // The listener is attached right after the first start, before that run can end. Each end
        // restarts the same animation while animStarted holds, which gives a loop that only
        // stopAnim ends.
        bounceAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animStarted) {
                    if (viewNewNotification != null) {
                        viewNewNotification.startAnimation(bounceAnim);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void stopAnim() {
        // Runs on the UI thread so any caller can use it. animStarted is cleared before
        // cancelling, so an end callback from the cancel does not restart the loop.
        runOnUiThread(() -> {
            animStarted = false;
            if (viewNewNotification != null) {
                if (viewNewNotification.getAnimation() != null) {
                    viewNewNotification.getAnimation().cancel();
                }
                viewNewNotification.clearAnimation();
                viewNewNotification.setVisibility(View.GONE);
            }
        });
    }

    // Drops the audio part, stops any running recorder and deletes the clip file, so the next
    // submit carries no audio.
    @OnClick(R.id.AddRequestActivtiy_imgFileCancel)
    public void imgFileCancel() {
        linFileData.setVisibility(View.GONE);

        try {
            fileToUpload = null;
            if (mRecorder != null) {
                // The inner finally releases the recorder even when stop throws. The outer catch
                // then logs that exception, and the method still clears mRecorder afterwards.
                try {
                    mRecorder.stop();
                } finally {
                    mRecorder.release();
                }
            }

            // The delete result is only logged; a failed delete does not bring the audio part
            // back.
            if (fileUp != null && fileUp.exists()) {
                boolean deleted = fileUp.delete();
                if (deleted) {
                    System.out.println("file Deleted :");
                } else {
                    System.out.println("file not Deleted :");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecorder = null;
        chronometer.setBase(SystemClock.elapsedRealtime());

    }

    // Lays out the form with the progress bar hidden, reads the request extras and wires the save
    // button. It then prepares notifications and registers the broadcast receiver and the photo
    // result launcher.
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("request"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ps_bar.setVisibility(View.GONE);
        relativelayourBtn.setVisibility(View.VISIBLE);
        linaddRequest.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());

        setData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            RequestId = bundle.getString("RID");
            RequestName = bundle.getString("CName");
            RequestDec = bundle.getString("CDesc");
            RequestPhoto = bundle.getString("CPhoto");
            // Bundle.getInt returns 0 when the key is missing.
            audioDuration = bundle.getInt("audioDuration");
        }


        validator = new Validator(this);
        validator.setValidationListener(this);
        // The title is checked before the description, each by its length without spaces. For
        // example, a title of "   " gives 0, so the title gets focus and an error and the
        // description is not checked. The validator runs only when both pass.
        saveRequest.setOnClickListener(view -> {
            if (Tools.getEditextLenthRemoveSpace(request_title) > 0) {
                if (Tools.getEditextLenthRemoveSpace(request_description) > 0) {
                    validator.validate();
                } else {
                    request_description.requestFocus();
                    request_description.setError(preferenceManager.getJSONKeyStringObject("Enter_valid_description"));
                }
            } else {
                request_title.requestFocus();
                request_title.setError(preferenceManager.getJSONKeyStringObject("enter_valid_title"));
            }
        });

        {
            // The builder is tied to VariableBag.NOTIFICATION_CHANNEL_ID. Channels exist only on
            // Android 8.0 and later, so the channel is created there with maximum importance,
            // lights and vibration.
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID,
                        "Alerts", NotificationManager.IMPORTANCE_MAX);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // The vibration pattern alternates wait and vibrate times in milliseconds,
                // starting with a wait.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
                mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
                mNotifyManager.createNotificationChannel(notificationChannel);
            }
        }


        ContentResolver contentResolver = getContentResolver();
        String enabledNotificationListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
        String packageName = getPackageName();
        boolean isPermissionExisted =
                (enabledNotificationListeners != null && enabledNotificationListeners.contains(packageName));

        // Registered here and unregistered in onDestroy. On Android 8.0 and later it is registered
        // as not exported, so only this app's broadcasts reach it.
        nReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.notify.utils");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(nReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(nReceiver, filter);
        }

        waitResultForPhoto =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // Only a RESULT_OK result with data counts. The "onPhotoTaken" path
                            // replaces any earlier one and is shown in iv_profile, and flgPic
                            // tells the submit to attach it.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                // Handle the Intent
                                if (null != data) {
                                    String filePath = data.getStringExtra("onPhotoTaken");
                                    filePathstemp.clear();
                                    filePathstemp.add(filePath);
                                    Tools.displayImageBanner(this, iv_profile, filePathstemp.get(0));
                                    flgPic = true;
                                }
                            }
                        });
    }

    // Offers camera, gallery or cancel; the tapped label is compared again with the localized
    // strings to pick the branch. Both picture branches need camera and storage permissions and
    // open ClickImageActivity for one picture, differing only in isGallery.
    @SuppressLint("MissingPermission")
    @OnClick(R.id.AddRequestActivtiy_iv_profile)
    public void iv_profile() {
        // setup the alert builder
        final CharSequence[] options = {preferenceManager.getJSONKeyStringObject("take_photo"),
                preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                Permissions.check(this,
                        new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"},
                        getString(R.string.camera_storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                // The previous photo is dropped before launching, so a cancelled
                                // pick leaves no photo attached.
                                dialog.dismiss();
                                filePathstemp.clear();
                                flgPic = false;
                                iv_profile.setImageResource(R.drawable.addphotos);

                                Intent intent = new Intent(AddRequest.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", false);
                                waitResultForPhoto.launch(intent);
                            }
                        });
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                Permissions.check(this,
                        new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"},
                        getString(R.string.camera_storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                filePathstemp.clear();
                                flgPic = false;
                                iv_profile.setImageResource(R.drawable.addphotos);

                                Intent intent = new Intent(AddRequest.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", true);
                                waitResultForPhoto.launch(intent);
                            }
                        });
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // Unregisters the receiver registered in onViewReady, which avoids a leaked receiver, and
    // releases a recorder still running.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nReceiver != null) {
            unregisterReceiver(nReceiver);
        }
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    // Listens for the action registered in onViewReady and reads the "not_key" extra.
    // Objects.requireNonNull makes a broadcast without extras throw.
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            String command = Objects.requireNonNull(data).getString("not_key");
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes the screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Both annotated fields here are EditTexts, so their messages go to setError; the Spinner and
    // toast branches cover other view types.
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof Spinner) {
                TextView selectedTextView = (TextView) ((Spinner) view).getSelectedView();
                selectedTextView.setError(preferenceManager.getJSONKeyStringObject("Please_select_category"));
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Repeated submissions are dropped until a response resets isApiCall.
        if (isApiCall) {
            isApiCall = false;
            relativelayourBtn.setVisibility(View.GONE);
            linaddRequest.setVisibility(View.GONE);
            ps_bar.setVisibility(View.VISIBLE);
            // The client gets the base URL, API key and user id, plus a password that
            // Tools.getCurrentPassword builds from the society id, user id and stored mobile
            // number.
            RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                    preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                    Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                            preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

            // Stops any clip before upload so the file behind fileToUpload is complete, and
            // restores the record buttons.
            prepareforStop();
            stopRecording();

            // The upload notification appears only with an audio part or a photo. setProgress with
            // indeterminate set to true shows a moving bar rather than a percentage.
            if (fileToUpload != null || flgPic) {
                mBuilder.setContentTitle(preferenceManager.getSocietyName());
                mBuilder.setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"));
                mBuilder.setAutoCancel(false);
                mBuilder.setProgress(100, 100, true);
                // Displays the progress bar for the first time.
                mBuilder.setLights(Color.RED, 1000, 300);
                mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                mBuilder.setSmallIcon(R.drawable.logo_trans);
                mNotifyManager.notify(id, mBuilder.build());
            }
            RequestBody _method = Tools.getRequestBodyTextPain("addRequestNew");
            RequestBody society_id = Tools.getRequestBodyTextPain(preferenceManager.getSocietyId());
            RequestBody request_title1 = Tools.getRequestBodyTextPain(request_title.getText().toString());
            RequestBody request_description1 = Tools.getRequestBodyTextPain(request_description.getText().toString());
            // min_maxbid is sent as a fixed "0".
            RequestBody min_maxbid = Tools.getRequestBodyTextPain("0");
            RequestBody unit_id = Tools.getRequestBodyTextPain(preferenceManager.getUnitId());
            RequestBody user_id = Tools.getRequestBodyTextPain(preferenceManager.getRegisteredUserId());
            RequestBody username = Tools.getRequestBodyTextPain(preferenceManager.getUserName());
            RequestBody language_id = Tools.getRequestBodyTextPain(preferenceManager.getLanguageId());


            // If compressing or reading the photo fails, the error is logged and the request goes
            // without a new photo part.
            if (flgPic) {
                if (filePathstemp.size() > 0) {
                    try {
                        String photo = filePathstemp.get(0);
                        File profilePic = new File(Tools.compressImage(AddRequest.this, photo));
                        RequestBody profilePicBody = RequestBody.create(profilePic, MediaType.parse("multipart/form-data"));
                        fileToUploadPhoto = MultipartBody.Part.createFormData("request_image", profilePic.getName(), profilePicBody);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Work runs on an io thread and results arrive on a new thread, so each callback
            // switches to the UI thread before touching views.
            restCall.addRequest(_method, unit_id, society_id, user_id, username, request_title1, request_description1, min_maxbid, fileToUploadPhoto, fileToUpload, language_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure shows the error text, clears every notification of
                            // this app and closes the screen.
                            runOnUiThread(() -> {
                                Toast.makeText(AddRequest.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                isApiCall = true;
                                if (mNotifyManager != null) {
                                    mNotifyManager.cancelAll();
                                }
                                finish();
                            });

                        }

                        @Override
                        public void onNext(Object body) {
                            runOnUiThread(() -> {
                                try {
                                    // The body is treated as an encrypted String, decrypted with
                                    // GzipUtils and parsed into CommonResponse.
                                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(((String) body)), CommonResponse.class);
                                    isApiCall = true;
                                    // Status "200", in any letter case, counts as success: the
                                    // completion notification reuses id to replace the progress
                                    // one, then the screen closes. Other statuses show the server
                                    // message, bring the form back and cancel the notification.
                                    if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                                        filestr = null;
                                        mBuilder.setContentTitle(preferenceManager.getJSONKeyStringObject("completed"));
                                        mBuilder.setContentText(commonResponse.getMessage());
                                        mBuilder.setAutoCancel(true);
                                        mBuilder.setProgress(0, 0, false);
                                        // The completion notification cancels itself when tapped,
                                        // drops the progress bar through setProgress(0, 0, false),
                                        // and adds lights, vibration and the default notification
                                        // sound.
                                        mBuilder.setLights(Color.RED, 1000, 300);
                                        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                        mBuilder.setSound(alarmSound);
                                        mBuilder.setSmallIcon(R.drawable.logo_trans);

                                        mNotifyManager.notify(id, mBuilder.build());
                                        Tools.toast(AddRequest.this, commonResponse.getMessage(), VariableBag.SUCCESS);
                                        finish();

                                    } else {
                                        Tools.toast(AddRequest.this, commonResponse.getMessage(), VariableBag.ERROR);
                                        relativelayourBtn.setVisibility(View.VISIBLE);
                                        linaddRequest.setVisibility(View.VISIBLE);
                                        ps_bar.setVisibility(View.GONE);
                                        mNotifyManager.cancel(id);
                                    }
                                } catch (Exception e) {
                                    // Decryption or parse failures reopen the form for another
                                    // try.
                                    e.printStackTrace();
                                    isApiCall = true;
                                    relativelayourBtn.setVisibility(View.VISIBLE);
                                    linaddRequest.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    mNotifyManager.cancel(id);
                                }

                            });

                        }
                    });
        }
    }
}
