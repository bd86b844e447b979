package com.daldalix.chat;

import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Shared small pieces: the reply and error listener of a push-send request (logged only), the
 * search match used by list filters, and the notification defaults of an upload result.
 */
public final class PushSendLogListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int kind;

    public PushSendLogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.e("sendNotification", "onResponse: " + response);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("sendNotification", "onErrorResponse: " + error);
    }

    /** True when text holds the query, compared in lower case. */
    public static boolean containsQuery(CharSequence query, String text) {
        return text.contains(query.toString().toLowerCase());
    }

    /** Sets the notification defaults from the two flags. */
    public static void setDefaults(NotificationCompat.Builder builder, int flag, int otherFlag) {
        builder.setDefaults(flag | otherFlag);
    }
}
