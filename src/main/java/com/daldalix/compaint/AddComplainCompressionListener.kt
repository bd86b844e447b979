/*
 * Reacts to the video compressor's callbacks for the complaint video. Progress shows the bar and
 * hides the close icon. Success wraps the file at destSorce as the complaint_video multipart part
 * and shows the save button again. Failure and cancellation also bring the save button back.
 * Progress and success switch to the UI thread, while failure and cancellation change views on
 * whatever thread calls them.
 */
package com.daldalix.compaint

import android.view.View
import android.widget.Toast
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.daldalix.utils.Tools
import java.io.File
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddComplainCompressionListener(
    private val complain: AddComplain
) : CompressionListener {

    override fun onProgress(percent: Float) {
        complain.runOnUiThread {
            complain.progress!!.visibility = View.VISIBLE
            // The percent is rounded to the nearest whole number, so 42.6 shows as 43.
            complain.progress!!.progress = percent.roundToInt()
            complain.videoCloseIcon!!.visibility = View.GONE
        }
    }

    override fun onStart() {}

    override fun onSuccess() {
        complain.runOnUiThread {
            complain.progress!!.visibility = View.GONE
            complain.videoCloseIcon!!.visibility = View.VISIBLE
            val file = File(complain.destSorce!!)
            val mFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            complain.fileToUploadVideo =
                MultipartBody.Part.createFormData("complaint_video", file.name, mFile)
            complain.addComplainBtnComlainSave!!.visibility = View.VISIBLE
        }
    }

    override fun onFailure(failureMessage: String) {
        Tools.toast(complain, failureMessage, Toast.LENGTH_LONG)
        complain.addComplainBtnComlainSave!!.visibility = View.VISIBLE
        complain.progress!!.visibility = View.GONE
    }

    override fun onCancelled() {
        complain.addComplainBtnComlainSave!!.visibility = View.VISIBLE
    }
}
