/*
 * Holds the order for a web-redirect payment in a lazily created singleton and launches
 * PaytmPGActivity for it. initialize copies the values stored under the upper-case keys, such as
 * those PayUtility.getOrderParams builds, and sets the show-payment-page URL.
 * startPaymentTransaction then launches the activity once. stopService clears the singleton, so
 * the next getService call creates a fresh instance whose running flag is false.
 */
package net.calnero.paytm.webRedirection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import net.calnero.paytm.nativesdk.Gtm.NativeSdkGtmLoader;
import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.base.WebRedirectionProvider;

import org.jetbrains.annotations.NotNull;

public class PaytmPGService implements WebRedirectionProvider.WebPgService {

    /**
     * This contains the single instance of the class
     */
    public static volatile PaytmPGService mService;
    public String mid;
    public String orderId;
    public String txnToken;
    public String callBackUrl;
    public boolean isAssistEnabled = false;

    /**
     * Set to true once the payment activity has been started, so it is not started again.
     */
    public volatile boolean mbServiceRunning;
    /**
     * Set only while it is empty, so a later initialize on the same instance keeps the URL already
     * stored.
     */
    public volatile String mPGURL;

    /**
     * This will be a private constructor per the singleton pattern
     */
    private PaytmPGService() {
    }

    public final HashMap<String, String> getOrderParams() {
        HashMap<String, String> bundleParams = new HashMap<>();
        bundleParams.put("MID", mid);
        bundleParams.put("ORDER_ID", orderId);
        bundleParams.put("TXN_TOKEN", txnToken);
        bundleParams.put("CALLBACK_URL", callBackUrl);
        return bundleParams;
    }

    /**
     * Synchronised on the class, so concurrent callers get the same instance.
     */
    public static synchronized PaytmPGService getService() {
        try {
            if (mService == null) {
                mService = new PaytmPGService();
            }
        } catch (Exception e) {
        }
        return mService;
    }

    public final synchronized void getShowPaymentService() {
        getService();
        if(TextUtils.isEmpty(mPGURL)){
            mPGURL = NativeSdkGtmLoader.getBaseUrl() + "/api/v1/showPaymentPage" +
                    "?mid=" + mid + "&orderId=" + orderId;
        }
    }

    @Override
    public final synchronized void initialize(@NotNull HashMap<String, String> params) {
        mid = params.get("MID");
        orderId = params.get("ORDER_ID");
        txnToken = params.get("TXN_TOKEN");
        callBackUrl = params.get("CALLBACK_URL");
        getShowPaymentService();
    }

    @Override
    public final void setAssistEnabled(boolean enable) {
        isAssistEnabled = enable;
    }

    /**
     * With no network, the singleton is cleared and networkError is reported before anything is
     * launched. Any exception during launch also clears the singleton.
     */
    @Override
    public final synchronized void startPaymentTransaction(@NotNull Context applicationContext) {
        try {
            if (!DependencyProvider.getUtilitiesHelper().isNetworkAvailable(applicationContext)) {
                stopService();
                if (DependencyProvider.getCallbackListener() != null) {
                    DependencyProvider.getCallbackListener().networkError();
                }
                return;
            }
            // The flag is set before startActivity, so a repeat call on this instance does nothing
            // even if the launch then throws.
            if (!mbServiceRunning) {
                Bundle bundle = new Bundle();
                bundle.putString("mid", mid);
                bundle.putString("orderId", orderId);
                bundle.putString("txnToken", txnToken);

                Intent payActivityIntent = new Intent(applicationContext, PaytmPGActivity.class);
                payActivityIntent.putExtra("mid", mid);
                payActivityIntent.putExtra("orderId", orderId);
                payActivityIntent.putExtra("Parameters", bundle);
                payActivityIntent.putExtra("IS_ENABLE_ASSIST", isAssistEnabled);
                mbServiceRunning = true;
                // A context that is not an Activity needs a new task to start the activity.
                if (!(applicationContext instanceof Activity)) {
                    payActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                applicationContext.startActivity(payActivityIntent);
            }
        } catch (Exception ie) {
            stopService();
        }
    }

    /**
     * Only the static reference is dropped. Callers that still hold this instance keep its fields
     * and its running flag.
     */
    public final synchronized void stopService() {
        mService = null;
    }
}
