/*
 * Sends a new complaint to the server in the background and reports the outcome in a notification.
 * The constructor only stores the request fields and file parts that the caller has already built.
 * doInBackground passes them to RestCall.addComplain, runs the request on the io scheduler and
 * receives the callbacks on the Android main thread. The error callback and the response callback
 * both reconfigure the caller's notification builder and post it under the fixed id. Each then
 * asks the dashboard held in Delegate to refresh its complaint list when one is registered.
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

public class UploadComplaint extends AsyncTaskExecutorService<Void, Void, Void> {

    /**
     * Posting under the same id again replaces an earlier notification with that id instead of
     * adding a second one.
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
    private final RequestBody langId;


    /**
     * Stores each argument as given, with no checks, so every request body and part must be built
     * before the task is created.
     */
    public UploadComplaint(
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
    MultipartBody.Part fileToUploadVideo
    ) {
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



    }



    @Override
    public void onPostExecute(Void aVoid) {
    }

    @Override
    public Void doInBackground(Void aVoid) {
        // Subscribing only starts the request on the io scheduler; the method returns null at
        // once, so the result arrives later through the Subscriber and never through
        // onPostExecute.
        call.addComplain(
                tag,
                societyId,
                complainTitle,
                complainDescription,
                 complainStatus,
                 blockUnitname,
                 blockUnitId,
                 user_id,
                 blockUnitname,
                 caomplaintCat,
                 fileToUploadPhoto,
                 fileToUploadVideo,
                 fileToUpload,
                 langId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure carries no server message, so the text gives a fixed
                        // hint to check the connection instead.
                        Log.e("retrofitCall", "onError: " + e);
                        String update = "Failed to create complaint.";
                        MBuilder.setContentTitle(update).setContentText("Check Internet Connection and Try Again").setAutoCancel(true);
                        // Progress values of 0, 0 with indeterminate false remove any progress bar
                        // the notification was showing.
                        MBuilder.setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300);
                        MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                        MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        MBuilder.setSmallIcon(R.drawable.logo);
                        MNotifyManager.notify(id, MBuilder.build());
                        // The dashboard reference can be null when that screen is not alive, and
                        // then the refresh is skipped.
                        if (Delegate.dashBoardActivity != null) {
                            Delegate.dashBoardActivity.refreshComplaint(false);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw response is cast to String and decoded with GzipUtils.decrypt
                        // before Gson maps it to a ComplainResponse; any failure in these steps is
                        // rethrown as a RuntimeException.
                        String responseBody = (String) o;
                        try {
                            ComplainResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responseBody), ComplainResponse.class);

                            // A status other than VariableBag.SUCCESS_CODE is the server refusing
                            // the complaint; its message is shown under the failure title.
                            String update = VariableBag.SUCCESS_CODE.equalsIgnoreCase(commonResponse.getStatus()) ? "Complaint Added" : "Failed to create complaint.";
                            // Both outcomes show the server's own message as the text; only the
                            // title depends on the status.
                            MBuilder.setContentTitle(update).setContentText(commonResponse.getMessage()).setAutoCancel(true);
                            MBuilder.setProgress(0, 0, false)
                                    .setLights(Color.RED, 1000, 300);
                            MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            MBuilder.setSmallIcon(R.drawable.logo);
                            MNotifyManager.notify(id, MBuilder.build());
                            // The list is refreshed for success and for refusal alike, so the
                            // dashboard shows whatever the server now holds.
                            if (Delegate.dashBoardActivity != null) {
                                Delegate.dashBoardActivity.refreshComplaint(false);
                            }


                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
        return null;
    }
}
