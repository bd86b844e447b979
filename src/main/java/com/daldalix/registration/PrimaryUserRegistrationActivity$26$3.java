/*
 * Single-click handler that opens the category picker dialog with the list it was given at
 * construction.
 */
package com.daldalix.registration;

import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

import java.util.ArrayList;

class PrimaryUserRegistrationActivity$26$3 extends OnSingleClickListener {
    public final PrimaryUserRegistrationActivity$26 parent;
    /**
     * The reference is kept as given, so later changes to that same list show up in the dialog.
     */
    public final ArrayList bCat;

    public PrimaryUserRegistrationActivity$26$3( PrimaryUserRegistrationActivity$26 parent, ArrayList arrayList) {
        this.parent = parent;
        this.bCat = arrayList;
    }

    public final void onSingleClick(View v) {
        this.parent.enclosingActivity.shoeDialogBCat(this.bCat);
    }
}
