package com.daldalix.activity

import android.content.Intent

/**
 * When logging out of a society fails, the loader stops and the app starts over from the splash
 * screen.
 */
class SplashScreenRunnable(private val activity: DashBoardActivity, val classId: Int) : Runnable {
    override fun run() {
        activity.tools.stopLoading()
        activity.startActivity(Intent(activity, SplashScreen::class.java))
        activity.finish()
    }
}
