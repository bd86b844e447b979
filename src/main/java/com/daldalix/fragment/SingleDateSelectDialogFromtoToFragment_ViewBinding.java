/*
 * Connects the fragment to its inflated layout: the constructor looks up each bound view by id,
 * stores it in the fragment's fields and attaches click listeners that call btnCancel and
 * btnSelect. The required-view helpers make a missing id or a wrong view type fail at bind time.
 * unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class SingleDateSelectDialogFromtoToFragment_ViewBinding implements Unbinder {
  private SingleDateSelectDialogFromtoToFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a03f9;

  private View view7f0a0416;

  @UiThread
  public SingleDateSelectDialogFromtoToFragment_ViewBinding(
      final SingleDateSelectDialogFromtoToFragment target, View source) {
    this.target = target;

    View view;
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);

    target.spinnerMonths = Utils.findRequiredViewAsType(source, R.id.spinnerMonths, "field 'spinnerMonths'", Spinner.class);
    target.spinnerYears = Utils.findRequiredViewAsType(source, R.id.spinnerYears, "field 'spinnerYears'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view7f0a03f9 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'btnSelect'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    view7f0a0416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect();
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.llBtns, "field 'llBtns'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDateSelectDialogFromtoToFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
    target.spinnerMonths = null;
    target.spinnerYears = null;
    target.btnCancel = null;
    target.btnSelect = null;
    target.llBtns = null;

    view7f0a03f9.setOnClickListener(null);
    view7f0a03f9 = null;
    view7f0a0416.setOnClickListener(null);
    view7f0a0416 = null;
  }
}
