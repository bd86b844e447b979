/*
 * Binds every view field of AddEmergencyNumberFragment to its view by id, and attaches click
 * listeners to the Cancel, Add and browse views. Each listener calls the matching fragment method.
 * A lookup fails if a required view is missing or has the wrong type. The three clickable views
 * are kept in their own fields so unbind can remove their listeners. unbind clears every bound
 * field on the fragment and every listener, and a second unbind call throws.
 */
package com.daldalix.NewProfile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;

public class AddEmergencyNumberFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; this null value is how a repeated unbind is detected.
   */
  private AddEmergencyNumberFragment target;

  /**
   * Cancel button view, kept so unbind can remove its click listener.
   */
  private View view7f0a0304;

  /**
   * Add button view, kept so unbind can remove its click listener.
   */
  private View view7f0a0303;

  /**
   * Browse image view, kept so unbind can remove its click listener.
   */
  private View view7f0a0302;

  @UiThread
  public AddEmergencyNumberFragment_ViewBinding(final AddEmergencyNumberFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so a single lookup fills both the fragment field and the
    // listener target.
    View view;
    target.addEmergencyNumberFragEtEmergencyName = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragEtEmergencyName, "field 'addEmergencyNumberFragEtEmergencyName'", EditText.class);
    target.addEmergencyNumberFragLinMemberMobile = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragLinMemberMobile, "field 'addEmergencyNumberFragLinMemberMobile'", RelativeLayout.class);
    target.addEmergencyNumberFragEtNumber = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragEtNumber, "field 'addEmergencyNumberFragEtNumber'", EditText.class);
    target.addEmergencyNumberFragLin_roort = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragLin_roort, "field 'addEmergencyNumberFragLin_roort'", LinearLayout.class);
    target.addEmergencyNumberFragLin_relation_other = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragLin_relation_other, "field 'addEmergencyNumberFragLin_relation_other'", LinearLayout.class);
    target.addEmergencyNumberFragEtEmergencyRelation = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragEtEmergencyRelation, "field 'addEmergencyNumberFragEtEmergencyRelation'", FincasysEditText.class);
    // The description names both the field and the click method, so an error for a missing view
    // points to both.
    view = Utils.findRequiredView(source, R.id.addEmergencyNumberFragBtnCancel, "field 'addEmergencyNumberFragBtnCancel' and method 'addEmergencyNumberFragBtnCancel'");
    // castView checks that the found view is a Button before it is stored in the fragment.
    target.addEmergencyNumberFragBtnCancel = Utils.castView(view, R.id.addEmergencyNumberFragBtnCancel, "field 'addEmergencyNumberFragBtnCancel'", Button.class);
    view7f0a0304 = view;
    view.setOnClickListener(new AddEmergencyNumberCancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.addEmergencyNumberFragBtnAdd, "field 'addEmergencyNumberFragBtnAdd' and method 'addEmergencyNumberFragBtnAdd'");
    target.addEmergencyNumberFragBtnAdd = Utils.castView(view, R.id.addEmergencyNumberFragBtnAdd, "field 'addEmergencyNumberFragBtnAdd'", Button.class);
    view7f0a0303 = view;
    view.setOnClickListener(new AddEmergencyNumberAddClickListener(target));
    view = Utils.findRequiredView(source, R.id.addEmergencyNumberFragBrowsecall, "field 'addEmergencyNumberFragBrowsecall' and method 'addEmergencyNumberFragBrowsecall'");
    target.addEmergencyNumberFragBrowsecall = Utils.castView(view, R.id.addEmergencyNumberFragBrowsecall, "field 'addEmergencyNumberFragBrowsecall'", ImageView.class);
    view7f0a0302 = view;
    view.setOnClickListener(new AddEmergencyNumberBrowseClickListener(target));
    target.addEmergencyNumberFragTvNameTitle = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragTvNameTitle, "field 'addEmergencyNumberFragTvNameTitle'", TextView.class);
    target.addEmergencyNumberFragTvEmergencyNumber = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragTvEmergencyNumber, "field 'addEmergencyNumberFragTvEmergencyNumber'", TextView.class);
    target.addEmergencyNumberFragRelationWithMember = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragRelationWithMember, "field 'addEmergencyNumberFragRelationWithMember'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmergencyNumberFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so unbind is marked as done before the fields are nulled.
    this.target = null;

    target.addEmergencyNumberFragEtEmergencyName = null;
    target.addEmergencyNumberFragLinMemberMobile = null;
    target.addEmergencyNumberFragEtNumber = null;
    target.addEmergencyNumberFragLin_roort = null;
    target.addEmergencyNumberFragLin_relation_other = null;
    target.addEmergencyNumberFragEtEmergencyRelation = null;
    target.addEmergencyNumberFragBtnCancel = null;
    target.addEmergencyNumberFragBtnAdd = null;
    target.addEmergencyNumberFragBrowsecall = null;
    target.addEmergencyNumberFragTvNameTitle = null;
    target.addEmergencyNumberFragTvEmergencyNumber = null;
    target.addEmergencyNumberFragRelationWithMember = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it alive.
    view7f0a0304.setOnClickListener(null);
    view7f0a0304 = null;
    view7f0a0303.setOnClickListener(null);
    view7f0a0303 = null;
    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
  }
}
