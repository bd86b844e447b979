/*
 * A permission handler that does nothing when permission is granted.
 */
package com.daldalix.activity

import com.daldalix.askPermission.PermissionHandler

class SilentPermissionHandler : PermissionHandler() {
    override fun onGranted() {
    }
}
