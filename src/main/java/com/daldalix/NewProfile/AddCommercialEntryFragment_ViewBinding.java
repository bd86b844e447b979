/*
 * Connects AddCommercialEntryFragment to its inflated layout and undoes that link again. The
 * constructor finds each view by id in the source view, casts it to the field's type and stores it
 * in the fragment, then wires both buttons to listeners that call the fragment's click handlers.
 * unbind reverses this a single time: it clears the fragment's view fields and removes the two
 * listeners, and a second call throws.
 */
package com.daldalix.NewProfile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class AddCommercialEntryFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null to mark the bindings as cleared.
   */
  private AddCommercialEntryFragment target;

  /**
   * The Cancel button's view, kept so that unbind can remove its listener.
   */
  private View view7f0a02c0;

  /**
   * The Add button's view, kept for the same reason.
   */
  private View view7f0a02bf;

  /**
   * Must run on the main thread, and every required view must be present in source with the stated
   * type.
   */
  @UiThread
  public AddCommercialEntryFragment_ViewBinding(final AddCommercialEntryFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.addCommercialEntryFragEtName = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragEtName, "field 'addCommercialEntryFragEtName'", FincasysEditText.class);
    target.addCommercialEntryFragEtNumber = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragEtNumber, "field 'addCommercialEntryFragEtNumber'", FincasysEditText.class);
    target.addCommercialEntryFragEtPassword = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragEtPassword, "field 'addCommercialEntryFragEtPassword'", FincasysEditText.class);
    target.addCommercialEntryFragEtConfirmPass = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragEtConfirmPass, "field 'addCommercialEntryFragEtConfirmPass'", FincasysEditText.class);
    // Each button is found once as a plain view, cast for the fragment field, and that same view
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.addCommercialEntryFragBtnCancel, "field 'addCommercialEntryFragBtnCancel' and method 'addCommercialEntryFragBtnCancel'");
    target.addCommercialEntryFragBtnCancel = Utils.castView(view, R.id.addCommercialEntryFragBtnCancel, "field 'addCommercialEntryFragBtnCancel'", FincasysButton.class);
    view7f0a02c0 = view;
    // The listener holds the fragment as its target and calls addCommercialEntryFragBtnCancel for
    // each click it accepts.
    view.setOnClickListener(new AddCommercialEntryFragment_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.addCommercialEntryFragBtnAdd, "field 'addCommercialEntryFragBtnAdd' and method 'addCommercialEntryFragBtnAdd'");
    target.addCommercialEntryFragBtnAdd = Utils.castView(view, R.id.addCommercialEntryFragBtnAdd, "field 'addCommercialEntryFragBtnAdd'", FincasysButton.class);
    view7f0a02bf = view;
    view.setOnClickListener(new AddCommercialEntryFragment_ViewBinding$2(target));
    // The root layout and labels are bound after the buttons; the order has no effect, since the
    // constructor only assigns fields.
    target.addEmergencyNumberFragLin_roort = Utils.findRequiredViewAsType(source, R.id.addEmergencyNumberFragLin_roort, "field 'addEmergencyNumberFragLin_roort'", LinearLayout.class);
    target.addCommercialEntryFragTvName = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragTvName, "field 'addCommercialEntryFragTvName'", FincasysTextView.class);
    target.addCommercialEntryFragTvMobileNumber = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragTvMobileNumber, "field 'addCommercialEntryFragTvMobileNumber'", FincasysTextView.class);
    target.addCommercialEntryFragTvPassWord = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragTvPassWord, "field 'addCommercialEntryFragTvPassWord'", FincasysTextView.class);
    target.addCommercialEntryFragTvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.addCommercialEntryFragTvConfirmPassword, "field 'addCommercialEntryFragTvConfirmPassword'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the lines below can still
    // null its members.
    AddCommercialEntryFragment target = this.target;
    // A null target means unbind has already run, and a second call is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads a view field gets null.
    target.addCommercialEntryFragEtName = null;
    target.addCommercialEntryFragEtNumber = null;
    target.addCommercialEntryFragEtPassword = null;
    target.addCommercialEntryFragEtConfirmPass = null;
    target.addCommercialEntryFragBtnCancel = null;
    target.addCommercialEntryFragBtnAdd = null;
    target.addEmergencyNumberFragLin_roort = null;
    target.addCommercialEntryFragTvName = null;
    target.addCommercialEntryFragTvMobileNumber = null;
    target.addCommercialEntryFragTvPassWord = null;
    target.addCommercialEntryFragTvConfirmPassword = null;

    // Detaches each button from its listener, which holds the fragment, before the stored view is
    // dropped.
    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;
  }
}
