package com.daldalix.guestUser;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.daldalix.baseclass.BaseActivityClass;

/**
 * Completion listener that routes a task result back to the owning registration screen along with
 * one stored value.
 */
public final class GuestUserRegistrationCompleteListener implements OnCompleteListener {
    public final  int kind;
    public final BaseActivityClass owner;
    public final  Object value;

    public GuestUserRegistrationCompleteListener(BaseActivityClass baseActivityClass, Object value, int kind) {
        this.kind = kind;
        this.owner = baseActivityClass;
        this.value = value;
    }
    @Override
    public final void onComplete(Task task) {
        // Every kind takes the same path, so owner must be a GuestUserRegistrationActivity and
        // value a String, or the casts throw.
        switch (this.kind) {
            default:
                GuestUserRegistrationActivity.onPhoneSignInComplete((GuestUserRegistrationActivity) this.owner, (String) this.value, task);
                return;
        }
    }
}
