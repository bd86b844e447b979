/*
 * Reacts to a category chosen in the activity's spinner by storing the chosen id, collapsing the
 * provider sheet and reloading the map's providers for that id. It reads and writes the activity's
 * fields directly and relies on sheetBehavior having been created in onGranted before the spinner
 * is filled.
 */
package com.daldalix.serviceProvider;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

class NearByServiceProviderCategoryListener implements AdapterView.OnItemSelectedListener {
    public final NearByServiceProviderActivity activity;

    public NearByServiceProviderCategoryListener(NearByServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes serviceProviderId in step with the names, so position 0 gives the
        // empty All Category id.
        activity.selectCatId = activity.serviceProviderId.get(position);//Id of service-provider cat
        if (activity.currentLocation != null) {
            activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//bottom sheet dialog
            activity.getServiceProvider(activity.selectCatId);//load providers of the selected category
        } else {
            Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("failed_to_get_current_location"), VariableBag.ERROR);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
