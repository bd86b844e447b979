package com.daldalix.facility;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * Looks up the booking screen's views into the activity's fields and sends book button taps to
 * btnBook(); unbind clears them.
 */
public class BookAllTypeFacilityActivity_ViewBinding implements Unbinder {
  private BookAllTypeFacilityActivity target;

  private View viewBtnbook;

  @UiThread
  public BookAllTypeFacilityActivity_ViewBinding(BookAllTypeFacilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookAllTypeFacilityActivity_ViewBinding(final BookAllTypeFacilityActivity target, View source) {
    this.target = target;

    View view;
    target.et_date = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'et_date'", EditText.class);
    target.tv_facility_amount_without_gst = Utils.findRequiredViewAsType(source, R.id.tv_facility_amount_without_gst, "field 'tv_facility_amount_without_gst'", TextView.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.lytSpinnerNoPerson = Utils.findRequiredViewAsType(source, R.id.lytSpinnerNoPerson, "field 'lytSpinnerNoPerson'", LinearLayout.class);
    target.spinnerPerson = Utils.findRequiredViewAsType(source, R.id.spinnerPerson, "field 'spinnerPerson'", Spinner.class);
    target.facilityBookActivityTvTimeSlot = Utils.findRequiredViewAsType(source, R.id.facilityBookActivityTvTimeSlot, "field 'facilityBookActivityTvTimeSlot'", FincasysTextView.class);
    target.facilityBookActivityTvNoOfPerson = Utils.findRequiredViewAsType(source, R.id.facilityBookActivityTvNoOfPerson, "field 'facilityBookActivityTvNoOfPerson'", FincasysTextView.class);
    target.facilityBookActivityTvBookingStartFrom = Utils.findRequiredViewAsType(source, R.id.facilityBookActivityTvBookingStartFrom, "field 'facilityBookActivityTvBookingStartFrom'", FincasysTextView.class);
    target.facilityBookActivityTvPayableAmount = Utils.findRequiredViewAsType(source, R.id.facilityBookActivityTvPayableAmount, "field 'facilityBookActivityTvPayableAmount'", FincasysTextView.class);
    target.facilityBookActivityTvFacilityAmount = Utils.findRequiredViewAsType(source, R.id.facilityBookActivityTvFacilityAmount, "field 'facilityBookActivityTvFacilityAmount'", FincasysTextView.class);
    target.tv_calculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'tv_calculation'", TextView.class);
    target.lin_facility_amount = Utils.findRequiredViewAsType(source, R.id.lin_facility_amount, "field 'lin_facility_amount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnbook, "field 'btnbook' and method 'btnBook'");
    target.btnbook = Utils.castView(view, R.id.btnbook, "field 'btnbook'", Button.class);
    viewBtnbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAllTypeFacilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_date = null;
    target.tv_facility_amount_without_gst = null;
    target.tv_select_time = null;
    target.lytSpinnerNoPerson = null;
    target.spinnerPerson = null;
    target.facilityBookActivityTvTimeSlot = null;
    target.facilityBookActivityTvNoOfPerson = null;
    target.facilityBookActivityTvBookingStartFrom = null;
    target.facilityBookActivityTvPayableAmount = null;
    target.facilityBookActivityTvFacilityAmount = null;
    target.tv_calculation = null;
    target.lin_facility_amount = null;
    target.btnbook = null;

    viewBtnbook.setOnClickListener(null);
    viewBtnbook = null;
  }
}
