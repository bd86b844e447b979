/*
 * Every menu item spans 1 except possibly the last. It spans 3 when its index is a multiple of 3,
 * 2 when the index is otherwise even, and else 1. With 5 items, index 4 gives 2; with 6 items,
 * index 5 gives 1.
 */
package com.daldalix.activity

import androidx.recyclerview.widget.GridLayoutManager

class HomeMenuSpanSizeLookupAlt(val activity: DashBoardActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (position == activity.homeMenuResponse.getAppmenu().size - 1) {
            if ((activity.homeMenuResponse.getAppmenu().size - 1) % 3 == 0) {
                return 3
            }
            if ((activity.homeMenuResponse.getAppmenu().size - 1) % 2 == 0) {
                return 2
            }
        }
        return 1
    }
}
