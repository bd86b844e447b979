package com.daldalix.loastandfound;

import com.daldalix.utils.CommonSteps;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * target must be a LostFoundDetailsActivity.DeleteSubscriber. Every kind takes the default
 * branch.
 */
public final class LostFoundDeleteErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LostFoundDeleteErrorRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Lost-and-found details request failed: tell the user and close the screen.
                LostFoundDetailsActivity lostFoundDetailsActivity = ((LostFoundDetailsActivity.DeleteSubscriber) this.target).activity;
                Tools.toast(lostFoundDetailsActivity, CommonSteps.stopLoadingAndStartMessage(lostFoundDetailsActivity.tools, "").append(lostFoundDetailsActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection")).toString(), VariableBag.ERROR);
                // The toast stays on screen after the activity finishes.
                lostFoundDetailsActivity.finish();
                return;
        }
    }
}
