/*
 * Binds the views of one event-day row to the fields of EventDateAdapter.EventViewHolder and later
 * releases them. The constructor looks up each view by resource ID inside the row passed as
 * source, checks its type and stores it in the holder. unbind clears the same fields and drops the
 * stored target. The two calls must come in that order, and unbind works only once, because a
 * second call finds the target already null and throws.
 */
package com.daldalix.events;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * Implements Unbinder so the holder's bindings can be released through the same interface as any
 * other binding.
 */
public class EventDateAdapter$EventViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null on unbind, and that null is how a repeated unbind
   * is detected.
   */
  private EventDateAdapter.EventViewHolder target;

  /**
   * Every lookup is required. If an ID is absent from source, or the view there has another type,
   * the call fails, and the message names the field given as the third argument.
   */
  @UiThread
  public EventDateAdapter$EventViewHolder_ViewBinding(EventDateAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    target.llEntreeFee = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_llEntreeFee, "field 'llEntreeFee'", LinearLayout.class);
    target.relLayAdult = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_relLayAdult, "field 'relLayAdult'", LinearLayout.class);
    target.tvAdultCharge = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvAdultCharge, "field 'tvAdultCharge'", TextView.class);
    target.tvAdultChargeTitle = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvAdultChargeTitle, "field 'tvAdultChargeTitle'", TextView.class);
    target.relLayChild = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_relLayChild, "field 'relLayChild'", LinearLayout.class);
    target.tvChildCharges = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvChildCharges, "field 'tvChildCharges'", TextView.class);
    target.tvChildChargesTitle = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvChildChargesTitle, "field 'tvChildChargesTitle'", TextView.class);
    target.relGuest = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_relGuest, "field 'relGuest'", LinearLayout.class);
    target.tvGuestCharge = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvGuestCharge, "field 'tvGuestCharge'", TextView.class);
    target.tvGuestChargesTitle = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvGuestChargesTitle, "field 'tvGuestChargesTitle'", TextView.class);
    target.TvEventPersonAttend = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_TvEventPersonAttend, "field 'TvEventPersonAttend'", TextView.class);
    target.txt_eventDayName = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_txt_eventDayName, "field 'txt_eventDayName'", TextView.class);
    target.BtnBookEvent = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_BtnBookEvent, "field 'BtnBookEvent'", Button.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tvEventDateAdapter_TvEventPersonAttendTitle = Utils.findRequiredViewAsType(source, R.id.EventDateAdapter_TvEventPersonAttendTitle, "field 'tvEventDateAdapter_TvEventPersonAttendTitle'", TextView.class);
    // These two IDs lack the EventDateAdapter_ prefix, but they are still required, so the row
    // layout must contain them as well.
    target.rlt_event_location = Utils.findRequiredViewAsType(source, R.id.rlt_event_location, "field 'rlt_event_location'", RelativeLayout.class);
    target.EventDetailsActivity_TvEventAddress = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_TvEventAddress, "field 'EventDetailsActivity_TvEventAddress'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled before any work. A second unbind
    // then throws "Bindings already cleared." instead of clearing again.
    EventDateAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same seventeen fields the constructor set, so the holder holds no view references
    // after unbinding.
    target.llEntreeFee = null;
    target.relLayAdult = null;
    target.tvAdultCharge = null;
    target.tvAdultChargeTitle = null;
    target.relLayChild = null;
    target.tvChildCharges = null;
    target.tvChildChargesTitle = null;
    target.relGuest = null;
    target.tvGuestCharge = null;
    target.tvGuestChargesTitle = null;
    target.TvEventPersonAttend = null;
    target.txt_eventDayName = null;
    target.BtnBookEvent = null;
    target.tvEventTime = null;
    target.tvEventDateAdapter_TvEventPersonAttendTitle = null;
    target.rlt_event_location = null;
    target.EventDetailsActivity_TvEventAddress = null;
  }
}
