/*
 * Creates a tenant account without owner details by sending form fields and two lists of file
 * parts through RestCall.addTenantOnly. The outcome appears in a notification and goes to an
 * UploadData listener. The constructor stores the values and sets the notification id to 1.
 * setUpInterface must supply the listener before the request finishes, because both subscriber
 * callbacks use it with no null check. The request runs on the io scheduler with results on a new
 * thread, so doInBackground returns null before any reply.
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
public class UploadTenantAccountOnly extends AsyncTaskExecutorService<Void, Void, Void> {

    private final RequestBody userProfile;
    private final RequestBody tag;
    private final RequestBody societyId;
    private final RequestBody firstName;
    private final RequestBody lastName;
    private final RequestBody userMobile;
    private final RequestBody userEmail;
    private final RequestBody unitId;
    private final RequestBody blockId;
    private final RequestBody floorId;
    private final RequestBody agreementStartDate;
    private final RequestBody agreementEndDate;
    private final RequestBody gendr;
    private final RequestBody ccd;
    /**
     * Two file-part lists that addTenantOnly receives as separate arguments in this order.
     */
    private final List<MultipartBody.Part> parts1;
    private final List<MultipartBody.Part> parts2;
    private final NotificationCompat.Builder MBuilder;
    /**
     * Fixed at 1, so concurrent uploads from this class replace one another's notification.
     */
    private final int id;
    private final NotificationManager MNotifyManager;
    private final RestCall call;
    private final RequestBody last_address;
    private final RequestBody languageId;
    /**
     * Sent between gendr and unitId in addTenantOnly.
     */
    private final RequestBody blockUnitName;
    /**
     * Stays null until setUpInterface assigns it.
     */
    private UploadData uploadData;

    /**
     * The end date comes before gendr and the start date in this signature, but the request sends
     * the start date first, so argument positions must follow this constructor.
     */
    public UploadTenantAccountOnly(NotificationCompat.Builder mBuilder, NotificationManager mNotifyManager, RestCall call, RequestBody userProfile, RequestBody tag, RequestBody societyId, RequestBody firstName, RequestBody lastName, RequestBody userMobile, RequestBody userEmail, RequestBody unitId, RequestBody blockId, RequestBody floorId, RequestBody agreementEndDate, RequestBody gendr, RequestBody agreementStartDate, RequestBody ccd, List<MultipartBody.Part> parts1, List<MultipartBody.Part> parts2, RequestBody last_address, RequestBody languageId, RequestBody blockUnitName) {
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
        this.unitId = unitId;
        this.blockId = blockId;
        this.floorId = floorId;
        this.agreementEndDate = agreementEndDate;
        this.gendr = gendr;
        this.agreementStartDate = agreementStartDate;
        this.ccd = ccd;
        this.parts1 = parts1;
        this.parts2 = parts2;
        this.last_address = last_address;
        this.languageId = languageId;
        this.blockUnitName = blockUnitName;
    }

    @Override
    public void onPostExecute(Void aVoid) {

    }

    /**
     * Needs to be called before the request ends, because onNext and onError use the listener
     * directly.
     */
    public void setUpInterface(UploadData uploadData) {

        this.uploadData = uploadData;
    }

    @Override
    public Void doInBackground(Void input) {


        // Every argument but the two part lists is a RequestBody, so the order must line up with
        // addTenantOnly's parameters; a swap would still compile.
        call.addTenantOnly(tag,
                        societyId,
                        userProfile,
                        firstName,
                        lastName,
                        userMobile,
                        last_address,
                        userEmail,
                        gendr,
                        blockUnitName,
                        unitId,
                        blockId,
                        floorId,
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

                    // Called when the request fails. The notification and listener both get the
                    // fixed connection text, and the error itself only goes to the log.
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

                        uploadData.upload(false, "Check Internet Connection and Try Again");
                    }

                    @Override
                    public void onNext(String stringResponse) {
                        try {
                            // If decrypting or parsing throws, no notification or listener update
                            // happens for this reply, and the exception is rethrown from the catch
                            // below.
                            CommonResponse root = new Gson().fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);


                            // The title does not depend on the status; the server's message is the
                            // only visible difference between acceptance and rejection.
                            MBuilder.setContentTitle("Tenant account").setContentText(root.getMessage())
                                    .setAutoCancel(true)
                                    .setProgress(0, 0, false)
                                    .setLights(Color.RED, 1000, 300)
                                    .setDefaults(Notification.DEFAULT_VIBRATE)
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setSmallIcon(R.drawable.logo);
                            MNotifyManager.notify(id, MBuilder.build());

                            // Only a status equal to "200", ignoring case, yields true; the
                            // listener runs after the notification is posted.
                            uploadData.upload(root.getStatus().equalsIgnoreCase("200"), root.getMessage());

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

        return null;
    }

    /**
     * message is the server's text after a reply, and the fixed connection text after a failure.
     */
    public interface UploadData {
        void upload(boolean status, String message);
    }
}
