/*
 * Runs one PhonePe payment from start to server report. onCreate reads a PaymentPayload and the
 * chosen gateway from the intent extras and derives the amount. callInitiate then asks the backend
 * to open a transaction of the matching kind, and each kind's callback moves to the UI thread; on
 * success it records the backend transaction id and calls startPayment, which signs a request and
 * launches the PhonePe app through the launcher. When that app returns, checkPaymentStatus queries
 * PhonePe's status API on a worker thread and maps the code to "1", "2" or "3". transactionDetail
 * reports that code to the endpoint for the same payment kind, then either finishes with RESULT_OK
 * and a CommonResponse or shows a dialog; the payload, orderId and strAmount are set in onCreate
 * and read by every later step.
 */
package com.daldalix.payment.phonePe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.databinding.ActivityPayWithPhonePeBinding;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.payment.InitiateBuySellTransaction;
import com.daldalix.payment.InitiatePenaltyTransaction;
import com.daldalix.payment.InitiateTransaction;
import com.daldalix.payment.IntiateRegitration;
import com.daldalix.payment.IntiateRenewPacakage;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Expects the extras "paymentPayload" and "payCurrentGateway". A successful report ends the screen
 * with RESULT_OK and a "commonResponse" extra; every other exit finishes without RESULT_OK,
 * usually after a non-cancellable dialog.
 */
public class PayWithPhonePeActivity extends AppCompatActivity {

    // <editor-fold desc="Variables">
    PaymentPayload paymentPayload;
    /**
     * Data binding for the activity layout, created by setContentView in onCreate.
     */
    ActivityPayWithPhonePeBinding binding;
    /**
     * Gateway entry chosen by the caller. It supplies the normal and wallet amounts and charges,
     * and the domain passed to PhonePe.init.
     */
    PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    /**
     * Helper instance used for the error-code check, its finishing dialog and parsing of the
     * report responses; the static toast helper is called on the class.
     */
    Tools tools;
    /**
     * Backend service built in onCreate with the stored base URL and credentials. Every initiate
     * and report request in this class goes through it.
     */
    RestCall call;
    PreferenceManager preferenceManager;
    CommonResponse commonResponse = null;
    /**
     * Merchant transaction id sent to PhonePe, used in the status URL and passed to the reports.
     * It is copied once from the payload in onCreate.
     */
    String orderId;
    /**
     * Payable amount multiplied by 100 and rounded, as sent in the amount field of the PhonePe
     * request; onCreate derives it.
     */
    long strAmount;
    /**
     * Launcher for the PhonePe app. Its result only triggers the server-side status check,
     * whatever result code comes back.
     */
    ActivityResultLauncher<Intent> waitForPhonePe;
    // </editor-fold>

    // <editor-fold desc="On Create">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the extras, sets up the backend client, and either starts the initiate step or
        // finishes at once when the payload or the gateway is missing.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_with_phone_pe);
        Bundle extras = getIntent().getExtras();
        preferenceManager = new PreferenceManager(PayWithPhonePeActivity.this);
        tools = new Tools(PayWithPhonePeActivity.this);
        // The client carries the base URL, the API key, the user id and a password that Tools
        // derives from the society id, the user id and the stored mobile number. Those preferences
        // must be in place before this screen opens.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        if (extras != null) {
            // The typed getSerializable overload exists only from API 33 (TIRAMISU); older
            // releases need the untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                paymentPayload = extras.getSerializable("paymentPayload", PaymentPayload.class);
                payCurrentGateway = extras.getSerializable("payCurrentGateway", PaymentGatewayResponse.PaymentsGateway.class);
            } else {
                paymentPayload = (PaymentPayload) extras.getSerializable("paymentPayload");
                payCurrentGateway = (PaymentGatewayResponse.PaymentsGateway) extras.getSerializable("payCurrentGateway");
            }
            // Both objects are needed: the payload decides the payment kind and ids, and the
            // gateway decides the amounts.
            if (paymentPayload != null && payCurrentGateway != null) {
                orderId = paymentPayload.getOrderId();
                // The wallet flag picks which gateway amount is charged. The string is parsed,
                // multiplied by 100 and rounded rather than truncated. For "0.29", 0.29 * 100 is
                // 28.999999999999996 in double arithmetic, which Math.round turns into 29 where a
                // cast would give 28; "149.50" becomes 14950. A non-numeric amount makes
                // parseDouble throw here.
                strAmount = Math.round(Double.parseDouble(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount()) * 100);

                // Stores the same chosen amount back in the payload in Double's string form, so
                // "150" becomes "150.0". The initiate requests and the penalty report send this
                // normalised value.
                paymentPayload.setPaymentTransactionsAmount(paymentPayload.isUseWalletBalance() ? String.valueOf(Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())) : String.valueOf(Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                // Runs only when both extras were read. The launcher below is registered after
                // this call returns.
                callInitiate();
            } else {
                // finish only schedules the close, so the toast still shows and the launcher below
                // is still registered.
                finish();
                Tools.toast(PayWithPhonePeActivity.this, "Payment data missing", VariableBag.ERROR);
            }
        } else {
            finish();
            Tools.toast(PayWithPhonePeActivity.this, "Payment data missing", VariableBag.ERROR);
        }
        // Activity-result launchers must be registered while the activity is being created, before
        // it starts. startPayment launches this one, so startPayment may only run after this line.
        waitForPhonePe = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhonePeResult);
    }
    // </editor-fold>

    // <editor-fold desc="Call Initiate">


    private void callInitiate() {
        // Dispatches on the payment kind, compared case-insensitively against the VariableBag
        // constants. Each branch starts a different initiate request whose callback leads on to
        // startPayment; any kind not matched falls to the generic InitiateTransaction.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            // The renew request takes the order id directly and reports back to
            // onRenewResponsePostResult.
            new IntiateRenewPacakage(this::onRenewResponsePostResult, paymentPayload, "PhonePe", PayWithPhonePeActivity.this, call, orderId).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {
            // Registration also uploads documents, and both lists are assigned a new list before
            // anything inside the try can throw, so neither is null when passed on. If building a
            // part throws, the parts already added are kept and the request still goes out.
            List<MultipartBody.Part> jobBody = null;
            try {
                jobBody = new ArrayList<>();
                // When VariableBag.partsFilePick holds a prepared part, that single part is sent
                // instead of the paths.
                if (VariableBag.partsFilePick == null) {
                    // Each path becomes a part named with its index, so two paths give
                    // joining_doc[0] and joining_doc[1].
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        jobBody.add(prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    jobBody.add(VariableBag.partsFilePick);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<MultipartBody.Part> profBody = null;
            try {
                profBody = new ArrayList<>();
                // Same rule for the professional documents: the shared partFilePick takes
                // precedence, otherwise each path in fileDocumentAgreePath becomes
                // professional_type_document[i].
                if (VariableBag.partFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocumentAgreePath.size(); i++) {
                        profBody.add(prepareFilePart("professional_type_document[" + i + "]", paymentPayload.fileDocumentAgreePath.get(i)));
                    }
                } else {
                    profBody.add(VariableBag.partFilePick);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Results come back to onRegistrationResponsePostResult; the lists may be empty when
            // no paths were given.
            new IntiateRegitration(call, getApplicationContext(), paymentPayload, "PhonePe", jobBody, profBody, this::onRegistrationResponsePostResult).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // Buy-sell plan and buy-sell priority share InitiateBuySellTransaction and differ only
            // in the literal type code, "4" here and "5" below, and in the callback. The empty
            // strings and "Initiate" fill the same positional slots in all four long initiate
            // calls, and the amount sent is the normalised one stored in onCreate.
            new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", orderId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate", "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), this::onResponsePostResultBuySell).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Priority uses code "5" and a callback that also publishes the transaction id in
            // VariableBag and returns an explicit cancel on failure.
            new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", orderId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate", "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), this::onResponseInitiatedWithIdPostResult).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            // Penalties use InitiatePenaltyTransaction with code "6"; its argument list matches
            // the buy-sell one.
            new InitiatePenaltyTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", orderId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate", "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), this::onPenaltyResponsePostResult).execute();
        } else {
            // The generic path passes the payment kind itself where the other branches pass a
            // numeric code, and sends the two maintenance ids where the buy-sell and penalty calls
            // send the package id.
            new InitiateTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), orderId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "Initiate", "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), this::onResponseInitiatedPostResult).execute();
        }
    }
    // </editor-fold>

    // <editor-fold desc="On Renew Package Response Received">

    void dismissDialogAndFinishRenew(DialogInterface dialogInterface, int i) {
        // Button handler for a failed renew initiate. It closes the dialog and the activity
        // without setting a result.
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Runs on the UI thread. A null response, or any status other than SUCCESS_CODE, counts as
     * failure.
     */
    void onRenewResponseInitiated(CommonResponse commonResponse) {
        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            // The backend transaction id is kept in the payload because transactionDetail sends it
            // back with the final status.
            paymentPayload.setTransectionId(commonResponse.getTransection_id());
            startPayment();
        } else {
            // The dialog cannot be cancelled, so the only way out is the button, which finishes
            // the screen. The backend message is shown when a response exists, otherwise a fixed
            // fallback.
            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment Alert").setMessage(commonResponse != null ? commonResponse.getMessage() : "Unable to initiate payment.").setCancelable(false).setPositiveButton("ok", this::dismissDialogAndFinishRenew).show();
        }
    }

    /**
     * Handling is posted with runOnUiThread so that dialogs and the launcher are used on the main
     * thread, whatever thread the task calls back on. The boolean flag is not read; only the
     * response decides.
     */
    void onRenewResponsePostResult(CommonResponse commonResponse, boolean status) {
        runOnUiThread(() -> onRenewResponseInitiated(commonResponse));
    }
    // </editor-fold>

    // <editor-fold desc="On Registration Response Received">

    void dismissDialogAndFinishRegistration(DialogInterface dialogInterface, int i) {
        // Button handler for a failed registration initiate; closes without setting a result.
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Same success test and transaction-id handoff as the renew path.
     */
    void onRegistrationResponseInitiated(CommonResponse commonResponse) {
        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            paymentPayload.setTransectionId(commonResponse.getTransection_id());
            startPayment();
        } else {
            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment Alert").setMessage(commonResponse != null ? commonResponse.getMessage() : "Unable to initiate payment.").setCancelable(false).setPositiveButton("ok", this::dismissDialogAndFinishRegistration).show();
        }
    }

    /**
     * Main-thread hop for the registration callback; the status flag is ignored.
     */
    void onRegistrationResponsePostResult(CommonResponse commonResponse, boolean status) {
        runOnUiThread(() -> onRegistrationResponseInitiated(commonResponse));
    }
    // </editor-fold>

    // <editor-fold desc="On Buy Sell Plan Response Received">

    void dismissDialogAndFinishBuySell(DialogInterface dialogInterface, int i) {
        // Button handler for a failed buy-sell plan initiate.
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Same success rule as the other initiate handlers; a null response shows the fixed fallback
     * message.
     */
    void onResponseBuySell(CommonResponse commonResponse) {
        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            paymentPayload.setTransectionId(commonResponse.getTransection_id());
            startPayment();
        } else {
            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment Alert").setMessage(commonResponse != null ? commonResponse.getMessage() : "Unable to initiate payment.").setCancelable(false).setPositiveButton("ok", this::dismissDialogAndFinishBuySell).show();
        }
    }

    /**
     * Main-thread hop for the buy-sell plan callback.
     */
    void onResponsePostResultBuySell(CommonResponse commonResponse, boolean status) {
        runOnUiThread(() -> onResponseBuySell(commonResponse));
    }
    // </editor-fold>

    // <editor-fold desc="On Buy Sell Priority Response Received">

    void cancelDialogAndFinish(DialogInterface dialogInterface, int i) {
        // Unlike the other failure handlers, this one sets RESULT_CANCELED with an empty, non-null
        // data intent before finishing.
        dialogInterface.dismiss();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Priority initiate result. On success the id goes both to the payload and to a static field
     * before payment starts.
     */
    void onResponseInitiatedWithId(CommonResponse commonResponse) {
        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            paymentPayload.setTransectionId(commonResponse.getTransection_id());
            // VariableBag.TRANSECTION_ID is static, so this value outlives the activity.
            VariableBag.TRANSECTION_ID = commonResponse.getTransection_id();
            startPayment();
        } else {
            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment Alert").setMessage(commonResponse != null ? commonResponse.getMessage() : "Unable to initiate payment.").setCancelable(false).setPositiveButton("ok", this::cancelDialogAndFinish).show();
        }
    }

    /**
     * Main-thread hop for the buy-sell priority callback.
     */
    void onResponseInitiatedWithIdPostResult(CommonResponse commonResponse, boolean status) {
        runOnUiThread(() -> onResponseInitiatedWithId(commonResponse));
    }
    // </editor-fold>

    // <editor-fold desc="On Penalty Response Received">

    void startPaymentFromCallback() {
        // Called from the penalty callback on the UI thread; it only forwards to startPayment.
        startPayment();
    }

    void onPenaltyResponsePostResult(CommonResponse commonResponse, boolean status) {
        // Penalty handling is done inline in the posted lambda. Success stores the transaction id
        // and starts payment, and failure reuses the generic dialog handler.
        runOnUiThread(() -> {
            if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                startPaymentFromCallback();
            } else {
                new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment Alert").setMessage(commonResponse != null ? commonResponse.getMessage() : "Unable to initiate payment.").setCancelable(false).setPositiveButton("ok", this::dismissDialogAndFinishDefault).show();
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="On Default Response Received">

    void dismissDialogAndFinishDefault(DialogInterface dialogInterface, int i) {
        // Shared by the penalty and generic failure dialogs; closes without setting a result.
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Generic initiate result: success hands the transaction id to the payload and launches
     * PhonePe.
     */
    void onResponseInitiated(CommonResponse commonResponse) {
        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            paymentPayload.setTransectionId(commonResponse.getTransection_id());
            startPayment();
        } else {
            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment Alert").setMessage(commonResponse != null ? commonResponse.getMessage() : "Unable to initiate payment.").setCancelable(false).setPositiveButton("ok", this::dismissDialogAndFinishDefault).show();
        }
    }

    /**
     * Main-thread hop for the generic initiate callback.
     */
    void onResponseInitiatedPostResult(CommonResponse commonResponse, boolean status) {
        runOnUiThread(() -> onResponseInitiated(commonResponse));
    }
    // </editor-fold>

    // <editor-fold desc="Payment Status Check">

    void handlePaymentCallback(JSONObject body) {
        // Maps PhonePe's status code to the numeric status used in reports: PAYMENT_SUCCESS gives
        // "1", INTERNAL_SERVER_ERROR gives "3", and any other code gives "2". Comparison ignores
        // case.
        String code = null;
        try {
            code = body.getString("code");
        } catch (JSONException e) {
            // A body without a code key makes getString throw; the exception is rethrown unchecked
            // on the UI thread rather than reported.
            throw new RuntimeException(e);
        }
        if (code != null && code.equalsIgnoreCase("PAYMENT_SUCCESS")) {
            // Only "1" is reported as Success. Both "2" and "3" become Failed in
            // transactionDetail, but the number itself is sent as well.
            transactionDetail(paymentPayload.getOrderId(), "1");
        } else {
            if (code != null && code.equalsIgnoreCase("INTERNAL_SERVER_ERROR")) {
                transactionDetail(paymentPayload.getOrderId(), "3");
            } else {
                transactionDetail(paymentPayload.getOrderId(), "2");
            }
        }
    }


    /**
     * Asks PhonePe directly for the outcome of orderId. The call blocks, so this must run off the
     * main thread; onPhonePeResult starts it on a new thread.
     */
    void checkPaymentStatus() {
        // A fresh client is built for each check.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        // The status path is /pg/v1/status/{merchant id}/{order id}. X-VERIFY is the SHA-256 hex
        // of that path followed directly by the merchant key, then "###" and the salt key. For
        // merchant M and order O the hashed text is "/pg/v1/status/M/O" with the key appended. The
        // merchant id and order id also go in plain headers.
        Request request = new Request.Builder().url("https://api.phonepe.com/apis/hermes/pg/v1/status/" + paymentPayload.getMerchant_id() + "/" + orderId).addHeader("merchantId", paymentPayload.getMerchant_id()).addHeader("merchantTransactionId", orderId).addHeader("Content-Type", "application/json").addHeader("X-VERIFY", sha256("/pg/v1/status/" + paymentPayload.getMerchant_id() + "/" + orderId + paymentPayload.getMerchant_key()) + "###" + paymentPayload.getSalt_key()).addHeader("X-MERCHANT-ID", paymentPayload.getMerchant_id()).build();

        try {
            // FirebasePerfOkHttpClient.execute performs the synchronous OkHttp call while
            // recording it for Firebase Performance Monitoring. It blocks this worker thread until
            // a response arrives or an IOException is thrown.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response != null) {
                // The body is read and parsed here on the worker thread whatever the HTTP status.
                // A non-JSON body raises JSONException and is reported as status "2" below.
                JSONObject body = new JSONObject(response.body().string());
                // Handling moves to the UI thread, which then starts the report.
                runOnUiThread(() -> handlePaymentCallback(body));
            } else {
                // A missing response is reported as status "2".
                transactionDetail(paymentPayload.getOrderId(), "2");
            }
        } catch (IOException | JSONException e) {
            // A network or parse failure is reported as status "2" straight from this worker
            // thread. transactionDetail's subscribers post their UI work with runOnUiThread, so
            // the thread does not matter there.
            transactionDetail(paymentPayload.getOrderId(), "2");
            e.printStackTrace();
        }
    }

    /**
     * Called when the PhonePe app returns, whatever its result code or data; the outcome is taken
     * from the status API instead.
     */
    void onPhonePeResult(ActivityResult result) {
        // A new thread is used because Android rejects network calls on the main thread.
        new Thread(() -> {
            checkPaymentStatus();
        }).start();
    }
    // </editor-fold>

    private MultipartBody.Part prepareFilePart(String partName, String fPath) {

        // Wraps a local file as a multipart form field named partName, with the file's own name as
        // the upload filename. For "/docs/a.pdf" and "joining_doc[0]" the field is joining_doc[0]
        // with filename a.pdf.
        File file = new File(fPath);
        // The file body is typed multipart/form-data; OkHttp reads the file only when the request
        // is written.
        RequestBody requestFile = RequestBody.create(file, okhttp3.MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // <editor-fold desc="HelperFunctionToGetHashKeyForPayment">
    private String sha256(String s) {
        MessageDigest md;
        byte[] digest;
        // The input is encoded as UTF-8 before hashing, so non-ASCII text hashes the same on every
        // device.
        byte[] bytes_of_s = s.getBytes(StandardCharsets.UTF_8);
        try {
            // Every Java platform must provide SHA-256, so the catch below is not expected to run
            // in practice.
            md = MessageDigest.getInstance("SHA-256");
            digest = md.digest(bytes_of_s);
            StringBuilder stringBuilder = new StringBuilder();
            // Each of the 32 digest bytes becomes two hex characters, giving a 64-character
            // lowercase string.
            for (byte b : digest) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value: a
                // byte of 10 becomes "0a" and a byte of -1 becomes "ff".
                stringBuilder.append(String.format("%02x", b));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    // </editor-fold>

    // <editor-fold desc="startPayment">

    private void startPayment() {
        // Initialises the PhonePe SDK in the release environment for this merchant and the
        // gateway's domain each time a payment starts. getImplicitIntent below depends on it, and
        // a PhonePeInitException from that call is handled as a failed payment.
        PhonePe.init(this, PhonePeEnvironment.RELEASE, paymentPayload.getMerchant_id(), payCurrentGateway.getRequestResponseDomain());

        // Request JSON: orderId as the merchant transaction id, the stored user id and mobile
        // number, the scaled amount from onCreate and the fixed callback URL.
        JSONObject req = new JSONObject();
        try {
            req.put("merchantTransactionId", orderId);
            req.put("merchantId", paymentPayload.getMerchant_id());
            req.put("merchantUserId", preferenceManager.getRegisteredUserId());
            // strAmount is a long, so an amount of 149.50 is sent as 14950 rather than as a
            // decimal.
            req.put("amount", strAmount);
            req.put("mobileNumber", preferenceManager.getCommonUserMobile());
            req.put("callbackUrl", VariableBag.CALLBACK_URL);
            JSONObject paymentInstrument = new JSONObject();
            // PAY_PAGE selects PhonePe's hosted payment page as the payment instrument.
            paymentInstrument.put("type", "PAY_PAGE");
            req.put("paymentInstrument", paymentInstrument);
            // NO_WRAP keeps the Base64 on one line, so the checksum below hashes exactly the
            // string sent as data. The default charset is UTF-8 on Android.
            String base64Body = Base64.encodeToString(req.toString().getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
            // The checksum is the SHA-256 hex of the Base64 body, then the endpoint path, then the
            // merchant key, followed by "###" and the salt key. Body, URL and checksum must all
            // use the same endpoint value or the hash will not match.
            String checksum = sha256(base64Body + VariableBag.API_END_POINT + paymentPayload.getMerchant_key()) + "###" + paymentPayload.getSalt_key();
            // The builder carries the same Base64 body and endpoint that were hashed above.
            B2BPGRequestBuilder b2BPGRequestBuilder = new B2BPGRequestBuilder().setData(base64Body).setChecksum(checksum).setUrl(VariableBag.API_END_POINT);

            try {
                // Builds an intent aimed at the PhonePe app package; its result arrives in
                // onPhonePeResult.
                Intent intent = PhonePe.getImplicitIntent(PayWithPhonePeActivity.this, b2BPGRequestBuilder.build(), "com.phonepe.app");
                waitForPhonePe.launch(intent);
            } catch (PhonePeInitException e) {
                // An SDK set-up error is reported to the backend as status "2" without launching
                // anything.
                transactionDetail(paymentPayload.getOrderId(), "2");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold desc="Register All Paid Online To Server">
    private void transactionDetail(String razorpayPaymentID, String status) {
        // Reports the final status for the order to the backend endpoint of the same payment kind
        // that callInitiate used, then finishes with the server's response. The first parameter
        // receives the order id from every caller in this class. status is "1", "2" or "3", and
        // only "1" maps to the word Success.
        String paymentStatus = status.equals("1") ? "Success" : "Failed";
        // Written to a static field so the outcome outlives this activity.
        VariableBag.PAYMENT_STATUS = paymentStatus;
        // Branch order and kind tests mirror callInitiate, so each transaction is reported to the
        // endpoint family it was opened with.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            // Package renew report. This endpoint receives the raw numeric status both in the
            // status slot and in the slot where the other branches send the Success or Failed
            // word. The amount is the gateway amount chosen by the wallet flag. subscribeOn io and
            // observeOn newThread mean none of the subscriber callbacks run on the main thread.
            call.payPacakgeUpdate("payPacakgeUpdate", paymentPayload.getTransectionId(), status, paymentPayload.getPayment_getway_master_id(), paymentPayload.getUpi_id(), paymentPayload.getMerchant_id(), paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(), preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE), preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), razorpayPaymentID, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), paymentPayload.getPacakgeAmount(), paymentPayload.getTransaction_charges(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), "PhonePe").subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    // Gson turns the throwable into JSON so tools.checkErrorCode can inspect it. A
                    // recognised code gets Tools' own finishing dialog; any other error gets a
                    // dialog whose Later button closes the screen, with a separate message for
                    // socket timeouts.
                    runOnUiThread(() -> {
                        String json1 = new Gson().toJson(error);
                        if (tools.checkErrorCode(json1)) {
                            tools.confirmationDialogFinish();
                        } else {
                            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage(((error instanceof SocketTimeoutException) ? "Socket Time out. Please try again." : "Unable to create master order.")).setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).setCancelable(false).show();
                        }
                    });
                }

                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        // getSignUpApiResponse parses the raw string and calls back with a success
                        // flag and the parsed response.
                        tools.getSignUpApiResponse(s, (status1, commonResponse) -> {
                            try {
                                if (status1) {
                                    // On success the order id is attached to the response, which
                                    // is returned to the caller as the "commonResponse" extra with
                                    // RESULT_OK.
                                    commonResponse.setSelectedTransactionId(razorpayPaymentID);
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("commonResponse", commonResponse);
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                } else {
                                    // A refusal from the server shows its message, or a fallback
                                    // when there is none, and the screen closes on Later.
                                    new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage((commonResponse != null && commonResponse.getMessage() != null) ? commonResponse.getMessage() : "Unable to create master order.").setNegativeButton("Later", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).setCancelable(false).show();
                                }
                            } catch (Exception e) {
                                // An exception inside result handling only shows a toast and
                                // leaves the activity open.
                                Tools.toast(PayWithPhonePeActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    });
                }
            });
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {
            // Registration reports as a multipart form, with each text value in its own text/plain
            // part. The numbering from part1 to part54 is not the order sent; the argument order
            // of payPacakgeregistrationUpdate below fixes that.
            RequestBody part1 = RequestBody.create("payPacakgeregistrationUpdate", MediaType.get("text/plain"));
            RequestBody part2 = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody part3 = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
            RequestBody part4 = RequestBody.create(preferenceManager.getFloorId(), MediaType.get("text/plain"));
            RequestBody part5 = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody part6 = RequestBody.create(preferenceManager.getKeyValueString("firstName"), MediaType.get("text/plain"));
            RequestBody part7 = RequestBody.create(preferenceManager.getKeyValueString("middleName"), MediaType.get("text/plain"));
            RequestBody part8 = RequestBody.create(preferenceManager.getKeyValueString("companyName"), MediaType.get("text/plain"));
            RequestBody part9 = RequestBody.create(preferenceManager.getKeyValueString("lastName"), MediaType.get("text/plain"));
            RequestBody part10 = RequestBody.create(preferenceManager.getKeyValueString("fullName"), MediaType.get("text/plain"));
            RequestBody part11 = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
            RequestBody part12 = RequestBody.create(preferenceManager.getKeyValueString("email"), MediaType.get("text/plain"));
            RequestBody part13 = RequestBody.create(preferenceManager.getKeyValueString("user_profile_pic"), MediaType.get("text/plain"));
            RequestBody part14 = RequestBody.create("0", MediaType.get("text/plain"));
            RequestBody part15 = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.get("text/plain"));
            RequestBody part16 = RequestBody.create("android", MediaType.get("text/plain"));
            RequestBody part17 = RequestBody.create(preferenceManager.getKeyValueString("gendr"), MediaType.get("text/plain"));
            RequestBody part18 = RequestBody.create(preferenceManager.getKeyValueString("CCD"), MediaType.get("text/plain"));
            RequestBody part19 = RequestBody.create(preferenceManager.getKeyValueString("company_number"), MediaType.get("text/plain"));
            RequestBody part20 = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
            RequestBody part21 = RequestBody.create(preferenceManager.getKeyValueString("society_address"), MediaType.get("text/plain"));
            RequestBody part22 = RequestBody.create(paymentPayload.getPaymentFor(), MediaType.get("text/plain"));
            RequestBody part23 = RequestBody.create(paymentPayload.getPaymentForName(), MediaType.get("text/plain"));
            // The order id fills both part24 and part25.
            RequestBody part24 = RequestBody.create(razorpayPaymentID, MediaType.get("text/plain"));
            RequestBody part25 = RequestBody.create(razorpayPaymentID, MediaType.get("text/plain"));
            RequestBody part26 = RequestBody.create(paymentPayload.getPaymentDesc(), MediaType.get("text/plain"));
            RequestBody part27 = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody part28 = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody part29 = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody part30 = RequestBody.create("", MediaType.get("text/plain"));
            // part31 carries the Success or Failed word, and part42 carries the numeric status.
            RequestBody part31 = RequestBody.create(paymentStatus, MediaType.get("text/plain"));
            RequestBody part32 = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody part33 = RequestBody.create(paymentPayload.getPaymentDiscount(), MediaType.get("text/plain"));
            RequestBody part34 = RequestBody.create(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), MediaType.get("text/plain"));
            RequestBody part35 = RequestBody.create(paymentPayload.getPacakgeId(), MediaType.get("text/plain"));
            RequestBody part36 = RequestBody.create(paymentPayload.getPaymentBalanceSheetId(), MediaType.get("text/plain"));
            RequestBody part37 = RequestBody.create("PhonePe", MediaType.get("text/plain"));
            // The joining documents are rebuilt here with the same shared-part-or-paths rule as
            // callInitiate; a failing part keeps the earlier ones.
            List<MultipartBody.Part> jobBody = null;
            try {
                jobBody = new ArrayList<>();
                if (VariableBag.partsFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        jobBody.add(prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    jobBody.add(VariableBag.partsFilePick);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody part38 = RequestBody.create(paymentPayload.getJoiingDate(), MediaType.get("text/plain"));
            RequestBody part39 = RequestBody.create(paymentPayload.getAdvocate_code(), MediaType.get("text/plain"));
            RequestBody part40 = RequestBody.create(paymentPayload.getSanad_date(), MediaType.get("text/plain"));
            // The transaction id saved from the initiate response ties this report to that
            // transaction.
            RequestBody part41 = RequestBody.create(paymentPayload.getTransectionId(), MediaType.get("text/plain"));
            RequestBody part42 = RequestBody.create(status, MediaType.get("text/plain"));
            RequestBody part43 = RequestBody.create(paymentPayload.getPayment_getway_master_id(), MediaType.get("text/plain"));
            RequestBody part44 = RequestBody.create(paymentPayload.getMerchant_id(), MediaType.get("text/plain"));
            RequestBody part45 = RequestBody.create(paymentPayload.getMerchant_key(), MediaType.get("text/plain"));
            RequestBody part46 = RequestBody.create(paymentPayload.getSalt_key(), MediaType.get("text/plain"));
            RequestBody part47 = RequestBody.create(paymentPayload.getUpi_id(), MediaType.get("text/plain"));
            RequestBody part48 = RequestBody.create(paymentPayload.getRefer_type(), MediaType.get("text/plain"));
            RequestBody part49 = RequestBody.create(paymentPayload.getRefer_type_other(), MediaType.get("text/plain"));
            RequestBody part50 = RequestBody.create(paymentPayload.getRefer_user_id(), MediaType.get("text/plain"));
            RequestBody part51 = RequestBody.create(paymentPayload.getPincode(), MediaType.get("text/plain"));
            RequestBody part52 = RequestBody.create(paymentPayload.getRefer_type_id(), MediaType.get("text/plain"));
            RequestBody part53 = RequestBody.create(paymentPayload.getOld_member(), MediaType.get("text/plain"));
            RequestBody part54 = RequestBody.create(paymentPayload.getOld_membership_number(), MediaType.get("text/plain"));
            // The subscriber handles errors the same way as the renew branch.
            call.payPacakgeregistrationUpdate(part1, part43, part47, part44, part45, part46, part41, part42, part21, part3, part4, part2, part5, part8, part6, part7, part9, part10, part11, part12, part13, part14, part15, part16, part17, part18, part19, part22, part23, part24, part25, part26, part27, part28, part29, part30, part31, part32, part33, part34, part35, part36, part37, jobBody, part38, part39, part40, part48, part52, part49, part50, part51, part53, part54).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    runOnUiThread(() -> {
                        String json1 = new Gson().toJson(error);
                        if (tools.checkErrorCode(json1)) {
                            tools.confirmationDialogFinish();
                        } else {
                            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage(((error instanceof SocketTimeoutException) ? "Socket Time out. Please try again." : "Unable to create master order.")).setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).setCancelable(false).show();
                        }
                    });
                }

                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        tools.getSignUpApiResponse(s, (status1, commonResponse) -> {
                            try {
                                // Unlike the other branches, this one does not copy the order id
                                // onto the response before returning it.
                                if (status1) {
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("commonResponse", commonResponse);
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage((commonResponse != null && commonResponse.getMessage() != null) ? commonResponse.getMessage() : "Unable to create master order.").setNegativeButton("Later", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).setCancelable(false).show();
                                }
                            } catch (Exception e) {
                                Tools.toast(PayWithPhonePeActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    });
                }
            });
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // Buy-sell plan report with type code "4". It sends the Success or Failed word, the
            // amount and charges chosen by the wallet flag, and the payload's wallet flag and
            // wallet amounts.
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", razorpayPaymentID, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", paymentStatus, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(), paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    runOnUiThread(() -> {
                        String json1 = new Gson().toJson(error);
                        if (tools.checkErrorCode(json1)) {
                            tools.confirmationDialogFinish();
                        } else {
                            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage(((error instanceof SocketTimeoutException) ? "Socket Time out. Please try again." : "Unable to create master order.")).setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).setCancelable(false).show();
                        }
                    });
                }

                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        tools.getSignUpApiResponse(s, (status1, commonResponse) -> {
                            try {
                                if (status1) {
                                    commonResponse.setSelectedTransactionId(razorpayPaymentID);
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("commonResponse", commonResponse);
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage((commonResponse != null && commonResponse.getMessage() != null) ? commonResponse.getMessage() : "Unable to create master order.").setNegativeButton("Later", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).setCancelable(false).show();
                                }
                            } catch (Exception e) {
                                Tools.toast(PayWithPhonePeActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    });
                }
            });
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Priority report; it is the same as the plan report except for type code "5".
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", razorpayPaymentID, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", paymentStatus, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(), paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable error) {
                    runOnUiThread(() -> {
                        String json1 = new Gson().toJson(error);
                        if (tools.checkErrorCode(json1)) {
                            tools.confirmationDialogFinish();
                        } else {
                            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage(((error instanceof SocketTimeoutException) ? "Socket Time out. Please try again." : "Unable to create master order.")).setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).setCancelable(false).show();
                        }
                    });
                }

                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        tools.getSignUpApiResponse(s, (status1, commonResponse) -> {
                            try {
                                if (status1) {
                                    commonResponse.setSelectedTransactionId(razorpayPaymentID);
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("commonResponse", commonResponse);
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment completed").setMessage((commonResponse != null && commonResponse.getMessage() != null) ? commonResponse.getMessage() : "Unable to create master order.").setNegativeButton("Later", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).setCancelable(false).show();
                                }
                            } catch (Exception e) {
                                Tools.toast(PayWithPhonePeActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    });
                }
            });
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            // Penalty report with type code "6". It sends the orderId field, the amount normalised
            // in onCreate, the payload's transaction charges and the block-unit name.
            call.UpdatePayPenalty("UpdatePayPenalty", paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", orderId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", paymentStatus, "", paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), "PhonePe", paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    runOnUiThread(() -> {
                        String json1 = new Gson().toJson(error);
                        if (tools.checkErrorCode(json1)) {
                            tools.confirmationDialogFinish();
                        } else {
                            // Dialogs in this branch and in the generic one use the title Payment
                            // rather than Payment completed.
                            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment").setMessage(((error instanceof SocketTimeoutException) ? "Socket Time out. Please try again." : "Unable to create master order.")).setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).setCancelable(false).show();
                        }
                    });
                }

                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        tools.getSignUpApiResponse(s, (status1, commonResponse) -> {
                            try {
                                if (status1) {
                                    commonResponse.setSelectedTransactionId(razorpayPaymentID);
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("commonResponse", commonResponse);
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment").setMessage((commonResponse != null && commonResponse.getMessage() != null) ? commonResponse.getMessage() : "Unable to create master order.").setNegativeButton("Later", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).setCancelable(false).show();
                                }
                            } catch (Exception e) {
                                Tools.toast(PayWithPhonePeActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    });
                }
            });
        } else {
            // Generic report for every other kind, passing the kind itself as the type. The amount
            // and charges again follow the wallet flag, and the maintenance ids are included.
            call.payUpdate("payUpdate", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), razorpayPaymentID, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", paymentStatus, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "PhonePe", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(), paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    runOnUiThread(() -> {
                        String json1 = new Gson().toJson(error);
                        if (tools.checkErrorCode(json1)) {
                            tools.confirmationDialogFinish();
                        } else {
                            new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment").setMessage(((error instanceof SocketTimeoutException) ? "Socket Time out. Please try again." : "Unable to create master order.")).setNegativeButton("Later", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).setCancelable(false).show();
                        }
                    });
                }

                @Override
                public void onNext(String s) {
                    runOnUiThread(() -> {
                        tools.getSignUpApiResponse(s, (status1, commonResponse) -> {
                            try {
                                if (status1) {
                                    commonResponse.setSelectedTransactionId(razorpayPaymentID);
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("commonResponse", commonResponse);
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(PayWithPhonePeActivity.this).setTitle("Payment").setMessage((commonResponse != null && commonResponse.getMessage() != null) ? commonResponse.getMessage() : "Unable to create master order.").setNegativeButton("Later", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).setCancelable(false).show();
                                }
                            } catch (Exception e) {
                                Tools.toast(PayWithPhonePeActivity.this, e.getMessage(), VariableBag.ERROR);
                            }
                        });
                    });
                }
            });
        }
    }
    // </editor-fold>


}
