package com.daldalix.addMoreSociety;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class AddMoreLanguageChooseActivity$1 {
    final AddMoreLanguageChooseActivity activity;

    AddMoreLanguageChooseActivity$1(AddMoreLanguageChooseActivity activity) {
        this.activity = activity;
    }
}
