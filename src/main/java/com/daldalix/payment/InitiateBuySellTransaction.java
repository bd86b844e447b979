/*
 * Sends one transaction to the server through RestCall.InsertBuySellPlan and reports the outcome
 * through the ResponseCheck callback. The constructor only copies its many positional arguments
 * into fields; doInBackground passes them on in one call, adds six gateway values taken from the
 * PaymentPayload, and subscribes. The request runs on an io thread and the reply is handled on a
 * new thread, so doInBackground returns null before the reply arrives and the callback runs off
 * the main thread. The reply string goes through GzipUtils.decrypt and is then parsed with Gson
 * into a CommonResponse.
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

public class InitiateBuySellTransaction extends AsyncTaskCoroutine<Void, String> {

    RestCall call;
    String society_id, user_id, unit_id, paymentFor, paymentForName, paymentTypeFor;
    String paymentTransactionsId, paymentDescription, userName, userMobile, userEmail, userAddress;
    String paymentBankReferenceNumber, paymentBankCode, paymentErrorMsg, paymentNameOnCard, paymentStatus;
    String paymentCardNumber, paymentDiscount, paymentTransactionsAmount, paymentReceivedBillId, paymentBalanceSheetId;
    String buy_sell_plan_id, no_of_person, no_of_month, bookingStartTimeDays, bookingEndTimeDays;
    String penaltyId, bill_id, maintenance_id, paymentLateFee, unit_name, facilityId, facilityType, facility_book_date;
    String eventId, eventDayId, customAmount, payment_mode,transaction_charges;
    boolean walletBalance;
    String walletBalanceAvi,wallet_balance_used;
    List<String> bookingSelectedIds;
    /**
     * Called with (response, false) for a parsed reply and with (null, true) on failure; it never
     * receives a non-null response together with true.
     */
    ResponseCheck responseCheck;
    String language_id;
    String paymentDiscountAmount;
    String userRole;
    /**
     * Source of the six gateway values appended after userRole; it must be non-null when
     * doInBackground runs, since its getters are called directly.
     */
    PaymentPayload paymentPayload;

    /**
     * Parameters are positional and mostly Strings, so the compiler can't catch two swapped
     * arguments; buy_sell_plan_id comes before paymentBalanceSheetId, and facilty_booking_date is
     * stored as facility_book_date.
     */
    public InitiateBuySellTransaction(PaymentPayload paymentPayload,RestCall call,String society_id, String user_id,  String unit_id, String paymentFor, String paymentForName, String paymentTypeFor, String paymentTransactionsId, String paymentDescription,
                                      String userName, String userMobile, String userEmail, String userAddress, String paymentBankReferenceNumber,
                                      String paymentBankCode, String paymentErrorMsg, String paymentNameOnCard, String paymentStatus,
                                      String paymentCardNumber, String paymentDiscount,String paymentTransactionsAmount, String paymentReceivedBillId,
                                      String buy_sell_plan_id, String paymentBalanceSheetId, String no_of_month,String facilty_booking_date, String facilityType,
                                      String no_of_person, String facilityId,String unit_name, String penaltyId, String bill_id, String maintenance_id, String paymentLateFee, String eventDayId, String eventId,
                                      String bookingStartTimeDays, String bookingEndTimeDays, String customAmount, String payment_mode, String transaction_charges,
                                      String paymentDiscountAmount, boolean walletBalance, String walletBalanceAvi, String wallet_balance_used, String language_id, String userRole, ResponseCheck responseCheck) {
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
        this.facility_book_date = facilty_booking_date;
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
    }

    /**
     * Implemented by the caller to receive the parsed reply; because the reply is observed on a
     * new thread, an implementation that touches views must switch to the main thread itself.
     */
    public interface ResponseCheck {
        void response(CommonResponse commonResponse, boolean error);
    }

    @Override
    public String doInBackground(Void... voids) {
        // The argument order must match InsertBuySellPlan's parameter list exactly: the literal
        // "InsertBuySellPlan" is sent first, and an empty string follows bookingSelectedIds. Each
        // payload value is turned into a String by concatenating it with "", so a null value is
        // sent as the text "null" rather than as an empty string.
        call.InsertBuySellPlan("InsertBuySellPlan", society_id, user_id, unit_id, paymentFor, paymentForName, paymentTypeFor, paymentTransactionsId, paymentDescription,
                userName, userMobile, userEmail, userAddress, paymentBankReferenceNumber, paymentBankCode, paymentErrorMsg, paymentNameOnCard, paymentStatus,
                paymentCardNumber, paymentDiscount, paymentTransactionsAmount, paymentReceivedBillId, buy_sell_plan_id, paymentBalanceSheetId, no_of_month
                , facility_book_date, facilityType, no_of_person, facilityId, unit_name, penaltyId, bill_id, maintenance_id, paymentLateFee, eventDayId, eventId,
                bookingStartTimeDays,bookingEndTimeDays, bookingSelectedIds, "", customAmount, payment_mode, transaction_charges, paymentDiscountAmount,walletBalance,walletBalanceAvi, wallet_balance_used, language_id, userRole,
                "" + paymentPayload.getPayment_getway_master_id(),
                "" + paymentPayload.getUpi_id(),
                "" + paymentPayload.getMerchant_id(),
                "" + paymentPayload.getMerchant_key(),
                "" + paymentPayload.getSalt_key(),
                "" + paymentPayload.getEnc_request())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    // Completion does nothing, so a stream that completes without emitting never
                    // calls responseCheck.
                    @Override
                    public final void onCompleted() {

                    }

                    // Any failure of the call itself, such as a network error, is reported as
                    // (null, true), and the Throwable is not passed on.
                    @Override
                    public final void onError(Throwable e) {
                        responseCheck.response(null, true);
                    }

                    // The emitted value is cast to String before the try block, so a non-String
                    // emission throws ClassCastException there.
                    @Override
                    public final void onNext(Object o) {
                        String encryptedString = (String) o;
                        CommonResponse commonResponse;
                        try {
                            // GzipUtils.decrypt unpacks the raw reply before Gson maps it to
                            // CommonResponse; an exception from either step lands in the catch
                            // below.
                            commonResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedString), CommonResponse.class);
                            // Gson returns null for an empty body. In that case the caller
                            // gets (null, true).
                            if (commonResponse != null) {
                                responseCheck.response(commonResponse, false);

                            } else {
                                responseCheck.response(null, true);
                            }
                        } catch (Exception e) {
                            // The exception is rethrown unchecked; RxJava's subscribe wraps the
                            // Subscriber, so a throw from onNext is routed to onError, which
                            // reports (null, true).
                            throw new RuntimeException(e);
                        }

                    }


                });

        // Returns null right away; the outcome arrives only through responseCheck once the
        // subscription emits.
        return null;
    }

}
