/*
 * Registers a user for a package by sending one multipart request built from stored profile data,
 * payment and gateway values, and attachment part lists. The constructor stores the inputs and
 * makes a PreferenceManager from the Context. doInBackground reads the profile from that manager
 * when the task runs, not when it is built, and wraps each value as a text/plain RequestBody. It
 * then passes them, with the two part lists and the shared VariableBag attachment list and title,
 * to payPacakgeregistrationInsert. As with the payment tasks, the reply is decrypted, parsed into
 * CommonResponse and given to the callback, with failures reported as (null, true).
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Its String result is never used to carry data; the registration outcome arrives only through
 * RegistrationResponseCheck.
 */
public class IntiateRegitration extends AsyncTaskCoroutine<Void, String> {
    /**
     * Kept to build the PreferenceManager that supplies the society, block, floor, unit and
     * profile fields.
     */
    Context context;
    /**
     * Sent as the pay_using form field without being checked.
     */
    String payUsing;
    /**
     * Passed to the upload call in this order, ahead of VariableBag.attachmentList; the order must
     * match the RestCall signature.
     */
    List<MultipartBody.Part> parts1;
    List<MultipartBody.Part> parts2;
    PreferenceManager preferenceManager;


    /**
     * Receives the parsed reply with isFailed false, or null with isFailed true for every failure
     * shown here.
     */
    public interface RegistrationResponseCheck {
        public void response(CommonResponse data, boolean isFailed);
    }

    RestCall call;
    PaymentPayload paymentPayload;
    RegistrationResponseCheck responseCheck;

    /**
     * Stores references only; the request body is assembled later in doInBackground.
     */
    public IntiateRegitration(RestCall call, Context context,PaymentPayload paymentPayload,String payUsing,
                              List<MultipartBody.Part> parts1,
                              List<MultipartBody.Part> parts2, RegistrationResponseCheck responseCheck) {

        this.call = call;
        this.responseCheck = responseCheck;
        this.paymentPayload=paymentPayload;
        this.payUsing=payUsing;
        this.context=context;
        this.parts1=parts1;
        this.parts2=parts2;

        // Made once per task, so values read in doInBackground reflect the preferences at run
        // time, including any saved after construction.
        preferenceManager=new PreferenceManager(context);
    }
    private MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    @Override
    public String doInBackground(Void... voids) {


        preferenceManager.getSocietyId();

        // Every field, including the literal naming the server action, is sent as a text/plain
        // multipart body.
        RequestBody method = RequestBody.create(
                "payPacakgeregistrationInsert", MediaType.get("text/plain"));

        // The society, block, floor and unit ids come from the stored session rather than from the
        // payload.
        RequestBody societyId = RequestBody.create(
                preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody blockIdd = RequestBody.create(
                preferenceManager.getBlockId(), MediaType.get("text/plain"));

        RequestBody floorIdd = RequestBody.create(
                preferenceManager.getFloorId(), MediaType.get("text/plain"));
        RequestBody unitIdd = RequestBody.create(
                preferenceManager.getUnitId(), MediaType.get("text/plain"));
        // Profile values are looked up by fixed preference keys; a key that was never saved yields
        // whatever getKeyValueString returns for a missing key.
        RequestBody firstName = RequestBody.create(
                preferenceManager.getKeyValueString("firstName"), MediaType.get("text/plain"));
        RequestBody middleNamee = RequestBody.create(
                preferenceManager.getKeyValueString("middleName"), MediaType.get("text/plain"));
        RequestBody companyNamee = RequestBody.create(
                preferenceManager.getKeyValueString("companyName"), MediaType.get("text/plain"));
        RequestBody lastNamee = RequestBody.create(
                preferenceManager.getKeyValueString("lastName"), MediaType.get("text/plain"));
        RequestBody mobilee = RequestBody.create(
                preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        RequestBody emaill = RequestBody.create(
                preferenceManager.getKeyValueString("email"), MediaType.get("text/plain"));
        RequestBody profilepic = RequestBody.create(
                preferenceManager.getKeyValueString("user_profile_pic"), MediaType.get("text/plain"));
        RequestBody gendr = RequestBody.create(
                preferenceManager.getKeyValueString("gendr"), MediaType.get("text/plain"));
        RequestBody ccd = RequestBody.create(
                preferenceManager.getKeyValueString("CCD"), MediaType.get("text/plain"));
        RequestBody hinduCnt = RequestBody.create(
                preferenceManager.getKeyValueString("company_number"), MediaType.get("text/plain"));
        RequestBody address = RequestBody.create(
                preferenceManager.getKeyValueString("society_address"), MediaType.get("text/plain"));

        // Payload values passed without a leading "" must be non-null Strings, since OkHttp's
        // String-based RequestBody.create does not accept a null value.
        RequestBody paymentTransactionsAmount = RequestBody.create(
                paymentPayload.getPaymentTransactionsAmount(), MediaType.get("text/plain"));

        RequestBody pacakge_id = RequestBody.create(
                paymentPayload.getPacakgeId(), MediaType.get("text/plain"));

        RequestBody pay_using = RequestBody.create(
                payUsing, MediaType.get("text/plain"));

        RequestBody joiing_date = RequestBody.create(
                paymentPayload.getJoiingDate(), MediaType.get("text/plain"));
        RequestBody advocate_codes = RequestBody.create(
                paymentPayload.getAdvocate_code(), MediaType.get("text/plain"));
        RequestBody sanad_date = RequestBody.create(
                paymentPayload.getSanad_date(), MediaType.get("text/plain"));

        // Joining with "" turns any value, including null, into text; for example, a null charge
        // is sent as the four characters "null", not as an empty field.
        RequestBody transaction_charges = RequestBody.create(
                ""+paymentPayload.getTransaction_charges(), MediaType.get("text/plain"));

        RequestBody payment_getway_master_id = RequestBody.create(
                paymentPayload.getPayment_getway_master_id(), MediaType.get("text/plain"));
        RequestBody merchant_id = RequestBody.create(
                paymentPayload.getMerchant_id(), MediaType.get("text/plain"));
        RequestBody merchant_key = RequestBody.create(
                paymentPayload.getMerchant_key(), MediaType.get("text/plain"));
        // The salt key and UPI id are joined with "", so they are always sent and a missing value
        // arrives as "null".
        RequestBody salt_key = RequestBody.create(
                ""+paymentPayload.getSalt_key(), MediaType.get("text/plain"));
        RequestBody upi_id = RequestBody.create(
                ""+paymentPayload.getUpi_id(), MediaType.get("text/plain"));


        // The order id, referral fields and pincode likewise go through "" concatenation and never
        // fail on null.
        RequestBody orderid = RequestBody.create(
                ""+paymentPayload.getOrderId(), MediaType.get("text/plain"));

        RequestBody refer_type = RequestBody.create(
                ""+paymentPayload.getRefer_type(), MediaType.get("text/plain"));

        RequestBody refer_type_other = RequestBody.create(
                ""+paymentPayload.getRefer_type_other(), MediaType.get("text/plain"));

        RequestBody refer_user_id = RequestBody.create(
                ""+paymentPayload.getRefer_user_id(), MediaType.get("text/plain"));

        RequestBody pincode = RequestBody.create(
                ""+paymentPayload.getPincode(), MediaType.get("text/plain"));

        RequestBody refer_type_id = RequestBody.create(
                ""+paymentPayload.getRefer_type_id(), MediaType.get("text/plain"));

        // The membership and professional fields and the encoded request are passed as they are,
        // so each getter must return a non-null String.
        RequestBody old_member = RequestBody.create(
                paymentPayload.getOld_member(), MediaType.get("text/plain"));

        RequestBody old_membership_number = RequestBody.create(
                paymentPayload.getOld_membership_number(), MediaType.get("text/plain"));

        RequestBody professional_type = RequestBody.create(
                paymentPayload.getProfessional_type(), MediaType.get("text/plain"));

        RequestBody enc_request = RequestBody.create(
                paymentPayload.getEnc_request(), MediaType.get("text/plain"));

        RequestBody professional_type_other = RequestBody.create(
                paymentPayload.getProfessional_type_other(), MediaType.get("text/plain"));

        // Arguments are positional and must follow payPacakgeregistrationInsert's parameter order.
        // Both attachment lists and the document title come from the static VariableBag, so they
        // must be filled before this task runs.
        call.payPacakgeregistrationInsert(method,orderid, blockIdd, floorIdd, societyId, unitIdd, companyNamee, firstName,
                middleNamee, lastNamee, mobilee,
                emaill, profilepic, gendr, ccd, hinduCnt, paymentTransactionsAmount, pacakge_id, paymentTransactionsAmount, transaction_charges, pay_using,
                parts1, parts2, VariableBag.attachmentList,VariableBag.registration_document_title, joiing_date, advocate_codes, sanad_date, payment_getway_master_id, upi_id, merchant_id, merchant_key, salt_key,refer_type,refer_type_id,refer_type_other,refer_user_id,pincode,old_member,old_membership_number
                ,professional_type,enc_request,professional_type_other

        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).
                subscribe(new Subscriber<String>() {
                    // Completion adds nothing; the callback has already been called from onNext or
                    // onError.
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        e.getLocalizedMessage();

                        // Every stream error is reduced to (null, true); no error text reaches the
                        // callback.
                        responseCheck.response(null, true);


                    }

                    // Runs on a Schedulers.newThread() thread, so a callback that changes the UI
                    // has to post back to the main thread.
                    @Override
                    public final void onNext(String string) {
                        try {
                            // The body is run through GzipUtils.decrypt before Gson parsing; an
                            // error in either step is caught below.
                            CommonResponse data = new Gson().fromJson(GzipUtils.decrypt(string), CommonResponse.class);
                            // When the reply parses to null, it is reported as a failure, with
                            // null data.
                            if (data != null) {
                                responseCheck.response(data, false);
                            } else {
                                responseCheck.response(null, true);
                            }
                        } catch (Exception e) {
                            // RxJava 1 turns this throw from onNext into an onError call, so a
                            // reply that cannot be decoded also ends as (null, true).
                            throw new RuntimeException(e);
                        }
                    }

                });
        // Always null; the task finishes while the upload may still be in progress.
        return null;

    }
}
