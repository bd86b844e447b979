/*
 * Sends changes to an existing complaint in the background and reports the outcome in a
 * notification. The constructor stores the caller's prepared request fields, file parts and the id
 * of the complaint to change. doInBackground passes them to RestCall.editComplain on the io
 * scheduler and receives the callbacks on the main thread. Both callbacks reconfigure the caller's
 * notification builder and post it under the fixed id. After a parsed response, an open complaint
 * details screen is made to reload.
 */
package com.daldalix.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.ComplainResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadEditComplaint extends AsyncTaskExecutorService<Void, Void, Void> {

    /**
     * Posting under the same id again replaces an earlier notification with that id.
     */
    private final int id = 1;
    /**
     * Supplied by the caller and changed in place by the callbacks, so settings the caller made
     * stay unless they are overwritten below.
     */
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager MNotifyManager;
    private final RestCall call;
    private final RequestBody tag;
    private final RequestBody societyId;
    private final RequestBody complainTitle;
    private final RequestBody complainDescription;
    private final RequestBody complainStatus;
    private final RequestBody blockUnitname;
    private final RequestBody blockUnitId;
    private final RequestBody user_id;
    private final RequestBody caomplaintCat;
    private final MultipartBody.Part fileToUpload;
    private final MultipartBody.Part fileToUploadPhoto;
    private final MultipartBody.Part fileToUploadVideo;
    /**
     * Identifies which complaint the server updates; it is sent as the third argument of the
     * request.
     */
    private final RequestBody complainId;
    private final RequestBody langId;

    /**
     * Stores each argument as given, with no checks; the parts must already be built before the
     * task is created.
     */
    public UploadEditComplaint(
            NotificationCompat.Builder MBuilder,
    NotificationManager MNotifyManager,
    RestCall call,
    RequestBody tag,
    RequestBody societyId,
    RequestBody complainTitle,
    RequestBody complainDescription,
    RequestBody complainStatus,
    RequestBody blockUnitname,
    RequestBody blockUnitId,
    RequestBody user_id,
    RequestBody caomplaintCat,
    RequestBody langId,

    MultipartBody.Part fileToUpload,
    MultipartBody.Part fileToUploadPhoto,
    MultipartBody.Part fileToUploadVideo,
    RequestBody complainId) {
        this.MBuilder = MBuilder;
        this.MNotifyManager = MNotifyManager;
        this.call = call;
        this.tag = tag;
        this.societyId = societyId;
        this.complainTitle = complainTitle;
        this.complainDescription = complainDescription;
        this.complainStatus = complainStatus;
        this.blockUnitname = blockUnitname;
        this.blockUnitId = blockUnitId;
        this.user_id = user_id;
        this.caomplaintCat = caomplaintCat;
        this.langId = langId;
        this.fileToUpload = fileToUpload;
        this.fileToUploadPhoto = fileToUploadPhoto;
        this.fileToUploadVideo = fileToUploadVideo;
        this.complainId = complainId;

    }


    @Override
    public void onPostExecute(Void aVoid) {
    }

    @Override
    public Void doInBackground(Void aVoid) {
        // The order of the arguments here, not the constructor's order, decides which slot each
        // part fills: complainId third, the photo part sixth, the status eleventh and the file
        // part twelfth.
        call.editComplain(
                tag,
                societyId,
                complainId,
                complainTitle,
                complainDescription,
                fileToUploadPhoto,
                blockUnitId,
                user_id,
                blockUnitname,
                caomplaintCat,
                complainStatus,
                fileToUpload,
                fileToUploadVideo,
                langId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("retrofitCall", "onError: " + e);
                        String update = "Failed to edit complaint.";
                        // The text shows the exception's localized message, which can be null, and
                        // then the notification has no text line.
                        MBuilder.setContentTitle(update).setContentText(e.getLocalizedMessage()).setAutoCancel(true);
                        // Progress values of 0, 0 with indeterminate false remove any progress bar
                        // the notification was showing.
                        MBuilder.setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300);
                        MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                        MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        MBuilder.setSmallIcon(R.drawable.logo);
                        MNotifyManager.notify(id, MBuilder.build());
                    }

                    @Override
                    public void onNext(Object o) {
                        String responseBody = (String) o;
                        try {
                            // Only VariableBag.SUCCESS_CODE shows "Complaint Edited"; any other
                            // status shows the failure title. Both carry the server's message.
                            ComplainResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responseBody), ComplainResponse.class);
                            // The decoded response is parsed before the title is chosen; a decode
                            // or parse failure is rethrown as a RuntimeException and posts no
                            // notification.
                            String update = VariableBag.SUCCESS_CODE.equalsIgnoreCase(commonResponse.getStatus()) ? "Complaint Edited" : "Failed to edit complaint.";
                            MBuilder.setContentTitle(update).setContentText(commonResponse.getMessage()).setAutoCancel(true);
                            MBuilder.setProgress(0, 0, false)
                                    .setLights(Color.RED, 1000, 300);
                            MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            MBuilder.setSmallIcon(R.drawable.logo);
                            MNotifyManager.notify(id, MBuilder.build());

                            // Calling onResume directly reruns that activity's resume logic; the
                            // isDestroyed guard skips an activity that has been torn down but is
                            // still referenced.
                            if (Delegate.complainDetailsActivity != null && !Delegate.complainDetailsActivity.isDestroyed()) {
                                Delegate.complainDetailsActivity.onResume();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
        return null;
    }
}
