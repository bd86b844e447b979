/*
 * Base for picker screens: a subclass calls this two-argument onCreate with its layout, which
 * applies the PickerManager theme, inflates the layout, sets up the toolbar and orientation, then
 * calls initView.
 */
package com.daldalix.filepicker

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.daldalix.R

abstract class BaseFilePickerActivity : AppCompatActivity() {
    fun onCreate(savedInstanceState: Bundle?, @LayoutRes layout: Int) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that the inflated views use it.
        setTheme(PickerManager.theme)
        setContentView(layout)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar?)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        requestedOrientation = PickerManager.orientation
        // initView runs last, after the content view and action bar exist.
        initView()
    }

    abstract fun initView()
}
