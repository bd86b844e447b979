/*
 * Looks up the views of one booking row by id and stores them in a
 * MyFacilityAdapter.FacilityHolder, then clears them again in unbind. Each lookup is required and
 * typed: a missing id, or a view of another class, throws with a message naming the holder field.
 * MyFacilityAdapter calls ButterKnife.bind on each new holder in onCreateViewHolder, so these
 * fields are filled before onBindViewHolder reads any of them.
 */
package com.daldalix.facility;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MyFacilityAdapter$FacilityHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private MyFacilityAdapter.FacilityHolder target;

  @UiThread
  public MyFacilityAdapter$FacilityHolder_ViewBinding(MyFacilityAdapter.FacilityHolder target,
      View source) {
    this.target = target;

    // Every holder field is bound here, including the label views and the time rows that
    // onBindViewHolder may later hide.
    target.tv_facility_title = Utils.findRequiredViewAsType(source, R.id.tv_facility_title, "field 'tv_facility_title'", TextView.class);
    target.tv_start_Date = Utils.findRequiredViewAsType(source, R.id.tv_start_Date, "field 'tv_start_Date'", TextView.class);
    target.tv_exp_Date = Utils.findRequiredViewAsType(source, R.id.tv_exp_Date, "field 'tv_exp_Date'", TextView.class);
    target.tc_facility_price = Utils.findRequiredViewAsType(source, R.id.tc_facility_price, "field 'tc_facility_price'", TextView.class);
    target.tv_total_person = Utils.findRequiredViewAsType(source, R.id.tv_total_person, "field 'tv_total_person'", TextView.class);
    // The field ImgFacility maps to the id img_facility, the one place where a field name and its
    // id differ.
    target.ImgFacility = Utils.findRequiredViewAsType(source, R.id.img_facility, "field 'ImgFacility'", ImageView.class);
    target.tc_facility_pay = Utils.findRequiredViewAsType(source, R.id.tc_facility_pay, "field 'tc_facility_pay'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.viewRecipt = Utils.findRequiredViewAsType(source, R.id.viewRecipt, "field 'viewRecipt'", TextView.class);
    target.TvStartDate = Utils.findRequiredViewAsType(source, R.id.TvStartDate, "field 'TvStartDate'", TextView.class);
    target.TvEndDate = Utils.findRequiredViewAsType(source, R.id.TvEndDate, "field 'TvEndDate'", TextView.class);
    target.TvStartTime = Utils.findRequiredViewAsType(source, R.id.TvStartTime, "field 'TvStartTime'", TextView.class);
    target.TvEndTime = Utils.findRequiredViewAsType(source, R.id.TvEndTime, "field 'TvEndTime'", TextView.class);
    target.TvTotalPerson = Utils.findRequiredViewAsType(source, R.id.TvTotalPerson, "field 'TvTotalPerson'", TextView.class);
    // The two time rows are looked up as LinearLayout, unlike the TextView lookups above, so the
    // layout must keep that class for these ids.
    target.lin_start_time = Utils.findRequiredViewAsType(source, R.id.lin_start_time, "field 'lin_start_time'", LinearLayout.class);
    target.lin_end_time = Utils.findRequiredViewAsType(source, R.id.lin_end_time, "field 'lin_end_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFacilityAdapter.FacilityHolder target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its row views; reading a field after
    // this yields null.
    target.tv_facility_title = null;
    target.tv_start_Date = null;
    target.tv_exp_Date = null;
    target.tc_facility_price = null;
    target.tv_total_person = null;
    target.ImgFacility = null;
    target.tc_facility_pay = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.viewRecipt = null;
    target.TvStartDate = null;
    target.TvEndDate = null;
    target.TvStartTime = null;
    target.TvEndTime = null;
    target.TvTotalPerson = null;
    target.lin_start_time = null;
    target.lin_end_time = null;
  }
}
