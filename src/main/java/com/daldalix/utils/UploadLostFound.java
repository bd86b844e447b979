/*
 * Posts a lost-and-found entry with one file part to the server and reports the result through a
 * fixed-id notification and the UploadData callback. setUpInterface must be called before the task
 * runs, since both result paths call uploadData with no null check. doInBackground hands the
 * stored fields to RestCall.addLostFound, subscribing on the io scheduler and observing on a new
 * thread. The reply is decrypted, parsed as a CommonResponse and compared with
 * VariableBag.SUCCESS_CODE.
 */
package com.daldalix.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadLostFound extends AsyncTaskExecutorService<Void, Void, Void> {

    /**
     * Fixed notification id, so every run of this task updates the same notification.
     */
    private final int id = 1;
    private final RequestBody Tag;
    private final RequestBody Society_id;
    private final RequestBody User_id;
    private final RequestBody Unit_id;
    private final RequestBody blockId;
    private final RequestBody what;
    private final RequestBody where;
    private final RequestBody type2;
    private final RequestBody user_name;
    private final MultipartBody.Part Parts;
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager MNotifyManager;
    private final RequestBody langId;
    private final RestCall call;
    /**
     * Not final and left unset by the constructor. Only setUpInterface assigns it.
     */
    private UploadData uploadData;

    public UploadLostFound(RequestBody tag, RequestBody societyId, RequestBody userId, RequestBody unitId, RequestBody blockId, RequestBody what, RequestBody where, RequestBody type2, RequestBody user_name, MultipartBody.Part parts, NotificationCompat.Builder MBuilder, NotificationManager MNotifyManager, RestCall call, RequestBody langId) {
        Tag = tag;
        Society_id = societyId;
        User_id = userId;
        Unit_id = unitId;
        this.blockId = blockId;
        this.what = what;
        this.where = where;
        this.type2 = type2;
        this.user_name = user_name;
        Parts = parts;
        this.MBuilder = MBuilder;
        this.MNotifyManager = MNotifyManager;
        this.call = call;
        this.langId = langId;
    }

    @Override
    public void onPostExecute(Void aVoid) {

    }

    /**
     * Replaces any earlier callback, so the last one set before the reply arrives gets the result.
     */
    public void setUpInterface(UploadData uploadData1) {
        uploadData = uploadData1;


    }

    @Override
    public Void doInBackground(Void v) {
        // Parts is passed between where and type2, which differs from the field order; keep this
        // positional order when editing.
        call.addLostFound(Tag, Society_id, User_id, Unit_id, blockId, what, where, Parts, type2, user_name, langId).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Tools.logNetwork("retrofitCall", "onError: " + e.getLocalizedMessage());
                e.printStackTrace();
                MBuilder.setContentTitle("failed.")
                        .setContentText("Check Internet Connection and Try Again")
                        .setAutoCancel(true)
                        .setProgress(0, 0, false)
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.logo);
                MNotifyManager.notify(id, MBuilder.build());

                // The callback gets a fixed hint text, and the actual error message is only
                // logged.
                uploadData.upload(false, "Check Internet Connection and Try Again");
            }

            @Override
            public void onNext(String ss) {
                CommonResponse response;
                try {
                    response = new Gson().fromJson(GzipUtils.decrypt(ss), CommonResponse.class);
                    // On success the notification is updated before the callback. On any other
                    // status only the callback fires, and the notification keeps its earlier
                    // state.
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        MBuilder.setContentTitle("Completed")
                                .setContentText(response.getMessage())
                                .setAutoCancel(true)
                                .setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setSmallIcon(R.drawable.logo);
                        MNotifyManager.notify(id, MBuilder.build());
                        uploadData.upload(true, response.getMessage());
                    } else {
                        uploadData.upload(false, response.getMessage());
                    }


                } catch (Exception e) {


                    // Decrypt or parse failures, or a null status, are rethrown unchecked before
                    // any callback is made.
                    throw new RuntimeException(e);
                }
            }
        });
        return null;
    }

    /**
     * Receives true only for the success status, and false for a server rejection or a network
     * error.
     */
    public interface UploadData {
        void upload(boolean uploaded, String messages);
    }
}
