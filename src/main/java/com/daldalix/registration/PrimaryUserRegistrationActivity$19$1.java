/*
 * Permission callback for the take-photo choice. Once storage access is granted, it closes the
 * chooser dialog and opens ClickImageActivity for one picture with isGallery false. The result
 * comes back through waitResultForTakePhoto.
 */
package com.daldalix.registration;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class PrimaryUserRegistrationActivity$19$1 extends PermissionHandler {
    public final PrimaryUserRegistrationActivity$19 parent;
    public final DialogInterface dialog;

    public PrimaryUserRegistrationActivity$19$1(final PrimaryUserRegistrationActivity$19 parent, final DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override // com.daldalix.askPermission.PermissionHandler
    public final void onGranted() {
        this.dialog.dismiss();
        PrimaryUserRegistrationActivity primaryUserRegistrationActivity = this.parent.activity;
        Intent intent = new Intent(primaryUserRegistrationActivity, ClickImageActivity.class);
        intent.putExtra("picCount", 1);
        intent.putExtra("isGallery", false);
        // The launcher belongs to the activity, so the captured image is handled there and not in
        // this class.
        primaryUserRegistrationActivity.waitResultForTakePhoto.launch(intent);
    }
}
