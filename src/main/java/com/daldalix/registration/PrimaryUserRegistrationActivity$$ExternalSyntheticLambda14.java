/*
 * Forwards a single-item click from a SpinAdapter list to one of three activity handlers, passing
 * the adapter held since construction along with the clicked name, id and position.
 */
package com.daldalix.registration;

import com.daldalix.adapter.SpinAdapter;

public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda14 implements SpinAdapter.AreaSingleClickListener {
    public final int kind;
    public final SpinAdapter adapter;
    public final PrimaryUserRegistrationActivity activity;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda14(PrimaryUserRegistrationActivity activity, SpinAdapter adapter, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override // com.daldalix.adapter.SpinAdapter.AreaSingleClickListener
    public final void onItemClickListener(String name, String id, int position) {
        // Only 0 and 1 have their own cases, so any other kind, not just 2, reaches onBlockChosen.
        switch (this.kind) {
            case 0:
                this.activity.onBusinessTypeChosen(this.adapter, name, id, position);
                return;
            case 1:
                this.activity.onAreaChosen(this.adapter, name, id, position);
                return;
            default:
                this.activity.onBlockChosen(this.adapter, name, id, position);
                return;
        }
    }
}
