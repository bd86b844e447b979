package com.daldalix.KBG;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class KBGResultActivity$1 {
    final KBGResultActivity this$0;

    KBGResultActivity$1(KBGResultActivity this$0) {
        this.this$0 = this$0;
    }
}
