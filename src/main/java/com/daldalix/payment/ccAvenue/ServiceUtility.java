package com.daldalix.payment.ccAvenue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Builds the form body posted to the CCAvenue page. */
class ServiceUtility {

    /** One "key=value&" pair, the value form-encoded; a null value adds nothing. */
    static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue == null) {
            return "";
        }
        try {
            return paramKey + "=" + URLEncoder.encode(paramValue, "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
