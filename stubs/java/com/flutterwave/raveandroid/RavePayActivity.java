// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// the checkout screen. No payment can be made here: it closes at once with RESULT_CANCELLED and a
// "response" telling so, and the order stays unpaid. Only a test's own call to answerPaid(true)
// makes it close with RESULT_SUCCESS instead. Needs an <activity> entry in the manifest.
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
    private static boolean paid;

    /** For a test's own use only: whether the next checkouts are paid. */
    public static void answerPaid(boolean paid) {
        RavePayActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("status", paid ? "successful" : "cancelled");
            response.put("txRef", getIntent().getStringExtra("txRef"));
            response.put("message", paid ? "Payment received" : "Flutterwave payments are not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(paid ? RESULT_SUCCESS : RESULT_CANCELLED, new Intent().putExtra("response", response.toString()));
        finish();
    }
}
