/*
 * Runs when the delete is confirmed: closes the dialog, then asks the fragment reached through
 * subscriber to delete the entry with commercialUserId.
 */
package com.daldalix.NewProfile;

import com.daldalix.utils.FincasysDialog;

/** Confirm button of the commercial entry delete dialog: closes it and deletes the entry commercialUserId. */
public final class CommercialDeleteConfirmListener implements FincasysDialog.FincasysDialogListener {
    public final int kind;
    public final NewProfileFragment$13 subscriber;
    public final String commercialUserId;

    public CommercialDeleteConfirmListener(int kind, NewProfileFragment$13 subscriber, String commercialUserId) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.commercialUserId = commercialUserId;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        // The dialog closes before the delete call starts.
        fincasysDialog.dismiss();
        this.subscriber.fragment.deleteCommercialUser(this.commercialUserId);
    }
}
