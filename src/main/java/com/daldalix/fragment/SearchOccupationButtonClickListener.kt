package com.daldalix.fragment

import android.view.View

internal class SearchOccupationButtonClickListener : View.OnClickListener {
    private val fragment: SearchOccupationFragment
    private val kind: Int

    constructor(fragment: SearchOccupationFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun onClick(v: View) {
        // kind picks the handler: 0 back, 1 search, 2 filter, 3 save. Every other value falls
        // through to clear.
        when (kind) {
            0 -> fragment.onBackClick(v)

            1 -> fragment.onSearchClick(v)

            2 -> fragment.onFilterClick(v)

            3 -> fragment.onSaveClick(v)

            else -> fragment.onClearClick(v)

        }
    }
}
