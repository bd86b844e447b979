// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: lists the installed apps that take UPI payment links (upi://pay), with their
// names and icons.
package net.calnero.paytm.nativesdk.dataSource;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

import java.util.ArrayList;

public final class PaymentsDataImpl implements PaymentDataSource {
    public static final PaymentsDataImpl INSTANCE = new PaymentsDataImpl();

    private PaymentsDataImpl() {
    }

    @Override
    public ArrayList<UpiOptionsModel> getUpiAppsInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        ArrayList<UpiOptionsModel> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(upi, 0)) {
            apps.add(new UpiOptionsModel(info, String.valueOf(info.loadLabel(packageManager)), info.loadIcon(packageManager)));
        }
        return apps;
    }
}
