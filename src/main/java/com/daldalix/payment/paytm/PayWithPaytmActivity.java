/*
 * Runs a Paytm checkout for an order prepared elsewhere in the app and reports the outcome to the
 * app's server. onCreate reads the order id, payload and gateway settings from the launching
 * intent. startPayment then asks the server for a transaction token, and callPatemSdk hands the
 * order, amount and token to the Paytm SDK. SDK callbacks and results arriving in onActivityResult
 * mostly end in transection, which maps the outcome to status "1" or "2" and sends it through one
 * of several server update calls chosen by the payload's payment type. callInitiate is a separate
 * path that first registers the transaction through a type-specific helper, stores the returned
 * transaction id in the payload and then opens the SDK; it relies on txtToken already having been
 * set by startPayment.
 */
package com.daldalix.payment.paytm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FULL_Res;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.payment.InitiateBuySellTransaction;
import com.daldalix.payment.InitiatePenaltyTransaction;
import com.daldalix.payment.InitiateTransaction;
import com.daldalix.payment.IntiateRegitration;
import com.daldalix.payment.IntiateRenewPacakage;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.payment.PaymentSucessActivity;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Keeps the order id, payload, gateway settings and token as fields so that the token request, the
 * SDK callbacks and the server update all read the same values. onCreate fills the first three and
 * startPayment fills txtToken, so every later step depends on that order. Network replies arrive
 * on background threads, which is why every dialog, toast and loading change is wrapped in
 * runOnUiThread.
 */
public class PayWithPaytmActivity extends AppCompatActivity {

    /**
     * Authenticated service built in onCreate from the stored user id and a password derived by
     * Tools.getCurrentPassword; every server update in transection and every initiate helper in
     * callInitiate goes through it.
     */
    RestCall call;
    /**
     * Service built from only the base URL and API key; within this class it is used only for the
     * token request in startPayment.
     */
    RestCall callJson;

    /**
     * Order id taken from the intent extras. It goes into the token request and into PaytmOrder,
     * and it is the id reported on most SDK failure callbacks. Success paths report the gateway's
     * TXNID instead.
     */
    String ord_id;
    /**
     * Payload read from the intent as a Serializable. Its payment type picks the branch in
     * transection and callInitiate, and the SDK callbacks write the charged amount back into it
     * before reporting.
     */
    PaymentPayload paymentPayload;
    /**
     * Request code checked in onActivityResult; a result carrying any other request code is
     * reported to the server there as a failed payment.
     */
    public static final int PAY_WITH_PAYTM = 246;
    CommonResponse commonResponse = null;
    /**
     * Gateway settings from the intent. They supply the merchant id and key, and both a plain and
     * a wallet-adjusted amount and charge; paymentPayload.isUseWalletBalance() decides which of
     * each pair is used.
     */
    PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    /**
     * Token from the token response; it stays null until startPayment's onNext runs, and
     * callPatemSdk passes it into PaytmOrder.
     */
    String txtToken;
    /**
     * Created in onCreate; source of the user, society, unit and profile values sent with every
     * request.
     */
    PreferenceManager preferenceManager;
    /**
     * Instance helper for the loading indicator and warnings shown around the server updates in
     * transection.
     */
    Tools tools;


    /**
     * Handles results that arrive with PAY_WITH_PAYTM by parsing the "response" extra as JSON and
     * routing on its STATUS. A non-OK result code with this request code does nothing. Any other
     * request code goes straight to a failed report for the payload's order id.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is parsed; the else branch at the bottom treats every other code
        // as a failure.
        if (requestCode == PAY_WITH_PAYTM) {
            // The extras are read from data without a null check, so this path expects the caller
            // to supply an Intent whenever the result is OK.
            if (Activity.RESULT_OK == resultCode) {
                data.getExtras();
                Tools.log(" data " + data.getStringExtra("nativeSdkForMerchantMessage"));
                Tools.log(" data response - " + data.getStringExtra("response"));

                try {
                    // The "response" extra is expected to be a JSON object string; if it cannot be
                    // parsed, the JSONException is caught below and nothing else happens.
                    JSONObject jsonobject = new JSONObject(data.getStringExtra("response"));
                    // Example: {"STATUS":"TXN_SUCCESS"} with a TXNID reports that TXNID as the
                    // order id with "success". The match ignores case, so "txn_success" is treated
                    // the same way.
                    if (jsonobject.has("STATUS") && jsonobject.getString("STATUS") != null && jsonobject.getString("STATUS").length() > 0 && jsonobject.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                        // If TXNID is missing, getString throws JSONException, which skips the
                        // report entirely and leaves the activity open.
                        transection(jsonobject.getString("TXNID"), "success");
                    } else if (jsonobject.has("STATUS") && jsonobject.getString("STATUS") != null && jsonobject.getString("STATUS").length() > 0 && jsonobject.getString("STATUS").equalsIgnoreCase("TXN_FAILURE")) {
                        // A failed payment is reported with the payload's order id rather than the
                        // gateway TXNID.
                        transection(paymentPayload.getOrderId(), "failed");
                    } else {
                        // Any other STATUS value, such as PENDING, or a missing STATUS key, only
                        // shows a toast; nothing is sent to the server and the activity stays
                        // open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.toast(PayWithPaytmActivity.this, "Something went wrong!", 0);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the user gets no message and the activity is
                    // not finished.
                    e.printStackTrace();
                }
            }
        } else {
            // Reached for any request code other than PAY_WITH_PAYTM, whatever the result code;
            // this sends a "failed" update for the payload's order id.
            transection(paymentPayload.getOrderId(), "failed");
        }
    }


    /**
     * Builds both network services, reads the three extras and starts the token request at once.
     * If the extras or either serialized object are missing, it finishes with an error toast
     * instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_paytm);
        ButterKnife.bind(this);

        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        // The password argument is derived from the society id, user id and stored mobile number;
        // the resulting service carries these credentials for every call made through call.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Built separately with only the base URL and API key because the token request takes a
        // different request format from the other calls.
        callJson = RestClient.createServiceJson(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey());


        // Extras come from the launching intent; nothing is restored from savedInstanceState.
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            ord_id = bundle.getString("ord_id");
            paymentPayload = (PaymentPayload) bundle.getSerializable("paymentPayload");
            payCurrentGateway = (PaymentGatewayResponse.PaymentsGateway) bundle.getSerializable("payCurrentGateway");
            // ord_id is not checked here, so a missing "ord_id" extra still reaches startPayment
            // as null.
            if (paymentPayload == null || payCurrentGateway == null) {
                // finish() does not stop this method, so the toast still shows and the return is
                // what keeps startPayment from running.
                finish();
                Tools.toast(this, "Payment data missing", VariableBag.ERROR);
                return;
            }
            // Starts the checkout immediately; there is no user action between opening this screen
            // and the token request.
            startPayment();

        } else {

            // With no extras at all, the activity closes the same way as when a serialized object
            // is missing.
            finish();
            Tools.toast(this, "Payment data missing", VariableBag.ERROR);
            return;
        }
    }


    /**
     * Requests a transaction token from the server; on success it stores the token and opens the
     * Paytm SDK, and on error it toasts and closes the activity. The amount sent is the
     * wallet-adjusted one when the payload uses wallet balance, and the plain one otherwise.
     */
    private void startPayment() {
        // onCompleted is empty; all work happens in onNext and onError.
        Subscriber<FULL_Res> subcriberCheckLogin = new Subscriber<FULL_Res>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // observeOn(newThread) delivers this on a background thread, so finishing the
                // activity and showing the toast are posted to the UI thread.
                runOnUiThread(() -> {
                    Tools.log("error Token : " + e);
                    Tools.toast(PayWithPaytmActivity.this, "Something went wrong!", VariableBag.ERROR);
                    // A failed token request ends the screen without reporting anything to the
                    // server.
                    finish();

                });
            }

            @Override
            public void onNext(FULL_Res res) {

                // Posted to the UI thread because the SDK is started from here and needs the
                // activity on its main thread.
                runOnUiThread(() -> {
                    Tools.log("Resquet:" + res.getORDERID());
                    // Must be set before callPatemSdk, which reads txtToken into the PaytmOrder; a
                    // null TXNTOKEN in the response is passed through as null.
                    txtToken = res.getTXNTOKEN();
                    callPatemSdk();

                });
            }
        };

        // Arguments in order: an empty first value, merchant id and key from the gateway settings,
        // ord_id, a fixed callback URL, the literal "FULL" and the amount. The network work runs
        // on the io scheduler and results come back on a new thread.
        callJson.generateTokenFUllCall("", payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(),
                ord_id, "https://dev.gateway.example/","FULL",paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(subcriberCheckLogin);
    }

    /**
     * Builds the PaytmOrder from ord_id, the merchant id, txtToken and the chosen amount, then
     * starts the SDK with callbacks that report each outcome through transection. Any exception
     * while building or starting the transaction is only logged, leaving the activity open with no
     * token request retried.
     */
    private void callPatemSdk() {
        try {
            // The amount string here must be the same value that was sent in the token request;
            // both places use the same wallet-or-plain choice.
            PaytmOrder Order = new PaytmOrder(ord_id,
                    payCurrentGateway.getMerchantId(),
                    txtToken,
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount());

            // Each callback first stores the charged amount in the payload, because the penalty
            // branch of transection reads it back with getPaymentTransactionsAmount.
            TransactionManager transactionManager = new TransactionManager(Order,
                    new PaytmPaymentTransactionCallback() {
                        @Override
                        public void onTransactionResponse(Bundle bundle) {
                            // The amount string is round-tripped through double, so "150" is
                            // stored as "150.0". A non-numeric amount throws NumberFormatException
                            // here, before anything is reported.
                            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance()
                                    ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())
                                    : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                            // A null bundle is treated as a failure for ord_id, with no status to
                            // inspect.
                            if (bundle != null) {
                                Tools.log("Response (onTransactionResponse) : " + bundle.toString());

                                // STATUS is compared ignoring case; TXN_SUCCESS and TXN_FAILURE
                                // are the only values that reach the server.
                                if (bundle.getString("STATUS") != null && bundle.getString("STATUS").length() > 0
                                        && bundle.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                                    // On success the gateway's TXNID, not ord_id, is what
                                    // transection sends as the order id.
                                    transection(bundle.getString("TXNID"), "success");
                                } else if (bundle.getString("STATUS") != null && bundle.getString("STATUS").length() > 0
                                        && bundle.getString("STATUS").equalsIgnoreCase("TXN_FAILURE")) {
                                    // Failures inside a response bundle report the payload's order
                                    // id, while the other failure callbacks report ord_id.
                                    transection(paymentPayload.getOrderId(), "failed");
                                } else {
                                    // Any other status only shows a toast and closes the screen,
                                    // so no server update is sent for it.
                                    Tools.toast(PayWithPaytmActivity.this, "Something went wrong!", 0);
                                    finish();
                                }

                            } else {
                                // A missing bundle reports ord_id as failed.
                                transection(ord_id, "failed");
                            }
                        }

                        @Override
                        public void networkNotAvailable() {
                            // Network loss, load errors, cancellation and UI errors all follow the
                            // same pattern: store the amount, then report ord_id as "failed".
                            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance()
                                    ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())
                                    : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                            // Sent before logging, so the server update starts even when the
                            // device reports no network; its onError then shows the network
                            // warning.
                            transection(ord_id, "failed");
                            Tools.log("network not available ");
                        }

                        @Override
                        public void onErrorProceed(String message) {
                            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance()
                                    ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())
                                    : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                            // The SDK's error message is only logged and is not sent to the
                            // server.
                            transection(ord_id, "failed");
                            Tools.log(" onErrorProcess " + message);
                        }

                        @Override
                        public void onTransactionCancel(String s) {
                            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance()
                                    ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())
                                    : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                            // A user cancel is reported the same way as a gateway failure, with
                            // status "2".
                            transection(ord_id, "failed");
                            Tools.log(" transaction cancel " + s);
                        }

                        @Override
                        public void onErrorLoadingWebPage(String s, String s1) {
                            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance()
                                    ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())
                                    : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                            // Both strings from the page-load error are only logged.
                            transection(ord_id, "failed");
                            Tools.log(" error loading web " + s + "--" + s1);
                        }

                        @Override
                        public void someUIErrorOccurred() {
                            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance()
                                    ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())
                                    : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                            // A UI initialisation error inside the SDK is also reported as a
                            // failed payment.
                            transection(ord_id, "failed");
                            Tools.log(" UI error Some error occured while initializing UI of Payment Gateway Activity");
                        }

                    });
            // App invoke is turned off, so the SDK does not hand the payment to a separately
            // installed Paytm app and runs checkout itself.
            transactionManager.setAppInvokeEnabled(false);

            // Turns on the SDK's assist feature for this transaction.
            transactionManager.setEnableAssist(true);
            // Starts checkout from this activity; the outcome arrives through the callback object
            // above.
            transactionManager.startTransaction(this);

        } catch (Exception e) {
            // Errors from building or starting the transaction are only printed; the user sees no
            // message and the screen stays open.
            e.printStackTrace();
        }
    }


    /**
     * Reports a finished payment to the server. The payment type picks one of six request shapes,
     * and the server reply drives a success or failure dialog. An empty msg does nothing at all.
     * For any other msg the call runs on io, the reply is handled on the UI thread, and a success
     * dialog stores the order in preferences before opening PaymentSucessActivity.
     */
    private void transection(String orderId, String msg) {
        // Callers pass "success" or "failed"; an empty string skips the whole report, including
        // the loading indicator.
        if (!msg.equalsIgnoreCase("")) {
            String mobl = preferenceManager.getKeyValueString("mobile");
            String nm = preferenceManager.getKeyValueString("firstName");
            String eml = preferenceManager.getKeyValueString("email");

            // Example: "success" or "SUCCESS" gives "1"; "failed", or any other text, gives "2".
            String status = msg.equalsIgnoreCase("success") ? "1" : "2";

            // Branches are tested in order with equalsIgnoreCase on the payload's payment type; a
            // type matching none of the named constants falls to the general payUpdate call at the
            // end.
            if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {

                // The loading indicator is shown before the request and hidden in every onNext and
                // onError, so each branch must keep that pairing.
                tools.showLoading();
                // The amount sent is again the wallet-or-plain gateway amount, which must match
                // the amount charged in the SDK; the trailing "Paytm" marks the gateway used.
                call.payPacakgeUpdate("payPacakgeUpdate", paymentPayload.getTransectionId(), status, paymentPayload.getPayment_getway_master_id(), paymentPayload.getUpi_id(),
                        paymentPayload.getMerchant_id(), paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(), preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE), preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), orderId,
                        paymentPayload.getPaymentDesc(),
                        preferenceManager.getKeyValueString("fullName"),
                        preferenceManager.getKeyValueString("mobile"),
                        preferenceManager.getKeyValueString("email"), "", "", "", "", "", msg, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                        paymentPayload.getPacakgeAmount(), paymentPayload.getTransaction_charges(),
                        paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), "Paytm")
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is delivered on a background thread because of
                        // observeOn(newThread), so the loading indicator and warning are posted to
                        // the UI thread.
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            tools.showWarning("network error updating database.please try later!");
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        // status is captured from the enclosing method, so this block always sees
                        // "1" or "2".
                        runOnUiThread(() -> {

                            tools.hideLoading();
                            // A null reply body is treated like a network error, so no dialog is
                            // shown and the user stays on this screen.
                            if (response == null) {
                                tools.showWarning("network error updating database.please try later!");
                            } else if (status.equals("1")) {

                                // The success dialog cannot be dismissed without pressing OK, so
                                // the preference writes and navigation below always run once it is
                                // shown.
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Success")
                                        .setMessage("Package plan activated successfully.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                    // This branch stores the numeric status and an empty type,
                                    // while the other branches store msg and the server reply
                                    // under the same keys.
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_ORDER_ID, orderId);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_STATUS, status);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_TYPE, "");
                                    Intent intent = new Intent(PayWithPaytmActivity.this, PaymentSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                            } else if (status.equals("2")) {
                                // The failure dialog can be cancelled, and it leaves the activity
                                // open after OK.
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Failed")
                                        .setMessage("Payment failed!").setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                            }
                        });

                    }
                });
            } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

                // Registration is sent as a multipart form: each field becomes its own text/plain
                // part, and the joining documents are sent as file parts.
                tools.showLoading();
                // The action name travels as a form part here instead of a plain argument, because
                // this request is multipart.
                RequestBody action = RequestBody.create("payPacakgeregistrationUpdate", MediaType.parse("text/plain"));
                RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.parse("text/plain"));
                RequestBody block_id = RequestBody.create(preferenceManager.getBlockId(), MediaType.parse("text/plain"));
                RequestBody floor_id = RequestBody.create(preferenceManager.getFloorId(), MediaType.parse("text/plain"));
                RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.parse("text/plain"));

                RequestBody firstName = RequestBody.create(preferenceManager.getKeyValueString("firstName"), MediaType.parse("text/plain"));
                RequestBody middleName = RequestBody.create(preferenceManager.getKeyValueString("middleName"), MediaType.parse("text/plain"));
                RequestBody company_name = RequestBody.create(preferenceManager.getKeyValueString("companyName"), MediaType.parse("text/plain"));
                RequestBody lastName = RequestBody.create(preferenceManager.getKeyValueString("lastName"), MediaType.parse("text/plain"));
                RequestBody fullName = RequestBody.create(preferenceManager.getKeyValueString("fullName"), MediaType.parse("text/plain"));
                RequestBody mobile = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.parse("text/plain"));
                RequestBody email = RequestBody.create(preferenceManager.getKeyValueString("email"), MediaType.parse("text/plain"));
                RequestBody user_profile_pic = RequestBody.create(preferenceManager.getKeyValueString("user_profile_pic"), MediaType.parse("text/plain"));
                // Fixed values: facilities_data is always "0" and platform is always "android" for
                // this request.
                RequestBody facilities_data = RequestBody.create("0", MediaType.parse("text/plain"));
                RequestBody firebase_token = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.parse("text/plain"));
                RequestBody platform = RequestBody.create("android", MediaType.parse("text/plain"));
                RequestBody gender = RequestBody.create(preferenceManager.getKeyValueString("gendr"), MediaType.parse("text/plain"));
                RequestBody ccd = RequestBody.create(preferenceManager.getKeyValueString("CCD"), MediaType.parse("text/plain"));
                RequestBody company_number = RequestBody.create(preferenceManager.getKeyValueString("company_number"), MediaType.parse("text/plain"));
                RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.parse("text/plain"));
                RequestBody society_address = RequestBody.create(preferenceManager.getKeyValueString("society_address"), MediaType.parse("text/plain"));

                RequestBody payment_for = RequestBody.create(paymentPayload.getPaymentFor(), MediaType.parse("text/plain"));
                RequestBody payment_for_name = RequestBody.create(paymentPayload.getPaymentForName(), MediaType.parse("text/plain"));
                // orderId is sent twice, as orderId1 and order_id, filling two separate form
                // fields with the same value.
                RequestBody orderId1 = RequestBody.create(orderId, MediaType.parse("text/plain"));
                RequestBody order_id = RequestBody.create(orderId, MediaType.parse("text/plain"));
                RequestBody payment_desc = RequestBody.create(paymentPayload.getPaymentDesc(), MediaType.parse("text/plain"));
                // Several fields are sent as empty strings, matching the blanks passed in the
                // other branches.
                RequestBody payment_for_id = RequestBody.create("", MediaType.parse("text/plain"));
                RequestBody payment_for_id_name = RequestBody.create("", MediaType.parse("text/plain"));
                RequestBody order_status = RequestBody.create(msg, MediaType.parse("text/plain"));
                RequestBody order_info = RequestBody.create("", MediaType.parse("text/plain"));
                RequestBody payment_message = RequestBody.create(msg, MediaType.parse("text/plain"));
                RequestBody payment_request = RequestBody.create("", MediaType.parse("text/plain"));
                RequestBody payment_discount = RequestBody.create(paymentPayload.getPaymentDiscount(), MediaType.parse("text/plain"));
                RequestBody payment_amt = RequestBody.create(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), MediaType.parse("text/plain"));
                RequestBody package_amt = RequestBody.create(paymentPayload.getPacakgeId(), MediaType.parse("text/plain"));
                RequestBody paymentBalanceSheetId = RequestBody.create(paymentPayload.getPaymentBalanceSheetId(), MediaType.parse("text/plain"));
                RequestBody paymentFrom = RequestBody.create("Paytm", MediaType.parse("text/plain"));
                // Starts as null and becomes an empty list inside the try, so even if building the
                // parts fails, a list (possibly partial) is still sent.
                List<MultipartBody.Part> joiningDocument = null;
                try {
                    joiningDocument = new ArrayList<>();
                    // A document part already picked and stored in VariableBag.partsFilePick takes
                    // priority; otherwise one part is built per stored path.
                    if (VariableBag.partsFilePick == null) {
                        // Example: two paths produce parts named joining_doc[0] and
                        // joining_doc[1]. A null path list throws inside the try and leaves the
                        // list empty.
                        for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                            joiningDocument.add(prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                        }
                    } else {
                        joiningDocument.add(VariableBag.partsFilePick);
                    }
                } catch (Exception ee) {
                    // Failures while building document parts are only logged, and the request
                    // still goes out with whatever parts were added.
                    ee.printStackTrace();
                }

                RequestBody joinDate = RequestBody.create(paymentPayload.getJoiingDate(), MediaType.parse("text/plain"));
                RequestBody advocateCode = RequestBody.create(paymentPayload.getAdvocate_code(), MediaType.parse("text/plain"));
                RequestBody sanadDate = RequestBody.create(paymentPayload.getSanad_date(), MediaType.parse("text/plain"));
                RequestBody transectionId = RequestBody.create(paymentPayload.getTransectionId(), MediaType.parse("text/plain"));
                RequestBody statusBody = RequestBody.create(status, MediaType.parse("text/plain"));
                RequestBody gatewayMasterId = RequestBody.create(paymentPayload.getPayment_getway_master_id(), MediaType.parse("text/plain"));
                RequestBody merchantId = RequestBody.create(paymentPayload.getMerchant_id(), MediaType.parse("text/plain"));
                RequestBody merchantKey = RequestBody.create(paymentPayload.getMerchant_key(), MediaType.parse("text/plain"));
                // The "" + prefix turns null getters into the text "null" instead of passing null
                // to RequestBody.create.
                RequestBody salt = RequestBody.create("" + paymentPayload.getSalt_key(), MediaType.parse("text/plain"));
                RequestBody upiId = RequestBody.create("" + paymentPayload.getUpi_id(), MediaType.parse("text/plain"));
                RequestBody refer_type = RequestBody.create("" + paymentPayload.getRefer_type(), MediaType.parse("text/plain"));
                RequestBody refer_type_other = RequestBody.create("" + paymentPayload.getRefer_type_other(), MediaType.parse("text/plain"));
                RequestBody refer_user_id = RequestBody.create("" + paymentPayload.getRefer_user_id(), MediaType.parse("text/plain"));
                RequestBody pincode = RequestBody.create("" + paymentPayload.getPincode(), MediaType.parse("text/plain"));
                RequestBody refer_type_id = RequestBody.create("" + paymentPayload.getRefer_type_id(), MediaType.parse("text/plain"));
                RequestBody old_member = RequestBody.create(paymentPayload.getOld_member(), MediaType.parse("text/plain"));
                RequestBody old_membership_number = RequestBody.create(paymentPayload.getOld_membership_number(), MediaType.parse("text/plain"));
                // The argument order must match the multipart method's parameter order exactly,
                // since every value here is an untyped RequestBody.
                call.payPacakgeregistrationUpdate(action, gatewayMasterId, upiId, merchantId, merchantKey, salt, transectionId, statusBody, society_address, block_id, floor_id
                        , society_id, unit_id, company_name, firstName, middleName, lastName, fullName, mobile, email, user_profile_pic, facilities_data
                        , firebase_token, platform, gender, ccd, company_number, payment_for, payment_for_name, orderId1, order_id, payment_desc, payment_for_id, payment_for_id_name
                        , order_status, order_info, payment_message, payment_request, payment_discount, payment_amt, package_amt, paymentBalanceSheetId, paymentFrom, joiningDocument, joinDate, advocateCode, sanadDate, refer_type, refer_type_id, refer_type_other, refer_user_id, pincode, old_member, old_membership_number)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            tools.showWarning("network error updating database.please try later!");
                        });
                    }

                    @Override
                    public void onNext(String response) {


                        // Same reply handling as the package-plan branch, but the success dialog
                        // stores msg and the raw server reply instead of the status code.
                        runOnUiThread(() -> {

                            tools.hideLoading();
                            if (response == null) {
                                tools.showWarning("network error updating database.please try later!");
                            } else if (status.equals("1")) {

                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Success")
                                        .setMessage("Registration successful.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_ORDER_ID, orderId);
                                    // msg is "success" in this block, since status "1" only comes
                                    // from that value.
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_STATUS, msg);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_TYPE, response);
                                    Intent intent = new Intent(PayWithPaytmActivity.this, PaymentSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                            } else if (status.equals("2")) {
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Failed")
                                        .setMessage("Payment failed!").setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                            }
                        });

                    }
                });

            } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {

                // The buy-sell plan and priority branches send the same UpdateBuySellPlan request
                // and differ only in the fixed type code ("4" here, "5" below).
                tools.showLoading();
                // Wallet fields are sent as they are: the flag, the wallet amount, and the wallet
                // amount used, or "0" when the wallet is not used. The charges follow the same
                // wallet-or-plain choice as the amount.
                call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                        preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(),
                        paymentPayload.getPaymentForName(), "4", orderId,
                        paymentPayload.getPaymentDesc(),
                        preferenceManager.getKeyValueString("fullName"),
                        preferenceManager.getKeyValueString("mobile"),
                        preferenceManager.getKeyValueString("email"), "", "", "", "", "", msg, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                        paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                        paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                        paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                        paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(),
                        paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                        paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "Paytm", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(), (paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0"), preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This branch's warning text differs from the others, and it is also the
                        // text shown for a null reply below.
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            tools.showWarning("network error check and try later!");
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {

                            tools.hideLoading();
                            if (response == null) {
                                tools.showWarning("network error check and try later!");
                            } else if (status.equals("1")) {

                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Success")
                                        .setMessage("Package plan activated successfully.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();

                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_ORDER_ID, orderId);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_STATUS, msg);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_TYPE, response);
                                    Intent intent = new Intent(PayWithPaytmActivity.this, PaymentSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                            } else if (status.equals("2")) {
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Failed")
                                        .setMessage("Payment failed!").setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                            }
                        });

                    }
                });

            } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {

                // Same request as the buy-sell plan branch, but with type code "5".
                tools.showLoading();
                // The argument list matches the branch above in every position except the type
                // code.
                call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                        preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(),
                        paymentPayload.getPaymentForName(), "5", orderId,
                        paymentPayload.getPaymentDesc(),
                        preferenceManager.getKeyValueString("fullName"),
                        preferenceManager.getKeyValueString("mobile"),
                        preferenceManager.getKeyValueString("email"), "", "", "", "", "", msg, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                        paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                        paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                        paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                        paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(),
                        paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                        paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "Paytm", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(), (paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0"), preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            tools.showWarning("network error updating database.please try later!");
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {

                            tools.hideLoading();
                            if (response == null) {
                                tools.showWarning("network error updating database.please try later!");
                            } else if (status.equals("1")) {

                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Success")
                                        .setMessage("Package plan activated successfully.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_ORDER_ID, orderId);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_STATUS, msg);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_TYPE, response);
                                    Intent intent = new Intent(PayWithPaytmActivity.this, PaymentSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                            } else if (status.equals("2")) {
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Failed")
                                        .setMessage("Payment failed!").setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                            }
                        });

                    }
                });

            } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {

                // Penalty payments use UpdatePayPenalty with fixed type code "6".
                tools.showLoading();
                // The amount here is read from the payload, which the SDK callbacks set just
                // before calling transection. On the onActivityResult path this class does not set
                // it first. The wallet flag is always false and the wallet amount is always "0",
                // while wallet amount used still follows the payload.
                call.UpdatePayPenalty("UpdatePayPenalty", paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", orderId,
                        paymentPayload.getPaymentDesc(),
                        preferenceManager.getKeyValueString("fullName"),
                        preferenceManager.getKeyValueString("mobile"),
                        preferenceManager.getKeyValueString("email"), "", "", "", "", "", msg, "", paymentPayload.getPaymentDiscount(),
                        paymentPayload.getPaymentTransactionsAmount(),
                        paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(),
                        "Paytm", paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", (paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0"), preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            tools.showWarning("network error updating database.please try later!");
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {

                            tools.hideLoading();
                            if (response == null) {
                                tools.showWarning("network error updating database.please try later!");
                            } else if (status.equals("1")) {

                                // Only the message text differs from the other success dialogs;
                                // the preference writes and navigation are the same.
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Success")
                                        .setMessage("Penalty paid successfully.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();

                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_ORDER_ID, orderId);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_STATUS, msg);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_TYPE, response);
                                    Intent intent = new Intent(PayWithPaytmActivity.this, PaymentSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                            } else if (status.equals("2")) {
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Failed")
                                        .setMessage("Payment failed!").setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                            }
                        });

                    }
                });

            } else {

                // Fallback for any other payment type; the type itself is passed through, where
                // the named branches pass fixed codes.
                tools.showLoading();
                // Unlike the buy-sell calls, this sends the received maintenance id after the
                // received bill id instead of the package id.
                call.payUpdate("payUpdate", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), orderId,
                        paymentPayload.getPaymentDesc(),
                        preferenceManager.getKeyValueString("fullName"),
                        preferenceManager.getKeyValueString("mobile"),
                        preferenceManager.getKeyValueString("email"), "", "", "", "", "", msg, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                        paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                        paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                        paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(),
                        paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                        paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "Paytm", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(), (paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0"), preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            tools.showWarning("network error updating database.please try later!");
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {

                            tools.hideLoading();
                            if (response == null) {
                                tools.showWarning("network error updating database.please try later!");
                            } else if (status.equals("1")) {

                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Success")
                                        .setMessage("Package plan activated successfully.").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();

                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_ORDER_ID, orderId);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_STATUS, msg);
                                    preferenceManager.putKeyValueString(VariableBag.REGISTRATION_TYPE, response);
                                    Intent intent = new Intent(PayWithPaytmActivity.this, PaymentSucessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                            } else if (status.equals("2")) {
                                new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Failed")
                                        .setMessage("Payment failed!").setPositiveButton("ok", (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();

                            }
                        });

                    }
                });
            }

        }
    }


    /**
     * Registers the transaction with the server before payment, using a helper chosen by payment
     * type. On a success code it stores the returned transaction id in the payload and opens the
     * SDK; otherwise it shows an alert with the server message, or "network error!" when there is
     * no reply. callPatemSdk reads txtToken, which only startPayment sets.
     */
    final void callInitiate() {


        // The branch order and type tests match transection, so one payment is registered and
        // reported through the same type path.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {

            // The renew-package helper gets the payload, the service and ord_id, and reports back
            // through this lambda.
            IntiateRenewPacakage tokenTransaction = new IntiateRenewPacakage((response, status) -> {

                runOnUiThread(() -> {
                    // A null reply, or any status other than VariableBag.SUCCESS_CODE, stops here
                    // with an alert; the SDK is not opened.
                    if (response == null || !(response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))) {



                        new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Alert")
                                .setMessage(response!=null?response.getStatus_message():"network error!").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                            dialog.dismiss();

                        }).show();
                    } else {
                        // The server's transaction id is stored before the SDK starts, so
                        // transection later sends it back with the outcome.
                        paymentPayload.setTransectionId(response.getTransection_id());
                        callPatemSdk();

                    }

                });
            }, paymentPayload, "Paytm", PayWithPaytmActivity.this, call, ord_id);
            // Nothing happens until execute is called; the reply comes back through the lambda,
            // which posts to the UI thread.
            tokenTransaction.execute();


        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {


            // Built the same way as in transection's registration branch: a pre-picked part if
            // present, otherwise one joining_doc[i] part per stored path.
            List<MultipartBody.Part> joiningDocument = null;
            try {
                joiningDocument = new ArrayList<>();
                if (VariableBag.partsFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        joiningDocument.add(prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    joiningDocument.add(VariableBag.partsFilePick);
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // Professional-type documents follow the same rule, using VariableBag.partFilePick and
            // the payload's second path list.
            List<MultipartBody.Part> professionalTypeDoc = null;
            try {
                professionalTypeDoc = new ArrayList<>();
                // Example: three stored paths give professional_type_document[0] through [2].
                if (VariableBag.partFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocumentAgreePath.size(); i++) {
                        professionalTypeDoc.add(prepareFilePart("professional_type_document" + "[" + i + "]", paymentPayload.fileDocumentAgreePath.get(i)));
                    }
                } else {
                    professionalTypeDoc.add(VariableBag.partFilePick);
                }

            } catch (Exception ee) {
                ee.printStackTrace();

            }

            // The registration helper takes the application context rather than this activity,
            // along with both document lists; either list may be empty if building its parts
            // failed.
            IntiateRegitration value = new IntiateRegitration(call, getApplicationContext(), paymentPayload, "Paytm", joiningDocument, professionalTypeDoc, (response, status) -> {

                runOnUiThread(() -> {

                    if (response == null || !(response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))) {



                        new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Alert")
                                .setMessage(response!=null?response.getStatus_message():"network error!").setCancelable(false).setPositiveButton("ok", (dialog, which) -> {
                            dialog.dismiss();

                        }).show();
                    } else {
                        paymentPayload.setTransectionId(response.getTransection_id());
                        callPatemSdk();


                    }

                });
            });
            // As with the other helpers, the request starts only when execute runs.
            value.execute();


        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {

            // The initiate request sends "Initiate" where transection sends the outcome. It also
            // passes the fixed code "4", the payload's stored transaction amount, and wallet flag
            // false with wallet amount "0".
            InitiateBuySellTransaction tokenTransaction = new InitiateBuySellTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", paymentPayload.getOrderId(),
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"), "", "", "",
                    "", "", "Initiate", "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(),
                    preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "Paytm",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (response, status) -> {

                runOnUiThread(() -> {


                    // Here the success test comes first, but the outcome matches the earlier
                    // branches: success opens the SDK, and anything else shows the alert.
                    if (response != null && response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        paymentPayload.setTransectionId(response.getTransection_id());
                        callPatemSdk();
                    } else {
                        new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Alert")
                                .setMessage(response != null ? response.getStatus_message() : "network error!").setCancelable(false).setPositiveButton("ok", (dialog, which) -> dialog.dismiss()).show();

                    }

                });
            });
            // Reply handling comes back through the lambda above.
            tokenTransaction.execute();

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {

            // Identical to the buy-sell plan initiate except for the type code "5".
            InitiateBuySellTransaction tokenTransaction = new InitiateBuySellTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", paymentPayload.getOrderId(),
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"), "", "", "",
                    "", "", "Initiate", "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(),
                    preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "Paytm",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (response, status) -> {

                runOnUiThread(() -> {

                    if (response != null && response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        paymentPayload.setTransectionId(response.getTransection_id());
                        callPatemSdk();
                    } else {
                        new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Alert")
                                .setMessage(response != null ? response.getStatus_message() : "network error!").setCancelable(false).setPositiveButton("ok", (dialog, which) -> dialog.dismiss()).show();

                    }

                });
            });
            tokenTransaction.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {

            // The penalty helper takes the same argument list as the buy-sell helper, with type
            // code "6".
            InitiatePenaltyTransaction tokenTransaction = new InitiatePenaltyTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", paymentPayload.getOrderId(),
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"), "", "", "",
                    "", "", "Initiate", "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(),
                    preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "Paytm",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (response, status) -> {

                runOnUiThread(() -> {

                    if (response != null && response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        paymentPayload.setTransectionId(response.getTransection_id());
                        callPatemSdk();

                    } else {
                        new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Alert")
                                .setMessage(response != null ? response.getStatus_message() : "network error!").setCancelable(false).setPositiveButton("ok", (dialog, which) -> dialog.dismiss()).show();

                    }

                });
            });
            tokenTransaction.execute();

        } else {

            // Fallback initiate for all other types; it passes the payment type itself and the
            // received maintenance id, matching the payUpdate call in transection.
            InitiateTransaction tokenTransaction = new InitiateTransaction(paymentPayload,
                    call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), paymentPayload.getOrderId(),
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"), "", "", "",
                    "", "", "Initiate", "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(),
                    preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(), "Paytm",
                    paymentPayload.getTransaction_charges(), paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (response, status) -> {

                runOnUiThread(() -> {


                    // On success the stored transaction id is reused by whichever transection
                    // branch reports the outcome.
                    if (response != null && response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        paymentPayload.setTransectionId(response.getTransection_id());
                        callPatemSdk();
                    } else {
                        new AlertDialog.Builder(PayWithPaytmActivity.this).setTitle("Payment Alert")
                                .setMessage(response != null ? response.getStatus_message() : "network error!").setCancelable(false).setPositiveButton("ok", (dialog, which) -> dialog.dismiss()).show();

                    }

                });
            });
            // This is the last branch; every payment type ends in exactly one execute call.
            tokenTransaction.execute();

        }
    }


    /**
     * Wraps a file path as a multipart form part with the given part name and the file's own name
     * as its filename.
     */
    private MultipartBody.Part prepareFilePart(String partName, String pathImage) {
        // The path is not checked; a missing file is only noticed when OkHttp reads it while
        // writing the request.
        File file = new File(pathImage);
        // The body is sent with the multipart/form-data media type, whatever the file's real type.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        // The filename sent is the last path segment, so two paths ending in the same name send
        // the same filename under different part names.
        return MultipartBody.Part.createFormData(partName, file.getName(), fileBody);
    }


    /**
     * None of this activity's own fields are written to outState. If the activity is recreated,
     * onCreate reads the same intent extras again and starts a new token request.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
