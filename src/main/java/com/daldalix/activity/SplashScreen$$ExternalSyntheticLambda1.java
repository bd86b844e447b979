package com.daldalix.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * One success listener shared by two screens, where kind picks the target. Id 0 casts activity
 * to SplashScreen and the result to the token String. Any other id casts them to DashBoardActivity
 * and AppUpdateInfo, so a wrong pairing throws ClassCastException.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda1 implements OnSuccessListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AppCompatActivity activity;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda1(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                ((SplashScreen) this.activity).saveToken((String) result);
                return;
            default:
                ((DashBoardActivity) this.activity).startUpdate((AppUpdateInfo) result);
                return;
        }
    }
}
