package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.daldalix.R;
import com.daldalix.facility.FacilityConnector;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Screen where the user picks a payment gateway and pays payableAmount. It collects an email, and
 * optionally a GST number and company name, before payment can start, and it handles the results
 * of the launched payment screens.
 */
@SuppressLint({})
public class PaymentFetchDataActivity extends AppCompatActivity {

        RestCall call;
        PreferenceManager preferenceManager;
        Tools tools;

        public PaymentPayload paymentPayload;
        public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;

        @BindView(R.id.paymentFetchDataActivityRBYourUPI)
        RadioButton paymentFetchDataActivityRBYourUPI;
        @BindView(R.id.paymentFetchDataActivityRBPaytmPayType)
        RadioButton paymentFetchDataActivityRBPaytmPayType;
        @BindView(R.id.paymentFetchDataActivityRBFlutterWavePayType)
        RadioButton paymentFetchDataActivityRBFlutterWavePayType;
        @SuppressLint({})
        @BindView(R.id.paymentFetchDataActivityRBPayUMoneyPayType)
        RadioButton paymentFetchDataActivityRBPayUMoneyPayType;
        @SuppressLint({})
        @BindView(R.id.paymentFetchDataActivityRBRazorPayPayType)
        RadioButton paymentFetchDataActivityRBRazorPayPayType;
        @BindView(R.id.paymentFetchDataActivityRBCCAvenue)
        RadioButton paymentFetchDataActivityRBCCAvenue;
        @SuppressLint({})
        @BindView(R.id.paymentFetchDataActivityRBPhonePayPayType)
        RadioButton paymentFetchDataActivityRBPhonePayPayType;

        @SuppressLint({})
        @BindView(R.id.paymentFetchDataActivityIVPayUMoneyDescription)
        FincasysTextView paymentFetchDataActivityIVPayUMoneyDescription;
        @BindView(R.id.paymentFetchDataActivityIVFlutterWaveDescription)
        FincasysTextView paymentFetchDataActivityIVFlutterWaveDescription;

        @BindView(R.id.paymentFetchDataActivityFBPay)
        FincasysButton paymentFetchDataActivityFBPay;


        // Selected gateway code as set by the selection handlers: 0 means none, 4 is FlutterWave
        // and 8 is CCAvenue. The pay button is shown only while this is non-zero.
        int payWith=0;

        // Passed to PaymentInfoFragment through String.valueOf, so 150 becomes "150.0".
        float payableAmount=0;

        String ord_id="";


        // Saves the email only. An invalid address makes no network call. The dialog stays open on
        // a network error so the user can try again, and it closes only after the reply has been
        // parsed.
        private void saveEmailFromDialog(EditText et_g_name, Dialog myDialog, View view){
            if (Tools.isValidEmail(et_g_name.getText().toString())){
                // Results are observed on a new background thread, so every UI touch in the
                // callbacks below has to go through runOnUiThread.
                call.updateMyEmail("setEmail",preferenceManager.getRegisteredUserId(),et_g_name.getText().toString(),preferenceManager.getSocietyId(),preferenceManager.getUnitId(),"","",preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {

                            Tools.toast(PaymentFetchDataActivity.this,"Error Occurred due to "+e.getLocalizedMessage(), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {

                            try {
                                // A reply that is not JSON, or that lacks an integer
                                // "societySuspended", is rethrown as a RuntimeException on the
                                // main thread. In that case the dialog is never dismissed.
                                JSONObject jsonObject = new JSONObject(s);
                                myDialog.dismiss();
                                final View toastLayout = getLayoutInflater().inflate(R.layout.toast_logout, null);
                                Toast toast = new Toast(PaymentFetchDataActivity.this);
                                toast.setView(toastLayout);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                Delegate.globalUserDetails.setEmail(et_g_name.getText().toString());
                                Tools.hideSoftKeyboard(PaymentFetchDataActivity.this);
                                // Payment preparation continues only when the society is not
                                // suspended. Any other value shows the alert, and no payment is
                                // prepared.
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


        // Closing the email dialog without saving ends this screen, because payment cannot go
        // ahead without an email.
        private void dismissEmailDialog(Dialog myDialog, View view){
            myDialog.dismiss();
            Tools.hideSoftKeyboard(PaymentFetchDataActivity.this);
            finish();
        }

        // The email must be valid. GST is optional, but a non-blank GST must pass
        // Tools.isValidGstNumber. The company name is sent in both cases, even when empty.
        private void saveEmailAndGst(EditText et_g_name,EditText et_g_gst,EditText etPropertyCompanyName, Dialog dialog, View view){
            if (Tools.isValidEmail(et_g_name.getText().toString())){
                // GST is trimmed before checking for blank and before validation. Untrimmed text
                // is what gets sent and stored.
                if (!et_g_gst.getText().toString().trim().isEmpty()){

                    if (Tools.isValidGstNumber(et_g_gst.getText().toString().trim())){

                        // Every path below calls hideLoading again, on error as well as on
                        // success, so the loader never stays up after the request finishes.
                        tools.showLoading();

                        call.updateMyEmail("setEmail",preferenceManager.getRegisteredUserId(),et_g_name.getText().toString(),preferenceManager.getSocietyId(),preferenceManager.getUnitId(),etPropertyCompanyName.getText().toString(),et_g_gst.getText().toString(),preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                runOnUiThread(()->{

                                    tools.hideLoading();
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
                        // An invalid GST makes no network call. The error is shown on the field,
                        // and the dialog stays open.
                        et_g_gst.requestFocus();
                        et_g_gst.setError("please enter the correct gst no");
                    }






                }else{
                    // Blank GST path: the request goes out with an empty GST, and the stored user
                    // details keep their previous GST value.
                    tools.showLoading();
                    call.updateMyEmail("setEmail",preferenceManager.getRegisteredUserId(),et_g_name.getText().toString(),preferenceManager.getSocietyId(),preferenceManager.getUnitId(),etPropertyCompanyName.getText().toString(),"",preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // On this path an error only hides the loader and shows no message.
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


        // Only RESULT_OK closes the screen. A cancelled or failed gateway leaves it open so
        // another gateway can be chosen.
        private void closeOnPaymentResult(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }
        }


        private void closeOnPaymentResultAgain(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                finish();
            }
        }


        // RESULT_OK is set before finish() so the launching screen receives it.
        private void finishWithPaymentSuccess() {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);
            // Facility payments flip the facility state and close the facility details screen if
            // it is still alive. Calling getPaymentTypeFor() here with no null check means the
            // payload must carry a payment type.
            if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)){
                FacilityConnector.getInstance().changeState(true);

               // The isDestroyed check keeps finish() from being called on an activity that is
               // already gone.
               if ( Delegate.facilityDetails!=null &&  !Delegate.facilityDetails.isDestroyed()){
                   Delegate.facilityDetails.finish();
               }
            }

            // Package plan payments refresh the dashboard's units, but only while the dashboard
            // activity is still alive.
            if (paymentPayload.getPaymentTypeFor()!=null &&  paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)){

                if (Delegate.dashBoardActivity!=null && !Delegate.dashBoardActivity.isDestroyed()){
                    Delegate.dashBoardActivity.getMyUnits(true);
                }

            }

            finish();
        }


        // A non-OK UPI result shows a "failed" info sheet with the payable amount. The callback
        // given to setUp ends the screen through finishWithPaymentSuccess, which still reports
        // RESULT_OK to the caller.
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


        // Same steps as finishWithPaymentSuccess, and it serves as the callback for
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

        private void toastAndShowUpiFailure(ActivityResult activityResult){
            // The raw result code is appended to the text. RESULT_CANCELED shows "Payment Fetch
            // Activity0", and RESULT_OK shows "...-1" just before the screen closes.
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


        // Same steps as finishWithPaymentSuccess, and it serves as the callback for
        // showUpiFailureInfoAgain.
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


        // With RESULT_OK, a non-empty "response" extra is sent on for a server status check. A
        // missing intent, a missing extra or an empty string all go to upiPaymentDataOperation as
        // a single "nothing" entry flagged false. Any other result code is recorded as a failed
        // UPI transaction for ord_id.
        private void handleUpiResult(ActivityResult activityResult){
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    String str = (data.getStringExtra("response"));
                    if (str != null) {
                        if (str.length() > 0) {
                            ArrayList<String> rString = new ArrayList<>();

                            rString.add(str);

                            apiCallCheckStatus(str, true);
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
                    ArrayList<String> rString = new ArrayList<>();
                    rString.add("nothing");
                    upiPaymentDataOperation(rString, false);
                }


            } else {
                // The status text "Faild" is passed exactly as written.
                transactionDetail(ord_id, "UPI", true, "Faild");
            }
        }


        // Tapping the already selected gateway clears the selection and hides the pay button
        private void selectCcAvenueGateway(PaymentGatewayResponse.PaymentsGateway payData, View view) {
            // The gateway is stored even when this tap clears the selection, so payCurrentGateway
            // can point to a gateway while payWith is 0.
            payCurrentGateway=payData;
            // A second tap on the active gateway resets every radio button, including those of
            // other gateways, and hides the pay button.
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
                // The remark is written into the PayUMoney description view. Only the CCAvenue
                // radio button ends up checked.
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
                // The button label comes from the gateway data, for example "Pay With " followed
                // by the gateway name.
                paymentFetchDataActivityFBPay.setText("Pay With "+payData.getPaymentGetwayName());
            }
        }


        // Same toggle as selectCcAvenueGateway, with code 8.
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


        // Toggles FlutterWave (code 4) in the same way as the CCAvenue handler. Selecting it also
        // shows the gateway remark in the FlutterWave description.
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


        // Same toggle as selectFlutterWaveGateway, with code 4. Only the order of the calls
        // differs, and the end state is the same.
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


}
