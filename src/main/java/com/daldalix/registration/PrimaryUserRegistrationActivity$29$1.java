/*
 * Single-click handler that opens the area picker dialog with the country list it was given at
 * construction.
 */
package com.daldalix.registration;

import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

import java.util.ArrayList;

class PrimaryUserRegistrationActivity$29$1 extends OnSingleClickListener {
    public final PrimaryUserRegistrationActivity$29 parent;
    public final ArrayList country;

    public PrimaryUserRegistrationActivity$29$1( PrimaryUserRegistrationActivity$29 parent, ArrayList arrayList) {
        this.parent = parent;
        this.country = arrayList;
    }

    /**
     * Each click reopens the dialog with the same list reference.
     */
    public final void onSingleClick(View v) {
        this.parent.activity.showDialogArea(this.country);
    }
}
