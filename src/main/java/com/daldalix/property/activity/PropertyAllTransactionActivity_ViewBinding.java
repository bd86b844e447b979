/*
 * Binds the activity's annotated view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches any given root. Fields are assigned directly, so they must stay non-private
 * in the activity. unbind may run only once, because a second call throws.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PropertyAllTransactionActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can null the same activity's fields. It is set to null on the first
     * unbind.
     */
    private PropertyAllTransactionActivity target;

    @UiThread
    public PropertyAllTransactionActivity_ViewBinding(PropertyAllTransactionActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyAllTransactionActivity_ViewBinding(PropertyAllTransactionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type. The quoted field name appears in that message. A layout missing any of these ids
        // therefore fails here rather than later.
        target.rv_transaction_all = Utils.findRequiredViewAsType(source, R.id.rv_transaction_all, "field 'rv_transaction_all'", RecyclerView.class);
        target.iv_plansDetail_back = Utils.findRequiredViewAsType(source, R.id.iv_plansDetail_back, "field 'iv_plansDetail_back'", ImageView.class);
        // These two fields are declared as plain View, so no cast is needed and findRequiredView
        // is used.
        target.viewTransactionbg = Utils.findRequiredView(source, R.id.viewTransactionbg, "field 'viewTransactionbg'");
        target.cardFilterTransaction = Utils.findRequiredView(source, R.id.cardFilterTransaction, "field 'cardFilterTransaction'");
        target.ivFilterTransactionType = Utils.findRequiredViewAsType(source, R.id.ivFilterTransactionType, "field 'ivFilterTransactionType'", ImageView.class);
        target.iv_close_transaction = Utils.findRequiredViewAsType(source, R.id.iv_close_transaction, "field 'iv_close_transaction'", ImageView.class);
        target.rgFilterTransaction = Utils.findRequiredViewAsType(source, R.id.rgFilterTransaction, "field 'rgFilterTransaction'", RadioGroup.class);
        target.ln_show_transaction = Utils.findRequiredViewAsType(source, R.id.ln_show_transaction, "field 'ln_show_transaction'", LinearLayout.class);
        target.ln_transaction_data_not = Utils.findRequiredViewAsType(source, R.id.ln_transaction_data_not, "field 'ln_transaction_data_not'", LinearLayout.class);
        target.ln_edittext_show = Utils.findRequiredViewAsType(source, R.id.ln_edittext_show, "field 'ln_edittext_show'", LinearLayout.class);
        target.ln_transaction_shimmer = Utils.findRequiredViewAsType(source, R.id.ln_transaction_shimmer, "field 'ln_transaction_shimmer'", LinearLayout.class);
        target.top_transaction = Utils.findRequiredViewAsType(source, R.id.top_transaction, "field 'top_transaction'", LinearLayout.class);
        target.et_search_transaction = Utils.findRequiredViewAsType(source, R.id.et_search_transaction, "field 'et_search_transaction'", EditText.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        target.txtAllTransactionHeader = Utils.findRequiredViewAsType(source, R.id.txtAllTransactionHeader, "field 'txtAllTransactionHeader'", TextView.class);
        target.rdbDebitTransaction = Utils.findRequiredViewAsType(source, R.id.rdbDebitTransaction, "field 'rdbDebitTransaction'", RadioButton.class);
        target.rdbCreditTransaction = Utils.findRequiredViewAsType(source, R.id.rdbCreditTransaction, "field 'rdbCreditTransaction'", RadioButton.class);
        target.rdbAllTransaction = Utils.findRequiredViewAsType(source, R.id.rdbAllTransaction, "field 'rdbAllTransaction'", RadioButton.class);
        // The field is the custom FincasysTextView type, so the layout view must be that class.
        target.txtViewAllTransactionDataNoFound = Utils.findRequiredViewAsType(source, R.id.txtViewAllTransactionDataNoFound, "field 'txtViewAllTransactionDataNoFound'", FincasysTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyAllTransactionActivity target = this.target;
        // A second unbind is rejected, so the binding's lifecycle must call it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Nulling each view field lets the view hierarchy be collected after the activity is torn
        // down.
        target.rv_transaction_all = null;
        target.iv_plansDetail_back = null;
        target.viewTransactionbg = null;
        target.cardFilterTransaction = null;
        target.ivFilterTransactionType = null;
        target.iv_close_transaction = null;
        target.rgFilterTransaction = null;
        target.ln_show_transaction = null;
        target.ln_transaction_data_not = null;
        target.ln_edittext_show = null;
        target.ln_transaction_shimmer = null;
        target.top_transaction = null;
        target.et_search_transaction = null;
        target.ivFilter = null;
        target.txtAllTransactionHeader = null;
        target.rdbDebitTransaction = null;
        target.rdbCreditTransaction = null;
        target.rdbAllTransaction = null;
        target.txtViewAllTransactionDataNoFound = null;
    }
}
