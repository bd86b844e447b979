/*
 * Handles taps on birthday cards. The viewWishes flag decides the action: either it opens the
 * wishes list, or it reuses the dashboard's shared dialogBuilder as a send-wishes form. That form
 * shows the person's name, company and profile picture, with labels looked up by key from
 * preferenceManager. Sending is handed to SendWishesClickListener, which calls the server. On
 * success, SendWishesSubscriber clears the text, dismisses the same dialog and refreshes the
 * slider data.
 */
package com.daldalix.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.mikhaellopez.circularimageview.CircularImageView
import com.daldalix.R
import com.daldalix.adapter.HappyBirthdayAdapter
import com.daldalix.birthdaywishes.ViewBirthDayWishesActivity
import com.daldalix.chat.ActivityLauncher
import com.daldalix.networkResponce.SliderResponse
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.Tools
import com.daldalix.utils.WindowHelper

class BirthdayItemClickListener(val activity: DashBoardActivity) : HappyBirthdayAdapter.OnAdapterItemClick {
    override fun onItemClick(position: Int, birthdays: SliderResponse.Birthdays, viewWishes: Boolean) {
        if (viewWishes) {
            ActivityLauncher.launch(activity, ViewBirthDayWishesActivity::class.java)
        } else {
            // The content view must be set before the findViewById calls below. Each !! throws a
            // NullPointerException if the layout lacks that id.
            activity.dialogBuilder.setContentView(R.layout.send_birthday_wishes)
            val doneBtn: Button = activity.dialogBuilder.findViewById<Button>(R.id.ServiceProviderMoreDetailActivitydone_btn)!!
            val cancelBtn: Button = activity.dialogBuilder.findViewById<Button>(R.id.ServiceProviderMoreDetailActivitycancel_bt)!!
            val editReview: EditText = activity.dialogBuilder.findViewById<EditText>(R.id.ServiceProviderMoreDetailActivityeditReview)!!
            val textTitle: TextView = activity.dialogBuilder.findViewById<TextView>(R.id.title)!!
            val profile: CircularImageView = activity.dialogBuilder.findViewById<CircularImageView>(R.id.userProfile)!!
            val tvUsername: FincasysTextView = activity.dialogBuilder.findViewById<FincasysTextView>(R.id.tvUsername)!!
            val tvDesignation: FincasysTextView = activity.dialogBuilder.findViewById<FincasysTextView>(R.id.tvDesignation)!!
            tvUsername.setText(birthdays.getUser_full_name())
            tvDesignation.setText(birthdays.getCompany_name())
            Tools.displayImageProfileCir(activity, profile, birthdays.getUser_profile_pic())
            textTitle.setText(activity.preferenceManager.getJSONKeyStringObject("send_wishes"))
            cancelBtn.setText(activity.preferenceManager.getJSONKeyStringObject("cancel"))
            doneBtn.setText(activity.preferenceManager.getJSONKeyStringObject("done"))
            editReview.setHint(activity.preferenceManager.getJSONKeyStringObject("write_here"))
            // The window is configured before show, so the size and gravity settings apply when
            // the dialog first appears.
            WindowHelper.configure(0, activity.dialogBuilder.getWindow())
            // Because the dialog is not cancelable, only the cancel button or a successful send
            // closes it.
            activity.dialogBuilder.setCancelable(false)
            // Passing this listener gives the click handler and its subscriber access to the
            // activity and its dialog.
            doneBtn.setOnClickListener(SendWishesClickListener(this, editReview, birthdays))
            cancelBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    activity.dialogBuilder.dismiss()
                }
            })
            activity.dialogBuilder.show()
        }
    }
}
