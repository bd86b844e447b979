package com.daldalix.compaint

import android.content.DialogInterface

class AddComplainDialogListener(
    private val sequences: Array<CharSequence>,
    private val complain: AddComplain,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // kind 0 handles the source choice and any other value handles the confirmation
        when (kind) {
            0 -> complain.onSourceSelected(sequences, di, i)
            else -> complain.onSourceConfirmed(sequences, di, i)
        }
    }
}
