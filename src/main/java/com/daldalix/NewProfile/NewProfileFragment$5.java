package com.daldalix.NewProfile;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class NewProfileFragment$5 {
    final NewProfileFragment this$0;

    NewProfileFragment$5(NewProfileFragment this$0) {
        this.this$0 = this$0;
    }
}
