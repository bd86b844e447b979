// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: an installed UPI app: the activity that takes UPI links, its name and icon.
package net.calnero.paytm.nativesdk.instruments.upicollect.models;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class UpiOptionsModel {
    public final ResolveInfo resolveInfo;
    public final String appName;
    public final Drawable drawable;

    public UpiOptionsModel(ResolveInfo resolveInfo, String appName, Drawable drawable) {
        this.resolveInfo = resolveInfo;
        this.appName = appName;
        this.drawable = drawable;
    }

    public String getAppName() {
        return appName;
    }
}
