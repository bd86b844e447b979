package com.daldalix.requests;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class RequestActionOwner {
    final RequestListSubscriber outer;

    RequestActionOwner(RequestListSubscriber outer) {
        this.outer = outer;
    }
}
