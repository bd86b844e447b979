/*
 * Shows a payment screen: onCreate inflates its layout and then binds the loading container
 * through ButterKnife.
 */
package com.daldalix.payment.payUMoney;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

/**
 * Silences Android Lint's WebView warnings about enabling JavaScript and adding a JavaScript
 * interface anywhere in this class.
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class PayWithPayUMoneyActivity extends AppCompatActivity {
    private PaymentGatewayResponse.PaymentsGateway payCurrentGateway;
    private PaymentPayload paymentPayload;
    Tools tools;
    String payment_txnidStr;
    // ButterKnife.bind assigns this from the view with this id, so it must stay non-private for
    // the binding class to reach it.
    @BindView(R.id.PayWithPayUMoneyActivityLLoading)
    LinearLayout PayWithPayUMoneyActivityLLoading;
    PreferenceManager preferenceManager;
    RestCall call;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_pay_u_money);
        // Must run after setContentView, because binding searches the window's decor view, which
        // holds the view only once the layout is inflated.
        ButterKnife.bind(this);

    }



}
