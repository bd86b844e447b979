/*
 * Sends one chat message with attached files to the server through RestCall.addChatWithDoc, then
 * reports the outcome to an optional callback and through a notification. The constructor only
 * stores the prepared request bodies, part lists, notification builder, manager and id.
 * doInBackground passes them to the call and subscribes, with the request running on the io
 * scheduler and results delivered on a new thread. Because of this, doInBackground returns null
 * right away and all outcome handling lives in the subscriber. The builder and id are shared by
 * every outcome branch, so each update rewrites the same notification.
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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class UploadSingleChatFile extends AsyncTaskExecutorService<Void, Void, Void> {

    /**
     * Supplied by the caller and reused for every status update; the same builder is changed in
     * place, so settings from an earlier state stay unless overwritten.
     */
    private final NotificationCompat.Builder MBuilder;
    /**
     * Key for the notification; every notify call below uses it, so later updates replace earlier
     * ones.
     */
    private final int id;
    private final NotificationManager MNotifyManager;
    /**
     * Text form fields of the multipart request, each forwarded unchanged to addChatWithDoc.
     */
    private final RequestBody location_lat_long;
    private final RequestBody userPro;
    private final RequestBody userName;
    private final RequestBody userMobile;
    private final RequestBody msgT;
    private final RequestBody blockName;
    private final RequestBody tag;
    private final RequestBody rbDuration;
    private final RequestBody publicMobile;

    private final RestCall call;

    /**
     * Kept as the caller's own list objects, so changes the caller makes before doInBackground
     * runs reach the request.
     */
    private final List<MultipartBody.Part> partsImages;
    private final List<RequestBody> partsMessages;
    private final RequestBody sendToRB;
    private final RequestBody unitName;
    private final RequestBody societyId;
    private final RequestBody myuserId;
    private final RequestBody otheruserId;
    /**
     * May be null; every use below checks for null first, so a missing listener just skips the
     * callback.
     */
    private final UploadedInterface uploadedInterface;

    /**
     * The parameter order here differs from the order the fields are sent in doInBackground, so
     * callers must follow this signature, not the request's layout.
     */
    public UploadSingleChatFile(int id, NotificationCompat.Builder mBuilder, NotificationManager mNotifyManager, RequestBody userPro, RequestBody rbDuration, RequestBody userName, RequestBody msgT, RequestBody blockName, RequestBody userMobile, RequestBody publicMobile, RequestBody tag, RequestBody societyId, RequestBody myuserId, RequestBody otheruserId, RequestBody sendToRB, RequestBody unitName, RequestBody location_lat_long, List<MultipartBody.Part> partsImages, List<RequestBody> partsMessages, RestCall call, UploadedInterface uploadedInterface) {
        MBuilder = mBuilder;
        this.id = id;
        MNotifyManager = mNotifyManager;
        this.userPro = userPro;
        this.rbDuration = rbDuration;
        this.userName = userName;
        this.blockName = blockName;
        this.msgT = msgT;
        this.userMobile = userMobile;
        this.publicMobile = publicMobile;
        this.tag = tag;
        this.societyId = societyId;
        this.myuserId = myuserId;
        this.otheruserId = otheruserId;
        this.sendToRB = sendToRB;
        this.unitName = unitName;
        this.location_lat_long = location_lat_long;
        this.partsImages = partsImages;
        this.partsMessages = partsMessages;

        this.call = call;
        this.uploadedInterface = uploadedInterface;
    }

    /**
     * Empty because the upload outcome arrives later in the subscriber, not through this Void
     * result.
     */
    @Override
    public void onPostExecute(Void aVoid) {

    }

    @Override
    public Void doInBackground(Void input) {


        // All these arguments are RequestBody, so swapping two still compiles but sends values
        // under the wrong fields; the order must match addChatWithDoc's parameters.
        call.addChatWithDoc(tag,
                        societyId,
                        myuserId,
                        otheruserId,
                        partsMessages,
                        partsImages,
                        sendToRB,
                        unitName,
                        userPro,
                        userName,
                        blockName,
                        userMobile,
                        msgT,
                        location_lat_long,
                        rbDuration,
                        publicMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    // Nothing to do here; onNext or onError has already updated the callback and
                    // notification.
                    @Override
                    public void onCompleted() {

                    }

                    // Reached on transport or request failure; the callback gets false and the
                    // error's message, and the notification switches to a failed state.
                    @Override
                    public void onError(Throwable error) {
                        // String.valueOf keeps the log from getting null when the throwable has no
                        // message; the callback below still receives the raw value, which may be
                        // null.
                        Tools.log("@@", String.valueOf(error.getLocalizedMessage()));
                        if (uploadedInterface != null) uploadedInterface.uploaded(false, error.getLocalizedMessage());
                        // setProgress(0, 0, false) removes any progress bar, and setAutoCancel
                        // lets a tap dismiss the notification.
                        MBuilder.setContentTitle("Failed.").setContentText("Check Internet Connection and Try Again")
                                .setAutoCancel(true)
                                .setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setSmallIcon(R.drawable.logo);
                        MNotifyManager.notify(id, MBuilder.build());

                    }

                    @Override
                    public void onNext(String stringResponse) {
                        try {
                            // The reply body goes through GzipUtils.decrypt before Gson parses it
                            // as CommonResponse. Any exception in this block is rethrown unchecked
                            // from the subscriber. A reply without a message still goes on to the
                            // status check below.
                            CommonResponse root = new Gson().fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);

                            Tools.log("@@", String.valueOf(root.getMessage()));
                            // The status is a string, and only "200" counts as success; any other
                            // value, such as "201" or "400", takes the failure branch.
                            if (root.getStatus().equalsIgnoreCase("200")) {
                                if (uploadedInterface != null) uploadedInterface.uploaded(true, root.getMessage());

                                MBuilder.setContentTitle("Uploaded Successfully").setContentText(root.getMessage())
                                        .setAutoCancel(true)
                                        .setProgress(0, 0, false)
                                        .setLights(Color.RED, 1000, 300)
                                        .setDefaults(Notification.DEFAULT_VIBRATE)
                                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                        .setSmallIcon(R.drawable.logo);
                                MNotifyManager.notify(id, MBuilder.build());

                                MNotifyManager.cancel(id);
                            } else {
                                // A server-side rejection: the callback gets false with the
                                // server's own message, not the fixed connection text used in
                                // onError.
                                if (uploadedInterface != null) uploadedInterface.uploaded(false, root.getMessage());

                                MBuilder.setContentTitle("Upload Failed").setContentText(root.getMessage())
                                        .setAutoCancel(true)
                                        .setProgress(0, 0, false)
                                        .setLights(Color.RED, 1000, 300)
                                        .setDefaults(Notification.DEFAULT_VIBRATE)
                                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                        .setSmallIcon(R.drawable.logo);
                                MNotifyManager.notify(id, MBuilder.build());
                            }

                        } catch (Exception e) {
                            // If decrypting or parsing fails, the exception is thrown before any
                            // callback or notification update for this reply.
                            throw new RuntimeException(e);
                        }
                    }
                });

        // Returns before the request has finished; the result is reported only through the
        // subscriber above.
        return null;
    }

    /**
     * Receives true only for a reply whose status is "200"; the message comes from the server or,
     * in onError, from the throwable.
     */
    public interface UploadedInterface {
        void uploaded(boolean status, String message);
    }
}
