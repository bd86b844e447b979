/*
 * Every menu item spans 1 except the last. The last spans 3 when its index is a multiple of 3,
 * otherwise 2. With 7 items, index 6 gives 3; with 8 items, index 7 gives 2.
 */
package com.daldalix.activity

import androidx.recyclerview.widget.GridLayoutManager

class HomeMenuSpanSizeLookup(val activity: DashBoardActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (position == activity.homeMenuResponse.getAppmenu().size - 1) {
            return if ((activity.homeMenuResponse.getAppmenu().size - 1) % 3 == 0) {
                3
            } else {
                2
            }
        }
        return 1
    }
}
