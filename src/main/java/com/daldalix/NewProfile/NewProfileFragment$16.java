package com.daldalix.NewProfile;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewProfileFragment$16 {
    final NewProfileFragment fragment;

    NewProfileFragment$16(NewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
