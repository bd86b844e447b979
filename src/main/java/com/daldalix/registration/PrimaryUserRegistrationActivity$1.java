/*
 * Permission handler whose onGranted is empty, so a granted permission leads to no further action
 * here.
 */
package com.daldalix.registration;

import com.daldalix.askPermission.PermissionHandler;

class PrimaryUserRegistrationActivity$1 extends PermissionHandler {
    @Override // com.daldalix.askPermission.PermissionHandler
    public final void onGranted() {
    }

    public PrimaryUserRegistrationActivity$1() {
    }
}
