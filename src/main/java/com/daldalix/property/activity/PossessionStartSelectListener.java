/*
 * Spinner listener for the possession start year. It stores the chosen year in activity.startYear,
 * then rebuilds the end-year spinner through setUpSpinnerValue so that it keeps only years at or
 * after the start. The end spinner therefore gets its choices only after this listener has fired
 * at least once.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.daldalix.R;

import java.util.ArrayList;

class PossessionStartSelectListener implements AdapterView.OnItemSelectedListener {
    public final PropertyFilterActivity activity;
    /**
     * The full start-year list, which is 2016 to 2100 in the activity; it is filtered into a new
     * list on each selection and is never modified itself.
     */
    public final ArrayList<String> endYearList;

    public PossessionStartSelectListener(final PropertyFilterActivity activity, final ArrayList<String> list) {
        this.activity = activity;
        this.endYearList = list;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        activity.startYear = adapterView.getSelectedItem().toString();
        // end year choices start from the selected start year
        activity.spinnerPossesionEnd.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, activity.setUpSpinnerValue(activity.startYear, this.endYearList)));
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
