/*
 * Lets the caller react when a popup item is chosen or the autocomplete popup appears or
 * disappears.
 */
package com.daldalix.autoCompleteEditText;

import android.text.Editable;

import androidx.annotation.NonNull;

public interface AutocompleteCallback<T> {
    boolean onPopupItemClicked(@NonNull Editable editable, @NonNull T item);

    void onPopupVisibilityChanged(boolean shown);
}
