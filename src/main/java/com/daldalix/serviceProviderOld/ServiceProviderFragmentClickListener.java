package com.daldalix.serviceProviderOld;

import android.view.View;

/**
 * caseId picks the target: 0 means ServiceProviderFragment, any other value means
 * ServiceProviderSearchActivity. A target of the wrong type throws ClassCastException on click.
 */
public final class ServiceProviderFragmentClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ServiceProviderFragmentClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                ((ServiceProviderFragment) this.target).openSearch(view);
                return;
            default:
                ((ServiceProviderSearchActivity) this.target).finish();
                return;
        }
    }
}
