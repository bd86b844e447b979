// Stand-in for the PhonePe intent SDK (com.phonepe:intentsdk-android), which no registry serves:
// no payment can be made here: init records the merchant, and getImplicitIntent refuses with
// PhonePeInitException, so no payment screen opens and the order stays unpaid.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

public final class PhonePe {
    private static String merchantId;

    public static void init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        PhonePe.merchantId = merchantId;
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) throws PhonePeInitException {
        if (merchantId == null) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
        throw new PhonePeInitException("PhonePe payments are not available (" + packageName + ")");
    }
}
