/*
 * Passes debounced clicks on the floating action button to
 * MyNotesActivity.myNotesActivityFabAddNote, which starts AddNoteActivity; the clicked view is not
 * read.
 */
package com.daldalix.mynote;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNoteClickListener extends DebouncingOnClickListener {
    private final MyNotesActivity target;

    public AddNoteClickListener(MyNotesActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.myNotesActivityFabAddNote();
    }
}
