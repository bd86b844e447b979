package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.networkResponce.UPIIntent_Res;
import com.daldalix.networkResponce.UPIPay_Res;
import com.daldalix.payment.ccAvenue.CCAvenueWebViewActivity;
import com.daldalix.payment.flutterWave.PayWithFlutterWaveActivity;
import com.daldalix.payment.payUMoney.PayWithPayUMoneyActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.payment.phonePe.PayWithPhonePeActivity;
import com.daldalix.payment.razorPay.PayWithRazorPayActivity;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.calnero.paytm.nativesdk.BasePaytmSDK;
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint(value = {  })
public class PaymentFetchDataActivity extends AppCompatActivity {
    @SuppressLint(value = {}) @BindView(R.id.paymentFetchDataActivityRBPayUMoneyPayType) RadioButton paymentFetchDataActivityRBPayUMoneyPayType;
    @BindView(R.id.paymentFetchDataActivityRBPaytmPayType) RadioButton paymentFetchDataActivityRBPaytmPayType;
    @BindView(R.id.paymentFetchDataActivityRBFlutterWavePayType) RadioButton paymentFetchDataActivityRBFlutterWavePayType;
    @SuppressLint(value = {}) @BindView(R.id.paymentFetchDataActivityRBRazorPayPayType) RadioButton paymentFetchDataActivityRBRazorPayPayType;
    @SuppressLint(value = {}) @BindView(R.id.paymentFetchDataActivityRVUPI) RecyclerView paymentFetchDataActivityRVUPI;
    @BindView(R.id.paymentFetchDataActivityFBPay) FincasysButton paymentFetchDataActivityFBPay;
    int payWith = 0; // 0=UPI, 1=PayUMoney, 2=RazorPay, 4=FlutterWave, 5=Paytm, 8=CCAvenue, 10=PhonePe
    ActivityResultLauncher<Intent> waitResultForPayUMoney;
    ActivityResultLauncher<Intent> waitResultForFlutterWave;
    ActivityResultLauncher<Intent> waitResultForRazorPay;
    ActivityResultLauncher<Intent> waitResultForPAyTM;
    ActivityResultLauncher<Intent> waitResultForCCAvuenue;
    public PaymentPayload paymentPayload;
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    PreferenceManager preferenceManager;
    @BindView(R.id.etUPIId) EditText etUPIId;
    Tools tools;
    String ord_id = "", txtToken = "";
    RestCall call, callJson;
    @BindView(R.id.lyt_no_UPI_app) LinearLayout lyt_no_UPI_app;
    @BindView(R.id.linCustomViewUpi) LinearLayout linCustomViewUpi;
    boolean isUPIVerify = false;

    // Fills the UPI app grid. The allowed package names come from the saved "upiList" preference.
    // If that list is null or empty, the fixed package list below is used instead. Only installed
    // UPI apps whose package is in the allowed list are shown. Every branch creates a fresh order
    // id and stores it on the payload, whether or not any app is shown.
    private void bottomDialogAsChooserCustom(String mId, String mkey, String wallet_amount, PaymentGatewayResponse paymentGatewayResponse, PaymentGatewayResponse.PaymentsGateway currentGateway) {
        List<HomeMenuResponse.AppPackName> appPackageNames = preferenceManager.getArrayListModelAppPackName("upiList");
        ArrayList<String> packageNames = new ArrayList<>();
        if(appPackageNames!=null &&  appPackageNames.size()>0)
        { for(HomeMenuResponse.AppPackName appPackage:appPackageNames) { packageNames.add(appPackage.getAppPackageName()); }
        }
        else
        {
            packageNames.add("net.calnero.paytm");
            packageNames.add("com.freecharge.android");
            packageNames.add("com.google.android.apps.nbu.paisa.user");
            packageNames.add("com.phonepe.app");
            packageNames.add("in.org.npci.upiapp");
            packageNames.add("in.amazon.mShop.android.shopping");
        }

        // Lists the UPI apps installed on the device through the Paytm native SDK. Each entry
        // carries the resolved activity whose package name is matched below.
        ArrayList<UpiOptionsModel> allUPIApps = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(this);
        ArrayList<UpiOptionsModel> mostUsedUPIApps = new ArrayList<>();
        if (!allUPIApps.isEmpty()) {
            for (UpiOptionsModel application : allUPIApps) {
                // Apps are matched by exact package name, so an app published under a different
                // package is left out even if it handles UPI.
                if (packageNames.contains(application.resolveInfo.activityInfo.packageName)) {
                    mostUsedUPIApps.add(application);
                }
            }
            if (!mostUsedUPIApps.isEmpty()) {
                // Comparator.comparing needs API 24. On older devices the list keeps the order the
                // SDK returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(mostUsedUPIApps, Comparator.comparing(UpiOptionsModel::getAppName));
                }
                if (mostUsedUPIApps.size() > 0) {
                    paymentFetchDataActivityRVUPI.setVisibility(View.VISIBLE);
                    lyt_no_UPI_app.setVisibility(View.GONE);
                    // The same ord_id is reused when a tile is tapped, so every app in this grid
                    // shares one order id until the grid is built again.
                    ord_id = Tools.generateRandomHexToken(16);
                    paymentPayload.setOrderId(ord_id);
                    UPIAdapter upiAdapter = new UPIAdapter(mostUsedUPIApps);
                    paymentFetchDataActivityRVUPI.setLayoutManager(new GridLayoutManager(this, 3));
                    paymentFetchDataActivityRVUPI.setAdapter(upiAdapter);

                    // Runs only while payCurrentGateway is non-null. The merchant fields are
                    // copied from the gateway already selected, and currentGateway replaces it
                    // only at the end of this block. Moving that assignment up changes which
                    // credentials go into the payload.
                    upiAdapter.setUp(model -> {
                        if(payCurrentGateway != null) {
                            // This changes the logo on the shared gateway object itself, not on a
                            // copy made here.
                            payCurrentGateway.setPaymentGetwayLogo("https://www.paysite.example/img/upi.png");
                            paymentPayload.setPayment_getway_master_id(payCurrentGateway.getSociety_payment_getway_id());
                            paymentPayload.setMerchant_id(payCurrentGateway.getMerchantId());
                            paymentPayload.setMerchant_key(payCurrentGateway.getMerchantKey());
                            paymentPayload.setSalt_key(payCurrentGateway.getSaltKey());
                            // UPI payments carry no transaction charge, whatever the chosen
                            // gateway defines.
                            paymentPayload.setTransaction_charges("0");
                            paymentPayload.setOrderId(ord_id);
                        payWith = 0;
                        paymentFetchDataActivityRBFlutterWavePayType.setChecked(false);
                        paymentFetchDataActivityRBPaytmPayType.setChecked(false);
                        paymentFetchDataActivityRBPayUMoneyPayType.setChecked(false);
                        paymentFetchDataActivityRBRazorPayPayType.setChecked(false);
                        // Hides the pay button and the typed-UPI-id view, because a tapped app
                        // goes straight to the intent flow below.
                        paymentFetchDataActivityFBPay.setVisibility(View.GONE);
                        linCustomViewUpi.setVisibility(View.GONE);
                        paymentPayload.setWalletAmountUsed(wallet_amount);
                        payCurrentGateway = currentGateway;
                        // true selects the UPI intent branch of callGetUpiToken. false would use
                        // the typed UPI id and txtToken instead.
                        callGetUpiToken(ord_id,model,paymentGatewayResponse,mId,mkey,true);
                        }else{
                            Toast.makeText(PaymentFetchDataActivity.this, "payCurrentGateway is null", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    ord_id = Tools.generateRandomHexToken(16);
                    paymentPayload.setOrderId(ord_id);
                    paymentFetchDataActivityRVUPI.setVisibility(View.GONE);
                    lyt_no_UPI_app.setVisibility(View.VISIBLE);
                }
            } else {
                ord_id = Tools.generateRandomHexToken(16);
                paymentPayload.setOrderId(ord_id);
                paymentFetchDataActivityRVUPI.setVisibility(View.GONE);
                lyt_no_UPI_app.setVisibility(View.VISIBLE);
            }
        } else {
            ord_id = Tools.generateRandomHexToken(16);
            paymentPayload.setOrderId(ord_id);
            paymentFetchDataActivityRVUPI.setVisibility(View.GONE);
            lyt_no_UPI_app.setVisibility(View.VISIBLE);
        }
    }

    // Asks the server for a UPI collect token for a typed UPI id. After the user confirms, it
    // shows PaymentStatusDialog with payStatus true. The bundle carries the activity's ord_id
    // field, not the orderId argument.
    private void callVerifyUpi(String upiId, String mId, String merchantKey,String orderId,String transactionAmount) {
        tools.showLoading();
        // Results are observed on a new background thread, so every view or dialog call below must
        // stay inside runOnUiThread.
        call.generateTokenUPICall("",mId,merchantKey,orderId, "https://dev.paysite.example/","UPI",upiId,transactionAmount).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(()-> {tools.closeLoading();
                    tools.showSimpleAlertDialog("Error", "Unable to generate Upi Token", "Error", 1);
                });
            }

            @SuppressLint(value = {})
            @Override
            public void onNext(Object o) {
                // This call emits the raw response body as a String. It is parsed as JSON only
                // after the user confirms.
                String success = (String) o;
                runOnUiThread(()-> { tools.closeLoading();
                    FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this,2);
                    fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("u_r_about_to_do_upi_collect_request"));
                    fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                    fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
                    fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                        fincasysDialog.dismiss();

                        try{
                            JSONObject objectSuccess = new JSONObject(success);
                            // A missing or false "success" key counts as failure. Malformed JSON
                            // lands in the catch and shows the same message.
                            if(objectSuccess.optBoolean("success")){
                                String refId = objectSuccess.optString("txnToken");
                                Bundle bundle = new Bundle();
                                bundle.putString("payMessage", "Payment request is placed Successfully");
                                bundle.putBoolean("payStatus", true);
                                bundle.putString("payUpiId", upiId);
                                bundle.putString("payRefId", refId);
                                bundle.putString("payMethod", "UPI");
                                bundle.putString("ord_id",ord_id);
                                bundle.putString("amt",transactionAmount);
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


    // Requests a UPI token in one of two modes. If isIntentApp is true, the server returns an
    // intent URL, which is handed on with the chosen app's package. If it is false, a collect
    // request goes to the UPI id typed in etUPIId, using txtToken.
    private void callGetUpiToken(String ordI,UpiOptionsModel appInfo, PaymentGatewayResponse paymentGatewayResponse, String mId, String merchantKey,boolean isIntentApp) {
        tools.showLoading();
        // Must be set before the request. The intent branch reads the amount back from the payload
        // when it calls callInitiate.
        paymentPayload.setPaymentTransactionsAmount(paymentGatewayResponse.getTransactionAmount());
        if(isIntentApp){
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
                    // callJson emits parsed response objects here, unlike the raw strings from
                    // call.
                    UPIIntent_Res success = (UPIIntent_Res) o;
                    runOnUiThread(()-> { tools.closeLoading();
                        if(success.isSuccess()){
                            FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this,2);
                            fincasysDialog.setTitleText("Upi Collect request From Paysite");
                            fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                            fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
                            // A null getData() or intent URL throws inside the try and ends in the
                            // "Unable to verify UPI" alert.
                            fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                fincasysDialog.dismiss();
                                String intentDeepLink = success.getData().getIntentUrl();

                                    try{
                                        // hands the deep link and the chosen UPI app's package to the UPI flow
                                        callInitiate(paymentPayload.getPayment_getway_master_id(),mId,merchantKey,ordI,paymentPayload.getPaymentTransactionsAmount(),"",paymentPayload.getSalt_key(),intentDeepLink,appInfo.resolveInfo.activityInfo.packageName,true,0);
                                        fincasysDialog.cancel();
                                    }catch (Exception e){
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
            // The UPI id is read from the field at request time, so edits made after this point
            // are not sent.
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
                    // callJson emits a parsed UPIPay_Res here.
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
                                    // Marks that a collect request went out. exitDialog then
                                    // reports this order as failed if the user leaves.
                                    isUPIVerify = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("payMessage", success.getData().getVpa());
                                    // payStatus is false because a collect request only waits for
                                    // the payer to approve. Nothing is confirmed paid at this
                                    // point.
                                    bundle.putBoolean("payStatus", false);
                                    bundle.putString("payUpiId", etUPIId.getText().toString());
                                    bundle.putString("payRefId", refId);
                                    bundle.putString("payMethod", "UPI-COLLECT");
                                    bundle.putString("ord_id", ordI);
                                    // The amount comes from payCurrentGateway, not from the
                                    // payload. If payCurrentGateway is null, the exception reaches
                                    // the catch and shows the error alert.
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

    // Sends the payment to its handler. UPI always goes to the three-argument overload with the
    // method "UPI-" plus the package, and payType is not read. Otherwise payType picks the gateway
    // screen, using the codes listed for payWith. Any code without a branch here, including 0,
    // does nothing. Each gateway screen gets the gateway and payload as Serializable extras, and
    // this activity finishes right after launching it.
    final void callInitiate(String paymentGatewayId, String merchantId, String merchantKey, String orderId, String amount, String email, String saltKey, String deepLink, String upiPackage, boolean isUpi, int payType) {
        String method = isUpi ? "UPI-" + upiPackage : "";
        if (isUpi) {
            callInitiate(method, deepLink, upiPackage);
            return;
        }
        if (payType == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            Intent intent = new Intent(this, PayWithPayUMoneyActivity.class);
            intent.putExtras(bundle);
            waitResultForPayUMoney.launch(intent);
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
            // Paytm and PhonePe also get ord_id as a separate extra, next to the payload's own
            // order id.
            bundle.putString("ord_id", ord_id);
            Intent intent = new Intent(this, PayWithPaytmActivity.class);
            intent.putExtras(bundle);
            waitResultForPAyTM.launch(intent);
            finish();
            return;
        }
        if (payType == 10) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            bundle.putString("ord_id", ord_id);
            Intent intent = new Intent(this, PayWithPhonePeActivity.class);
            intent.putExtras(bundle);
            // PhonePe is started with startActivity rather than a result launcher, so no result
            // callback runs for it here.
            startActivity(intent);
            finish();
            return;
        }
        if (payType == 8) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payCurrentGateway", payCurrentGateway);
            bundle.putSerializable("paymentPayload", paymentPayload);
            // CCAvenue's access code is kept in the gateway's salt key field.
            bundle.putString("access_code", payCurrentGateway.getSaltKey());
            bundle.putString("merchant_id", payCurrentGateway.getMerchantId());
            bundle.putString("order_id", ord_id);
            bundle.putString("currency", payCurrentGateway.getCurrency());
            bundle.putString("amount", payCurrentGateway.getTransactionAmount());
            bundle.putString("merchant_param1", preferenceManager.getKeyValueString(VariableBag.USER_Mobile));
            bundle.putString("merchant_param2", preferenceManager.getKeyValueString(VariableBag.USER_EMAIL));
            bundle.putString("merchant_param3", ord_id);
            bundle.putString("merchant_param4", preferenceManager.getKeyValueString(VariableBag.Country_Code));
            // The handler file name is appended directly, so getRequestResponseDomain() must end
            // with a slash. Redirect and cancel both go to the same handler.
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

    // Loads the merchant gateways for this balance sheet and amount, then shows either the visitor
    // list or the regular list.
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
                                // The body is parsed only after the loader closes. A Gson parse
                                // error or a null response would throw here on the UI thread,
                                // because onError does not cover exceptions thrown inside this
                                // Runnable.
                                PaymentGatewayResponse paymentGatewayResponse = new Gson().fromJson(v, PaymentGatewayResponse.class);
                                ArrayList<PaymentGatewayResponse.PaymentsGateway> gateways = new ArrayList<>();
                                ArrayList<PaymentGatewayResponse.PaymentsGateway> gatewaysVisitors = new ArrayList<>();
                                if (paymentGatewayResponse.isSuccess()) {
                                    int current = -1;

                                    if (paymentGatewayResponse.getPaymentsGateways() != null) {
                                        for (PaymentGatewayResponse.PaymentsGateway gate : paymentGatewayResponse.getPaymentsGateways()) {
                                            // The else belongs to the inner if. A gateway whose
                                            // isvisitors is null is skipped entirely. A value of 1
                                            // goes to the visitor list, and any other value goes
                                            // to the regular list.
                                            if (gate.getIsvisitors() != null) if (gate.getIsvisitors() == 1) {
                                                gatewaysVisitors.add(gate);
                                                // current ends up matching the last gateway that had
                                                // a non-null flag, so only that gateway's list is
                                                // shown. For example, flags 1, 0, 1 show the visitor
                                                // list, and flags 1, 0 show the regular list. If no
                                                // gateway has a flag, current stays at -1 and the
                                                // error alert is shown.
                                                current = 0;
                                            } else {
                                                gateways.add(gate);
                                                current = 1;
                                            }
                                        }
                                    }


                                    // Only the first wallet entry counts. With no entries the
                                    // wallet amount becomes "0".
                                    if (paymentGatewayResponse.getWallet().size() > 0 ){
                                        paymentPayload.setPaymentWalletAmount(paymentGatewayResponse.getWallet().get(0).getAmount());
                                    }
                                    else paymentPayload.setPaymentWalletAmount("0");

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

    // Confirmation before leaving the payment screen. It cannot be dismissed by tapping outside.
    // On confirm, if a UPI collect request was sent, the order is reported through
    // transactionDetail as failed before the activity finishes.
    private void exitDialog() {
        FincasysDialog fincasysDialog = new FincasysDialog(PaymentFetchDataActivity.this,5);
        fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("sure_to_exit_payment"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {

            if(isUPIVerify){
                transactionDetail(ord_id,"UPI-",true,"failed");
            }
            sweetAlertDialog.dismiss();
            finish();
        });
        fincasysDialog.show();
    }

    // Asks for an email before a non-UPI gateway is opened. "No" closes the whole payment screen,
    // not just this dialog.
    private void getEmailFromUser() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView. Android rejects feature requests
        // once content has been added.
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
            // An empty field and an invalid address get separate messages. The empty check runs
            // first.
            if(etEmail.getText().length() > 0){
                if(tools.isValidEmail(etEmail.getText().toString())){
                 dialog.dismiss();
                 // The wallet amount is passed in the upiPackage slot. With isUpi false,
                 // callInitiate never reads that slot.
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


    // Same email step for property plans, with extra GST number and company name fields. All three
    // fields are prefilled from preferences.
    @SuppressLint(value = {})
    private void getEmailFromUserPropertyPlan() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.set_email_dialog);
        CircularImageView circularImageViews = dialog.findViewById(R.id.cir_group_icon);
        // Replaces the dialog's default icon with the property icon.
        circularImageViews.setImageDrawable(getResources().getDrawable(R.drawable.property_buildings_icon));
        TextInputLayout til_gst_no = dialog.findViewById(R.id.til_gst_no);
        TextInputLayout til_company_name = dialog.findViewById(R.id.til_company_name);

        // These fields are hidden in the shared layout and are shown only for property plans.
        til_gst_no.setVisibility(View.VISIBLE);
        til_company_name.setVisibility(View.VISIBLE);
        EditText etEmail = dialog.findViewById(R.id.et_g_name);
        EditText etCompanyName = dialog.findViewById(R.id.et_company_name);
        EditText etGstNo = dialog.findViewById(R.id.et_gst_no);

        etGstNo.setText(preferenceManager.getGstNumber());
        etCompanyName.setText(preferenceManager.getCompanyName());
        etEmail.setText(preferenceManager.getKeyValueString("email"));

        dialog.findViewById(R.id.btn_no).setOnClickListener(view ->{
            dialog.dismiss();
            Tools.hideSoftKeyboard(this);
            finish();
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(view -> {

            // Checks run in this order: email present, email valid, GST number present, company
            // name present. Only the first failing check shows a message.
            if(etEmail.getText().length() > 0){
                if(tools.isValidEmail(etEmail.getText().toString())){

                    if(etGstNo.getText().length() > 0){
                        if(etCompanyName.getText().length() > 0){

                            dialog.dismiss();
                            // Stored on the payload before callInitiate, because the gateway
                            // screens receive the payload itself as an extra.
                            paymentPayload.setEmail(etEmail.getText().toString());
                            paymentPayload.setGst_name(etCompanyName.getText().toString());
                            paymentPayload.setGst_no(etGstNo.getText().toString());
                            // Uses getTransactionAmount, while getEmailFromUser passes
                            // getPaymentTransactionsAmount.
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
}
