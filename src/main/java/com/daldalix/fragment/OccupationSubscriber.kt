/*
 * Applies the occupation list response from an RxJava 1 subscription to the
 * SearchOccupationFragment it holds. Each payload string goes through GzipUtils.decrypt and Gson
 * into an OccupationResponse. Then, on the activity's UI thread, the fragment's list field,
 * adapter and panel visibilities are set for either a list state or a no-data state. An error
 * switches the same views to the no-data state and shows a toast. Both paths do nothing while the
 * fragment is not visible, and the parsed response is also stored in the fragment's
 * preferenceManager.
 */
package com.daldalix.fragment

import android.view.View

import com.google.gson.Gson
import com.daldalix.adapter.OccupationAdapter
import com.daldalix.networkResponce.OccupationResponse
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import rx.Subscriber

internal class OccupationSubscriber : Subscriber<Any> {
    private val fragment: SearchOccupationFragment

    constructor(fragment: SearchOccupationFragment) {
        this.fragment = fragment
    }

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        // The isVisible check keeps a late result from touching views of a fragment that is hidden
        // or detached, before the !! on getActivity() is reached.
        if (fragment.isVisible) {
            // runOnUiThread moves all view changes onto the main thread, since the Rx callback may
            // arrive on another thread.
            fragment.getActivity()!!.runOnUiThread {
                Tools.toast(
                    fragment.activity,
                    fragment.preferenceManager!!.getJSONKeyStringObject("no_internet_connection"),
                    VariableBag.ERROR
                )
                fragment.searchOccupationFragSwipe!!.isRefreshing = false
                fragment.searchOccupationFragLin_b_form!!.visibility = View.GONE
                fragment.searchOccupationFragRecy_data!!.visibility = View.GONE
                fragment.searchOccupationFragSwipe!!.visibility = View.GONE
                fragment.searchOccupationFragRelativeSearchMember!!.visibility = View.GONE
                fragment.searchOccupationFragLinNodataFound!!.visibility = View.VISIBLE
                fragment.searchOccupationFragTv_no_data!!.setText(
                    fragment.preferenceManager!!.getJSONKeyStringObject(
                        "no_data"
                    )
                )
                fragment.searchOccupationFragPs_bar_search!!.visibility = View.GONE
            }
        }
    }

    override fun onNext(o: Any) {
        // The generic callback casts the payload to String? and hands it to the typed overload
        // below.
        onNext(o as String?)
    }

    fun onNext(s: String?) {
        if (fragment.isVisible) {
            fragment.getActivity()!!.runOnUiThread(Runnable {
                val response: OccupationResponse =
                    Gson().fromJson(GzipUtils.decrypt(s), OccupationResponse::class.java)
                fragment.searchOccupationFragSwipe!!.isRefreshing = false
                // Only the exact status string "200" with at least one occupation counts as data;
                // a "200" with an empty list takes the no-data branch.
                if (response.getStatus().equals("200") && response.getOccupation().size > 0) {
                    fragment.listData = response
                    // The adapter is created and attached on the first result and updated in place
                    // afterwards, so the RecyclerView keeps one adapter instance across refreshes.
                    if (fragment.occupationAdapter != null) {
                        fragment.occupationAdapter!!.update(response.getOccupation())
                    } else {
                        fragment.occupationAdapter =
                            OccupationAdapter(fragment.activity, response.getOccupation())
                        fragment.searchOccupationFragRecy_data!!.adapter = fragment.occupationAdapter
                    }
                    fragment.searchOccupationFragRecy_data!!.visibility = View.VISIBLE
                    fragment.searchOccupationFragSwipe!!.visibility = View.VISIBLE
                    // The member search bar is shown only while the form layout is not visible, so
                    // this branch never shows both at once.
                    if (fragment.searchOccupationFragLin_b_form!!.visibility == View.VISIBLE) {
                        fragment.searchOccupationFragRelativeSearchMember!!.visibility =
                            View.GONE
                    } else {
                        fragment.searchOccupationFragRelativeSearchMember!!.visibility =
                            View.VISIBLE
                    }
                    fragment.searchOccupationFragLinNodataFound!!.visibility = View.GONE
                    fragment.searchOccupationFragPs_bar_search!!.visibility = View.GONE
                } else {
                    fragment.searchOccupationFragLin_b_form!!.visibility = View.GONE
                    fragment.searchOccupationFragRecy_data!!.visibility = View.GONE
                    fragment.searchOccupationFragSwipe!!.visibility = View.GONE
                    fragment.searchOccupationFragRelativeSearchMember!!.visibility = View.GONE
                    fragment.searchOccupationFragLinNodataFound!!.visibility = View.VISIBLE
                    fragment.searchOccupationFragPs_bar_search!!.visibility = View.GONE
                }
                // The response is stored under "occupation" on both branches, including non-200 or
                // empty responses.
                fragment.preferenceManager!!.setObject("occupation", response)
            })
        }
    }
}
