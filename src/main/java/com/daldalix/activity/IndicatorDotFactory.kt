/*
 * Creates slider indicator dots for the dashboard. Kind selects both the parent layout type and
 * the drawable. Each call returns a new view, which the caller adds to its container.
 */
package com.daldalix.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.daldalix.R

/**
 * Builds a 15 by 15 pixel slider indicator dot: kind 0 gives a selected dot, any other value an
 * unselected one.
 */
class IndicatorDotFactory(private val activity: DashBoardActivity, val kind: Int) : Function1<Any?, Any> {
    /**
     * The argument must be the container the dot will join; its type decides which LayoutParams
     * class is used.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A non-FrameLayout argument throws ClassCastException.
                val holder = p1 as FrameLayout
                var view = View(activity)
                view.setLayoutParams(FrameLayout.LayoutParams(15, 15))
                view.setBackgroundResource(R.drawable.circle_selected)
                return view
            }
            else -> {
                // Any kind other than 0 requires a LinearLayout; anything else throws
                // ClassCastException.
                val holder = p1 as LinearLayout
                var view = View(activity)
                view.setLayoutParams(LinearLayout.LayoutParams(15, 15))
                view.setBackgroundResource(R.drawable.circle_unselected)
                return view
            }
        }
    }
}
