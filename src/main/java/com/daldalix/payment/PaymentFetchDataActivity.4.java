package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.daldalix.R;
import com.daldalix.facility.FacilityConnector;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("all")
public class PaymentFetchDataActivity extends AppCompatActivity  {


    @BindView(R.id.chbUseWallet)
    @SuppressLint("all")
    CheckBox chbUseWallet;

    @BindView(R.id.linCustomViewUpi)
    LinearLayout linCustomViewUpi;

    @BindView(R.id.paymentFetchDataActivityIVRazorPayDescription)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityIVRazorPayDescription;

    @BindView(R.id.paymentFetchDataActivityIVPaytmDescription)
    FincasysTextView paymentFetchDataActivityIVPaytmDescription;

    @BindView(R.id.paymentFetchDataActivityIVPayUMoneyDescription)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityIVPayUMoneyDescription;

    @BindView(R.id.paymentFetchDataActivityIVPhonePayDescription)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityIVPhonePayDescription;

    @BindView(R.id.paymentFetchDataActivityCCAvenueDescription)
    FincasysTextView paymentFetchDataActivityCCAvenueDescription;

    @BindView(R.id.paymentFetchDataActivityLLCCAvenue)
    LinearLayout paymentFetchDataActivityLLCCAvenue;

    @BindView(R.id.paymentFetchDataActivityIVCCAvenue)
    ImageView paymentFetchDataActivityIVCCAvenue;

    @BindView(R.id.paymentFetchDataActivityRBCCAvenue)
    RadioButton paymentFetchDataActivityRBCCAvenue;

    @BindView(R.id.paymentFetchDataActivityRBPayUMoneyPayType)
    @SuppressLint("all")
    RadioButton paymentFetchDataActivityRBPayUMoneyPayType;

    @BindView(R.id.paymentFetchDataActivityRBPaytmPayType)
    RadioButton paymentFetchDataActivityRBPaytmPayType;

    @BindView(R.id.paymentFetchDataActivityRBFlutterWavePayType)
    RadioButton paymentFetchDataActivityRBFlutterWavePayType;

    @BindView(R.id.paymentFetchDataActivityRBRazorPayPayType)
    @SuppressLint("all")
    RadioButton paymentFetchDataActivityRBRazorPayPayType;

    @BindView(R.id.paymentFetchDataActivityRBYourUPI)
    RadioButton paymentFetchDataActivityRBYourUPI;

    @BindView(R.id.paymentFetchDataActivityRBPhonePayPayType)
    @SuppressLint("all")
    RadioButton paymentFetchDataActivityRBPhonePayPayType;

    @BindView(R.id.paymentFetchDataActivityFBPay)
    FincasysButton paymentFetchDataActivityFBPay;

    @BindView(R.id.paymentFetchDataActivityTVPaymentForView)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityTVPaymentForView;

    @BindView(R.id.paymentFetchDataActivityTVPaymentSummary)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityTVPaymentSummary;

    @BindView(R.id.paymentFetchDataActivityTVPaymentAmountView)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityTVPaymentAmountView;

    @BindView(R.id.paymentFetchDataActivityTVWalletAmountAppliedView)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityTVWalletAmountAppliedView;

    @BindView(R.id.paymentFetchDataActivityTVPayableAmountView)
    @SuppressLint("all")
    FincasysTextView paymentFetchDataActivityTVPayableAmountView;


    /**
     * Selection code shared by every toggle: 0 means no gateway is chosen, and the toggles here
     * store 1 (PayUMoney), 2 (RazorPay), 5 (Paytm) and 10 (PhonePe). Each toggle clears only when
     * payWith already holds its own code.
     */
    int payWith = 0;
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    /**
     * finishWithUpiResult reads this without a null check, so it must be set before that runs.
     */
    public PaymentPayload paymentPayload;

    PreferenceManager preferenceManager;

    // Tapping an already selected gateway clears the selection and hides the pay button.
    private void togglePayUMoneyOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        // This is assigned before the branch, so it keeps the last tapped gateway even when the
        // tap clears the selection. Check payWith, not this field, to know whether anything is
        // selected.
        payCurrentGateway = gateway;

        // Any other code, such as 2 after RazorPay was picked, falls to the else branch, which
        // switches the selection to PayUMoney rather than clearing it.
        if (payWith == 1){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            // The grey background is set even though the button is hidden next. The select branch
            // always sets the primary background again before showing it.
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_grey));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        } else {
            // The remark is refreshed only when selecting, so the description keeps whatever text
            // the last selecting gateway gave it.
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
            // The label comes from the gateway name. A gateway named "X" shows "Pay With X".
            paymentFetchDataActivityFBPay.setText("Pay With " + gateway.getPaymentGetwayName());
        }
    }

    /**
     * Behaves exactly like togglePayUMoneyOption and uses the same code 1. A selection made
     * through one of them is cleared by a tap routed through the other.
     */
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

    private void togglePaytmOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;

        // This branch runs only when payWith is 6. It clears every radio and also hides the custom
        // UPI row.
        if (payWith == 6){
            payWith = 0;
            paymentFetchDataActivityRBYourUPI.setChecked(false);
            paymentFetchDataActivityRBPaytmPayType.setChecked(false);
            paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
            paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
            paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
            paymentFetchDataActivityRBCCAvenue.setChecked(false);
            paymentFetchDataActivityRBPhonePayPayType.setChecked(false);
            // Unlike the other toggles, the cleared state here uses square_coner_primary, not the
            // grey capsule.
            paymentFetchDataActivityFBPay.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_primary));
            paymentFetchDataActivityFBPay.setVisibility(View.GONE);
            linCustomViewUpi.setVisibility(View.GONE);
        } else {
            paymentFetchDataActivityIVPaytmDescription.setTextWithMarquee(gateway.getRemark());
            // Paytm stores code 5. That differs from the 6 tested above, so a second Paytm tap
            // takes this branch again.
            payWith = 5;

            payCurrentGateway = gateway;
            // The custom UPI row stays hidden while Paytm is selected, as it does when Paytm is
            // cleared.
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

    private void togglePhonePayOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;
        // PhonePe uses code 10 for both the test and the stored value, so a second tap clears it.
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

    /**
     * Same behaviour as togglePhonePayOption, sharing code 10. The only difference is the order in
     * which the radios are set, which has no visible effect.
     */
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

    private void toggleRazorPayOption(PaymentGatewayResponse.PaymentsGateway gateway, View view){
        payCurrentGateway = gateway;

        // RazorPay uses code 2 for both the test and the stored value, so tapping it again clears
        // the selection.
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
     * Same behaviour as toggleRazorPayOption, sharing code 2. A selection made through either one
     * is cleared by the other.
     */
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
    private void finishWithUpiResult() {
        setResult(RESULT_OK, new Intent());

        // getPaymentTypeFor() is the receiver of equalsIgnoreCase, so a null payload or a null
        // type throws here. That happens after setResult has run but before finish. The comparison
        // ignores case, so "FACILITY" and "facility" style values both match the constant.
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
            // The facility state flag is flipped only for facility payments, and it is flipped
            // before finish() so it is set by the time this screen closes.
            FacilityConnector.getInstance().changeState(true);
        }

        finish();
    }




    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);
        // The file is read only when the request body is written. A missing or unreadable file
        // therefore fails when the request is sent, not in this method.
        RequestBody requestFile =
                RequestBody.create(file, MediaType.get("multipart/form-data"));

        // partName must match the form field the server expects, because it becomes the part's
        // name in the Content-Disposition header.
        return MultipartBody.Part.createFormData(partName,
                file.getName(),
                requestFile);
    }



    /**
     * Reveals the CC Avenue row and fills its label, logo and remark from the gateway before
     * wiring the clicks. The row stays hidden unless this is called.
     */
    @SuppressLint("all")
    private void setCCAvuenue(PaymentGatewayResponse.PaymentsGateway gateway) {
        paymentFetchDataActivityLLCCAvenue.setVisibility(View.VISIBLE);
        // The radio itself carries the label, for example "Pay With X" for a gateway named X. The
        // other gateways put this label on the pay button instead.
        paymentFetchDataActivityRBCCAvenue.setText("Pay With " + gateway.getPaymentGetwayName());
        Tools.displayImage(this, paymentFetchDataActivityIVCCAvenue, gateway.getPaymentGetwayLogo());
        paymentFetchDataActivityCCAvenueDescription.setTextWithMarquee(gateway.getRemark());

        // The row and its radio both route to the same handler with the same gateway, so tapping
        // either one has the same effect. The lambdas capture this gateway, so calling this method
        // again rebinds both listeners to the new one.
        paymentFetchDataActivityLLCCAvenue.setOnClickListener(c -> {
            toggleCCAvuenueOption(gateway, c);
        });

        paymentFetchDataActivityRBCCAvenue.setOnClickListener(c -> {
            toggleCCAvuenueOption(gateway, c);
        });
    }

    /**
     * Fills the six captions from strings held by preferenceManager. The keys are passed exactly
     * as written, including the capital S in "payment_Summary".
     */
    private void setData(){
        paymentFetchDataActivityTVPaymentForView.setText(preferenceManager.getJSONKeyStringObject("payment_for"));
        // The wallet checkbox gets only its text here. Its checked state is left untouched.
        chbUseWallet.setText(preferenceManager.getJSONKeyStringObject("use_wallet_balance"));
        paymentFetchDataActivityTVPaymentSummary.setText(preferenceManager.getJSONKeyStringObject("payment_Summary"));
        paymentFetchDataActivityTVPaymentAmountView.setText(preferenceManager.getJSONKeyStringObject("payment_amount"));
        paymentFetchDataActivityTVWalletAmountAppliedView.setText(preferenceManager.getJSONKeyStringObject("wallet_amount_applied"));
        paymentFetchDataActivityTVPayableAmountView.setText(preferenceManager.getJSONKeyStringObject("payable_amount"));

    }
}
