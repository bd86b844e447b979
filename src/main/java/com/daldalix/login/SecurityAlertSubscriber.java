package com.daldalix.login;

import rx.Subscriber;

/**
 * The subscriber of LoginActivity's getSecurityAlertApp request; its result runnable, LoginResponseRunnable with any other kind, stores the reply; it reaches the screen through loginActivity.
 */
abstract class SecurityAlertSubscriber extends Subscriber {
    public final LoginActivity loginActivity;

    SecurityAlertSubscriber(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
