/*
 * Fills the three view fields of a member row holder from its inflated row layout, and clears them
 * again on unbind. The constructor runs when the adapter binds a new holder. unbind works once: a
 * second call finds target already null and throws.
 */
package com.daldalix.familyProfile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectMemberFamilyAdapter$MemberFamilyHolder_ViewBinding implements Unbinder {
  private SelectMemberFamilyAdapter.MemberFamilyHolder target;

  @UiThread
  public SelectMemberFamilyAdapter$MemberFamilyHolder_ViewBinding(
      SelectMemberFamilyAdapter.MemberFamilyHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or its
    // view has another type.
    target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", FincasysTextView.class);
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberFamilyAdapter.MemberFamilyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_profile = null;
    target.tv_user_name = null;
    target.lin_root = null;
  }
}
