package com.daldalix.NewProfile;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewProfileFragment$5 {
    final NewProfileFragment fragment;

    NewProfileFragment$5(NewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
