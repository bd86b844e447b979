package com.daldalix.login;

import rx.Subscriber;

/**
 * The subscriber of LoginActivity's member-login request (verify OTP); its result runnable, LoginResponseRunnable kind 0 (error) and 1 (reply); it reaches the screen through loginActivity.
 */
abstract class LoginSubscriber extends Subscriber {
    public final LoginActivity loginActivity;

    LoginSubscriber(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
