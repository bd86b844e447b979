package com.daldalix.activity

import android.view.View

/**
 * The RESTART action of the snackbar shown once an update is downloaded: it installs it.
 */
class RestartUpdateListener(private val activity: DashBoardActivity, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.completeUpdate(view)
    }
}
