/*
 * Sends an edit of a lost-and-found entry through RestCall and reports the outcome both as a
 * notification and through the UploadData callback. The caller supplies every request part, a
 * prepared notification builder, the notification manager and the RestCall. setUpInterface must be
 * called before the request finishes, because every result path calls uploadData. doInBackground
 * only starts the reactive request and returns at once; a subscriber handles the outcome later on
 * a new thread and posts the shared builder under one fixed notification id.
 */
package com.daldalix.utils;

import android.app.NotificationManager;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.PushSendLogListener;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateLostFound extends AsyncTaskExecutorService<Void, Void, Void> {

    /**
     * The id is fixed, so each outcome replaces the notification already posted under it instead
     * of adding another.
     */
    private static final int id = 1;
    private final RequestBody Tag, Society_id, User_id, Unit_id, blockId, what, where, langId;
    private final RequestBody type2, user_name;
    private final RequestBody lost_found_master_id;
    private final MultipartBody.Part     parts;
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager        MNotifyManager;
    private final RestCall                   call;
    /**
     * This field stays null until setUpInterface sets it.
     */
    private       UploadData                 uploadData;

    public UpdateLostFound(RequestBody tag, RequestBody societyId, RequestBody userId, RequestBody unitId, RequestBody blockId, RequestBody what, RequestBody where, RequestBody type2, RequestBody user_name, RequestBody lost_found_master_id, MultipartBody.Part part, NotificationCompat.Builder m_builder, NotificationManager notificationManager, RestCall restCall, RequestBody langId) {


        this.Tag = tag;
        this.Society_id = societyId;
        this.User_id = userId;
        this.Unit_id = unitId;
        this.blockId = blockId;
        this.what = what;
        this.where = where;
        this.type2 = type2;
        this.user_name = user_name;
        this.lost_found_master_id = lost_found_master_id;
        this.parts = part;
        this.MBuilder = m_builder;
        this.MNotifyManager = notificationManager;
        this.call = restCall;
        this.langId=langId;
    }

    /**
     * This method is empty because the request finishes after doInBackground returns; the
     * subscriber callbacks below deliver the results instead.
     */
    @Override
    public void onPostExecute(Void avoid) {


    }


    public void setUpInterface(UploadData uploadData) {
        this.uploadData = uploadData;
    }

    @Override
    public Void doInBackground(Void avoid) {

        // The arguments follow the parameter order of RestCall.updateLostFound, which differs from
        // the constructor's order. The request runs on the io scheduler and its callbacks on a new
        // thread, so the code below never runs on the main thread.
        call.updateLostFound(Tag, lost_found_master_id, Society_id, User_id, Unit_id, blockId, what, where, parts, type2, user_name,langId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        e.printStackTrace();
                        MBuilder.setContentTitle("failed.");
                        MBuilder.setContentText("Check Internet Connection and Try Again");
                        MBuilder.setAutoCancel(true);
                        // A zero maximum and zero progress with indeterminate set to false remove
                        // any progress bar the caller's builder was showing.
                        MBuilder.setProgress(0, 0, false);
                        MBuilder.setLights(Color.RED, 1000, 300);
                        PushSendLogListener.setDefaults(MBuilder, NotificationCompat.DEFAULT_VIBRATE, NotificationCompat.DEFAULT_VIBRATE);
                        MBuilder.setSmallIcon(R.drawable.logo);
                        MNotifyManager.notify(id, MBuilder.build());
                        uploadData.upload(false, "Check Internet Connection and Try Again");

                    }

                    @Override
                    public final void onNext(String response) {
                        try {
                            // The response is passed through GzipUtils.decrypt before it is
                            // parsed, and the status comparison ignores case.
                            CommonResponse event_data = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                            boolean success = event_data.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) ? true : false;
                            if (success) {
                                MBuilder.setContentTitle("Completed");
                                MBuilder.setContentText(event_data.getMessage());
                                MBuilder.setAutoCancel(true);
                                MBuilder.setProgress(0, 0, false);
                                MBuilder.setLights(Color.RED, 1000, 300);
                                MBuilder.setDefaults(2 | 2);
                                MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                MBuilder.setSmallIcon(R.drawable.logo);
                                MNotifyManager.notify(id, MBuilder.build());
                                uploadData.upload(true, event_data.getMessage());
                            } else {
                                // A failure status reaches only the callback, with the server's
                                // message; the caller's notification is left unchanged.
                                uploadData.upload(false, event_data.getMessage());
                            }
                        } catch (Exception e) {
                            // RxJava's subscribe wraps this subscriber, so an exception thrown
                            // here is routed to onError, which reports the connection-failure
                            // message.
                            throw new RuntimeException(e);
                        }
                    }
                });
        return null;
    }

    public interface UploadData {
        void upload(boolean status, String message);
    }
}
