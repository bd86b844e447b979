/*
 * Sends a package-renewal payment initiation to the server and reports the parsed reply through a
 * callback. The constructor stores the payload, order id and payment method, and builds a
 * PreferenceManager from the context. doInBackground combines those with stored user and society
 * values into one payPacakgeInsert request. That request runs asynchronously on RxJava schedulers,
 * and the caller learns the outcome only through RenewPacakageResponseCheck, because
 * doInBackground itself returns null.
 */
package com.daldalix.payment;

import android.content.Context;

import com.google.gson.Gson;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.AsyncTaskCoroutine;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class IntiateRenewPacakage extends AsyncTaskCoroutine<Void, String> {
    String  ord_id;
    Context context;
    RestCall call;
    PaymentPayload paymentPayload;
    String payUsing;
    PreferenceManager preferenceManager;

    /**
     * Receives either a parsed response with isError false, or null with isError true when the
     * request fails or parses to null.
     */
    public interface RenewPacakageResponseCheck{

        void response(CommonResponse paymentResponceRoot, boolean isError);
    }
    RenewPacakageResponseCheck responseCheck;
    public IntiateRenewPacakage(RenewPacakageResponseCheck responseCheck,
                                        com.daldalix.payment.PaymentPayload paymentPayload, String payUsing, Context context, RestCall call, String ord_id) {
        this.responseCheck = responseCheck;
        this.preferenceManager=preferenceManager;

        this.paymentPayload = paymentPayload;
        this.payUsing = payUsing;
        this.context = context;
        this.call = call;
        this.ord_id=ord_id;
        // This must happen before doInBackground, which reads the society, user, unit, membership
        // date and contact fields from it.
        preferenceManager=new PreferenceManager(context);

    }
    @Override
    public String doInBackground(Void... params) {

        Observable<String> responce = null;

        // Sends the fixed status "intiate" and leaves several slots as empty strings, while the
        // order id and payUsing come straight from the constructor.
        responce = call.payPacakgeInsert(
                "payPacakgeInsert",
                paymentPayload.getPayment_getway_master_id(),
                paymentPayload.getUpi_id(),
                paymentPayload.getMerchant_id(),
                paymentPayload.getMerchant_key(),
                paymentPayload.getSalt_key(),
                preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE),
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                paymentPayload.getPaymentFor(),
                paymentPayload.getPaymentForName(),
                paymentPayload.getPaymentTypeFor(),
                ord_id,
                paymentPayload.getPaymentDesc(),
                preferenceManager.getKeyValueString("fullName"),
                preferenceManager.getKeyValueString("mobile"),
                preferenceManager.getKeyValueString("email"),
                "",
                "",
                "",
                "",
                "",
                "intiate",
                "",
                paymentPayload.getPaymentDiscount(),
                paymentPayload.getPaymentTransactionsAmount(),
                paymentPayload.getPaymentAmount(),
                paymentPayload.getTransaction_charges(),
                paymentPayload.getPacakgeId(),
                paymentPayload.getPaymentBalanceSheetId(),

                paymentPayload.getEnc_request(),
                payUsing);
        // The network work runs on the io scheduler and results are delivered on a newly created
        // thread, so the callback does not run on the thread that called doInBackground.
        responce.subscribeOn(Schedulers.io()).
                observeOn(Schedulers.newThread()).
                subscribe(new Subscriber<String>(){

                    @Override
                    public final void onCompleted(){

                    }
                    @Override
                    public final void onError(Throwable e){

                        // Network or stream errors become a null response flagged as an error, and
                        // the Throwable itself is not passed on to the callback.
                        responseCheck.response(null, true);
                    }
                    @Override
                    public final void onNext(String s){
                        try {
                            // Responses arrive compressed/encrypted and are unpacked before parsing
                            String decrypt = GzipUtils.decrypt(s);
                            CommonResponse paymentResponceRoot = new Gson().fromJson(decrypt, CommonResponse.class);
                            // If parsing yields null, for example from an empty body, it is
                            // reported as an error, with null data.
                            if (paymentResponceRoot != null)
                                responseCheck.response(paymentResponceRoot, false);
                            else
                                responseCheck.response(null, true);
                        }catch (Exception e){
                            // Decrypt or JSON failures are rethrown unchecked instead of reaching
                            // the callback, so responseCheck is not called for them here.
                            throw new RuntimeException(e);
                        }
                    }
                });
        // Returns before the request finishes, so the subscription, not this value, carries the
        // result.
        return null;
    }

}
