/*
 * Fills the six view fields of the floor-unit dialog from its inflated layout and nulls them on
 * unbind. Every lookup is required, so a missing id or a view of another class throws while
 * binding. ButterKnife.bind in the fragment's onCreateView is what creates this binding.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class RegistrationFilterFloorUnitFragment_ViewBinding implements Unbinder {
  private RegistrationFilterFloorUnitFragment target;

  @UiThread
  public RegistrationFilterFloorUnitFragment_ViewBinding(
      RegistrationFilterFloorUnitFragment target, View source) {
    this.target = target;

    // The search root is the fragment's inflated view, not the activity window.
    target.filterFloorUnitFragRecyclerview_filterblock = Utils.findRequiredViewAsType(source, R.id.filterFloorUnitFragRecyclerview_filterblock, "field 'filterFloorUnitFragRecyclerview_filterblock'", RecyclerView.class);
    target.FilterFloorUnitFragLin_root = Utils.findRequiredViewAsType(source, R.id.FilterFloorUnitFragLin_root, "field 'FilterFloorUnitFragLin_root'", LinearLayout.class);
    target.filterFloorUnitFragPs_bar = Utils.findRequiredViewAsType(source, R.id.filterFloorUnitFragPs_bar, "field 'filterFloorUnitFragPs_bar'", ProgressBar.class);
    target.filterFloorUnitFragTv_block_nameunit = Utils.findRequiredViewAsType(source, R.id.filterFloorUnitFragTv_block_nameunit, "field 'filterFloorUnitFragTv_block_nameunit'", TextView.class);
    target.filterFloorUnitFragTv_available = Utils.findRequiredViewAsType(source, R.id.filterFloorUnitFragTv_available, "field 'filterFloorUnitFragTv_available'", TextView.class);
    target.filterFloorUnitFragTvNotAvailableTenant = Utils.findRequiredViewAsType(source, R.id.filterFloorUnitFragTvNotAvailableTenant, "field 'filterFloorUnitFragTvNotAvailableTenant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFilterFloorUnitFragment target = this.target;
    // Unbinding is one-shot: the target reference is cleared before the fields are, so a repeat
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterFloorUnitFragRecyclerview_filterblock = null;
    target.FilterFloorUnitFragLin_root = null;
    target.filterFloorUnitFragPs_bar = null;
    target.filterFloorUnitFragTv_block_nameunit = null;
    target.filterFloorUnitFragTv_available = null;
    target.filterFloorUnitFragTvNotAvailableTenant = null;
  }
}
