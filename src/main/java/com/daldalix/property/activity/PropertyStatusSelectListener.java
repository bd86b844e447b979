/*
 * Receives the status card choice from FilterPropertyAdapter and stores it in the activity. A
 * non-blank status equal to "0", ignoring case, shows the possession-year row. Any other value
 * hides the row and clears startYear and endYear, so Apply sends no possession range.
 */
package com.daldalix.property.activity;

import android.view.View;

import com.daldalix.property.adapter.FilterPropertyAdapter;

class PropertyStatusSelectListener implements FilterPropertyAdapter.SelectCardInterface {
    public final PropertyFilterActivity activity;

    public PropertyStatusSelectListener(final PropertyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setClick(final String propertyStatusName) {
        activity.propertyStatusName = propertyStatusName;
        // possession years only apply to status "0"
        if (!propertyStatusName.trim().equalsIgnoreCase("") && activity.propertyStatusName.equalsIgnoreCase("0")) {
            activity.ll_possession_select.setVisibility(View.VISIBLE);
        }
        else {
            activity.ll_possession_select.setVisibility(View.GONE);
            activity.startYear = "";
            activity.endYear = "";
        }
    }
}
