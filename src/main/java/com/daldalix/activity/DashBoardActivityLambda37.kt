package com.daldalix.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.daldalix.R

/**
 * Builds a 15 by 15 pixel dot of the dashboard slider's indicator: classId 0 the selected dot,
 * any other value an unselected one.
 */
class DashBoardActivityLambda37(private val activity: DashBoardActivity, val classId: Int) : Function1<Any?, View> {
    override fun invoke(p1: Any?): View {
        val view = View(activity)
        if (classId == 0) {
            view.layoutParams = FrameLayout.LayoutParams(15, 15)
            view.setBackgroundResource(R.drawable.circle_selected)
        } else {
            view.layoutParams = LinearLayout.LayoutParams(15, 15)
            view.setBackgroundResource(R.drawable.circle_unselected)
        }
        return view
    }
}
