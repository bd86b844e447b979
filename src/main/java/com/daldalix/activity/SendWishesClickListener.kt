/*
 * Validates the birthday-wish text and sends it. The request is a SendWishes call on the
 * activity's callSociety, built from the sender's stored ids, name and language plus the
 * recipient's user id. The network work runs on the io scheduler and the result is delivered on
 * the main thread to SendWishesSubscriber.
 */
package com.daldalix.activity

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.daldalix.networkResponce.SliderResponse
import com.daldalix.utils.ReviewTextHelper

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SendWishesClickListener(private val listener : BirthdayItemClickListener, private val text: EditText, private val birthdays: SliderResponse.Birthdays) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = listener.activity
        // Whitespace-only input counts as empty. It shows a localized toast and sends nothing.
        if (text.text.toString().trim().equals("", ignoreCase = true)) {
            Toast.makeText(activity, "" + activity.preferenceManager.getJSONKeyStringObject("please_enter_message"), Toast.LENGTH_SHORT).show()
        } else {
            // The loading indicator is stopped by SendWishesSubscriber, in either onNext or
            // onError.
            activity.tools.showLoading()
            activity.callSociety.SendWishes("SendWishes", activity.preferenceManager.getRegisteredUserId(), activity.preferenceManager.getSocietyId(),
                birthdays.getUser_id(), ReviewTextHelper.readText(text), activity.preferenceManager.getUserName(), activity.preferenceManager.getLanguageId()).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SendWishesSubscriber(listener, text))
        }
    }
}
