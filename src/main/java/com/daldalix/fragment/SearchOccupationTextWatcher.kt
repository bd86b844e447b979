/*
 * Filters the fragment's profession category list as the user types and shows the given no-data
 * panel when nothing matches. Only onTextChanged does work: it reads professionCat, pushes the
 * filtered result to professionCatAdapter and sets the panel's visibility, and it does nothing
 * while professionCat is null.
 */
package com.daldalix.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import com.daldalix.selectsociety.EmployeeTypeHelper

internal class SearchOccupationTextWatcher : TextWatcher {
    private val fragment: SearchOccupationFragment
    private val linNodataFound: LinearLayout

    constructor(fragment: SearchOccupationFragment, linNodataFound: LinearLayout) {
        this.fragment = fragment
        this.linNodataFound = linNodataFound
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val textLength: String = s.toString()
        if (fragment.professionCat != null) {
            var arrayList2: MutableList<EmployeeTypeHelper> =
                ArrayList<EmployeeTypeHelper>()
            // Matching is a case-insensitive substring test on name, so typing "eng" keeps
            // "Engineering" and drops "Teaching".
            if (textLength.length > 0) {
                for (c in 0 until fragment.professionCat!!.size) {
                    if (fragment.professionCat!!.get(c).name
                            .lowercase().contains(
                                textLength.lowercase(), false
                            )
                    ) {
                        arrayList2.add(fragment.professionCat!!.get(c))
                    }
                }
            } else {
                // Empty text passes professionCat itself, not a copy, which restores the full
                // list.
                arrayList2 = fragment.professionCat as MutableList<EmployeeTypeHelper>
            }
            fragment.professionCatAdapter!!.updateSearch(arrayList2)
            // The panel is hidden when there are matches and visible when none remain.
            if (arrayList2.size > 0) {
                linNodataFound.visibility = View.GONE
            } else {
                linNodataFound.visibility = View.VISIBLE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
