/*
 * Connects ReminderDialog's view fields and click handlers to the inflated layout, and clears them
 * again in unbind. The constructor finds each view by id, checks its type and assigns it straight
 * into the dialog's fields. ButterKnife's lookup throws if a view is missing or has another type,
 * and the description text names the field in that error. The three clickable views are kept so
 * that unbind can detach their listeners, and unbind may run only once.
 */
package com.daldalix.reminder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;

public class ReminderDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private ReminderDialog target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View cancelView;
    private View remindMeLaterView;
    private View completeReminderView;

    @UiThread
    public ReminderDialog_ViewBinding(ReminderDialog target, View source) {
        this.target = target;

        View view;
        // The cancel view serves both as a field and as a click source, so the description names
        // both the field and the method.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cancelView = view;
        // Each listener holds the dialog and calls its matching method on a click.
        view.setOnClickListener(new CancelClickListener(target));
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", FincasysTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", FincasysTextView.class);
        view = Utils.findRequiredView(source, R.id.btnRemindMeLater, "field 'btnRemindMeLater' and method 'btnRemindMeLater'");
        target.btnRemindMeLater = Utils.castView(view, R.id.btnRemindMeLater, "field 'btnRemindMeLater'", FincasysButton.class);
        remindMeLaterView = view;
        view.setOnClickListener(new RemindMeLaterClickListener(target));
        view = Utils.findRequiredView(source, R.id.btnCompleteReminder, "field 'btnCompleteReminder' and method 'btnCompleteReminder'");
        target.btnCompleteReminder = Utils.castView(view, R.id.btnCompleteReminder, "field 'btnCompleteReminder'", FincasysButton.class);
        completeReminderView = view;
        view.setOnClickListener(new CompleteReminderClickListener(target));
        target.votingDetails = Utils.findRequiredViewAsType(source, R.id.votingDetails, "field 'votingDetails'", LinearLayout.class);
        target.imgVoting = Utils.findRequiredViewAsType(source, R.id.imgVoting, "field 'imgVoting'", ImageView.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.imgTop, "field 'imgTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminderDialog target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released from here on.
        this.target = null;

        target.cancel = null;
        target.tvDate = null;
        target.tvTitle = null;
        target.btnRemindMeLater = null;
        target.btnCompleteReminder = null;
        target.votingDetails = null;
        target.imgVoting = null;
        target.imgTop = null;

        // Removing the listeners stops the views from keeping the dialog reachable through them.
        cancelView.setOnClickListener(null);
        cancelView = null;
        remindMeLaterView.setOnClickListener(null);
        remindMeLaterView = null;
        completeReminderView.setOnClickListener(null);
        completeReminderView = null;
    }
}
