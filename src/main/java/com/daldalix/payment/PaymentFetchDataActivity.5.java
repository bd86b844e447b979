package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.daldalix.R;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

/**
 * Screen that lists the payment gateways returned by the server and lets the user pick one. Only
 * the Paytm gateway wires real selection logic (wallet and UPI ID). The other gateway rows only
 * fill their views.
 */
@SuppressLint({})
public class PaymentFetchDataActivity extends AppCompatActivity {

    // Current selection: 0 means nothing is chosen, 1 means the Paytm wallet, 7 means paying with
    // a typed UPI ID. The click handlers treat it as a toggle, so tapping the chosen option again
    // resets it to 0.
    int payWith = 0;
    @BindView(R.id.paymentFetchDataActivityFBPay)
    FincasysButton paymentFetchDataActivityFBPay;

    @BindView(R.id.paymentFetchDataActivityIVFlutterWaveDescription)
    FincasysTextView paymentFetchDataActivityIVFlutterWaveDescription;

    @BindView(R.id.paymentFetchDataActivityIVPaytmRemark)
    FincasysTextView paymentFetchDataActivityIVPaytmRemark;

    @BindView(R.id.paymentFetchDataActivityIVPayUMoneyDescription)
    @SuppressLint({})
    FincasysTextView paymentFetchDataActivityIVPayUMoneyDescription;

    @BindView(R.id.paymentFetchDataActivityIVPaytmDescription)
    FincasysTextView paymentFetchDataActivityIVPaytmDescription;

    @BindView(R.id.paymentFetchDataActivityIVPayUMoneyImage)
    @SuppressLint({})
    ImageView paymentFetchDataActivityIVPayUMoneyImage;

    @BindView(R.id.paymentFetchDataActivityIVPhonePayDescription)
    @SuppressLint({})
    FincasysTextView paymentFetchDataActivityIVPhonePayDescription;

    @BindView(R.id.paymentFetchDataActivityIVPaytmImage)
    ImageView paymentFetchDataActivityIVPaytmImage;

    @BindView(R.id.paymentFetchDataActivityIVPhonePayImage)
    @SuppressLint({})
    ImageView paymentFetchDataActivityIVPhonePayImage;

    @BindView(R.id.paymentFetchDataActivityIVFlutterWaveImage)
    ImageView paymentFetchDataActivityIVFlutterWaveImage;

    @BindView(R.id.paymentFetchDataActivityLLPayUMoney)
    @SuppressLint({})
    LinearLayout paymentFetchDataActivityLLPayUMoney;

    @BindView(R.id.paymentFetchDataActivityLLFlutterWave)
    LinearLayout paymentFetchDataActivityLLFlutterWave;
    @BindView(R.id.paymentFetchDataActivityRBRazorPayPayType)
    @SuppressLint({})
    RadioButton paymentFetchDataActivityRBRazorPayPayType;

    @BindView(R.id.paymentFetchDataActivityRBPhonePayPayType)
    @SuppressLint({})
    RadioButton paymentFetchDataActivityRBPhonePayPayType;
    // Set by the Paytm handlers to the gateway whose option was last touched, so later payment
    // calls know which merchant to use.
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    // True only after the typed UPI ID has been verified. Any edit to the field resets it to
    // false.
    boolean isUPIVerify = false;
    CountDownTimer countDownTimer;
    PreferenceManager preferenceManager;
    public PaymentPayload paymentPayload;
    @BindView(R.id.paymentFetchDataActivityLLPaytm)
    LinearLayout paymentFetchDataActivityLLPaytm;

    @BindView(R.id.paymentFetchDataActivityLLUPI)
    @SuppressLint({})
    LinearLayout paymentFetchDataActivityLLUPI;

    @BindView(R.id.paymentFetchDataActivityTVUPIRemark)
    @SuppressLint({})
    FincasysTextView paymentFetchDataActivityTVUPIRemark;


    @BindView(R.id.tvVerifyUpi)
    FincasysTextView tvVerifyUpi;

    @BindView(R.id.ivVerified)
    ImageView ivVerified;

    @BindView(R.id.etUPIId)
    EditText etUPIId;

    @BindView(R.id.paymentFetchDataActivityRBPaytmPayType)
    RadioButton paymentFetchDataActivityRBPaytmPayType;
    @BindView(R.id.paymentFetchDataActivityRBFlutterWavePayType)
    RadioButton paymentFetchDataActivityRBFlutterWavePayType;

    @BindView(R.id.paymentFetchDataActivityRBPayUMoneyPayType)
    @SuppressLint({})
    RadioButton paymentFetchDataActivityRBPayUMoneyPayType;
    @BindView(R.id.paymentFetchDataActivityRBCCAvenue)
    RadioButton paymentFetchDataActivityRBCCAvenue;

    @BindView(R.id.paymentFetchDataActivityRBYourUPI)
    RadioButton paymentFetchDataActivityRBYourUPI;


    @BindView(R.id.paymentFetchDataActivityLLPaytmFull)
    LinearLayout paymentFetchDataActivityLLPaytmFull;

    String ord_id = "";
    @BindView(R.id.linCustomViewUpi)
    LinearLayout linCustomViewUpi;

    @SuppressLint({})
    private void setFlutterWavePay(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLFlutterWave.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBFlutterWavePayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVFlutterWaveImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVFlutterWaveDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLFlutterWave.setOnClickListener(v -> {
        });
        paymentFetchDataActivityRBFlutterWavePayType.setOnClickListener(view -> {

        });
    }

    @SuppressLint({})
    private void setPayUMoney(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLPayUMoney.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBPayUMoneyPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVPayUMoneyImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVPayUMoneyDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLPayUMoney.setOnClickListener(view -> {
        });
        paymentFetchDataActivityRBPayUMoneyPayType.setOnClickListener(view -> {

        });
    }

    @SuppressLint({})
    private void setPaytmPay(PaymentGatewayResponse r, PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        payCurrentGateway = paymentGetway;
        paymentFetchDataActivityLLPaytm.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBYourUPI.setVisibility(View.VISIBLE);

        // integrationType decides which Paytm sections appear: "0" shows both the full (wallet)
        // row and the UPI row, "1" shows only UPI, "2" shows only the full row. A null or any
        // other value hides both.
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
        // The UPI ID entry area starts hidden and opens only when the user selects "Your UPI".
        linCustomViewUpi.setVisibility(View.GONE);
        paymentFetchDataActivityRBPaytmPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVPaytmImage, paymentGetway.getPaymentGetwayLogo());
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
        // Runs every time this gateway is set up. It receives the merchant credentials and the
        // wallet balance used from the response.
        bottomDialogAsChooserCustom(paymentGetway.getMerchantId(), paymentGetway.getMerchantKey(), r.getWallet_balance_used(), r, paymentGetway);

        paymentFetchDataActivityRBYourUPI.setOnClickListener(v1 -> {

            // A second tap on an already selected UPI option deselects it. It clears every radio,
            // hides the pay button and resets the verification state.
            if (payWith == 7) {
                // payWith is reset before the text is cleared below. The text watcher then sees a
                // value other than 7 and leaves the pay button alone.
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
                // Clearing the text also fires the text watcher, which resets isUPIVerify and the
                // verify button a second time.
                etUPIId.getText().clear();
                tvVerifyUpi.setText("Verify");
                linCustomViewUpi.setVisibility(View.GONE);
                ivVerified.setVisibility(View.GONE);
                paymentFetchDataActivityFBPay.setVisibility(View.GONE);
                tvVerifyUpi.setVisibility(View.VISIBLE);
                tvVerifyUpi.setBackground(ContextCompat.getDrawable(PaymentFetchDataActivity.this, R.drawable.square_coner_primary));

            } else {
                // Selecting UPI shows the pay button at once, but the verify button still has to
                // succeed before a token is requested.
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
                // The entry must be non-empty and pass Tools.checkUPI after trimming. Otherwise an
                // error is shown on the field and nothing is sent.
                if ((etUPIId.length() > 0 && Tools.checkUPI(etUPIId.getText().toString().trim()))) {
                    // The amount is copied into the payload before either network call, so both
                    // paths send the current transaction amount.
                    paymentPayload.setPaymentTransactionsAmount(r.getTransactionAmount());
                    payCurrentGateway = paymentGetway;
                    // Once the ID is verified, the same button asks for the UPI token instead of
                    // verifying again.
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
                // Any edit invalidates an earlier verification, so a changed ID must be verified
                // again before payment.
                isUPIVerify = false;
                tvVerifyUpi.setText("Verify");
                ivVerified.setVisibility(View.GONE);
                // The pay button is hidden only in UPI mode. A wallet selection keeps its pay
                // button while the field is edited.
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

        paymentFetchDataActivityLLPaytmFull.setOnClickListener(view -> {
            // All radios are cleared first. The branch below then either selects the wallet
            // (payWith 1) or, when it was already selected, unselects it (payWith 0).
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
    }

    private void setPhonePay(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLPhonePay.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBPhonePayPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVPhonePayImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVPhonePayDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLPhonePay.setOnClickListener(view -> {
        });
        paymentFetchDataActivityRBPhonePayPayType.setOnClickListener(view -> {


        });
    }



    @SuppressLint({})
    private void setRazorPay(PaymentGatewayResponse.PaymentsGateway paymentGetway) {
        paymentFetchDataActivityLLRazorPay.setVisibility(View.VISIBLE);
        paymentFetchDataActivityRBRazorPayPayType.setText("Pay With " + paymentGetway.getPaymentGetwayName());
        Tools.displayImage(PaymentFetchDataActivity.this, paymentFetchDataActivityIVRazorPayImage, paymentGetway.getPaymentGetwayLogo());
        paymentFetchDataActivityIVRazorPayDescription.setTextWithMarquee(paymentGetway.getRemark());
        paymentFetchDataActivityLLRazorPay.setOnClickListener(view -> {

        });
        paymentFetchDataActivityRBRazorPayPayType.setOnClickListener(view -> {

        });
    }

    // Sets up the gateway at position, matching its name case-insensitively. Each name reaches at
    // most one setup method, and unknown names show nothing. position must be a valid index into
    // the gateway list.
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
            setPaytmPay(response, response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("CCAvenue")) {
            setCCAvuenue(response.getPaymentsGateways().get(position));
        }
        if (response.getPaymentsGateways().get(position).getPaymentGetwayName().equalsIgnoreCase("PhonePe")) {
            setPhonePay(response.getPaymentsGateways().get(position));
        }
    }

    // Signs input with SHA256withRSA and returns the signature as Base64. strPk must be a Base64
    // PKCS#8 RSA private key. A bad encoding or key throws, and the caller must handle that. The
    // input is hashed as its UTF-8 bytes.
    @RequiresApi
    private static String signSHA256RSA(String input, String strPk) throws Exception {
        // java.util.Base64 exists on Android only from API level 26.
        final byte[] keyBytes = Base64.getDecoder().decode(strPk);
        final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        final KeyFactory engine = KeyFactory.getInstance("RSA");
        final Signature privateSignature = Signature.getInstance("SHA256withRSA");
        privateSignature.initSign(engine.generatePrivate(keySpec));
        privateSignature.update(input.getBytes(StandardCharsets.UTF_8));

        final byte[] s = privateSignature.sign();
        return Base64.getEncoder().encodeToString(s);
    }

    // Gives the user five minutes to approve the UPI request in their app. When the time runs out,
    // the order is reported as failed.
    void startCountDownTimer() {
        tvProcessUPICountDownTitlel.setText(preferenceManager.getJSONKeyStringObject("approve_payment_within"));
        // 1000 * 60 * 5 = 300000 ms total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @SuppressLint({})
            public void onTick(long millisUntilFinished) {
                // Formats the time left as mm:ss. For example, 125000 ms gives 2 minutes and 125 %
                // 60 = 5 seconds, which shows as "02:05". The minute part never exceeds 05, so %
                // 60 on it has no effect.
                String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                tvProcessUPICountDown.setText(time);
            }
            @SuppressLint({})
            public void onFinish() {

                // The final tick may land just above zero, so the display is forced to 00:00
                // before the failure is reported.
                tvProcessUPICountDown.setText("00:00");
                transactionDetail(ord_id, "UPI", true, "failed");
            }
        };
        countDownTimer.start();
    }

}
