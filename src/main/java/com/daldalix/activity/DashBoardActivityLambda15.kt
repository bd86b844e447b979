package com.daldalix.activity

import com.daldalix.adapter.HomeMenuAdapter
import com.daldalix.adapter.ImageSliderInfiniteAdapter
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.SliderResponse

/**
 * Click callback of the dashboard's lists. The home menu (classId 13) routes a tapped item to
 * checkCall; the slider (classId 6) opens the advertisement of the tapped slide.
 */
class DashBoardActivityLambda15(private val activity: DashBoardActivity, val classId: Int) :
    HomeMenuAdapter.MenuClickInterFace, ImageSliderInfiniteAdapter.PagerClickInterface {

    override fun clickMenu(type: String, title: String, position: Int, Icon: String, AppMenuId: String, appmenu: HomeMenuResponse.Appmenu?) {
        activity.checkCall(position, type, title, Icon, AppMenuId, appmenu)
    }

    override fun click(position: Int, slider: SliderResponse.Slider?) {
        activity.showAdvertisement(position, slider)
    }
}
