/*
 * Cancellation listener for Task callbacks, where kind chooses the handler: 0 calls SplashScreen's
 * empty ignoreCancel, 1 passes to ContactInfoFragment.handleCanceled, and any other value returns
 * without action. No state beyond kind is kept.
 */
package com.daldalix.activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.daldalix.NewProfile.ContactInfoFragment;

public final /* synthetic */ class SplashScreen$$ExternalSyntheticLambda3 implements OnCanceledListener {
    public final /* synthetic */ int kind;

    public /* synthetic */ SplashScreen$$ExternalSyntheticLambda3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCanceled() {
        switch (this.kind) {
            case 0:
                SplashScreen.ignoreCancel();
                return;
            case 1:
                ContactInfoFragment.handleCanceled();
                return;
            default:
                // AddMoreLoginActivity's token request ignores a cancellation.
                return;
        }
    }
}
