/*
 * Binds the six views of an emergency-number row to the holder's fields and clears them again. The
 * constructor looks up each id in the given row view, and findRequiredViewAsType throws if a view
 * is missing or of another class. unbind nulls the fields and the stored target, so it may run
 * only once per binding.
 */
package com.daldalix.NewProfile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class EmergencyNumberAdapter$EmergencyNumberHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null only between construction and unbind, and is what lets the check in unbind
   * detect a second call.
   */
  private EmergencyNumberAdapter.EmergencyNumberHolder target;

  /**
   * ButterKnife.bind in the adapter creates this for each new holder; each quoted string names the
   * field in the error raised when its view is absent.
   */
  @UiThread
  public EmergencyNumberAdapter$EmergencyNumberHolder_ViewBinding(
      EmergencyNumberAdapter.EmergencyNumberHolder target, View source) {
    this.target = target;

    target.ivEmergencyNumber = Utils.findRequiredViewAsType(source, R.id.ivEmergencyNumber, "field 'ivEmergencyNumber'", CircularImageView.class);
    target.tvEmergencyNumber = Utils.findRequiredViewAsType(source, R.id.tvEmergencyNumber, "field 'tvEmergencyNumber'", TextView.class);
    target.tvEmergencyNumberName = Utils.findRequiredViewAsType(source, R.id.tvEmergencyNumberName, "field 'tvEmergencyNumberName'", FincasysTextView.class);
    target.tvEmergencyNumberRelation = Utils.findRequiredViewAsType(source, R.id.tvEmergencyNumberRelation, "field 'tvEmergencyNumberRelation'", FincasysTextView.class);
    target.llBtnCall = Utils.findRequiredViewAsType(source, R.id.llBtnCall, "field 'llBtnCall'", LinearLayout.class);
    target.llBtnDelete = Utils.findRequiredViewAsType(source, R.id.llBtnDelete, "field 'llBtnDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyNumberAdapter.EmergencyNumberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above and
    // throws.
    this.target = null;

    target.ivEmergencyNumber = null;
    target.tvEmergencyNumber = null;
    target.tvEmergencyNumberName = null;
    target.tvEmergencyNumberRelation = null;
    target.llBtnCall = null;
    target.llBtnDelete = null;
  }
}
