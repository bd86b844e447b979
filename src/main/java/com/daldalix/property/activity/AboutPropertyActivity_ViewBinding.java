/*
 * Binds the tab bar, pager and back image of an AboutPropertyActivity from a source view,
 * defaulting to the window's decor view, and releases them again in unbind.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;

public class AboutPropertyActivity_ViewBinding implements Unbinder {
  private AboutPropertyActivity target;

  @UiThread
  public AboutPropertyActivity_ViewBinding(AboutPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutPropertyActivity_ViewBinding(AboutPropertyActivity target, View source) {
    this.target = target;

    target.tl_about_property = Utils.findRequiredViewAsType(source, R.id.tl_about_property, "field 'tl_about_property'", TabLayout.class);
    target.viewPager_about_property = Utils.findRequiredViewAsType(source, R.id.viewPager_about_property, "field 'viewPager_about_property'", ViewPager2.class);
    // The layout id and the field name differ here: the view with id iv_about_property_back is
    // stored in the field back.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_about_property_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutPropertyActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_about_property = null;
    target.viewPager_about_property = null;
    target.back = null;
  }
}
