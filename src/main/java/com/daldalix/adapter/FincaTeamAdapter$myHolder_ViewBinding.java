/*
 * Connects a FincaTeamAdapter row holder to its profile image and two text views by looking each
 * id up in the row, and clears those references again in unbind().
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class FincaTeamAdapter$myHolder_ViewBinding implements Unbinder {
  private FincaTeamAdapter.myHolder target;

  @UiThread
  public FincaTeamAdapter$myHolder_ViewBinding(FincaTeamAdapter.myHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has a different type,
    // so the layout must contain all three.
    target.imgFincaTeamProfile = Utils.findRequiredViewAsType(source, R.id.imgFincaTeamProfile, "field 'imgFincaTeamProfile'", CircularImageView.class);
    target.tvFincaTeamName = Utils.findRequiredViewAsType(source, R.id.tvFincaTeamName, "field 'tvFincaTeamName'", TextView.class);
    target.tvFincaDesignation = Utils.findRequiredViewAsType(source, R.id.tvFincaDesignation, "field 'tvFincaDesignation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FincaTeamAdapter.myHolder target = this.target;
    // unbind() may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFincaTeamProfile = null;
    target.tvFincaTeamName = null;
    target.tvFincaDesignation = null;
  }
}
