package com.daldalix.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * One success listener shared by two screens, where $r8$classId picks the target. Id 0 casts f$0
 * to SplashScreen and the result to the token String. Any other id casts them to DashBoardActivity
 * and AppUpdateInfo, so a wrong pairing throws ClassCastException.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda1 implements OnSuccessListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AppCompatActivity f$0;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda1(AppCompatActivity activity, int i) {
        this.$r8$classId = i;
        this.f$0 = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((SplashScreen) this.f$0).saveToken((String) obj);
                return;
            default:
                ((DashBoardActivity) this.f$0).startUpdate((AppUpdateInfo) obj);
                return;
        }
    }
}
