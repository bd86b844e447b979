// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: holds the parts the SDK was set up with (helpers, logger, callback listener).
package net.calnero.paytm.nativesdk.base;

import android.content.Context;

/**
 * Static fields hold the SDK's helpers, logger and callback listener for all callers; each getter
 * returns null until its setter has run, and setAppContext is the one instance method.
 */
public final class DependencyProvider {
    public static final DependencyProvider INSTANCE = new DependencyProvider();

    private static Context appContext;
    private static MerchantHelper merchantHelper;
    private static PaytmHelper paytmHelper;
    private static GTMLoader gtmLoader;
    private static EasyPayProvider easyPayProvider;
    private static UtilitiesHelper utilitiesHelper;
    private static FlowNavigator flowNavigator;
    private static EventLogger eventLogger;
    private static CallbackListener callbackListener;

    private DependencyProvider() {
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public static MerchantHelper getMerchantHelper() {
        return merchantHelper;
    }

    public static void setMerchantHelper(MerchantHelper helper) {
        merchantHelper = helper;
    }

    public static PaytmHelper getPaytmHelper() {
        return paytmHelper;
    }

    public static void setPaytmHelper(PaytmHelper helper) {
        paytmHelper = helper;
    }

    public static void setGTMLoader(GTMLoader loader) {
        gtmLoader = loader;
    }

    public static void setEasyPayProvider(EasyPayProvider provider) {
        easyPayProvider = provider;
    }

    public static UtilitiesHelper getUtilitiesHelper() {
        return utilitiesHelper;
    }

    public static void setUtilitiesHelper(UtilitiesHelper helper) {
        utilitiesHelper = helper;
    }

    public static void setFlowNavigator(FlowNavigator navigator) {
        flowNavigator = navigator;
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    public static void setEventLogger(EventLogger logger) {
        eventLogger = logger;
    }

    public static CallbackListener getCallbackListener() {
        return callbackListener;
    }

    public static void setCallbackListener(CallbackListener listener) {
        callbackListener = listener;
    }
}
