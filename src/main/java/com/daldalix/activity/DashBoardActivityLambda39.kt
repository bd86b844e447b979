package com.daldalix.activity

/**
 * Passes the slider's scroll progress to the dashboard, which moves its indicator.
 */
class DashBoardActivityLambda39(private val activity: DashBoardActivity, val classId: Int) : Function2<Int, Float, Unit> {
    override fun invoke(position: Int, offset: Float) {
        activity.onSliderScrolled(position, offset)
    }
}
