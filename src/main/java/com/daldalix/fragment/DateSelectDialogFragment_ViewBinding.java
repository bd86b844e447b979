/*
 * Finds the date dialog's calendar, month and year spinners, cancel and select buttons, and button
 * row in the inflated view, and stores them in the fragment's fields. It also wires the two
 * buttons so that taps call the fragment's btnCancel and btnSelect methods. The constructor does
 * all of this at once, and unbind reverses it by nulling the fields and detaching both listeners.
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

public class DateSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private DateSelectDialogFragment target;

  /**
   * Button views are kept here as well as in the fragment so unbind can still detach their
   * listeners after the fragment's fields are nulled.
   */
  private View btnCancelView;

  private View btnSelectView;

  @UiThread
  public DateSelectDialogFragment_ViewBinding(final DateSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    target.spinnerMonths = Utils.findRequiredViewAsType(source, R.id.spinnerMonths, "field 'spinnerMonths'", Spinner.class);
    target.spinnerYears = Utils.findRequiredViewAsType(source, R.id.spinnerYears, "field 'spinnerYears'", Spinner.class);
    // The view is looked up once and reused both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run btnCancel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'btnSelect'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    btnSelectView = view;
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
    DateSelectDialogFragment target = this.target;
    // A second unbind on the same object fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
    target.spinnerMonths = null;
    target.spinnerYears = null;
    target.btnCancel = null;
    target.btnSelect = null;
    target.llBtns = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
