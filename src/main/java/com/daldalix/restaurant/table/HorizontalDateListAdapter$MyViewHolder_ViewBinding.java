/*
 * Connects a date row's holder to its four child views, found by id in the row layout, and clears
 * them again on unbind. Each lookup fails at once if the view is missing or has another type, so
 * the layout and these fields must stay in step.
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

public class HorizontalDateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HorizontalDateListAdapter.MyViewHolder target;

  @UiThread
  public HorizontalDateListAdapter$MyViewHolder_ViewBinding(HorizontalDateListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tvDayName, "field 'tvDayName'", FincasysTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", FincasysTextView.class);
    target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tvMonthName, "field 'tvMonthName'", FincasysTextView.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.linSelect, "field 'linSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalDateListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayName = null;
    target.tvDay = null;
    target.tvMonthName = null;
    target.linSelect = null;
  }
}
