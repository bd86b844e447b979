package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class PrimaryUserRegistrationActivity$33 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$33(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
