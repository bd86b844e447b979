// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the web payment page. No payment can be made here: it reports the payment
// cancelled to the SDK's callback listener and closes. Needs an <activity> entry in the manifest.
package net.calnero.paytm.webRedirection;

import android.app.Activity;
import android.os.Bundle;

import net.calnero.paytm.nativesdk.base.DependencyProvider;

public class PaytmPGActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaytmPGService.getService().stopService();
        if (DependencyProvider.getCallbackListener() != null) {
            DependencyProvider.getCallbackListener().onTransactionCancel("Paytm web payments are not available");
        }
        finish();
    }
}
