package com.daldalix.activity

/**
 * One society of "log out of all" is done: the next one down the list is logged out, until
 * logoutFromAllSociety runs out of societies and ends the session. The reply itself is not read.
 */
class SubscriberResultRunnable(private val activity: DashBoardActivity, private val result: String?, private val societyIds: ArrayList<String>?, val classId: Int) : Runnable {
    override fun run() {
        activity.indexSociety--
        activity.logoutFromAllSociety(societyIds ?: ArrayList())
    }
}
