/*
 * Sends a property-plan payment record to the server as a background task and reports the result
 * through a callback. The constructor copies the payment, user and gateway values into fields.
 * doInBackground passes many of them to RestCall.InsertPayPropertyPlan under the action name
 * "InsertPayPropertyPlan", along with gateway details read from the PaymentPayload. The reply is
 * decrypted, parsed into CommonResponse and handed to the ResponseCheck. The RestCall and the
 * payload must be non-null before the task runs, because doInBackground calls into both; the
 * callback must be non-null once a reply or error arrives.
 */
package com.daldalix.payment.razorPay;

import com.google.gson.Gson;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.InitiatePenaltyTransaction;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.AsyncTaskCoroutine;
import com.daldalix.utils.GzipUtils;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Runs as the body of an AsyncTaskCoroutine with no input and a String result. That result is
 * always null, so the real outcome reaches the caller only through responseCheck.
 */
public class InitiatePropertyPlanTransaction extends AsyncTaskCoroutine<Void, String> {

    /**
     * All values are held as strings and forwarded as given; nothing here parses or checks them.
     */
    String society_id, user_id, unit_id, paymentFor, paymentForName, paymentTypeFor, paymentTransactionsId,paymentDescription,userName,userMobile,userEmail,userAddress,paymentBankReferenceNumber,paymentBankCode,paymentErrorMsg,paymentNameOnCard,paymentStatus,paymentCardNumber,paymentDiscount,paymentTransactionsAmount,paymentBalanceSheetId,paymentReceivedBillId,penaltyId,payment_mode,transaction_charges,paymentDiscountAmount,walletBalanceAvi,wallet_balance_used,language_id,userRole,buy_sell_plan_id,no_of_month,facility_book_date,facilityId,no_of_person,facilityType,unit_name,bill_id,maintenance_id,eventId,eventDayId,bookingStartTimeDays,bookingEndTimeDays,customAmount,paymentLateFee;
    /**
     * This is the only value sent as a boolean, and it holds the walletBalanceCheck constructor
     * argument.
     */
    boolean walletBalance;
    List<String> bookingSelectedIds;
    PaymentPayload paymentPayload;
    RestCall call;
    /**
     * The callback type is the one declared in InitiatePenaltyTransaction, not the ResponseCheck
     * nested in this class, so callers must pass that interface.
     */
    InitiatePenaltyTransaction.ResponseCheck responseCheck;

    /**
     * The argument order differs from both the field order and the server call order. For example,
     * paymentReceivedBillId comes before paymentBalanceSheetId here, and event_day_id and event_id
     * are stored in eventDayId and eventId. Because almost every argument is a String, swapping
     * two of them still compiles, so callers must match positions exactly.
     */
    public InitiatePropertyPlanTransaction(PaymentPayload paymentPayload, RestCall callPass, String society_id, String user_id, String unit_id, String paymentFor, String paymentForName, String paymentTypeFor, String paymentTransactionsId, String paymentDescription, String userName, String userMobile, String userEmail, String userAddress, String paymentBankReferenceNumber, String paymentBankCode, String paymentErrorMsg, String paymentNameOnCard, String paymentStatus, String paymentCardNumber, String paymentDiscount, String paymentTransactionsAmount, String paymentReceivedBillId, String buy_sell_plan_id, String paymentBalanceSheetId, String no_of_month, String facility_book_date, String facilityType, String no_of_person, String facilityId, String unit_name, String penaltyId, String bill_id, String maintenance_id, String paymentLateFee, String event_day_id, String event_id, String bookingStartTimeDays, String bookingEndTimeDays, String customAmount, String payment_mode, String transaction_charges, String paymentDiscountAmount, boolean walletBalanceCheck, String walletBalanceAvi, String wallet_balance_used, String language_id, String userRole, InitiatePenaltyTransaction.ResponseCheck responseCheck) {
        this.call = callPass;
        this.society_id = society_id;
        this.user_id = user_id;
        this.unit_id = unit_id;
        this.paymentFor = paymentFor;
        this.paymentForName = paymentForName;
        this.paymentTypeFor = paymentTypeFor;
        this.paymentTransactionsId = paymentTransactionsId;
        this.paymentDescription = paymentDescription;
        this.userName = userName;
        this.userMobile = userMobile;
        this.userEmail = userEmail;
        this.userAddress = userAddress;
        this.paymentBankReferenceNumber = paymentBankReferenceNumber;
        this.paymentBankCode = paymentBankCode;
        this.paymentErrorMsg = paymentErrorMsg;
        this.paymentNameOnCard = paymentNameOnCard;
        this.paymentStatus = paymentStatus;
        this.paymentCardNumber = paymentCardNumber;
        this.paymentDiscount = paymentDiscount;
        this.paymentTransactionsAmount = paymentTransactionsAmount;
        this.paymentReceivedBillId = paymentReceivedBillId;
        this.buy_sell_plan_id = buy_sell_plan_id;
        this.paymentBalanceSheetId = paymentBalanceSheetId;
        this.no_of_month = no_of_month;
        this.facility_book_date = facility_book_date;
        this.facilityType = facilityType;
        this.no_of_person = no_of_person;
        this.facilityId = facilityId;
        this.unit_name = unit_name;
        this.penaltyId = penaltyId;
        this.bill_id = bill_id;
        this.maintenance_id = maintenance_id;
        this.paymentLateFee = paymentLateFee;
        this.eventDayId = event_day_id;
        this.eventId = event_id;
        this.bookingStartTimeDays = bookingStartTimeDays;
        this.bookingEndTimeDays = bookingEndTimeDays;
        this.customAmount = customAmount;
        this.payment_mode = payment_mode;
        this.transaction_charges = transaction_charges;
        this.paymentDiscountAmount = paymentDiscountAmount;
        this.walletBalance = walletBalanceCheck;
        this.walletBalanceAvi = walletBalanceAvi;
        this.wallet_balance_used = wallet_balance_used;
        this.language_id = language_id;
        this.userRole = userRole;
        this.responseCheck = responseCheck;
        this.paymentPayload = paymentPayload;
    }

    @Override
    public String doInBackground(Void... voids) {

        // Each "" + prefix turns a gateway getter result into a String; a null result becomes the
        // text "null", which is what the server then receives. subscribeOn(io) runs the request
        // off the calling thread. observeOn(newThread) means the callbacks below run on a fresh
        // worker thread rather than the UI thread, so a ResponseCheck that updates views must
        // switch threads itself.
        call.InsertPayPropertyPlan("InsertPayPropertyPlan", InitiatePropertyPlanTransaction.this.society_id, InitiatePropertyPlanTransaction.this.user_id, InitiatePropertyPlanTransaction.this.unit_id, InitiatePropertyPlanTransaction.this.paymentFor, InitiatePropertyPlanTransaction.this.paymentForName, InitiatePropertyPlanTransaction.this.paymentTypeFor, InitiatePropertyPlanTransaction.this.paymentTransactionsId, InitiatePropertyPlanTransaction.this.paymentDescription, InitiatePropertyPlanTransaction.this.userName, InitiatePropertyPlanTransaction.this.userMobile, InitiatePropertyPlanTransaction.this.userEmail, InitiatePropertyPlanTransaction.this.userAddress, InitiatePropertyPlanTransaction.this.paymentBankReferenceNumber, InitiatePropertyPlanTransaction.this.paymentBankCode, InitiatePropertyPlanTransaction.this.paymentErrorMsg, InitiatePropertyPlanTransaction.this.paymentNameOnCard, InitiatePropertyPlanTransaction.this.paymentStatus, InitiatePropertyPlanTransaction.this.paymentCardNumber, InitiatePropertyPlanTransaction.this.paymentDiscount, InitiatePropertyPlanTransaction.this.paymentTransactionsAmount, InitiatePropertyPlanTransaction.this.paymentBalanceSheetId, InitiatePropertyPlanTransaction.this.penaltyId, payment_mode, transaction_charges, InitiatePropertyPlanTransaction.this.paymentDiscountAmount, walletBalance, walletBalanceAvi, wallet_balance_used, language_id, userRole, "" + paymentPayload.getPayment_getway_master_id(), "" + paymentPayload.getUpi_id(), "" + paymentPayload.getMerchant_id(), "" + paymentPayload.getMerchant_key(), "" + paymentPayload.getSalt_key(), "" + paymentPayload.getEnc_request()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the request stream is reported as a connection error with
                        // a null response; onCompleted does nothing.
                        responseCheck.response(null, true);
                    }

                    @Override
                    public void onNext(String miscellaneousServiceResponse) {
                        try {
                            // The server answers with an encrypted, compressed JSON body
                            CommonResponse baseResponse1 = new Gson().fromJson(GzipUtils.decrypt(miscellaneousServiceResponse), CommonResponse.class);
                            // When parsing yields null, no callback is made, so the caller gets
                            // neither a success nor an error for that reply.
                            if (baseResponse1 != null) {
                                responseCheck.response(baseResponse1, false);
                            }
                        } catch (Exception ex) {
                            // A decryption or JSON parsing failure is wrapped and thrown unchecked
                            // out of onNext instead of being passed to responseCheck.
                            throw new RuntimeException(ex);
                        }
                    }
                });

        // This returns at once, before the server replies, because the request finishes
        // asynchronously.
        return null;
    }

    /**
     * Declares a callback that takes a parsed reply and a connection-error flag; the code above
     * calls InitiatePenaltyTransaction.ResponseCheck instead, which it receives through the
     * constructor.
     */
    public interface ResponseCheck {
        public void response(CommonResponse baseResponse, boolean connectionError);
    }
}
