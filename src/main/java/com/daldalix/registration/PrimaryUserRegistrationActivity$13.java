package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class PrimaryUserRegistrationActivity$13 {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$13(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }
}
