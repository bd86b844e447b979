package com.daldalix.registration;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Task failure listener. 0 routes to showSignInFailure and any other value to
 * onSmsListenerError. The exception is forwarded as received.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda18 implements OnFailureListener {
    public final int kind;
    public final PrimaryUserRegistrationActivity activity;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda18(PrimaryUserRegistrationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                this.activity.showSignInFailure(exc);
                return;
            default:
                this.activity.onSmsListenerError(exc);
                return;
        }
    }
}
