package com.daldalix.activity;

import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Runnable selected by id. Id 0 is the delayed openNextScreen posted by go_next. Ids 1 and 2 show
 * the same no-internet toast, for the dashboard and for SplashScreen. Id
 * 3 goes to NotificationActivity and any other id to SOSAlertActivity. activity must have the type its
 * id expects, or the cast throws.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda6 implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object activity;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda6(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SplashScreen) this.activity).openNextScreen();
                return;
            case 1:
                BaseActivityClass baseActivityClass = (BaseActivityClass) this.activity;
                Tools.toast(baseActivityClass, baseActivityClass.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 2:
                SplashScreen splashScreen = (SplashScreen) this.activity;
                Tools.toast(splashScreen, splashScreen.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 3:
                NotificationActivity.endPullToRefresh((NotificationActivity) this.activity);
                return;
            default:
                SOSAlertActivity.stopAlarmAndClose((SOSAlertActivity) this.activity);
                return;
        }
    }
}
