package com.daldalix.utils;

/** Reads a backend reply: replies come in the backend's encoding, which GzipUtils reads. */
public final class Encryption {

    private Encryption() {
    }

    public static String decrypt(String response) {
        return GzipUtils.decrypt(response);
    }
}
