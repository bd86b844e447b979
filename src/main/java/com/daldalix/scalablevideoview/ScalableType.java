package com.daldalix.scalablevideoview;

/** How ScalableVideoView fits the video into the view. */
public enum ScalableType {
    /** Stretch to the view's size. */
    FIT_XY,
    /** Whole video visible, centred, aspect ratio kept. */
    FIT_CENTER,
    /** Fill the view, centred, aspect ratio kept, edges cut off. */
    CENTER_CROP
}
