package com.daldalix.login;

import rx.Subscriber;

/**
 * The subscriber of LoginActivity's guest-login request; its result runnable, LoginResponseRunnable kind 2 (error) and 3 (reply); it reaches the screen through loginActivity.
 */
abstract class GuestLoginSubscriber extends Subscriber {
    public final LoginActivity loginActivity;

    GuestLoginSubscriber(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
