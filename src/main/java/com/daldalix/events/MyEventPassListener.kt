package com.daldalix.events

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daldalix.adapter.MyEventAdapter
import com.daldalix.networkResponce.MyEventResponse
import com.daldalix.utils.FincasysDialog
import com.daldalix.utils.VariableBag

/**
 * One listener serves several roles. For refresh, kind picks the target type: 0 is this
 * activity, 2 and 3 are the completed and booked fragments, and any other value is the upcoming
 * fragment. As a dialog listener, target is the dialog itself.
 */
internal class MyEventPassListener(private val target: Any, private val kind: Int) : MyEventAdapter.Click, SwipeRefreshLayout.OnRefreshListener,
    FincasysDialog.FincasysDialogListener {
    /**
     * Free events are cancelled at once. For others, only a notice is shown and nothing is
     * cancelled.
     */
    override fun CancelPasses(user: MyEventResponse.MyEvent) {
        val parent = (target as MyBookedEventFragmentClick).owner
        if(user.eventType.equals(VariableBag.EVENT_FREE,true)) {
            parent.CancelPassesCall(user)
        }
        else
        {
            val dialog1 = FincasysDialog(parent.requireContext(), 4)
            dialog1.titleText = parent.preferenceManager.getJSONKeyStringObject("cancel_pass_by_admin")
            dialog1.confirmText = parent.preferenceManager.getJSONKeyStringObject("ok")
            dialog1.setCancelable(true)
            dialog1.setCancelClickListener { Dialog -> Dialog.dismiss() }
            // Passes the dialog as target so that onClick can dismiss it.
            dialog1.setConfirmClickListener(MyEventPassListener(dialog1, 4))
            dialog1.show()

        }
    }

    override fun onClick(dialog: FincasysDialog) {
        (target as FincasysDialog).dismiss()
    }

    override fun onRefresh() {
        when (kind) {
            0 -> {
                val activity = target as MyEventPassActivity
                activity.swip_layout_pass.isRefreshing = true
                activity.initCode()
            }
            2 -> CompletedEventsFragment.onRefreshLambda(target as CompletedEventsFragment)
            3 -> MyBookedEventFragment.onRefreshLambda(target as MyBookedEventFragment)
            else -> UpcomingEventsFragment.onRefreshLambda(target as UpcomingEventsFragment)
        }
    }
}
