/*
 * Receives the event-pass response for GuestMyEventPassActivity and updates its screen. Each
 * callback posts to the activity's UI thread because the request is observed on a background
 * thread. A reply is gzip-decoded and parsed into PassResponse. It is then either shown through a
 * new GuestMyPassesAdapter or turned into the no-data state.
 */
package com.daldalix.guestEventBooking

import com.google.gson.Gson
import com.daldalix.networkResponce.PassResponse
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import rx.Subscriber

class GuestMyEventPassSubscriber(private val activity: GuestMyEventPassActivity) : Subscriber<Any>() {
    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        activity.runOnUiThread {
            activity.swip_layout_pass.setRefreshing(false)
            activity.ps_bar_pass.setVisibility(android.view.View.GONE)
            // The no-data text appears only when no list is visible, so a failed refresh keeps
            // previously loaded passes on screen.
            if (activity.recy_my_pass.getVisibility() != android.view.View.VISIBLE) activity.tv_no_data.setVisibility(android.view.View.VISIBLE)
            Tools.toast(
                activity,
                "" + activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                VariableBag.ERROR
            )
        }
    }

    override fun onNext(`object`: Any) {
        // The body arrives as a raw String and must be decoded before it can be parsed.
        val responceString = `object` as String
        activity.runOnUiThread {
            // The payload arrives compressed and must be decoded before parsing
            val responce: PassResponse? = Gson().fromJson(
                GzipUtils.decrypt(responceString),
                PassResponse::class.java
            )
            activity.swip_layout_pass.setRefreshing(false)
            if (responce != null) {
                // passes is read only when status is "200". A "200" reply with an empty list is
                // handled like a failure and shows the no-data text.
                if (responce.status.equals("200") && responce.passes!!.size > 0) {
                    activity.ps_bar_pass.setVisibility(android.view.View.GONE)
                    activity.tv_no_data.setVisibility(android.view.View.GONE)
                    activity.recy_my_pass.setVisibility(android.view.View.VISIBLE)
                    // Each successful load builds a new adapter instead of updating the old one,
                    // passing the society name and the event location read in onCreate.
                    activity.adapterMyPass =
                        GuestMyPassesAdapter(
                            activity,
                            responce.passes,
                            activity.preferenceManager.societyName,
                            activity.eventLocation,
                            activity.passStatus
                        )
                    activity.recy_my_pass.setAdapter(activity.adapterMyPass)
                } else {
                    activity.ps_bar_pass.setVisibility(android.view.View.GONE)
                    activity.tv_no_data.setVisibility(android.view.View.VISIBLE)
                    activity.recy_my_pass.setVisibility(android.view.View.GONE)
                }
            } else {
                activity.ps_bar_pass.setVisibility(android.view.View.GONE)
                activity.tv_no_data.setVisibility(android.view.View.VISIBLE)
                activity.recy_my_pass.setVisibility(android.view.View.GONE)
            }
        }
    }
}
