/*
 * Routes the completion of a location-settings check to one of three static handlers, picked by an
 * integer kind fixed at construction. This lets a single listener class serve the detail activity,
 * the category fragment and the search activity.
 */
package com.daldalix.serviceProviderOld;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ServiceProviderDetailActivity$$ExternalSyntheticLambda5 implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public ServiceProviderDetailActivity$$ExternalSyntheticLambda5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Kind 0 goes to the detail activity and 1 to the category fragment; any other value, such
        // as 2 or -1, falls to the search activity. The target must match its kind, or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                ServiceProviderDetailActivity.handleLocationSettings((ServiceProviderDetailActivity) this.target, task);
                return;
            case 1:
                ServiceProviderCategoryFragment.onLocationSettingsChecked((ServiceProviderCategoryFragment) this.target, task);
                return;
            default:
                ServiceProviderSearchActivity.onLocationSettingsChecked((ServiceProviderSearchActivity) this.target, task);
                return;
        }
    }
}
