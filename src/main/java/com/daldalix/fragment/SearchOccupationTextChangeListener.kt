package com.daldalix.fragment

import android.widget.LinearLayout

import com.daldalix.spsEditText.SpsEditText

internal class SearchOccupationTextChangeListener : SpsEditText.OnChangeTextListener {
    private val fragment: SearchOccupationFragment
    private val layout: LinearLayout
    private val classId: Int

    constructor(
        fragment: SearchOccupationFragment,
        layout: LinearLayout,
        classId: Int
    ) {
        this.fragment = fragment
        this.layout = layout
        this.classId = classId
    }

    override fun onEvent() {
        // classId 0 reports a text change; any other value reports a clear. The layout is only
        // passed along.
        when (classId) {
            0 -> fragment.onSearchTextChanged(layout)

            else -> fragment.onSearchTextCleared(layout)

        }
    }
}
