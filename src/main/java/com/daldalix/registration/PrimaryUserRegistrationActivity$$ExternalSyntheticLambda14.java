package com.daldalix.registration;

import com.daldalix.adapter.SpinAdapter;

/**
 * Spinner selection listener. It keeps the adapter so the handler works on the same adapter that
 * raised the click.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda14 implements SpinAdapter.AreaSingleClickListener {
    public final int switching_field;
    public final SpinAdapter adapter;
    public final PrimaryUserRegistrationActivity activity;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda14(PrimaryUserRegistrationActivity primaryUserRegistrationActivity, SpinAdapter spinAdapter, int i) {
        this.switching_field = i;
        this.activity = primaryUserRegistrationActivity;
        this.adapter = spinAdapter;
    }

    @Override // com.daldalix.adapter.SpinAdapter.AreaSingleClickListener
    public final void onItemClickListener(String str, String str2, int i) {
        switch (this.switching_field) {
            case 0:
                this.activity.onBusinessTypeChosen(this.adapter, str, str2, i);
                return;
            case 1:
                this.activity.onAreaChosen(this.adapter, str, str2, i);
                return;
            default:
                this.activity.onBlockChosen(this.adapter, str, str2, i);
                return;
        }
    }
}
