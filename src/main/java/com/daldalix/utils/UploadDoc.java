/*
 * Uploads one document file with its title, type and owner ids, then reports the result in a
 * notification. The constructor creates an authenticated RestCall from the base URL and auth id
 * and builds the file part right away. doInBackground wraps the remaining strings as text/plain
 * parts and calls addDoc on the io scheduler, with callbacks delivered on a new thread. Every
 * outcome rewrites the caller's notification builder and posts it under one fixed id.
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
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadDoc extends AsyncTaskExecutorService<Void, Void, Void> {


    /**
     * Posting under the same id again replaces an earlier notification with that id.
     */
    private final int id = 1;
    private final String gallery_titlestr;
    private final String societId;
    private final String userId;
    private final String unitId;
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager MNotifyManager;
    private final String strType;
    private final RestCall call;


    /**
     * File part built once in the constructor and sent unchanged by doInBackground.
     */
    private final MultipartBody.Part parts;
    private String lanId;

    /**
     * imagesPathList must hold at least one path, because get(0) throws on an empty list; any
     * later paths are ignored.
     */
    public UploadDoc(List<String> imagesPathList, String strtitle, String strsocietyId, String strauthId, String strUserId, String strUnitId, String baseUrl, NotificationCompat.Builder MBuilder, NotificationManager MNotifyManager,String strType,String lanId ) {

        this.gallery_titlestr = strtitle;
        this.societId = strsocietyId;
        this.userId = strUserId;
        this.unitId = strUnitId;
        this.MBuilder=MBuilder;
        this.MNotifyManager = MNotifyManager;
        this.strType=strType;
        this.lanId=lanId;
        // Each task builds its own RestCall that is bound to baseUrl and to the strauthId
        // credential.
        this.call = RestClient.createService(RestCall.class, baseUrl, strauthId);

        // only the first selected file is uploaded
        File file = new File(imagesPathList.get(0));
        // OkHttp reads the file's bytes when the request body is written, not here, so the file
        // has to stay readable until the upload runs.
        RequestBody requestBody = RequestBody.create(file, MediaType.get("multipart/form-data"));
        // The form field name is doc_file, and the file name sent is the last segment of the path.
        parts = MultipartBody.Part.createFormData("doc_file", file.getName(), requestBody);

    }

    /**
     * Builds a form part named partName from the file at pathName, in the same way the constructor
     * builds the doc_file part.
     */
    private MultipartBody.Part prepareFilePart(String partName, String pathName) {
        File file = new File(pathName);
        RequestBody requestBody = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    @Override
    public void onPostExecute(Void aVoid) {
    }

    @Override
    public Void doInBackground(Void aVoid) {
        // The society id string is what goes out in the tag slot.
        RequestBody tag = RequestBody.create(societId, MediaType.get("text/plain"));
        RequestBody Gallery_title = RequestBody.create(gallery_titlestr, MediaType.get("text/plain"));
        RequestBody unitId = RequestBody.create(this.unitId, MediaType.get("text/plain"));
        RequestBody userId = RequestBody.create(this.userId, MediaType.get("text/plain"));
        RequestBody type = RequestBody.create(strType, MediaType.get("text/plain"));
        // The literal addDoc is sent as the act field next to the other text parts.
        RequestBody act = RequestBody.create("addDoc", MediaType.get("text/plain"));
        RequestBody LangId = RequestBody.create(lanId, MediaType.get("text/plain"));
        call.addDoc(act,tag, userId,unitId, Gallery_title,parts, type,LangId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("retrofitCall", "onError: " + e);
                        // A transport failure has no server message, so a fixed connection hint is
                        // shown instead.
                        String update = "faild.";
                        MBuilder.setContentTitle(update).setContentText("Check Internet Connection and Try Again").setAutoCancel(true);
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
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responseBody), CommonResponse.class);
                            // A null status throws inside the try and ends in the RuntimeException
                            // below, so no notification is posted in that case.
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                //bulding a notification
                                String update = "Uploaded Successfully";
                                // Success and refusal build the same notification and differ only
                                // in the title; both show the server message as the text.
                                MBuilder.setContentTitle(update).setContentText(commonResponse.getMessage()).setAutoCancel(true);
                                MBuilder.setProgress(0, 0, false)
                                        .setLights(Color.RED, 1000, 300);
                                MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                                MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                MBuilder.setSmallIcon(R.drawable.logo);
                                MNotifyManager.notify(id, MBuilder.build());


                            } else {
                                //bulding a notification
                                String update = "Upload Failed";
                                MBuilder.setContentTitle(update).setContentText(commonResponse.getMessage()).setAutoCancel(true);
                                MBuilder.setProgress(0, 0, false)
                                        .setLights(Color.RED, 1000, 300);
                                MBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                                MBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                MBuilder.setSmallIcon(R.drawable.logo);
                                MNotifyManager.notify(id, MBuilder.build());

                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
        return null;
    }
}
