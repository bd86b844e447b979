/*
 * Contract for a selection set of items: query, toggle, count and clear.
 */
package com.daldalix.filepicker.adapters

interface Selectable<T> {

    fun isSelected(item: T): Boolean
    fun toggleSelection(item: T)
    val selectedItemCount:Int
    fun clearSelection()
}
