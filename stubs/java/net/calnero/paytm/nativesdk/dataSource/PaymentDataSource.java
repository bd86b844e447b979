// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: payment details the merchant app can ask for.
package net.calnero.paytm.nativesdk.dataSource;

import android.content.Context;

import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

import java.util.ArrayList;

public interface PaymentDataSource {
    ArrayList<UpiOptionsModel> getUpiAppsInstalled(Context context);
}
