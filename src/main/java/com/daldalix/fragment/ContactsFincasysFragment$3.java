package com.daldalix.fragment;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class ContactsFincasysFragment$3 {
    final ContactsFincasysFragment fragment;

    ContactsFincasysFragment$3(ContactsFincasysFragment fragment) {
        this.fragment = fragment;
    }
}
