// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: a payment through a chosen UPI app.
package net.calnero.paytm.nativesdk.dataSource.models;

import android.content.pm.ActivityInfo;

public class UpiIntentRequestModel extends PaymentRequestModel {
    private final String paymentFlow;
    private final String selectedAppName;
    private final ActivityInfo activityInfo;

    public UpiIntentRequestModel(String paymentFlow, String selectedAppName, ActivityInfo activityInfo) {
        this.paymentFlow = paymentFlow;
        this.selectedAppName = selectedAppName;
        this.activityInfo = activityInfo;
    }

    public String getPaymentFlow() {
        return paymentFlow;
    }

    public String getSelectedAppName() {
        return selectedAppName;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }
}
