/*
 * Binds the nine view fields of a GuestEventAdapter row holder, eight text views and one masked
 * image view, each found by id and type in the row view. unbind nulls the same fields and drops
 * the holder reference, so it can succeed only once.
 */
package com.daldalix.guestEventBooking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class GuestEventAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private GuestEventAdapter.EventViewHolder target;

  @UiThread
  public GuestEventAdapter$EventViewHolder_ViewBinding(GuestEventAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    // On each line the id, field name and expected class must agree with both the row layout and
    // the matching field in EventViewHolder. A mismatch throws from findRequiredViewAsType when
    // the row is created.
    target.TvEventName = Utils.findRequiredViewAsType(source, R.id.EventAdapter_TvEventName, "field 'TvEventName'", TextView.class);
    target.EventAdapter_Day = Utils.findRequiredViewAsType(source, R.id.EventAdapter_Day, "field 'EventAdapter_Day'", TextView.class);
    target.EventAdapter_EndDate = Utils.findRequiredViewAsType(source, R.id.EventAdapter_EndDate, "field 'EventAdapter_EndDate'", TextView.class);
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.EventAdapter_eventImage, "field 'eventImage'", PorterShapeImageView.class);
    target.tvPaidStatus = Utils.findRequiredViewAsType(source, R.id.EventAdapter_tv_paid_status, "field 'tvPaidStatus'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.EventAdapter_tvEventDate, "field 'tvEventDate'", TextView.class);
    target.tvEventMonthYear = Utils.findRequiredViewAsType(source, R.id.EventAdapter_tvEventMonthYear, "field 'tvEventMonthYear'", TextView.class);
    target.tvNoOfDays = Utils.findRequiredViewAsType(source, R.id.EventAdapter_tvNoOfDays, "field 'tvNoOfDays'", TextView.class);
    target.tvEventEndDate = Utils.findRequiredViewAsType(source, R.id.EventAdapter_tvEventEndDate, "field 'tvEventEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestEventAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the holder's view fields are null, so binding data into this holder again would
    // fail on the first field it touches.
    this.target = null;

    target.TvEventName = null;
    target.EventAdapter_Day = null;
    target.EventAdapter_EndDate = null;
    target.eventImage = null;
    target.tvPaidStatus = null;
    target.tvEventDate = null;
    target.tvEventMonthYear = null;
    target.tvNoOfDays = null;
    target.tvEventEndDate = null;
  }
}
