package com.daldalix.fragment;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class ContactsFincasysFragment$1 {
    final ContactsFincasysFragment fragment;

    ContactsFincasysFragment$1(ContactsFincasysFragment fragment) {
        this.fragment = fragment;
    }
}
