/*
 * Connects the views of one family-member row to the fields of FamilyAdapter.FamilyMemberHolder,
 * and later clears them. The constructor finds eight views by id in the row's root view and stores
 * them on the holder. unbind then nulls the same eight fields and can run only once.
 */
package com.daldalix.memberProfile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FamilyAdapter$FamilyMemberHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private FamilyAdapter.FamilyMemberHolder target;

  /**
   * source is the row root inflated from the member item layout; every id below must exist in it,
   * or construction throws.
   */
  @UiThread
  public FamilyAdapter$FamilyMemberHolder_ViewBinding(FamilyAdapter.FamilyMemberHolder target,
      View source) {
    this.target = target;

    target.ivFamilyMemberProfile = Utils.findRequiredViewAsType(source, R.id.ivFamilyMemberProfile, "field 'ivFamilyMemberProfile'", CircularImageView.class);
    target.tvFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.tvFamilyMemberName, "field 'tvFamilyMemberName'", FincasysTextView.class);
    target.tvFamilyMemberRelation = Utils.findRequiredViewAsType(source, R.id.tvFamilyMemberRelation, "field 'tvFamilyMemberRelation'", TextView.class);
    // Both button fields are typed FloatingActionButton, so the layout must declare those ids as
    // that widget or the typed lookup fails.
    target.llBtnCall = Utils.findRequiredViewAsType(source, R.id.llBtnCall, "field 'llBtnCall'", FloatingActionButton.class);
    target.llBtnMessage = Utils.findRequiredViewAsType(source, R.id.llBtnMessage, "field 'llBtnMessage'", FloatingActionButton.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyAdapter.FamilyMemberHolder target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFamilyMemberProfile = null;
    target.tvFamilyMemberName = null;
    target.tvFamilyMemberRelation = null;
    target.llBtnCall = null;
    target.llBtnMessage = null;
    target.llProfile = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
