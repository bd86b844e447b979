package com.daldalix.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daldalix.adapter.EmployeeTypeAdapter

internal class SearchOccupationItemListener : SwipeRefreshLayout.OnRefreshListener,
    EmployeeTypeAdapter.EmpTypeSingleClickListener {
    private val fragment: SearchOccupationFragment
    private val kind: Int

    constructor(fragment: SearchOccupationFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    /**
     * Refresh ignores kind, so every instance forwards pull-to-refresh to the fragment.
     */
    override fun onRefresh() {
        fragment.onRefreshRequested()
    }

    override fun onItemClickListener(
        item: String,
        position: Int,
        isProfessionCategoryClicked: Int
    ) {
        // kind 0 means an occupation pick; any other value is an employee-type pick. Arguments
        // pass through unchanged.
        when (kind) {
            0 -> fragment.onOccupationSelected(item, position, isProfessionCategoryClicked)

            else -> fragment.onEmployeeTypeSelected(item, position, isProfessionCategoryClicked)

        }
    }
}
