package com.daldalix.payment;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

/**
 * The UPI status check's result, run on the UI thread. A reply (f$1 the encrypted reply) sends the
 * UPI app's response trxt through upiPaymentDataOperation, successful only when the server answers
 * SUCCESS_CODE. An error (f$1 a Throwable) shows the payment view again with a no-connection toast.
 */
public final class PaymentFetchDataActivity$3$$ExternalSyntheticLambda0 implements Runnable {
    public final PaymentFetchDataActivity f$0;
    public final Object f$1;
    public final String trxt;
    public final boolean isIntent;

    public PaymentFetchDataActivity$3$$ExternalSyntheticLambda0(PaymentFetchDataActivity activity, Throwable error, String trxt, boolean isIntent) {
        this.f$0 = activity;
        this.f$1 = error;
        this.trxt = trxt;
        this.isIntent = isIntent;
    }

    public PaymentFetchDataActivity$3$$ExternalSyntheticLambda0(PaymentFetchDataActivity activity, String response, boolean isIntent, String trxt) {
        this.f$0 = activity;
        this.f$1 = response;
        this.trxt = trxt;
        this.isIntent = isIntent;
    }

    @Override
    public final void run() {
        PaymentFetchDataActivity activity = this.f$0;
        activity.paymentFetchDataActivityLLLoadingUPI.setVisibility(View.GONE);
        if (this.f$1 instanceof Throwable) {
            activity.paymentFetchDataActivityNVData.setVisibility(View.VISIBLE);
            activity.paymentFetchDataActivityFBPay.setVisibility(View.VISIBLE);
            Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            return;
        }
        try {
            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) this.f$1), CommonResponse.class);
            ArrayList<String> data = new ArrayList<>();
            data.add(this.trxt);
            activity.upiPaymentDataOperation(data, response != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus()));
        } catch (Exception e) {
            ArrayList<String> data = new ArrayList<>();
            data.add(this.trxt);
            activity.upiPaymentDataOperation(data, false);
        }
    }
}
