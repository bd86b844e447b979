/*
 * Connects a FacilityFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it, and wires the two tab views' clicks to
 * allFacility and myFacility. unbind clears those fields and click listeners and may run only
 * once, because it sets target to null before clearing them.
 */
package com.daldalix.facility;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FacilityFragment_ViewBinding implements Unbinder {
  private FacilityFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View allFacilityView;
  private View myFacilityView;

  @UiThread
  public FacilityFragment_ViewBinding(final FacilityFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_facility, "field 'viewPager'", ViewPager2.class);
    target.ps_bare = Utils.findRequiredViewAsType(source, R.id.ps_bare, "field 'ps_bare'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linearLayout'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.all_facility, "field 'all_facility' and method 'allFacility'");
    target.all_facility = Utils.castView(view, R.id.all_facility, "field 'all_facility'", FincasysTextView.class);
    allFacilityView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allFacility();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_facility, "field 'my_facility' and method 'myFacility'");
    target.my_facility = Utils.castView(view, R.id.my_facility, "field 'my_facility'", FincasysTextView.class);
    myFacilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFacility();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ps_bare = null;
    target.linearLayout = null;
    target.all_facility = null;
    target.my_facility = null;

    allFacilityView.setOnClickListener(null);
    allFacilityView = null;
    myFacilityView.setOnClickListener(null);
    myFacilityView = null;
  }
}
