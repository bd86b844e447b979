/*
 * Connects a time-slot holder to its text view and its outline container, found by id, and clears
 * both on unbind. A missing or wrongly typed view makes the lookup fail at once.
 */
package com.daldalix.restaurant.table;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class TimeSlotListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TimeSlotListAdapter.MyViewHolder target;

  @UiThread
  public TimeSlotListAdapter$MyViewHolder_ViewBinding(TimeSlotListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tvTimeSlot, "field 'tvTimeSlot'", FincasysTextView.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.linSelect, "field 'linSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSlotListAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeSlot = null;
    target.linSelect = null;
  }
}
