package com.daldalix.helper;

/**
 * One picture or video chosen for a post: its path or address, whether it is a local file (isUri),
 * the id of an already uploaded item, and the cover picture of a video.
 */
public class UpdateImageHelper {

    private final String url;
    private final boolean isUri;
    private final String id;
    private final String coverPhoto;

    public UpdateImageHelper(String url, boolean isUri) {
        this(url, isUri, "", null);
    }

    public UpdateImageHelper(String url, boolean isUri, String id) {
        this(url, isUri, id, null);
    }

    public UpdateImageHelper(String url, boolean isUri, String id, String coverPhoto) {
        this.url = url;
        this.isUri = isUri;
        this.id = id;
        this.coverPhoto = coverPhoto;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUri() {
        return isUri;
    }

    public String getId() {
        return id;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }
}
