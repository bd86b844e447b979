/*
 * Connects the two RecyclerViews and the back image of an AmenitiesActivity to views found by id
 * under a source view, the decor view by default, and disconnects them on unbind.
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

public class AmenitiesActivity_ViewBinding implements Unbinder {
  private AmenitiesActivity target;

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so binding completes
    // only when all three views exist.
    target.rv_top_amenities = Utils.findRequiredViewAsType(source, R.id.rv_top_amenities, "field 'rv_top_amenities'", RecyclerView.class);
    target.rv_other_amenities = Utils.findRequiredViewAsType(source, R.id.rv_other_amenities, "field 'rv_other_amenities'", RecyclerView.class);
    target.iv_Amenities_back = Utils.findRequiredViewAsType(source, R.id.iv_Amenities_back, "field 'iv_Amenities_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the target is cleared.
    target.rv_top_amenities = null;
    target.rv_other_amenities = null;
    target.iv_Amenities_back = null;
  }
}
