/*
 * Decides from the text and cursor position when an autocomplete popup opens or closes, which
 * query to extract from the text, and what happens on dismiss.
 */
package com.daldalix.autoCompleteEditText;

import android.text.Spannable;

import androidx.annotation.NonNull;

public interface AutocompletePolicy
{
	public boolean shouldShowPopup(@NonNull final Spannable text, final int cursorPos);

	public boolean shouldDismissPopup(@NonNull final Spannable text, final int cursorPos);

	@NonNull
	public CharSequence getQuery(@NonNull final Spannable text);

	public void onDismiss(@NonNull final Spannable text);
}
