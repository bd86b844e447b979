/*
 * Sends one penalty payment record to the server in the background and reports the decoded reply
 * through a callback. The constructor only stores the payment, user and gateway values. When the
 * task runs, doInBackground passes them to RestCall.InsertPayPenalty and subscribes to the
 * returned Rx stream. It returns at once, without waiting for the reply. The reply string is
 * decrypted, parsed into a CommonResponse and handed to ResponseCheck. Any stream error, or a
 * reply that parses to null, reaches the same callback as a failure with null data.
 */
package com.daldalix.payment;

import com.google.gson.Gson;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.AsyncTaskCoroutine;
import com.daldalix.utils.GzipUtils;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Runs as a background task whose String result is always null; the outcome reaches the caller
 * only through the ResponseCheck passed to the constructor.
 */
public class InitiatePenaltyTransaction extends AsyncTaskCoroutine<Void, String> {

    /**
     * Receives each outcome: parsed data with isFailed false, or null data with isFailed true,
     * since every failure path below passes null.
     */
    public interface ResponseCheck {
        public void response(CommonResponse data, boolean isFailed);
    }

    /**
     * The client whose InsertPayPenalty returns an RxJava 1 stream of the encrypted reply string.
     */
    RestCall call;
    /**
     * Stored by the constructor and forwarded as request parameters in doInBackground, unchecked
     * and unconverted, so any formatting such as amounts as text is up to the caller.
     */
    String  society_id, user_id, unit_id, paymentFor, paymentForName, paymentTypeFor, paymentTransactionsId, paymentDescription, userName, userMobile, userEmail, userAddress, paymentBankReferenceNumber, paymentBankCode, paymentErrorMsg, paymentNameOnCard, paymentStatus, paymentCardNumber, paymentDiscount, paymentTransactionsAmount, paymentReceivedBillId, buy_sell_plan_id, paymentBalanceSheetId,
            no_of_month,
    facility_book_date,
    facilityType,
    no_of_person,
    facilityId,
    unit_name,
    penaltyId,
    bill_id,
    maintenance_id,
    paymentLateFee,
    eventDayId,
    eventId,
    bookingStartTimeDays,
    bookingEndTimeDays,
    customAmount,payment_mode,transaction_charges,paymentDiscountAmount;
    List<String> bookingSelectedIds;
    boolean walletBalance;
    String  walletBalanceAvi,wallet_balance_used,language_id,userRole;
    ResponseCheck responseCheck;
    /**
     * Supplies the gateway id, UPI id, merchant values, salt key and encoded request; it is
     * dereferenced only in doInBackground, so it may not be null by the time the task runs.
     */
    PaymentPayload paymentPayload;

    /**
     * Stores references only; nothing is validated and no request is made until the task is
     * executed.
     */
    public InitiatePenaltyTransaction(PaymentPayload paymentPayload,RestCall call, String society_id, String user_id, String unit_id, String paymentFor, String paymentForName, String paymentTypeFor, String paymentTransactionsId, String paymentDescription, String userName, String userMobile, String userEmail, String userAddress, String paymentBankReferenceNumber, String paymentBankCode, String paymentErrorMsg, String paymentNameOnCard, String paymentStatus, String paymentCardNumber, String paymentDiscount,
                                      String paymentTransactionsAmount, String paymentReceivedBillId,String buy_sell_plan_id, String paymentBalanceSheetId, String no_of_month,
                                      String facility_book_date,
                                      String facilityType,
                                      String no_of_person,
                                      String facilityId,
                                      String unit_name,
                                      String penaltyId,
                                      String bill_id,
                                      String maintenance_id,
                                      String paymentLateFee,
                                      String eventDayId,
                                      String eventId,
                                      String bookingStartTimeDays,
                                      String bookingEndTimeDays,
                                      String customAmount, String payment_mode, String transaction_charges, String paymentDiscountAmount,
                                      boolean walletBalance,

                                      String walletBalanceAvi, String wallet_balance_used, String language_id, String userRole,
                                      ResponseCheck responseCheck) {

        this.call = call;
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
        this.eventDayId = eventDayId;
        this.eventId = eventId;
        this.bookingStartTimeDays = bookingStartTimeDays;
        this.bookingEndTimeDays = bookingEndTimeDays;
        this.customAmount = customAmount;
        this.payment_mode = payment_mode;
        this.transaction_charges = transaction_charges;
        this.paymentDiscountAmount=paymentDiscountAmount;
        this.walletBalance = walletBalance;
        this.walletBalanceAvi = walletBalanceAvi;
        this.wallet_balance_used = wallet_balance_used;
        this.language_id = language_id;
        this.userRole = userRole;
        this.responseCheck = responseCheck;
        this.paymentPayload=paymentPayload;

    }

    /**
     * Subscribing starts the call on an io() thread, and this method then returns without waiting
     * for the reply.
     */
    @Override
    public String doInBackground(Void... voids) {
        // The six gateway getters are joined with an empty string, so a null result is sent as the
        // text "null"; for example, a payload with no UPI id sends "null" rather than an empty
        // field.
        call.InsertPayPenalty("InsertPayPenalty", society_id, user_id,unit_id,paymentFor,
                paymentForName, paymentTypeFor, paymentTransactionsId,paymentDescription,userName,
                userMobile,userEmail,userAddress,paymentBankReferenceNumber,paymentBankCode,
                paymentErrorMsg,paymentNameOnCard,paymentStatus,paymentCardNumber,
                paymentDiscount,paymentTransactionsAmount,
                paymentBalanceSheetId,penaltyId,
                payment_mode,
                transaction_charges,paymentDiscountAmount, walletBalance, walletBalanceAvi, wallet_balance_used, language_id, userRole,paymentPayload.getPayment_getway_master_id()+"",paymentPayload.getUpi_id()+"",
                paymentPayload.getMerchant_id()+"",paymentPayload.getMerchant_key()+"",paymentPayload.getSalt_key()+"",paymentPayload.getEnc_request()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).
                subscribe(new Subscriber<String>() {
                    // Completion carries no data; the caller is told the result only in onNext or
                    // onError.
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A network or server error is reduced to (null, true); the Throwable
                        // itself is not given to the callback.
                        responseCheck.response(null, true);

                    }

                    // Because of observeOn(Schedulers.newThread()), this runs on a fresh non-UI
                    // thread, so a ResponseCheck that updates views must switch to the main thread
                    // itself.
                    @Override
                    public final void onNext(String string) {
                        try {
                            // The raw reply is first passed through GzipUtils.decrypt and only
                            // then mapped by Gson; a failure in either step jumps to the catch
                            // below.
                            CommonResponse data = new Gson().fromJson(GzipUtils.decrypt(string), CommonResponse.class);
                            // A reply that parses to null is reported to the caller as a
                            // failure, with null data.
                            if (data != null) {
                                responseCheck.response(data, false);
                            } else {
                                responseCheck.response(null, true);
                            }
                        } catch (Exception e) {
                            // In RxJava 1, subscribe wraps the Subscriber so an exception thrown
                            // from onNext is passed to onError, which reports (null, true) to the
                            // caller.
                            throw new RuntimeException(e);
                        }
                    }

                });
        // Always null; callers must wait for the ResponseCheck callback and not use this result.
        return null;

    }
}
