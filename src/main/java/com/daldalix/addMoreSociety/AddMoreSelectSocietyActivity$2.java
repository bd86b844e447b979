package com.daldalix.addMoreSociety;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class AddMoreSelectSocietyActivity$2 {
    final AddMoreSelectSocietyActivity this$0;

    AddMoreSelectSocietyActivity$2(AddMoreSelectSocietyActivity this$0) {
        this.this$0 = this$0;
    }
}
