package com.daldalix.KBG;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class KBGResultActivity$1 {
    final KBGResultActivity activity;

    KBGResultActivity$1(KBGResultActivity activity) {
        this.activity = activity;
    }
}
