package com.daldalix.filepicker

import android.content.pm.ActivityInfo

import com.daldalix.R

/**
 * Settings the picker screens share: the theme they are drawn with and the screen orientation
 * FilePickerBuilder.withOrientation asked for.
 */
object PickerManager {
    @JvmField
    var theme: Int = R.style.Theme_AppCompat_Light_NoActionBar

    @JvmField
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
