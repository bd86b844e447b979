package com.daldalix.NewProfile;

import com.daldalix.utils.FincasysDialog;

/** Confirm button of the commercial entry delete dialog: closes it and deletes the entry f$2. */
public final class NewProfileFragment$$ExternalSyntheticLambda1 implements FincasysDialog.FincasysDialogListener {
    public final int $r8$classId;
    public final NewProfileFragment$13 f$1;
    public final String f$2;

    public NewProfileFragment$$ExternalSyntheticLambda1(int i, NewProfileFragment$13 subscriber, String id) {
        this.$r8$classId = i;
        this.f$1 = subscriber;
        this.f$2 = id;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
        this.f$1.this$0.deleteCommercialUser(this.f$2);
    }
}
