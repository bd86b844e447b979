package com.daldalix.fragment

import android.widget.LinearLayout

import com.daldalix.spsEditText.SpsEditText

internal class SearchOccupationTextChangeListener : SpsEditText.OnChangeTextListener {
    private val fragment: SearchOccupationFragment
    private val layout: LinearLayout
    private val kind: Int

    constructor(
        fragment: SearchOccupationFragment,
        layout: LinearLayout,
        kind: Int
    ) {
        this.fragment = fragment
        this.layout = layout
        this.kind = kind
    }

    override fun onEvent() {
        // kind 0 reports a text change; any other value reports a clear. The layout is only
        // passed along.
        when (kind) {
            0 -> fragment.onSearchTextChanged(layout)

            else -> fragment.onSearchTextCleared(layout)

        }
    }
}
