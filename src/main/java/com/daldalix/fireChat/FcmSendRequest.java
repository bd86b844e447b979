/*
 * Volley request that sends a JSON body to the FCM legacy send endpoint and replaces the default
 * headers with its own. The same PushSendLogListener type receives both the response and any
 * error.
 */
package com.daldalix.fireChat;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daldalix.chat.PushSendLogListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FcmSendRequest extends JsonObjectRequest {
    final String serverKey;

    FcmSendRequest(
            JSONObject body,
            PushSendLogListener listener,
            PushSendLogListener errorListener,
            String serverKey) {
        super("https://fcm.googleapis.com/fcm/send", body, listener, errorListener);
        this.serverKey = serverKey;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // The key goes in verbatim as the Authorization value, so the caller must pass it already
        // in the form the endpoint expects.
        params.put("Authorization", serverKey);
        params.put("Content-Type", "application/json");
        return params;
    }
}
