/*
 * Runs one of three UI actions chosen by kind: 1 handles a failed edit save, 2 calls
 * EditRequestActivity.clearNewNotification, and any other value ends a RequestFragment refresh.
 */
package com.daldalix.requests;

import com.daldalix.utils.CommonSteps;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Runnable whose action is picked by kind. Each case casts target to the type that case
 * expects.
 */
public final /* synthetic */ class RequestUiRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ RequestUiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:

                // Here target is the EditRequestSubscriber. Its activity resets the submit guard,
                // and CommonSteps.stopLoadingAndStartMessage stops loading and starts the toast
                // text. The screen then cancels all notifications and closes.
                EditRequestActivity activity = ((EditRequestSubscriber) target).activity;
                activity.isApiCall = true;
                Tools.toast(activity, CommonSteps.stopLoadingAndStartMessage(activity.tools, "")
                        .append(activity.preferenceManager.getJSONKeyStringObject("no_internet_connection")).toString(), VariableBag.ERROR);
                if (activity.mNotifyManager != null) {
                    activity.mNotifyManager.cancelAll();
                }
                activity.finish();
                return;
            case 2:
                EditRequestActivity.clearNewNotification((EditRequestActivity) this.target);
                return;
            default:
                RequestFragment.handleRefreshEnd((RequestFragment) this.target);
                return;
        }
    }
}
