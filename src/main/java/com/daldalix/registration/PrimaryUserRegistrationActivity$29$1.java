package com.daldalix.registration;

import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

import java.util.ArrayList;

/**
 * Opens the area dialog with the list captured when this listener was built.
 */
class PrimaryUserRegistrationActivity$29$1 extends OnSingleClickListener {
    public final PrimaryUserRegistrationActivity$29 this$1;
    public final ArrayList val$country;

    public PrimaryUserRegistrationActivity$29$1( PrimaryUserRegistrationActivity$29 this$1, ArrayList arrayList) {
        this.this$1 = this$1;
        this.val$country = arrayList;
    }

    public final void onSingleClick(View v) {
        // The same list reference is shown on every click.
        this.this$1.this$0.showDialogArea(this.val$country);
    }
}
