/*
 * Supplies the photo pages for a looping pager: each page inflates one layout, loads the photo's
 * facility_photo into its ImageView through Tools.displayImageBanner, and reports taps to an
 * optional listener set with setUpInterface. The click lambda reads pagerClickInterface only when
 * tapped, so a listener set after binding still receives taps.
 */
package com.daldalix.facility

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.daldalix.R
import com.daldalix.loopingviewpager.LoopingPagerAdapter
import com.daldalix.networkResponce.FacilityFullDetailsResponse
import com.daldalix.utils.Tools

class FacilitySliderInfiniteAdapter(
    context: Context,
    itemList: List<FacilityFullDetailsResponse.FacilityPhoto>,
    infinite: Boolean,
) : LoopingPagerAdapter<FacilityFullDetailsResponse.FacilityPhoto>(context, itemList, infinite) {

    private var pagerClickInterface: PagerClickInterface? = null

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(context).inflate(
            R.layout.custom_facility_layout,
            container,
            false
        )
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val imageView = convertView.findViewById<ImageView>(R.id.imageView)!!
        // Both itemList and its entry at listPosition are asserted non-null, so a null list, null
        // entry or out-of-range listPosition throws here.
        Tools.displayImageBanner(context, imageView, itemList?.get(listPosition)!!.facility_photo)
        imageView.setOnClickListener {
            // Passes the listPosition that this bind received, with the matching item from
            // itemList.
            pagerClickInterface?.click(listPosition, itemList!![listPosition])
        }
    }

    private fun getBackgroundColor(position: Int): Int {
        when (position) {
            0 -> return android.R.color.holo_red_light
            1 -> return android.R.color.holo_orange_light
            2 -> return android.R.color.holo_green_light
            3 -> return android.R.color.holo_blue_light
            4 -> return android.R.color.holo_purple
            else -> return android.R.color.black
        }
    }

    companion object {
        private const val VIEW_TYPE_NORMAL = 100
        private const val VIEW_TYPE_SPECIAL = 101
    }

    /**
     * Passing null removes the listener, so later taps do nothing.
     */
    fun setUpInterface(pagerClickInterface: PagerClickInterface?) {
        this.pagerClickInterface = pagerClickInterface
    }

    interface PagerClickInterface {
        fun click(
            position: Int,
            item: FacilityFullDetailsResponse.FacilityPhoto?,
        )
    }


}
