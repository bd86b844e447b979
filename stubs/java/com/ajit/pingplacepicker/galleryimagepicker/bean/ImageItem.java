// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): one picked file: its local path, the path of its cropped copy (the file itself: nothing is
// cropped) and whether it is a video.
package com.ajit.pingplacepicker.galleryimagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private final String path;
    private final boolean video;

    public ImageItem(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public String getCropUrl() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }
}
