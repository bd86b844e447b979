/*
 * Connects AddReminderActivity's annotated view fields to the views in its layout. The constructor
 * looks up each required id under a root view and assigns the typed result into the activity, and
 * unbind later sets every one of those fields back to null. An instance can be unbound only once.
 */
package com.daldalix.reminder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class AddReminderActivity_ViewBinding implements Unbinder {
  private AddReminderActivity target;

  @UiThread
  public AddReminderActivity_ViewBinding(AddReminderActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReminderActivity_ViewBinding(AddReminderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.edtReminderTitle = Utils.findRequiredViewAsType(source, R.id.edtReminderTitle, "field 'edtReminderTitle'", FincasysEditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", FincasysTextView.class);
    target.tvReminderDateTitle = Utils.findRequiredViewAsType(source, R.id.tvReminderDateTitle, "field 'tvReminderDateTitle'", FincasysTextView.class);
    target.tvReminderTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvReminderTimeTitle, "field 'tvReminderTimeTitle'", FincasysTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", FincasysTextView.class);
    target.tvAMPM = Utils.findRequiredViewAsType(source, R.id.tvAMPM, "field 'tvAMPM'", FincasysTextView.class);
    target.btnSaveReminder = Utils.findRequiredViewAsType(source, R.id.btnSaveReminder, "field 'btnSaveReminder'", FincasysButton.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReminderActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.toolbar = null;
    target.edtReminderTitle = null;
    target.tvDate = null;
    target.tvReminderDateTitle = null;
    target.tvReminderTimeTitle = null;
    target.tvTime = null;
    target.tvAMPM = null;
    target.btnSaveReminder = null;
    target.llDate = null;
    target.llTime = null;
  }
}
