/*
 * Binds the nine view fields of an event row holder to views found by id in a row's view tree, and
 * later sets them back to null. The constructor fills every field at once. unbind reverses it and
 * may run only once per binding object. The string passed with each lookup names the field, so a
 * lookup error can say which field failed.
 */
package com.daldalix.events;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class EventAdapter$EventViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind runs, then null; that null is how a repeated unbind
   * is detected.
   */
  private EventAdapter.EventViewHolder target;

  @UiThread
  public EventAdapter$EventViewHolder_ViewBinding(EventAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout missing any of these nine ids fails here at row creation.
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
    EventAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a second unbind call hits the null
    // check above and throws instead of running twice.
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
