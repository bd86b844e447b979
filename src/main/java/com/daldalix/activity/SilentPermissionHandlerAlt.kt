/*
 * A permission handler with an empty onGranted callback.
 */
package com.daldalix.activity

import com.daldalix.askPermission.PermissionHandler

class SilentPermissionHandlerAlt : PermissionHandler() {
    override fun onGranted() {
    }
}
