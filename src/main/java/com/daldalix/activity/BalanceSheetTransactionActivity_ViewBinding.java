/*
 * Binds the four views of BalanceSheetTransactionActivity in ButterKnife style. The constructor
 * looks up each id in the source view and assigns it to the matching field. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind() clears those fields and may be called
 * only once.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;

public class BalanceSheetTransactionActivity_ViewBinding implements Unbinder {
    private BalanceSheetTransactionActivity target;

    @UiThread
    public BalanceSheetTransactionActivity_ViewBinding(BalanceSheetTransactionActivity target) {
        // With no source given, views are looked up in the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceSheetTransactionActivity_ViewBinding(BalanceSheetTransactionActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
        target.tabBills = Utils.findRequiredViewAsType(source, R.id.tabBills, "field 'tabBills'", TabLayout.class);
        target.sip_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'sip_year'", Spinner.class);
        target.spi_month = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spi_month'", Spinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BalanceSheetTransactionActivity target = this.target;
        // A second unbind() finds target already null and throws, instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabBills = null;
        target.sip_year = null;
        target.spi_month = null;
    }
}
