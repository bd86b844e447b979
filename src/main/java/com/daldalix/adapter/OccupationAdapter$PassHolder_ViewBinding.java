/*
 * Fills the view fields of an OccupationAdapter.PassHolder from a row view and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up and assigns each field
 * by id. unbind nulls the same fields and may run only once per binding.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class OccupationAdapter$PassHolder_ViewBinding implements Unbinder {
  private OccupationAdapter.PassHolder target;

  @UiThread
  public OccupationAdapter$PassHolder_ViewBinding(OccupationAdapter.PassHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // field name goes into the error thrown when the view is missing or of another type.
    target.occupationAdapterTv_name = Utils.findRequiredViewAsType(source, R.id.occupationAdapterTv_name, "field 'occupationAdapterTv_name'", TextView.class);
    target.occupationAdapterTv_buisness = Utils.findRequiredViewAsType(source, R.id.occupationAdapterTv_buisness, "field 'occupationAdapterTv_buisness'", TextView.class);
    target.occupationAdapterTvFlat = Utils.findRequiredViewAsType(source, R.id.occupationAdapterTvFlat, "field 'occupationAdapterTvFlat'", TextView.class);
    target.occupationAdapterTvDesignation = Utils.findRequiredViewAsType(source, R.id.occupationAdapterTvDesignation, "field 'occupationAdapterTvDesignation'", TextView.class);
    target.occupationAdapterImg_profile = Utils.findRequiredViewAsType(source, R.id.occupationAdapterImg_profile, "field 'occupationAdapterImg_profile'", CircularImageView.class);
    target.occupationAdapterTv_company_name = Utils.findRequiredViewAsType(source, R.id.occupationAdapterTv_company_name, "field 'occupationAdapterTv_company_name'", TextView.class);
    target.occupationAdapterTvDetails = Utils.findRequiredViewAsType(source, R.id.occupationAdapterTvDetails, "field 'occupationAdapterTvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupationAdapter.PassHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.occupationAdapterTv_name = null;
    target.occupationAdapterTv_buisness = null;
    target.occupationAdapterTvFlat = null;
    target.occupationAdapterTvDesignation = null;
    target.occupationAdapterImg_profile = null;
    target.occupationAdapterTv_company_name = null;
    target.occupationAdapterTvDetails = null;
  }
}
