/*
 * Replaces the edited text with the chosen suggestion and returns true, while popup visibility
 * changes are ignored.
 */
package com.daldalix.reminder;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.daldalix.autoCompleteEditText.AutocompleteCallback;

class PopupItemCallback implements AutocompleteCallback<String> {

	@Override
	public boolean onPopupItemClicked(@NonNull Editable editable, @NonNull String item) {
		editable.clear();

		editable.append((String) item);
		return true;
	}

	@Override
	public void onPopupVisibilityChanged(boolean shown) {

	}
}
