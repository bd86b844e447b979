package com.daldalix.activity;

import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Runnable selected by id. Id 0 is the delayed openNextScreen posted by go_next. Ids 1 and 2 show
 * the same no-internet toast, for the dashboard and for SplashScreen. Id
 * 3 goes to NotificationActivity and any other id to SOSAlertActivity. f$0 must have the type its
 * id expects, or the cast throws.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda6 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda6(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((SplashScreen) this.f$0).openNextScreen();
                return;
            case 1:
                BaseActivityClass baseActivityClass = (BaseActivityClass) this.f$0;
                Tools.toast(baseActivityClass, baseActivityClass.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 2:
                SplashScreen splashScreen = (SplashScreen) this.f$0;
                Tools.toast(splashScreen, splashScreen.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 3:
                NotificationActivity.endPullToRefresh((NotificationActivity) this.f$0);
                return;
            default:
                SOSAlertActivity.stopAlarmAndClose((SOSAlertActivity) this.f$0);
                return;
        }
    }
}
