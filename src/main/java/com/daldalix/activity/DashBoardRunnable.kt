package com.daldalix.activity

/**
 * Runs one of the activity's lambda methods picked by kind; any value outside 0 to 6 runs
 * lambda7.
 */
class DashBoardRunnable(private val activity: DashBoardActivity, val kind : Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.lambda0()
            1 -> activity.lambda1()
            2 -> activity.lambda2()
            3 -> activity.lambda3()
            4 -> activity.lambda4()
            5 -> activity.lambda5()
            6 -> activity.lambda6()
            else -> activity.lambda7()
        }
    }
}
