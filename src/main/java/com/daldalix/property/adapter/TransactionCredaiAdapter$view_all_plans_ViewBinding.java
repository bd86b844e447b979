/*
 * Binds the five views of a transaction row to the fields of a
 * TransactionCredaiAdapter.view_all_plans holder and clears them again. The constructor looks up
 * each view by id inside the row's view and casts it to the field's type; unbind nulls those
 * fields and drops the held target.
 */
package com.daldalix.property.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class TransactionCredaiAdapter$view_all_plans_ViewBinding implements Unbinder {
  private TransactionCredaiAdapter.view_all_plans target;

  @UiThread
  public TransactionCredaiAdapter$view_all_plans_ViewBinding(
      TransactionCredaiAdapter.view_all_plans target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, naming the quoted field in the message.
    target.iv_icon_transaction = Utils.findRequiredViewAsType(source, R.id.iv_icon_transaction, "field 'iv_icon_transaction'", ImageView.class);
    target.txt_date_transaction = Utils.findRequiredViewAsType(source, R.id.txt_date_transaction, "field 'txt_date_transaction'", FincasysTextView.class);
    target.txtTransactionHeader = Utils.findRequiredViewAsType(source, R.id.txtTransactionHeader, "field 'txtTransactionHeader'", FincasysTextView.class);
    target.txtTransactionDescription = Utils.findRequiredViewAsType(source, R.id.txtTransactionDescription, "field 'txtTransactionDescription'", FincasysTextView.class);
    target.txtPointsChanges = Utils.findRequiredViewAsType(source, R.id.txtPointsChanges, "field 'txtPointsChanges'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionCredaiAdapter.view_all_plans target = this.target;
    // A second unbind finds target already null and throws, so unbind must run at most once for
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon_transaction = null;
    target.txt_date_transaction = null;
    target.txtTransactionHeader = null;
    target.txtTransactionDescription = null;
    target.txtPointsChanges = null;
  }
}
