package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UPIApps;
import com.daldalix.utils.VariableBag;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

@SuppressLint({})
public class PaymentFetchDataActivity extends AppCompatActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    public PaymentPayload paymentPayload;
    PreferenceManager preferenceManager;
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;

    @SuppressLint({})
    @BindView(R.id.paymentFetchDataActivityLLLoading)
    LinearLayout paymentFetchDataActivityLLLoading;
    @SuppressLint({})
    @BindView(R.id.paymentFetchDataActivityNVData)
    NestedScrollView paymentFetchDataActivityNVData;
    @SuppressLint({})
    @BindView(R.id.paymentFetchDataActivityTVPaymentFor)
    FincasysTextView paymentFetchDataActivityTVPaymentFor;
    @SuppressLint({})
    @BindView(R.id.paymentFetchDataActivityTVPaymentAmount)
    FincasysTextView paymentFetchDataActivityTVPaymentAmount;
    @SuppressLint({})
    @BindView(R.id.paymentFetchDataActivityTVViewAmount)
    FincasysTextView paymentFetchDataActivityTVViewAmount;
    @SuppressLint({})
    @BindView(R.id.chbUseWallet)
    CheckBox chbUseWallet;
    @BindView(R.id.etUPIId)
    EditText etUPIId;
    @BindView(R.id.tvVerifyUpi)
    FincasysTextView tvVerifyUpi;
    @BindView(R.id.tvProcessUPIOpen)
    TextView tvProcessUPIOpen;
    @BindView(R.id.paymentFetchDataActivityFBPay)
    FincasysButton paymentFetchDataActivityFBPay;

    Tools tools;
    DecimalFormat formatter;
    boolean isUPIVerify = false;
    int payWith = 0;
    float payableAmount = 0;
    String ord_id = "";
    String society_transection_id = "";
    RestCall call;
    RestCall callJson;

    ActivityResultLauncher<Intent> waitResultForCCAvuenue;
    ActivityResultLauncher<Intent> waitResultForPayUMoney;
    ActivityResultLauncher<Intent> waitResultForFlutterWave;
    ActivityResultLauncher<Intent> waitResultForRazorPay;
    ActivityResultLauncher<Intent> waitResultForPAyTM;
    ActivityResultLauncher<Intent> waitResultForUPI;


    final void upiPaymentDataOperation(ArrayList<String> data, boolean isSuccess) {
        // The UPI response is a list of key=value pairs joined by '&'
        String str = data.get(0);
        str = str == null ? "discard" : str;
        String status = "";
        String approvalRefNo = "";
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

    public void onBackPress() {
        exitDialog();
    }

    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_fetch_data);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        callJson = RestClient.createServiceJson(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey());
        tools = new Tools(PaymentFetchDataActivity.this);
        paymentFetchDataActivityLLLoading.setVisibility(View.VISIBLE);
        paymentFetchDataActivityNVData.setVisibility(View.GONE);
        paymentFetchDataActivityFBPay.setVisibility(View.GONE);
        formatter = new DecimalFormat("#.##");
        setData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentPayload = (PaymentPayload) bundle.getSerializable("paymentPayload");
            if (paymentPayload != null) {
                payableAmount = Float.parseFloat(paymentPayload.getPaymentAmount());
                paymentFetchDataActivityTVPaymentFor.setText(paymentPayload.getPaymentForName());
                paymentFetchDataActivityTVPaymentAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + Tools.round(Float.parseFloat(paymentPayload.getPaymentAmount()), 2));
                paymentFetchDataActivityTVViewAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + Tools.round(Float.parseFloat(paymentPayload.getPaymentAmount()), 2));
                if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase("9")) {
                    getEmailFromUserPropertyPlan();
                }
                initCode();
            } else {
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
                ord_id = Tools.generateRandomHexToken(16);
                if (preferenceManager.getKeyValueString("email").length() <= 4 || !Tools.isValidEmail(preferenceManager.getKeyValueString("email"))) {
                    getEmailFromUser();
                    return;
                }
                paymentPayload.setPayment_getway_master_id(payCurrentGateway.getSociety_payment_getway_id());
                paymentPayload.setMerchant_id(payCurrentGateway.getMerchantId());
                paymentPayload.setMerchant_key(payCurrentGateway.getMerchantKey());
                paymentPayload.setSalt_key(payCurrentGateway.getSaltKey());
                paymentPayload.setTransaction_charges(payCurrentGateway.getTransactionCharges());
                paymentPayload.setOrderId(ord_id);
                paymentPayload.setUseWalletBalance(chbUseWallet.isChecked());
                if (payableAmount > 0) {
                    paymentPayload.setWalletAmountUsed(payCurrentGateway.getWallet_balance_used());
                    if (payWith == 1) {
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
                        if (isUPIVerify) {
                            //CallInitiate
                            paymentPayload.setTransaction_charges("0");
                            callInitiate();
                            try {
                                String upiData = preferenceManager.getJSONKeyStringObject("open_upi_app");
                                String upiId = etUPIId.getText().toString().trim();
                                String arrUPI[] = upiId.split("@");
                                tvProcessUPIOpen.setText(upiData.replace("{UPI_APP}", UPIApps.getStringAppName("@" + arrUPI[1])));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            tvVerifyUpi.performClick();
                        } else {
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
                    String transactionID = "" + Tools.getCurrentDateTimeLong();
                    transactionDetail(transactionID, "Wallet", false, "");
                }
            }
        });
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

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exitDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
