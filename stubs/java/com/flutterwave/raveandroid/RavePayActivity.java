// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// the checkout screen. No payment can be made here: it closes at once with RESULT_CANCELLED and a
// "response" telling so, and the order stays unpaid. Needs an <activity> entry in the manifest.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class RavePayActivity extends Activity {
    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("status", "cancelled");
            response.put("txRef", getIntent().getStringExtra("txRef"));
            response.put("message", "Flutterwave payments are not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_CANCELLED, new Intent().putExtra("response", response.toString()));
        finish();
    }
}
