package com.daldalix.activity

import android.view.View
import me.toptas.fancyshowcase.FancyShowCaseView

/**
 * Fills and animates the texts of a first-run showcase step once its view is laid out.
 */
class AnimatedContentRunnable(private val activity: DashBoardActivity, private val content: View?, private val position: Int, private val showCaseView: FancyShowCaseView, val classId: Int) : Runnable {
    override fun run() {
        if (content != null) {
            activity.showSetupStep(content, position, showCaseView)
        }
    }
}
