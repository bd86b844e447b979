/*
 * Connects the three annotated view fields of NearbyActivityBottomSheetFragment to views in the
 * inflated layout and clears them again. The constructor fills each field by id. unbind sets the
 * fields back to null and works only once per binding.
 */
package com.daldalix.property.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class NearbyActivityBottomSheetFragment_ViewBinding implements Unbinder {
  private NearbyActivityBottomSheetFragment target;

  @UiThread
  public NearbyActivityBottomSheetFragment_ViewBinding(NearbyActivityBottomSheetFragment target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, naming the field in the message.
    target.rv_nearby_bottom_fragment = Utils.findRequiredViewAsType(source, R.id.rv_nearby_bottom_fragment, "field 'rv_nearby_bottom_fragment'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyActivityBottomSheetFragment target = this.target;
    // A second unbind lands here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    target.rv_nearby_bottom_fragment = null;
    target.searchView = null;
    target.ll_no_data_found = null;
  }
}
