package com.daldalix.ddm_menu;

import android.view.View;

/** Posted after a document row starts opening: enables the row again for the next tap. */
public final class RowEnableRunnable implements Runnable {
    public final int kind;
    public final View view;

    public RowEnableRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
