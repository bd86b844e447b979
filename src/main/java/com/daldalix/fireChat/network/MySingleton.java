/*
 * Keeps one Volley request queue for the app, created on the first getInstance call and reused
 * after that.
 */
package com.daldalix.fireChat.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** One Volley request queue for the whole app, made on first use. */
public class MySingleton {

    private static MySingleton instance;

    private final RequestQueue requestQueue;

    private MySingleton(Context context) {
        // The application context keeps the queue from holding on to a screen; contexts passed on
        // later calls are ignored.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
