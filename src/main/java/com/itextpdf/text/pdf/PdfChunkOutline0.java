package com.itextpdf.text.pdf;

import com.daldalix.utils.FincasysDialog;

/** A dialog listener that closes the dialog (code shared by the shrinker, R8 outlining). */
public final class PdfChunkOutline0 implements FincasysDialog.FincasysDialogListener {

    @Override
    public void onClick(FincasysDialog fincasysDialog) {
        fincasysDialog.dismiss();
    }
}
