/*
 * Launches block selection to register one more unit. The request goes through the dashboard's
 * result launcher, so the chosen block comes back to the dashboard's own callback. The intent
 * carries the society id, user type, base URL and API key read from the activity's
 * preferenceManager. It also sets the flags isAddMoreUnit true, isAddMore false and isSociety
 * false.
 */
package com.daldalix.activity

import android.content.Intent
import android.view.View

import com.daldalix.registration.SelectBlockRegistrationActivity

/**
 * Opens block selection to add another unit; both kind branches build and launch the same
 * intent.
 */
class AddUnitClickListener(private val handler : DashBoardActivity, val kind : Int) : View.OnClickListener {
    /**
     * The click view is ignored. Whatever the kind, the intent is the same, so callers get
     * identical behaviour for 0 and any other value.
     */
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val activity = handler
                val i = Intent(activity, SelectBlockRegistrationActivity::class.java)
                i.putExtra("societyId", activity.preferenceManager.getSocietyId())
                i.putExtra("type", activity.preferenceManager.getKeyValueString("userType"))
                i.putExtra("from", "1")
                i.putExtra("isAddMore", false)
                i.putExtra("isAddMoreUnit", true)
                i.putExtra("baseUrl", activity.preferenceManager.getBaseUrl())
                i.putExtra("apiKey", activity.preferenceManager.getApiKey())
                i.putExtra("isSociety", false)
                // Launching through the registered launcher, rather than starting the activity
                // directly, is what routes the result back to the dashboard.
                activity.waitResultForSelectBlockRegistrationActivity.launch(i)
                // The transition animation is applied after launch, so it affects the switch to
                // the newly started screen.
                activity.tools.activity_anim(activity)
            }
            else -> {
                val activity = handler
                val i = Intent(activity, SelectBlockRegistrationActivity::class.java)
                i.putExtra("societyId", activity.preferenceManager.getSocietyId())
                i.putExtra("type", activity.preferenceManager.getKeyValueString("userType"))
                i.putExtra("from", "1")
                i.putExtra("isAddMore", false)
                i.putExtra("isAddMoreUnit", true)
                i.putExtra("baseUrl", activity.preferenceManager.getBaseUrl())
                i.putExtra("apiKey", activity.preferenceManager.getApiKey())
                i.putExtra("isSociety", false)
                activity.waitResultForSelectBlockRegistrationActivity.launch(i)
                activity.tools.activity_anim(activity)
            }
        }
    }
}
