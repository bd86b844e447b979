package com.daldalix.registration;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldalix.PickFileActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.utils.VariableBag;

class PrimaryUserRegistrationActivity$19$3 extends PermissionHandler {
    public final PrimaryUserRegistrationActivity$19 this$1;
    public final DialogInterface val$dialog2;
    public final int val$position;

    /**
     * The dialog, list row and host come from the "select file" flow; the row index is kept so the
     * picked file can be tied to that document row.
     */
    public PrimaryUserRegistrationActivity$19$3(PrimaryUserRegistrationActivity$19 this$1, DialogInterface dialogInterface, int i) {
        this.this$1 = this$1;
        this.val$dialog2 = dialogInterface;
        this.val$position = i;
    }

    @Override
    public final void onGranted() {
        this.val$dialog2.dismiss();
        // Clears any earlier pick so the result handler sees only a file chosen from this launch.
        VariableBag.partsFilePick = null;
        Intent intent = new Intent(this.this$1.this$0, PickFileActivity.class);
        // Tags the pick with its row, e.g. position 2 gives "registration_document[2]".
        intent.putExtra("partValue", "registration_document[" + this.val$position + "]");
        this.this$1.this$0.waitResultForFile.launch(intent);
    }
}
