/*
 * Connects the time dialog's three view fields to views in its inflated layout and later clears
 * them. The constructor looks up each view by id in the given source view and assigns it to the
 * target. unbind nulls those fields and rejects a second call.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class TimeSelectDialogFragment_ViewBinding implements Unbinder {
  private TimeSelectDialogFragment target;

  @UiThread
  public TimeSelectDialogFragment_ViewBinding(TimeSelectDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.addExpectedVisitorDialogTimePicker = Utils.findRequiredViewAsType(source, R.id.timePickerView, "field 'addExpectedVisitorDialogTimePicker'", TimePicker.class);
    target.addExpectedVisitorDialogBtnCancel = Utils.findRequiredViewAsType(source, R.id.addExpectedVisitorDialogBtnCancel, "field 'addExpectedVisitorDialogBtnCancel'", Button.class);
    target.addExpectedVisitorDialogBtnSelectTime = Utils.findRequiredViewAsType(source, R.id.addExpectedVisitorDialogBtnSelectTime, "field 'addExpectedVisitorDialogBtnSelectTime'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectDialogFragment target = this.target;
    // A second unbind fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addExpectedVisitorDialogTimePicker = null;
    target.addExpectedVisitorDialogBtnCancel = null;
    target.addExpectedVisitorDialogBtnSelectTime = null;
  }
}
