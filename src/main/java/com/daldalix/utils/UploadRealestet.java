/*
 * Submits property details (type, address and coordinates, room counts, areas, prices, status)
 * with a list of file parts to the server, and shows the result in a notification with fixed id 1.
 * The constructor stores the prepared multipart values. doInBackground passes them to
 * RestCall.addPropertyData, subscribing on the io scheduler and observing on a new thread. Unlike
 * the chat and lost-and-found uploads, the reply already arrives as a CommonResponse, so nothing
 * is decrypted or parsed here. No callback tells the caller the outcome; the notification is the
 * only result.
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

public class UploadRealestet extends AsyncTaskExecutorService<Void, Void, Void> {

    /**
     * Fixed id shared by every run, so a new result replaces the earlier notification from this
     * task.
     */
    private final int id = 1;
    private final NotificationCompat.Builder MBuilder;
    private final NotificationManager MNotifyManager;
    /**
     * File parts, sent together as a single list argument of the request.
     */
    private final List<MultipartBody.Part> parts;
    private final RequestBody tag;
    private final RequestBody society_id;
    private final RequestBody user_id;
    private final RequestBody userName;
    private final RequestBody blockName;
    private final RequestBody unit_id;
    private final RequestBody societyName;
    private final RequestBody cityId;
    private final RequestBody stateId;
    private final RequestBody countryId;
    private final RequestBody property_type;
    private final RequestBody property_for;
    private final RequestBody property_category;
    private final RequestBody property_address_lat;
    private final RequestBody property_address;
    private final RequestBody property_address_log;
    private final RequestBody contact_no;
    private final RequestBody bedroom;
    private final RequestBody bathroom;
    private final RequestBody kitchen;
    private final RequestBody puja_ghar;
    private final RequestBody car_parking;
    private final RequestBody balcony;
    private final RequestBody no_of_floors;
    private final RequestBody furnishing;
    private final RequestBody property_area_carpet;
    private final RequestBody property_area_super;
    private final RequestBody expected_price;
    private final RequestBody other_charges;
    private final RequestBody maintence;
    private final RequestBody property_status;
    private final RequestBody deposit;
    private final RequestBody negotiable;
    private final RequestBody stam;
    private final RequestBody avail;
    /**
     * Declared before seatCount, but the constructor takes seatCount first, so callers must follow
     * the constructor's order.
     */
    private final RequestBody cabinCount;
    private final RequestBody seatCount;
    private final RequestBody user_token;
    private final RequestBody shareWithAgents;
    private final RequestBody oldPic;
    private final RequestBody rent_sale_id;
    private final RequestBody lanId;
    private final RequestBody contryCode;
    private final RestCall call;

    /**
     * Only assigns fields. With this many positional parameters of one type, a misplaced value
     * still compiles, so callers must pass values in exactly this order.
     */
    public UploadRealestet(RestCall call, NotificationCompat.Builder mBuilder, NotificationManager mNotifyManager, List<MultipartBody.Part> parts, RequestBody tag, RequestBody society_id, RequestBody user_id, RequestBody userName, RequestBody blockName, RequestBody unit_id, RequestBody societyName, RequestBody cityId, RequestBody stateId, RequestBody countryId, RequestBody property_type, RequestBody property_for, RequestBody property_category, RequestBody property_address_lat, RequestBody property_address, RequestBody property_address_log, RequestBody contact_no, RequestBody bedroom, RequestBody bathroom, RequestBody kitchen, RequestBody puja_ghar, RequestBody car_parking, RequestBody balcony, RequestBody no_of_floors, RequestBody furnishing, RequestBody property_area_carpet, RequestBody property_area_super, RequestBody expected_price, RequestBody other_charges, RequestBody maintence, RequestBody property_status, RequestBody deposit, RequestBody negotiable, RequestBody stam, RequestBody avail, RequestBody seatCount, RequestBody cabinCount, RequestBody user_token, RequestBody shareWithAgents, RequestBody oldPic, RequestBody rent_sale_id, RequestBody lanId, RequestBody contryCode) {
        MBuilder = mBuilder;
        MNotifyManager = mNotifyManager;
        this.parts = parts;
        this.tag = tag;
        this.call = call;
        this.society_id = society_id;
        this.user_id = user_id;
        this.userName = userName;
        this.blockName = blockName;
        this.unit_id = unit_id;
        this.societyName = societyName;
        this.cityId = cityId;
        this.stateId = stateId;
        this.countryId = countryId;
        this.property_type = property_type;
        this.property_for = property_for;
        this.property_category = property_category;
        this.property_address_lat = property_address_lat;
        this.property_address = property_address;
        this.property_address_log = property_address_log;
        this.contact_no = contact_no;
        this.bedroom = bedroom;
        this.bathroom = bathroom;
        this.kitchen = kitchen;
        this.puja_ghar = puja_ghar;
        this.car_parking = car_parking;
        this.balcony = balcony;
        this.no_of_floors = no_of_floors;
        this.furnishing = furnishing;
        this.property_area_carpet = property_area_carpet;
        this.property_area_super = property_area_super;
        this.expected_price = expected_price;
        this.other_charges = other_charges;
        this.maintence = maintence;
        this.property_status = property_status;
        this.deposit = deposit;
        this.negotiable = negotiable;
        this.stam = stam;
        this.avail = avail;
        this.cabinCount = cabinCount;
        this.seatCount = seatCount;
        this.user_token = user_token;
        this.shareWithAgents = shareWithAgents;
        this.oldPic = oldPic;
        this.rent_sale_id = rent_sale_id;
        this.lanId = lanId;
        this.contryCode = contryCode;
    }


    /**
     * Left empty because the outcome is handled in the subscriber, which may fire after
     * doInBackground has returned.
     */
    @Override
    public void onPostExecute(Void aVoid) {

    }


    @Override
    public Void doInBackground(Void v) {

        // Arguments follow RestCall's order, which differs from both field and constructor order.
        // For example, parts comes sixth, countryId comes before stateId and cityId, and deposit
        // and negotiable come before other_charges. Swapping two would send values in the wrong
        // positions.
        call.addPropertyData(tag,society_id,user_id,unit_id,property_type,parts,countryId,stateId,cityId,property_for,property_category,societyName,property_address,property_address_lat,property_address_log,userName,contryCode,contact_no,bedroom,bathroom,kitchen,balcony,puja_ghar,car_parking,no_of_floors,furnishing,property_area_carpet,property_area_super,expected_price,deposit,negotiable,other_charges,maintence,stam,property_status,avail,seatCount,cabinCount,user_token,shareWithAgents,oldPic,rent_sale_id,lanId).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<CommonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure is only logged and shown in the notification; the caller is not
                // told.
                Tools.logNetwork("retrofitCall", "onError: " + e.getLocalizedMessage());
                // Ends the progress display: setProgress(0, 0, false) removes the bar, and the
                // notice auto-cancels when tapped.
                MBuilder.setContentTitle("faild.")
                        .setContentText("Check Internet Connection and Try Again")
                        .setAutoCancel(true)
                        .setProgress(0, 0, false)
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.logo);

                MNotifyManager.notify(id, MBuilder.build());




            }

            @Override
            public void onNext(CommonResponse ss) {

                Gson gson = new Gson();
                String responce = gson.toJson(ss);
                // Success means the status equals VariableBag.SUCCESS_CODE, ignoring case. There
                // is no try block here, so this branch expects a non-null status.
                if (ss.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    MBuilder.setContentTitle("Uploaded Successfully")
                            .setContentText(ss.getMessage())
                            .setAutoCancel(true)
                            .setProgress(0, 0, false)
                            .setLights(Color.RED, 1000, 300)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setSmallIcon(R.drawable.logo);


                    // Uses the same id as the failure paths, so whichever outcome arrives replaces
                    // the progress notification.
                    MNotifyManager.notify(id, MBuilder.build());



                } else {
                    MBuilder.setContentTitle("Upload Failed")
                            .setContentText(ss.getMessage())
                            .setAutoCancel(true)
                            .setProgress(0, 0, false)
                            .setLights(Color.RED, 1000, 300)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setSmallIcon(R.drawable.logo);

                    // The failure notice shows the server's message rather than a fixed hint.
                    MNotifyManager.notify(id, MBuilder.build());

                }


            }
        });
        // Returns at once while the upload goes on in the scheduler threads.
        return null;
    }


}
