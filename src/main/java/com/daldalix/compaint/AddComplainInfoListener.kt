package com.daldalix.compaint

import android.media.MediaRecorder
import androidx.appcompat.app.AppCompatActivity

/**
 * kind 0 routes to AddComplain and any other value to EditComplainActivity; a mismatched
 * activity makes the cast throw
 */
class AddComplainInfoListener(
    private val activity: AppCompatActivity,
    private val kind: Int
) : MediaRecorder.OnInfoListener {

    override fun onInfo(recorder: MediaRecorder?, what: Int, extra: Int) {
        when (kind) {
            0 -> {
                activity as AddComplain
                activity.onRecordInfo(recorder, what, extra)
            }
            else -> {
                activity as EditComplainActivity
                activity.onRecordInfo(recorder, what, extra)
            }
        }
    }
}
