package com.daldalix.compaint

import android.view.View
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddComplainUiRunnable(
    private val complain: AddComplain,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                complain.updateUi()
            }
            else -> {
                // any kind but 0 finishes a video: destSorce must be set, and it is wrapped as
                // the complaint_video part before save reappears
                complain.progress!!.visibility = View.GONE
                complain.videoCloseIcon!!.visibility = View.VISIBLE
                val file = File(complain.destSorce!!)
                val mFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                complain.fileToUploadVideo =
                    MultipartBody.Part.createFormData("complaint_video", file.name, mFile)
                complain.addComplainBtnComlainSave!!.visibility = View.VISIBLE
            }
        }
    }
}
