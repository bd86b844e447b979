package com.daldalix.NewProfile;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewProfileFragment$13 {
    final NewProfileFragment fragment;

    NewProfileFragment$13(NewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
