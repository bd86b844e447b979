/*
 * Fills the four view fields of a DialogEmergencyNumberAdapter.EmergencyNumberHolder from a row
 * view, and clears them in unbind. unbind drops the holder reference first, so a repeated unbind
 * is rejected.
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

public class DialogEmergencyNumberAdapter$EmergencyNumberHolder_ViewBinding implements Unbinder {
  private DialogEmergencyNumberAdapter.EmergencyNumberHolder target;

  @UiThread
  public DialogEmergencyNumberAdapter$EmergencyNumberHolder_ViewBinding(DialogEmergencyNumberAdapter.EmergencyNumberHolder target,
      View source) {
    this.target = target;

    // Field names and ids differ, for example emergencyrelation is bound to
    // textview_emegencyrelation. If a view is missing or has the wrong type, the quoted text is
    // used in the error message.
    target.emergencyname = Utils.findRequiredViewAsType(source, R.id.textview_emergencyname, "field 'emergencyname'", TextView.class);
    target.emergencynumber = Utils.findRequiredViewAsType(source, R.id.textview_emergencynumber, "field 'emergencynumber'", TextView.class);
    target.emergencyrelation = Utils.findRequiredViewAsType(source, R.id.textview_emegencyrelation, "field 'emergencyrelation'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEmergencyNumberAdapter.EmergencyNumberHolder target = this.target;
    // The first call set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emergencyname = null;
    target.emergencynumber = null;
    target.emergencyrelation = null;
    target.iv_delete = null;
  }
}
