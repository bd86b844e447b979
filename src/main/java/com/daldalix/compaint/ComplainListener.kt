package com.daldalix.compaint

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ComplainListener(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * the result must be an ActivityResult and target an AddComplain; kind 0 means photo,
     * others video
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> (target as AddComplain).onPhotoResult(o as ActivityResult)
            else -> (target as AddComplain).onVideoResult(o as ActivityResult)
        }
    }

    /**
     * refresh needs target to be a ComplainFragment
     */
    override fun onRefresh() {
        (target as ComplainFragment).onRefreshRequested()
    }
}
