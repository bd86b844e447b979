/*
 * Publishes a feed post with optional image and video parts in the background. The outcome goes to
 * the UploadData callback after an error or a parsed response, and to a notification only when
 * PType is 1 or 2. doInBackground passes the caller's prepared parts to RestCall.addFeedPost on
 * the io scheduler and handles the callbacks on a new thread. On success it also deletes the
 * media-store image whose path is held in VariableBag.POST_TEXT_STATUS_PATH.
 */
package com.daldalix.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadFeed extends AsyncTaskExecutorService<Void, String, Void> {
    /**
     * Posting under the same id again replaces an earlier notification with that id.
     */
    private final int id = 1;
    private final RequestBody Tag;
    private final RequestBody Society_id;
    private final RequestBody Unit_id;
    private final RequestBody User_id;
    /**
     * Sent to the server as is; notifications depend only on the int PType.
     */
    private final RequestBody Ptype;
    private final List<MultipartBody.Part> Parts;
    private final List<MultipartBody.Part> partsVideo;
    private final RequestBody PostMsg;
    private final RequestBody UserName;
    private final RequestBody BlockName;
    /**
     * Only the values 1 and 2 show notifications; for any other value, for example 0, the
     * UploadData callback is the only report.
     */
    private final int PType;
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager MNotifyManager;
    private final RestCall call;
    private final RequestBody oldPic;
    private final RequestBody feedId;
    private final RequestBody langId;
    /**
     * Called after an error or a parsed response, so it must not be null.
     */
    private UploadData uploadData;

    /**
     * Stores the remaining arguments as given; the fileToUpload body is not kept and is never
     * sent.
     */
    public UploadFeed(RestCall call, RequestBody fileToUpload, RequestBody Tag, RequestBody Society_id, RequestBody User_id, RequestBody Unit_id, RequestBody Ptype, List<MultipartBody.Part> Parts, List<MultipartBody.Part> partsVideo, RequestBody PostMsg, RequestBody UserName, RequestBody BlockName, int PType, NotificationCompat.Builder MBuilder, NotificationManager MNotifyManager, RequestBody oldPic, RequestBody feedId, RequestBody langId, UploadData uploadData) {
        this.Tag = Tag;
        this.Society_id = Society_id;
        this.Unit_id = Unit_id;
        this.User_id = User_id;
        this.Ptype = Ptype;
        this.Parts = Parts;
        this.partsVideo = partsVideo;
        this.PostMsg = PostMsg;
        this.UserName = UserName;
        this.BlockName = BlockName;
        this.PType = PType;
        this.MBuilder = MBuilder;
        this.MNotifyManager = MNotifyManager;
        this.call = call;
        this.oldPic = oldPic;
        this.feedId = feedId;
        this.langId = langId;
        this.uploadData = uploadData;
    }


    @Override
    public void onPostExecute(Void aVoid) {
    }

    @Override
    public Void doInBackground(Void aVoid) {

        // oldPic and feedId are sent together with the new parts.
        call.addFeedPost(Tag, Society_id, User_id, Unit_id, Ptype, Parts, partsVideo, PostMsg, UserName, BlockName, oldPic, feedId,langId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("retrofitCall", "onError: " + e);
                        if (PType == 1 || PType == 2) {
                            String update = "Failed";
                            MBuilder.setContentTitle(update).setContentText("Check Internet Connection and Try Again").setAutoCancel(true);
                            MBuilder.setProgress(0, 0, false)
                                    .setLights(Color.RED, 1000, 300);
                            MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            MBuilder.setSmallIcon(R.drawable.logo);
                            MNotifyManager.notify(id, MBuilder.build());

                        }
                        // e.getMessage() can be null, so the callback may receive a null message.
                        uploadData.upload(false, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        String responseBody = (String) o;
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responseBody), CommonResponse.class);
                            // A null status throws inside the try and ends in the RuntimeException
                            // below, and uploadData is not called in that case.
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                //bulding a notification
                                if (VariableBag.POST_TEXT_STATUS_PATH != null && VariableBag.POST_TEXT_STATUS_PATH.trim().length() > 0) {
                                    AppLevel.applicationContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{VariableBag.POST_TEXT_STATUS_PATH});
                                }
                                if (PType == 1 || PType == 2) {
                                    VariableBag.POST_TEXT_STATUS_PATH = null;
                                    String update = "Uploaded Successfully";
                                    MBuilder.setContentTitle(update).setContentText(commonResponse.getMessage()).setAutoCancel(true);
                                    MBuilder.setProgress(0, 0, false)
                                            .setLights(Color.RED, 1000, 300);
                                    MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    MBuilder.setSmallIcon(R.drawable.logo);
                                    MNotifyManager.notify(id, MBuilder.build());
                                }
                                uploadData.upload(true, commonResponse.getMessage());

                            } else {
                                // A refusal from the server posts no notification here; only the
                                // callback receives the server's message.
                                uploadData.upload(false, commonResponse.getMessage());
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
        return null;
    }

    /**
     * Callback for the post result: status is true only when the response status matches
     * VariableBag.SUCCESS_CODE, and msg carries either the server message or the exception
     * message.
     */
    public interface UploadData {
        void upload(boolean status, String msg);
    }
}
