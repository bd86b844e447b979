/*
 * Sets up and drives the SDK's payment entry points, keeping its state in static fields and shared
 * singletons. A caller fills a BaseBuilder and calls build(), which runs the validating
 * constructor. That constructor stores the application context, registers the merchant listener on
 * DirectPaymentBL, makes a request id and pushes order data into MerchantBL.
 * initializeDataLayerParent separately installs the helper implementations and the shared
 * callbackListener into DependencyProvider; that listener turns result bundles into
 * TransactionInfo for the merchant listener and finishes ResultActivity. startTransaction and the
 * UPI helpers launch ResultActivity with a payType extra or hand off to PaymentUtility, and
 * clearPaytmSDKData resets the shared singletons.
 */
package net.calnero.paytm.nativesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;

import lombok.SneakyThrows;

import net.calnero.paytm.nativesdk.Gtm.NativeSdkGtmLoader;
import net.calnero.paytm.nativesdk.Utils.Server;
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener;
import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.base.CallbackListener;
import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.common.ConsentCheckBoxListener;
import net.calnero.paytm.nativesdk.common.Constants.SDKConstants;
import net.calnero.paytm.nativesdk.common.model.RiskInfoCache;
import net.calnero.paytm.nativesdk.common.utils.GetLocation;
import net.calnero.paytm.nativesdk.common.widget.PaytmConsentCheckBox;
import net.calnero.paytm.nativesdk.dataSource.OneClickResponse;
import net.calnero.paytm.nativesdk.dataSource.PaymentDataSource;
import net.calnero.paytm.nativesdk.dataSource.PaymentsDataImpl;
import net.calnero.paytm.nativesdk.dataSource.PaytmContextDataImpl;
import net.calnero.paytm.nativesdk.dataSource.PaytmContextDataSource;
import net.calnero.paytm.nativesdk.dataSource.PaytmPaymentsUtilRepository;
import net.calnero.paytm.nativesdk.dataSource.models.PaymentRequestModel;
import net.calnero.paytm.nativesdk.dataSource.models.UpiDataRequestModel;
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel;
import net.calnero.paytm.nativesdk.dataSource.models.UpiPushRequestModel;
import net.calnero.paytm.nativesdk.dataSource.utils.PaymentUtility;
import net.calnero.paytm.nativesdk.dataSource.utils.ResultActivity;
import net.calnero.paytm.nativesdk.paymethods.datasource.NativeSDKRepository;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePaytmSDK {

    /**
     * Returns the context stored by the constructor or by initializeDataLayerParent; before either
     * has run it throws SDKNotInitializedException instead of returning null.
     */
    @Keep
    @SneakyThrows
    public static Context getApplicationContext() {
        if (appContext != null) {
            return appContext;
        }
        throw new SDKNotInitializedException();
    }

    /**
     * Shared by all instances: the constructor stores the application context, while
     * initializeDataLayerParent stores whatever context it is given, unchanged.
     */
    protected static Context appContext;

    /**
     * Reads the listener from the DirectPaymentBL singleton on each call, so after
     * clearPaytmSDKData it returns null until a new SDK is built; the handlers below check for
     * null before using it.
     */
    @Keep
    public static PaytmSDKCallbackListener getCallbackListener() {
        return DirectPaymentBL.getInstance().getPaytmSDKCallbackListener();
    }

    /**
     * Written only by the static setServer, together with NativeSdkGtmLoader's server URL.
     */
    public static Server server = null;

    protected static String googleSafteyKey;

    /**
     * The one listener that initializeDataLayerParent registers in DependencyProvider. The
     * network-error, back-press and transaction-response handlers each log a Response_Back event
     * with a status, forward to the merchant listener when one is set, then finish the
     * ResultActivity instance and clear its static reference.
     */
    private static final CallbackListener callbackListener = new CallbackListener() {
        @Override
        public void networkError() {
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "networkIssue");

            if (DependencyProvider.getEventLogger() != null)
                DependencyProvider.getEventLogger().sendLogs("CUI_SDK_PG", "Response_Back", map);
            if (getCallbackListener() != null)
                getCallbackListener().networkError();

            // The activity is finished and the static reference cleared, so a later flow does not
            // find the activity that hosted this one.
            Activity activity = ResultActivity.getActivityInstance();
            if (activity != null) {
                activity.finish();
            }
            ResultActivity.setActivityInstance(null);
        }

        @Override
        public void onBackPressedCancelTransaction() {
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "backPressed");

            if (DependencyProvider.getEventLogger() != null)
                DependencyProvider.getEventLogger().sendLogs("CUI_SDK_PG", "Response_Back", map);
            if (getCallbackListener() != null)
                getCallbackListener().onBackPressedCancelTransaction();

            Activity activity = ResultActivity.getActivityInstance();
            if (activity != null) {
                activity.finish();
            }
            ResultActivity.setActivityInstance(null);
        }

        @Override
        public void onTransactionCancel(@androidx.annotation.Nullable String errorMessage) {
            // Reported through the pending path with status TXN_CANCELED; a null message becomes
            // UNKNOWN there. Unlike the network-error handler, this path leaves ResultActivity
            // open.
            onTransactionPending("TXN_CANCELED", errorMessage);
        }

        @Override
        public void onSessionExpire(@NotNull Exception error) {

        }

        @Override
        public void onTransactionResponse(@Nullable Bundle bundle, String defaultStatus, String defaultMessage) {
            // A non-empty RESPONSE string is treated as the gateway's final JSON. A null bundle or
            // an empty response goes to the pending branch with the caller's default status and
            // message.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString(SDKConstants.RESPONSE))) {
                String response = bundle.getString(SDKConstants.RESPONSE);
                OneClickResponse oneClickResponse;
                if (bundle.containsKey("oneClickResponse")) {
                    oneClickResponse = (OneClickResponse) bundle.getParcelable("oneClickResponse");
                }
                try {

                    ResultInfo resultInfo = null;
                    try {
                        Gson gson = new Gson();
                        resultInfo = gson.fromJson(response, ResultInfo.class);
                    } catch (JsonParseException e) {
                        if (DependencyProvider.getEventLogger() != null)
                            DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.main", "core-onTransactionResponse", e);
                    }

                    // Malformed text throws JSONException here, which jumps to the catch below and
                    // reports the defaults as pending.
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-empty RETRY MSG takes the place of RESPMSG as the message. For
                    // example, STATUS TXN_FAILURE, RESPMSG Declined, RETRY MSG Try again and RETRY
                    // true give status TXN_FAILURE, message Try again and retry true. BANK
                    // RESPONSE is null when absent, because of the null fallback.
                    String retryMsg = jsonObject.optString("RETRY MSG");
                    String bankResponse = jsonObject.optString("BANK RESPONSE", null);
                    // optString returns an empty string for an absent STATUS or RESPCODE, so these
                    // fields are never null; a missing RETRY reads as false.
                    resultInfo = new ResultInfo(jsonObject.optString("STATUS"),
                            jsonObject.optString("RESPCODE"),
                            TextUtils.isEmpty(retryMsg) ? jsonObject.optString("RESPMSG") : retryMsg,
                            false,
                            jsonObject.optBoolean("RETRY"),
                            false);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("status", "success");

                    if (DependencyProvider.getEventLogger() != null)
                        DependencyProvider.getEventLogger().sendLogs("CUI_SDK_PG", "Response_Back", map);
                    if (getCallbackListener() != null) {
                        // The whole parsed JSONObject goes along with the ResultInfo, so fields
                        // not mapped into ResultInfo stay readable by the merchant listener.
                        getCallbackListener().onTransactionResponse(new TransactionInfo(resultInfo, jsonObject, null, bankResponse));
                    }

                } catch (JSONException e) {
                    if (DependencyProvider.getEventLogger() != null)
                        DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.main", "onTransactionResponse", e);
                    // A response that is not valid JSON is reported as pending, using the status
                    // and message the caller supplied.
                    onTransactionPending(defaultStatus, defaultMessage);
                    e.printStackTrace();
                }
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("status", "pending");
                if (DependencyProvider.getEventLogger() != null)
                    DependencyProvider.getEventLogger().sendLogs("CUI_SDK_PG", "Response_Back", map);
                onTransactionPending(defaultStatus, defaultMessage);
            }
            // Runs after both branches, so the activity is finished whether the response parsed,
            // failed or was missing.
            Activity activity = ResultActivity.getActivityInstance();
            if (activity != null) {
                activity.finish();
            }
            ResultActivity.setActivityInstance(null);
        }

        // Called by onTransactionCancel and the fallback branches above. A null status becomes
        // PENDING and a null message becomes UNKNOWN, and the message fills both the code and the
        // message slots. For example, (null, null) reports status PENDING with code and message
        // UNKNOWN. No JSON or bank response is attached, and no activity is finished here.
        public void onTransactionPending(String status, String errorMessage) {
            if (status == null) {
                status = "PENDING";
            }
            if (errorMessage == null) {
                errorMessage = "UNKNOWN";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("status", status);

            if (DependencyProvider.getEventLogger() != null)
                DependencyProvider.getEventLogger().sendLogs("CUI_SDK_PG", "Response_Back", map);

            ResultInfo resultInfo = new ResultInfo(status,
                    errorMessage + "",
                    errorMessage,
                    false,
                    false,
                    false);
            if (getCallbackListener() != null) {
                getCallbackListener().onTransactionResponse(new TransactionInfo(resultInfo, null, null, null));
            }
        }

        @Override
        public void onProcessTransactionResponse(@Nullable Bundle bundle) {
            // Only the card-process listener gets this result, read from the
            // processTransactionInfo key; a missing key passes null. With no listener or no bundle
            // nothing is delivered, but the activity is still finished.
            if (DirectPaymentBL.getInstance().getCardprocessTransactionListener() != null) {
                if (bundle != null) {
                    DirectPaymentBL.getInstance().getCardprocessTransactionListener().onCardProcessTransactionResponse((ProcessTransactionInfo) bundle.getSerializable("processTransactionInfo"));
                }
            }
            Activity activity = ResultActivity.getActivityInstance();
            if (activity != null) {
                activity.finish();
            }
            ResultActivity.setActivityInstance(null);
        }
    };

    public static String getTransId() {
        return mUPITransId;
    }

    public static void setTransId(String mUPITransId) {
        BasePaytmSDK.mUPITransId = mUPITransId;
    }

    /**
     * Static, so one value is shared by all instances until it is set again; clearPaytmSDKData
     * does not reset it, nor the cashier request id.
     */
    private static String mUPITransId;

    public static void setCashierRequestId(String cashierRequestId) {
        mCashierRequestId = cashierRequestId;
    }

    public static String getCashierRequestId() {
        return mCashierRequestId;
    }

    private static String mCashierRequestId;

    /**
     * Skips all validation and leaves the shared static state untouched.
     */
    public BasePaytmSDK() {
    }

    /**
     * Validation runs before any shared state is written, so a rejected builder leaves the earlier
     * SDK state in place. Either listener type satisfies the listener check.
     */
    public BasePaytmSDK(BaseBuilder builder) {
        if (builder.context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (builder.callbackListener == null && builder.cardProcessTransactionListener == null) {
            throw new IllegalArgumentException("Callback listener cannot be null");
        }
        // Zero and negative amounts are rejected here.
        if (builder.amount <= 0) {
            throw new IllegalArgumentException("Amount should be greater than 0");
        }
        if (TextUtils.isEmpty(builder.mid)) {
            throw new IllegalArgumentException("Invalid Mid");
        }
        if (TextUtils.isEmpty(builder.orderId)) {
            throw new IllegalArgumentException("Invalid orderId");
        }
        if (TextUtils.isEmpty(builder.txnToken)) {
            throw new IllegalArgumentException("Invalid txn token");
        }

        // Storing the application context rather than the caller's keeps a passed Activity from
        // being held by this static field.
        appContext = builder.context.getApplicationContext();
        // A card-process listener takes precedence: it is registered both as the card listener and
        // as the general callback listener, and any plain callback listener on the builder is then
        // not registered.
        if (builder.cardProcessTransactionListener != null) {
            DirectPaymentBL.getInstance().setCardprocessTransactionListener(builder.cardProcessTransactionListener);
            DirectPaymentBL.getInstance().setPaytmSDKCallbackListener(builder.cardProcessTransactionListener);
        } else {
            DirectPaymentBL.getInstance().setPaytmSDKCallbackListener(builder.callbackListener);
        }

        NativeSDKRepository.getNativeSDKRepository(appContext);
        // Each build creates a fresh request id on the singleton, replacing the previous one.
        DirectPaymentBL.getInstance().setRequestId();

        if (!TextUtils.isEmpty(builder.txnToken)) {
            MerchantBL.getMerchantInstance().setDataFromDaAdapter(builder.txnToken, builder.amount, builder.orderId, builder.mid);
        } else {
            MerchantBL.getMerchantInstance().setMid(builder.mid).setAmount(builder.amount).setSsoToken("");
        }

        setEnablePaytmAssist(builder.isAssistEnabled);

        // The raw endpoint is passed to NativeSdkGtmLoader.setCustomEndPoint; this differs from
        // the static setCustomEndPoint in this class, which builds a full URL itself. An empty
        // value leaves the loader's endpoint as it was.
        if (!TextUtils.isEmpty(builder.serverUrl)) {
            NativeSdkGtmLoader.setCustomEndPoint(builder.serverUrl);
        }
        if (!TextUtils.isEmpty(builder.custId)) {
            MerchantBL.getMerchantInstance().setClientId(builder.custId);
        }

        DirectPaymentBL.getInstance().setLoggingEnable(builder.enableLogging);
        // Passed even when null, so building without a callback URL clears one set by an earlier
        // build.
        MerchantBL.getMerchantInstance().setMerchantCallbackUrl(builder.merchantCallbackUrl);

        // The null check lets construction finish when no event logger has been installed in
        // DependencyProvider.
        if (DependencyProvider.getEventLogger() != null) {
            DependencyProvider.getEventLogger().init(builder.orderId, builder.mid);
            DependencyProvider.getEventLogger().sendLogs("CUI_SDK_PG", "SDK_initialized", null);

        }

    }


    /**
     * Holds constructor inputs; nothing is checked until build(). The four argument constructors
     * differ in whether custId is given and which listener type they set. The no-argument form
     * leaves context null, so build() throws unless nothing else is done.
     */
    @Keep
    public static class BaseBuilder {
        private Context context;
        private String txnToken;
        private String mid;
        private String custId;
        private String orderId;
        private String merchantCallbackUrl;
        private double amount;
        private String serverUrl;
        private PaytmSDKCallbackListener callbackListener;
        private CardProcessTransactionListener cardProcessTransactionListener;
        private boolean enableLogging;
        private boolean isAssistEnabled;
        private Server server = null;
        private String appVersion;

        @Keep
        public BaseBuilder() {
        }

        @Keep
        public BaseBuilder(Context context, String mid, String orderId, String txnToken, String custId, double amount,
                           PaytmSDKCallbackListener callbackListener) {
            this.context = context;
            this.mid = mid;
            this.orderId = orderId;
            this.txnToken = txnToken;
            this.amount = amount;
            this.custId = custId;
            this.callbackListener = callbackListener;
        }

        @Keep
        public BaseBuilder(Context context, String mid, String orderId, String txnToken, double amount,
                           PaytmSDKCallbackListener callbackListener) {
            this.context = context;
            this.mid = mid;
            this.orderId = orderId;
            this.txnToken = txnToken;
            this.amount = amount;
            this.callbackListener = callbackListener;
        }

        @Keep
        public BaseBuilder(Context context, String mid, String orderId, String txnToken, double amount,
                           CardProcessTransactionListener cardProcessTransactionListener) {
            this.context = context;
            this.mid = mid;
            this.orderId = orderId;
            this.txnToken = txnToken;
            this.amount = amount;
            this.cardProcessTransactionListener = cardProcessTransactionListener;
        }

        @Keep
        public BaseBuilder(Context context, String mid, String orderId, String txnToken, String custId, double amount,
                           CardProcessTransactionListener cardProcessTransactionListener) {
            this.context = context;
            this.mid = mid;
            this.orderId = orderId;
            this.txnToken = txnToken;
            this.amount = amount;
            this.custId = custId;
            this.cardProcessTransactionListener = cardProcessTransactionListener;
        }

        /**
         * Each call creates a new SDK, which overwrites the shared static state with this
         * builder's values.
         */
        @Keep
        public BasePaytmSDK build() {
            BasePaytmSDK paytmSDK = new BasePaytmSDK(this);
            return paytmSDK;
        }

        @Deprecated
        @Keep
        public void setServer(Server server) {
            this.server = server;
        }

        @Keep
        public void setLoggingEnabled(boolean isLoggingEnabled) {
            enableLogging = isLoggingEnabled;
        }

        /**
         * Stored unchanged and applied by the constructor only when non-empty.
         */
        @Keep
        public void setCustomEndPoint(String endPoint) {
            this.serverUrl = endPoint;
        }

        @Keep
        public void setMerchantCallbackUrl(String callbackUrl) {
            this.merchantCallbackUrl = callbackUrl;
        }

        /*
        This api can be use to disable Paytm Assist
        */
        @Keep
        public void setAssistEnabled(boolean assistEnabled) {
            // Defaults to false, so the MerchantBL Assist flag is off unless this is called with
            // true.
            isAssistEnabled = assistEnabled;
        }

        /*
        This api can be use to provide app version
        */
        @Keep
        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }

    public static String getNativeSdkVersion() {
        return "1.0";
    }

    public static String getAppVersion() {
        return "1.0";
    }

    /**
     * This and the next two accessors return the shared INSTANCE of their class, so every call
     * yields the same object.
     */
    @Keep
    public static PaytmPaymentsUtilRepository getPaymentsUtilRepository() {
        return PaytmPaymentsUtilRepository.INSTANCE;
    }

    @Keep
    public static PaymentDataSource getPaymentsHelper() {
        return PaymentsDataImpl.INSTANCE;
    }

    @Keep
    public static PaytmContextDataSource getPaymentContextHelper() {
        return PaytmContextDataImpl.INSTANCE;
    }

    /**
     * Installs every DependencyProvider helper and the shared callbackListener, so results
     * reported through DependencyProvider reach the merchant listener. It stores the given context
     * without converting it to the application context, then initializes risk info and starts
     * location updates.
     */
    public static void initializeDataLayerParent(Context context) {
        appContext = context;
        DependencyProvider.INSTANCE.setAppContext(context);
        DependencyProvider.setMerchantHelper(new MerchantHelperImpl());
        DependencyProvider.setPaytmHelper(new PaytmHelperImpl());
        DependencyProvider.setGTMLoader(new GTMLoaderImpl());
        DependencyProvider.setEasyPayProvider(new EasyPayProviderImpl());
        DependencyProvider.setUtilitiesHelper(new UtilityHelperImpl());
        DependencyProvider.setFlowNavigator(new FlowNavigatorImpl());
        DependencyProvider.setEventLogger(new EventLoggerImpl());
        DependencyProvider.setCallbackListener(callbackListener);
        RiskInfoCache.initializeRiskRelatedInfo();
        GetLocation.getInstance().startLocationUpdates(context);
    }

    @Keep
    private void setEnablePaytmAssist(boolean enablePaytmAssist) {
        MerchantBL.getMerchantInstance().setPaytmAssistIconEnabled(enablePaytmAssist);
    }

    @Keep
    public void startTransaction(Context context, PaymentRequestModel paymentRequestModel) {
        // UPI push and intent requests are launched in ResultActivity from here; every other
        // request type goes to PaymentUtility.
        if (paymentRequestModel instanceof UpiPushRequestModel ||
                paymentRequestModel instanceof UpiIntentRequestModel) {
            startResultActivity(context, paymentRequestModel);
        } else
            PaymentUtility.INSTANCE.startTransaction(context, paymentRequestModel);
    }

    /**
     * The payType extra tells ResultActivity which flow to run: 188 for push and 187 for intent.
     * The extras that follow carry the fields of the matching model.
     */
    private void startResultActivity(Context context, PaymentRequestModel paymentRequestModel) {
        Intent resultActivityIntent = new Intent(context, ResultActivity.class);
        if (paymentRequestModel instanceof UpiPushRequestModel) {
            UpiPushRequestModel upiPushRequestModel = (UpiPushRequestModel) paymentRequestModel;
            // UPI push flow
            resultActivityIntent.putExtra("payType", 188);
            resultActivityIntent.putExtra("paymentFlow", upiPushRequestModel.getPaymentFlow());
            resultActivityIntent.putExtra("merchantDetailsJson", upiPushRequestModel.getMerchantDetailsJson());
            resultActivityIntent.putExtra("upiId", upiPushRequestModel.getUpiId());
            resultActivityIntent.putExtra("bankAccountJson", upiPushRequestModel.getBankAccountJson());
            resultActivityIntent.putExtra("enableCollectCustomPolling", upiPushRequestModel.getEnableCollectCustomPolling());
        } else if (paymentRequestModel instanceof UpiIntentRequestModel) {
            UpiIntentRequestModel upiIntentRequestModel = (UpiIntentRequestModel) paymentRequestModel;
            // UPI intent (open app) flow
            resultActivityIntent.putExtra("payType", 187);
            resultActivityIntent.putExtra("paymentFlow", upiIntentRequestModel.getPaymentFlow());
            resultActivityIntent.putExtra("selectedAppName", upiIntentRequestModel.getSelectedAppName());
            resultActivityIntent.putExtra("activityInfo", upiIntentRequestModel.getActivityInfo());
        }
        context.startActivity(resultActivityIntent);
    }

    /**
     * Used by the balance and MPIN requests, which pass only the UPI id and the bank account JSON
     * with their own payType.
     */
    private void startResultActivity(Context context, UpiDataRequestModel upiDataRequestModel, int payType) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("payType", payType);
        intent.putExtra("upiId", upiDataRequestModel.getUpiId());
        intent.putExtra("bankAccountJson", upiDataRequestModel.getBankAccountJson());
        context.startActivity(intent);
    }

    @Keep
    public void fetchUpiBalance(Context context, UpiDataRequestModel upiDataRequestModel) {
        // pay type for fetching the UPI balance
        startResultActivity(context, upiDataRequestModel, 189);
    }

    @Keep
    public void setUpiMpin(Context context, UpiDataRequestModel upiDataRequestModel) {
        // pay type for setting the UPI MPIN
        startResultActivity(context, upiDataRequestModel, 190);
    }

    @Keep
    public void openPaytmAppForAddMoneyToWallet(Context context) {
        Intent intent = new Intent(context, ResultActivity.class);
        // pay type for adding money to the wallet in the Paytm app
        intent.putExtra("payType", 191);
        context.startActivity(intent);
    }

    /**
     * Dropping the DirectPaymentBL singleton discards the registered listeners, the request id and
     * the calling bridge, so the next getInstance starts empty. It also resets the consent
     * checkbox to checked. appContext, server, the UPI transaction id and the cashier request id
     * are kept.
     */
    @Keep
    public static void clearPaytmSDKData() {
        DirectPaymentBL.getInstance().clearProcessInfo();
        MerchantBL.getMerchantInstance().clearAllData();
        PaytmConsentCheckBox.isChecked = true;
        PaytmConsentCheckBox.uiList = null;
        ConsentCheckBoxListener.Companion.removeInstance();
    }

    @Keep
    public static void setCustomEndPoint(String endPoint) {
        if (!TextUtils.isEmpty(endPoint)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://").append(endPoint).append("/theia");
            NativeSdkGtmLoader.serverUrl = stringBuilder.toString();
        }
    }

    @Keep
    public static void setCallingBridge(String callingBridge) {
        DirectPaymentBL.getInstance().setCallingBridge(callingBridge);
    }

    @Keep
    public static void setServer(Server server) {
        NativeSdkGtmLoader.setServerUrl(server);
        BasePaytmSDK.server = server;
    }

    /**
     * May return null: this class never assigns googleSafteyKey, so any value comes from a
     * subclass.
     */
    @androidx.annotation.Nullable
    public static String getGoogleSafteyKey() {
        return googleSafteyKey;
    }
}
