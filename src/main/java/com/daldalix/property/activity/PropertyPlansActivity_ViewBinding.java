/*
 * Binds the five views of the plans screen to the matching fields of a PropertyPlansActivity and
 * clears them in unbind(). The one-argument constructor searches from the window's decor view, so
 * binding must follow setting the content view. A second unbind() throws.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;

public class PropertyPlansActivity_ViewBinding implements Unbinder {
  private PropertyPlansActivity target;

  @UiThread
  public PropertyPlansActivity_ViewBinding(PropertyPlansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPlansActivity_ViewBinding(PropertyPlansActivity target, View source) {
    this.target = target;

    target.iv_plans_back = Utils.findRequiredViewAsType(source, R.id.iv_plans_back, "field 'iv_plans_back'", ImageView.class);
    target.ln_shimmer_plan = Utils.findRequiredViewAsType(source, R.id.ln_shimmer_plan, "field 'ln_shimmer_plan'", LinearLayout.class);
    // The ids viewpagerPlans and tlPlans feed the fields viewPager2 and tabLayout, so renaming
    // either side means changing it here.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpagerPlans, "field 'viewPager2'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tlPlans, "field 'tabLayout'", TabLayout.class);
    target.txtPlansHeader = Utils.findRequiredViewAsType(source, R.id.txtPlansHeader, "field 'txtPlansHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPlansActivity target = this.target;
    // The stored target is cleared first, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_plans_back = null;
    target.ln_shimmer_plan = null;
    target.viewPager2 = null;
    target.tabLayout = null;
    target.txtPlansHeader = null;
  }
}
