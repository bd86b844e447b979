package com.daldalix.fragment;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class EmergencyNumberFragment$3 {
    final EmergencyNumberFragment fragment;

    EmergencyNumberFragment$3(EmergencyNumberFragment fragment) {
        this.fragment = fragment;
    }
}
