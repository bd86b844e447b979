/*
 * Handles a delete tap from a CommercialUserAdapter row by asking for confirmation in a
 * FincasysDialog before anything is deleted. The holder is cast to NewProfileFragment$13, whose
 * fragment field supplies the context, the translated texts and the field that stores the dialog.
 * The confirm button gets a CommercialDeleteConfirmListener carrying the row id, and cancel gets a
 * DismissDialogListener.
 */
package com.daldalix.NewProfile;

import com.daldalix.utils.DismissDialogListener;
import com.daldalix.utils.FincasysDialog;

public final class ProfileDeleteListener implements CommercialUserAdapter.OnClickListener {
    public final int kind;
    public final Object holder;

    public ProfileDeleteListener(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onDelete(String id, int position) {

        // holder must be a NewProfileFragment$13, otherwise this cast throws ClassCastException.
        NewProfileFragment$13 subscriber = (NewProfileFragment$13) holder;
        NewProfileFragment newProfileFragment = subscriber.fragment;
        // Each tap replaces whatever dialog the fragment's fincasysDialog field held before, so
        // later code that reaches that field gets this one.
        newProfileFragment.fincasysDialog = new FincasysDialog(newProfileFragment.requireContext(), 4);
        newProfileFragment.fincasysDialog.setTitleText(newProfileFragment.preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
        newProfileFragment.fincasysDialog.setCancelText(newProfileFragment.preferenceManager.getJSONKeyStringObject("cancel"));
        newProfileFragment.fincasysDialog.setConfirmText(newProfileFragment.preferenceManager.getJSONKeyStringObject("delete"));
        newProfileFragment.fincasysDialog.setCancelable(false);
        newProfileFragment.fincasysDialog.setCancelClickListener(new DismissDialogListener());
        newProfileFragment.fincasysDialog.setConfirmClickListener(new CommercialDeleteConfirmListener(2, subscriber, id));
        newProfileFragment.fincasysDialog.show();
    }
}
