/*
 * Wires the four view fields of a floor row holder to the views found by id in the inflated row,
 * and clears them again on unbind. The constructor looks up each view and fails if one is missing
 * or has the wrong type. unbind may run only once, because a second call finds the target already
 * null and throws.
 */
package com.daldalix.memberProfile.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MemberFloorAdapter$MyFloorHolder_ViewBinding implements Unbinder {
  private MemberFloorAdapter.MyFloorHolder target;

  @UiThread
  public MemberFloorAdapter$MyFloorHolder_ViewBinding(MemberFloorAdapter.MyFloorHolder target,
      View source) {
    this.target = target;

    target.tv_floor_name = Utils.findRequiredViewAsType(source, R.id.tv_floor_name, "field 'tv_floor_name'", FincasysTextView.class);
    target.recy_member = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recy_member'", RecyclerView.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
    target.tv_no_Data = Utils.findRequiredViewAsType(source, R.id.tv_no_Data, "field 'tv_no_Data'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFloorAdapter.MyFloorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind call fail at once.
    this.target = null;

    target.tv_floor_name = null;
    target.recy_member = null;
    target.lin_no_data = null;
    target.tv_no_Data = null;
  }
}
