package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class PrimaryUserRegistrationActivity$3 {
    final PrimaryUserRegistrationActivity this$0;

    PrimaryUserRegistrationActivity$3(PrimaryUserRegistrationActivity this$0) {
        this.this$0 = this$0;
    }
}
