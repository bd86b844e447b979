package com.daldalix.dailyNews;

import android.view.View;

// Shared Runnable; kind selects which action runs.
public final class DailyNewsDelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DailyNewsDelayedAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // Id 0 stops the swipe spinner and id 1 hands off to ViewDailyNewsActivity. Any other id
        // re-enables the View held in target.
        switch (this.kind) {
            case 0:
                ((DailyNewsTypeFragment) this.target).swipe.setRefreshing(false);
                return;
            case 1:
                ViewDailyNewsActivity.onRefreshDelayEnded((ViewDailyNewsActivity) this.target);
                return;
            default:
                ((View) this.target).setEnabled(true);
                return;
        }
    }
}
