package com.daldalix.addMoreSociety;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class AddMoreLanguageChooseActivity$1 {
    final AddMoreLanguageChooseActivity this$0;

    AddMoreLanguageChooseActivity$1(AddMoreLanguageChooseActivity this$0) {
        this.this$0 = this$0;
    }
}
