package com.daldalix.guestUser;

import java.io.Serializable;

import rx.Subscriber;

/**
 * Runnable that passes one stored payload back to the registration subscriber when it runs.
 */
public final class GuestUserRegistrationRunnable implements Runnable {
    public final int kind;
    public final  Subscriber owner;
    public final  Serializable payload;

    public GuestUserRegistrationRunnable(Subscriber subscriber, Serializable payload, int kind) {
        this.kind = kind;
        this.owner = subscriber;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind 3 means the payload is a Throwable. Any other id means it is a String. In both
        // cases owner is the registration request's subscriber.
        switch (this.kind) {
            case 3:
                this.owner.onError((Throwable) this.payload);
                return;
            default:
                this.owner.onNext((String) this.payload);
                return;
        }
    }
}
