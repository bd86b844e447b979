package com.daldalix.activity;

import android.content.DialogInterface;

/**
 * Dialog click handler, where the expected type of f$0 depends on the id. Id 0 needs a
 * SplashScreen (VPN retry reload). Ids 1 and above need a DashBoardActivity.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda5 implements DialogInterface.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda5(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                ((SplashScreen) this.f$0).onRetry(dialogInterface, i);
                return;
            case 1:
                // The dialog is dismissed before the logout check runs.
                dialogInterface.dismiss();
                ((DashBoardActivity) this.f$0).checkCurrentSocietyAndLogout();
                return;
            default:
                ((DashBoardActivity) this.f$0).onVpnDialogReload(dialogInterface, i);
                return;
        }
    }
}
