package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class PrimaryUserRegistrationActivity$17 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$17(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
