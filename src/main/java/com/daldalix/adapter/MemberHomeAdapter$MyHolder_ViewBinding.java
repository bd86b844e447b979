/*
 * Connects a MemberHomeAdapter.MyHolder to one inflated row. It looks up five views by id, each of
 * which must exist with the given type: the circular profile image, the name text, the picture and
 * initials containers, and the initials text. unbind nulls the same five fields. Calling unbind
 * again throws IllegalStateException because the target is already cleared.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MemberHomeAdapter$MyHolder_ViewBinding implements Unbinder {
  private MemberHomeAdapter.MyHolder target;

  @UiThread
  public MemberHomeAdapter$MyHolder_ViewBinding(MemberHomeAdapter.MyHolder target, View source) {
    this.target = target;

    // The field descriptions passed along are only used to name the field in the error when a view
    // is missing or of the wrong type.
    target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircularImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", FincasysTextView.class);
    target.rlt_profile_pic = Utils.findRequiredViewAsType(source, R.id.rlt_profile_pic, "field 'rlt_profile_pic'", RelativeLayout.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberHomeAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target marks a finished unbind, so a repeated call fails instead of passing
    // silently.
    this.target = null;

    target.cir_profile = null;
    target.tv_name = null;
    target.rlt_profile_pic = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
