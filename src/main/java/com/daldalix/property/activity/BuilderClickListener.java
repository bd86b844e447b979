/*
 * Click handler for the builder name label. It opens the activity's builder dialog with the
 * builder list from activity.getBuilderPropertyResponse, and OnSingleClickListener supplies the
 * onSingleClick entry point.
 */
package com.daldalix.property.activity;

import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

class BuilderClickListener extends OnSingleClickListener {
    public final PropertyFilterActivity activity;

    public BuilderClickListener(final PropertyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(final View view) {
        activity.showBuilderDialog(activity.getBuilderPropertyResponse.getBuilderList());
    }
}
