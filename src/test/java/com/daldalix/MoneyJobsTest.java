package com.daldalix;

import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.payment.flutterWave.PayWithFlutterWaveActivity;
import com.daldalix.payment.payUMoney.PayWithPayUMoneyActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.payment.phonePe.PayWithPhonePeActivity;
import com.daldalix.payment.razorPay.PayWithRazorPayActivity;
import com.daldalix.utils.VariableBag;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backendstub.BackendStub;

/** Bills, maintenance, balance sheet, penalties, payments, renewal, khata book and utilities of a signed-in resident. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    private static String texts(Activity activity) {
        return String.join("\n", AppStart.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    private static void gateway(BackendStub backend, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("society_id", TestSession.SOCIETY_ID);
        g.addProperty("payment_getway_name", name);
        g.addProperty("isvisitors", "0");
        g.addProperty("remark", name + " checkout");
        g.addProperty("transaction_charges_percent", "1");
        backend.store().add("payment_gateway", "society_payment_getway_id", g);
    }

    /** The payment screen for a bill, as BillInvoice opens it. */
    private static PaymentFetchDataActivity paymentScreen() throws Exception {
        PaymentPayload payload = new PaymentPayload();
        payload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_BILL);
        payload.setPaymentForName("Water bill");
        payload.setPaymentAmount("250");
        payload.setPaymentFor("Bill");
        payload.setPaymentBalanceSheetId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentFetchDataActivity.class);
        intent.putExtra("paymentPayload", payload);
        PaymentFetchDataActivity payment = Robolectric.buildActivity(PaymentFetchDataActivity.class, intent).setup().get();
        waitFor(() -> payment.findViewById(R.id.paymentFetchDataActivityLLRazorPay).isShown());
        return payment;
    }

    @Test
    public void eachGatewayRowOrRadioChosenThenPayOpensThatGateway() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        for (String name : new String[] {"Payumoney", "Razorpay", "PhonePe", "Flutterwave", "Paytm"}) {
            gateway(backend, name);
        }
        Object[][] taps = {
                {R.id.paymentFetchDataActivityLLPayUMoney, PayWithPayUMoneyActivity.class},
                {R.id.paymentFetchDataActivityRBRazorPayPayType, PayWithRazorPayActivity.class},
                {R.id.paymentFetchDataActivityLLPhonePay, PayWithPhonePeActivity.class},
                {R.id.paymentFetchDataActivityRBFlutterWavePayType, PayWithFlutterWaveActivity.class},
                {R.id.paymentFetchDataActivityRBPaytmPayType, PayWithPaytmActivity.class},
        };
        for (Object[] tap : taps) {
            PaymentFetchDataActivity payment = paymentScreen();
            payment.findViewById((Integer) tap[0]).performClick();
            android.widget.TextView pay = payment.findViewById(R.id.paymentFetchDataActivityFBPay);
            assertTrue(texts(payment), pay.isShown());
            pay.performClick(); // the member has no email yet: the app asks for it first
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.et_g_name)).setText("asha@greenpark.example");
            ask.findViewById(R.id.btn_yes).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(payment).getNextStartedActivity();
            assertEquals(((Class<?>) tap[1]).getName(), next.getComponent().getClassName());
        }
    }
}
