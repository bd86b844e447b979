/*
 * Wires the payment-history fragment's view fields to views found in a given root, and later
 * releases them. The constructor looks up each ID in source, checks the view's type and stores it
 * on the target. unbind clears the same fields so the fragment no longer holds views once its
 * layout is gone. The constructor must run before the fragment touches any of these fields, and
 * unbind may run only once per binding.
 */
package com.daldalix.RenewPaymentHistory;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class RenewPaymentHistoryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private RenewPaymentHistoryFragment target;

  /**
   * Runs on the UI thread and fills each field in the order listed. ButterKnife's
   * findRequiredViewAsType throws if an ID is absent from source or the view is not of the
   * requested class, and it uses the quoted field description in the message. So a layout missing
   * any of these IDs fails here rather than later with a null field.
   */
  @UiThread
  public RenewPaymentHistoryFragment_ViewBinding(RenewPaymentHistoryFragment target, View source) {
    this.target = target;

    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.Re_Payment = Utils.findRequiredViewAsType(source, R.id.Re_Payment, "field 'Re_Payment'", RecyclerView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    // The field name differs from its ID here: swipeRefreshLayout is bound to R.id.swipe, so
    // renaming the ID in the layout must be matched on this line.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lyt_membership = Utils.findRequiredViewAsType(source, R.id.lyt_membership, "field 'lyt_membership'", LinearLayout.class);
    // Each label and its paired _data view are bound to separate fields, so label and value can be
    // set or hidden independently.
    target.txt_expire_date = Utils.findRequiredViewAsType(source, R.id.txt_expire_date, "field 'txt_expire_date'", FincasysTextView.class);
    target.txt_expire_date_data = Utils.findRequiredViewAsType(source, R.id.txt_expire_date_data, "field 'txt_expire_date_data'", FincasysTextView.class);
    target.txt_register_date = Utils.findRequiredViewAsType(source, R.id.txt_register_date, "field 'txt_register_date'", FincasysTextView.class);
    target.txt_rigester_date_data = Utils.findRequiredViewAsType(source, R.id.txt_rigester_date_data, "field 'txt_rigester_date_data'", FincasysTextView.class);
    target.lyt_sanad_date = Utils.findRequiredViewAsType(source, R.id.lyt_sanad_date, "field 'lyt_sanad_date'", LinearLayout.class);
    target.txt_sanad_date = Utils.findRequiredViewAsType(source, R.id.txt_sanad_date, "field 'txt_sanad_date'", FincasysTextView.class);
    target.txt_sanad_date_data = Utils.findRequiredViewAsType(source, R.id.txt_sanad_date_data, "field 'txt_sanad_date_data'", FincasysTextView.class);
    target.payment_info_status = Utils.findRequiredViewAsType(source, R.id.payment_info_status, "field 'payment_info_status'", FincasysTextView.class);
    target.txt_trasaction_date = Utils.findRequiredViewAsType(source, R.id.txt_trasaction_date, "field 'txt_trasaction_date'", FincasysTextView.class);
    target.txt_trasaction_date_data = Utils.findRequiredViewAsType(source, R.id.txt_trasaction_date_data, "field 'txt_trasaction_date_data'", FincasysTextView.class);
    target.txt_pacakage_name = Utils.findRequiredViewAsType(source, R.id.txt_pacakage_name, "field 'txt_pacakage_name'", FincasysTextView.class);
    target.txt_pacakage_name_data = Utils.findRequiredViewAsType(source, R.id.txt_pacakage_name_data, "field 'txt_pacakage_name_data'", FincasysTextView.class);
    target.txt_pacakage_amount = Utils.findRequiredViewAsType(source, R.id.txt_pacakage_amount, "field 'txt_pacakage_amount'", FincasysTextView.class);
    target.txt_pacakage_amount_data = Utils.findRequiredViewAsType(source, R.id.txt_pacakage_amount_data, "field 'txt_pacakage_amount_data'", FincasysTextView.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    target.ly_transaction = Utils.findRequiredViewAsType(source, R.id.ly_transaction, "field 'ly_transaction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewPaymentHistoryFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes this binding unusable from here on,
    // even though the fragment itself stays alive.
    this.target = null;

    // After these lines every bound field on the fragment is null, so the fragment must not touch
    // them until a new binding is made.
    target.lin_ps_load = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.Re_Payment = null;
    target.rel_root = null;
    target.swipeRefreshLayout = null;
    target.lyt_membership = null;
    target.txt_expire_date = null;
    target.txt_expire_date_data = null;
    target.txt_register_date = null;
    target.txt_rigester_date_data = null;
    target.lyt_sanad_date = null;
    target.txt_sanad_date = null;
    target.txt_sanad_date_data = null;
    target.payment_info_status = null;
    target.txt_trasaction_date = null;
    target.txt_trasaction_date_data = null;
    target.txt_pacakage_name = null;
    target.txt_pacakage_name_data = null;
    target.txt_pacakage_amount = null;
    target.txt_pacakage_amount_data = null;
    target.btnInvoice = null;
    target.ly_transaction = null;
  }
}
