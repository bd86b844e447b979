/*
 * Fills and clears the view fields of BuySellInvoiceAdapter.BuySelViewHolder for ButterKnife. The
 * holder's constructor calls ButterKnife.bind, which locates this class by the holder's binary
 * name and runs the constructor below against the inflated invoice row. unbind reverses this by
 * nulling every field the constructor set. A field added to the holder needs both a lookup and a
 * null here.
 */
package com.daldalix.buysell.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class BuySellInvoiceAdapter$BuySelViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private BuySellInvoiceAdapter.BuySelViewHolder target;

    @UiThread
    public BuySellInvoiceAdapter$BuySelViewHolder_ViewBinding(BuySellInvoiceAdapter.BuySelViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the row lacks the
        // ID or holds another view type there; every field is a FincasysTextView except the
        // button.
        target.plan_name = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'plan_name'", FincasysTextView.class);
        target.txt_total_post = Utils.findRequiredViewAsType(source, R.id.txt_total_post, "field 'txt_total_post'", FincasysTextView.class);
        target.txt_value_total_post = Utils.findRequiredViewAsType(source, R.id.txt_value_total_post, "field 'txt_value_total_post'", FincasysTextView.class);
        target.txt_used_post = Utils.findRequiredViewAsType(source, R.id.txt_used_post, "field 'txt_used_post'", FincasysTextView.class);
        target.txt_value_used_post = Utils.findRequiredViewAsType(source, R.id.txt_value_used_post, "field 'txt_value_used_post'", FincasysTextView.class);
        target.txt_bookinge_date_title = Utils.findRequiredViewAsType(source, R.id.txt_bookinge_date_title, "field 'txt_bookinge_date_title'", FincasysTextView.class);
        target.txt_booking_date = Utils.findRequiredViewAsType(source, R.id.txt_booking_date, "field 'txt_booking_date'", FincasysTextView.class);
        target.txt_expire_date_title = Utils.findRequiredViewAsType(source, R.id.txt_expire_date_title, "field 'txt_expire_date_title'", FincasysTextView.class);
        target.txt_expire_date = Utils.findRequiredViewAsType(source, R.id.txt_expire_date, "field 'txt_expire_date'", FincasysTextView.class);
        // The invoice button, whose click listener the adapter sets again on each bind.
        target.btn_invoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btn_invoice'", Button.class);
        target.txt_amount_title = Utils.findRequiredViewAsType(source, R.id.txt_amount_title, "field 'txt_amount_title'", FincasysTextView.class);
        target.txt_plan_amount = Utils.findRequiredViewAsType(source, R.id.txt_plan_amount, "field 'txt_plan_amount'", FincasysTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuySellInvoiceAdapter.BuySelViewHolder target = this.target;
        // A second unbind fails here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the check above.
        this.target = null;

        target.plan_name = null;
        target.txt_total_post = null;
        target.txt_value_total_post = null;
        target.txt_used_post = null;
        target.txt_value_used_post = null;
        target.txt_bookinge_date_title = null;
        target.txt_booking_date = null;
        target.txt_expire_date_title = null;
        target.txt_expire_date = null;
        target.btn_invoice = null;
        target.txt_amount_title = null;
        target.txt_plan_amount = null;
    }
}
