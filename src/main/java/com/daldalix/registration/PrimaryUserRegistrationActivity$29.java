package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class PrimaryUserRegistrationActivity$29 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$29(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
