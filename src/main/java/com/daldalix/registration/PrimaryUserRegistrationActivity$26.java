package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through activity, this$0. */
class PrimaryUserRegistrationActivity$26 {
    final PrimaryUserRegistrationActivity activity;
    final PrimaryUserRegistrationActivity this$0;

    PrimaryUserRegistrationActivity$26(PrimaryUserRegistrationActivity activity, PrimaryUserRegistrationActivity this$0) {
        this.activity = activity;
        this.this$0 = this$0;
    }
}
