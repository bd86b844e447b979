/*
 * Handles the SendWishes reply. It decrypts and parses the reply into the activity's shared
 * commonResponse and stops the loading indicator. On the success code it also clears the input,
 * closes the dialog and reloads slider data. Any other status only shows the server message.
 */
package com.daldalix.activity

import android.widget.EditText
import android.widget.Toast

import com.google.gson.Gson
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.VariableBag

import rx.Subscriber

class SendWishesSubscriber(private val listener : BirthdayItemClickListener, private val editReview : EditText) : Subscriber<Any>() {
    override fun onCompleted() {

    }

    override fun onError(p0: Throwable?) {
        // A network error stops the loading indicator only. The dialog stays open so the user can
        // retry.
        listener.activity.tools.stopLoading()
    }

    override fun onNext(p0: Any?) {
        val response: String = p0 as String
        try {
            // The parsed reply is stored on the activity, replacing any earlier commonResponse.
            listener.activity.commonResponse = Gson().fromJson(GzipUtils.decrypt(response), CommonResponse::class.java)
            listener.activity.tools.stopLoading()
            // The status comparison ignores case.
            if (listener.activity.commonResponse!!.getStatus().equals(VariableBag.SUCCESS_CODE, ignoreCase = true)) {
                Toast.makeText(listener.activity, listener.activity.commonResponse!!.getMessage(), Toast.LENGTH_SHORT).show()
                editReview.setText("")
                listener.activity.dialogBuilder.dismiss()
                // The slider is reloaded so the dashboard reflects the sent wish.
                listener.activity.getSliderData()
            } else {
                Toast.makeText(listener.activity, listener.activity.commonResponse!!.getMessage(), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // A decryption or parse failure is rethrown unchecked. In that case stopLoading is not
            // reached.
            throw RuntimeException(e)
        }
    }
}
