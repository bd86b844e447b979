package com.daldalix.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daldalix.adapter.EmployeeTypeAdapter

internal class SearchOccupationItemListener : SwipeRefreshLayout.OnRefreshListener,
    EmployeeTypeAdapter.EmpTypeSingleClickListener {
    private val fragment: SearchOccupationFragment
    private val classId: Int

    constructor(fragment: SearchOccupationFragment, classId: Int) {
        this.fragment = fragment
        this.classId = classId
    }

    /**
     * Refresh ignores classId, so every instance forwards pull-to-refresh to the fragment.
     */
    override fun onRefresh() {
        fragment.onRefreshRequested()
    }

    override fun onItemClickListener(
        item: String,
        position: Int,
        isProfessionCategoryClicked: Int
    ) {
        // classId 0 means an occupation pick; any other value is an employee-type pick. Arguments
        // pass through unchanged.
        when (classId) {
            0 -> fragment.onOccupationSelected(item, position, isProfessionCategoryClicked)

            else -> fragment.onEmployeeTypeSelected(item, position, isProfessionCategoryClicked)

        }
    }
}
