/*
 * Once permission is granted, closes the chooser dialog and opens the FilePickerBuilder picker for
 * at most one video. Images, GIFs, camera support and select-all are turned off, and the folder
 * view is shown.
 */
package com.daldalix.compaint

import android.content.DialogInterface
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.filepicker.FilePickerBuilder

class AddComplainVideoPickerHandler(
    private val dialog: DialogInterface,
    private val complain: AddComplain
) : PermissionHandler() {

    override fun onGranted() {
        dialog.dismiss()
        FilePickerBuilder.getInstance()
            .setMaxCount(1)
            .setActivityTitle("Select Video")
            .enableVideoPicker(true)
            .enableCameraSupport(false)
            .showGifs(false)
            .showFolderView(true)
            .enableSelectAll(false)
            .enableImagePicker(false)
            .withOrientation(12)
            .pickPhoto(complain, 233)
    }
}
