package com.daldalix.requests;

/** Holds the enclosing object for the callbacks that reach it through this$1. */
class RequestFragment$3$1 {
    final RequestFragment$3 this$1;

    RequestFragment$3$1(RequestFragment$3 this$1) {
        this.this$1 = this$1;
    }
}
