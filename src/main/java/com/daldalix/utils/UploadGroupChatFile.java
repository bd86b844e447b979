/*
 * Sends a group chat message with its file parts and text parts to the server, then reports the
 * outcome through a notification and an optional callback. The constructor only stores the
 * prepared multipart values. doInBackground passes them to RestCall.addChatMsgGroupWithDoc and
 * subscribes, so the request runs on the RxJava io scheduler and the reply is handled on a new
 * thread. The reply goes through GzipUtils.decrypt and is parsed as a CommonResponse, whose status
 * picks the success or failure path. Every outcome reuses the caller's notification builder and
 * id, so the final state replaces what that notification showed before.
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
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadGroupChatFile extends AsyncTaskExecutorService<Void, Void, Void> {

    private final RequestBody unitId, rbGroupId, rbGroupName, rbGroupIcon, rbmember_count, userPro, rbDuration, userName, msgT, blockName, userMobile, publicMobile;
    private final int id;
    /**
     * The caller owns this builder, and each outcome changes it in place before rebuilding, so the
     * changes also apply to the caller's instance.
     */
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager MNotifyManager;
    private final RequestBody tag, societyId, chatIdReply, myuserId, otheruserId, sendToRB, unitName, location_lat_long;
    private final RestCall call;
    private final List<MultipartBody.Part> partsImages;
    private final List<RequestBody> partsMessages;
    /**
     * May be null, and every use is guarded, so the task can run with notifications alone.
     */
    private final UploadedInterface uploadedInterface;

    /**
     * Only assigns fields, and no request is built until doInBackground runs. The parameter order
     * differs from the order passed to RestCall, so callers must follow this signature.
     */
    public UploadGroupChatFile(int id, NotificationCompat.Builder MBuilder, NotificationManager MNotifyManager, RequestBody userPro, RequestBody rbDuration, RequestBody userName, RequestBody msgT, RequestBody blockName, RequestBody unitId, RequestBody userMobile, RequestBody publicMobile, RequestBody tag, RequestBody societyId, RequestBody myuserId, RequestBody otheruserId, RequestBody sendToRB, RequestBody unitName, RequestBody location_lat_long, RequestBody chatIdReply, RequestBody rbGroupId, RequestBody rbGroupName, RequestBody rbGroupIcon, RequestBody rbmember_count, List<MultipartBody.Part> partsImages, List<RequestBody> partsMessages, RestCall call, UploadedInterface uploadedInterface) {
        this.id = id;
        this.MBuilder = MBuilder;
        this.MNotifyManager = MNotifyManager;
        this.userPro = userPro;
        this.rbDuration = rbDuration;
        this.userName = userName;
        this.msgT = msgT;
        this.blockName = blockName;
        this.unitId = unitId;
        this.userMobile = userMobile;
        this.publicMobile = publicMobile;
        this.tag = tag;
        this.societyId = societyId;
        this.myuserId = myuserId;
        this.otheruserId = otheruserId;
        this.sendToRB = sendToRB;
        this.unitName = unitName;
        this.location_lat_long = location_lat_long;
        this.chatIdReply = chatIdReply;
        this.rbGroupId = rbGroupId;
        this.rbGroupName = rbGroupName;
        this.rbGroupIcon = rbGroupIcon;
        this.rbmember_count = rbmember_count;
        this.partsImages = partsImages;
        this.partsMessages = partsMessages;
        this.call = call;
        this.uploadedInterface = uploadedInterface;
    }

    /**
     * Left empty because the result comes from the subscriber callbacks, which may run after
     * doInBackground has returned.
     */
    @Override
    public void onPostExecute(Void aVoid) {
    }


    @Override
    public Void doInBackground(Void v) {
        // subscribeOn moves the request to the io scheduler and observeOn delivers the callbacks
        // on a fresh thread, so subscribe returns at once and the callbacks below run off the
        // calling thread.
        call.addChatMsgGroupWithDoc(tag, societyId, chatIdReply, myuserId, otheruserId, sendToRB, unitId, rbGroupId, rbGroupName, unitName, rbGroupIcon, rbmember_count, partsMessages, partsImages, userPro, userName, blockName, userMobile, msgT, location_lat_long, rbDuration, publicMobile).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Uses the localized message and falls back to the throwable's toString when that
                // message is null, so the log and callback never get null text. For example, an
                // exception with no message yields its class name.
                String message = Objects.toString(e.getLocalizedMessage(), String.valueOf(e));
                Tools.log("@@", message);
                if (uploadedInterface != null) {
                    uploadedInterface.uploaded(false, message);
                }
                // Turns the progress notification into a failure notice. setProgress(0, 0, false)
                // removes the bar, auto-cancel dismisses the notice on tap, and the light blinks
                // red 1000 ms on, 300 ms off.
                MBuilder.setContentTitle("faild.")
                        .setContentText("Check Internet Connection and Try Again")
                        .setAutoCancel(true)
                        .setProgress(0, 0, false)
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.logo);

                // Posting with the same id replaces the existing notification instead of adding a
                // second one.
                MNotifyManager.notify(id, MBuilder.build());
            }

            @Override
            public void onNext(String ss) {
                CommonResponse response;
                try {
                    // A failure while decrypting or parsing, or a null status on the next line,
                    // jumps to the catch below.
                    response = new Gson().fromJson(GzipUtils.decrypt(ss), CommonResponse.class);
                    // Only the status text "200" counts as success, compared ignoring case. Any
                    // other value takes the failure branch with the server's message.
                    if (response.getStatus().equalsIgnoreCase("200")) {
                        if (uploadedInterface != null) {
                            uploadedInterface.uploaded(true, response.getMessage());
                        }
                        MBuilder.setContentTitle("Uploaded Successfully")
                                .setContentText(response.getMessage())
                                .setAutoCancel(true)
                                .setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setSmallIcon(R.drawable.logo);

                        MNotifyManager.notify(id, MBuilder.build());
                        // Cancelling right after posting removes the success notice, so on success
                        // the callback is the only lasting report.
                        MNotifyManager.cancel(id);


                    } else {
                        if (uploadedInterface != null) {
                            uploadedInterface.uploaded(false, response.getMessage());
                        }
                        MBuilder.setContentTitle("Upload Failed")
                                .setContentText(response.getMessage())
                                .setAutoCancel(true)
                                .setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setSmallIcon(R.drawable.logo);

                        MNotifyManager.notify(id, MBuilder.build());

                    }


                } catch (Exception e) {


                    // Rethrown unchecked because onNext cannot declare checked exceptions. If
                    // decrypting, parsing or the status check failed, no callback or notification
                    // update has happened yet.
                    throw new RuntimeException(e);
                }
            }
        });
        // Always null, because the outcome is reported only through the subscriber.
        return null;
    }


    /**
     * Called with true and the server message on status "200". Otherwise it gets false with either
     * the server message or the error text.
     */
    public interface UploadedInterface {
        void uploaded(boolean uploaded, String response);
    }
}
