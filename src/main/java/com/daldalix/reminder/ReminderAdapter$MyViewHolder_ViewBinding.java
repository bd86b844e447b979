/*
 * Binds a ReminderAdapter.MyViewHolder to its row view. The constructor finds the title, date,
 * delete icon, done button and status views by id under source and assigns them to the holder's
 * fields. unbind sets those fields back to null, and only once. No listeners are attached here;
 * the adapter sets them each time it binds a row.
 */
package com.daldalix.reminder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class ReminderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReminderAdapter.MyViewHolder target;

  @UiThread
  public ReminderAdapter$MyViewHolder_ViewBinding(ReminderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", FincasysTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", FincasysTextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", FincasysTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.imgDelete = null;
    target.btnDone = null;
    target.tvStatus = null;
  }
}
