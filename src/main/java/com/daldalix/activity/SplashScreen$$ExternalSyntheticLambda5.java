package com.daldalix.activity;

import android.content.DialogInterface;

/**
 * Dialog click handler, where the expected type of activity depends on the id. Id 0 needs a
 * SplashScreen (VPN retry reload). Ids 1 and above need a DashBoardActivity.
 */
public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda5 implements DialogInterface.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object activity;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda5(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((SplashScreen) this.activity).onRetry(dialogInterface, i);
                return;
            case 1:
                // The dialog is dismissed before the logout check runs.
                dialogInterface.dismiss();
                ((DashBoardActivity) this.activity).checkCurrentSocietyAndLogout();
                return;
            default:
                ((DashBoardActivity) this.activity).onVpnDialogReload(dialogInterface, i);
                return;
        }
    }
}
