/*
 * Creates a tenant account with owner details by sending form fields and two lists of file parts
 * through RestCall.addTenant. It then shows the server's message in a notification and passes the
 * outcome to an UploadData listener. The constructor stores its arguments and fixes the
 * notification id at 1. setUpInterface has to be called before the request replies or fails,
 * because both subscriber callbacks call the listener without a null check. doInBackground
 * subscribes with the request on the io scheduler and results on a new thread, and returns null
 * right away.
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
public class UploadTenantAccount extends AsyncTaskExecutorService<Void, Void, Void> {

    private final RequestBody userProfile;
    private final RequestBody tag;
    private final RequestBody societyId;
    private final RequestBody firstName;

    private final RequestBody lastName;
    private final RequestBody userMobile;
    private final RequestBody userEmail;
    /**
     * Owner details sent alongside the tenant's own fields; these are what addTenant carries
     * beyond the tenant-only upload.
     */
    private final RequestBody ownerFName;
    private final RequestBody ownerLName;
    private final RequestBody ownerEmail;
    private final RequestBody ownerMobile;
    private final RequestBody ownerId;
    private final RequestBody unitId;
    private final RequestBody blockId;
    private final RequestBody floorId;
    private final RequestBody societyName;
    private final RequestBody agreementStartDate;
    private final RequestBody agreementEndDate;
    private final RequestBody gendr;
    private final RequestBody ccd;
    /**
     * Two separate file-part lists, passed to addTenant as distinct arguments in this order and
     * never merged.
     */
    private final List<MultipartBody.Part> parts1;
    private final List<MultipartBody.Part> parts2;
    private final NotificationCompat.Builder MBuilder;
    /**
     * Always 1 for this class, so two tenant uploads running at the same time overwrite each
     * other's notification.
     */
    private final int id;
    private final NotificationManager MNotifyManager;
    private final RestCall call;
    private final RequestBody last_address;
    private final RequestBody languageId;
    /**
     * Not final and not set by the constructor; it stays null until setUpInterface assigns it.
     */
    private UploadData uploadData;

    /**
     * agreementEndDate comes before gendr and agreementStartDate here, but addTenant receives the
     * start date before the end date, so callers must follow this constructor's order.
     */
    public UploadTenantAccount(NotificationCompat.Builder mBuilder, NotificationManager mNotifyManager, RestCall call, RequestBody userProfile, RequestBody tag, RequestBody societyId, RequestBody firstName, RequestBody lastName, RequestBody userMobile, RequestBody userEmail, RequestBody ownerFName, RequestBody ownerLName, RequestBody ownerEmail, RequestBody ownerMobile, RequestBody ownerId, RequestBody unitId, RequestBody blockId, RequestBody floorId, RequestBody societyName, RequestBody agreementEndDate, RequestBody gendr, RequestBody agreementStartDate, RequestBody ccd, List<MultipartBody.Part> parts1, List<MultipartBody.Part> parts2, RequestBody last_address, RequestBody languageId) {
        this.id = 1;
        MBuilder = mBuilder;
        this.MNotifyManager = mNotifyManager;
        this.call = call;
        this.userProfile = userProfile;
        this.tag = tag;
        this.societyId = societyId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userMobile = userMobile;
        this.userEmail = userEmail;
        this.ownerFName = ownerFName;
        this.ownerLName = ownerLName;
        this.ownerEmail = ownerEmail;
        this.ownerMobile = ownerMobile;
        this.ownerId = ownerId;
        this.unitId = unitId;
        this.blockId = blockId;
        this.floorId = floorId;
        this.societyName = societyName;
        this.agreementEndDate = agreementEndDate;
        this.gendr = gendr;
        this.agreementStartDate = agreementStartDate;
        this.ccd = ccd;
        this.parts1 = parts1;
        this.parts2 = parts2;
        this.last_address = last_address;
        this.languageId = languageId;
    }

    @Override
    public void onPostExecute(Void aVoid) {

    }

    /**
     * Must run before the request completes or fails, because onNext and onError call uploadData
     * directly.
     */
    public void setUpInterface(UploadData uploadData) {

        this.uploadData = uploadData;
    }

    @Override
    public Void doInBackground(Void input) {


        // The order must match addTenant's parameters; last_address and gendr go between
        // userMobile and the owner fields, and languageId goes last after both part lists.
        call.addTenant(tag,
                        societyId,
                        userProfile,
                        firstName,
                        lastName,
                        userMobile,
                        last_address,
                        userEmail,
                        gendr,
                        ownerFName,
                        ownerLName,
                        ownerEmail,
                        ownerMobile,
                        ownerId,
                        unitId,
                        blockId,
                        floorId,
                        societyName,
                        agreementStartDate,
                        agreementEndDate,
                        ccd,
                        parts1,
                        parts2,
                        languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure, the notification and the listener both get the fixed connection
                    // text, while the throwable itself only reaches the log.
                    @Override
                    public void onError(Throwable error) {
                        Tools.log("retrofitCall", "onError: " + error);

                        MBuilder.setContentTitle("Failed to create tenant account.").setContentText("Check Internet Connection and Try Again")
                                .setAutoCancel(true)
                                .setProgress(0, 0, false)
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setSmallIcon(R.drawable.logo);
                        MNotifyManager.notify(id, MBuilder.build());

                        // Reports false with the same text the notification shows.
                        uploadData.upload(false, "Check Internet Connection and Try Again");
                    }

                    @Override
                    public void onNext(String stringResponse) {
                        try {
                            // The reply is decrypted and parsed before anything is shown; if
                            // either step throws, the catch below rethrows and neither the
                            // notification nor the listener is updated.
                            CommonResponse root = new Gson().fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);


                            // The same title is used whether or not the server accepted the
                            // account, so only the server's message tells the outcome apart in the
                            // notification.
                            MBuilder.setContentTitle("Tenant account").setContentText(root.getMessage())
                                    .setAutoCancel(true)
                                    .setProgress(0, 0, false)
                                    .setLights(Color.RED, 1000, 300)
                                    .setDefaults(Notification.DEFAULT_VIBRATE)
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setSmallIcon(R.drawable.logo);
                            MNotifyManager.notify(id, MBuilder.build());

                            // status is true only when the reply status equals "200" ignoring
                            // case; for example, "500" gives false with the server's message. The
                            // notification is posted before the listener runs.
                            uploadData.upload(root.getStatus().equalsIgnoreCase("200"), root.getMessage());

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

        return null;
    }

    /**
     * Called once per reply or failure. message is the server's text on a reply, and the fixed
     * connection text on a failure.
     */
    public interface UploadData {
        void upload(boolean status, String message);
    }
}
