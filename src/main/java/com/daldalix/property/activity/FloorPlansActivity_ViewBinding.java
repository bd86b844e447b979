/*
 * Looks up the two RecyclerViews and the back image of a FloorPlansActivity by id under a source
 * view, the decor view when none is given, stores them on the activity, and nulls them on unbind.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class FloorPlansActivity_ViewBinding implements Unbinder {
  private FloorPlansActivity target;

  @UiThread
  public FloorPlansActivity_ViewBinding(FloorPlansActivity target) {
    // getWindow().getDecorView() is the root of the whole window, so the lookup covers every view
    // set as the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorPlansActivity_ViewBinding(FloorPlansActivity target, View source) {
    this.target = target;

    target.rvFloorImage = Utils.findRequiredViewAsType(source, R.id.rvFloorImage, "field 'rvFloorImage'", RecyclerView.class);
    target.rv_measurement = Utils.findRequiredViewAsType(source, R.id.rv_measurement, "field 'rv_measurement'", RecyclerView.class);
    target.backFloorPlan = Utils.findRequiredViewAsType(source, R.id.backFloorPlan, "field 'backFloorPlan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPlansActivity target = this.target;
    // Unbinding twice throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFloorImage = null;
    target.rv_measurement = null;
    target.backFloorPlan = null;
  }
}
