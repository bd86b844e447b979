package com.daldalix.activity

import android.annotation.SuppressLint

import rx.Subscriber

/**
 * Passes the raw response to the UI thread; errors and completion are ignored.
 */
class DashBoardDataSubscriber(val loader: DashBoardDataLoader) : Subscriber<Any>() {
    override fun onCompleted() {
    }

    override fun onError(p0: Throwable?) {
    }

    @SuppressLint
    override fun onNext(p0: Any?) {
        val response: String = p0 as String
        loader.activity.runOnUiThread(UiUpdateRunnable(6, this, response))
    }
}
