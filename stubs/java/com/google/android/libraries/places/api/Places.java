// Stand-in for Google Places autocomplete (com.google.android.libraries.places:places 2.x/3.x API), which
// no registry serves: no Google service is used: initialize records the key, and the client asks nothing of
// any server.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() { };
    }
}
