/*
 * Connects a PaymentInfoFragment to its inflated layout. The constructor looks up each annotated
 * view by id, stores it in the matching fragment field and wires the back icon to iv_back. unbind
 * reverses this, clearing those fields and the click listener so the fragment no longer holds the
 * views; it may be called only once.
 */
package com.daldalix.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PaymentInfoFragment_ViewBinding implements Unbinder {
    private PaymentInfoFragment target;

    /**
     * Kept only so that unbind can remove the listener set on it.
     */
    private View view7f0a084d;

    @UiThread
    public PaymentInfoFragment_ViewBinding(final PaymentInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing or the view is not of the
        // given class. The quoted text names the field in that message.
        target.payment_info_amount = Utils.findRequiredViewAsType(source, R.id.payment_info_amount, "field 'payment_info_amount'", FincasysTextView.class);
        target.payment_info_status = Utils.findRequiredViewAsType(source, R.id.payment_info_status, "field 'payment_info_status'", FincasysTextView.class);
        target.payment_info_date = Utils.findRequiredViewAsType(source, R.id.payment_info_date, "field 'payment_info_date'", FincasysTextView.class);
        target.payment_info_for = Utils.findRequiredViewAsType(source, R.id.payment_info_for, "field 'payment_info_for'", FincasysTextView.class);
        target.payment_info_tra_id = Utils.findRequiredViewAsType(source, R.id.payment_info_tra_id, "field 'payment_info_tra_id'", FincasysTextView.class);
        target.lin_container = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'lin_container'", LinearLayout.class);
        target.iv_pay_g = Utils.findRequiredViewAsType(source, R.id.iv_pay_g, "field 'iv_pay_g'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", FincasysTextView.class);
        target.tv_total_paid = Utils.findRequiredViewAsType(source, R.id.tv_total_paid, "field 'tv_total_paid'", FincasysTextView.class);
        target.lin_wallet = Utils.findRequiredViewAsType(source, R.id.lin_wallet, "field 'lin_wallet'", LinearLayout.class);
        target.tv_paid_from_wallet = Utils.findRequiredViewAsType(source, R.id.tv_paid_from_wallet, "field 'tv_paid_from_wallet'", FincasysTextView.class);
        target.tv_paid_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_paid_wallet_amount, "field 'tv_paid_wallet_amount'", FincasysTextView.class);
        target.lin_paid_from = Utils.findRequiredViewAsType(source, R.id.lin_paid_from, "field 'lin_paid_from'", LinearLayout.class);
        target.tv_paid_from = Utils.findRequiredViewAsType(source, R.id.tv_paid_from, "field 'tv_paid_from'", FincasysTextView.class);
        target.tv_paid_from_amount = Utils.findRequiredViewAsType(source, R.id.tv_paid_from_amount, "field 'tv_paid_from_amount'", FincasysTextView.class);
        target.fab_share = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
        // The back icon is looked up but not stored in the fragment; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view7f0a084d = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // iv_back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A cleared target marks this binding as already used, so a second unbind throws instead
        // of acting on stale fields.
        PaymentInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment object lives on; code
        // that uses them needs a new binding first.
        target.payment_info_amount = null;
        target.payment_info_status = null;
        target.payment_info_date = null;
        target.payment_info_for = null;
        target.payment_info_tra_id = null;
        target.lin_container = null;
        target.iv_pay_g = null;
        target.iv_status = null;
        target.tv_total = null;
        target.tv_total_paid = null;
        target.lin_wallet = null;
        target.tv_paid_from_wallet = null;
        target.tv_paid_wallet_amount = null;
        target.lin_paid_from = null;
        target.tv_paid_from = null;
        target.tv_paid_from_amount = null;
        target.fab_share = null;

        // Removing the listener drops the back icon's reference to the fragment.
        view7f0a084d.setOnClickListener(null);
        view7f0a084d = null;
    }
}
