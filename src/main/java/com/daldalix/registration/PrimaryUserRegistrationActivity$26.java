package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through the activity and enclosingActivity fields. */
class PrimaryUserRegistrationActivity$26 {
    final PrimaryUserRegistrationActivity activity;
    final PrimaryUserRegistrationActivity enclosingActivity;

    PrimaryUserRegistrationActivity$26(PrimaryUserRegistrationActivity activity, PrimaryUserRegistrationActivity enclosingActivity) {
        this.activity = activity;
        this.enclosingActivity = enclosingActivity;
    }
}
