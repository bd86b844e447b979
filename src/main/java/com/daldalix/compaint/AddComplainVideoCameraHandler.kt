/*
 * Once permission is granted, closes the chooser dialog. When the device reports any camera, it
 * launches the system video-capture intent through waitResultForVideo; otherwise it shows a toast.
 */
package com.daldalix.compaint

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.widget.Toast
import com.daldalix.askPermission.PermissionHandler

class AddComplainVideoCameraHandler(
    private val dialog: DialogInterface,
    private val complain: AddComplain
) : PermissionHandler() {

    override fun onGranted() {
        dialog.dismiss()
        // video capture is offered only when some camera is reported
        if (complain.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // EXTRA_DURATION_LIMIT is given in seconds, so a capture is capped at one minute.
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60)
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            complain.waitResultForVideo!!.launch(takeVideoIntent)
        } else {
            Toast.makeText(
                complain, "No camera on device", Toast.LENGTH_LONG
            ).show()
        }
    }
}
