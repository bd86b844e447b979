package com.daldalix.registration;

/**
 * One ownership or business proof picked at registration: the picked file's uri or the captured
 * image's path, and its kind ("PDF" or "IMAGE").
 */
public class ProofModel {
    public final String uri;
    public final String imagePath;
    public final String type;

    public ProofModel(String uri, String imagePath, String type) {
        this.uri = uri;
        this.imagePath = imagePath;
        this.type = type;
    }
}
