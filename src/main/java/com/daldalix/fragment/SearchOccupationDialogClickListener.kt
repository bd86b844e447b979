package com.daldalix.fragment

import android.app.Dialog
import android.view.View

internal class SearchOccupationDialogClickListener : View.OnClickListener {
    private val fragment: SearchOccupationFragment
    private val dialog: Dialog
    private val kind: Int

    constructor(
        fragment: SearchOccupationFragment,
        dialog: Dialog,
        kind: Int
    ) {
        this.fragment = fragment
        this.dialog = dialog
        this.kind = kind
    }

    override fun onClick(v: View) {
        // kind 0 routes to the positive handler; any other value, including unknown or negative
        // ids, routes to the negative handler.
        when (kind) {
            0 -> fragment.onDialogPositiveClick(dialog, v)

            else -> fragment.onDialogNegativeClick(dialog, v)

        }
    }
}
