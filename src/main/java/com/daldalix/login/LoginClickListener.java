package com.daldalix.login;

/**
 * What the guest-login dialog actions need from a login attempt: the login screen and whether an
 * OTP is required for the request.
 */
class LoginClickListener {
    public final LoginActivity loginActivity;
    public final boolean credential;

    LoginClickListener(LoginActivity loginActivity, boolean credential) {
        this.loginActivity = loginActivity;
        this.credential = credential;
    }
}
