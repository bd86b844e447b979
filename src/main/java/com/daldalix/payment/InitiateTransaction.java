/*
 * Submits a pending payment covering bills, maintenance, facility and event bookings, penalties
 * and custom amounts, and returns the server's reply through a callback. The constructor copies
 * every value, along with the booking id list taken from the PaymentPayload, into fields.
 * doInBackground sends them, with the payload's gateway values, through RestCall.payPending. It
 * subscribes to the RxJava 1 stream and returns null without waiting. The reply is decrypted,
 * parsed into CommonResponse and passed to ResponseCheck. Errors, and replies that parse to null,
 * reach the same callback with isFailed true and null data.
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
 * The task's return value carries nothing; a caller learns the outcome only through the
 * ResponseCheck given to the constructor.
 */
public class InitiateTransaction extends AsyncTaskCoroutine<Void, String> {

    /**
     * Called once per reply or stream error; when isFailed is true, data is null on every path
     * shown here.
     */
    public interface ResponseCheck {
        public void response(CommonResponse data, boolean isFailed);
    }

    /**
     * Supplies payPending, which returns an Rx stream of the reply string; the request starts only
     * when doInBackground subscribes.
     */
    RestCall call;
    /**
     * Passed to payPending exactly as received; none is parsed or checked, so empty strings or
     * nulls reach the request unchanged.
     */
    String society_id, user_id, unit_id, paymentFor, paymentForName, paymentTypeFor,
            paymentTransactionsId, paymentDescription, userName, userMobile, userEmail, userAddress,
            paymentBankReferenceNumber, paymentBankCode, paymentErrorMsg, paymentNameOnCard, paymentStatus,
            paymentCardNumber, paymentDiscount, paymentTransactionsAmount, paymentReceivedBillId, paymentReceivedMaintenanceId,
            paymentBalanceSheetId, no_of_month, facility_book_date, facilityType, no_of_person, facilityId,
            unit_name, penaltyId, bill_id, maintenance_id, paymentLateFee, eventDayId, eventId, bookingStartTimeDays,
            bookingEndTimeDays, customAmount, payment_mode, transaction_charges, paymentDiscountAmount;
    /**
     * Taken from the payload when the task is built, not when it runs, so a later change to the
     * payload's list is seen only if it mutates that same list object.
     */
    List<String> bookingSelectedIds;
    boolean walletBalance;
    String walletBalanceAvi, wallet_balance_used, language_id, userRole;
    ResponseCheck responseCheck;
    /**
     * Read in the constructor and again in doInBackground for the gateway values.
     */
    PaymentPayload paymentPayload;

    /**
     * The payload is dereferenced here, so a null PaymentPayload fails at construction rather than
     * when the task runs.
     */
    public InitiateTransaction(PaymentPayload paymentPayload, RestCall call, String society_id, String user_id, String unit_id,
                               String paymentFor, String paymentForName, String paymentTypeFor,
                               String paymentTransactionsId, String paymentDescription, String userName,
                               String userMobile, String userEmail, String userAddress,
                               String paymentBankReferenceNumber, String paymentBankCode, String paymentErrorMsg,
                               String paymentNameOnCard, String paymentStatus, String paymentCardNumber,
                               String paymentDiscount, String paymentTransactionsAmount, String paymentReceivedBillId,
                               String paymentReceivedMaintenanceId, String paymentBalanceSheetId, String no_of_month,
                               String facility_book_date, String facilityType, String no_of_person, String facilityId,
                               String unit_name,
                               String penaltyId, String bill_id, String maintenance_id, String paymentLateFee
            , String eventDayId, String eventId, String bookingStartTimeDays, String bookingEndTimeDays,
                               String customAmount, String payment_mode, String transaction_charges,
                               String paymentDiscountAmount, boolean walletBalance,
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
        this.paymentReceivedMaintenanceId = paymentReceivedMaintenanceId;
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
        this.paymentDiscountAmount = paymentDiscountAmount;
        this.walletBalance = walletBalance;
        this.walletBalanceAvi = walletBalanceAvi;
        this.wallet_balance_used = wallet_balance_used;
        this.language_id = language_id;
        this.userRole = userRole;
        this.responseCheck = responseCheck;
        this.paymentPayload = paymentPayload;
        this.bookingSelectedIds = paymentPayload.getBookingSelectedIds();
    }


    /**
     * The call is queued on an io() thread, and the method finishes before any reply arrives.
     */
    @Override
    public String doInBackground(Void... voids) {

        // The arguments are positional, so their order must match payPending's parameter list
        // exactly; an empty string literal is passed right after the booking id list. Gateway
        // getters are joined with "", which turns a null into the text "null"; for example, a
        // missing merchant key is sent as "null".
        call.payPending("payPending", society_id, user_id, unit_id, paymentFor,
                paymentForName, paymentTypeFor, paymentTransactionsId, paymentDescription, userName,
                userMobile, userEmail, userAddress, paymentBankReferenceNumber, paymentBankCode,
                paymentErrorMsg, paymentNameOnCard, paymentStatus, paymentCardNumber,
                paymentDiscount, paymentTransactionsAmount, paymentReceivedBillId, paymentReceivedMaintenanceId,
                paymentBalanceSheetId, no_of_month, facility_book_date, facilityType, no_of_person,
                facilityId, unit_name, penaltyId, bill_id, maintenance_id, paymentLateFee, eventDayId, eventId, bookingStartTimeDays, bookingEndTimeDays, bookingSelectedIds, "", customAmount,
                payment_mode,
                transaction_charges, paymentDiscountAmount, walletBalance, walletBalanceAvi, wallet_balance_used, language_id, userRole, paymentPayload.getPayment_getway_master_id() + "", paymentPayload.getUpi_id() + "",
                paymentPayload.getMerchant_id() + "", paymentPayload.getMerchant_key() + "", paymentPayload.getSalt_key() + "", paymentPayload.getEnc_request() + ""
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).
                subscribe(new Subscriber<String>() {
                    // Nothing to report at completion; onNext or onError has already called the
                    // callback.
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Any error from the stream becomes (null, true), and the exception's
                        // details are dropped.
                        responseCheck.response(null, true);

                    }

                    // Runs on a thread made by Schedulers.newThread(), not the main thread, so UI
                    // work in the callback needs its own hand-off.
                    @Override
                    public final void onNext(String string) {
                        try {
                            // The reply must be decrypted by GzipUtils before Gson can map it; a
                            // malformed or undecryptable body throws into the catch.
                            CommonResponse data = new Gson().fromJson(GzipUtils.decrypt(string), CommonResponse.class);
                            // A reply that parses to null is reported as a failure, with null
                            // data.
                            if (data != null) {
                                responseCheck.response(data, false);
                            } else {
                                responseCheck.response(null, true);
                            }
                        } catch (Exception e) {
                            // RxJava 1's wrapping subscriber turns this exception into an onError
                            // call, so a bad reply also ends as (null, true).
                            throw new RuntimeException(e);
                        }
                    }

                });
        // Always null, whatever the outcome of the request.
        return null;

    }
}
