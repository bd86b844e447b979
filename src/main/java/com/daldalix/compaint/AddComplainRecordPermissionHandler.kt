/*
 * After permission is granted, starts recording only if Tools reports the microphone available.
 * Otherwise it shows a cancelable warning dialog with localized text, and its confirm button just
 * dismisses the dialog.
 */
package com.daldalix.compaint

import com.daldalix.askPermission.PermissionHandler
import com.daldalix.utils.FincasysDialog
import com.daldalix.utils.Tools

class AddComplainRecordPermissionHandler(
    private val complain: AddComplain
) : PermissionHandler() {

    override fun onGranted() {
        if (Tools.getMicrophoneAvailable(complain)) {
            // Preparation comes before the start because the recorder is started right after it.
            complain.prepareRecording()
            complain.startRecording()
        } else {
            val dialog = FincasysDialog(complain, 0)
            dialog.setTitleText(complain.preferenceManager!!.getJSONKeyStringObject("warnning_mic"))
            dialog.setConfirmText(complain.preferenceManager!!.getJSONKeyStringObject("ok"))
            dialog.setCancelable(true)
            dialog.setConfirmClickListener {
                it.dismiss()
            }
            dialog.show()
        }
    }
}
