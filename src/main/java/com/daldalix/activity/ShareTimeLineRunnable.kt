package com.daldalix.activity

import android.net.Uri

/**
 * Opens the timeline with a file and text shared into the app, on the UI thread.
 */
class ShareTimeLineRunnable(private val activity: DashBoardActivity, private val uri: Uri?, private val shareText: String?, val classId: Int) : Runnable {
    override fun run() {
        activity.shareFileOnTimeLine(uri, shareText)
    }
}
