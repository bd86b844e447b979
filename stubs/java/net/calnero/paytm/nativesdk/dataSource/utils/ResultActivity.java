// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the screen that runs a UPI flow. No payment can be made here: it reports the
// flow cancelled to the SDK's callback listener, which finishes it. Needs an <activity> entry in the
// manifest.
package net.calnero.paytm.nativesdk.dataSource.utils;

import android.app.Activity;
import android.os.Bundle;

import net.calnero.paytm.nativesdk.base.DependencyProvider;

public class ResultActivity extends Activity {
    private static Activity activityInstance;

    public static Activity getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(Activity activity) {
        activityInstance = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityInstance(this);
        if (DependencyProvider.getCallbackListener() != null) {
            DependencyProvider.getCallbackListener().onTransactionCancel("Paytm UPI payments are not available");
        } else {
            finish();
        }
    }
}
