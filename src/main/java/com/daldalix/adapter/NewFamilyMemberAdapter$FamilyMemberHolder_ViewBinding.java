/*
 * Fills the three view fields of a family-member row holder by looking each id up in the row view,
 * and sets them back to null in unbind(). Clearing works once: a second unbind() finds target null
 * and throws.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class NewFamilyMemberAdapter$FamilyMemberHolder_ViewBinding implements Unbinder {
  private NewFamilyMemberAdapter.FamilyMemberHolder target;

  @UiThread
  public NewFamilyMemberAdapter$FamilyMemberHolder_ViewBinding(
      NewFamilyMemberAdapter.FamilyMemberHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an error that names the field given here.
    target.membername = Utils.findRequiredViewAsType(source, R.id.textview_membername, "field 'membername'", TextView.class);
    target.memberage = Utils.findRequiredViewAsType(source, R.id.textview_memberage, "field 'memberage'", TextView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFamilyMemberAdapter.FamilyMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membername = null;
    target.memberage = null;
    target.iv_remove = null;
  }
}
