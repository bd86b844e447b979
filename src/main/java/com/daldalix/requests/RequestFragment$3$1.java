package com.daldalix.requests;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class RequestFragment$3$1 {
    final RequestFragment$3 outer;

    RequestFragment$3$1(RequestFragment$3 outer) {
        this.outer = outer;
    }
}
