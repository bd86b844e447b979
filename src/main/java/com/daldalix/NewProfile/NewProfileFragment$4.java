package com.daldalix.NewProfile;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewProfileFragment$4 {
    final NewProfileFragment fragment;

    NewProfileFragment$4(NewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
