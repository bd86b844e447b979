/*
 * Runs a CCAvenue payment inside a WebView. onCreate reads the payment payload, the gateway
 * amounts and the gateway parameters from the launching Intent, then GET_RSA_CALL fetches the
 * value sent as encRequest from the URL in the "rsa_key_url" extra. When that reply is usable,
 * callInitiate records the transaction with the app server through a helper chosen by payment
 * type. Only after the server answers with success does it post the form parameters to the gateway
 * page and swap the loading view for the WebView. Leaving through the arrow, system back or the
 * home item asks for confirmation, then transactionDetail reports the payment as failed to the
 * endpoint for that payment type and shows the server's reply. Network results arrive on
 * background threads, so every UI change goes through runOnUiThread.
 */
package com.daldalix.payment.ccAvenue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.nio.charset.StandardCharsets;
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
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Expects the Serializable extras "paymentPayload" and "payCurrentGateway" and the string extras
 * read in onCreate. The activity holds all payment state in its own fields for one screen
 * lifetime, and nothing here saves or restores it across recreation.
 */
public class CCAvenueWebViewActivity extends AppCompatActivity {
    public static final int RESULT_TRANSACTION_SUCCESS = 200;
    public static final int RESULT_TRANSACTION_DECLINED = 201;
    public static final int RESULT_TRANSACTION_ABORTED = 202;
    public static final int RESULT_TRANSACTION_UNKNOWN = 203;

    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @BindView(R.id.tvTitle)
    FincasysTextView tvTitle;

    /**
     * Kept GONE from onCreate until an initiate callback succeeds and the gateway form has been
     * posted. On every failure path the WebView stays hidden.
     */
    @BindView(R.id.webview)
    WebView myBrowser;

    /**
     * Shown from onCreate onward. It is hidden only in the same step that reveals the WebView, so
     * after an RSA error, a bad status code or an initiate failure the user keeps seeing it and
     * can only leave through back.
     */
    @BindView(R.id.paymentFetchDataActivityLLLoading)
    LinearLayout paymentFetchDataActivityLLLoading;

    WebSettings webSettings;
    Intent mainIntent;
    String vResponse;


    /**
     * Body text for the exit confirmation dialog, built once in onCreate and shared by onBackPress
     * and the home menu item.
     */
    String message;

    /**
     * Built in GET_RSA_CALL by joining every "Merchant_Id" value in the reply's "data" array, then
     * URL-encoded into vPostParams as encRequest.
     */
    String encVal;

    /**
     * Gateway parameters copied from Intent string extras once in onCreate. accessCode,
     * merchantID, orderID, amount, the merchant params and both URLs go to getRSA. accessCode,
     * merchantID and currency go into vPostParams.
     */
    String accessCode;
    String merchantID;
    String orderID;
    String currency;
    String amount;
    String redirectUrl;
    String cancelUrl;
    String transUrl;



    /**
     * call is built in onCreate against the app's base URL with the user's credentials, and it
     * serves every initiate and update request. restCall is rebuilt on each GET_RSA_CALL against
     * the "rsa_key_url" extra, with an empty second argument.
     */
    RestCall call;
    RestCall restCall;
    /**
     * Assigned only on the success branch of GET_RSA_CALL, right before callInitiate. callInitiate
     * has no other caller, so the initiate callbacks that post it always find it set.
     */
    String vPostParams;
    String TAG="*** CCAvenue";
    /**
     * Forwarded unchanged to getRSA and not used anywhere else in this class.
     */
    String merchantParam1;
    String merchantParam2;
    String merchantParam3;
    String merchantParam4;
    /**
     * Deserialized from the extras and then changed in place. onCreate sets the charges and the
     * amount, and the initiate callbacks set the transection id that transactionDetail later
     * sends. Every method after onCreate dereferences it, so it must be present.
     */
    PaymentPayload paymentPayload;
    /**
     * Source of the charges and amounts. Several branches of transactionDetail pick the wallet or
     * non-wallet amount and charges from it based on paymentPayload.isUseWalletBalance().
     */
    PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    /**
     * Supplies the society, unit and user ids, contact details, the language id and the localized
     * dialog title used across the requests.
     */
    PreferenceManager preferenceManager;
    CommonResponse commonResponse=null;

    /**
     * Provides the loading overlay (showLoading/stopLoading), localized strings and the navigation
     * used after a server reply.
     */
    Tools tools;


    /**
     * Order matters here. ButterKnife.bind must run before any bound view is touched. The payload
     * charges and amount must be set before GET_RSA_CALL, because the initiate helpers called
     * later read them from the payload.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue_web);
        ButterKnife.bind(this);
        mainIntent = getIntent();
        tools =new Tools(this);
        preferenceManager =new PreferenceManager(CCAvenueWebViewActivity.this);
        // DOM storage and JavaScript are turned on because the gateway page loads into this
        // WebView after the form post.
        webSettings = myBrowser.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        message = "Please be patient while your transaction is being processed \nDo not " + "\"close the window\" or press \"refresh\" or \"browser back/forward button\".";

        tvTitle.setText("Pay With CCAvenue");
        imgBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

         // With no extras at all, paymentPayload and payCurrentGateway stay null and the amount
         // setup below is skipped.
         Bundle extras = mainIntent.getExtras();
        if (extras != null) {
            paymentPayload = (PaymentPayload) extras.getSerializable("paymentPayload");
            payCurrentGateway = (PaymentGatewayResponse.PaymentsGateway) extras.getSerializable("payCurrentGateway");
        }
        // The last credential is derived by Tools.getCurrentPassword from the society id, the user
        // id and the stored mobile number, so all three must be in preferences before this screen
        // opens.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        accessCode = mainIntent.getStringExtra("access_code");
        orderID = mainIntent.getStringExtra("order_id");
        amount = mainIntent.getStringExtra("amount");
        currency = mainIntent.getStringExtra("currency");
        merchantID = mainIntent.getStringExtra("merchant_id");
        merchantParam1 = mainIntent.getStringExtra("merchant_param1");
        merchantParam2 = mainIntent.getStringExtra("merchant_param2");
        merchantParam3 = mainIntent.getStringExtra("merchant_param3");
        merchantParam4 = mainIntent.getStringExtra("merchant_param4");
        redirectUrl = mainIntent.getStringExtra("redirect_url");
        cancelUrl = mainIntent.getStringExtra("cancel_url");
        transUrl = mainIntent.getStringExtra("trans_url");
        if (paymentPayload != null) {
            // Charges are copied from the non-wallet field whatever the wallet setting. Some
            // transactionDetail branches instead pick the wallet charges themselves.
            paymentPayload.setTransaction_charges(payCurrentGateway.getTransactionCharges());
            // Both branches keep the amount's scale: "12.5" is stored as "12.5". payCurrentGateway is
            // read without a null check, so it must arrive whenever paymentPayload does.
            paymentPayload.setPaymentTransactionsAmount(String.valueOf(paymentPayload.isUseWalletBalance() ? Double.parseDouble(payCurrentGateway.getTransactionAmountUsingWallet()) : Double.parseDouble(payCurrentGateway.getTransactionAmount())));
        }

        // The WebView starts hidden and the loading layout visible, so the user never sees an
        // empty page while the RSA and initiate requests are in flight.
        myBrowser.setVisibility(View.GONE);
        paymentFetchDataActivityLLLoading.setVisibility(View.VISIBLE);
        // Starts the chain: RSA reply, then callInitiate, then the gateway form post.
        GET_RSA_CALL();

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();

        // Enabled from the start, so the system back gesture always opens the confirmation dialog
        // and never finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
               onBackPress();
            }
        });
    }

    /**
     * Handles the action bar home item with the same confirmation dialog as onBackPress and
     * returns true to consume it. Every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FincasysDialog fincasysDialogLogout = new FincasysDialog(CCAvenueWebViewActivity.this, 6);
                fincasysDialogLogout.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_exit"));
                fincasysDialogLogout.setContentText(message);
                fincasysDialogLogout.setCancelText("BACK");
                fincasysDialogLogout.setConfirmText("Cancel");
                fincasysDialogLogout.setCancelable(false);
                // The button labelled "BACK" only closes the dialog and the user stays on the
                // payment. The button labelled "Cancel" is the one that abandons the payment,
                // through confirmOptionsExit.
                fincasysDialogLogout.setCancelClickListener(FincasysDialog::cancel);
                fincasysDialogLogout.setConfirmClickListener(sweetAlertDialog -> {
                    confirmOptionsExit(fincasysDialogLogout, sweetAlertDialog);
                });
                fincasysDialogLogout.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shared by the toolbar arrow and the system back callback. Non-cancelable, so touching
     * outside does not dismiss it. Only its confirm button leads to confirmBackExit and the
     * failure report.
     */
    public void onBackPress() {
        FincasysDialog fincasysDialogLogout = new FincasysDialog(CCAvenueWebViewActivity.this, 6);
        fincasysDialogLogout.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_exit"));
        fincasysDialogLogout.setContentText(message);
        fincasysDialogLogout.setCancelText("BACK");
        fincasysDialogLogout.setConfirmText("Cancel");
        fincasysDialogLogout.setCancelable(false);
        fincasysDialogLogout.setCancelClickListener(FincasysDialog::cancel);
        fincasysDialogLogout.setConfirmClickListener(sweetAlertDialog -> {
            confirmBackExit(fincasysDialogLogout, sweetAlertDialog);
        });
        fincasysDialogLogout.show();
    }

    /**
     * Asks the RSA endpoint for the encRequest value, validates the reply's status and, on
     * success, builds vPostParams and hands off to callInitiate. Every outcome other than that
     * success ends with, at most, a toast.
     */
    public void GET_RSA_CALL() {
         // A new JSON client is created on every call, with its base URL taken from the
         // "rsa_key_url" extra.
         restCall = RestClient.createServiceJson(RestCall.class, mainIntent.getStringExtra("rsa_key_url") , "");
        // Work runs on the io scheduler, but results are delivered on a fresh thread rather than
        // the main thread. Each callback therefore wraps UI work in runOnUiThread.
        restCall.getRSA(accessCode, merchantID,orderID,merchantParam1,merchantParam2,merchantParam3,merchantParam4,redirectUrl,cancelUrl,amount).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable err) {
                // Only a toast is shown. The loading layout stays up and the WebView stays hidden,
                // so the user can only leave through the back dialog.
                runOnUiThread(() -> Toast.makeText(CCAvenueWebViewActivity.this, err.toString(), Toast.LENGTH_LONG).show());
            }

            @Override
            public void onNext(Object o) {
                // The whole reply is handled on the UI thread, so the later callInitiate call and
                // its WebView setup run there as well.
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = null;
                        try {
                            // The reply object's string form is parsed. Unlike the later reads, a
                            // parse failure is rethrown as an unchecked exception, so the outer
                            // catch for JSONException does not handle it.
                            jsonObject = new JSONObject(String.valueOf(o));
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // If "data", "status" or "Merchant_Id" is missing, JSONException goes to
                        // the outer catch. Nothing more happens and the loading view stays shown.
                        JSONArray jsonarray = jsonObject.getJSONArray("data");


                        // Every element overwrites status, so only the last element's status
                        // counts. With data [{"status":"3"},{"status":"0"}], status ends as "0"
                        // and "Wrong Currency!" is shown. An empty array leaves status as "" and
                        // falls through to the key-building branch.
                        String status= "";
                        for(int i=0; i < jsonarray.length(); i++){
                            JSONObject object1 = jsonarray.getJSONObject(i);
                            status=object1.getString("status");
                        }
                        // The codes are compared case-insensitively as strings. "0", "1" and "2"
                        // each only show a toast and stop the flow. Any other value, including "",
                        // is treated as success.
                        if(status.equalsIgnoreCase("0")){
                            Toast.makeText(CCAvenueWebViewActivity.this, "Wrong Currency!", Toast.LENGTH_LONG).show();
                        }
                        else if (status.equalsIgnoreCase("1")) {
                            Toast.makeText(CCAvenueWebViewActivity.this, "Wrong Access Code!", Toast.LENGTH_LONG).show();
                        }
                        else if (status.equalsIgnoreCase("2")) {
                            Toast.makeText(CCAvenueWebViewActivity.this, "Wrong Merchant ID!", Toast.LENGTH_LONG).show();
                        }
                        else {
                            StringBuilder rsa_Key = new StringBuilder();
                            for(int i=0; i < jsonarray.length(); i++){
                                JSONObject object1 = jsonarray.getJSONObject(i);
                                String keyPart=object1.getString("Merchant_Id");
                                // \s matches any whitespace, including tabs and newlines inside a
                                // part, and each character becomes one "+". So "a  b" becomes
                                // "a++b".
                                keyPart = keyPart.replaceAll("\\s", "+");
                                rsa_Key.append(keyPart);
                                rsa_Key.append("\n");

                            }
                            // Each part is followed by "\n" and then every "\n" is removed.
                            // Whitespace inside parts was already turned into "+", so only the
                            // added separators disappear and the result is a plain concatenation
                            // of the parts.
                            encVal = rsa_Key.toString();
                            encVal  = encVal.replace("\n","");
                            // The field, without the newlines, is the one URL-encoded into
                            // vPostParams: with parts "ab c" and "de", encRequest is sent as
                            // "ab+cde", which encodes to "ab%2Bcde".
                            // All values are form-encoded in UTF-8, so a space becomes "+". A null
                            // accessCode, merchantID or currency makes URLEncoder.encode throw.
                            // The language is fixed to "en".
                            vPostParams = "access_code=" + URLEncoder.encode(accessCode, "UTF-8") + "&merchant_id=" + URLEncoder.encode(merchantID, "UTF-8") + "&currency=" + URLEncoder.encode(currency, "UTF-8") + "&encRequest=" + URLEncoder.encode(encVal, "UTF-8") + "&language=" + URLEncoder.encode("en", "UTF-8");
                            // Runs only after vPostParams is assigned, which the initiate
                            // callbacks depend on when they post the form.
                            callInitiate();
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    }
                });



            }
        });

    }

    /**
     * Closes the dialog, then reports status "2" for the payload's order id. It runs even if the
     * gateway page was never opened, sending whatever transection id the payload currently holds.
     */
    private void confirmOptionsExit(FincasysDialog fincasysDialogLogout, FincasysDialog sweetAlertDialog) {
        fincasysDialogLogout.cancel();
        transactionDetail( paymentPayload.getOrderId(), "2");

    }

    /**
     * Same steps as confirmOptionsExit, reached from the arrow and system back instead of the home
     * menu item.
     */
    private void confirmBackExit(FincasysDialog fincasysDialogLogout, FincasysDialog sweetAlertDialog) {
        fincasysDialogLogout.cancel();
        transactionDetail( paymentPayload.getOrderId(), "2");

    }

    /**
     * Picks an initiate helper by paymentPayload.getPaymentTypeFor(), compared case-insensitively,
     * with the first match winning and anything unmatched going to InitiateTransaction. Every
     * helper's callback stops the loading overlay, stores the returned transection id on success
     * and posts vPostParams to the gateway. A null or non-success reply shows an alert instead.
     */
    void callInitiate() {
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            // The helper gets the payload, the gateway name "CCAvenue", this activity, the
            // authenticated client and the order id, and starts with execute().
            new IntiateRenewPacakage(new IntiateRenewPacakage.RenewPacakageResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseCheck, boolean succsess) {

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The overlay is stopped before the status check, so it is cleared on
                            // both the success and failure paths.
                            tools.stopLoading();
                            // A null reply and any status other than SUCCESS_CODE both lead to the
                            // alert branch.
                            if(commonResponseCheck!=null &&  commonResponseCheck.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                // Stored on the shared payload so a later transactionDetail sends
                                // this server-issued id with its update.
                                paymentPayload.setTransectionId(commonResponseCheck.getTransection_id());
                                try {
                                    // vPostParams holds only URL-encoded ASCII, so its UTF-8 bytes
                                    // match its characters one for one and the gateway receives
                                    // the form unchanged.
                                    myBrowser.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes(StandardCharsets.UTF_8));
                                    // The WebView is revealed only after postUrl returns without
                                    // throwing. If it throws, the toast below is shown and the
                                    // loading layout stays.
                                    myBrowser.setVisibility(View.VISIBLE);
                                    paymentFetchDataActivityLLLoading.setVisibility(View.GONE);

                                } catch (Exception e1) {
                                    Toast.makeText(CCAvenueWebViewActivity.this, "Exception occured while opening webview.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else{
                                // Shows the server's message, or "Payment failed" when the reply
                                // is null. The OK button only closes the alert, leaving the user
                                // on the loading screen.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((CCAvenueWebViewActivity.this))
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponseCheck != null ? commonResponseCheck.getMessage() : "Payment failed").setCancelable(false)
                                        .setPositiveButton("ok", (dialog, which) -> {

                                        });
                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    };
                    // The callback's thread is not assumed to be the main thread, so the view
                    // changes are posted to it.
                    runOnUiThread(myRunnable);




                }
            }, paymentPayload, "CCAvenue", this, call, paymentPayload.getOrderId()).execute();
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

            // Document parts for the registration request. A single pre-built part in the static
            // VariableBag.partsFilePick, when non-null, replaces the whole path list.
            ArrayList<MultipartBody.Part> partsFiles=null;
            try {
                partsFiles =new ArrayList<MultipartBody.Part>();
                MultipartBody.Part part=VariableBag.partsFilePick;
                if (part==null) {
                    // One part per stored path, indexed in the field name. Two paths give
                    // "joining_doc[0]" and "joining_doc[1]".
                    for (int i=0;i<paymentPayload.fileDocAgreePath.size();i++){

                        partsFiles.add(prepareFilePart("joining_doc["+i+"]", paymentPayload.fileDocAgreePath.get(i)));

                    }

                } else {
                    partsFiles.add(part);

                }
            } catch (Exception e) {
                // Any exception here, for example a null fileDocAgreePath, leaves the list holding
                // whatever parts were added so far, possibly none, and it is still passed on.
                e.printStackTrace();
            }


            // Built the same way from VariableBag.partFilePick or fileDocumentAgreePath, with
            // field names "professional_type_document[i]".
            ArrayList<MultipartBody.Part> partsFile = null;
            try {
                partsFile = new ArrayList<>();
                MultipartBody.Part part2=VariableBag.partFilePick;
                if (part2==null) {
                    for (int i=0;i<paymentPayload.fileDocumentAgreePath.size();i++){

                        partsFile.add(prepareFilePart("professional_type_document["+i+"]", paymentPayload.fileDocumentAgreePath.get(i)));
                    }


                } else {
                    partsFile.add(part2);



                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the other helpers, this one takes the application context and both document
            // lists, and its callback is the last argument.
            new IntiateRegitration(call, getApplicationContext(), paymentPayload, "CCAvenue", partsFiles,partsFile,  new IntiateRegitration.RegistrationResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseCheck, boolean succsess) {
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            if(commonResponseCheck!=null &&  commonResponseCheck.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponseCheck.getTransection_id());
                                try {
                                    myBrowser.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes(StandardCharsets.UTF_8));
                                    myBrowser.setVisibility(View.VISIBLE);
                                    paymentFetchDataActivityLLLoading.setVisibility(View.GONE);

                                } catch (Exception e1) {
                                    Toast.makeText(CCAvenueWebViewActivity.this, "Exception occured while opening webview.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else{
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((CCAvenueWebViewActivity.this))
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponseCheck != null ? commonResponseCheck.getMessage() : "Payment failed").setCancelable(false)
                                        .setPositiveButton("ok", (dialog, which) -> {

                                        });
                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    };
                    runOnUiThread(myRunnable);

                }
            }).execute();
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {

            // Payment type is fixed to "4" and the status to "Initiate". The wallet flag and
            // wallet amount are passed as false and "0", while the wallet-used amount is sent only
            // when the payload uses the wallet. The package id fills the slots where the default
            // branch passes maintenance ids.
            new InitiateBuySellTransaction(paymentPayload, call,  preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", paymentPayload.getOrderId(),paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", "Initiate", "",paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getCustomAmount(),"CCAvenue",paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(), false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE),new InitiateBuySellTransaction.ResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseCheck, boolean success) {
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            if(commonResponseCheck != null && commonResponseCheck.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponseCheck.getTransection_id());
                                try {
                                    myBrowser.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes(StandardCharsets.UTF_8));
                                    myBrowser.setVisibility(View.VISIBLE);
                                    paymentFetchDataActivityLLLoading.setVisibility(View.GONE);

                                } catch (Exception e1) {
                                    Toast.makeText(CCAvenueWebViewActivity.this, "Exception occured while opening webview.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else{
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((CCAvenueWebViewActivity.this))
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponseCheck != null ? commonResponseCheck.getMessage() : "Payment failed").setCancelable(false)
                                        .setPositiveButton("ok", (dialog, which) -> {

                                        });
                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    };
                    runOnUiThread(myRunnable);

                }
            }).execute();
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)){
            // Identical to the buy-sell plan branch except that the payment type is "5".
            new InitiateBuySellTransaction(paymentPayload, call,  preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", paymentPayload.getOrderId(),paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", "Initiate", "",paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getCustomAmount(),"CCAvenue",paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(), false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE),new InitiateBuySellTransaction.ResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseCheck, boolean success) {
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            if(commonResponseCheck != null && commonResponseCheck.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponseCheck.getTransection_id());
                                try {
                                    myBrowser.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes(StandardCharsets.UTF_8));
                                    myBrowser.setVisibility(View.VISIBLE);
                                    paymentFetchDataActivityLLLoading.setVisibility(View.GONE);

                                } catch (Exception e1) {
                                    Toast.makeText(CCAvenueWebViewActivity.this, "Exception occured while opening webview.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else{
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((CCAvenueWebViewActivity.this))
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponseCheck != null ? commonResponseCheck.getMessage() : "Payment failed").setCancelable(false)
                                        .setPositiveButton("ok", (dialog, which) -> {

                                        });
                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    };
                    runOnUiThread(myRunnable);

                }
            }).execute();
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {

            // Same argument list as the buy-sell branches, sent through InitiatePenaltyTransaction
            // with payment type "6".
            new InitiatePenaltyTransaction(paymentPayload, call,  preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", paymentPayload.getOrderId(),paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", "Initiate", "",paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getCustomAmount(),"CCAvenue",paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(), false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE),new InitiatePenaltyTransaction.ResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseCheck, boolean success) {
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            if(commonResponseCheck != null && commonResponseCheck.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponseCheck.getTransection_id());
                                try {
                                    myBrowser.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes(StandardCharsets.UTF_8));
                                    myBrowser.setVisibility(View.VISIBLE);
                                    paymentFetchDataActivityLLLoading.setVisibility(View.GONE);

                                } catch (Exception e1) {
                                    Toast.makeText(CCAvenueWebViewActivity.this, "Exception occured while opening webview.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else{
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((CCAvenueWebViewActivity.this))
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponseCheck != null ? commonResponseCheck.getMessage() : "Payment failed").setCancelable(false)
                                        .setPositiveButton("ok", (dialog, which) -> {

                                        });
                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    };
                    runOnUiThread(myRunnable);

                }
            }).execute();

        }
        else  {

            // The payment type comes from the payload instead of a fixed code, and the
            // received-maintenance and maintenance ids are passed where the buy-sell and penalty
            // branches pass the package id.
            new InitiateTransaction(paymentPayload, call,  preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), paymentPayload.getOrderId(),paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", "Initiate", "",paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPaymentReceivedMaintenanceId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPaymentMaintenanceId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getCustomAmount(),"CCAvenue",paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(), false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE),new InitiateTransaction.ResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseCheck, boolean success) {

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            if(commonResponseCheck != null && commonResponseCheck.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponseCheck.getTransection_id());
                                try {
                                    myBrowser.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes(StandardCharsets.UTF_8));
                                    myBrowser.setVisibility(View.VISIBLE);
                                    paymentFetchDataActivityLLLoading.setVisibility(View.GONE);

                                } catch (Exception e1) {
                                    Toast.makeText(CCAvenueWebViewActivity.this, "Exception occured while opening webview.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            else{
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((CCAvenueWebViewActivity.this))
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponseCheck != null ? commonResponseCheck.getMessage() : "Payment failed").setCancelable(false)
                                        .setPositiveButton("ok", (dialog, which) -> {

                                        });
                                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    };
                    runOnUiThread(myRunnable);

                }
            }).execute();
        }

    }
    /**
     * Wraps a file path as a multipart part named partName, using the file's own name as the
     * filename. "/docs/deed.pdf" with "joining_doc[0]" gives a part with filename "deed.pdf".
     */
    private MultipartBody.Part prepareFilePart(String partName, String path) {

        File file = new File(path);

        // OkHttp opens the file only when the request body is written, so a path that does not
        // exist fails during the upload, not here.
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Reports the end of a payment to the app server, choosing the endpoint by payment type in the
     * same order as callInitiate. payment_txnid is the order id, while the payload's transection
     * id from the initiate step travels as a separate field. Each branch shows the loading overlay
     * before its request.
     */
    void transactionDetail(String payment_txnid, String paymentStatusId) {

        // Both callers in this class pass "2", so on those paths statusCCAvne ends as "Failed" and
        // is sent alongside the numeric status id.
        String statusCCAvne="Failed";
        if(paymentStatusId=="1"){
            statusCCAvne="success";
        }
        else{
            statusCCAvne="Failed";
        }

        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            tools.showLoading();
            // The amount is chosen from payCurrentGateway, wallet or non-wallet, at report time
            // rather than read from the payload. Charges are read from the payload.
            call.payPacakgeUpdate("payPacakgeUpdate", paymentPayload.getTransectionId(), paymentStatusId, paymentPayload.getPayment_getway_master_id(), paymentPayload.getUpi_id(), paymentPayload.getMerchant_id(), paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(),preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE), preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), payment_txnid, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", statusCCAvne, "",paymentPayload.getPaymentDiscount(),paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionAmountUsingWallet():payCurrentGateway.getTransactionAmount(),paymentPayload.getPacakgeAmount(),paymentPayload.getTransaction_charges(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentBalanceSheetId(),"CCAvenue").subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        tools.stopLoading();

                        // On error the overlay is stopped and the localized error text is toasted;
                        // "" + keeps a null message printable as "null".
                        Toast.makeText(CCAvenueWebViewActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });

                }
                @Override
                public void onNext(Object o) {

                    // The reply is cast to String on the background delivery thread, before the UI
                    // hop.
                    String myCustomData = (String) o;
                    runOnUiThread( () -> {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CCAvenueWebViewActivity.this)
                                .setTitle(tools.getJSONKeyStringObject("Payment_Info"))
                                .setMessage(myCustomData).setCancelable(false)
                                .setPositiveButton(tools.getJSONKeyStringObject("ok"), (dialog, which) -> {
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // The next screen is chosen when the alert is dismissed, not when OK is
                        // pressed. Dismissal covers both, since OK closes the alert.
                        alertDialog.setOnDismissListener(
                                dialog -> {
                                    // Matched case-insensitively, so "invalid session" also
                                    // finishes the activity. Any other reply text opens the
                                    // transport screen through Tools.
                                    if (!myCustomData.equalsIgnoreCase("Invalid Session") && !myCustomData.equalsIgnoreCase("Transaction Rejected")) {
                                        tools.startTransportIntent();
                                    }
                                    else{
                                        CCAvenueWebViewActivity.super.finish();

                                    }
                                });
                        alertDialog.show();
                    });

                }
            });
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {
            // The registration update is sent as multipart, so every field is wrapped as its own
            // text/plain part.
            tools.showLoading();
            try {

                RequestBody action = RequestBody.create("payPacakgeregistrationUpdate",MediaType.get("text/plain"));
                // The "" + prefix turns a null preference into the literal text "null". A missing
                // block id, for example, is sent as "null".
                RequestBody society_id = RequestBody.create(""+preferenceManager.getSocietyId(),MediaType.get("text/plain"));
                RequestBody building_id = RequestBody.create(""+preferenceManager.getBlockId(),MediaType.get("text/plain"));
                RequestBody floor_id = RequestBody.create(""+preferenceManager.getFloorId(),MediaType.get("text/plain"));
                RequestBody unit_id = RequestBody.create(""+preferenceManager.getUnitId(),MediaType.get("text/plain"));
                RequestBody first_name = RequestBody.create(""+preferenceManager.getKeyValueString("firstName"),MediaType.get("text/plain"));
                RequestBody middleName = RequestBody.create(""+preferenceManager.getKeyValueString("middleName"),MediaType.get("text/plain"));


                RequestBody companyName = RequestBody.create(""+preferenceManager.getKeyValueString("companyName"),MediaType.get("text/plain"));
                RequestBody lastName = RequestBody.create(""+preferenceManager.getKeyValueString("lastName"),MediaType.get("text/plain"));
                RequestBody fullName = RequestBody.create(""+preferenceManager.getKeyValueString("fullName"),MediaType.get("text/plain"));
                RequestBody mobile_number = RequestBody.create(""+preferenceManager.getKeyValueString("mobile"),MediaType.get("text/plain"));
                RequestBody email_id = RequestBody.create(""+preferenceManager.getKeyValueString("email"),MediaType.get("text/plain"));
                RequestBody user_profile_pic = RequestBody.create(""+preferenceManager.getKeyValueString("user_profile_pic"),MediaType.get("text/plain"));
                // The PAN card field is always sent as "0".
                RequestBody pancard = RequestBody.create("0",MediaType.get("text/plain"));
                RequestBody token = RequestBody.create(""+preferenceManager.getKeyValueString("token"),MediaType.get("text/plain"));
                RequestBody platform = RequestBody.create("android",MediaType.get("text/plain"));
                RequestBody gender = RequestBody.create(""+preferenceManager.getKeyValueString("gendr"),MediaType.get("text/plain"));

                RequestBody ccd = RequestBody.create(""+preferenceManager.getKeyValueString("CCD"),MediaType.get("text/plain"));
                RequestBody company_number = RequestBody.create(""+preferenceManager.getKeyValueString("company_number"),MediaType.get("text/plain"));
                RequestBody language_id = RequestBody.create(""+preferenceManager.getLanguageId(),MediaType.get("text/plain"));
                RequestBody society_address = RequestBody.create(""+preferenceManager.getKeyValueString("society_address"),MediaType.get("text/plain"));

                RequestBody payment_for = RequestBody.create(""+paymentPayload.getPaymentFor(),MediaType.get("text/plain"));
                RequestBody payment_for_name = RequestBody.create(""+paymentPayload.getPaymentForName(),MediaType.get("text/plain"));
                // Both fields carry the order id passed in. transection_id_ below carries the id
                // returned by the initiate step.
                RequestBody payment_txnid_ = RequestBody.create(""+payment_txnid,MediaType.get("text/plain"));
                RequestBody transection_id = RequestBody.create(""+payment_txnid,MediaType.get("text/plain"));

                RequestBody payment_desc = RequestBody.create(""+paymentPayload.getPaymentDesc(),MediaType.get("text/plain"));
                RequestBody capture_payment_desc = RequestBody.create(""+"",MediaType.get("text/plain"));
                RequestBody payment_transction_fees = RequestBody.create(""+"",MediaType.get("text/plain"));
                RequestBody transection_id_payment = RequestBody.create(""+"",MediaType.get("text/plain"));
                RequestBody blank_field = RequestBody.create(""+"",MediaType.get("text/plain"));
                // The status goes out twice: this part carries the text ("Failed"), while
                // payment_gateway_status_ carries the numeric id ("2").
                RequestBody payment_gateway_status = RequestBody.create(""+statusCCAvne,MediaType.get("text/plain"));
                RequestBody payment_warning = RequestBody.create(""+"",MediaType.get("text/plain"));

                RequestBody paymentDiscount = RequestBody.create(""+ paymentPayload.getPaymentDiscount(),MediaType.get("text/plain"));
                RequestBody payment_transactions_amount = RequestBody.create(""+paymentPayload.getPaymentTransactionsAmount(),MediaType.get("text/plain"));
                RequestBody packageId = RequestBody.create(""+paymentPayload.getPacakgeId(),MediaType.get("text/plain"));
                RequestBody payment_balance_sheet_id = RequestBody.create(""+paymentPayload.getPaymentBalanceSheetId(),MediaType.get("text/plain"));
                RequestBody payment_gateway = RequestBody.create("CCAvenue",MediaType.get("text/plain"));

                // Only the joining documents are attached to this update, built by the same rules
                // as in callInitiate. The professional documents are not sent here.
                ArrayList<MultipartBody.Part> partsFiles=null;
                try {
                    partsFiles =new ArrayList<MultipartBody.Part>();
                    MultipartBody.Part part=VariableBag.partsFilePick;
                    if (part==null) {

                        for (int i=0;i<paymentPayload.fileDocAgreePath.size();i++){
                            partsFiles.add(prepareFilePart("joining_doc["+i+"]", paymentPayload.fileDocAgreePath.get(i)));
                        }

                    } else {
                        partsFiles.add(part);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // These fields have no "" + prefix, so their values go through unchanged and a
                // null is not turned into "null".
                RequestBody joiningDate = RequestBody.create(paymentPayload.getJoiingDate(),MediaType.get("text/plain"));
                RequestBody advocate_code = RequestBody.create(paymentPayload.getAdvocate_code(),MediaType.get("text/plain"));
                RequestBody sanad_date = RequestBody.create(paymentPayload.getSanad_date(),MediaType.get("text/plain"));

                RequestBody transection_id_ = RequestBody.create(paymentPayload.getTransectionId(),MediaType.get("text/plain"));
                RequestBody payment_gateway_status_ = RequestBody.create(paymentStatusId,MediaType.get("text/plain"));
                RequestBody payment_getway_master_id = RequestBody.create(paymentPayload.getPayment_getway_master_id(),MediaType.get("text/plain"));
                RequestBody MERCHANT_ID = RequestBody.create(paymentPayload.getMerchant_id(),MediaType.get("text/plain"));
                RequestBody MERCHANT_KEY = RequestBody.create(paymentPayload.getMerchant_key(),MediaType.get("text/plain"));
                RequestBody CITRUS_SOCIETY_ACCESS_KEY = RequestBody.create(""+paymentPayload.getSalt_key(),MediaType.get("text/plain"));

                RequestBody upi_id = RequestBody.create(""+paymentPayload.getUpi_id(),MediaType.get("text/plain"));
                RequestBody refer_type = RequestBody.create(""+paymentPayload.getRefer_type(),MediaType.get("text/plain"));
                RequestBody refer_type_other = RequestBody.create(""+paymentPayload.getRefer_type_other(),MediaType.get("text/plain"));
                RequestBody refer_user_id = RequestBody.create(""+paymentPayload.getRefer_user_id(),MediaType.get("text/plain"));
                RequestBody pincode = RequestBody.create(""+paymentPayload.getPincode(),MediaType.get("text/plain"));
                RequestBody refer_type_id = RequestBody.create(""+paymentPayload.getRefer_type_id(),MediaType.get("text/plain"));
                RequestBody old_member = RequestBody.create(paymentPayload.getOld_member(),MediaType.get("text/plain"));
                RequestBody old_membership_number_ = RequestBody.create(paymentPayload.getOld_membership_number(),MediaType.get("text/plain"));






                // The argument order must match the RestCall declaration part for part. Several
                // adjacent parameters share types, so a swap compiles without error.
                call.payPacakgeregistrationUpdate(action,payment_getway_master_id,upi_id,
                        MERCHANT_ID,MERCHANT_KEY,CITRUS_SOCIETY_ACCESS_KEY,transection_id_, payment_gateway_status_,
                        society_address , building_id,floor_id,society_id,
                        unit_id,companyName,first_name,middleName,
                        lastName,fullName,mobile_number,
                        email_id,user_profile_pic,pancard,
                        token,platform,gender,
                        ccd,company_number,payment_for,
                        payment_for_name,payment_txnid_,transection_id,
                        payment_desc,capture_payment_desc,payment_transction_fees,
                        transection_id_payment,blank_field,payment_gateway_status,payment_warning,
                        paymentDiscount,payment_transactions_amount,packageId,payment_balance_sheet_id,payment_gateway,partsFiles, joiningDate,advocate_code,sanad_date,
                        refer_type,refer_type_id,refer_type_other,refer_user_id,
                        pincode,old_member,old_membership_number_).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Only the overlay is stopped; unlike the other branches, no error message is
                    // shown.
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                        });

                    }
                    @Override
                    public void onNext(Object o) {

                        String myCustomData = (String) o;
                        runOnUiThread( () -> {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CCAvenueWebViewActivity.this)
                                    .setTitle(tools.getJSONKeyStringObject("Payment_Info"))
                                    .setMessage(myCustomData).setCancelable(false)
                                    .setPositiveButton(tools.getJSONKeyStringObject("ok"), (dialog, which) -> {
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.setOnDismissListener(
                                    dialog -> {
                                        // Same dismiss rule as the package plan branch, but the
                                        // usual outcome here is the dashboard, not the transport
                                        // screen.
                                        if (!myCustomData.equalsIgnoreCase("Invalid Session") && !myCustomData.equalsIgnoreCase("Transaction Rejected")) {
                                            tools.startDashboard();
                                        }
                                        else{
                                            CCAvenueWebViewActivity.super.finish();

                                        }
                                    });
                            alertDialog.show();
                        });

                    }
                });


            } catch (Exception e) {
                // Any exception while building the parts stops before the request is made. The
                // loading overlay started above stays shown.
                e.printStackTrace();
                e.getLocalizedMessage();
            }

        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // Sends the plan update with payment type "4". The amount and charges are each picked
            // from payCurrentGateway by the wallet flag, and the wallet flag and amounts are
            // passed through as they are.
            tools.showLoading();
            call.UpdateBuySellPlan("UpdateBuySellPlan",paymentPayload.getPayment_getway_master_id(),paymentPayload.getTransectionId(),paymentStatusId,preferenceManager.getSocietyId(),preferenceManager.getBlockId(), preferenceManager.getFloorId(),preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),paymentPayload.getPaymentFor(),paymentPayload.getPaymentForName(),"4", payment_txnid, paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", statusCCAvne, "",paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionAmountUsingWallet():payCurrentGateway.getTransactionAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPaymentMaintenanceId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getBookingSelectedIds(),paymentPayload.getMaintenanceAmount(),paymentPayload.getCustomAmount(),"RazorPay",paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionChargesUsingWallet():payCurrentGateway.getTransactionCharges(),paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        tools.stopLoading();

                        Toast.makeText(CCAvenueWebViewActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });

                }
                @Override
                public void onNext(Object o) {
                    // The server text is shown in a non-cancelable success dialog. Its confirm
                    // button dismisses it and finishes the activity, so the caller regains control
                    // whatever the text says.
                    String myCustomData = (String) o;
                    runOnUiThread( () -> {
                        FincasysDialog fincasysDialog = new FincasysDialog(CCAvenueWebViewActivity.this, FincasysDialog.SUCCESS_TYPE);
                        fincasysDialog.setTitleText(tools.getJSONKeyStringObject("completed_wallet"));
                        fincasysDialog.setContentText("" + myCustomData);
                        fincasysDialog.setConfirmText(tools.getJSONKeyStringObject("OK"));
                        fincasysDialog.setCancelable(false);
                        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            CCAvenueWebViewActivity.this.finish();
                        });
                        fincasysDialog.show();
                    });
                }
            });
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Same request as the plan branch, with payment type "5".
            tools.showLoading();
            call.UpdateBuySellPlan("UpdateBuySellPlan",paymentPayload.getPayment_getway_master_id(),paymentPayload.getTransectionId(),paymentStatusId,preferenceManager.getSocietyId(),preferenceManager.getBlockId(), preferenceManager.getFloorId(),preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),paymentPayload.getPaymentFor(),paymentPayload.getPaymentForName(),"5", payment_txnid, paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", statusCCAvne, "",paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionAmountUsingWallet():payCurrentGateway.getTransactionAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPacakgeId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPaymentMaintenanceId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getBookingSelectedIds(),paymentPayload.getMaintenanceAmount(),paymentPayload.getCustomAmount(),"RazorPay",paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionChargesUsingWallet():payCurrentGateway.getTransactionCharges(),paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        tools.stopLoading();

                        Toast.makeText(CCAvenueWebViewActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });

                }
                @Override
                public void onNext(Object o) {
                    String myCustomData = (String) o;
                    runOnUiThread( () -> {
                        FincasysDialog fincasysDialog = new FincasysDialog(CCAvenueWebViewActivity.this, FincasysDialog.SUCCESS_TYPE);
                        fincasysDialog.setTitleText(tools.getJSONKeyStringObject("completed_wallet"));
                        fincasysDialog.setContentText("" + myCustomData);
                        fincasysDialog.setConfirmText(tools.getJSONKeyStringObject("OK"));
                        fincasysDialog.setCancelable(false);
                        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            CCAvenueWebViewActivity.this.finish();
                        });
                        fincasysDialog.show();
                    });
                }
            });
        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            tools.showLoading();
            // Unlike the other branches, the amount and charges come from the payload, as set in
            // onCreate, rather than from payCurrentGateway. The block and unit name is appended as
            // the last argument.
            call.UpdatePayPenalty("UpdatePayPenalty", paymentPayload.getTransectionId(), paymentStatusId,preferenceManager.getSocietyId(),  preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),paymentPayload.getPaymentFor(),paymentPayload.getPaymentForName(),"6", payment_txnid, paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", statusCCAvne, "",paymentPayload.getPaymentDiscount(), paymentPayload.getPaymentTransactionsAmount(),paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), "RazorPay",paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(), false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        tools.stopLoading();

                        Toast.makeText(CCAvenueWebViewActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });

                }
                @Override
                public void onNext(Object o) {
                    // Same success dialog and finish as the buy-sell branches; the reply text is
                    // shown without checking it.
                    String myCustomData = (String) o;
                    runOnUiThread( () -> {
                        FincasysDialog fincasysDialog = new FincasysDialog(CCAvenueWebViewActivity.this, FincasysDialog.SUCCESS_TYPE);
                        fincasysDialog.setTitleText(tools.getJSONKeyStringObject("completed_wallet"));
                        fincasysDialog.setContentText("" + myCustomData);
                        fincasysDialog.setConfirmText(tools.getJSONKeyStringObject("OK"));
                        fincasysDialog.setCancelable(false);
                        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            CCAvenueWebViewActivity.this.finish();
                        });
                        fincasysDialog.show();
                    });
                }
            });
        }
        else {
            tools.showLoading();
            // The payment type comes from the payload, and the gateway name "CCAvenue" is sent.
            // The wallet flag, wallet amount and wallet-used amount all follow
            // paymentPayload.isUseWalletBalance().
            call.payUpdate("payUpdate",paymentPayload.getPayment_getway_master_id(),paymentPayload.getTransectionId(),paymentStatusId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),preferenceManager.getUnitId(),paymentPayload.getPaymentFor(),paymentPayload.getPaymentForName(),paymentPayload.getPaymentTypeFor(), payment_txnid, paymentPayload.getPaymentDesc(),preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"),  "", "", "", "", "", statusCCAvne, "",paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionAmountUsingWallet():payCurrentGateway.getTransactionAmount(),paymentPayload.getPaymentReceivedBillId(),paymentPayload.getPaymentReceivedMaintenanceId(),paymentPayload.getPaymentBalanceSheetId(),paymentPayload.getMonth(),paymentPayload.getBookedDate(),paymentPayload.getFacilityType(),paymentPayload.getPerson(),paymentPayload.getFacilityId(),preferenceManager.getKeyValueString(VariableBag.Company_Name),paymentPayload.getPenaltyId(),paymentPayload.getPaymentBillId(),paymentPayload.getPaymentMaintenanceId(),paymentPayload.getPaymentLateFee(),paymentPayload.getEventDayId(),paymentPayload.getEventId(),paymentPayload.getBookingStartTimeDays(),paymentPayload.getBookingEndTimeDays(),paymentPayload.getBookingSelectedIds(),paymentPayload.getMaintenanceAmount(),paymentPayload.getCustomAmount(),"CCAvenue",paymentPayload.isUseWalletBalance()?payCurrentGateway.getTransactionChargesUsingWallet():payCurrentGateway.getTransactionCharges(),paymentPayload.getPaymentDiscountAmount(), paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0", preferenceManager.getLanguageId(),  preferenceManager.getKeyValueString(VariableBag.USER_ROLE)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        tools.stopLoading();

                        Toast.makeText(CCAvenueWebViewActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });

                }
                @Override
                public void onNext(Object o) {
                    // The reply is shown in the success dialog, and confirming it finishes the
                    // activity.
                    String myCustomData = (String) o;
                    runOnUiThread( () -> {
                        FincasysDialog fincasysDialog = new FincasysDialog(CCAvenueWebViewActivity.this, FincasysDialog.SUCCESS_TYPE);
                        fincasysDialog.setTitleText(tools.getJSONKeyStringObject("completed_wallet"));
                        fincasysDialog.setContentText("" + myCustomData);
                        fincasysDialog.setConfirmText(tools.getJSONKeyStringObject("OK"));
                        fincasysDialog.setCancelable(false);
                        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            CCAvenueWebViewActivity.this.finish();
                        });
                        fincasysDialog.show();
                    });
                }
            });
        }

    }


}
