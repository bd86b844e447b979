package com.daldalix.serviceProviderOld;

import android.view.View;

/**
 * kind picks the target: 0 means ServiceProviderFragment, any other value means
 * ServiceProviderSearchActivity. A target of the wrong type throws ClassCastException on click.
 */
public final class ServiceProviderFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ServiceProviderFragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ServiceProviderFragment) this.target).openSearch(view);
                return;
            default:
                ((ServiceProviderSearchActivity) this.target).finish();
                return;
        }
    }
}
