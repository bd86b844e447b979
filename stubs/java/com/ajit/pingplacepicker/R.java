// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): the library's resources; as in any build, a library resource id is the app's linked id of the
// same name.
package com.ajit.pingplacepicker;

public final class R {
    public static final class string {
        public static final int picker_str_tip_mimeTypes_empty = com.daldalix.R.string.picker_str_tip_mimeTypes_empty;
    }
}
