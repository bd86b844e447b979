package com.daldalix.utils;

/** A dialog listener that closes the dialog. */
public final class DismissDialogListener implements FincasysDialog.FincasysDialogListener {

    @Override
    public void onClick(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
    }
}
