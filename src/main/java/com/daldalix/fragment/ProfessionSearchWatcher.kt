/*
 * Filters the profession list held by SearchOccupationFragment as the user types, keeping items
 * whose name contains the typed text regardless of case, and passes the result to the fragment's
 * adapter. It then shows the no-data layout when nothing matched and hides it otherwise. The
 * fragment's adapter must be set before any text changes arrive.
 */
package com.daldalix.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import com.daldalix.selectsociety.EmployeeTypeHelper

import java.util.Locale

class ProfessionSearchWatcher(
    private val fragment: SearchOccupationFragment,
    private val linNodataFound: LinearLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val searchText = s.toString()
        // If the fragment has not loaded its list yet, the keystroke is ignored and the adapter
        // and no-data view stay as they are.
        val originalList = fragment.professionType ?: return

        var filteredList: MutableList<EmployeeTypeHelper> = mutableListOf()

        if (searchText.isNotEmpty()) {
            for (index in originalList.indices) {
                val itemName = originalList[index].name.lowercase(Locale.ROOT)
                // Both sides are lowercased with Locale.ROOT, so matching does not change with the
                // device language; for example "eng" matches "Engineer".
                if (itemName.contains(searchText.lowercase(Locale.ROOT))) {
                    filteredList.add(originalList[index])
                }
            }
        } else {
            // Empty search shows the full list itself, not a copy
            filteredList = originalList as MutableList<EmployeeTypeHelper>
        }

        fragment.professionTypeAdapter!!.updateSearch(filteredList)

        if (filteredList.size > 0) {
            linNodataFound.setVisibility(View.GONE)
        } else {
            linNodataFound.setVisibility(View.VISIBLE)
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
