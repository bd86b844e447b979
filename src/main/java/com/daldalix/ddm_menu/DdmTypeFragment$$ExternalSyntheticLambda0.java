package com.daldalix.ddm_menu;

import android.view.View;

/** Posted after a document row starts opening: enables the row again for the next tap. */
public final class DdmTypeFragment$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final View f$0;

    public DdmTypeFragment$$ExternalSyntheticLambda0(View view, int i) {
        this.classId = i;
        this.f$0 = view;
    }

    @Override
    public final void run() {
        this.f$0.setEnabled(true);
    }
}
