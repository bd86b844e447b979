package com.daldalix.addMoreSociety;

/** Holds the enclosing object for the callbacks that reach it through the activity field. */
class AddMoreSelectSocietyActivity$2 {
    final AddMoreSelectSocietyActivity activity;

    AddMoreSelectSocietyActivity$2(AddMoreSelectSocietyActivity activity) {
        this.activity = activity;
    }
}
