/*
 * Connects the ten view fields of a TenantListAdapter.MyHolder to the views of an inflated row,
 * and later clears them. The constructor looks up each id in the source view and casts it to the
 * field's declared type. unbind nulls the same fields and drops the holder reference, so the
 * constructor must run first and unbind can succeed only once.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class TenantListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TenantListAdapter.MyHolder target;

  @UiThread
  public TenantListAdapter$MyHolder_ViewBinding(TenantListAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row or the view has another type.
    // The quoted field name is what the failure message reports.
    target.familyMemberAdapterIvFamilyMemberProfile = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterIvFamilyMemberProfile, "field 'familyMemberAdapterIvFamilyMemberProfile'", CircularImageView.class);
    target.familyMemberAdapterTvFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterTvFamilyMemberName, "field 'familyMemberAdapterTvFamilyMemberName'", FincasysTextView.class);
    target.familyMemberAdapterTvFamilyMemberRelation = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterTvFamilyMemberRelation, "field 'familyMemberAdapterTvFamilyMemberRelation'", TextView.class);
    target.familyMemberAdapterLlBtnEdit = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterLlBtnEdit, "field 'familyMemberAdapterLlBtnEdit'", LinearLayout.class);
    target.familyMemberAdapterLlBtnDelete = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterLlBtnDelete, "field 'familyMemberAdapterLlBtnDelete'", LinearLayout.class);
    target.familyMemberAdapterLlBtnShare = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterLlBtnShare, "field 'familyMemberAdapterLlBtnShare'", LinearLayout.class);
    target.familyMemberAdapterTvFamilyMemberStatus = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterTvFamilyMemberStatus, "field 'familyMemberAdapterTvFamilyMemberStatus'", TextView.class);
    target.familyMemberAdapterLin_btn = Utils.findRequiredViewAsType(source, R.id.familyMemberAdapterLin_btn, "field 'familyMemberAdapterLin_btn'", LinearLayout.class);
    // rlt_char and txtChar form the letter badge that TenantListAdapter shows in place of a
    // profile picture.
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantListAdapter.MyHolder target = this.target;
    // A second unbind reaches this line with a null reference and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the holder is released even though the
    // local copy is still used below.
    this.target = null;

    target.familyMemberAdapterIvFamilyMemberProfile = null;
    target.familyMemberAdapterTvFamilyMemberName = null;
    target.familyMemberAdapterTvFamilyMemberRelation = null;
    target.familyMemberAdapterLlBtnEdit = null;
    target.familyMemberAdapterLlBtnDelete = null;
    target.familyMemberAdapterLlBtnShare = null;
    target.familyMemberAdapterTvFamilyMemberStatus = null;
    target.familyMemberAdapterLin_btn = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
