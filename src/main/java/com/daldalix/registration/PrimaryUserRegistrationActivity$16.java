package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class PrimaryUserRegistrationActivity$16 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$16(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
