/*
 * Takes a payment payload and gateway settings from the launching Intent, creates a Razorpay order
 * for the amount, registers a pending transaction with the app server, then opens Razorpay
 * Checkout for the user. onCreate checks the extras and calls startPayment. startPayment builds
 * the order and the checkout options on a worker thread and then calls callInitiate, whose helper
 * callbacks open Checkout on the UI thread only after the server accepts the pending record.
 * Razorpay reports back through onPaymentSuccess or onPaymentError, and both call
 * transactionDetail to post the outcome to the endpoint that matches the payload's payment type.
 * The fields paymentPayload, payCurrentGateway, orderId, options and razorpay are shared across
 * these threads and steps, so startPayment must run before any of the later methods.
 */
package com.daldalix.payment.razorPay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldalix.R;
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
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.razorpay.Checkout;
import com.razorpay.Order;
import com.razorpay.Payment;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.RazorpayClient;
import com.razorpay.RazorpayException;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements PaymentResultWithDataListener so that Checkout, opened with this activity, delivers
 * the payment outcome to onPaymentSuccess or onPaymentError below.
 */
public class PayWithRazorPayActivity extends AppCompatActivity  implements PaymentResultWithDataListener {
    /**
     * Created in startPayment on the calling thread, before the worker thread starts. It is opened
     * only from the initiate callbacks in callInitiate, so it always exists by the time those
     * callbacks run.
     */
    Checkout checkout;
    /**
     * REST client built once in onCreate from stored credentials. Every initiate helper and every
     * update request in transactionDetail goes through it.
     */
    RestCall call;
    /**
     * Source of the stored ids, names, contact details, role and language id read throughout. It
     * is created first in onCreate because the REST client is built from its values.
     */
    PreferenceManager preferenceManager;
    /**
     * Server-side Razorpay client, built inside startPayment's worker thread from the gateway's
     * merchant id and key. onPaymentSuccess reuses it for capture, so it stays null if order
     * creation never started.
     */
    RazorpayClient razorpay = null;
    /**
     * Order returned by Razorpay. Its string form is parsed again into jsonObjectOrder only to
     * read the order id.
     */
    Order order = null;
    CommonResponse commonResponse = null;
    /**
     * options is filled on startPayment's worker thread and read by checkout.open on the UI thread
     * inside each initiate callback. callInitiate is called only after every option has been put,
     * so Checkout never sees a half-built object.
     */
    JSONObject jsonObjectOrder, options;
    /**
     * Instance used for the loading view and the result dialogs. The static Tools.toast is used
     * for short messages.
     */
    Tools tools;
    /**
     * Razorpay order id set in startPayment. callInitiate sends it to the app server as the
     * pending record's reference, and onPaymentError passes it to transactionDetail as the
     * transaction id, because that path has no payment id.
     */
    String orderId;
    /**
     * Payload received through the Intent and changed in place. This class writes the amount,
     * charges, order id and server transaction id into it, and the initiate helpers and
     * transactionDetail read those values back, so the order of writes matters.
     */
    PaymentPayload paymentPayload;
    /**
     * Gateway settings from the Intent: merchant credentials, currency, and amount and charge
     * strings. Each amount and charge has a wallet and a non-wallet variant, chosen throughout by
     * paymentPayload.isUseWalletBalance().
     */
    PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    @BindView(R.id.PayWithRazorPayActivityLLoading)
    LinearLayout PayWithRazorPayActivityLLoading;
    /**
     * Only forwards to the superclass; this activity handles no request code here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * The order of setup matters. The layout must be set before ButterKnife.bind, and
     * preferenceManager must exist before the RestCall is built, because the base URL, API key,
     * user id and password all come from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_razor_pay);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        // The password argument is derived by Tools.getCurrentPassword from the society id, the
        // registered user id and the stored mobile number. A change to any of those stored values
        // changes the credentials sent with every request made through call.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Preloading starts before any order exists, so Checkout can get ready while the order is
        // being created on the worker thread.
        Checkout.preload(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        // Both extras are required. If the bundle is missing, or either value is null, the
        // activity finishes with an error toast and startPayment is never reached. Every later
        // method can therefore assume both fields are non-null.
        if (bundle != null) {
            // Both values are read as Serializable under these exact keys, so the launching code
            // must put them with the same keys and Serializable types.
            paymentPayload = (PaymentPayload) bundle.getSerializable("paymentPayload");
            payCurrentGateway = (PaymentGatewayResponse.PaymentsGateway) bundle.getSerializable("payCurrentGateway");
            if (paymentPayload == null || payCurrentGateway == null) {
                finish();
                Tools.toast(this, "Payment data missing", VariableBag.ERROR);
                return;
            }
            // Reached only with both extras present. startPayment hands the slow work to a worker
            // thread, so onCreate returns without waiting for the order.
            startPayment();
        } else {
            finish();
            Tools.toast(this, "Payment data missing", VariableBag.ERROR);
        }


    }


    /**
     * Returns a value from min up to max minus one: nextInt(max - min) gives 0 to max-min-1 before
     * min is added. For the call in startPayment, getRandomNumber(1000, 9999) yields 1000 to 9998.
     * If max is not greater than min, nextInt throws IllegalArgumentException. A new Random is
     * created on each call.
     */
    public int getRandomNumber(int min, int max) {
        return (new Random()).nextInt(max - min) + min;
    }


    /**
     * Checkout calls this on failure. The failure is recorded against the order id, because here s
     * carries an error JSON text rather than a payment id.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

        // Runs on the UI thread, so the toast and the loading view shown by transactionDetail are
        // touched from there. onPaymentSuccess does not wrap its own call this way.
        runOnUiThread(() -> {

            try {
                // Resets the payload amount to the gateway amount formatted as a double, so "250"
                // becomes "250.0". The wallet variant is used when wallet balance applies. The
                // penalty and property-plan updates send this value.
                paymentPayload.setPaymentTransactionsAmount(paymentPayload.isUseWalletBalance() ? String.valueOf(Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet())) : String.valueOf(Double.parseDouble(payCurrentGateway.getTransactionAmount())));

                // s is read as JSON whose error description is shown to the user. If it is not
                // valid JSON, the JsonSyntaxException is only printed and no toast appears.
                RazorPayResponse razorPayResponse = new Gson().fromJson(s, RazorPayResponse.class);
                Tools.toast(PayWithRazorPayActivity.this, "" + razorPayResponse.getError().getDescription(), VariableBag.ERROR);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Sits after the try block, so the failure is posted to the server even when the error
            // text could not be parsed. The status "2" selects the failure text in
            // transactionDetail.
            transactionDetail(orderId, "2");

        });


    }


    /**
     * s is the Razorpay payment id. It is posted as the transaction id and then captured. Only
     * JSONException is caught here, so a NumberFormatException from an amount string propagates
     * out of this callback.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {


        try {
            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance() ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet()) : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
            // Success is posted before the capture request is even sent. The server update neither
            // waits for nor depends on the capture result.
            transactionDetail(s, "1");


            JSONObject captureJsonObject = new JSONObject();
            // Amount in the currency's smallest unit: the gateway string is multiplied by 100 and
            // rounded, so "499.50" becomes 49950. It uses the same formula and the same wallet
            // choice as startPayment, so it matches the amount the order was created with.
            captureJsonObject.put("amount", Math.round(Double.parseDouble(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount()) * 100));
            // The currency here is the fixed value "INR", while the order in startPayment was
            // created with payCurrentGateway.getCurrency().
            captureJsonObject.put("currency", "INR");

            // Capture goes over the network through the RazorpayClient from startPayment, so it
            // runs on its own thread. A RazorpayException there is caught and ignored, and nothing
            // reports the capture outcome to the user or the server.
            new Thread(() -> {
                try {
                    Payment capturedPayment = razorpay.payments.capture(s, captureJsonObject);
                    capturedPayment.toJson().toString();
                } catch (RazorpayException e) {

                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares Checkout on the calling thread, then creates the order and builds the options on a
     * worker thread, because RazorpayClient makes blocking network calls. Any exception in the
     * worker ends the activity with a toast carrying the exception's message. The outer catch
     * covers only the Checkout setup and the thread start.
     */
    public void startPayment() {

        try {
            this.checkout = new Checkout();
            // The merchant id is the key Checkout uses for the account. The same value is the
            // first credential of the RazorpayClient below, so the order and the checkout belong
            // to one account.
            checkout.setKeyID(payCurrentGateway.getMerchantId());
            checkout.setImage(R.drawable.logo_finca);

            new Thread(() -> {
                try {
                    // Kept in a field rather than a local because onPaymentSuccess reuses it for
                    // capture after the user pays.
                    razorpay = new RazorpayClient(payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey());

                    JSONObject orderRequest = new JSONObject();

                    // Amount in the smallest currency unit, rounded and then cast to int:
                    // "1250.75" gives 125075. Amounts above 21474836.47 do not fit the int cast. A
                    // null amount string throws NullPointerException and a non-numeric one
                    // NumberFormatException; both are caught below and end the activity. The same
                    // value goes into the order request and the checkout options, so the two
                    // agree.
                    int totalAmount = (int) Math.round(Double.parseDouble(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount()) * 100);


                    // Stores the formatted amount on the payload before callInitiate runs, so the
                    // initiate helpers read getPaymentTransactionsAmount already set; "100" is
                    // stored as "100.0". Charges are copied from the non-wallet
                    // getTransactionCharges whether or not the wallet is used.
                    paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance() ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet()) : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
                    paymentPayload.setTransaction_charges(payCurrentGateway.getTransactionCharges());

                    orderRequest.put("amount", totalAmount);
                    // The receipt is "txn_" plus a four-digit number from getRandomNumber, for
                    // example "txn_4821". With fewer than nine thousand possible values, two
                    // orders can get the same receipt.
                    orderRequest.put("receipt", "txn_" + getRandomNumber(1000, 9999));
                    orderRequest.put("currency", payCurrentGateway.getCurrency());
                    orderRequest.put("payment_capture", true);


                    // Blocks on the network until Razorpay returns the order. The order id read
                    // next is needed by both the checkout options and callInitiate.
                    order = razorpay.orders.create(orderRequest);
                    jsonObjectOrder = new JSONObject(String.valueOf(order));

                    // getString throws JSONException if the order lacks "id". The catch below
                    // handles it and ends the activity before callInitiate.
                    orderId = jsonObjectOrder.getString("id");
                    // Also stored on the payload, so helpers and update requests that read only
                    // the payload see the same order id as the field.
                    paymentPayload.setOrderId(orderId);


                    // Options passed to checkout.open. order_id ties the checkout to the order
                    // just created, and amount repeats totalAmount.
                    this.options = new JSONObject();
                    options.put("name", paymentPayload.getUserName());
                    options.put("description", paymentPayload.getFacilityName());
                    options.put("currency", payCurrentGateway.getCurrency());
                    options.put("order_id", orderId);
                    options.put("payment_capture", true);
                    options.put("send_sms_hash", true);
                    options.put("amount", totalAmount);

                    JSONObject theme = new JSONObject();
                    JSONObject dashOption = new JSONObject();
                    // The theme color comes from a string resource. The same theme object is also
                    // nested under DASH_OPTIONS.
                    theme.put("color", getString(R.string.colorPrimary));
                    dashOption.put("theme", theme);
                    options.put("theme", theme);
                    options.put("DASH_OPTIONS", dashOption);
                    JSONObject prefill = new JSONObject();
                    // The stored email is used only when it is longer than four characters. A
                    // stored value of exactly four characters, or an empty one, falls back to the
                    // fixed address.
                    prefill.put("email", preferenceManager.getKeyValueString("email").length() > 4 ? preferenceManager.getKeyValueString("email") : "contact@app.com");
                    // The contact is the stored country code and mobile number joined with no
                    // separator.
                    prefill.put("contact", preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString(VariableBag.USER_Mobile));

                    JSONObject retry = new JSONObject();
                    // retry is sent enabled with max_count 0. Both values go to Checkout unchanged
                    // inside options.
                    retry.put("enabled", true);
                    retry.put("max_count", 0);
                    options.put("retry", retry);
                    options.put("prefill", prefill);

                    // Called from the worker thread once options and orderId are set. Every
                    // callInitiate callback switches to the UI thread before opening Checkout.
                    callInitiate();
                } catch (Exception e) {
                    // Failures before callInitiate, including network, JSON and amount-parsing
                    // errors, close the activity on the UI thread and show the fixed text followed
                    // by the exception's message.
                    runOnUiThread(() -> {
                        e.getLocalizedMessage();
                        finish();
                        Tools.toast(PayWithRazorPayActivity.this, "Payment data missing " + e.getLocalizedMessage(), VariableBag.ERROR);
                    });

                }
            }).start();


        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
            finish();
            Tools.toast(this, "Payment data missing " + e.getLocalizedMessage(), VariableBag.ERROR);
        }
    }

    /**
     * Registers a pending transaction with the app server before Checkout opens. The branch is
     * chosen by comparing getPaymentTypeFor() case-insensitively with VariableBag constants in a
     * fixed order, and InitiateTransaction handles every type not matched. On a success status
     * each callback stores the server's transaction id on the payload, which transactionDetail
     * later sends back, and opens Checkout. Otherwise it shows a non-cancelable alert whose OK
     * button does nothing, and the activity stays open with no checkout.
     */
    private void callInitiate() {

        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            // Package-plan path. This helper takes the callback first, then the payload, the
            // gateway name "RazorPay", the activity, the REST client and the order id, and
            // execute() starts the request.
            new IntiateRenewPacakage((commonResponse, success) -> this.runOnUiThread(() -> {
                // commonResponse is checked for null before getStatus is called. When it is null,
                // the alert shows "Payment failed" instead of a server message.
                if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    paymentPayload.setTransectionId(commonResponse.getTransection_id());
                    // checkout.open is called only from these success callbacks, so payment starts
                    // only after the server has accepted the pending record.
                    checkout.open(PayWithRazorPayActivity.this, options);
                } else {
                    new AlertDialog.Builder(PayWithRazorPayActivity.this)
                            .setTitle("Payment Alert")
                            .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                            .setCancelable(false)
                            .setPositiveButton("ok", (dialog, which) -> {

                            }).show();
                }
            }), paymentPayload, "RazorPay", PayWithRazorPayActivity.this, call, orderId).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

            // Registration also uploads documents. Each list is set to a new empty list before its
            // loop, so if building a part throws, the parts already added are kept, the exception
            // is only printed, and the request still goes out.
            ArrayList<MultipartBody.Part> profilePart = null;
            ArrayList<MultipartBody.Part> professionalTypeDocumentPart = null;

            try {

                profilePart = new ArrayList<>();
                // A pre-built part in VariableBag.partsFilePick replaces the payload paths
                // entirely. Otherwise each path in fileDocAgreePath becomes a part named with its
                // index, so two paths give joining_doc[0] and joining_doc[1].
                if (VariableBag.partsFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        profilePart.add(prepareFilePart("joining_doc" + "[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    profilePart.add(VariableBag.partsFilePick);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                professionalTypeDocumentPart = new ArrayList<>();
                // Same rule for professional documents: VariableBag.partFilePick replaces
                // fileDocumentAgreePath, and each path becomes professional_type_document[0],
                // professional_type_document[1] and so on.
                if (VariableBag.partFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocumentAgreePath.size(); i++) {
                        professionalTypeDocumentPart.add(prepareFilePart("professional_type_document" + "[" + i + "]", paymentPayload.fileDocumentAgreePath.get(i)));
                    }
                } else {
                    professionalTypeDocumentPart.add(VariableBag.partFilePick);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The registration helper takes the REST client and application context first and the
            // callback last. Both part lists are passed even when they are empty.
            new IntiateRegitration(call, getApplicationContext(), paymentPayload, "RazorPay", profilePart, professionalTypeDocumentPart, (commonResponse, success) -> this.runOnUiThread(() -> {
                if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    paymentPayload.setTransectionId(commonResponse.getTransection_id());
                    // On success the transaction id stored here is also sent as tnx_id by the
                    // registration update in transactionDetail.
                    checkout.open(PayWithRazorPayActivity.this, options);
                } else {
                    new AlertDialog.Builder(PayWithRazorPayActivity.this)
                            .setTitle("Payment Alert")
                            .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                            .setCancelable(false)
                            .setPositiveButton("ok", (dialog, which) -> {

                            }).show();
                }
            })).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // Buy-sell plan. The code "4" fills the type slot, where the default branch passes
            // getPaymentTypeFor(). transactionDetail's buy-sell plan branch sends the same "4", so
            // the two must change together. The amount slot reads getPaymentTransactionsAmount,
            // which startPayment set before calling here.
            new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", orderId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", "Initiate", "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getCustomAmount(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (commonResponse, success) -> this.runOnUiThread(() -> {
                if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    paymentPayload.setTransectionId(commonResponse.getTransection_id());

                    checkout.open(PayWithRazorPayActivity.this, options);
                } else {
                    new AlertDialog.Builder(PayWithRazorPayActivity.this)
                            .setTitle("Payment Alert")
                            .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                            .setCancelable(false)
                            .setPositiveButton("ok", (dialog, which) -> {

                            }).show();
                }
            })).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Buy-sell priority uses the same helper with code "5". Its callback also copies the
            // server transaction id into the static VariableBag.TRANSECTION_ID, which the plan
            // branch does not do.
            new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", orderId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", "Initiate", "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getCustomAmount(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (commonResponse, success) -> this.runOnUiThread(() -> {
                if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    paymentPayload.setTransectionId(commonResponse.getTransection_id());
                    // Written to a static field, so the id stays readable by other code after this
                    // activity finishes.
                    VariableBag.TRANSECTION_ID = commonResponse.getTransection_id();
                    checkout.open(PayWithRazorPayActivity.this, options);
                } else {
                    new AlertDialog.Builder(PayWithRazorPayActivity.this)
                            .setTitle("Payment Alert")
                            .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                            .setCancelable(false)
                            .setPositiveButton("ok", (dialog, which) -> {

                            }).show();
                }
            })).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            // Penalty path uses InitiatePenaltyTransaction with code "6", the same code
            // transactionDetail's penalty branch sends.
            new InitiatePenaltyTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", orderId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", "Initiate", "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getCustomAmount(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (commonResponse, success) -> this.runOnUiThread(() -> {
                if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    paymentPayload.setTransectionId(commonResponse.getTransection_id());
                    VariableBag.TRANSECTION_ID = commonResponse.getTransection_id();
                    checkout.open(PayWithRazorPayActivity.this, options);
                } else {
                    new AlertDialog.Builder(PayWithRazorPayActivity.this)
                            .setTitle("Payment Alert")
                            .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                            .setCancelable(false)
                            .setPositiveButton("ok", (dialog, which) -> {

                            }).show();
                }
            })).execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_PROPERTY_PLAN)) {
            // Property plan passes the constant VariableBag.BUY_PROPERTY_PLAN itself in the type
            // slot instead of a numeric code; transactionDetail's property-plan branch does the
            // same.
            new InitiatePropertyPlanTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), VariableBag.BUY_PROPERTY_PLAN, orderId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", "Initiate", "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getCustomAmount(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), (commonResponse, success) -> this.runOnUiThread(() -> {
                if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    paymentPayload.setTransectionId(commonResponse.getTransection_id());
                    VariableBag.TRANSECTION_ID = commonResponse.getTransection_id();
                    checkout.open(PayWithRazorPayActivity.this, options);
                } else {
                    new AlertDialog.Builder(PayWithRazorPayActivity.this)
                            .setTitle("Payment Alert")
                            .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                            .setCancelable(false)
                            .setPositiveButton("ok", (dialog, which) -> {

                            }).show();
                }
            })).execute();
        } else {
            // Default for every other type, sending getPaymentTypeFor() as the type. Unlike the
            // branches above, it passes getPaymentReceivedMaintenanceId and
            // getPaymentMaintenanceId in the two slots where they pass getPacakgeId.
            new InitiateTransaction(paymentPayload, call, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), orderId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", "Initiate", "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getCustomAmount(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    (commonResponse, success) -> this.runOnUiThread(() -> {
                        // On success the server transaction id stored here is what payUpdate later
                        // sends alongside the Razorpay transaction id.
                        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            paymentPayload.setTransectionId(commonResponse.getTransection_id());
                            checkout.open(PayWithRazorPayActivity.this, options);
                        } else {
                            new AlertDialog.Builder(PayWithRazorPayActivity.this)
                                    .setTitle("Payment Alert")
                                    .setMessage(commonResponse != null ? commonResponse.getMessage() : "Payment failed")
                                    .setCancelable(false)
                                    .setPositiveButton("ok", (dialog, which) -> {

                                    }).show();
                        }
                    })).execute();
        }


    }

    /**
     * Posts the final outcome to the app server. status is "1" from onPaymentSuccess and "2" from
     * onPaymentError. paymentStatus compares status with == on references; both callers pass the
     * literals "1" or "2", and equal literals are the same interned String, so the success call
     * gets "Success". A status string built at runtime would give "Failed". The branches follow
     * callInitiate's order and type checks, so each type is updated through the endpoint matching
     * its initiate helper.
     */
    private void transactionDetail(String transactionId, String status) {
        //status==1 success
        //status==2 failure


        String paymentStatus = status == "1" ? "Success" : "Failed";
        // Stored in a static, so the success dialogs and the status screen read the same text. The
        // package-plan branch reads it back from here rather than from the local.
        VariableBag.PAYMENT_STATUS = paymentStatus;
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            // Package plan sends the raw code "1" or "2" both after the server transaction id and
            // in the later status slot, where other branches send the "Success" or "Failed" text.
            // The amount is the gateway string as given, not the formatted payload amount.
            tools.showLoading();
            call.payPacakgeUpdate("payPacakgeUpdate", paymentPayload.getTransectionId(), status,
                    paymentPayload.getPayment_getway_master_id(), paymentPayload.getUpi_id(),
                    paymentPayload.getMerchant_id(), paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(),
                    preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE),
                    preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), transactionId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", status, "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPacakgeAmount(),
                    paymentPayload.getTransaction_charges(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), "RazorPay")

                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        // Network or HTTP failures close the loading view and show the throwable
                        // in a toast. The activity stays open and no result is set.
                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            // The cast to String happens before the try block below, so its
                            // catches do not cover a response of any other type. The decrypted
                            // text is read by Gson into Root.
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();

                                try {
                                    // Any decrypt or parse error is only printed. The loading view
                                    // is already closed, so the user sees no dialog and the
                                    // activity stays open.
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    // Only status 200 completes the flow. Any other status shows
                                    // the server message in a dialog whose button does nothing and
                                    // leaves the activity open.
                                    if (root.getStatus() == 200)
                                    {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {

                                            // When the stored preference asks for it, the status
                                            // screen is started with the transaction id, the
                                            // status text and VariableBag.COMAN_QTY_AMOUNT. Either
                                            // way the caller then gets RESULT_OK and this activity
                                            // finishes.
                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                intent.putExtra("status", "" + VariableBag.PAYMENT_STATUS);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();

                                        });
                                    } else {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

            tools.showLoading();

            // Registration sends a multipart request. Each text value is wrapped as a text/plain
            // RequestBody, and the variables are passed positionally to
            // payPacakgeregistrationUpdate, so what the server gets in each field is decided by
            // argument order, not by the variable names.
            RequestBody apiFor = RequestBody.create("payPacakgeregistrationUpdate", MediaType.parse("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.parse("text/plain"));
            RequestBody Block = RequestBody.create(preferenceManager.getBlockId(), MediaType.parse("text/plain"));
            RequestBody BlockFloor = RequestBody.create(preferenceManager.getFloorId(), MediaType.parse("text/plain"));
            RequestBody BlockFloorUnit = RequestBody.create(preferenceManager.getUnitId(), MediaType.parse("text/plain"));
            RequestBody firstName = RequestBody.create(preferenceManager.getKeyValueString("firstName"), MediaType.parse("text/plain"));
            RequestBody middleName = RequestBody.create(preferenceManager.getKeyValueString("middleName"), MediaType.parse("text/plain"));
            RequestBody lastName = RequestBody.create(preferenceManager.getKeyValueString("companyName"), MediaType.parse("text/plain"));
            RequestBody fullName = RequestBody.create(preferenceManager.getKeyValueString("lastName"), MediaType.parse("text/plain"));
            RequestBody NumberSolo = RequestBody.create(preferenceManager.getKeyValueString("fullName"), MediaType.parse("text/plain"));
            RequestBody emailId = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.parse("text/plain"));
            RequestBody fcm = RequestBody.create(preferenceManager.getKeyValueString("email"), MediaType.parse("text/plain"));
            RequestBody contactPerson = RequestBody.create(preferenceManager.getKeyValueString("user_profile_pic"), MediaType.parse("text/plain"));
            RequestBody copen = RequestBody.create("0", MediaType.parse("text/plain"));
            RequestBody is_notifications = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.parse("text/plain"));
            RequestBody devicePlatform = RequestBody.create("android", MediaType.parse("text/plain"));
            RequestBody memberRole = RequestBody.create(preferenceManager.getKeyValueString("gendr"), MediaType.parse("text/plain"));
            RequestBody unitId = RequestBody.create(preferenceManager.getKeyValueString("CCD"), MediaType.parse("text/plain"));
            RequestBody Designation = RequestBody.create(preferenceManager.getKeyValueString("company_number"), MediaType.parse("text/plain"));
            RequestBody Occupation = RequestBody.create(preferenceManager.getLanguageId(), MediaType.parse("text/plain"));
            RequestBody concent_permission = RequestBody.create(preferenceManager.getKeyValueString("society_address"), MediaType.parse("text/plain"));
            RequestBody PaymentFor = RequestBody.create(paymentPayload.getPaymentFor(), MediaType.parse("text/plain"));
            RequestBody PaymentForName = RequestBody.create(paymentPayload.getPaymentForName(), MediaType.parse("text/plain"));
            // transactionId is the payment id on success or the order id on failure. It is sent
            // twice, as TransactionsId and as inviteCode.
            RequestBody TransactionsId = RequestBody.create(transactionId, MediaType.parse("text/plain"));


            RequestBody inviteCode = RequestBody.create(transactionId, MediaType.parse("text/plain"));
            RequestBody PaymentDesc = RequestBody.create(paymentPayload.getPaymentDesc(), MediaType.parse("text/plain"));
            RequestBody CustName = RequestBody.create("", MediaType.parse("text/plain"));    //send blank
            RequestBody CustPhone = RequestBody.create("", MediaType.parse("text/plain"));//send blank
            RequestBody CustEmail = RequestBody.create("", MediaType.parse("text/plain"));//send blank
            RequestBody TransactionsIdFromServer = RequestBody.create("", MediaType.parse("text/plain"));//send blank
            // TransactionsStatus carries the "Success" or "Failed" text, while tnx_status further
            // down carries the raw "1" or "2".
            RequestBody TransactionsStatus = RequestBody.create(paymentStatus, MediaType.parse("text/plain"));
            RequestBody MoveOwner = RequestBody.create("", MediaType.parse("text/plain"));//send blank
            RequestBody PaymentDiscount = RequestBody.create("" + paymentPayload.getPaymentDiscount(), MediaType.parse("text/plain"));
            // Amount is the gateway string chosen by wallet use, sent without reformatting.
            RequestBody PaymentAmount = RequestBody.create(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), MediaType.parse("text/plain"));
            RequestBody package_id = RequestBody.create(paymentPayload.getPacakgeId(), MediaType.parse("text/plain"));
            RequestBody payment_balance_sheet_id = RequestBody.create(paymentPayload.getPaymentBalanceSheetId(), MediaType.parse("text/plain"));
            RequestBody P_from = RequestBody.create("RazorPay", MediaType.parse("text/plain"));
            ArrayList<MultipartBody.Part> profilePart = null;

            // Joining documents are rebuilt the same way as in callInitiate, from
            // VariableBag.partsFilePick or fileDocAgreePath. Professional documents are not part
            // of this update.
            try {

                profilePart = new ArrayList<>();
                if (VariableBag.partsFilePick == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        profilePart.add(prepareFilePart("joining_doc" + "[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    profilePart.add(VariableBag.partsFilePick);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Registration details come from the payload. The fields built with "" + send the text
            // "null" when their getter returns null.
            RequestBody JoiningDate = RequestBody.create(paymentPayload.getJoiingDate(), MediaType.parse("text/plain"));
            RequestBody AdvocateCode = RequestBody.create(paymentPayload.getAdvocate_code(), MediaType.parse("text/plain"));
            RequestBody SanadDate = RequestBody.create(paymentPayload.getSanad_date(), MediaType.parse("text/plain"));
            // tnx_id is the server id stored by the initiate callback, which is separate from
            // TransactionsId, the Razorpay id.
            RequestBody tnx_id = RequestBody.create(paymentPayload.getTransectionId(), MediaType.parse("text/plain"));
            RequestBody tnx_status = RequestBody.create(status, MediaType.parse("text/plain"));
            RequestBody payment_getway_master_id = RequestBody.create(paymentPayload.getPayment_getway_master_id(), MediaType.parse("text/plain"));
            RequestBody merchant_id = RequestBody.create(paymentPayload.getMerchant_id(), MediaType.parse("text/plain"));
            RequestBody merchant_key = RequestBody.create(paymentPayload.getMerchant_key(), MediaType.parse("text/plain"));
            RequestBody salt_key = RequestBody.create("" + paymentPayload.getSalt_key(), MediaType.parse("text/plain"));
            RequestBody upi_id = RequestBody.create("" + paymentPayload.getUpi_id(), MediaType.parse("text/plain"));
            RequestBody refer_type = RequestBody.create("" + paymentPayload.getRefer_type(), MediaType.parse("text/plain"));
            RequestBody refer_type_id = RequestBody.create("" + paymentPayload.getRefer_type_id(), MediaType.parse("text/plain"));
            RequestBody refer_type_other = RequestBody.create("" + paymentPayload.getRefer_type_other(), MediaType.parse("text/plain"));
            RequestBody refer_user_id = RequestBody.create("" + paymentPayload.getRefer_user_id(), MediaType.parse("text/plain"));
            RequestBody pincode = RequestBody.create("" + paymentPayload.getPincode(), MediaType.parse("text/plain"));
            RequestBody old_member = RequestBody.create(paymentPayload.getOld_member(), MediaType.parse("text/plain"));
            RequestBody old_membership_number = RequestBody.create(paymentPayload.getOld_membership_number(), MediaType.parse("text/plain"));


            call.payPacakgeregistrationUpdate(apiFor, payment_getway_master_id, upi_id, merchant_id,
                    merchant_key, salt_key,
                    tnx_id, tnx_status,
                    concent_permission, Block, BlockFloor, societyId, BlockFloorUnit, lastName, firstName, middleName,
                    fullName, NumberSolo, emailId, fcm, contactPerson, copen, is_notifications, devicePlatform,
                    memberRole, unitId, Designation, PaymentFor,
                    PaymentForName, inviteCode,
                    TransactionsId, PaymentDesc, CustName, CustPhone, CustEmail, TransactionsIdFromServer, TransactionsStatus,
                    MoveOwner, PaymentDiscount, PaymentAmount, package_id, payment_balance_sheet_id, P_from,
                    profilePart, JoiningDate, AdvocateCode, SanadDate, refer_type, refer_type_id, refer_type_other,
                    refer_user_id, pincode, old_member, old_membership_number)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same failure handling as the other branches: loading closed, toast
                            // shown, activity left open.
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();

                                try {
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    if (root.getStatus() == 200)
                                    {
                                        // On success the flow matches the package-plan branch:
                                        // optional status screen, then RESULT_OK and finish.
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {
                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                intent.putExtra("status", "" + VariableBag.PAYMENT_STATUS);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();


                                        });
                                    } else {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {

            tools.showLoading();

            // Buy-sell plan update sends code "4" to match callInitiate, and the text status.
            // Amount and charges are gateway strings chosen by wallet use; the wallet flag, wallet
            // amount, and used wallet amount (or "0" without wallet) follow.
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                    preferenceManager.getBlockId(), preferenceManager.getFloorId(),
                    preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", transactionId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", paymentStatus, "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(),
                    paymentPayload.getCustomAmount(),
                    "RazorPay", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                    paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(),
                    paymentPayload.getWalletAmount(),
                    paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();

                                try {
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    if (root.getStatus() == 200)
                                    {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {
                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                // The status extra uses the local paymentStatus,
                                                // which holds the same text stored in
                                                // VariableBag.PAYMENT_STATUS at the top of this
                                                // method.
                                                intent.putExtra("status", "" + paymentStatus);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();

                                        });
                                    } else {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {

            tools.showLoading();

            // Priority shares the UpdateBuySellPlan endpoint and its action name with the plan
            // branch; only the code "5" tells the two apart on the server.
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                    preferenceManager.getBlockId(), preferenceManager.getFloorId(),
                    preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", transactionId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", paymentStatus, "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(),
                    paymentPayload.getPaymentMaintenanceId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), "RazorPay",
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(), paymentPayload.getPaymentDiscountAmount(),
                    paymentPayload.isUseWalletBalance(), paymentPayload.getWalletAmount(),
                    paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();

                                try {
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    if (root.getStatus() == 200)
                                    {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {
                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                intent.putExtra("status", "" + paymentStatus);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();


                                        });
                                    } else {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            tools.showLoading();

            // Penalty update sends code "6" with the formatted payload amount and payload charges
            // rather than the gateway strings, false and "0" in the wallet flag and wallet amount
            // slots, and the block unit name last.
            call.UpdatePayPenalty("UpdatePayPenalty", paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", transactionId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", paymentStatus, "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getPenaltyId(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                try {
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    if (root.getStatus() == 200)
                                    {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {
                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                intent.putExtra("status", "" + paymentStatus);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();


                                        });
                                    } else {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_PROPERTY_PLAN)) {
            tools.showLoading();

            // Property plan sends the same fields as the penalty update, plus the payload's
            // merchant id, key, salt key and gateway master id after the block unit name.
            call.UpdatePayPropertyPlan("UpdatePayPropertyPlan", paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), VariableBag.BUY_PROPERTY_PLAN, transactionId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", paymentStatus, "",
                    paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), "RazorPay", paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName(),
                    paymentPayload.getMerchant_id(), paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(), paymentPayload.getPayment_getway_master_id())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();

                                try {
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    if (root.getStatus() == 200)
                                    {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {
                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                intent.putExtra("status", "" + paymentStatus);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();


                                        });
                                    } else {
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });

        } else {
            tools.showLoading();

            // Default update through payUpdate for every type not matched above. It sends
            // getPaymentTypeFor() as the type and includes booking ids and the maintenance amount,
            // which the penalty and property branches omit.
            call.payUpdate("payUpdate", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), status, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), transactionId, paymentPayload.getPaymentDesc(),
                    preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "",
                    "", paymentStatus, "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(),
                    paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(),
                    paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name),
                    paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(),
                    paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(),
                    paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(),
                    paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(),
                    "RazorPay", paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                    paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(),
                    paymentPayload.getWalletAmount(),
                    paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                    preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.closeLoading();
                                Tools.toast(PayWithRazorPayActivity.this, e, VariableBag.ERROR);
                            });

                        }

                        @Override
                        public void onNext(Object response) {
                            String stResponse = (String) response;
                            runOnUiThread(() -> {
                                tools.closeLoading();

                                try {
                                    Root root = new Gson().fromJson(GzipUtils.decrypt(stResponse), Root.class);

                                    if (root.getStatus() == 200)
                                    {
                                        // This branch differs from the others: after the dialog,
                                        // the activity finishes with RESULT_OK only for facility
                                        // bookings, whether or not the status screen is shown. For
                                        // any other type it stays open and sets no result.
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {

                                            if (preferenceManager.getShowTransetionPopup()) {
                                                Intent intent = new Intent(PayWithRazorPayActivity.this, PaidTransationStatusActivity.class);
                                                intent.putExtra("txnid", "" + transactionId);
                                                intent.putExtra("status", "" + paymentStatus);
                                                intent.putExtra("amount", "" + VariableBag.COMAN_QTY_AMOUNT);
                                                startActivity(intent);
                                                dialog.dismiss();

                                                // A facility booking finishes with RESULT_OK after
                                                // the status screen starts. Other types leave this
                                                // activity running beneath the status screen.
                                                if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY_BOOKING)) {

                                                    Intent resultIntent = new Intent();
                                                    setResult(RESULT_OK, resultIntent);
                                                    finish();
                                                }

                                            } else {
                                                if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY_BOOKING)) {

                                                    Intent resultIntent = new Intent();
                                                    setResult(RESULT_OK, resultIntent);
                                                    finish();
                                                }
                                            }

                                        });
                                    } else {
                                        // As in every branch, a non-200 response only shows its
                                        // message and leaves the activity in place.
                                        tools.showSuccess(PayWithRazorPayActivity.this, "", root.getMessage(), false, (dialog, which) -> {


                                        });
                                    }


                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            });
                        }
                    });
        }

    }

    /**
     * Builds one multipart file part. The path is wrapped in a File without checking that the file
     * exists, and the part's file name is the path's last segment, so "/docs/id.pdf" is sent as
     * "id.pdf" under the given field name. The file is read when the request body is written, not
     * here.
     */
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
