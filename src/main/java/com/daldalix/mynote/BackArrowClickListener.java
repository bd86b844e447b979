/*
 * Passes debounced clicks on the back-arrow image to MyNotesActivity.myNotesActivityIvBackArrow,
 * which finishes the activity; the clicked view is not read.
 */
package com.daldalix.mynote;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackArrowClickListener extends DebouncingOnClickListener {
    private final MyNotesActivity target;

    public BackArrowClickListener(MyNotesActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.myNotesActivityIvBackArrow();
    }
}
