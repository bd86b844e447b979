package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class SelectBlockRegistrationActivity$1 {
    final SelectBlockRegistrationActivity activity;

    SelectBlockRegistrationActivity$1(SelectBlockRegistrationActivity activity) {
        this.activity = activity;
    }
}
