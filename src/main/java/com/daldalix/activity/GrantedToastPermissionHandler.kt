/*
 * When permission is granted, shows a short "Granted" toast on the dashboard.
 */
package com.daldalix.activity

import android.widget.Toast

import com.daldalix.askPermission.PermissionHandler

class GrantedToastPermissionHandler(val activity: DashBoardActivity) : PermissionHandler() {
    override fun onGranted() {
        Toast.makeText(activity, "Granted", Toast.LENGTH_SHORT).show()
    }
}
