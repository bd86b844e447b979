package com.daldalix.KBG

import android.widget.TextView

/**
 * The count shown on a TextView before a game starts, from startCount down. cancel() stops the
 * animation running on the view.
 */
class CountDownAnimation(private val textView: TextView?, private val startCount: Int) {

    fun cancel() {
        textView?.clearAnimation()
    }
}
