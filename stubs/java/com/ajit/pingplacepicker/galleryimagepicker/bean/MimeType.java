// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): the kinds of files that may be picked.
package com.ajit.pingplacepicker.galleryimagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, MP4;

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
