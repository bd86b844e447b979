/*
 * Spinner listener that stores the chosen possession end year in activity.endYear as the item's
 * string. The choices come from PossessionStartSelectListener, which fills this spinner only with
 * years at or after the chosen start year.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.AdapterView;

class PossessionEndSelectListener implements AdapterView.OnItemSelectedListener {
    public final PropertyFilterActivity activity;

    public PossessionEndSelectListener(final PropertyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.activity.endYear = adapterView.getSelectedItem().toString();
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
