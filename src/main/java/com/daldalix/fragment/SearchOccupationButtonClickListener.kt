package com.daldalix.fragment

import android.view.View

internal class SearchOccupationButtonClickListener : View.OnClickListener {
    private val fragment: SearchOccupationFragment
    private val classId: Int

    constructor(fragment: SearchOccupationFragment, classId: Int) {
        this.fragment = fragment
        this.classId = classId
    }

    override fun onClick(v: View) {
        // classId picks the handler: 0 back, 1 search, 2 filter, 3 save. Every other value falls
        // through to clear.
        when (classId) {
            0 -> fragment.onBackClick(v)

            1 -> fragment.onSearchClick(v)

            2 -> fragment.onFilterClick(v)

            3 -> fragment.onSaveClick(v)

            else -> fragment.onClearClick(v)

        }
    }
}
