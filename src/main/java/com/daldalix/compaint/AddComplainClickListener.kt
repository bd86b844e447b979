package com.daldalix.compaint

import android.view.View

class AddComplainClickListener(
    private val complain: AddComplain,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // kind 0 is image, 1 is record, any other value is pick
        when (kind) {
            0 -> complain.onImageClick(view)
            1 -> complain.onRecordClick(view)
            else -> complain.onPickClick(view)
        }
    }
}
