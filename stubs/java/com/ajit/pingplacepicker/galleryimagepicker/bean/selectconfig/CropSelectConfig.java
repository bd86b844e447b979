// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): what may be picked: kinds, how many, video lengths. The grid settings (columns, camera tile,
// gaps) belong to a picker screen this stand-in does not have: the system picker is used instead.
package com.ajit.pingplacepicker.galleryimagepicker.bean.selectconfig;

import com.ajit.pingplacepicker.galleryimagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.Set;

public class CropSelectConfig implements Serializable {
    private Set<MimeType> mimeTypes;
    private int maxCount = 1;
    private boolean videoSinglePick;
    private long maxVideoDuration = Long.MAX_VALUE;
    private long minVideoDuration;
    boolean showImage = true;
    boolean showVideo = true;

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setColumnCount(int columnCount) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setAssignGapState(boolean assignGapState) {
    }

    public boolean isVideoSinglePick() {
        return videoSinglePick;
    }

    public void setVideoSinglePick(boolean videoSinglePick) {
        this.videoSinglePick = videoSinglePick;
    }

    public long getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public void setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public long getMinVideoDuration() {
        return minVideoDuration;
    }

    public void setMinVideoDuration(long minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
