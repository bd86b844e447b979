/*
 * Runs a Flutterwave checkout for a payment that arrives as intent extras, then records the result
 * on the app's server. onCreate reads the payload and the chosen gateway, and startPayment builds
 * the checkout from them. The outcome returns through onActivityResult. On success,
 * transactionDetail posts the transaction and shows a PaymentInfoFragment receipt. On error,
 * paymentDetailScreen shows a failure receipt, and on cancel the activity simply finishes. Closing
 * either receipt sets RESULT_OK and finishes the activity. The gateway's card and fee listener
 * callbacks mostly show toasts or drive a shared, lazily created progress dialog.
 */
package com.daldalix.payment.flutterWave;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_core.models.SavedCard;
import com.flutterwave.raveandroid.rave_presentation.FeeCheckListener;
import com.flutterwave.raveandroid.rave_presentation.card.Card;
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentCallback;
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager;
import com.flutterwave.raveandroid.rave_presentation.card.SavedCardsListener;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.facility.FacilityConnector;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PayWithFlutterWaveActivity extends AppCompatActivity implements FeeCheckListener, SavedCardsListener, CardPaymentCallback {
    /**
     * Created on the first showProgressIndicator call and reused afterwards, so only one dialog is
     * ever shown or dismissed.
     */
    ProgressDialog progressDialog;
    PreferenceManager preferenceManager;
    RestCall call;
    Tools tools;
    /**
     * Set once in onCreate. The same value is the checkout reference, the payment id sent by
     * transactionDetail and the id shown on the failure receipt.
     */
    String txRef;
    RaveUiManager raveManager;
    String publicKeyEt;
    /**
     * Both of these come from intent extras and are non-null whenever startPayment runs, because
     * onCreate finishes the activity instead of starting a payment if either is missing.
     */
    PaymentPayload paymentPayload;
    PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    private Card card;
    private CardPaymentManager cardPayManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_flutterwave);
        // Uses whole seconds since the epoch, so two activities started within the same second get
        // the same reference. For example, 5,999 ms becomes 5 and gives "txn_5".
        txRef = ("txn_" + Long.toString(System.currentTimeMillis() / 1000L));

        preferenceManager = new PreferenceManager(PayWithFlutterWaveActivity.this);
        tools = new Tools(PayWithFlutterWaveActivity.this);
        // The REST client is built before the extras are checked. Its credentials come from stored
        // preferences, including a password derived from the society id, user id and mobile
        // number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            paymentPayload = (PaymentPayload) intent.getSerializable("paymentPayload");
            payCurrentGateway = (PaymentGatewayResponse.PaymentsGateway) intent.getSerializable("payCurrentGateway");
            if (paymentPayload != null && payCurrentGateway != null) {
                startPayment();
            } else {
                // Missing extras end the activity without setting a result, and the toast is still
                // shown after finish() is requested.
                finish();
                Tools.toast(PayWithFlutterWaveActivity.this, "Payment data missing", VariableBag.ERROR);
            }
        } else {
            finish();
            Tools.toast(PayWithFlutterWaveActivity.this, "Payment data missing", VariableBag.ERROR);
        }
    }

    private void startPayment() {
        // The amount string is parsed with Double.parseDouble, so a non-numeric gateway amount
        // throws NumberFormatException here. The wallet flag picks the wallet-adjusted amount.
        // Stored emails of four characters or fewer are replaced by a fixed address. The staging
        // environment follows the gateway's test mode. initialize() launches the checkout, whose
        // outcome comes back through onActivityResult.
        raveManager = new RaveUiManager(this)
                .acceptMpesaPayments(true)
                .acceptAccountPayments(true)
                .acceptCardPayments(true)
                .allowSaveCardFeature(true, true)
                .acceptAchPayments(true)
                .acceptGHMobileMoneyPayments(true)
                .acceptUgMobileMoneyPayments(true)
                .acceptZmMobileMoneyPayments(true)
                .acceptRwfMobileMoneyPayments(true)
                .acceptUkPayments(true)
                .acceptSaBankPayments(true)
                .acceptFrancMobileMoneyPayments(true)
                .acceptBankTransferPayments(true)
                .acceptUssdPayments(true)
                .acceptBarterPayments(false)
                .withTheme(R.style.MyCustomTheme)
                .showStagingLabel(true)
                .setAmount(Double.parseDouble(paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount()))
                .setCurrency(payCurrentGateway.getCurrency())
                .setEmail(preferenceManager.getKeyValueString("email").length() > 4 ? preferenceManager.getKeyValueString("email") : "contact@app.com")
                .setfName(preferenceManager.getUserName())
                .setlName("")
                .setPhoneNumber(preferenceManager.getKeyValueString(VariableBag.USER_Mobile),false)
                .setNarration(paymentPayload.getPaymentForName())
                .setPublicKey(payCurrentGateway.getMerchantId())
                .setEncryptionKey(payCurrentGateway.getSaltKey())
                .setTxRef(txRef)
                .onStagingEnv(payCurrentGateway.getTestMode())
                .isPreAuth(false)
                .shouldDisplayFee(true)
                .initialize();
    }

    @Override
    public void onSavedCardsLookupSuccessful(List<SavedCard> cards, String email) {
        // Only the first card in the list is charged. An empty list just reports, through a toast,
        // that no card was found for the email.
        if(cards.size() != 0){
            SavedCard card = cards.get(0);
            cardPayManager.chargeSavedCard(card);
        }else {
            Toast.makeText(this, "No saved cards found for "+ email, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSavedCardsLookupFailed(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only two request codes are handled. For 4199 with non-null data, the result code picks
        // the branch, and any result code other than success, error or cancelled does nothing. For
        // 5340, the card payment manager is told that web authentication has finished.
        super.onActivityResult(requestCode, resultCode, data);
        // Rave checkout result
        if (requestCode == 4199 && data != null) {
            data.getStringExtra("response");
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                // Success is recorded on the server under the locally generated txRef, not under
                // any reference the checkout returns.
                transactionDetail(txRef);
            } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                paymentDetailScreen();
            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                Intent resultIntent = new Intent();
                // Cancellation still reports RESULT_OK to the caller, the same code the receipt
                // dialogs use when they close.
                setResult(Activity.RESULT_OK,resultIntent);
                finish();
            }
        } else if (requestCode == 5340) {
            // card web authentication finished
            cardPayManager.onWebpageAuthenticationComplete();
        }
    }

    @Override
    public void collectCardPin() {

    }

    @Override
    public void collectOtp(String message) {

    }

    @Override
    public void collectAddress() {
        // Only shows a toast. No address fields are gathered here.
        Toast.makeText(this, "Submitting address details", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void collectOtpForSaveCardCharge() {
        // Passes a fixed message to collectOtp.
        collectOtp("Otp for saved card");
    }

    @Override
    public void onFetchFeeError(String reason) {

    }

    @Override
    public void onError(String s, @Nullable String s1) {
        // Shows only the first message argument. The second, nullable argument is not used.
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteSavedCardRequestSuccessful() {

    }

    @Override
    public void onDeleteSavedCardRequestFailed(String s) {

    }

    @Override
    public void onCardSaveFailed(String accessToken) {

    }

    @Override
    public void onCardSaveSuccessful(String s) {

    }

    @Override
    public void onSuccessful(String flwRef) {
        // Only shows a toast. Server recording happens on the onActivityResult success path, not
        // here.
        Toast.makeText(this, "Transaction Successful", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAuthenticationWebPage(String authUrl) {
        Toast.makeText(this, "Loading auth web page", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionFeeFetched(String reference, String fee) {
        // Shows the fee reported by the gateway. The reference argument is not used.
        Toast.makeText(this, "The transaction fee is "+ fee, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressIndicator(boolean active) {
        try {
            // Returns early while the activity is finishing, so no dialog is created or shown on a
            // window that is going away.
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(PayWithFlutterWaveActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("Please wait...");
            }
            // The isShowing check keeps repeated active=true calls from calling show() again.
            // active=false always dismisses, even if the dialog is not showing.
            if (active && !progressDialog.isShowing()) {
                progressDialog.show();
            } else if (!active) {
                progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a successful payment on the server with status "success" and paymentID as the
     * transaction id. The amount and charges follow the same wallet choice as startPayment, and
     * wallet amount used is sent as "0" when the wallet is not used. Results are observed on a new
     * background thread, so each subscriber callback posts its UI work to the main thread.
     */
    private void transactionDetail(String paymentID) {
        tools.showLoading();
        call.paymentTransactions("pay", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId()
                , paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor()
                , paymentID, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName")
                , preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email")
                , "", "", "", "", "", "success", "", paymentPayload.getPaymentDiscount()
                , paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount()
                , paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(), paymentPayload.getPaymentBalanceSheetId()
                , paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson()
                , paymentPayload.getFacilityId(), preferenceManager.getBlockUnitName(), paymentPayload.getPenaltyId()
                , paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee()
                , paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays()
                ,paymentPayload.getBookingSelectedIds()
                ,paymentPayload.getMaintenanceAmount()
                ,paymentPayload.getCustomAmount(),
                "FlutterWave",
                paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                paymentPayload.getPaymentDiscountAmount(),
                paymentPayload.isUseWalletBalance(),
                paymentPayload.getWalletAmount(),
                paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0",
                preferenceManager.getLanguageId(),
                preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request, whatever its cause, is shown as the
                        // no-internet message after the loading indicator is stopped.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                tools.stopLoading();
                                Tools.toast(PayWithFlutterWaveActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });
                    }

                    @Override
                    public void onNext(final String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The body is decrypted with GzipUtils before JSON parsing. A
                                    // null status, a decryption error or a parse failure falls
                                    // into the catch below.
                                    CommonResponse setterGetter = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                    tools.stopLoading();
                                    if (setterGetter != null && setterGetter.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        Tools.toast(PayWithFlutterWaveActivity.this, setterGetter.getMessage(), VariableBag.SUCCESS);
                                        // The flag is set only when the payload carries a
                                        // non-empty event id.
                                        if (paymentPayload.getEventId() != null && paymentPayload.getEventId().length() > 0) {
                                            preferenceManager.setKeyValueBoolean("isEventPayment", true);
                                        }
                                        // The receipt gets the same wallet-dependent amount that
                                        // was sent to the server, plus the parsed server response.
                                        PaymentInfoFragment fragment = new PaymentInfoFragment(paymentPayload, paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() + "" : payCurrentGateway.getTransactionAmount() + "",
                                                paymentID, payCurrentGateway.getPaymentGetwayLogo(), "success", payCurrentGateway.getPaymentGetwayName(), setterGetter);
                                        fragment.show(getSupportFragmentManager(), "payInfo");
                                        // setUp is called after show, so the cancel callback is
                                        // attached once the dialog has already been queued.
                                        fragment.setUp(new PaymentInfoFragment.CancelFragmentDialog() {
                                            @Override
                                            public void onCancel() {
                                                Intent resultIntent = new Intent();
                                                setResult(Activity.RESULT_OK, resultIntent);
                                                // Facility payments change the FacilityConnector
                                                // state and close the facility details screen if it
                                                // still exists. Package plan payments instead
                                                // refresh the dashboard's units. Every case then
                                                // finishes this activity with RESULT_OK.
                                                if (paymentPayload.getPaymentTypeFor() != null && paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                                                    FacilityConnector.getInstance().changeState(true);
                                                    if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed()) {
                                                        Delegate.facilityDetails.finish();
                                                    }
                                                }
                                                if(paymentPayload.getPaymentTypeFor() != null && paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)){
                                                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                                                        Delegate.dashBoardActivity.getMyUnits(true);
                                                    }
                                                }
                                                finish();

                                            }
                                        });
                                    } else {
                                        // A non-success status with a parsed response shows a
                                        // modal alert, and only its button finishes the activity.
                                        // If parsing gives null, loading stops but nothing else is
                                        // shown and the activity stays open.
                                        if (setterGetter != null) {
                                            new AlertDialog.Builder(PayWithFlutterWaveActivity.this).setTitle("Payment Alert").setMessage(setterGetter.getMessage()).setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tools.stopLoading();
                                    Tools.toast(PayWithFlutterWaveActivity.this, "Unable to read payment response", VariableBag.ERROR);
                                }
                            }
                        });
                    }
                });
    }

    private void paymentDetailScreen() {
        // Skips the receipt if the activity is already finishing, though this check runs only
        // before the delay.
        if (isFinishing()) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The failure receipt is posted to the main looper 300 ms later. It is built with the
        // "fail" status, txRef as its id and no server response.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PaymentInfoFragment fragment = new PaymentInfoFragment(paymentPayload, paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() + "" : payCurrentGateway.getTransactionAmount() + "",
                        txRef, payCurrentGateway.getPaymentGetwayLogo(), "fail", payCurrentGateway.getPaymentGetwayName(), null);
                fragment.show(getSupportFragmentManager(), "payInfo");
                fragment.setUp(new PaymentInfoFragment.CancelFragmentDialog() {
                    @Override
                    public void onCancel() {
                        // Closing the failure receipt reports RESULT_OK, the same code used after
                        // a success or a cancel.
                        Intent resultIntent = new Intent();
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        }, 300);
    }
}
