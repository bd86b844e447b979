package com.daldalix.registration;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class SelectBlockRegistrationActivity$1 {
    final SelectBlockRegistrationActivity this$0;

    SelectBlockRegistrationActivity$1(SelectBlockRegistrationActivity this$0) {
        this.this$0 = this$0;
    }
}
