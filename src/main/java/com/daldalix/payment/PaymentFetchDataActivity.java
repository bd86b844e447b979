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
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NewApi", "LocalSuppress"})
public class PaymentFetchDataActivity  extends AppCompatActivity {

    // ButterKnife fills these fields only after binding and needs them to be non-private. Until
    // then they are null.
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.ivLoad)
    ImageView ivLoad;

    @BindView(R.id.ivVerified)
    ImageView ivVerified;

    @BindView(R.id.tvVerifyUpi)
    FincasysTextView tvVerifyUpi;

    @BindView(R.id.tvProcessUPIWait)
    TextView tvProcessUPIWait;

    @BindView(R.id.tvProcessUPIOpen)
    TextView tvProcessUPIOpen;


    @BindView(R.id.tvProcessUPICountDownTitle)
    FincasysTextView tvProcessUPICountDownTitlel;

    @BindView(R.id.tvProcessUPICountDown)
    FincasysTextView tvProcessUPICountDown;

    @BindView(R.id.tvProcess)
    TextView tvProcess;


    @BindView(R.id.paymentFetchDataActivityFBPay)
    FincasysButton paymentFetchDataActivityFBPay;

    @BindView(R.id.paymentFetchDataActivityLLNoPayment)
    LinearLayout paymentFetchDataActivityLLNoPayment;

    @BindView(R.id.lyt_no_UPI_app)
    LinearLayout lyt_no_UPI_app;


    @BindView(R.id.paymentFetchDataActivityLinViewAmount)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLinViewAmount;

    @BindView(R.id.linCustomViewUpi)
    LinearLayout linCustomViewUpi;


    @BindView(R.id.paymentFetchDataActivityTVViewAmount)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVViewAmount;

    @BindView(R.id.paymentFetchDataActivityLinWalletUseAmount)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLinWalletUseAmount;

    @BindView(R.id.paymentFetchDataActivityTVWalletUseAmount)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVWalletUseAmount;

    @BindView(R.id.paymentFetchDataActivityTVWalletAmountAppliedView)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVWalletAmountAppliedView;


    @BindView(R.id.paymentFetchDataActivityTVPayableAmountView)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPayableAmountView;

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
    @BindView(R.id.paymentFetchDataActivityTVPaymentAmount)
    @SuppressLint("NewApi")
    FincasysTextView paymentFetchDataActivityTVPaymentAmount;

    @BindView(R.id.paymentFetchDataActivityLLLoading)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLLoading;


    @BindView(R.id.paymentFetchDataActivityLLLoadingUPI)
    LinearLayout paymentFetchDataActivityLLLoadingUPI;


    @BindView(R.id.paymentFetchDataActivityLLFlutterWave)
    LinearLayout paymentFetchDataActivityLLFlutterWave;


    @BindView(R.id.paymentFetchDataActivityIVFlutterWaveImage)
    ImageView paymentFetchDataActivityIVFlutterWaveImage;


    @BindView(R.id.paymentFetchDataActivityIVFlutterWaveDescription)
    FincasysTextView paymentFetchDataActivityIVFlutterWaveDescription;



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


    @BindView(R.id.paymentFetchDataActivityLLPaytm)
    LinearLayout paymentFetchDataActivityLLPaytm;


    @BindView(R.id.paymentFetchDataActivityLLPaytmFull)
    LinearLayout paymentFetchDataActivityLLPaytmFull;

    @BindView(R.id.paymentFetchDataActivityIVPaytmDescription)
    FincasysTextView paymentFetchDataActivityIVPaytmDescription;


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




    @BindView(R.id.paymentFetchDataActivityLLUPI)
    @SuppressLint("NewApi")
    LinearLayout paymentFetchDataActivityLLUPI;


    @BindView(R.id.etUPIId)
    @SuppressLint("NewApi")
    EditText etUPIId;

    @BindView(R.id.paymentFetchDataActivityRVUPI)
    @SuppressLint("NewApi")
    RecyclerView paymentFetchDataActivityRVUPI;


    @BindView(R.id.paymentFetchDataActivityRBYourUPI)
    RadioButton paymentFetchDataActivityRBYourUPI;

    @BindView(R.id.rel_wallet_view)
    @SuppressLint("NewApi")
    LinearLayout rel_wallet_view;

    @BindView(R.id.chbUseWallet)
    @SuppressLint("NewApi")
    CheckBox chbUseWallet;

    @BindView(R.id.tvWalletBalance)
    @SuppressLint("NewApi")
    FincasysTextView tvWalletBalance;



    RestCall callJson;
    RestCall call;
    public PaymentPayload paymentPayload;
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;

    CountDownTimer countDownTimer;

    // DecimalFormat is not thread-safe, so use it only from the main thread, not from the
    // subscriber callbacks.
    DecimalFormat formatter;


    // There is one launcher per gateway. Each must be registered before the activity reaches
    // STARTED, because registering later throws IllegalStateException.
    ActivityResultLauncher<Intent> waitResultForCCAvuenue;
    ActivityResultLauncher<Intent> waitResultForPAyTM;
    ActivityResultLauncher<Intent> waitResultForPayUMoney;
    ActivityResultLauncher<Intent> waitResultForRazorPay;
    ActivityResultLauncher<Intent> waitResultForUPI;
    ActivityResultLauncher<Intent> waitResultForFlutterWave;
    Tools tools;
    PreferenceManager preferenceManager;
    // isUPIVerify starts false, so a UPI id counts as unverified until it is set.
    boolean isUPIVerify = false;
    int payWith = 0;
    float walletAmount = 0;
    float payableAmount = 0.0F;
    String txtToken = "";


    // ord_id stays empty until an order is created, and the status check sends whatever value it
    // holds at that moment.
    String ord_id = "";
    String society_transection_id = "";

    List<AddFileModel> addFileModels = new ArrayList<>();


    PaymentGatewayResponse paymentGatewayResponse = null;

    CommonResponse commonResponse = null;

    // Shows the UPI waiting view and asks the server for the payment status of the current order.
    final void apiCallCheckStatus(String trxt, boolean isIntent) {
        // Hiding the data view and the pay button while the check runs means the pay button cannot
        // be tapped again until a result arrives.
        paymentFetchDataActivityLLLoading.setVisibility(View.GONE);
        paymentFetchDataActivityLLLoadingUPI.setVisibility(View.VISIBLE);
        paymentFetchDataActivityNVData.setVisibility(View.GONE);
        paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        // The request carries only the gateway's merchant id and key and ord_id, so
        // payCurrentGateway and call must already be set and ord_id must name the order being
        // checked. An empty ord_id is sent as it stands. trxt and isIntent play no part in the
        // request and are only handed on to the result handlers.
        call.getVerifyStatusUpiPatentCall(payCurrentGateway.getMerchantId(),payCurrentGateway.getMerchantKey(),ord_id)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Errors are also handed to the main thread together with trxt and
                        // isIntent, so the failure handling sees the same context as a success.
                        PaymentFetchDataActivity$3$$ExternalSyntheticLambda0 paymentFetchDataActivity$3$$ExternalSyntheticLambda0 = new PaymentFetchDataActivity$3$$ExternalSyntheticLambda0(this, e, trxt,  isIntent);

                        runOnUiThread(paymentFetchDataActivity$3$$ExternalSyntheticLambda0);
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public final void onNext(String response) {
                        // The argument order here is response, isIntent, trxt, while onError
                        // passes e, trxt, isIntent. Each call must keep its own order to match the
                        // constructor it relies on.
                        PaymentFetchDataActivity$3$$ExternalSyntheticLambda0 paymentFetchDataActivity$3$$ExternalSyntheticLambda0 = new PaymentFetchDataActivity$3$$ExternalSyntheticLambda0(this,  response, isIntent, trxt);

                        runOnUiThread(paymentFetchDataActivity$3$$ExternalSyntheticLambda0);
                    }
                });
    }
}
