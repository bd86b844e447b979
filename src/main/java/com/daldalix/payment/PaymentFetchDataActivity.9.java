package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;
import okhttp3.MultipartBody;

/**
 * Turns off Android lint's StaticFieldLeak check for this class, which starts several background
 * tasks whose callbacks refer back to this activity.
 */
@SuppressLint("StaticFieldLeak")
public class PaymentFetchDataActivity extends AppCompatActivity {

    /**
     * The same RestCall instance is handed to whichever initiation task callInitiate starts.
     */
    RestCall call;

    PreferenceManager preferenceManager;

    /**
     * callInitiate reads the payment type and amounts from this payload, and on success writes the
     * returned transaction id back into it.
     */
    public PaymentPayload paymentPayload;

    /**
     * Sent as the order id by every branch except registration. It stays empty unless something
     * else sets it before callInitiate runs.
     */
    String ord_id = "";
    CommonResponse commonResponse = null;

    /**
     * Starts the initiation request that matches the payment type. On success the
     * returned transaction id is stored in the payload, otherwise an alert is shown.
     */
    private void callInitiate() {

        // Types are compared case-insensitively and the first match wins. Any type not listed here
        // falls through to the generic InitiateTransaction branch at the end.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            new IntiateRenewPacakage(new IntiateRenewPacakage.RenewPacakageResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseL, boolean navToReport) {
                    // The result is posted to the UI thread, so the payload update and the dialog
                    // happen there whichever thread delivers the callback.
                    runOnUiThread(() -> {

                        // Success is a case-insensitive match on SUCCESS_CODE. On success only the
                        // transaction id is stored and nothing is shown.
                        if (commonResponseL != null && commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                        } else {
                            // The alert can't be cancelled by back or an outside tap, so the user
                            // must press ok. Pressing it only dismisses the alert; the flow goes
                            // no further.
                            new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                    .setTitle("Payment Alert")
                                    .setMessage(commonResponseL.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton("ok", (dialog, which) -> dialog.dismiss())
                                    .show();
                        }

                    });

                }
            }, paymentPayload, "UPI-", PaymentFetchDataActivity.this, call, ord_id).execute();

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

            // A part picked earlier is sent as is; otherwise one part is built per stored file path.
            ArrayList<MultipartBody.Part> joiningDocParts = null;
            // Any exception while building parts is only logged. The list then keeps the parts
            // added so far, and the registration request is still sent with it.
            try {
                joiningDocParts = new ArrayList<>();
                // A part in the static VariableBag.partsFilePick takes priority. When it is set,
                // the stored paths are ignored and only that one part is sent.
                MultipartBody.Part partsFile = VariableBag.partsFilePick;
                if (partsFile == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        // Each field name carries an index, so two stored paths are sent as
                        // "joining_doc[0]" and "joining_doc[1]".
                        MultipartBody.Part part = prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i));
                        joiningDocParts.add(part);
                    }
                } else {
                    joiningDocParts.add(partsFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Built the same way as the joining parts, but from VariableBag.partFilePick and
            // fileDocumentAgreePath, with fields "professional_type_document[i]".
            ArrayList<MultipartBody.Part> professionalDocParts = null;
            try {
                professionalDocParts = new ArrayList<>();
                MultipartBody.Part partFile = VariableBag.partFilePick;
                if (partFile == null) {
                    for (int i = 0; i < paymentPayload.fileDocumentAgreePath.size(); i++) {
                        MultipartBody.Part part = prepareFilePart("professional_type_document[" + i + "]", paymentPayload.fileDocumentAgreePath.get(i));
                        professionalDocParts.add(part);
                    }
                } else {
                    professionalDocParts.add(partFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The registration task gets the application context and no order id. The callback
            // still uses this activity to show its alert.
            new IntiateRegitration(call, PaymentFetchDataActivity.this.getApplicationContext(), paymentPayload, "UPI-", joiningDocParts, professionalDocParts, new IntiateRegitration.RegistrationResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseL, boolean navToReport) {
                    runOnUiThread(() -> {
                        if (commonResponseL != null && commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                        } else {
                            new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                    .setTitle("Payment Alert")
                                    .setMessage(commonResponseL.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton("ok", (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    });


                }
            }).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // Arguments are positional and must follow the constructor's order. This branch sends
            // the fixed type "4", the status "Initiate", a run of empty strings and the package id
            // twice. It sends the wallet amount only when isUseWalletBalance() is true, and "0"
            // otherwise.
            new InitiateBuySellTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4",
                    ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate",
                    "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(),
                    paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId()
                    , paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "UPI-",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false,
                    "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiateBuySellTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponseL, boolean navToReport) {
                            runOnUiThread(() -> {
                                // This callback reads the status without the null check used by
                                // the package and registration branches.
                                if (commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                                } else {
                                    new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                            .setTitle("Payment Alert")
                                            .setMessage(commonResponseL.getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("ok", (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                            });
                        }
                    }).execute();


        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Same argument list as the buy/sell plan branch, except that the fixed type sent is
            // "5".
            new InitiateBuySellTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5",
                    ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate",
                    "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(),
                    paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId()
                    , paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "UPI-",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false,
                    "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiateBuySellTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponseL, boolean navToReport) {

                            // The ResponseCheck is an anonymous class, so "this" refers to the
                            // callback itself. The qualified PaymentFetchDataActivity.this reaches
                            // the activity.
                            PaymentFetchDataActivity.this.runOnUiThread(() -> {
                                if (commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                                } else {
                                    new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                            .setTitle("Payment Alert")
                                            .setMessage(commonResponseL.getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("ok", (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                            });


                        }
                    }).execute();

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {

            // Uses InitiatePenaltyTransaction with the fixed type "6". The other arguments are in
            // the same order as the buy/sell branches.
            new InitiatePenaltyTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6",
                    ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate",
                    "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(),
                    paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId()
                    , paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "UPI-",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false,
                    "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiatePenaltyTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponseL, boolean navToReport) {

                            PaymentFetchDataActivity.this.runOnUiThread(() -> {
                                if (commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                                } else {
                                    new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                            .setTitle("Payment Alert")
                                            .setMessage(commonResponseL.getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("ok", (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                            });


                        }
                    }).execute();
        } else {
            // Unlike the other branches, this one sends the payload's own type string as the type.
            // It sends the maintenance ids where the other branches send the package id.
            new InitiateTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(),
                    ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate",
                    "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(),
                    paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId()
                    , paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "UPI-",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false,
                    "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiateTransaction.ResponseCheck() {
                        // The same success and alert handling as the branches above. Every branch
                        // passes the same "UPI-" string.
                        @Override
                        public void response(CommonResponse commonResponseL, boolean navToReport) {

                            PaymentFetchDataActivity.this.runOnUiThread(() -> {
                                if (commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                                } else {
                                    new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                            .setTitle("Payment Alert")
                                            .setMessage(commonResponseL.getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("ok", (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                            });
                        }
                    }).execute();
        }
    }

}
