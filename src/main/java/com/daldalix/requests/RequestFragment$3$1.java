package com.daldalix.requests;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class RequestFragment$3$1 {
    final RequestListSubscriber outer;

    RequestFragment$3$1(RequestListSubscriber outer) {
        this.outer = outer;
    }
}
