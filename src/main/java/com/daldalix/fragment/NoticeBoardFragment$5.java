package com.daldalix.fragment;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NoticeBoardFragment$5 {
    final NoticeBoardFragment fragment;

    NoticeBoardFragment$5(NoticeBoardFragment fragment) {
        this.fragment = fragment;
    }
}
