package com.daldalix.gallery;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewGalleryFragment$2 {
    final NewGalleryFragment fragment;

    NewGalleryFragment$2(NewGalleryFragment fragment) {
        this.fragment = fragment;
    }
}
