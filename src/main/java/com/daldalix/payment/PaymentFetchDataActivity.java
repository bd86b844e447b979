/*
 * Lets the user pay the amount in the PaymentPayload passed in the start intent. initCode fetches
 * the merchant's gateways, a row is built for each supported gateway name, and the user's pick is
 * kept in payWith and payCurrentGateway. The pay button copies that gateway's ids and keys into
 * paymentPayload and asks for an email first when the stored one is unusable. It then either opens
 * a gateway screen through callInitiate(..., payType), or, for UPI, registers the order on the
 * server and opens a UPI app (waitResultForUPI) or sends a collect request to a typed UPI ID.
 * transactionDetail reports the outcome, choosing the update request by paymentTypeFor, and ends
 * the screen with RESULT_OK once the user accepts the success dialog. ord_id, paymentPayload,
 * payWith and isUPIVerify are shared across these steps, and ord_id is regenerated each time the
 * UPI app list is built and on every pay tap.
 */
package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.registration.AddFileModel;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.UPIIntent_Res;
import com.daldalix.networkResponce.UPIPay_Res;
import com.daldalix.payment.ccAvenue.CCAvenueWebViewActivity;
import com.daldalix.payment.flutterWave.PayWithFlutterWaveActivity;
import com.daldalix.payment.payUMoney.PayWithPayUMoneyActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.payment.phonePe.PayWithPhonePeActivity;
import com.daldalix.payment.razorPay.PayWithRazorPayActivity;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.VariableBag;
import java.util.Collections;
import java.util.Comparator;
import net.calnero.paytm.nativesdk.BasePaytmSDK;
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;
import org.json.JSONObject;
import android.app.Activity;
import android.view.Gravity;
import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import com.daldalix.facility.FacilityConnector;
import com.daldalix.utils.Delegate;
import org.json.JSONException;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.annotation.RequiresApi;
import com.daldalix.utils.OnSingleClickListener;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import android.util.Log;
import com.daldalix.interfaces.DialogAlertListner;
import com.daldalix.networkResponce.WebrequestResponce;
import android.view.MenuItem;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.daldalix.network.RestClient;
import com.daldalix.utils.UPIApps;
import java.util.Objects;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import com.daldalix.payment.razorPay.InitiatePropertyPlanTransaction;

/**
 * The lint suppression covers every member of the class, so no API-level warning is reported
 * anywhere here. Any version guard has to be written by hand, as bottomDialogAsChooserCustom does
 * around the sort that needs Comparator.comparing from API 24.
 */
@SuppressLint({"NewApi", "LocalSuppress"})
public class PaymentFetchDataActivity  extends AppCompatActivity {

    // ButterKnife.bind in onCreate fills every @BindView field below. Each one is null until that
    // call, so no view may be touched earlier, for example from a field initializer or a callback
    // registered before binding.
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.ivLoad)
    ImageView ivLoad;

    @BindView(R.id.ivVerified)
    ImageView ivVerified;

    // Verify view next to the UPI ID field. Its single-click listener, set in setPaytmPay, runs
    // callVerifyUpi while isUPIVerify is false and sends the collect request once it is true. The
    // pay button's code-7 branch clicks this view programmatically, so paying with a typed ID goes
    // through the same listener.
    @BindView(R.id.tvVerifyUpi)
    FincasysTextView tvVerifyUpi;

    @BindView(R.id.tvProcessUPIWait)
    TextView tvProcessUPIWait;

    // Text of the UPI waiting panel. The pay button's code-7 branch fills it from the open_upi_app
    // string, with the app name looked up from the handle after @ put in place of {UPI_APP}.
    @BindView(R.id.tvProcessUPIOpen)
    TextView tvProcessUPIOpen;


    // Label above the countdown. startCountDownTimer fills it from the approve_payment_within
    // string before starting the timer.
    @BindView(R.id.tvProcessUPICountDownTitle)
    FincasysTextView tvProcessUPICountDownTitlel;

    // Shows the remaining approval time as mm:ss. The timer rewrites it once a second and sets it
    // to 00:00 when the time runs out.
    @BindView(R.id.tvProcessUPICountDown)
    FincasysTextView tvProcessUPICountDown;

    @BindView(R.id.tvProcess)
    TextView tvProcess;


        // Single pay button shared by all gateways. Each selection handler shows it with a Pay
        // With label and the primary capsule background, and each deselection hides it. Its click
        // listener in onCreate copies payCurrentGateway into the payload and performs the payment
        // for whatever code payWith holds at that moment.
        @BindView(R.id.paymentFetchDataActivityFBPay)
        FincasysButton paymentFetchDataActivityFBPay;

    @BindView(R.id.paymentFetchDataActivityLLNoPayment)
    LinearLayout paymentFetchDataActivityLLNoPayment;

    // Shown in place of the UPI app grid whenever bottomDialogAsChooserCustom finds no installed
    // app from the allowed package list. Every branch there sets this view and
    // paymentFetchDataActivityRVUPI as a pair, one visible and the other gone.
    @BindView(R.id.lyt_no_UPI_app)
    LinearLayout lyt_no_UPI_app;


    @BindView(R.id.paymentFetchDataActivityLinViewAmount)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLinViewAmount;

    // Panel with the UPI ID field and verify view. It is shown only by selecting the UPI ID radio
    // (code 7), and hidden by deselecting it, by togglePaytmOption, by setPaytmPay during setup
    // and by a tap in the UPI app grid.
    @BindView(R.id.linCustomViewUpi)
    LinearLayout linCustomViewUpi;


    // Filled in onCreate with the currency from preferences and the payload amount passed through
    // Tools.round with 2, the same text as paymentFetchDataActivityTVPaymentAmount.
    @BindView(R.id.paymentFetchDataActivityTVViewAmount)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVViewAmount;

    @BindView(R.id.paymentFetchDataActivityLinWalletUseAmount)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLinWalletUseAmount;

    @BindView(R.id.paymentFetchDataActivityTVWalletUseAmount)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVWalletUseAmount;

    // Static labels of the summary block. setData fills them from localized keys, and nothing in
    // this class changes them afterwards.
    @BindView(R.id.paymentFetchDataActivityTVWalletAmountAppliedView)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVWalletAmountAppliedView;


    @BindView(R.id.paymentFetchDataActivityTVPayableAmountView)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPayableAmountView;

    // Scroll view holding all gateway rows. onCreate hides it, setGateway shows it once the
    // gateway reply is parsed, and apiCallCheckStatus hides it again while a UPI status check
    // runs.
    @BindView(R.id.paymentFetchDataActivityNVData)
    @SuppressLint("NewApi")
    NestedScrollView paymentFetchDataActivityNVData;


    @BindView(R.id.paymentFetchDataActivityTVPaymentForView)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPaymentForView;

    @BindView(R.id.paymentFetchDataActivityTVPaymentAmountView)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPaymentAmountView;

    @BindView(R.id.paymentFetchDataActivityTVPaymentSummary)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPaymentSummary;

    @BindView(R.id.paymentFetchDataActivityTVPaymentFor)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPaymentFor;
    // Shows the payment amount with the currency, set once in onCreate from
    // paymentPayload.getPaymentAmount.
    @BindView(R.id.paymentFetchDataActivityTVPaymentAmount)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPaymentAmount;

    // Loader panel shown from onCreate until setGateway replaces it with the gateway list.
    // apiCallCheckStatus also hides it when it switches to the UPI loader.
    @BindView(R.id.paymentFetchDataActivityLLLoading)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLLoading;


    // Separate waiting panel used during the UPI status check. It holds the open-app text and the
    // countdown views filled by the pay button and startCountDownTimer.
    @BindView(R.id.paymentFetchDataActivityLLLoadingUPI)
    LinearLayout paymentFetchDataActivityLLLoadingUPI;


    // Gateway rows start hidden in onCreate's initial state and are made visible only by their set
    // methods, which setUpViewPayment calls for gateway names it recognises.
    @BindView(R.id.paymentFetchDataActivityLLFlutterWave)
    LinearLayout paymentFetchDataActivityLLFlutterWave;


    @BindView(R.id.paymentFetchDataActivityIVFlutterWaveImage)
    ImageView paymentFetchDataActivityIVFlutterWaveImage;


        @BindView(R.id.paymentFetchDataActivityIVFlutterWaveDescription)
        FincasysTextView paymentFetchDataActivityIVFlutterWaveDescription;



        // Gateway radios are not grouped. Every selection handler sets each of them explicitly,
        // checking its own and unchecking the rest, so a new radio has to be added to every
        // handler and to setAllRadioBoolenFalse.
        @BindView(R.id.paymentFetchDataActivityRBFlutterWavePayType)
        RadioButton paymentFetchDataActivityRBFlutterWavePayType;


    @BindView(R.id.paymentFetchDataActivityLLCCAvenue)
    LinearLayout paymentFetchDataActivityLLCCAvenue;

    @BindView(R.id.paymentFetchDataActivityCCAvenueRemark)
    FincasysTextView paymentFetchDataActivityCCAvenueRemark;

    @BindView(R.id.paymentFetchDataActivityCCAvenueDescription)
    FincasysTextView paymentFetchDataActivityCCAvenueDescription;


    @BindView(R.id.paymentFetchDataActivityIVCCAvenue)
    ImageView paymentFetchDataActivityIVCCAvenue;

        @BindView(R.id.paymentFetchDataActivityRBCCAvenue)
        RadioButton paymentFetchDataActivityRBCCAvenue;


    // Outer Paytm row. setPaytmPay makes it visible, and its two inner blocks, the wallet row and
    // the UPI block, are shown according to the gateway's integration type.
    @BindView(R.id.paymentFetchDataActivityLLPaytm)
    LinearLayout paymentFetchDataActivityLLPaytm;


    // Paytm wallet row. Its click listener in setPaytmPay toggles payWith between 1 and 0, shows
    // or hides the Paytm radio, and swaps this row's background to mark the choice.
    @BindView(R.id.paymentFetchDataActivityLLPaytmFull)
    LinearLayout paymentFetchDataActivityLLPaytmFull;

    @BindView(R.id.paymentFetchDataActivityIVPaytmDescription)
    FincasysTextView paymentFetchDataActivityIVPaytmDescription;


    // Shown only when the Paytm gateway has a non-empty payment remark, otherwise hidden by
    // setPaytmPay.
    @BindView(R.id.paymentFetchDataActivityIVPaytmRemark)
    FincasysTextView paymentFetchDataActivityIVPaytmRemark;

    @BindView(R.id.paymentFetchDataActivityIVPaytmImage)
    ImageView paymentFetchDataActivityIVPaytmImage;

        @BindView(R.id.paymentFetchDataActivityRBPaytmPayType)
        RadioButton paymentFetchDataActivityRBPaytmPayType;

    @BindView(R.id.paymentFetchDataActivityLLPayUMoney)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLPayUMoney;

    @BindView(R.id.paymentFetchDataActivityIVPayUMoneyImage)
    @SuppressLint("NewApi")
    ImageView paymentFetchDataActivityIVPayUMoneyImage;

    @BindView(R.id.paymentFetchDataActivityIVPayUMoneyDescription)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityIVPayUMoneyDescription;

    @BindView(R.id.paymentFetchDataActivityRBPayUMoneyPayType)
    @SuppressLint("NewApi")
    RadioButton paymentFetchDataActivityRBPayUMoneyPayType;


    @BindView(R.id.paymentFetchDataActivityLLRazorPay)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLRazorPay;

    @BindView(R.id.paymentFetchDataActivityIVRazorPayImage)
    @SuppressLint("NewApi")
    ImageView paymentFetchDataActivityIVRazorPayImage;

    @BindView(R.id.paymentFetchDataActivityIVRazorPayDescription)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityIVRazorPayDescription;


    // Receives the Paytm remark text in setPaytmPay, but both branches there leave it hidden.
    @BindView(R.id.paymentFetchDataActivityTVUPIRemark)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVUPIRemark;

    @BindView(R.id.paymentFetchDataActivityRBRazorPayPayType)
    @SuppressLint("NewApi")
    RadioButton paymentFetchDataActivityRBRazorPayPayType;


    @BindView(R.id.paymentFetchDataActivityLLPhonePay)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLPhonePay;

    @BindView(R.id.paymentFetchDataActivityIVPhonePayImage)
    @SuppressLint("NewApi")
    ImageView paymentFetchDataActivityIVPhonePayImage;

    @BindView(R.id.paymentFetchDataActivityIVPhonePayDescription)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityIVPhonePayDescription;

    @BindView(R.id.paymentFetchDataActivityRBPhonePayPayType)
    @SuppressLint("NewApi")
    RadioButton paymentFetchDataActivityRBPhonePayPayType;




    // UPI block under the Paytm gateway, holding the app grid and the UPI ID radio. setPaytmPay
    // shows it for integration types 0 and 1 and hides it otherwise.
    @BindView(R.id.paymentFetchDataActivityLLUPI)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLUPI;


    // Typed UPI ID. Every edit resets verification through the TextWatcher in setPaytmPay. The
    // verify view checks the trimmed text, while both requests read the untrimmed text at the
    // moment they are sent.
    @BindView(R.id.etUPIId)
    @SuppressLint("NewApi")
    EditText etUPIId;

    // Three-column grid of installed and allowed UPI apps built by bottomDialogAsChooserCustom.
    // Tapping an app starts the intent flow for that app's package.
    @BindView(R.id.paymentFetchDataActivityRVUPI)
    @SuppressLint("NewApi")
    RecyclerView paymentFetchDataActivityRVUPI;


        // Radio for paying with a typed UPI ID. Its listener in setPaytmPay toggles payWith
        // between 7 and 0 and shows or hides linCustomViewUpi with the pay button.
        @BindView(R.id.paymentFetchDataActivityRBYourUPI)
        RadioButton paymentFetchDataActivityRBYourUPI;

    @BindView(R.id.rel_wallet_view)
    @SuppressLint("NewApi")
    LinearLayout rel_wallet_view;

    // Read only when the pay button is tapped, where its checked state becomes
    // paymentPayload.isUseWalletBalance. Later requests use that flag to choose wallet-adjusted
    // amounts and charges and whether the wallet amount used is sent or "0".
    @BindView(R.id.chbUseWallet)
    @SuppressLint("NewApi")
    CheckBox chbUseWallet;

    @BindView(R.id.tvWalletBalance)
    @SuppressLint("NewApi")
    FincasysTextView tvWalletBalance;



    // Built in onCreate by RestClient.createServiceJson with just the base URL and API key. Used
    // only for the UPI intent token and the UPI collect request in callGetUpiToken.
    RestCall callJson;
    // Built in onCreate by RestClient.createService with the user id and a password from
    // Tools.getCurrentPassword as well. Every other request in this class goes through it, so it
    // must exist before initCode runs.
    RestCall call;
    // Read from the start intent's paymentPayload extra and changed in place throughout. The pay
    // button, the UPI handlers and the email dialogs write ids, keys, amounts and the order id
    // into it. It is then passed as a Serializable extra to the gateway screens and read field by
    // field by every initiation and update request.
    public PaymentPayload paymentPayload;
    // Gateway whose details the pay button copies into the payload. setPaytmPay sets it while rows
    // are built, and every selection handler overwrites it, including on a deselecting tap. It
    // therefore holds the last gateway touched, not necessarily the one whose radio is checked.
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;

    // Holds the timer created by startCountDownTimer, which runs for five minutes.
    CountDownTimer countDownTimer;

    // Created in onCreate with the pattern #.##, which prints at most two decimals and drops
    // trailing zeros.
    DecimalFormat formatter;


    // Result launchers, registered in onCreate as registerForActivityResult requires before the
    // activity starts. callInitiate launches the gateway screens through them, and the
    // three-argument callInitiate launches the chosen UPI app through waitResultForUPI.
    ActivityResultLauncher<Intent> waitResultForCCAvuenue;
    ActivityResultLauncher<Intent> waitResultForPAyTM;
    ActivityResultLauncher<Intent> waitResultForPayUMoney;
    ActivityResultLauncher<Intent> waitResultForRazorPay;
    ActivityResultLauncher<Intent> waitResultForUPI;
    ActivityResultLauncher<Intent> waitResultForFlutterWave;
        Tools tools;
    PreferenceManager preferenceManager;
    // isUPIVerify starts false, so a UPI id counts as unverified until it is set.
    // True only after the typed UPI ID has been verified. Any edit to the field resets it to
    // false.
    boolean isUPIVerify = false;
    /**
     * Selection code shared by every toggle: 0 means no gateway is chosen, and the toggles here
     * store 1 (PayUMoney), 2 (RazorPay), 5 (Paytm) and 10 (PhonePe). Each toggle clears only when
     * payWith already holds its own code.
     */
    // Current selection: 0 means nothing is chosen, 1 means the Paytm wallet, 7 means paying with
    // a typed UPI ID. The click handlers treat it as a toggle, so tapping the chosen option again
    // resets it to 0.
    int payWith = 0; // 0=UPI, 1=PayUMoney, 2=RazorPay, 4=FlutterWave, 5=Paytm, 8=CCAvenue, 10=PhonePe
    float walletAmount = 0;
    // Set in onCreate from paymentPayload.getPaymentAmount. The pay button uses it to choose
    // between a gateway (above 0) and calling transactionDetail directly (0 or less), and the
    // failure PaymentInfoFragment instances show it as text. For example, an amount of "0" parses
    // to 0.0 and skips every gateway.
    float payableAmount = 0.0F;
    // Passed as the token argument of the UPI collect request in callGetUpiToken's non-intent
    // branch.
    String txtToken = "";


    // ord_id stays empty until an order is created, and the status check sends whatever value it
    // holds at that moment.
    // Order id sent with every initiation request. It stays empty unless it is set before
    // callInitiate runs.
    String ord_id = "";
    // Passed as the third argument of every failure PaymentInfoFragment created in the gateway
    // result handlers and in upiPaymentDataOperation.
    String society_transection_id = "";

    List<AddFileModel> addFileModels = new ArrayList<>();


    // Set by initCode from the decrypted server reply. setGateway walks its gateway list, in
    // server order, to decide which rows to build.
    PaymentGatewayResponse paymentGatewayResponse = null;

    CommonResponse commonResponse = null;

    // Shows the UPI waiting view and asks the server for the payment status of the current order.
    final void apiCallCheckStatus(String trxt, boolean isIntent) {
        // Swaps the normal loader and the gateway list for the UPI waiting panel. It also hides
        // the pay button, so no second payment can be started while the check runs.
        paymentFetchDataActivityLLLoading.setVisibility(View.GONE);
        paymentFetchDataActivityLLLoadingUPI.setVisibility(View.VISIBLE);
        paymentFetchDataActivityNVData.setVisibility(View.GONE);
        paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        // The status query sends the current gateway's merchant id and key with ord_id. trxt and
        // isIntent are not part of the request and are only handed on to the UI-thread handlers
        // below. Results arrive on a new thread, which is why both callbacks post their work with
        // runOnUiThread.
        call.getVerifyStatusUpiPatentCall(payCurrentGateway.getMerchantId(),payCurrentGateway.getMerchantKey(),ord_id)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // On failure the error, trxt and isIntent go to a Runnable that
                        // runOnUiThread executes on the main thread.
                        PaymentFetchDataActivity$3$$ExternalSyntheticLambda0 paymentFetchDataActivity$3$$ExternalSyntheticLambda0 = new PaymentFetchDataActivity$3$$ExternalSyntheticLambda0(PaymentFetchDataActivity.this, e, trxt,  isIntent);

                        runOnUiThread(paymentFetchDataActivity$3$$ExternalSyntheticLambda0);
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public final void onNext(String response) {
                        // On a reply the raw response string goes, with isIntent and trxt, to a
                        // Runnable executed on the main thread.
                        PaymentFetchDataActivity$3$$ExternalSyntheticLambda0 paymentFetchDataActivity$3$$ExternalSyntheticLambda0 = new PaymentFetchDataActivity$3$$ExternalSyntheticLambda0(PaymentFetchDataActivity.this,  response, isIntent, trxt);

                        runOnUiThread(paymentFetchDataActivity$3$$ExternalSyntheticLambda0);
                    }
                });
    }

    // Builds the grid of UPI apps that are both installed and allowed, and prepares the intent
    // flow for a tapped app. Every path through it ends with a fresh ord_id stored in
    // paymentPayload, so the order id changes each time the Paytm row is set up. mId and mkey are
    // the Paytm gateway's merchant credentials, wallet_amount is the reply's wallet_balance_used,
    // and currentGateway is the gateway the grid belongs to.
    private void bottomDialogAsChooserCustom(String mId, String mkey, String wallet_amount, PaymentGatewayResponse paymentGatewayResponse, PaymentGatewayResponse.PaymentsGateway currentGateway) {
        // The allowed list comes from the upiList preference. A null or empty list falls back to
        // the fixed package names in the else branch.
        List<HomeMenuResponse.AppPackName> appPackageNames = preferenceManager.getArrayListModelAppPackName("upiList");
        ArrayList<String> packageNames = new ArrayList<>();
        if(appPackageNames!=null &&  appPackageNames.size()>0)
        { for(HomeMenuResponse.AppPackName appPackage:appPackageNames) { packageNames.add(appPackage.getAppPackageName()); }
        }
        else
        {
            // Fallback of six fixed package names, used only when no upiList preference is stored
            // or it is empty.
            packageNames.add("net.calnero.paytm");
            packageNames.add("com.freecharge.android");
            packageNames.add("com.google.android.apps.nbu.paisa.user");
            packageNames.add("com.phonepe.app");
            packageNames.add("in.org.npci.upiapp");
            packageNames.add("in.amazon.mShop.android.shopping");
        }

        // Apps installed on the device that can take UPI payments, as reported by the SDK's
        // payments helper. Only those whose package is also in the allowed list are kept, in the
        // order the helper returns them.
        ArrayList<UpiOptionsModel> allUPIApps = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(this);
        ArrayList<UpiOptionsModel> mostUsedUPIApps = new ArrayList<>();
        if (!allUPIApps.isEmpty()) {
            for (UpiOptionsModel application : allUPIApps) {
                // Matching is by exact package name. An app whose package differs in any character
                // from the allowed entry is left out of the grid.
                if (packageNames.contains(application.resolveInfo.activityInfo.packageName)) {
                    mostUsedUPIApps.add(application);
                }
            }
            if (!mostUsedUPIApps.isEmpty()) {
                // Sorting by app name needs Comparator.comparing, which exists from API 24. On
                // older devices the apps stay in the order the helper returned them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(mostUsedUPIApps, Comparator.comparing(UpiOptionsModel::getAppName));
                }
                if (mostUsedUPIApps.size() > 0) {
                    paymentFetchDataActivityRVUPI.setVisibility(View.VISIBLE);
                    lyt_no_UPI_app.setVisibility(View.GONE);
                    // A new order id from Tools.generateRandomHexToken(16) replaces any earlier
                    // one and is written into the payload before any app is tapped. Every tap on
                    // this grid reuses that same id.
                    ord_id = Tools.generateRandomHexToken(16);
                    paymentPayload.setOrderId(ord_id);
                    UPIAdapter upiAdapter = new UPIAdapter(mostUsedUPIApps);
                    paymentFetchDataActivityRVUPI.setLayoutManager(new GridLayoutManager(this, 3));
                    paymentFetchDataActivityRVUPI.setAdapter(upiAdapter);

                    // Each app tap starts the intent flow for that app with the ord_id generated
                    // above. The payload is filled from payCurrentGateway as it stands at tap
                    // time, and only afterwards is payCurrentGateway pointed at currentGateway,
                    // the gateway this grid was built for.
                    upiAdapter.setUp(model -> {
                        if(payCurrentGateway != null) {
                            // The gateway's logo is replaced by a fixed UPI image URL before its
                            // ids and keys are copied into the payload.
                            payCurrentGateway.setPaymentGetwayLogo("https://www.paysite.example/img/upi.png");
                            paymentPayload.setPayment_getway_master_id(payCurrentGateway.getSociety_payment_getway_id());
                            paymentPayload.setMerchant_id(payCurrentGateway.getMerchantId());
                            paymentPayload.setMerchant_key(payCurrentGateway.getMerchantKey());
                            paymentPayload.setSalt_key(payCurrentGateway.getSaltKey());
                            // Payments started from the UPI app grid are sent with transaction
                            // charges "0", not the gateway's own charges.
                            paymentPayload.setTransaction_charges("0");
                            paymentPayload.setOrderId(ord_id);
                        // Tapping an app clears the gateway selection. payWith goes back to 0, the
                        // FlutterWave, Paytm, PayUMoney and RazorPay radios are unchecked, and the
                        // pay button and UPI ID panel are hidden, since this flow goes on through
                        // dialogs.
                        payWith = 0;
                        paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                        paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                        paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                        paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                        paymentFetchDataActivityFBPay.setVisibility(View.GONE);
                        linCustomViewUpi.setVisibility(View.GONE);
                        paymentPayload.setWalletAmountUsed(wallet_amount);
                        payCurrentGateway = currentGateway;
                        // isIntentApp true selects the deep-link branch of callGetUpiToken, which
                        // later hands the app's package to callInitiate.
                        callGetUpiToken(ord_id,model,paymentGatewayResponse,mId,mkey,true);
                        }else{
                            // Shown when payCurrentGateway is null at tap time. Nothing else
                            // happens on that tap: no payload field, selection or request changes.
                            Toast.makeText(PaymentFetchDataActivity.this, "payCurrentGateway is null", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // Not reachable with a non-empty list, since the outer check already required
                    // one. It is kept in the same shape as the other no-app branches.
                    ord_id = Tools.generateRandomHexToken(16);
                    paymentPayload.setOrderId(ord_id);
                    paymentFetchDataActivityRVUPI.setVisibility(View.GONE);
                    lyt_no_UPI_app.setVisibility(View.VISIBLE);
                }
            } else {
                // No installed app matched the allowed list. The grid is hidden and the no-app
                // message shown, but a new order id is still created and stored.
                ord_id = Tools.generateRandomHexToken(16);
                paymentPayload.setOrderId(ord_id);
                paymentFetchDataActivityRVUPI.setVisibility(View.GONE);
                lyt_no_UPI_app.setVisibility(View.VISIBLE);
            }
        } else {
            // No UPI-capable app is installed at all. It is handled like the no-match case,
            // including a fresh order id.
            ord_id = Tools.generateRandomHexToken(16);
            paymentPayload.setOrderId(ord_id);
            paymentFetchDataActivityRVUPI.setVisibility(View.GONE);
            lyt_no_UPI_app.setVisibility(View.VISIBLE);
        }
    }

    // Sends generateTokenUPICall for a typed UPI ID and asks the user to confirm the result. Only
    // the JSON reply's success field is checked. When it is true, the txnToken becomes the
    // reference given to PaymentStatusDialog with payStatus true and method UPI. This path leaves
    // isUPIVerify unchanged. The loader is shown here and closed in both callbacks.
    private void callVerifyUpi(String upiId, String mId, String merchantKey,String orderId,String transactionAmount) {
        tools.showLoading();
        // Sent through call, not callJson, with an empty first argument, a fixed callback URL and
        // the method "UPI". The reply is observed on a new thread, so all UI work below is posted
        // with runOnUiThread.
        call.generateTokenUPICall("",mId,merchantKey,orderId, "https://dev.paysite.example/","UPI",upiId,transactionAmount).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every request failure closes the loader and shows the same token alert, whatever
                // the cause.
                runOnUiThread(()-> {tools.closeLoading();
                    tools.showSimpleAlertDialog("Error", "Unable to generate Upi Token", "Error", 1);
                });
            }

            @SuppressLint(value = {})
            @Override
            public void onNext(Object o) {
                // The reply is expected as a raw String. Any other type makes this cast throw
                // ClassCastException inside onNext.
                String success = (String) o;
                runOnUiThread(()-> { tools.closeLoading();
                    FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this,2);
                    // Title, cancel and confirm texts come from localized keys read through
                    // PreferenceManager. Cancel only dismisses the dialog.
                    fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("u_r_about_to_do_upi_collect_request"));
                    fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                    fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
                    fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                        fincasysDialog.dismiss();

                        try{
                            // Malformed JSON throws here and lands in the catch below, which shows
                            // the same alert as a reply with success false.
                            JSONObject objectSuccess = new JSONObject(success);
                            if(objectSuccess.optBoolean("success")){
                                // optString returns a default instead of throwing when txnToken is
                                // absent, so a success reply without it still opens the status
                                // dialog.
                                String refId = objectSuccess.optString("txnToken");
                                Bundle bundle = new Bundle();
                                bundle.putString("payMessage", "Payment request is placed Successfully");
                                bundle.putBoolean("payStatus", true);
                                bundle.putString("payUpiId", upiId);
                                bundle.putString("payRefId", refId);
                                bundle.putString("payMethod", "UPI");
                                bundle.putString("ord_id",ord_id);
                                bundle.putString("amt",transactionAmount);
                                // The dialog receives the message, a true status, the UPI ID, the
                                // reference, method UPI, ord_id and the amount as arguments. It is
                                // shown under the tag paymentVisitor before the confirmation
                                // dialog is cancelled.
                                PaymentStatusDialog dialog = new PaymentStatusDialog();
                                dialog.setArguments(bundle);
                                dialog.show(getSupportFragmentManager(),"paymentVisitor");
                                fincasysDialog.cancel();
                            }else{
                                tools.showSimpleAlertDialog("Error", "Unable to verify UPI", "Error",1);
                            }
                        }catch (Exception e){
                            tools.showSimpleAlertDialog("Error", "Unable to verify UPI", "Error",1);
                        }
                    });
                    fincasysDialog.show();
                });
            }
        });
    }

    // Requests either a UPI intent link (isIntentApp true, from an app tap) or a collect request
    // to the typed UPI ID (false, from the verify view), then shows a confirmation dialog for the
    // result. The transaction amount is copied from the gateway reply into the payload first, so
    // later initiation requests send that amount. ordI is the order id sent in both requests and,
    // in the intent flow, passed on to callInitiate.
    private void callGetUpiToken(String ordI,UpiOptionsModel appInfo, PaymentGatewayResponse paymentGatewayResponse, String mId, String merchantKey,boolean isIntentApp) {
        tools.showLoading();
        paymentPayload.setPaymentTransactionsAmount(paymentGatewayResponse.getTransactionAmount());
        if(isIntentApp){
            // The intent branch goes through callJson and expects a UPIIntent_Res. The reply is
            // observed on a new thread and handled on the UI thread.
            callJson.generateTokenUPIINTENTCall("",mId,merchantKey,ordI, "https://dev.appportal.example","UPI_INTENT",paymentGatewayResponse.getTransactionAmount()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(()-> {
                        tools.closeLoading();
                        tools.showSimpleAlertDialog("Error", "Unable to generate Upi Token", "Error", 1);
                    });
                }

                @Override
                public void onNext(Object o) {
                    UPIIntent_Res success = (UPIIntent_Res) o;
                    runOnUiThread(()-> { tools.closeLoading();
                        // Only isSuccess is checked before the intent URL is read. A failing reply
                        // closes the loader and shows the generic token alert.
                        if(success.isSuccess()){
                            FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this,2);
                            fincasysDialog.setTitleText("Upi Collect request From Paysite");
                            fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                            fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
                            fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                fincasysDialog.dismiss();
                                // The deep link from the reply becomes the URI of the ACTION_VIEW
                                // intent that the three-argument callInitiate opens, once the
                                // server accepts the transaction.
                                String intentDeepLink = success.getData().getIntentUrl();

                                    try{
                                        // hands the deep link and the chosen UPI app's package to the UPI flow
                                        callInitiate(paymentPayload.getPayment_getway_master_id(),mId,merchantKey,ordI,paymentPayload.getPaymentTransactionsAmount(),"",paymentPayload.getSalt_key(),intentDeepLink,appInfo.resolveInfo.activityInfo.packageName,true,0);
                                        fincasysDialog.cancel();
                                    }catch (Exception e){
                                        // Any exception from starting the initiation is printed
                                        // and shown as the verify alert. The confirmation dialog
                                        // has already been dismissed at this point.
                                        e.printStackTrace();
                                        tools.showSimpleAlertDialog("Error", "Unable to verify UPI", "Error",1);
                                    }
                            });
                            fincasysDialog.show();
                        }else {
                            tools.showSimpleAlertDialog("Error","Unable to generate Upi Token", "Error",1);
                        }
                    });
                }
            });
        }else {
            // The collect branch sends the UPI ID as currently typed in etUPIId, together with
            // txtToken and the reply's amount. An edit after verification therefore changes the ID
            // that is sent.
            callJson.generateRequestPayUPICall("", mId, merchantKey,ordI, "https://dev.paysite.example/", "UPI", etUPIId.getText().toString(),txtToken, paymentGatewayResponse.getTransactionAmount()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(() -> {
                        tools.closeLoading();
                        tools.showSimpleAlertDialog("Error", "Unable to generate Upi Token", "Error", 1);
                    });
                }

                @Override
                public void onNext(Object o) {
                    UPIPay_Res success = (UPIPay_Res) o;
                    runOnUiThread(() -> {
                        tools.closeLoading();
                        if (success.isSuccess()) {
                            FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this, 2);
                            fincasysDialog.setTitleText("Upi Collect request From Paysite");
                            fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                            fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
                            fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                fincasysDialog.dismiss();

                                try {
                                    String refId = success.getData().getVpa();
                                    // This is the only place that sets isUPIVerify to true. After
                                    // it, exitDialog reports the order as failed, and the pay
                                    // button's code-7 branch may proceed.
                                    isUPIVerify = true;
                                    Bundle bundle = new Bundle();
                                    // The VPA from the reply serves as both the message and the
                                    // reference. payStatus false and method UPI-COLLECT
                                    // distinguish these dialog arguments from those sent by
                                    // callVerifyUpi.
                                    bundle.putString("payMessage", success.getData().getVpa());
                                    bundle.putBoolean("payStatus", false);
                                    bundle.putString("payUpiId", etUPIId.getText().toString());
                                    bundle.putString("payRefId", refId);
                                    bundle.putString("payMethod", "UPI-COLLECT");
                                    bundle.putString("ord_id", ordI);
                                    // The amount comes from payCurrentGateway, which the verify
                                    // view set to the Paytm gateway just before calling here.
                                    bundle.putString("amt", payCurrentGateway.getTransactionAmount());
                                    PaymentStatusDialog dialog = new PaymentStatusDialog();
                                    dialog.setArguments(bundle);
                                    dialog.show(getSupportFragmentManager(), "paymentVisitor");

                                    fincasysDialog.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tools.showSimpleAlertDialog("Error", "Unable to verify UPI", "Error", 1);
                                }
                            });
                            fincasysDialog.show();
                        } else {
                            tools.showSimpleAlertDialog("Error", "Unable to generate Upi Token", "Error", 1);
                        }
                    });
                }
            });
        }
    }

    // Routes a payment to its handler. isUpi true goes to the three-argument callInitiate with
    // method "UPI-" plus the app package, the deep link and the package. Otherwise payType picks
    // the gateway screen, which receives payCurrentGateway and paymentPayload as Serializable
    // extras. A payType outside 1, 2, 4, 5, 8 and 10 launches nothing. Only isUpi, deepLink,
    // upiPackage and payType steer this method; the gateway details travel through the fields.
    final void callInitiate(String paymentGatewayId, String merchantId, String merchantKey, String orderId, String amount, String email, String saltKey, String deepLink, String upiPackage, boolean isUpi, int payType) {
        // For example, upiPackage com.example.upi gives method UPI-com.example.upi, which the
        // initiation request carries as its payment method.
        String method = isUpi ? "UPI-" + upiPackage : "";
        if (isUpi) {
            callInitiate(method, deepLink, upiPackage);
            return;
        }
        // Types 1, 2 and 4 pass only the gateway and payload. Types 5 and 10 also pass ord_id
        // under the key ord_id, and type 8 adds the fields listed in its branch.
        if (payType == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            Intent intent = new Intent(this, PayWithPayUMoneyActivity.class);
            intent.putExtras(bundle);
            waitResultForPayUMoney.launch(intent);
            // finish() follows each launch at once, so this screen is not left on the back stack
            // behind the gateway screen.
            finish();
            return;
        }
        if (payType == 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            Intent intent = new Intent(this, PayWithRazorPayActivity.class);
            intent.putExtras(bundle);
            waitResultForRazorPay.launch(intent);
            finish();
            return;
        }
        if (payType == 4) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            Intent intent = new Intent(this, PayWithFlutterWaveActivity.class);
            intent.putExtras(bundle);
            waitResultForFlutterWave.launch(intent);
            finish();
            return;
        }
        if (payType == 5) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            bundle.putString("ord_id", ord_id);
            Intent intent = new Intent(this, PayWithPaytmActivity.class);
            intent.putExtras(bundle);
            waitResultForPAyTM.launch(intent);
            finish();
            return;
        }
        // Type 10 opens PayWithPhonePeActivity with startActivity, so no result comes back through
        // a launcher for it.
        if (payType == 10) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            bundle.putString("ord_id", ord_id);
            Intent intent = new Intent(this, PayWithPhonePeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }
        if (payType == 8) {
            // Type 8 also passes the gateway's salt key as access_code, its merchant id, currency
            // and transaction amount, and ord_id as both order_id and merchant_param3. The user's
            // mobile, email and country code from preferences go in as merchant_param1, 2 and 4,
            // followed by the response URLs built on the gateway's request domain.
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            bundle.putString("access_code", payCurrentGateway.getSaltKey());
            bundle.putString("merchant_id", payCurrentGateway.getMerchantId());
            bundle.putString("order_id", ord_id);
            bundle.putString("currency", payCurrentGateway.getCurrency());
            bundle.putString("amount", payCurrentGateway.getTransactionAmount());
            bundle.putString("merchant_param1", preferenceManager.getKeyValueString(VariableBag.USER_Mobile));
            bundle.putString("merchant_param2", preferenceManager.getKeyValueString(VariableBag.USER_EMAIL));
            bundle.putString("merchant_param3", ord_id);
            bundle.putString("merchant_param4", preferenceManager.getKeyValueString(VariableBag.Country_Code));
            // The redirect and cancel URLs are the request domain with ccavResponseHandler.php
            // appended directly. A domain ending in pay/ therefore gives
            // pay/ccavResponseHandler.php, while one ending in pay gives
            // payccavResponseHandler.php.
            bundle.putString("redirect_url", payCurrentGateway.getRequestResponseDomain() + "ccavResponseHandler.php");
            bundle.putString("cancel_url", payCurrentGateway.getRequestResponseDomain() + "ccavResponseHandler.php");
            bundle.putString("rsa_key_url", payCurrentGateway.getRequestResponseDomain());
            bundle.putString("trans_url", "https://secure.ccavenue.com/transaction/initTrans");
            Intent intent = new Intent(this, CCAvenueWebViewActivity.class);
            intent.putExtras(bundle);
            waitResultForCCAvuenue.launch(intent);
            finish();
        }
    }

    // Fetches the merchant's gateways and the wallet for this payment, then builds the gateway
    // rows. The request sends the balance sheet id and amount from the payload plus society,
    // country code, mobile, user and language from preferences. A request failure, a reply with
    // success false, and a reply where no gateway has a visitor flag all end in the same alert.
    private void initCode() {
        call.getPaymentGateway("getMerchantDetailsNew", paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPaymentAmount(),
                preferenceManager.getSocietyId(), preferenceManager.getKeyValueString(VariableBag.Country_Code),preferenceManager.getKeyValueString(VariableBag.USER_Mobile), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId()).

                subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).
                subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.closeLoading();
                                tools.showSimpleAlertDialog("Error", "Unable to load payment gateways", "Error", 1);
                            }
                        });
                    }

                    @SuppressLint(value = {})
                    @Override
                    public void onNext(Object o) {
                        String v = (String) o;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.closeLoading();
                                // The reply is a String that GzipUtils.decrypt turns into JSON for
                                // Gson. Decryption and parsing run here on the UI thread, with no
                                // catch around them.
                                paymentGatewayResponse = new Gson().fromJson(GzipUtils.decrypt(v), PaymentGatewayResponse.class);
                                ArrayList<PaymentGatewayResponse.PaymentsGateway> gateways = new ArrayList<>();
                                ArrayList<PaymentGatewayResponse.PaymentsGateway> gatewaysVisitors = new ArrayList<>();
                                if (paymentGatewayResponse.isSuccess()) {
                                    // current records which list the last gateway with a non-null
                                    // visitor flag went into: 0 for visitors (flag "1"), 1 for the
                                    // rest, -1 if none had a flag. Only that one list is shown.
                                    // For example, flags "0" then "1" give current 0, so only the
                                    // visitor gateway gets a row; flags "1" then "0" give current
                                    // 1.
                                    int current = -1;

                                    if (paymentGatewayResponse.getPaymentsGateways() != null) {
                                        for (PaymentGatewayResponse.PaymentsGateway gate : paymentGatewayResponse.getPaymentsGateways()) {
                                            // A gateway whose visitor flag is null goes into
                                            // neither list and is never shown.
                                            if (gate.getIsvisitors() != null) if (gate.getIsvisitors().equals("1")) {
                                                gatewaysVisitors.add(gate);
                                                current = 0;
                                            } else {
                                                gateways.add(gate);
                                                current = 1;
                                            }
                                        }
                                    }


                                    // The first wallet entry's amount becomes the payload's wallet
                                    // amount, and an empty wallet list stores "0". This runs
                                    // before setGateway, so rows are built with the wallet amount
                                    // already set.
                                    if (paymentGatewayResponse.getWallet().size() > 0 ){
                                        paymentPayload.setPaymentWalletAmount(paymentGatewayResponse.getWallet().get(0).getAmount());
                                    }
                                    else paymentPayload.setPaymentWalletAmount("0");

                                    // setGateway receives only the chosen list, but it walks the
                                    // whole reply to keep server order.
                                    if (current == 0) setGateway(gatewaysVisitors);
                                    else if (current == 1) setGateway(gateways);
                                    else {
                                        tools.showSimpleAlertDialog("Error", "Unable to load payment gateways", "Error", 1);
                                    }
                                } else {
                                    tools.showSimpleAlertDialog("Error", "Unable to load payment gateways", "Error", 1);
                                }
                            }
                        });
                    }
                });
    }

    // Asks before leaving the screen. The dialog is not cancelable, so only its two buttons close
    // it. Confirming ends the activity, and when isUPIVerify is true it first reports ord_id to
    // transactionDetail as a failed UPI- payment.
    private void exitDialog() {
        FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this,5);
        fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("sure_to_exit_payment"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {

            if(isUPIVerify){
                // transactionDetail only starts the update request here. finish() below does not
                // wait for its reply.
                transactionDetail(ord_id,"UPI-",true,"failed");
            }
            sweetAlertDialog.dismiss();
            finish();
        });
        fincasysDialog.show();
    }

    // Asks for an email when the stored one is missing or invalid, then continues with the gateway
    // route for payWith. The dialog cannot be dismissed by back or by touching outside it. The no
    // button closes the whole screen, and the yes button continues only for a non-empty, valid
    // address. The address is passed into callInitiate but not written to preferences here, so the
    // pay button's email check sees the old value on a later tap.
    private void getEmailFromUser() {
        Dialog dialog = new Dialog(this);
        // A transparent window background and no title leave only the set_email_dialog layout
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.set_email_dialog);
        EditText etEmail = dialog.findViewById(R.id.et_g_name);
        dialog.findViewById(R.id.btn_no).setOnClickListener(view ->{
            dialog.dismiss();
            Tools.hideSoftKeyboard(this);
            finish();
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(view -> {
            if(etEmail.getText().length() > 0){
                if(tools.isValidEmail(etEmail.getText().toString())){
                 dialog.dismiss();
                 // isUpi false and payType payWith send the user to the selected gateway screen.
                 // With payWith still 0, no branch of callInitiate matches and the dialog just
                 // closes.
                 callInitiate(paymentPayload.getPayment_getway_master_id(),paymentPayload.getMerchant_id(),paymentPayload.getMerchant_key(),paymentPayload.getOrderId(),paymentPayload.getPaymentTransactionsAmount(),etEmail.getText().toString(),paymentPayload.getSalt_key(),"",paymentPayload.getWalletAmountUsed(),false,payWith);
                }else{
                    tools.showSimpleAlertDialog(preferenceManager.getJSONKeyStringObject("error"),preferenceManager.getJSONKeyStringObject("invalid_email"),preferenceManager.getJSONKeyStringObject("ok"),1);
                }
            }else{
                tools.showSimpleAlertDialog(preferenceManager.getJSONKeyStringObject("error"),preferenceManager.getJSONKeyStringObject("enter_email_address_dialog"),preferenceManager.getJSONKeyStringObject("ok"),1);
            }
        });

        dialog.show();

    }

    @SuppressLint(value = {})
    private void getEmailFromUserPropertyPlan() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.set_email_dialog);
        CircularImageView circularImageViews = dialog.findViewById(R.id.cir_group_icon);
        circularImageViews.setImageDrawable(getResources().getDrawable(R.drawable.property_buildings_icon));
        TextInputLayout til_gst_no = dialog.findViewById(R.id.til_gst_no);
        TextInputLayout til_company_name = dialog.findViewById(R.id.til_company_name);

        til_gst_no.setVisibility(View.VISIBLE);
        til_company_name.setVisibility(View.VISIBLE);
        EditText etEmail = dialog.findViewById(R.id.et_g_name);
        EditText etCompanyName = dialog.findViewById(R.id.et_company_name);
        EditText etGstNo = dialog.findViewById(R.id.et_gst_no);

        etGstNo.setText(preferenceManager.getGstNumber());
        etCompanyName.setText(preferenceManager.getCompanyName());
        etEmail.setText(preferenceManager.getKeyValueString("email"));

        // As in getEmailFromUser, declining closes the whole payment screen.
        dialog.findViewById(R.id.btn_no).setOnClickListener(view ->{
            dialog.dismiss();
            Tools.hideSoftKeyboard(this);
            finish();
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(view -> {

            if(etEmail.getText().length() > 0){
                if(tools.isValidEmail(etEmail.getText().toString())){

                    // The GST number only has to be non-empty here. No format check is applied,
                    // unlike saveEmailAndGst, which uses Tools.isValidGstNumber.
                    if(etGstNo.getText().length() > 0){
                        if(etCompanyName.getText().length() > 0){

                            dialog.dismiss();
                            paymentPayload.setEmail(etEmail.getText().toString());
                            paymentPayload.setGst_name(etCompanyName.getText().toString());
                            paymentPayload.setGst_no(etGstNo.getText().toString());
                            // Passes getTransactionAmount as the amount, where the plain email
                            // dialog passes getPaymentTransactionsAmount. The email, GST and
                            // company were stored in the payload just before.
                            callInitiate(paymentPayload.getPayment_getway_master_id(),paymentPayload.getMerchant_id(),paymentPayload.getMerchant_key(),paymentPayload.getOrderId(),paymentPayload.getTransactionAmount(),paymentPayload.getEmail(),paymentPayload.getSalt_key(),"",paymentPayload.getWalletAmountUsed(),false,payWith);

                        }else{
                            tools.showSimpleAlertDialog("Error","Please enter Company Name","OK",1);
                        }
                    }else{
                        tools.showSimpleAlertDialog("Error", preferenceManager.getJSONKeyStringObject("enter_g_number"), "OK",1);
                    }

                }else{
                    tools.showSimpleAlertDialog(preferenceManager.getJSONKeyStringObject("error"),preferenceManager.getJSONKeyStringObject("invalid_email"),preferenceManager.getJSONKeyStringObject("ok"),1);
                }
            }else{
                tools.showSimpleAlertDialog(preferenceManager.getJSONKeyStringObject("error"),preferenceManager.getJSONKeyStringObject("enter_email_address_dialog"),preferenceManager.getJSONKeyStringObject("ok"),1);
            }

        });

        dialog.show();

    }

/**
 * Screen where the user picks a payment gateway and pays payableAmount. It collects an email, and
 * optionally a GST number and company name, before payment can start, and it handles the results
 * of the launched payment screens.
 */
        // Saves the email only. An invalid address makes no network call. The dialog stays open on
        // a network error so the user can try again, and it closes only after the reply has been
        // parsed.
        private void saveEmailFromDialog(EditText et_g_name, Dialog myDialog, View view){
            // Validity is judged by Tools.isValidEmail on the raw text. An invalid address only
            // shows a toast and sends nothing.
            if (Tools.isValidEmail(et_g_name.getText().toString())){
                // Sends action setEmail with the user, society and unit ids, empty company name
                // and GST fields, and the language. The reply is observed on a new thread.
                call.updateMyEmail("setEmail",preferenceManager.getRegisteredUserId(),et_g_name.getText().toString(),preferenceManager.getSocietyId(),preferenceManager.getUnitId(),"","",preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {

                            // The toast appends the exception's localized message. Java string
                            // concatenation prints a null message as the text null.
                            Tools.toast(PaymentFetchDataActivity.this,"Error Occurred due to "+e.getLocalizedMessage(), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {

                            try {
                                // A reply that is not JSON or lacks societySuspended throws
                                // JSONException, which is rethrown as a RuntimeException on the UI
                                // thread.
                                JSONObject jsonObject = new JSONObject(s);
                                myDialog.dismiss();
                                final View toastLayout = getLayoutInflater().inflate(R.layout.toast_logout, null);
                                Toast toast = new Toast(PaymentFetchDataActivity.this);
                                toast.setView(toastLayout);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Updates the shared user details object held in Delegate.
                                // Preferences are not written here.
                                Delegate.globalUserDetails.setEmail(et_g_name.getText().toString());
                                Tools.hideSoftKeyboard(PaymentFetchDataActivity.this);
                                // societySuspended 0 marks the society active in preferences and
                                // resumes payment by clicking the pay button. Any other value
                                // shows the suspension alert and payment does not start, though
                                // the dialog is already closed.
                                if (jsonObject.getInt("societySuspended")==0){
                                    preferenceManager.persistSOCIETYSUSPENDED(0);
                                    OnPaymentPrepareSet();
                                }else{
                                    showingAlertMessage("Alert","Sorry currently services for your Society is not working. so transaction cannot place.this would accept on next 24 hour");

                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }


                        });
                    }
                });
            }else{
                Tools.toast(PaymentFetchDataActivity.this,"Enter valid email address", VariableBag.ERROR);
            }

        }

        // Cancel action for the email dialog. Leaving without an email closes the whole payment
        // screen, not only the dialog.
        private void dismissEmailDialog(Dialog myDialog, View view){
            myDialog.dismiss();
            Tools.hideSoftKeyboard(PaymentFetchDataActivity.this);
            finish();
        }

        // Saves email, an optional GST number and the company name in one setEmail request. A
        // blank GST skips the format check and sends an empty GST. A non-blank one must pass
        // Tools.isValidGstNumber, otherwise the field gets an error and focus and nothing is sent.
        // Success is handled as in saveEmailFromDialog, and also updates the GST and company name
        // in Delegate.globalUserDetails when they were sent.
        private void saveEmailAndGst(EditText et_g_name,EditText et_g_gst,EditText etPropertyCompanyName, Dialog dialog, View view){
            if (Tools.isValidEmail(et_g_name.getText().toString())){
                // The GST is trimmed for the emptiness and format checks but sent untrimmed in the
                // request and in the user details.
                if (!et_g_gst.getText().toString().trim().isEmpty()){

                    if (Tools.isValidGstNumber(et_g_gst.getText().toString().trim())){

                        // The loader shown here is hidden in both callbacks of this branch.
                        tools.showLoading();

                        call.updateMyEmail("setEmail",preferenceManager.getRegisteredUserId(),et_g_name.getText().toString(),preferenceManager.getSocietyId(),preferenceManager.getUnitId(),etPropertyCompanyName.getText().toString(),et_g_gst.getText().toString(),preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                runOnUiThread(()->{

                                    tools.hideLoading();
                                    // A failure hides the loader and shows the exception's message
                                    // as a toast, leaving the dialog open for another try.
                                    Tools.toast(PaymentFetchDataActivity.this,"Error Occurred due to "+e.getLocalizedMessage(), VariableBag.ERROR);
                                });
                            }

                            @Override
                            public void onNext(String s) {
                                runOnUiThread(() -> {

                                    try {
                                        tools.hideLoading();



                                        JSONObject jsonObject = new JSONObject(s);
                                        dialog.dismiss();
                                        final View toastLayout = getLayoutInflater().inflate(R.layout.toast_logout, null);
                                        Toast toast = new Toast(PaymentFetchDataActivity.this);
                                        toast.setView(toastLayout);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        Delegate.globalUserDetails.setEmail(et_g_name.getText().toString());
                                        Delegate.globalUserDetails.setGst(et_g_gst.getText().toString());
                                        Delegate.globalUserDetails.setCompanyName(etPropertyCompanyName.getText().toString());
                                        Tools.hideSoftKeyboard(PaymentFetchDataActivity.this);
                                        // Same rule as in saveEmailFromDialog: 0 resumes payment
                                        // through the pay button, and any other value shows the
                                        // suspension alert.
                                        if (jsonObject.getInt("societySuspended")==0){
                                            preferenceManager.persistSOCIETYSUSPENDED(0);
                                            OnPaymentPrepareSet();
                                        }else{
                                            showingAlertMessage("Alert","Sorry currently services for your Society is not working. so transaction cannot place.this would accept on next 24 hour");

                                        }



                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }



                                });

                            }
                        });
                    }else{
                        et_g_gst.requestFocus();
                        et_g_gst.setError("please enter the correct gst no");
                    }






                }else{
                    // Blank GST branch: sends the company name with an empty GST field, with no
                    // format check.
                    tools.showLoading();
                    call.updateMyEmail("setEmail",preferenceManager.getRegisteredUserId(),et_g_name.getText().toString(),preferenceManager.getSocietyId(),preferenceManager.getUnitId(),etPropertyCompanyName.getText().toString(),"",preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // In the blank-GST branch a failure only hides the loader. No message
                            // is shown and the dialog stays open.
                            runOnUiThread(()->{

                                tools.hideLoading();
                            });
                        }

                        @Override
                        public void onNext(String s) {
                            runOnUiThread(() -> {

                                try {
                                    tools.hideLoading();



                                    JSONObject jsonObject = new JSONObject(s);
                                    dialog.dismiss();
                                    final View toastLayout = getLayoutInflater().inflate(R.layout.toast_logout, null);
                                    Toast toast = new Toast(PaymentFetchDataActivity.this);
                                    toast.setView(toastLayout);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    Delegate.globalUserDetails.setEmail(et_g_name.getText().toString());
                                    // Only email and company name are updated here, because no GST
                                    // was sent.
                                    Delegate.globalUserDetails.setCompanyName(etPropertyCompanyName.getText().toString());
                                    Tools.hideSoftKeyboard(PaymentFetchDataActivity.this);
                                    if (jsonObject.getInt("societySuspended")==0){
                                        preferenceManager.persistSOCIETYSUSPENDED(0);
                                        OnPaymentPrepareSet();
                                    }else{
                                        showingAlertMessage("Alert","Sorry currently services for your Society is not working. so transaction cannot place.this would accept on next 24 hour");

                                    }



                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }



                            });

                        }
                    });

                }




            }else{
                Tools.toast(PaymentFetchDataActivity.this,"Enter valid email address", VariableBag.ERROR);
            }

        }

        // Result handler that closes this screen only when the launched screen returned RESULT_OK.
        // Any other result leaves it open so another gateway can be tried.
        private void closeOnPaymentResult(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }
        }

        // Applies the same rule as closeOnPaymentResult.
        private void closeOnPaymentResultAgain(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }
        }

        // Ends this screen with RESULT_OK and an Intent without extras, after notifying the
        // screens that depend on the payment. For facility payments it sets FacilityConnector's
        // state to true and finishes the facility details activity kept in Delegate if it is not
        // destroyed. For package plans it asks the dashboard kept in Delegate to reload its units.
        // setResult comes before finish, so the caller receives RESULT_OK.
        private void finishWithPaymentSuccess() {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)){
                FacilityConnector.getInstance().changeState(true);

               // The isDestroyed check means only a facility details activity that still exists is
               // asked to finish.
               if ( Delegate.facilityDetails!=null &&  !Delegate.facilityDetails.isDestroyed()){
                   Delegate.facilityDetails.finish();
               }
            }

            if (paymentPayload.getPaymentTypeFor()!=null &&  paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)){

                // getMyUnits(true) runs only on a dashboard that exists and is not destroyed.
                // Otherwise the package plan success closes this screen without the refresh.
                if (Delegate.dashBoardActivity!=null && !Delegate.dashBoardActivity.isDestroyed()){
                    Delegate.dashBoardActivity.getMyUnits(true);
                }

            }

            finish();
        }

        // Handles a UPI screen result. RESULT_OK closes this screen. Any other code shows a
        // PaymentInfoFragment with the payable amount, status failed and method UPI, whose setUp
        // callback is finishWithPaymentSuccess, which sets RESULT_OK and closes.
        private void showUpiFailureInfo(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }else{
                PaymentInfoFragment paymentInfoFragment =
                        new PaymentInfoFragment(paymentPayload,String.valueOf(payableAmount),"","https://img.example/img/upi.png","failed","UPI",null);
                paymentInfoFragment.show(getSupportFragmentManager(),
                        "payInfo");
                paymentInfoFragment.setUp(()->finishWithPaymentSuccess());
            }
        }

        // Performs the same steps as finishWithPaymentSuccess. It is the setUp callback given by
        // toastAndShowUpiFailure.
        private void finishWithPaymentSuccessAgain() {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)){
                FacilityConnector.getInstance().changeState(true);

                if ( Delegate.facilityDetails!=null &&  !Delegate.facilityDetails.isDestroyed()){
                    Delegate.facilityDetails.finish();
                }

            }
            if (paymentPayload.getPaymentTypeFor()!=null &&  paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)){

                if (Delegate.dashBoardActivity!=null && !Delegate.dashBoardActivity.isDestroyed()){
                    Delegate.dashBoardActivity.getMyUnits(true);
                }


            }
            finish();
        }

        // Like showUpiFailureInfo, but first toasts the raw result code. For example, a cancelled
        // result (RESULT_CANCELED, 0) shows Payment Fetch Activity0.
        private void toastAndShowUpiFailure(ActivityResult activityResult){
            Toast.makeText(PaymentFetchDataActivity.this,"Payment Fetch Activity"+activityResult.getResultCode(),Toast.LENGTH_SHORT).show();
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }else{
                PaymentInfoFragment paymentInfoFragment =
                        new PaymentInfoFragment(paymentPayload,String.valueOf(payableAmount),"","https://img.example/img/upi.png","failed","UPI",null);
                paymentInfoFragment.show(getSupportFragmentManager(),
                        "payInfo");
                paymentInfoFragment.setUp(()->finishWithPaymentSuccessAgain());
            }
        }

        // Performs the same steps as finishWithPaymentSuccess once more. It is the setUp callback
        // given by showUpiFailureInfoAgain.
        private void finishWithPaymentSuccessThird() {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)){
                FacilityConnector.getInstance().changeState(true);

                if ( Delegate.facilityDetails!=null &&  !Delegate.facilityDetails.isDestroyed()){
                    Delegate.facilityDetails.finish();
                }
            }
            if (paymentPayload.getPaymentTypeFor()!=null &&  paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)){

                if (Delegate.dashBoardActivity!=null && !Delegate.dashBoardActivity.isDestroyed()){
                    Delegate.dashBoardActivity.getMyUnits(true);
                }
            }
            finish();
        }

        // Same effect as showUpiFailureInfo. The only difference is that its PaymentInfoFragment's
        // callback is finishWithPaymentSuccessThird.
        private void showUpiFailureInfoAgain(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }else{
                PaymentInfoFragment paymentInfoFragment =
                        new PaymentInfoFragment(paymentPayload,String.valueOf(payableAmount),"","https://img.example/img/upi.png","failed","UPI",null);
                paymentInfoFragment.show(getSupportFragmentManager(),
                        "payInfo");
                paymentInfoFragment.setUp(()->finishWithPaymentSuccessThird());
            }
        }

        // Interprets the result of a UPI app. RESULT_OK with a non-empty response extra starts the
        // server status check for the order. RESULT_OK with no data, no extra or an empty one is
        // treated as a failed payment through upiPaymentDataOperation. Any other result code
        // reports ord_id as failed straight away.
        private void handleUpiResult(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    String str = (data.getStringExtra("response"));
                    if (str != null) {
                        if (str.length() > 0) {
                            ArrayList<String> rString = new ArrayList<>();

                            rString.add(str);

                            // The response string goes to apiCallCheckStatus as trxt with isIntent
                            // true. The status request itself queries by ord_id.
                            apiCallCheckStatus(str, true);
                        } else {
                            ArrayList<String> rString = new ArrayList<>();
                            // nothing contains no key=value pair, so upiPaymentDataOperation finds
                            // no reference number and reports a failure.
                            rString.add("nothing");
                            upiPaymentDataOperation(rString, false);
                        }
                    } else {
                        ArrayList<String> rString = new ArrayList<>();
                        rString.add("nothing");
                        upiPaymentDataOperation(rString, false);
                    }


                } else {
                    ArrayList<String> rString = new ArrayList<>();
                    rString.add("nothing");
                    upiPaymentDataOperation(rString, false);
                }


            } else {
                // Faild does not equal success, so transactionDetail sends payment_status 2 for
                // this order.
                transactionDetail(ord_id, "UPI", true, "Faild");
            }
        }

        // Tapping the already selected gateway clears the selection and hides the pay button
        private void selectCcAvenueGateway(PaymentGatewayResponse.PaymentsGateway payData, View view) {
            // payCurrentGateway is replaced even on a deselecting tap, so after deselection it
            // still points at this gateway.
            payCurrentGateway=payData;
            if (payWith==8){
                payWith=0;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);

                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_grey));
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
            }else{
                paymentFetchDataActivityIVPayUMoneyDescription.setTextWithMarquee(payData.getRemark());
                // 8 is the code that the pay button and callInitiate route to
                // CCAvenueWebViewActivity through waitResultForCCAvuenue.
                payWith=8;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(true);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_colorprimery));
                paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
                // The label uses the gateway's name from the server reply; a gateway named
                // CCAvenue gives Pay With CCAvenue.
                paymentFetchDataActivityFBPay.setText("Pay With "+payData.getPaymentGetwayName());
            }
        }

        // Same toggle as selectCcAvenueGateway, with code 8 and the same view updates.
        private void selectCcAvenueGatewayAgain(PaymentGatewayResponse.PaymentsGateway payData, View view) {
            payCurrentGateway=payData;
            if (payWith==8){
                payWith=0;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);

                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_grey));
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
            }else{
                paymentFetchDataActivityIVPayUMoneyDescription.setTextWithMarquee(payData.getRemark());
                payWith=8;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(true);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_colorprimery));
                paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
                paymentFetchDataActivityFBPay.setText("Pay With "+payData.getPaymentGetwayName());
            }
        }

        // Toggles FlutterWave, code 4. A tap while 4 is selected clears every radio and hides the
        // pay button. Otherwise it checks only the FlutterWave radio, refreshes its remark, and
        // shows the pay button labelled with the gateway name.
        private void selectFlutterWaveGateway(PaymentGatewayResponse.PaymentsGateway payData, View view) {
            payCurrentGateway=payData;
            if (payWith==4){
                payWith=0;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);

                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_grey));
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
            }else{
                paymentFetchDataActivityIVFlutterWaveDescription.setTextWithMarquee(payData.getRemark());
                payWith=4;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(true);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_colorprimery));
                paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
                paymentFetchDataActivityFBPay.setText("Pay With "+payData.getPaymentGetwayName());
            }
        }

        // Radio version of selectFlutterWaveGateway with the same effect. Only the order of the
        // view updates differs.
        private void selectFlutterWaveGatewayAgain(PaymentGatewayResponse.PaymentsGateway payData, View view) {
            payCurrentGateway=payData;
            if (payWith==4){
                payWith=0;
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);

                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_grey));
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
            }else{
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityIVFlutterWaveDescription.setTextWithMarquee(payData.getRemark());
                payWith=4;
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(true);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this,R.drawable.capsule_shape_colorprimery));
                paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
                paymentFetchDataActivityFBPay.setText("Pay With "+payData.getPaymentGetwayName());
            }
        }

    // Tapping an already selected gateway clears the selection and hides the pay button.
    private void togglePayUMoneyOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        // Code 1 makes the pay button call callInitiate with payType 1, which opens
        // PayWithPayUMoneyActivity through waitResultForPayUMoney.
        payCurrentGateway = gateway;

        if (payWith == 1){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        } else {
            paymentFetchDataActivityIVPayUMoneyDescription.setTextWithMarquee(gateway.getRemark());
            payWith = 1;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(true);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());
        }
    }

    // Radio version of togglePayUMoneyOption with the same effect.
    private void togglePayUMoneyOptionAlt(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;

        if (payWith == 1){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        } else {
            paymentFetchDataActivityIVPayUMoneyDescription.setTextWithMarquee(gateway.getRemark());
            payWith = 1;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(true);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());
        }
    }

    // Paytm radio handler. The clearing branch runs only when payWith is 6, while the selecting
    // branch stores 5. A second tap on the radio, with payWith 5, therefore selects again rather
    // than clearing. The wallet row's listener in setPaytmPay also shows and checks this same
    // radio, so both handlers drive it.
    private void togglePaytmOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;

        if (payWith == 6){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_primary));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);
            // Both branches hide the UPI ID panel, so it never stays open beside this choice.
            linCustomViewUpi.setVisibility(View.GONE);
        } else {
            paymentFetchDataActivityIVPaytmDescription.setTextWithMarquee(gateway.getRemark());
            // 5 routes to PayWithPaytmActivity through waitResultForPAyTM, with ord_id added to
            // the bundle.
            payWith = 5;

            payCurrentGateway = gateway;
            linCustomViewUpi.setVisibility(View.GONE);
            paymentFetchDataActivityRBPaytmPayType.setChecked(true);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());
        }
    }

    // Toggles code 10, which the pay button routes to PayWithPhonePeActivity without a result
    // launcher. Deselecting unchecks every radio and hides the pay button.
    private void togglePhonePayOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;
        if (payWith == 10){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);

        } else {
            paymentFetchDataActivityIVPhonePayDescription.setTextWithMarquee(gateway.getRemark());
            payWith = 10;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(true);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());

        }
    }

    // Radio version of togglePhonePayOption with the same effect.
    private void togglePhonePayOptionAlt(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;
        if (payWith == 10){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);

        } else {
            paymentFetchDataActivityIVPhonePayDescription.setTextWithMarquee(gateway.getRemark());
            payWith = 10;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(true);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());

        }
    }

    // Toggles code 2, routed by callInitiate to PayWithRazorPayActivity through
    // waitResultForRazorPay. Deselecting unchecks every radio and hides the pay button.
    private void toggleRazorPayOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;

        if (payWith == 2){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);

        } else {
            paymentFetchDataActivityIVRazorPayDescription.setTextWithMarquee(gateway.getRemark());
            payWith = 2;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(true);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());

        }
    }

    // Radio version of toggleRazorPayOption with the same effect.
    private void toggleRazorPayOptionAlt(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;

        if (payWith == 2){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);

        } else {
            paymentFetchDataActivityIVRazorPayDescription.setTextWithMarquee(gateway.getRemark());
            payWith = 2;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(true);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
            paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());

        }
    }

    /**
     * Ends the screen as a success. The caller receives RESULT_OK with an Intent that carries no
     * extras.
     */
    // Unchecks every gateway radio; the caller then checks the one it selects.
    private void setAllRadioBoolenFalse() {
        // It leaves payWith, the pay button and the wallet row's background untouched, so callers
        // must reset those themselves.
        paymentFetchDataActivityRBYourUPI.setChecked(false);
        paymentFetchDataActivityRBPaytmPayType.setChecked(false);
        paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
        paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
        paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
        paymentFetchDataActivityRBCCAvenue.setChecked(false);
        paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
    }

    // A lighter finish than finishWithPaymentSuccess. It sets RESULT_OK and flips
    // FacilityConnector for facility payments, but does not finish the facility details screen or
    // refresh the dashboard.
    private void finishWithUpiResult() {
        setResult(RESULT_OK, new Intent());

        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
            FacilityConnector.getInstance().changeState(true);
        }

        finish();
    }

    // Wraps a file path as a multipart part under partName, using the file's own name as the
    // filename. For example, partName joining_doc[0] with a path ending in agreement.pdf gives a
    // form field joining_doc[0] with filename agreement.pdf. The file is read when the request
    // body is written, so a missing file fails then, not here.
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);
        RequestBody requestFile =
                RequestBody.create(file, MediaType.get("multipart/form-data"));

        return MultipartBody.Part.createFormData(partName,
                file.getName(),
                requestFile);
    }

    @SuppressLint("all")
    private void setCCAvuenue(PaymentGatewayResponse.PaymentsGateway gateway) {
        // Shows the row and fills its label, logo and remark from the gateway. Both the row and
        // its radio are wired to selectCcAvenueGateway, so either one toggles code 8.
        paymentFetchDataActivityLLCCAvenue.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBCCAvenue.setText("Pay With " + gateway.getPaymentGetwayName());
        Tools.displayImage(this, paymentFetchDataActivityIVCCAvenue, gateway.getPaymentGetwayLogo());
        paymentFetchDataActivityCCAvenueDescription.setTextWithMarquee(gateway.getRemark());

        paymentFetchDataActivityLLCCAvenue.setOnClickListener(c -> {
            selectCcAvenueGateway(gateway, c);
        });

        paymentFetchDataActivityRBCCAvenue.setOnClickListener(c -> {
            selectCcAvenueGateway(gateway, c);
        });
    }

    // Fills the summary labels and the wallet checkbox text from localized string keys. onCreate
    // calls it before the payload is read.
    private void setData(){
        paymentFetchDataActivityTVPaymentForView.setText(preferenceManager.getJSONKeyStringObject("payment_for"));
        chbUseWallet.setText(preferenceManager.getJSONKeyStringObject("use_wallet_balance"));
        paymentFetchDataActivityTVPaymentSummary.setText(preferenceManager.getJSONKeyStringObject("payment_Summary"));
        paymentFetchDataActivityTVPaymentAmountView.setText(preferenceManager.getJSONKeyStringObject("payment_amount"));
        paymentFetchDataActivityTVWalletAmountAppliedView.setText(preferenceManager.getJSONKeyStringObject("wallet_amount_applied"));
        paymentFetchDataActivityTVPayableAmountView.setText(preferenceManager.getJSONKeyStringObject("payable_amount"));

    }

/**
 * Screen that lists the payment gateways returned by the server and lets the user pick one. Each
 * gateway row and its radio select that gateway (Paytm also offers its wallet and a UPI ID).
 */
    @SuppressLint({})
    private void setFlutterWavePay(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        // Shows the FlutterWave row and fills it from the gateway. The row and the radio are bound
        // to the two FlutterWave toggles, which behave alike.
        paymentFetchDataActivityLLFlutterWave.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBFlutterWavePayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVFlutterWaveImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVFlutterWaveDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLFlutterWave.setOnClickListener(v -> selectFlutterWaveGateway(paymentGetway, v));
        paymentFetchDataActivityRBFlutterWavePayType.setOnClickListener(view -> selectFlutterWaveGatewayAgain(paymentGetway, view));
    }

    // Same setup for PayUMoney, binding the row and the radio to the two code-1 toggles.
    @SuppressLint({})
    private void setPayUMoney(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLPayUMoney.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBPayUMoneyPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVPayUMoneyImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVPayUMoneyDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLPayUMoney.setOnClickListener(view -> togglePayUMoneyOption(paymentGetway, view));
        paymentFetchDataActivityRBPayUMoneyPayType.setOnClickListener(view -> togglePayUMoneyOptionAlt(paymentGetway, view));
    }

    // Builds the Paytm block: wallet row, UPI app grid, UPI ID radio and field, and their
    // listeners. The reply passed in supplies wallet_balance_used and the transaction amount used
    // by the UPI flows.
    @SuppressLint({})
    private void setPaytmPay(PaymentGatewayResponse r, PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        // Sets payCurrentGateway during setup, so after the rows are built it already points at
        // the Paytm gateway, even before any tap.
        payCurrentGateway = paymentGetway;
        paymentFetchDataActivityLLPaytm.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBYourUPI.setVisibility(View.VISIBLE);

        // integrationType chooses which Paytm parts show: "0" shows the wallet row and the UPI
        // block, "1" only the UPI block, "2" only the wallet row, and null or any other value
        // neither. The comparison ignores case.
        if (paymentGetway.getIntegrationType() != null && paymentGetway.getIntegrationType().equalsIgnoreCase("0")) {
            paymentFetchDataActivityLLPaytmFull.setVisibility(View.VISIBLE);
            paymentFetchDataActivityLLUPI.setVisibility(View.VISIBLE);
        } else if (paymentGetway.getIntegrationType() != null && paymentGetway.getIntegrationType().equalsIgnoreCase("1")) {
            paymentFetchDataActivityLLPaytmFull.setVisibility(View.GONE);
            paymentFetchDataActivityLLUPI.setVisibility(View.VISIBLE);
        } else if (paymentGetway.getIntegrationType() != null && paymentGetway.getIntegrationType().equalsIgnoreCase("2")) {
            paymentFetchDataActivityLLPaytmFull.setVisibility(View.VISIBLE);
            paymentFetchDataActivityLLUPI.setVisibility(View.GONE);
        } else {
            paymentFetchDataActivityLLPaytmFull.setVisibility(View.GONE);
            paymentFetchDataActivityLLUPI.setVisibility(View.GONE);
        }
        // The UPI ID panel always starts hidden. It opens only when the UPI ID radio selects code
        // 7.
        linCustomViewUpi.setVisibility(View.GONE);
        paymentFetchDataActivityRBPaytmPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVPaytmImage, paymentGetway.getPaymentGetwayLogo());
        // The remark and payment remark views are shown only when their text is non-empty;
        // otherwise they are hidden.
        if (paymentGetway.getRemark() != null && paymentGetway.getRemark().length() > 0) {
            paymentFetchDataActivityIVPaytmDescription.setVisibility(View.VISIBLE);
            paymentFetchDataActivityIVPaytmDescription.setTextWithMarquee(paymentGetway.getRemark());
        } else {
            paymentFetchDataActivityIVPaytmDescription.setVisibility(View.GONE);
        }
        if (paymentGetway.getPaymentRemark() != null && paymentGetway.getPaymentRemark().length() > 0) {
            paymentFetchDataActivityIVPaytmRemark.setVisibility(View.VISIBLE);
            paymentFetchDataActivityIVPaytmRemark.setTextWithMarquee(paymentGetway.getPaymentRemark());
        } else {
            paymentFetchDataActivityIVPaytmRemark.setVisibility(View.GONE);
        }
        if (paymentGetway.getRemark() != null && paymentGetway.getRemark().trim().length() > 0) {
            paymentFetchDataActivityTVUPIRemark.setText(paymentGetway.getRemark());
            paymentFetchDataActivityTVUPIRemark.setVisibility(View.GONE);
        } else {
            paymentFetchDataActivityTVUPIRemark.setVisibility(View.GONE);
        }
        // Builds the UPI app grid and a new ord_id at this point, passing the reply's
        // wallet_balance_used for use when an app is tapped.
        bottomDialogAsChooserCustom(paymentGetway.getMerchantId(), paymentGetway.getMerchantKey(), r.getWallet_balance_used(), r, paymentGetway);

        paymentFetchDataActivityRBYourUPI.setOnClickListener(v1 -> {

            // A tap while 7 is selected clears everything tied to the typed UPI ID: the selection,
            // all radios, the pay button, the verified flag, the field text and the verify view's
            // look.
            if (payWith == 7) {
                payWith = 0;
                linCustomViewUpi.setVisibility(View.GONE);
                paymentFetchDataActivityRBYourUPI.setChecked(false);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner_primary));
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
                isUPIVerify = false;
                // Clearing the text also fires the TextWatcher below, which repeats part of this
                // reset.
                etUPIId.getText().clear();
                tvVerifyUpi.setText("Verify");
                linCustomViewUpi.setVisibility(View.GONE);
                ivVerified.setVisibility(View.GONE);
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
                tvVerifyUpi.setVisibility(View.VISIBLE);
                tvVerifyUpi.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner_primary));

            } else {
                // Selecting 7 shows the UPI ID panel and the pay button. Paying still needs
                // isUPIVerify, which the pay button's click checks.
                payWith = 7;
                payCurrentGateway = paymentGetway;
                linCustomViewUpi.setVisibility(View.VISIBLE);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                paymentFetchDataActivityRBYourUPI.setChecked(true);
                paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                paymentFetchDataActivityRBCCAvenue.setChecked(false);
                paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.capsule_shape_colorprimery));
                paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
                paymentFetchDataActivityFBPay.setText("Pay With UPI ID");
            }

        });

        tvVerifyUpi.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Requires a non-empty ID that Tools.checkUPI accepts. Trimming applies only to
                // this check; callVerifyUpi receives the untrimmed text.
                if ((etUPIId.length() > 0 && Tools.checkUPI(etUPIId.getText().toString().trim()))) {
                    // The reply's transaction amount is copied into the payload before either
                    // request, so both send the same amount.
                    paymentPayload.setPaymentTransactionsAmount(r.getTransactionAmount());
                    payCurrentGateway = paymentGetway;
                    // With isUPIVerify true the tap sends the collect request through
                    // callGetUpiToken with an empty UpiOptionsModel, which the collect branch
                    // never reads. Otherwise it calls callVerifyUpi. The pay button's code-7
                    // branch clicks this view, so paying reaches the collect branch.
                    if (isUPIVerify) {
                        callGetUpiToken(paymentPayload.getOrderId(), new UpiOptionsModel(null, "", null), r, paymentGetway.getMerchantId(), paymentGetway.getMerchantKey(), false);
                    }else
                        callVerifyUpi(etUPIId.getText().toString(), paymentGetway.getMerchantId(), paymentGetway.getMerchantKey(), paymentPayload.getOrderId(), r.getTransactionAmount());
                }else
                    etUPIId.setError("Invalid UPI ID!");
            }
        });
        etUPIId.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke, paste or clear resets verification, so the ID sent later is one
                // that was handled after the last edit. While code 7 is selected, the pay button
                // is hidden too.
                isUPIVerify = false;
                tvVerifyUpi.setText("Verify");
                ivVerified.setVisibility(View.GONE);
                if(payWith == 7){
                    paymentFetchDataActivityFBPay.setVisibility(View.GONE);
                }
                ivVerified.setVisibility(View.GONE);
                tvVerifyUpi.setVisibility(View.VISIBLE);
                tvVerifyUpi.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner_primary));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });

        // Wallet row toggle. Every radio is unchecked first, then payWith flips between 1 and 0.
        // At 1 the radio is shown and checked, the row highlighted and the button labelled Pay
        // With Wallet. At 0 the radio is hidden and the row and button are restored.
        // payCurrentGateway is set to the Paytm gateway in both cases.
        paymentFetchDataActivityLLPaytmFull.setOnClickListener(view -> {
            setAllRadioBoolenFalse();
            if (payWith!=1){
                payWith = 1;
                paymentFetchDataActivityRBPaytmPayType.setVisibility(View.VISIBLE);
                paymentFetchDataActivityRBPaytmPayType.setChecked(true);
                payCurrentGateway = paymentGetway;
                paymentFetchDataActivityLLPaytmFull.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner3_secondary));
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.capsule_shape_colorprimery));
                paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
                paymentFetchDataActivityFBPay.setText("Pay With Wallet");
            }else if (payWith == 1){
                payWith = 0;
                paymentFetchDataActivityRBPaytmPayType.setVisibility(View.GONE);
                paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                payCurrentGateway = paymentGetway;
                paymentFetchDataActivityLLPaytmFull.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner_primary));
                paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner_primary));
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);

            }
        });
        // The Paytm radio has its own toggle, togglePaytmOption, separate from the wallet row's
        // listener.
        paymentFetchDataActivityRBPaytmPayType.setOnClickListener(view -> togglePaytmOption(paymentGetway, view));
    }

    // Same row setup for PhonePe, binding the row and the radio to the two code-10 toggles.
    private void setPhonePay(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLPhonePay.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBPhonePayPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVPhonePayImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVPhonePayDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLPhonePay.setOnClickListener(view -> togglePhonePayOption(paymentGetway, view));
        paymentFetchDataActivityRBPhonePayPayType.setOnClickListener(view -> togglePhonePayOptionAlt(paymentGetway, view));
    }

    // Same row setup for Razorpay, binding the row and the radio to the two code-2 toggles.
    @SuppressLint({})
    private void setRazorPay(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLRazorPay.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBRazorPayPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVRazorPayImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVRazorPayDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLRazorPay.setOnClickListener(view -> toggleRazorPayOption(paymentGetway, view));
        paymentFetchDataActivityRBRazorPayPayType.setOnClickListener(view -> toggleRazorPayOptionAlt(paymentGetway, view));
    }

    /**
     * Sets up the row of each gateway of the reply that is in gatewayList, by its name as
     * setUpViewPayment does, and shows the gateways in place of the loader.
     */
    private void setGateway(ArrayList<PaymentGatewayResponse.PaymentsGateway> gatewayList) {
        // Replaces the loader with the gateway list before any row is built.
        paymentFetchDataActivityLLLoading.setVisibility(View.GONE);
        paymentFetchDataActivityNVData.setVisibility(View.VISIBLE);
        // Walks the full reply in server order and builds rows only for entries found in
        // gatewayList by contains. Two gateways with the same name share one row, so the later
        // one's label, remark and listeners replace the earlier one's.
        for (int i = 0; i < paymentGatewayResponse.getPaymentsGateways().size(); i++) {
            if (gatewayList.contains(paymentGatewayResponse.getPaymentsGateways().get(i))) {
                setUpViewPayment(paymentGatewayResponse, i);
            }
        }
    }

    // Once the email is saved and the society is active, payment goes on as a tap on the pay
    // button does.
    private void OnPaymentPrepareSet() {
        // performClick runs the pay button's listener from onCreate, as if the user had tapped it.
        paymentFetchDataActivityFBPay.performClick();
    }

    private void showingAlertMessage(String title, String message) {
        tools.showSimpleAlertDialog(title, message, preferenceManager.getJSONKeyStringObject("ok"), 1);
    }

    // Matches the gateway name, ignoring case, against six fixed names; for example RAZORPAY
    // matches Razorpay. A name matching none of them builds no row, so that gateway cannot be
    // chosen.
    void setUpViewPayment(PaymentGatewayResponse response, int position) {
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("Payumoney")) {
            setPayUMoney(response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("Razorpay")) {
            setRazorPay(response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("Flutterwave")) {
            setFlutterWavePay(response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("Paytm")) {
            // Paytm also receives the whole reply, because its setup reads the wallet balance used
            // and the transaction amount from it.
            setPaytmPay(response, response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("CCAvenue")) {
            setCCAvuenue(response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("PhonePe")) {
            setPhonePay(response.getPaymentsGateways().get(position));
        }
    }

    // Signs input with SHA256withRSA. strPk is a Base64 PKCS#8 private key, the input is signed as
    // UTF-8 bytes, and the signature is returned Base64-encoded. Bad Base64 or key data throws,
    // and the exception goes to the caller. java.util.Base64 needs API 26.
    @RequiresApi
    private static String signSHA256RSA(String input, String strPk) throws Exception {
        final byte[] keyBytes = Base64.getDecoder().decode(strPk);
        final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        final KeyFactory engine = KeyFactory.getInstance("RSA");
        final Signature privateSignature = Signature.getInstance("SHA256withRSA");
        privateSignature.initSign(engine.generatePrivate(keySpec));
        privateSignature.update(input.getBytes(StandardCharsets.UTF_8));

        final byte[] s = privateSignature.sign();
        return Base64.getEncoder().encodeToString(s);
    }

    void startCountDownTimer() {
        tvProcessUPICountDownTitlel.setText(preferenceManager.getJSONKeyStringObject("approve_payment_within"));
        // Runs for 1000 * 60 * 5 = 300000 ms, five minutes, with one tick per second.
        countDownTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @SuppressLint({})
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss. For example, 125000 ms gives 2 minutes and
                // 125 % 60 = 5 seconds, shown as 02:05. The % 60 on minutes changes nothing below
                // one hour.
                String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                tvProcessUPICountDown.setText(time);
            }
            @SuppressLint({})
            public void onFinish() {

                tvProcessUPICountDown.setText("00:00");
                // When the time runs out the order is reported as a failed UPI payment, so
                // payment_status goes out as 2.
                transactionDetail(ord_id, "UPI", true, "failed");
            }
        };
        countDownTimer.start();
    }

    // Reports a payment outcome to the server and, once the server accepts it, ends the screen
    // with RESULT_OK. The request is chosen by paymentTypeFor, compared ignoring case; the first
    // matching branch is used, and payUpdate handles every other type. transactionId is the
    // gateway reference and paymentHashCode is passed along in each request. Each branch shows a
    // loader, alerts the error or server message on failure, and on success shows a dialog whose
    // accept button sets the result and finishes.
    final void transactionDetail(String transactionId, String paymentHashCode, boolean isSuccess, String status) {

        String kyc_mobile = preferenceManager.getKeyValueString("mobile");
        String kyc_name = preferenceManager.getKeyValueString("firstName");
        String kyc_email = preferenceManager.getKeyValueString("email");
        // payment_status is "1" only when status equals success ignoring case. failed, Faild or
        // any other text gives "2".
        String payment_status = "2";
        if (status.equalsIgnoreCase("success")) {
            payment_status = "1";
        }
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            tools.showLoading();
            // Package plan update. It sends the payload's transaction id, the derived status and
            // the gateway keys. The amount comes from payCurrentGateway, wallet-adjusted when the
            // payload uses the wallet, so payCurrentGateway must be non-null here.
            call.payPacakgeUpdate("payPacakgeUpdate", paymentPayload.getTransectionId(), payment_status, paymentPayload.getPayment_getway_master_id(), paymentPayload.getUpi_id(), paymentPayload.getMerchant_id(),
                    paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(), preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE), preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(),
                    paymentPayload.getPaymentTypeFor(), transactionId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "intiate", "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), paymentPayload.getPacakgeAmount(), paymentPayload.getTransaction_charges(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(),
                    paymentHashCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {

                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                                Log.e("msg===",""+e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    // A reply that Gson cannot parse lands in the catch and shows
                                    // the exception's message in the alert.
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                       // Only accept acts. decline leaves the dialog's own
                                       // behaviour and keeps this screen open.
                                       tools.showAlertDick(webrequestResponce.getMessage(), "Successfully Paid", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // The package plan success result carries only
                                                // transactionId. Registration adds no extras, and
                                                // every other branch adds status as well.
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {
            tools.showLoading();
            // The registration update is sent as multipart, with each text field as its own
            // text/plain part. A null value passed to RequestBody.create throws before the request
            // is built.
            RequestBody post = RequestBody.create("payPacakgeregistrationUpdate", MediaType.get("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody blockId = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
            RequestBody floorId = RequestBody.create(preferenceManager.getFloorId(), MediaType.get("text/plain"));
            RequestBody unitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody firstname = RequestBody.create(preferenceManager.getKeyValueString("firstName"), MediaType.get("text/plain"));
            RequestBody middleName = RequestBody.create(preferenceManager.getKeyValueString("middleName"), MediaType.get("text/plain"));
            RequestBody companyName = RequestBody.create(preferenceManager.getKeyValueString("companyName"), MediaType.get("text/plain"));
            RequestBody lastName = RequestBody.create(preferenceManager.getKeyValueString("lastName"), MediaType.get("text/plain"));
            RequestBody fullName = RequestBody.create(preferenceManager.getKeyValueString("fullName"), MediaType.get("text/plain"));
            RequestBody mobileNo = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
            RequestBody email = RequestBody.create(preferenceManager.getKeyValueString("email"), MediaType.get("text/plain"));
            RequestBody profilePic = RequestBody.create(preferenceManager.getKeyValueString("user_profile_pic"), MediaType.get("text/plain"));
            RequestBody isLogin = RequestBody.create("0", MediaType.get("text/plain"));
            RequestBody deviceToken = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.get("text/plain"));
            RequestBody deviceType = RequestBody.create("android", MediaType.get("text/plain"));
            RequestBody genderType = RequestBody.create(preferenceManager.getKeyValueString("gendr"), MediaType.get("text/plain"));
            RequestBody cc = RequestBody.create(preferenceManager.getKeyValueString("CCD"), MediaType.get("text/plain"));
            RequestBody companyNumber = RequestBody.create(preferenceManager.getKeyValueString("company_number"), MediaType.get("text/plain"));
            RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

            RequestBody society_address = RequestBody.create(preferenceManager.getKeyValueString("society_address"), MediaType.get("text/plain"));
            RequestBody paymentFor = RequestBody.create(paymentPayload.getPaymentFor(), MediaType.get("text/plain"));
            RequestBody paymentForName = RequestBody.create(paymentPayload.getPaymentForName(), MediaType.get("text/plain"));
            RequestBody txtId = RequestBody.create(transactionId, MediaType.get("text/plain"));
            RequestBody payment_GatewayName = RequestBody.create(transactionId, MediaType.get("text/plain"));
            RequestBody paymentDesc = RequestBody.create(paymentPayload.getPaymentDesc(), MediaType.get("text/plain"));
            RequestBody bankName = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody bankAccountNo = RequestBody.create("", MediaType.get("text/plain"));
            // status goes into both chequeNno and paymentStatus, while payment_status_body below
            // carries the derived 1 or 2.
            RequestBody chequeNno = RequestBody.create(status, MediaType.get("text/plain"));
            RequestBody chequeFrom = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody paymentStatus = RequestBody.create(status, MediaType.get("text/plain"));
            RequestBody responce = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody paymentDiscount = RequestBody.create(paymentPayload.getPaymentDiscount(), MediaType.get("text/plain"));
            RequestBody transectionId = RequestBody.create(paymentPayload.getPaymentTransactionsAmount(), MediaType.get("text/plain"));
            RequestBody packageId = RequestBody.create(paymentPayload.getPacakgeId(), MediaType.get("text/plain"));
            RequestBody paymentBalanceSheetId = RequestBody.create(paymentPayload.getPaymentBalanceSheetId(), MediaType.get("text/plain"));
            RequestBody trasitionChares = RequestBody.create(paymentHashCode, MediaType.get("text/plain"));

            List<MultipartBody.Part> parts = null;
            try {
                parts = new ArrayList<>();
                // A part already stored in VariableBag.partsFilePick is sent as the only joining
                // document. Otherwise one part is built per path in fileDocAgreePath, named
                // joining_doc[0], joining_doc[1] and so on.
                MultipartBody.Part filePart = VariableBag.partsFilePick;
                if (filePart == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        parts.add(prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    parts.add(filePart);
                }

            } catch (Exception ex) {
                // A failure while building parts is only printed. The request still goes out with
                // whatever parts were built before it.
                ex.printStackTrace();
            }

            RequestBody joiingDate = RequestBody.create(paymentPayload.getJoiingDate(), MediaType.get("text/plain"));
            RequestBody advocate_code = RequestBody.create(paymentPayload.getAdvocate_code(), MediaType.get("text/plain"));
            RequestBody sanad_date = RequestBody.create(paymentPayload.getSanad_date(), MediaType.get("text/plain"));
            RequestBody transiction_id = RequestBody.create(paymentPayload.getTransectionId(), MediaType.get("text/plain"));
            RequestBody payment_status_body = RequestBody.create(payment_status, MediaType.get("text/plain"));
            RequestBody pay_getway_master_id = RequestBody.create(paymentPayload.getPayment_getway_master_id(), MediaType.get("text/plain"));
            RequestBody merchant_id = RequestBody.create(paymentPayload.getMerchant_id(), MediaType.get("text/plain"));
            RequestBody merchant_key = RequestBody.create(paymentPayload.getMerchant_key(), MediaType.get("text/plain"));
            // The salt key, UPI id and referral fields are prefixed with an empty string, so a
            // null value is sent as the text null instead of throwing.
            RequestBody salt_key = RequestBody.create("" + paymentPayload.getSalt_key(), MediaType.get("text/plain"));
            RequestBody upi_id = RequestBody.create("" + paymentPayload.getUpi_id(), MediaType.get("text/plain"));

            RequestBody refer_type = RequestBody.create("" + paymentPayload.getRefer_type(), MediaType.get("text/plain"));
            RequestBody refer_type_id = RequestBody.create("" + paymentPayload.getRefer_type_id(), MediaType.get("text/plain"));
            RequestBody refer_type_other = RequestBody.create("" + paymentPayload.getRefer_type_other(), MediaType.get("text/plain"));
            RequestBody refer_user_id = RequestBody.create("" + paymentPayload.getRefer_user_id(), MediaType.get("text/plain"));
            RequestBody pincode = RequestBody.create("" + paymentPayload.getPincode(), MediaType.get("text/plain"));

            RequestBody old_member = RequestBody.create(paymentPayload.getOld_member(), MediaType.get("text/plain"));
            RequestBody old_membership_number = RequestBody.create(paymentPayload.getOld_membership_number(), MediaType.get("text/plain"));

            call.payPacakgeregistrationUpdate(post, pay_getway_master_id, upi_id, merchant_id, merchant_key, salt_key, transiction_id, payment_status_body,
                    society_address, blockId, floorId, societyId, unitId, companyName, firstname, middleName, lastName, fullName, mobileNo, email, profilePic,
                    isLogin, deviceToken, deviceType, genderType, cc, companyNumber, paymentFor, paymentForName, txtId, payment_GatewayName, paymentDesc, bankName, bankAccountNo, chequeNno, chequeFrom, paymentStatus, responce, paymentDiscount,
                    transectionId, packageId, paymentBalanceSheetId, trasitionChares, parts, joiingDate, advocate_code, sanad_date, refer_type,refer_type_id, refer_type_other, refer_user_id, pincode, old_member, old_membership_number)

                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // Registration success returns RESULT_OK without
                                                // extras.
                                                setResult(Activity.RESULT_OK, new Intent());
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            tools.showLoading();
            // Buy-sell plan update with the fixed type code "4". The amount and charges come from
            // payCurrentGateway, wallet-adjusted when the payload uses the wallet. The wallet
            // amount used is sent only in that case, otherwise "0".
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", transactionId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(),
                    paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                    paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), paymentHashCode,
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                    paymentPayload.getPaymentDiscountAmount(),paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // The caller receives transactionId and the raw
                                                // status string alongside RESULT_OK.
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            tools.showLoading();
            // Same request as the buy-sell plan branch, with type code "5".
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", transactionId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(),
                    paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                    paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), paymentHashCode,
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                    paymentPayload.getPaymentDiscountAmount(),paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            tools.showLoading();
            // Penalty update with type code "6". Unlike the buy-sell branches, it takes the amount
            // and charges from the payload and always sends the wallet flag false and a wallet
            // amount of "0", while the wallet amount used still follows isUseWalletBalance.
            call.UpdatePayPenalty("UpdatePayPenalty", paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", transactionId,
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), paymentHashCode, paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    preferenceManager.getBlockUnitName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });

        }
        //===================BUY PROPERTY=================
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_PROPERTY_PLAN)) {
            tools.showLoading();

            // Property plan update. It passes the BUY_PROPERTY_PLAN constant as its type and also
            // sends the merchant id, key, salt key and gateway master id stored in the payload.
            call.UpdatePayPropertyPlan("UpdatePayPropertyPlan", paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), VariableBag.BUY_PROPERTY_PLAN, transactionId,
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "",
                    "", "", "", "", status, "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), paymentHashCode, paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName(),paymentPayload.getMerchant_id()
                    ,paymentPayload.getMerchant_key(),paymentPayload.getSalt_key(),paymentPayload.getPayment_getway_master_id())
            .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });

        } else {
            tools.showLoading();
            // Default update for every other payment type. It sends the payload's own type with
            // its amounts and its bill, maintenance, facility, event and booking fields.
            call.payUpdate("payUpdate", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), transactionId,
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(), paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(),
                    paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(),
                    paymentHashCode, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),
                    paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }


                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // Success returns transactionId and status to the
                                                // caller with RESULT_OK.
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });
        }
    }

    // Parses a UPI app's response and reports the payment. The isSuccess argument alone decides
    // the outcome; the parsed Status value is not consulted. On failure the order is reported as
    // failed and a PaymentInfoFragment with status fail is shown, given this::finish through
    // setUp.
    final void upiPaymentDataOperation(ArrayList<String> data, boolean isSuccess) {
        // The UPI response is a list of key=value pairs joined by '&'
        String str = data.get(0);
        // A null response is replaced by discard, which contains no key=value pair.
        str = str == null ? "discard" : str;
        String status = "";
        String approvalRefNo = "";
        // Example: txnId=T1&Status=SUCCESS&ApprovalRefNo=98 yields status success and
        // approvalRefNo 98. Keys match ignoring case, and a later txnRef or ApprovalRefNo
        // overwrites an earlier one. A value containing = is cut at it, so ApprovalRefNo=ab=c
        // gives ab, and pairs without = are skipped.
        String response[] = str.split("&");
        for (String payData : response) {
            String[] equalStr = payData.split("=");
            if (equalStr.length >= 2) {
                if (equalStr[0].equalsIgnoreCase("Status")) {
                    status = equalStr[1].toLowerCase();
                } else if (equalStr[0].equalsIgnoreCase("ApprovalRefNo") || equalStr[0].equalsIgnoreCase("txnRef")) {
                    approvalRefNo = equalStr[1];
                }
            }
        }
        if (isSuccess) {
            Tools.toast(this, "Transaction successful.", 2);
            // Success sends the reference as transactionDetail's transaction id, with status
            // success.
            transactionDetail(approvalRefNo, "UPI", true, "success");
        } else {
            transactionDetail(approvalRefNo, "UPI", true, "failed");
            PaymentInfoFragment fragment = new PaymentInfoFragment(
                    paymentPayload,
                    String.valueOf(payableAmount),
                    society_transection_id,
                    "https://media.example/img/upi.png",
                    "fail",
                    "UPI",
                    null);
            fragment.show(getSupportFragmentManager(), "payInfo");
            fragment.setUp(this::finish);
        }
    }

    // Handles only request code 938 through the older onActivityResult path. Every branch, OK
    // included, reports a failure, because upiPaymentDataOperation is always called with false. An
    // OK or code-11 result passes the response extra; any other result, or a missing Intent,
    // passes nothing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 938) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    String trxt = data.getStringExtra("response");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(trxt);
                    upiPaymentDataOperation(dataList, false);
                } else {
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList, false);
                }
            } else if (resultCode == 11) {
                if (data != null) {
                    String trxt = data.getStringExtra("response");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(trxt);
                    upiPaymentDataOperation(dataList, false);
                } else {
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList, false);
                }
            } else {
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("nothing");
                upiPaymentDataOperation(dataList, false);
            }
        }
    }

    // Target of the back callback registered in onCreate. It always shows the exit confirmation.
    public void onBackPress() {
        exitDialog();
    }

    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_fetch_data);
        // Binding must come before every view access below, including setData and the initial
        // visibility changes.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolBar);
        // requireNonNull throws if no action bar was set. The up arrow it enables is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // preferenceManager is created first because call needs it. The service carries the base
        // URL, API key, user id and a password derived from society, user and mobile.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        callJson = RestClient.createServiceJson(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey());
        tools = new Tools(PaymentFetchDataActivity.this);
        // Initial state: only the loader is visible. setGateway swaps it for the list once
        // initCode's reply arrives.
        paymentFetchDataActivityLLLoading.setVisibility(View.VISIBLE);
        paymentFetchDataActivityNVData.setVisibility(View.GONE);
        paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        formatter = new DecimalFormat("#.##");
        setData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentPayload = (PaymentPayload) bundle.getSerializable("paymentPayload");
            if (paymentPayload != null) {
                // The amount must be a numeric string; a non-number throws NumberFormatException
                // and stops onCreate. The same string is shown in two places after the currency,
                // passed through Tools.round with 2.
                payableAmount = Float.parseFloat(paymentPayload.getPaymentAmount());
                paymentFetchDataActivityTVPaymentFor.setText(paymentPayload.getPaymentForName());
                paymentFetchDataActivityTVPaymentAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + Tools.round(Float.parseFloat(paymentPayload.getPaymentAmount()), 2));
                paymentFetchDataActivityTVViewAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + Tools.round(Float.parseFloat(paymentPayload.getPaymentAmount()), 2));
                // Type "9" asks for email, GST and company first. initCode still runs right after,
                // so gateways load behind the dialog.
                if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase("9")) {
                    getEmailFromUserPropertyPlan();
                }
                initCode();
            } else {
                // Without a payload the screen finishes. finish only schedules the close, so
                // onCreate continues and still registers the listeners and launchers below.
                finish();
                Tools.toast(this, "Payment data missing", VariableBag.ERROR);
            }
        } else {
            finish();
            Tools.toast(this, "Payment data missing", VariableBag.ERROR);
        }
        paymentFetchDataActivityFBPay.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each tap creates a new order id, so a retry is sent with a different id. The
                // payload is then filled from payCurrentGateway, which must be non-null even for
                // the wallet-only path.
                ord_id = Tools.generateRandomHexToken(16);
                paymentPayload.setPayment_getway_master_id(payCurrentGateway.getSociety_payment_getway_id());
                paymentPayload.setMerchant_id(payCurrentGateway.getMerchantId());
                paymentPayload.setMerchant_key(payCurrentGateway.getMerchantKey());
                paymentPayload.setSalt_key(payCurrentGateway.getSaltKey());
                paymentPayload.setTransaction_charges(payCurrentGateway.getTransactionCharges());
                paymentPayload.setOrderId(ord_id);
                paymentPayload.setUseWalletBalance(chbUseWallet.isChecked());
                // An email of four characters or fewer, or one that Tools.isValidEmail rejects,
                // opens getEmailFromUser and stops this tap. For example, a stored value four
                // characters long always triggers the dialog.
                if (preferenceManager.getKeyValueString("email").length() <= 4 || !Tools.isValidEmail(preferenceManager.getKeyValueString("email"))) {
                    paymentPayload.setWalletAmountUsed(payCurrentGateway.getWallet_balance_used());
                    getEmailFromUser();
                    return;
                }
                // A positive payable amount goes through the gateway that payWith selects. 0 or
                // less skips every gateway and calls transactionDetail directly.
                if (payableAmount > 0) {
                    paymentPayload.setWalletAmountUsed(payCurrentGateway.getWallet_balance_used());
                    if (payWith == 1) {
                        // Only isUpi false and payType payWith decide the route in callInitiate.
                        // The other arguments do not change it.
                        callInitiate(ord_id, payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(), "",
                                payCurrentGateway.getPaymentGetwayName(),
                                payCurrentGateway.getPaymentGetwayMasterId(),
                                payCurrentGateway.getTransactionCharges(), "", "",false,payWith);
                    } else if (payWith == 2) {
                        callInitiate(ord_id, payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(), "",
                                payCurrentGateway.getPaymentGetwayName(),
                                payCurrentGateway.getPaymentGetwayMasterId(),
                                payCurrentGateway.getTransactionCharges(), "", "",false,payWith);
                    } else if (payWith == 4) {
                        callInitiate(ord_id, payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(), "",
                                payCurrentGateway.getPaymentGetwayName(),
                                payCurrentGateway.getPaymentGetwayMasterId(),
                                payCurrentGateway.getTransactionCharges(), "", "",false,payWith);
                    } else if (payWith == 5) {
                        callInitiate(ord_id, payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(), "",
                                payCurrentGateway.getPaymentGetwayName(),
                                payCurrentGateway.getPaymentGetwayMasterId(),
                                payCurrentGateway.getTransactionCharges(), "", "",false,payWith);
                    } else if (payWith == 7) {
                        // The typed UPI ID path needs a verified ID. It zeroes the transaction
                        // charges, registers the order on the server with callInitiate(), and
                        // fills the waiting text with the app name derived from the part after @.
                        // It then clicks the verify view, which, with isUPIVerify true, sends the
                        // collect request.
                        if (isUPIVerify) {
                            //CallInitiate
                            paymentPayload.setTransaction_charges("0");
                            callInitiate();
                            try {
                                String upiData = preferenceManager.getJSONKeyStringObject("open_upi_app");
                                String upiId = etUPIId.getText().toString().trim();
                                String arrUPI[] = upiId.split("@");
                                // Example: name@bank looks up @bank. An ID without @ makes
                                // arrUPI[1] throw, which the catch swallows, leaving the text
                                // unchanged.
                                tvProcessUPIOpen.setText(upiData.replace("{UPI_APP}", UPIApps.getStringAppName("@" + arrUPI[1])));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            tvVerifyUpi.performClick();
                        } else {
                            // An unverified ID only gets an error on the field, and nothing is
                            // sent.
                            etUPIId.setError("Please enter and verify UPI Id.");
                        }
                    } else if (payWith == 8) {
                        callInitiate(ord_id, payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(), "",
                                payCurrentGateway.getPaymentGetwayName(),
                                payCurrentGateway.getPaymentGetwayMasterId(),
                                payCurrentGateway.getTransactionCharges(), "", "",false,payWith);
                    } else if (payWith == 10) {
                        callInitiate(ord_id, payCurrentGateway.getMerchantId(), payCurrentGateway.getMerchantKey(), "",
                                payCurrentGateway.getPaymentGetwayName(),
                                payCurrentGateway.getPaymentGetwayMasterId(),
                                payCurrentGateway.getTransactionCharges(), "", "",false,payWith);
                    }
                } else {
                    // The current time as a long serves as the transaction id. Method Wallet with
                    // an empty status is not success, so payment_status goes out as 2.
                    String transactionID = "" + Tools.getCurrentDateTimeLong();
                    transactionDetail(transactionID, "Wallet", false, "");
                }
            }
        });
        // Handles the CCAvenue screen's result only when it returns RESULT_OK with data; other
        // results are ignored. transaction_id must be numeric, since Long.parseLong throws for
        // other text. A status of successful reports success when the id is positive. Any other
        // status reports failure, again only for a positive id, and shows a PaymentInfoFragment
        // given this::finish.
        waitResultForCCAvuenue = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            String status = data.getStringExtra("transaction_result");
                            String trxt = data.getStringExtra("transaction_id");
                            long transactionId = 0;
                            if (trxt != null) {
                                transactionId = Long.parseLong(trxt);
                            }
                            if (status != null) {
                                if (status.equalsIgnoreCase("successful")) {
                                    Tools.toast(this, "Transaction successful.", 2);
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "CCAvenue", true, "success");
                                    }
                                } else {
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "CCAvenue", true, "failed");
                                    }
                                    PaymentInfoFragment fragment = new PaymentInfoFragment(
                                            paymentPayload,
                                            String.valueOf(payableAmount),
                                            society_transection_id,
                                            VariableBag.paymentGetNameImage("CC AVENUE"),
                                            "fail",
                                            "CC AVENUE",
                                            null);
                                    fragment.show(getSupportFragmentManager(), "payInfo");
                                    fragment.setUp(this::finish);
                                }
                            }
                        }
                    }
                });
        // Same handling for PayWithPayUMoneyActivity's result, reported under the method name
        // PayUMoney.
        waitResultForPayUMoney = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            String status = data.getStringExtra("transaction_result");
                            String trxt = data.getStringExtra("transaction_id");
                            long transactionId = 0;
                            if (trxt != null) {
                                transactionId = Long.parseLong(trxt);
                            }
                            if (status != null) {
                                if (status.equalsIgnoreCase("successful")) {
                                    Tools.toast(this, "Transaction successful.", 2);
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "PayUMoney", true, "success");
                                    }

                                } else {
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "PayUMoney", true, "failed");
                                    }
                                    PaymentInfoFragment fragment = new PaymentInfoFragment(
                                            paymentPayload,
                                            String.valueOf(payableAmount),
                                            society_transection_id,
                                            VariableBag.paymentGetNameImage("PayUMoney"),
                                            "fail",
                                            "PayUMoney",
                                            null);
                                    fragment.show(getSupportFragmentManager(), "payInfo");
                                    fragment.setUp(this::finish);
                                }
                            }
                        }
                    }
                });
        // Same handling for PayWithFlutterWaveActivity's result, reported under the method name
        // FlutterWave.
        waitResultForFlutterWave = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            String status = data.getStringExtra("transaction_result");
                            String trxt = data.getStringExtra("transaction_id");
                            long transactionId = 0;
                            if (trxt != null) {
                                transactionId = Long.parseLong(trxt);
                            }
                            if (status != null) {
                                if (status.equalsIgnoreCase("successful")) {
                                    Tools.toast(this, "Transaction successful.", 2);
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "FlutterWave", true, "success");
                                    }
                                } else {
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "FlutterWave", true, "failed");
                                    }
                                    PaymentInfoFragment fragment = new PaymentInfoFragment(
                                            paymentPayload,
                                            String.valueOf(payableAmount),
                                            society_transection_id,
                                            VariableBag.paymentGetNameImage("FlutterWave"),
                                            "fail",
                                            "FlutterWave",
                                            null);
                                    fragment.show(getSupportFragmentManager(), "payInfo");
                                    fragment.setUp(this::finish);
                                }
                            }

                        }
                    }
                });
        // Same handling for PayWithRazorPayActivity's result, reported under the method name
        // RazorPay.
        waitResultForRazorPay = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            String status = data.getStringExtra("transaction_result");
                            String trxt = data.getStringExtra("transaction_id");
                            long transactionId = 0;
                            if (trxt != null) {
                                transactionId = Long.parseLong(trxt);
                            }
                            if (status != null) {
                                if (status.equalsIgnoreCase("successful")) {
                                    Tools.toast(this, "Transaction successful.", 2);
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "RazorPay", true, "success");
                                    }
                                } else {
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "RazorPay", true, "failed");
                                    }
                                    PaymentInfoFragment fragment = new PaymentInfoFragment(
                                            paymentPayload,
                                            String.valueOf(payableAmount),
                                            society_transection_id,
                                            VariableBag.paymentGetNameImage("RazorPay"),
                                            "fail",
                                            "RazorPay",
                                            null);
                                    fragment.show(getSupportFragmentManager(), "payInfo");
                                    fragment.setUp(this::finish);
                                }
                            }

                        }
                    }
                });
        // Same handling for PayWithPaytmActivity's result, reported under the method name PayTM.
        waitResultForPAyTM = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            String status = data.getStringExtra("transaction_result");
                            String trxt = data.getStringExtra("transaction_id");
                            long transactionId = 0;
                            if (trxt != null) {
                                transactionId = Long.parseLong(trxt);
                            }
                            if (status != null) {
                                if (status.equalsIgnoreCase("successful")) {
                                    Tools.toast(this, "Transaction successful.", 2);
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "PayTM", true, "success");
                                    }
                                } else {
                                    if (transactionId > 0) {
                                        transactionDetail(trxt, "PayTM", true, "failed");
                                    }
                                    PaymentInfoFragment fragment = new PaymentInfoFragment(
                                            paymentPayload,
                                            String.valueOf(payableAmount),
                                            society_transection_id,
                                            VariableBag.paymentGetNameImage("PayTM"),
                                            "fail",
                                            "PayTM",
                                            null);
                                    fragment.show(getSupportFragmentManager(), "payInfo");
                                    fragment.setUp(this::finish);
                                }
                            }
                        }
                    }
                });

        // The UPI app's OK result reports the bank_RefNo extra as the transaction id with an empty
        // status, so payment_status goes out as 2. A non-OK result, or one without data, reports
        // nothing.
        waitResultForUPI = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            transactionDetail(data.getStringExtra("bank_RefNo"), "UPI", true, "");
                        }
                    }
                });

        // An always-enabled callback sends every system back press to the exit confirmation, so
        // back never closes the screen directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow shows the same exit confirmation. The call still falls through to
        // super and returns its result.
        if (item.getItemId() == android.R.id.home) {
            exitDialog();
        }
        return super.onOptionsItemSelected(item);
    }

/**
 * Starts the server-side payment record for the payload's payment type. Once the server accepts
 * it, the user is handed to the chosen UPI app through waitResultForUPI.
 */
    // Chooses the initiation request by paymentTypeFor, compared ignoring case. The first matching
    // branch wins, and any type not listed falls through to InitiateTransaction. payMethod goes to
    // every request. callBackUrl and packageName are used only after a successful reply, to build
    // the UPI intent.
    private void callInitiate(String payMethod, String callBackUrl, String packageName) {
        // Package plan: IntiateRenewPacakage receives the payload, method, this activity, the call
        // service and ord_id. It reports back through a callback whose work is posted to the UI
        // thread.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            IntiateRenewPacakage intiateRenewPacakage = new IntiateRenewPacakage(new IntiateRenewPacakage.RenewPacakageResponseCheck() {
                @Override
                public void response(CommonResponse commonResponse, boolean responseSend) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commonResponse!=null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                // On success the server's transaction id is stored, and the deep
                                // link is opened as ACTION_VIEW restricted to packageName with
                                // setPackage, so only the chosen app can receive it. If that app
                                // cannot handle the link, the launch throws
                                // ActivityNotFoundException.
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);
                            }else {
                                // Failure shows a non-cancelable alert with the server message.
                                // Its OK button only closes it, leaving the user on this screen.
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {


                                            }
                                        }).create();
                                failDialog.show();
                            }
                        }
                    });
                }
            }, paymentPayload, payMethod, this, call, ord_id);
            intiateRenewPacakage.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

            // Registration needs two document lists, joining and professional. Each is taken from
            // a part stored in VariableBag when present, or otherwise built from the stored paths.
            ArrayList<MultipartBody.Part> fileDocumentAgreePartRegistration=null;
            ArrayList<MultipartBody.Part> fileDocumentProfessionalPartRegistration=null;
            MultipartBody.Part filePartRegistration = null;;
            MultipartBody.Part filePartRegistrationProfessional = null;;
            try {
                fileDocumentAgreePartRegistration = new ArrayList<>();
                filePartRegistration = VariableBag.partsFilePick;

                if (filePartRegistration == null) {                  // No picked part: build parts from the stored file paths

                    for (int rr = 0; rr < paymentPayload.fileDocAgreePath.size(); rr++) {
                        filePartRegistration = prepareFilePart("joining_doc[" + rr + "]", paymentPayload.fileDocAgreePath.get(rr));
                        fileDocumentAgreePartRegistration.add(filePartRegistration);
                    }
                } else {
                    fileDocumentAgreePartRegistration.add(filePartRegistration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                fileDocumentProfessionalPartRegistration = new ArrayList<>();
                // Professional documents use VariableBag.partFilePick and fileDocumentAgreePath,
                // with parts named professional_type_document[0], [1] and so on.
                filePartRegistrationProfessional = VariableBag.partFilePick;

                if (filePartRegistrationProfessional == null) {                  // No picked part: build parts from the stored file paths

                    for (int rr = 0; rr < paymentPayload.fileDocumentAgreePath.size(); rr++) {
                        filePartRegistrationProfessional = prepareFilePart("professional_type_document[" + rr + "]", paymentPayload.fileDocumentAgreePath.get(rr));
                        fileDocumentProfessionalPartRegistration.add(filePartRegistrationProfessional);
                    }
                }
                else {
                    fileDocumentProfessionalPartRegistration.add(filePartRegistrationProfessional);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Registration initiation gets the application context, the payload, the method and
            // both part lists. ord_id is not passed to it.
            IntiateRegitration intiateRegitration = new IntiateRegitration(call, getApplicationContext(), paymentPayload, payMethod, fileDocumentAgreePartRegistration, fileDocumentProfessionalPartRegistration, new IntiateRegitration.RegistrationResponseCheck() {
                @Override
                public void response(CommonResponse commonResponse, boolean b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);


                            }else {
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        }).create();
                                failDialog.show();
                            }

                        }
                    });

                }
            });

            intiateRegitration.execute();

        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // Buy-sell plan initiation sends the fixed type code "4", ord_id, Initiate as its
            // status and the payload's amounts. The wallet flag false and "0" are fixed, while the
            // wallet amount used depends on isUseWalletBalance.
            InitiateBuySellTransaction initiateTransaction = new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), "4", ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiateBuySellTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponse, boolean b) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                        upiPayIntent.setPackage(packageName);
                                        waitResultForUPI.launch(upiPayIntent);


                                    } else {
                                        AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                                .setTitle("Payment Alert")
                                                .setMessage(commonResponse.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                }).create();
                                        failDialog.show();
                                    }


                                }
                            });
                        }
                    });
            initiateTransaction.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Same initiation for BUY_SELL_PRIORITY, with type code "5".
            InitiateBuySellTransaction initiateTransaction = new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), "5", ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE)
                    , new InitiateBuySellTransaction.ResponseCheck() {
                @Override
                public void response(CommonResponse commonResponse, boolean b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);


                            } else {
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        }).create();
                                failDialog.show();
                            }
                        }
                    });

                }
            });
            initiateTransaction.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            // Penalty initiation with type code "6", using the same argument layout as the
            // buy-sell branches.
            InitiatePenaltyTransaction initiateTransaction = new InitiatePenaltyTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), "6", ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiatePenaltyTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponse, boolean b) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                        upiPayIntent.setPackage(packageName);
                                        waitResultForUPI.launch(upiPayIntent);


                                    } else {
                                        AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                                .setTitle("Payment Alert")
                                                .setMessage(commonResponse.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                }).create();
                                        failDialog.show();
                                    }


                                }
                            });
                        }
                    });
            initiateTransaction.execute();
        }else if(paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_PROPERTY_PLAN)){

            // Property plan initiation passes BUY_PROPERTY_PLAN as its type and takes a callback
            // of InitiatePenaltyTransaction's ResponseCheck type.
            InitiatePropertyPlanTransaction initiateTransaction = new InitiatePropertyPlanTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), VariableBag.BUY_PROPERTY_PLAN, ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiatePenaltyTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponse, boolean b) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                        upiPayIntent.setPackage(packageName);
                                        waitResultForUPI.launch(upiPayIntent);


                                    } else {
                                        AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                                .setTitle("Payment Alert")
                                                .setMessage(commonResponse.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                }).create();
                                        failDialog.show();
                                    }


                                }
                            });
                        }
                    });
            initiateTransaction.execute();
        }else {
            // Default initiation. It sends the payload's own type, and its received maintenance id
            // and maintenance id where the other branches send package ids.
            InitiateTransaction initiateTransaction = new InitiateTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPaymentReceivedMaintenanceId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    (commonResponse1, b) -> runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commonResponse1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse1.getTransection_id());
                                paymentPayload.setTransectionId(commonResponse1.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);


                            } else {
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse1.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        }).create();
                                failDialog.show();
                            }


                        }
                    }));

            initiateTransaction.execute();
        }
    }

    /**
     * Starts the initiation request that matches the payment type. On success the
     * returned transaction id is stored in the payload, otherwise an alert is shown.
     */
    private void callInitiate() {

        // Uses the fixed method UPI- and the ord_id from the latest pay tap. It opens no app; the
        // collect request comes from the verify view clicked right after it. The caller does not
        // wait for this reply, so the collect request can go out before the transaction id is
        // stored.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            new IntiateRenewPacakage(new IntiateRenewPacakage.RenewPacakageResponseCheck() {
                @Override
                public void response(CommonResponse commonResponseL, boolean navToReport) {
                    runOnUiThread(() -> {

                        if (commonResponseL != null && commonResponseL.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            paymentPayload.setTransectionId(commonResponseL.getTransection_id());

                        } else {
                            // The alert's OK button dismisses it. The caller's flow has already
                            // continued by the time it appears.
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
            // Errors while building parts are printed, and each list keeps the parts built before
            // the error.
            try {
                joiningDocParts = new ArrayList<>();
                MultipartBody.Part partsFile = VariableBag.partsFilePick;
                if (partsFile == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        MultipartBody.Part part = prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i));
                        joiningDocParts.add(part);
                    }
                } else {
                    joiningDocParts.add(partsFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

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


            // Registration initiation with method UPI- and both document lists, built the same way
            // as in the three-argument overload.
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
            // Buy-sell plan initiation with type code "4" and method UPI-. On success only the
            // transaction id is stored.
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
            // Same initiation for BUY_SELL_PRIORITY, with type code "5" and method UPI-.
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

            // Penalty initiation with type code "6" and method UPI-. On success only the
            // transaction id is stored.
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
            // Default initiation for all remaining types. It sends the payload's own type and
            // method UPI-, with the received maintenance and maintenance ids.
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
