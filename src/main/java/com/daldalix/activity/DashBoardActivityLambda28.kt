package com.daldalix.activity

/**
 * Hands the version lookup's reply to the dashboard on the UI thread. response is null when no
 * version was found.
 */
class DashBoardActivityLambda28(val classId: Int, private val activity: DashBoardActivity, private val response: String?) : Runnable {
    override fun run() {
        activity.handleVersionCheck(response)
    }
}
