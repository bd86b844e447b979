package com.daldalix.dailyNews;

import android.view.View;

// Shared Runnable; $r8$classId selects which action runs.
public final class DailyNewsTypeFragment$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public DailyNewsTypeFragment$$ExternalSyntheticLambda2(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        // Id 0 stops the swipe spinner and id 1 hands off to ViewDailyNewsActivity. Any other id
        // re-enables the View held in f$0.
        switch (this.$r8$classId) {
            case 0:
                ((DailyNewsTypeFragment) this.f$0).swipe.setRefreshing(false);
                return;
            case 1:
                ViewDailyNewsActivity.$r8$lambda$QV1I1o6_23406yKRcZ0w_Sjqdbo((ViewDailyNewsActivity) this.f$0);
                return;
            default:
                ((View) this.f$0).setEnabled(true);
                return;
        }
    }
}
