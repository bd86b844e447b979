// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: URL, connection and number helpers of the PayU tasks.
package com.payu.india.Payu;

import com.payu.india.Model.PayuConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PayuUtils {

    /** The V2 API URL is the "url" member of the config's request data. */
    public static URL getApiV2Url(PayuConfig config) throws IOException, JSONException {
        return new URL(new JSONObject(config.getData()).getString("url"));
    }

    /** The number under key, or 0 when the object or the key is missing. */
    public static double getDoubleValue(String key, JSONObject object) {
        return object == null ? 0 : object.optDouble(key, 0);
    }

    /** Opens the request's URL, sends its headers and body, and returns the connection to read. */
    public static URLConnection getHttpsConn(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method.name());
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.requestType != null) {
            connection.setRequestProperty("Content-Type", request.requestType);
        }
        if (request.postData != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.postData.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    public static void safeClose(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            // already unusable: nothing more to do
        }
    }
}
