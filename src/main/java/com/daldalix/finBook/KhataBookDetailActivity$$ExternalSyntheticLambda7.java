package com.daldalix.finBook;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener that routes by kind. 0 and 1 open the image chooser, 2 starts the contacts
 * permission flow, and any other value calls KhataBookTransectionDetailsActivity.
 */
public final class KhataBookDetailActivity$$ExternalSyntheticLambda7 implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public KhataBookDetailActivity$$ExternalSyntheticLambda7(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        // activity must match the type for its kind. Cases 0 to 2 cast it to
        // KhataBookDetailActivity.
        switch (this.kind) {
            case 0:
                ((KhataBookDetailActivity) this.activity).onAcceptPaymentImageClick(view);
                return;
            case 1:
                ((KhataBookDetailActivity) this.activity).onGiveCreditImageClick(view);
                return;
            case 2:
                ((KhataBookDetailActivity) this.activity).onEditCustomerPermissionClick(view);
                return;
            default:
                ((KhataBookTransectionDetailsActivity) this.activity).onCameraClick(view);
                return;
        }
    }
}
