/*
 * Copies the category id at the spinner's chosen position into the screen's selected category id.
 */
package com.daldalix.compaint

import android.view.View
import android.widget.AdapterView

class AddComplainCategorySelectedListener(
    private val complain: AddComplain
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // The position indexes the id list directly, which works because ids and names are filled
        // in the same order.
        complain.selectCatId = complain.complainCatId!![position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
