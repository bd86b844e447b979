/*
 * Connects each view field of MyEventAdapter.MyEventViewHolder to its view in an inflated item
 * layout, and later clears those fields. The constructor looks each id up under source and casts
 * the view to the field's type, failing with an error that names the field if the id is absent or
 * of another type, so item_my_event_view must hold all of these ids. unbind drops the holder
 * reference first and then nulls each field; a second call finds no target and throws.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

/**
 * Instances are created when the holder calls ButterKnife.bind, which looks this class up by the
 * holder's class name.
 */
public class MyEventAdapter$MyEventViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MyEventAdapter.MyEventViewHolder target;

  @UiThread
  public MyEventAdapter$MyEventViewHolder_ViewBinding(MyEventAdapter.MyEventViewHolder target, View source) {
    this.target = target;

    // The quoted text is used only in the failure message if the view is missing or has the wrong
    // type.
    target.txt_eventDayName = Utils.findRequiredViewAsType(source, R.id.my_txt_eventDayName, "field 'txt_eventDayName'", TextView.class);
    target.my_tvEventAddress = Utils.findRequiredViewAsType(source, R.id.my_tvEventAddress, "field 'my_tvEventAddress'", TextView.class);
    target.my_tv_total_event = Utils.findRequiredViewAsType(source, R.id.my_tv_total_event, "field 'my_tv_total_event'", TextView.class);
    // Unlike its neighbours this id has no my_ prefix, so the layout must define
    // tvAdultChargeTitle under that exact name.
    target.tvAdultChargeTitle = Utils.findRequiredViewAsType(source, R.id.tvAdultChargeTitle, "field 'tvAdultChargeTitle'", TextView.class);
    target.tvChildChargesTitle = Utils.findRequiredViewAsType(source, R.id.my_tvChildChargesTitle, "field 'tvChildChargesTitle'", TextView.class);
    target.my_tvGuestChargesTitle = Utils.findRequiredViewAsType(source, R.id.my_tvGuestChargesTitle, "field 'my_tvGuestChargesTitle'", TextView.class);
    target.tv_event_type = Utils.findRequiredViewAsType(source, R.id.my_tv_event_type, "field 'tv_event_type'", TextView.class);
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.my_eventImage, "field 'eventImage'", ImageView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.my_tvEventDate, "field 'tvEventDate'", TextView.class);
    target.tvEventMonthYear = Utils.findRequiredViewAsType(source, R.id.my_tvEventMonthYear, "field 'tvEventMonthYear'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.my_tvEventTime, "field 'tvEventTime'", TextView.class);
    target.TvTotalAmount = Utils.findRequiredViewAsType(source, R.id.my_TvTotalAmount, "field 'TvTotalAmount'", TextView.class);
    target.tvAdultPassCount = Utils.findRequiredViewAsType(source, R.id.my_tvAdultPassCount, "field 'tvAdultPassCount'", TextView.class);
    target.tvGuestPassCount = Utils.findRequiredViewAsType(source, R.id.my_tvGuestPassCount, "field 'tvGuestPassCount'", TextView.class);
    target.tvChildPassCount = Utils.findRequiredViewAsType(source, R.id.my_tvChildPassCount, "field 'tvChildPassCount'", TextView.class);
    // Buttons are looked up like the text views; a view of another class at this id fails the type
    // check here rather than later, when the adapter uses it.
    target.BtnViewPass = Utils.findRequiredViewAsType(source, R.id.my_BtnViewPass, "field 'BtnViewPass'", Button.class);
    target.BtnDownloadReceipt = Utils.findRequiredViewAsType(source, R.id.my_BtnDownloadReceipt, "field 'BtnDownloadReceipt'", Button.class);
    target.BtnCancelPasses = Utils.findRequiredViewAsType(source, R.id.my_BtnCancelPasses, "field 'BtnCancelPasses'", Button.class);
    // These three rows and the amount row are LinearLayouts in the layout; the adapter toggles
    // their visibility for each booking.
    target.relGuest = Utils.findRequiredViewAsType(source, R.id.my_relGuest, "field 'relGuest'", LinearLayout.class);
    target.relLayChild = Utils.findRequiredViewAsType(source, R.id.my_relLayChild, "field 'relLayChild'", LinearLayout.class);
    target.relLayAdult = Utils.findRequiredViewAsType(source, R.id.my_relLayAdult, "field 'relLayAdult'", LinearLayout.class);
    target.lytEventAmount = Utils.findRequiredViewAsType(source, R.id.my_lytEventAmount, "field 'lytEventAmount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before clearing the field lets the views below still be
    // reached after this.target is null.
    MyEventAdapter.MyEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to views of a layout it no
    // longer uses.
    target.txt_eventDayName = null;
    target.my_tvEventAddress = null;
    target.my_tv_total_event = null;
    target.tvAdultChargeTitle = null;
    target.tvChildChargesTitle = null;
    target.my_tvGuestChargesTitle = null;
    target.tv_event_type = null;
    target.eventImage = null;
    target.tvEventDate = null;
    target.tvEventMonthYear = null;
    target.tvEventTime = null;
    target.TvTotalAmount = null;
    target.tvAdultPassCount = null;
    target.tvGuestPassCount = null;
    target.tvChildPassCount = null;
    target.BtnViewPass = null;
    target.BtnDownloadReceipt = null;
    target.BtnCancelPasses = null;
    target.relGuest = null;
    target.relLayChild = null;
    target.relLayAdult = null;
    target.lytEventAmount = null;
  }
}
