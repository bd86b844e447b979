package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class PrimaryUserRegistrationActivity$2 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$2(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
