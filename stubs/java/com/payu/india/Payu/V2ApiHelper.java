// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: names of the V2 API calls and their headers. No merchant credentials are held here, so no authorisation header is added.
package com.payu.india.Payu;

import java.util.HashMap;

public final class V2ApiHelper {
    private static final V2ApiHelper INSTANCE = new V2ApiHelper();

    public static V2ApiHelper getInstance() {
        return INSTANCE;
    }

    /** The API name is the last segment of its URL's path. */
    public String getApiName(String url) {
        String path = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public HashMap<String, String> getAuthHeader(String apiName) {
        return new HashMap<>();
    }
}
