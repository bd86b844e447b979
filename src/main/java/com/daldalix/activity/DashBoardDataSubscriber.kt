/*
 * Receives a response string from an Rx stream and posts it to the UI thread as MyActivityTask
 * kind 6. Completion and errors are ignored.
 */
package com.daldalix.activity

import android.annotation.SuppressLint

import rx.Subscriber

class DashBoardDataSubscriber(val activity: DashBoardActivity) : Subscriber<Any>() {
    override fun onCompleted() {
    }

    override fun onError(p0: Throwable?) {
    }

    @SuppressLint
    override fun onNext(p0: Any?) {
        // A non-String emission throws ClassCastException here.
        val response: String = p0 as String
        activity.runOnUiThread(MyActivityTask(6, activity, response))
    }
}
