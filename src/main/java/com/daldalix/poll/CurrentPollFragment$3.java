package com.daldalix.poll;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class CurrentPollFragment$3 {
    final CurrentPollFragment fragment;

    CurrentPollFragment$3(CurrentPollFragment fragment) {
        this.fragment = fragment;
    }
}
