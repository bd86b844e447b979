package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class PrimaryUserRegistrationActivity$32 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$32(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
