/*
 * Looks up the four row views of a FamilyRegisterAdapter.MyHolderFamily by resource id and stores
 * them in the holder's fields. unbind then sets those fields back to null. Each lookup names the
 * field it fills, so a failed lookup can report which field it was for.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FamilyRegisterAdapter$MyHolderFamily_ViewBinding implements Unbinder {
  private FamilyRegisterAdapter.MyHolderFamily target;

  @UiThread
  public FamilyRegisterAdapter$MyHolderFamily_ViewBinding(
      FamilyRegisterAdapter.MyHolderFamily target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail here, when the row is created,
    // not later when it is bound.
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tvShortName, "field 'tvShortName'", FincasysTextView.class);
    target.textview_userName = Utils.findRequiredViewAsType(source, R.id.textview_userName, "field 'textview_userName'", FincasysTextView.class);
    target.textview_relation = Utils.findRequiredViewAsType(source, R.id.textview_relation, "field 'textview_relation'", FincasysTextView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyRegisterAdapter.MyHolderFamily target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the holder once it is
    // unbound.
    this.target = null;

    target.tvShortName = null;
    target.textview_userName = null;
    target.textview_relation = null;
    target.iv_remove = null;
  }
}
