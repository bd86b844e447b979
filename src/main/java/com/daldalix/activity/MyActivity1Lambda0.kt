package com.daldalix.activity

/**
 * Hands a dashboard reply to the activity on the UI thread: classId 4 is the home menu, 3 the
 * slider data.
 */
class MyActivity1Lambda0(val classId: Int, private val activity: DashBoardActivity, private val response: String) : Runnable {
    override fun run() {
        if (classId == 4) {
            activity.onMenuResult(response)
        } else {
            activity.onSliderResult(response)
        }
    }
}
