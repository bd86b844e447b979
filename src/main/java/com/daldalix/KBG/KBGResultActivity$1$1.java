/*
 * Permission callback that, once granted, asks the activity reached through outer to share a
 * screenshot of the llData layout it was built with.
 */
package com.daldalix.KBG;

import android.widget.LinearLayout;

import com.daldalix.askPermission.PermissionHandler;

class KBGResultActivity$1$1 extends PermissionHandler {
    public final KBGResultActivity$1 outer;
    public final LinearLayout llData;

    public KBGResultActivity$1$1(KBGResultActivity$1 outer, LinearLayout llData) {
        this.outer = outer;
        this.llData = llData;
    }

    @Override
    public final void onGranted() {
        this.outer.activity.shareResult(this.llData);
    }
}
