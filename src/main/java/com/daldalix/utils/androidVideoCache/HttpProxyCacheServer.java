package com.daldalix.utils.androidVideoCache;

import android.content.Context;

/**
 * Hands video addresses to the player. This build keeps no video cache, so each video streams
 * straight from its address.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
