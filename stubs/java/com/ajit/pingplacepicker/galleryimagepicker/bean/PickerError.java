// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): why a pick could not start.
package com.ajit.pingplacepicker.galleryimagepicker.bean;

public enum PickerError {
    MIMETYPES_EMPTY(-3);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
