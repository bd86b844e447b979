/*
 * Once permission is granted, closes the chooser dialog, clears earlier picks and resets the
 * profile image to the add-camera icon. It then asks ClickImageActivity, through
 * waitResultForPhoto, for one gallery photo; only the isGallery flag differs from the camera
 * handler.
 */
package com.daldalix.compaint

import android.content.DialogInterface
import android.content.Intent
import com.daldalix.R
import com.daldalix.activity.ClickImageActivity
import com.daldalix.askPermission.PermissionHandler

class AddComplainProfileGalleryHandler(
    private val dialog: DialogInterface,
    private val complain: AddComplain
) : PermissionHandler() {

    override fun onGranted() {
        dialog.dismiss()
        complain.filePathstemp.clear()
        complain.flgPic = false
        complain.addComplainLinaIv_profile!!.setImageResource(R.drawable.ic_add_camera)
        val intent = Intent(complain, ClickImageActivity::class.java)
        intent.putExtra("picCount", 1)
        intent.putExtra("isGallery", true)
        complain.waitResultForPhoto!!.launch(intent)
    }
}
