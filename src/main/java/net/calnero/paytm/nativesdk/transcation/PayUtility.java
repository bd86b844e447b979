/*
 * Builds the request maps, JSON headers and URL-encoded strings for payment calls, and ends an SDK
 * session by handing the result to a callback and broadcasting a close signal. The builders read
 * the merchant id, order id, token and wallet state from the helpers that DependencyProvider
 * returns, so those helpers must be set up before the builders run. getCardsTransactionParam calls
 * addPaymentFlowToBundle to fill in the payment flow. The Activity form of finishSdk turns an
 * error string into JSON and then calls the Context form, which does the actual delivery. Most
 * failures are sent to the event logger when one is present, and are not rethrown.
 */
package net.calnero.paytm.nativesdk.transcation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.common.Constants.SDKConstants;
import net.calnero.paytm.nativesdk.dataSource.OneClickResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtility {

    /**
     * Puts the five order values under upper-case keys, which are the keys
     * PaytmPGService.initialize reads back. Null values are stored as they are.
     */
    @Keep
    public static HashMap<String, String> getOrderParams(String orderId, String txnAmount, String mid,
                                                        String txnToken, String callbackUrl) {
        HashMap<String, String> bundleParams;
        new HashMap<>();
        bundleParams = new HashMap<>();
        bundleParams.put("ORDER_ID", orderId);
        bundleParams.put("TXN_AMOUNT", txnAmount);
        bundleParams.put("MID", mid);
        bundleParams.put("TXN_TOKEN", txnToken);
        bundleParams.put("CALLBACK_URL", callbackUrl);
        return bundleParams;

    }

    /**
     * A non-null flow is stored unchanged. A null flow is worked out from wallet state: the
     * helper's available flow is used only when the wallet is checked and its balance cannot cover
     * the payment, and "NONE" is used otherwise.
     */
    public static void addPaymentFlowToBundle(String paymentflow, HashMap bundle) {
        if (paymentflow == null) {
            bundle.put("paymentFlow", DependencyProvider.getPaytmHelper()
                    .isPaytmWalletChecked()
                    && !DependencyProvider.getPaytmHelper().isWalletAmountSufficientToPay() ? DependencyProvider.getPaytmHelper()
                    .getPaymentFlowAvailable() : "NONE");
        } else {
            bundle.put("paymentFlow", paymentflow);
        }
    }

    /**
     * Builds the card request under lower-case keys, with mid, orderId and txnToken taken from the
     * merchant helper. authMode is left out when it is null, and planId when it is null or empty.
     * REQUEST_TYPE=UNI_PAY is added only when AOA is enabled.
     */
    public static HashMap<String, String> getCardsTransactionParam(String paymentFlow, String authMode, String paymentMode,
                                                                   String cardInfo, String storeInstrument, String planId) {
        HashMap<String, String> bundleParams = new HashMap<>();
        bundleParams.put("mid", DependencyProvider.getMerchantHelper()
                .getMid());
        bundleParams.put("orderId", DependencyProvider.getMerchantHelper()
                .getOrderId());
        bundleParams.put("channelId", "WAP");
        if (authMode != null)
            bundleParams.put("authMode", authMode);
        bundleParams.put("txnToken", DependencyProvider.getMerchantHelper()
                .getToken());
        bundleParams.put("paymentMode", paymentMode);
        bundleParams.put("cardInfo", cardInfo);
        bundleParams.put("storeInstrument", storeInstrument);
        if (!TextUtils.isEmpty(planId)) {
            bundleParams.put("planId", planId);
        }
        addPaymentFlowToBundle(paymentFlow, bundleParams);
        if (DependencyProvider.getMerchantHelper().isAoaEnabled()) {
            bundleParams.put("REQUEST_TYPE", "UNI_PAY");
        }
        return bundleParams;

    }

    /**
     * If any put throws, the error is logged and the object is returned with only the fields set
     * before the failure. requestTimestamp is stored as a string of epoch milliseconds.
     */
    public static JSONObject getNecessaryHeadersParams(Context paytmNativeSDK, String token, String ssoToken) {
        JSONObject sdkNecessaryParams = new JSONObject();
        try {
            sdkNecessaryParams.put("requestTimestamp", "" + System.currentTimeMillis());
            sdkNecessaryParams.put("requestId", getRequestId(paytmNativeSDK));
            sdkNecessaryParams.put("token", token);
            sdkNecessaryParams.put("tokenType", ssoToken);
            sdkNecessaryParams.put("channelId", "WAP");
            sdkNecessaryParams.put(SDKConstants.VERSION, "1.0");
        } catch (Exception e) {
            if (DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.base", "getNecessaryHeadersParams", e);
            }
            e.getMessage();

        }
        return sdkNecessaryParams;
    }

    /**
     * The id is the device's ANDROID_ID followed directly by the current millisecond count. If the
     * lookup throws, it is tried once more. If it fails again, string concatenation gives "null"
     * followed by the millisecond count, so the method never returns null.
     */
    public static String getRequestId(Context paytmNativeSDK) {
        String requestId = "";
        String androidId;
        try {
            androidId = android.provider.Settings.System.getString(paytmNativeSDK.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            requestId = androidId + System.currentTimeMillis();
        } catch (Exception e) {
            if (DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.base", "getAndroidId", e);
            }
            try {
                androidId = android.provider.Settings
                        .System.getString(paytmNativeSDK.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ex) {
                if (DependencyProvider.getEventLogger() != null) {
                    DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.base", "getAndroidId", ex);
                }
                androidId = null;
            }
            requestId = androidId + System.currentTimeMillis();
        }
        return requestId;

    }

    /**
     * Joins the pairs as key=value separated by "&", with both sides URL-encoded in UTF-8; for
     * example, {a:"x y"} becomes "a=x+y". Pairs follow the bundle's keySet iteration order. A
     * value that is not a String makes getString return null and encoding throw, and any such
     * exception is logged and the method returns null.
     */
    @Keep
    public static synchronized String getURLEncodedStringFromBundle(Bundle bundle) {
        StringBuffer param = null;
        String key = null;
        String value = null;
        boolean mbFirst = true;
        try {
            param = new StringBuffer();
            for (Iterator iterator = bundle.keySet().iterator(); iterator.hasNext(); ) {
                key = (String) iterator.next();
                // The first pair gets no leading "&", and every later pair does.
                if (mbFirst)
                    mbFirst = false;
                else
                    param.append("&");
                param.append(URLEncoder.encode(key, "UTF-8"));
                param.append("=");
                value = bundle.getString(key);
                param.append(URLEncoder.encode(value, "UTF-8"));
            }
            return param.toString();
        } catch (Exception ex) {
            if (DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.base", "getURLEncodedStringFromBundle", ex);
            }
            return null;
        }
    }

    /**
     * When the string parses as a JSON object, the retry flags are added and the object is
     * forwarded. The return then skips the fallback.
     */
    public static void finishSdk(Activity context, String errorResponse) {
        JSONObject respObj;
        try {
            respObj = new JSONObject(errorResponse);
            respObj.put("RETRY", true);
            respObj.put("RETRY MSG", true);
            finishSdk(context, respObj.toString(), null, null, null);
            return;
        } catch (JSONException e) {
            if (DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.base", "finishSdk", e);
            }
            e.printStackTrace();
        }
        // If parsing fails, Gson serialises the raw text as a quoted, escaped JSON string literal,
        // so the listener still receives valid JSON.
        finishSdk(context, new Gson().toJson(errorResponse), null, null, null);
    }

    /**
     * The callback is skipped when no listener is registered. The "kill" broadcast is sent in
     * every case, through the application context's LocalBroadcastManager.
     */
    public static void finishSdk(Context context, String response, OneClickResponse oneClickInfo, String resultStatus, String resultMsg) {
        Bundle bundleRes = new Bundle();
        bundleRes.putString(SDKConstants.RESPONSE, response);
        if (oneClickInfo != null) {
            bundleRes.putParcelable("oneClickResponse", oneClickInfo);
        }
        if (DependencyProvider.getCallbackListener() != null) {
            DependencyProvider.getCallbackListener().onTransactionResponse(bundleRes, resultStatus, resultMsg);
        }
        // sendFinishBroadCast
        Intent killPgIntent = new Intent("kill");
        killPgIntent.putExtra("save_activity", "none");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(killPgIntent);
    }

    /**
     * Maps the four flags to a status code; for example, AOA on, logged in, one-click on and
     * connect off gives 103. Any combination that sets no code, such as AOA off, logged in and
     * one-click off, returns null instead of a response.
     */
    public static OneClickResponse getOneClickInfoResponse(boolean OneClickEnable, boolean paytmConnectStatus, boolean isUserLogin, boolean isAoaEnabled) {
        int oneClickInfoStatusCode = 0;
        if (isAoaEnabled) {
            if (!isUserLogin) {
                // no user login
                oneClickInfoStatusCode = 100;
            } else {
                // user login case
                if (oneClickInfoStatusCode == 0 && OneClickEnable && paytmConnectStatus) {
                    oneClickInfoStatusCode = 104;
                } else if (oneClickInfoStatusCode == 0 && !OneClickEnable && paytmConnectStatus) {
                    oneClickInfoStatusCode = 101;
                } else if (oneClickInfoStatusCode == 0 && OneClickEnable && !paytmConnectStatus) {
                    oneClickInfoStatusCode = 103;
                } else if (oneClickInfoStatusCode == 0 && !OneClickEnable && !paytmConnectStatus) {
                    oneClickInfoStatusCode = 102;
                }
            }
        } else {
            if (!isUserLogin) {
                // no user login
                oneClickInfoStatusCode = 100;
            } else {
                // user login with aoa disabled
                if (oneClickInfoStatusCode == 0 && OneClickEnable && paytmConnectStatus) {
                    oneClickInfoStatusCode = 105;
                } else if (oneClickInfoStatusCode == 0 && OneClickEnable && !paytmConnectStatus) {
                    oneClickInfoStatusCode = 103;
                }
            }
        }
        OneClickResponse res = null;
        if (oneClickInfoStatusCode != 0) {
            res = new OneClickResponse(oneClickInfoStatusCode, "");
        }
        return res;
    }
}
