/*
 * When onGranted is called, this closes the option dialog, clears VariableBag.partsFilePick and
 * opens PickFileActivity through the activity's waitResultForFile launcher, passing the row's
 * indexed part name as partValue.
 */
package com.daldalix.registration;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldalix.PickFileActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.utils.VariableBag;

class PrimaryUserRegistrationActivity$19$3 extends PermissionHandler {
    public final PrimaryUserRegistrationActivity$19 parent;
    public final DialogInterface dialog;
    public final int position;

    public PrimaryUserRegistrationActivity$19$3(PrimaryUserRegistrationActivity$19 parent, DialogInterface dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onGranted() {
        this.dialog.dismiss();
        VariableBag.partsFilePick = null;
        Intent intent = new Intent(this.parent.activity, PickFileActivity.class);
        // For row 2 this sends registration_document[2], because the index is the row position
        // captured at construction.
        intent.putExtra("partValue", "registration_document[" + this.position + "]");
        this.parent.activity.waitResultForFile.launch(intent);
    }
}
