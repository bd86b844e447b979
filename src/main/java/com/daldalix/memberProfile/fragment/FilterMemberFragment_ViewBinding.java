/*
 * Links each @BindView field of FilterMemberFragment to the view with the matching id inside the
 * fragment's inflated layout, and clears those fields again in unbind(). ButterKnife.bind in the
 * fragment reaches the constructor, which must run before any view field is used.
 */
package com.daldalix.memberProfile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * This implements Unbinder, which is the handle for releasing the bindings made in the
 * constructor.
 */
public class FilterMemberFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held only so unbind can reach its fields; it becomes null once unbound.
   */
  private FilterMemberFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent from source or the view has another type;
   * the quoted field name is only used in that error message.
   */
  @UiThread
  public FilterMemberFragment_ViewBinding(FilterMemberFragment target, View source) {
    this.target = target;

    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_loaction = Utils.findRequiredViewAsType(source, R.id.tv_loaction, "field 'tv_loaction'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.spinner_city = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinner_city'", Spinner.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.spinner_area = Utils.findRequiredViewAsType(source, R.id.spinner_area, "field 'spinner_area'", Spinner.class);
    target.tv_redius = Utils.findRequiredViewAsType(source, R.id.tv_redius, "field 'tv_redius'", TextView.class);
    target.spinner_radius = Utils.findRequiredViewAsType(source, R.id.spinner_radius, "field 'spinner_radius'", Spinner.class);
    target.tv_show_me = Utils.findRequiredViewAsType(source, R.id.tv_show_me, "field 'tv_show_me'", TextView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    // The layout must declare these ids as FincasysTextView, or the cast check fails at bind time.
    target.tv_team_member = Utils.findRequiredViewAsType(source, R.id.tv_team_member, "field 'tv_team_member'", FincasysTextView.class);
    target.tv_new_member = Utils.findRequiredViewAsType(source, R.id.tv_new_member, "field 'tv_new_member'", FincasysTextView.class);
    target.lyt_redius = Utils.findRequiredViewAsType(source, R.id.lyt_redius, "field 'lyt_redius'", LinearLayout.class);
    // These two spinners must be AppCompatSpinner in the layout, matching the field types.
    target.spinner_blood_group = Utils.findRequiredViewAsType(source, R.id.spinner_blood_group, "field 'spinner_blood_group'", AppCompatSpinner.class);
    target.tv_blood_group = Utils.findRequiredViewAsType(source, R.id.tv_blood_group, "field 'tv_blood_group'", TextView.class);
    target.lyt_business_category = Utils.findRequiredViewAsType(source, R.id.lyt_business_category, "field 'lyt_business_category'", LinearLayout.class);
    target.spinner_business_category = Utils.findRequiredViewAsType(source, R.id.spinner_business_category, "field 'spinner_business_category'", AppCompatSpinner.class);
    target.tv_business_category = Utils.findRequiredViewAsType(source, R.id.tv_business_category, "field 'tv_business_category'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMemberFragment target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    // Nulling every view field drops the fragment's references to the views once they are no
    // longer needed.
    target.lin_back = null;
    target.tv_filter = null;
    target.iv_close = null;
    target.tv_loaction = null;
    target.tv_city = null;
    target.spinner_city = null;
    target.tv_area = null;
    target.spinner_area = null;
    target.tv_redius = null;
    target.spinner_radius = null;
    target.tv_show_me = null;
    target.lin_bottom = null;
    target.tv_reset = null;
    target.tv_apply = null;
    target.tv_team_member = null;
    target.tv_new_member = null;
    target.lyt_redius = null;
    target.spinner_blood_group = null;
    target.tv_blood_group = null;
    target.lyt_business_category = null;
    target.spinner_business_category = null;
    target.tv_business_category = null;
  }
}
