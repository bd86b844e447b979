package com.daldalix.registration;

import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

import java.util.ArrayList;

/**
 * Opens the category dialog with the list captured when this listener was built.
 */
class PrimaryUserRegistrationActivity$26$3 extends OnSingleClickListener {
    public final PrimaryUserRegistrationActivity$26 this$1;
    public final ArrayList val$bCat;

    public PrimaryUserRegistrationActivity$26$3( PrimaryUserRegistrationActivity$26 this$1, ArrayList arrayList) {
        this.this$1 = this$1;
        this.val$bCat = arrayList;
    }

    public final void onSingleClick(View v) {
        // The stored list reference is reused on every click; no fresh fetch happens.
        this.this$1.this$0.shoeDialogBCat(this.val$bCat);
    }
}
