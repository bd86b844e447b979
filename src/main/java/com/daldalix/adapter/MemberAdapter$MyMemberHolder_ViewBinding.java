/*
 * Connects a MemberAdapter.MyMemberHolder to one inflated row. The constructor looks up the floor
 * TextView and the nested RecyclerView by id, and each must exist with the stated type. unbind
 * nulls both fields and can run only once; a second call finds the target already cleared and
 * throws IllegalStateException.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MemberAdapter$MyMemberHolder_ViewBinding implements Unbinder {
  private MemberAdapter.MyMemberHolder target;

  @UiThread
  public MemberAdapter$MyMemberHolder_ViewBinding(MemberAdapter.MyMemberHolder target, View source) {
    this.target = target;

    target.floor = Utils.findRequiredViewAsType(source, R.id.textview_floor, "field 'floor'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blocknumaber, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.MyMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.floor = null;
    target.recyclerView = null;
  }
}
